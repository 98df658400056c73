/*
 * Maps each mipmap image name to the int ID that Android image lookups such as
 * Resources.getDrawable or ImageView.setImageResource accept. Every ID follows the Android
 * 0xPPTTEEEE layout: package byte 0x7f, type byte 0x0e shared by every constant in the class, and
 * a 16-bit entry index. The class holds no state and no methods, and callers only read its
 * constants, so no call order applies.
 */
package com.brivetor.lntv_ott;

/**
 * Final and holding only static constants, so it serves purely as a namespace; each field is a
 * compile-time constant that Java copies into every class reading it, so a changed value here
 * reaches a caller only after that caller is recompiled.
 */
public final class R$mipmap {
    /**
     * Entry index 0 of the mipmap type; indices then rise by exactly one per line, so any constant
     * here equals 0x7f0e0000 plus its position in the list, e.g. position 0 gives 0x7f0e0000,
     * decimal 2131623936.
     */
    public static final int act_artist_info_bg = 0x7f0e0000;
    public static final int bg_dialog_update_new = 0x7f0e0001;
    public static final int bg_progress_line = 0x7f0e0002;
    public static final int btn_right = 0x7f0e0003;
    public static final int customer_btn_return_focus = 0x7f0e0004;
    public static final int customer_btn_return_nor = 0x7f0e0005;
    public static final int his_clear_bg = 0x7f0e0006;
    public static final int his_clear_focus = 0x7f0e0007;
    public static final int his_clear_no_focus = 0x7f0e0008;
    public static final int his_clear_no_normal = 0x7f0e0009;
    public static final int his_clear_normal = 0x7f0e000a;
    public static final int home_btn_history_nor = 0x7f0e000b;
    public static final int home_btn_opera_nor = 0x7f0e000c;
    public static final int home_btn_recommend_nor = 0x7f0e000d;
    public static final int home_btn_virtuoso_nor = 0x7f0e000e;
    public static final int home_btn_wonderful_nor = 0x7f0e000f;
    public static final int home_line_nor = 0x7f0e0010;
    /**
     * Position 17 in the list, hence 0x7f0e0011 = 0x7f0e0000 + 0x11, decimal 2131623953; the ID
     * means something only through its match with the packaged resource table, so callers pass it
     * by name rather than as a literal.
     */
    public static final int ic_launcher = 0x7f0e0011;
    public static final int ic_play_logo = 0x7f0e0012;
    public static final int ic_tab_daxitai = 0x7f0e0013;
    public static final int ic_tab_title_4k = 0x7f0e0014;
    public static final int icon_2play = 0x7f0e0015;
    public static final int icon_head_portrait = 0x7f0e0016;
    public static final int icon_play_pause_big = 0x7f0e0017;
    public static final int icon_play_start_big = 0x7f0e0018;
    public static final int image_video_explain = 0x7f0e0019;
    public static final int image_video_tips = 0x7f0e001a;
    public static final int img_about_focused = 0x7f0e001b;
    public static final int img_about_new = 0x7f0e001c;
    public static final int img_about_normal = 0x7f0e001d;
    public static final int img_all_logo = 0x7f0e001e;
    public static final int img_cdkey_foucus = 0x7f0e001f;
    public static final int img_cdkey_normal = 0x7f0e0020;
    public static final int img_center = 0x7f0e0021;
    public static final int img_collect_focused = 0x7f0e0022;
    public static final int img_collect_normal = 0x7f0e0023;
    public static final int img_default = 0x7f0e0024;
    public static final int img_dialog_button_false_focus = 0x7f0e0025;
    public static final int img_dialog_button_false_normal = 0x7f0e0026;
    public static final int img_dialog_button_ok_focus = 0x7f0e0027;
    public static final int img_dialog_button_ok_normal = 0x7f0e0028;
    public static final int img_fames_logo = 0x7f0e0029;
    /**
     * Callers must use this exact spelling; renaming the field breaks every caller that names it,
     * while the int value 0x7f0e002a stays the same.
     */
    public static final int img_feedbakc_normal = 0x7f0e002a;
    public static final int img_focused_bg = 0x7f0e002b;
    public static final int img_head_nologin = 0x7f0e002c;
    public static final int img_help_focused = 0x7f0e002d;
    public static final int img_help_normal = 0x7f0e002e;
    public static final int img_his_focused = 0x7f0e002f;
    public static final int img_his_normal = 0x7f0e0030;
    public static final int img_home_logo = 0x7f0e0031;
    public static final int img_new_feedback = 0x7f0e0032;
    public static final int img_order_focused = 0x7f0e0033;
    public static final int img_order_normal = 0x7f0e0034;
    public static final int img_play_button = 0x7f0e0035;
    public static final int img_play_focused = 0x7f0e0036;
    public static final int img_play_normal = 0x7f0e0037;
    public static final int img_problem = 0x7f0e0038;
    public static final int img_problem_and_help = 0x7f0e0039;
    public static final int img_problem_and_help_normal = 0x7f0e003a;
    public static final int img_problem_normal = 0x7f0e003b;
    public static final int img_progress_thumb = 0x7f0e003c;
    public static final int img_recommend_search = 0x7f0e003d;
    public static final int img_small_ob = 0x7f0e003e;
    public static final int img_vip_focused = 0x7f0e003f;
    public static final int img_vip_normal = 0x7f0e0040;
    public static final int img_weixin_bar = 0x7f0e0041;
    public static final int line_progress = 0x7f0e0042;
    public static final int logo_dalsaria = 0x7f0e0043;
    public static final int nocolor = 0x7f0e0044;
    public static final int pading_kuang_bg = 0x7f0e0045;
    public static final int pading_load = 0x7f0e0046;
    public static final int radio_play_new_default_bg = 0x7f0e0047;
    public static final int scrollbar_focus2_circle = 0x7f0e0048;
    public static final int video_course_click_down = 0x7f0e0049;
    public static final int video_course_click_ok = 0x7f0e004a;
    public static final int video_course_click_right = 0x7f0e004b;
    public static final int video_remote = 0x7f0e004c;
    public static final int video_remote_click_center = 0x7f0e004d;
    public static final int word_exit_focus_2 = 0x7f0e004e;
    public static final int word_exit_normal_2 = 0x7f0e004f;
    public static final int word_see_continue_focus_2 = 0x7f0e0050;
    /**
     * Last entry, index 0x51 = 81, so the class holds 82 IDs from 0x7f0e0000 to 0x7f0e0051 with no
     * gaps and no duplicates.
     */
    public static final int word_see_continue_normal_2 = 0x7f0e0051;

    /**
     * The private constructor blocks instantiation, since the class has no instance state.
     */
    private R$mipmap() {
    }
}
