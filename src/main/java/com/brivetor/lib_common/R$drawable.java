/*
 * Maps each drawable name to a fixed int resource ID and exposes that mapping only as public
 * static final fields. Callers read a value such as R$drawable.icon_play and pass it to an Android
 * resource call such as View.setBackgroundResource or Resources.getDrawable. No code here reads or
 * changes anything, so there is no shared mutable state and no required order of calls. Every
 * value lies between 0x7f080006 and 0x7f080230 and starts with 0x7f08, leaving the low 16 bits to
 * tell entries apart. The names appear in character order and the values rise in that same order,
 * though not always by exactly one.
 */
package com.brivetor.lib_common;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated, and it has no methods. It is declared at top level with a dollar sign in its name,
 * which Java allows in identifiers, so source code refers to it as R$drawable and not as a nested
 * R.drawable.
 */
public final class R$drawable {
  /**
   * Android's resource ID layout splits the value into three parts: the top byte is the package
   * (0x7f for an app's own resources), the next byte is the resource type, and the low 16 bits are
   * the entry. Here 0x7f080006 splits into package 0x7f, type 0x08 and entry 0x0006. In decimal it
   * is 2131230726, which is how it appears when printed as a plain int.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080006;

  /**
   * Each field is a static final int with a constant initializer, which makes it a compile-time
   * constant. Java copies such a value into every class that reads it. If a value here changes,
   * classes compiled against the old value keep the old number until they are recompiled. Reading
   * such a field also does not trigger initialization of this class.
   */
  public static final int abc_action_bar_item_background_material = 0x7f080007;

  /**
   * Because these are compile-time constants, they can be used as case labels in a switch, for
   * example to pick a handler by view background ID. They are plain ints, so comparing two IDs
   * uses ==.
   */
  public static final int abc_btn_borderless_material = 0x7f080008;

  public static final int abc_btn_check_material = 0x7f080009;

  /**
   * Numeric suffixes such as _000 and _015 are only part of the identifier. They do not relate to
   * the value: these two names differ by 15 in their suffix but by exactly one in their IDs,
   * 0x7f08000a and 0x7f08000b.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000a;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000b;

  public static final int abc_btn_colored_material = 0x7f08000c;

  public static final int abc_btn_default_mtrl_shape = 0x7f08000d;

  public static final int abc_btn_radio_material = 0x7f08000e;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08000f;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080010;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080011;

  /**
   * The same holds here: suffixes _00001 and _00012 sit on consecutive IDs, 0x7f080011 and
   * 0x7f080012. Code must not compute one of these constants from the digits in another's name.
   */
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080012;

  public static final int abc_cab_background_internal_bg = 0x7f080013;

  public static final int abc_cab_background_top_material = 0x7f080014;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080015;

  public static final int abc_control_background_material = 0x7f080016;

  public static final int abc_dialog_material_background = 0x7f080017;

  public static final int abc_edit_text_material = 0x7f080018;

  public static final int abc_ic_ab_back_material = 0x7f080019;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001a;

  public static final int abc_ic_clear_material = 0x7f08001b;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001c;

  public static final int abc_ic_go_search_api_material = 0x7f08001d;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08001e;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08001f;

  public static final int abc_ic_menu_overflow_material = 0x7f080020;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080021;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080022;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080023;

  public static final int abc_ic_search_api_material = 0x7f080024;

  /**
   * Sizes written into names, such as 16dp, 36dp and 48dp in this group, have no effect on the ID.
   * The int only identifies an entry, and any dimensions come from the resource it points to, not
   * from anything in this class.
   */
  public static final int abc_ic_star_black_16dp = 0x7f080025;

  public static final int abc_ic_star_black_36dp = 0x7f080026;

  public static final int abc_ic_star_black_48dp = 0x7f080027;

  public static final int abc_ic_star_half_black_16dp = 0x7f080028;

  public static final int abc_ic_star_half_black_36dp = 0x7f080029;

  public static final int abc_ic_star_half_black_48dp = 0x7f08002a;

  public static final int abc_ic_voice_search_api_material = 0x7f08002b;

  public static final int abc_item_background_holo_dark = 0x7f08002c;

  public static final int abc_item_background_holo_light = 0x7f08002d;

  public static final int abc_list_divider_material = 0x7f08002e;

  public static final int abc_list_divider_mtrl_alpha = 0x7f08002f;

  public static final int abc_list_focused_holo = 0x7f080030;

  public static final int abc_list_longpressed_holo = 0x7f080031;

  public static final int abc_list_pressed_holo_dark = 0x7f080032;

  public static final int abc_list_pressed_holo_light = 0x7f080033;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080034;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f080035;

  /**
   * Android treats an ID of 0 as "no resource". Every value here is far above zero, so an int
   * field that still holds its default of 0 can always be told apart from any of these constants.
   */
  public static final int abc_list_selector_disabled_holo_dark = 0x7f080036;

  public static final int abc_list_selector_disabled_holo_light = 0x7f080037;

  public static final int abc_list_selector_holo_dark = 0x7f080038;

  public static final int abc_list_selector_holo_light = 0x7f080039;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003a;

  public static final int abc_popup_background_mtrl_mult = 0x7f08003b;

  public static final int abc_ratingbar_indicator_material = 0x7f08003c;

  public static final int abc_ratingbar_material = 0x7f08003d;

  public static final int abc_ratingbar_small_material = 0x7f08003e;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003f;

  /**
   * Suffixes _000 and _005 again map to neighbouring IDs, 0x7f080040 and 0x7f080041. The gap of
   * five in the names has no counterpart in the values.
   */
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080040;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080041;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080042;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080043;

  public static final int abc_seekbar_thumb_material = 0x7f080044;

  public static final int abc_seekbar_tick_mark_material = 0x7f080045;

  public static final int abc_seekbar_track_material = 0x7f080046;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f080047;

  public static final int abc_spinner_textfield_background_material = 0x7f080048;

  public static final int abc_switch_thumb_material = 0x7f080049;

  public static final int abc_switch_track_mtrl_alpha = 0x7f08004a;

  public static final int abc_tab_indicator_material = 0x7f08004b;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004c;

  public static final int abc_text_cursor_material = 0x7f08004d;

  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f08004e;

  public static final int abc_text_select_handle_left_mtrl_light = 0x7f08004f;

  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080050;

  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080051;

  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080052;

  public static final int abc_text_select_handle_right_mtrl_light = 0x7f080053;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080054;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f080055;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080056;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080057;

  public static final int abc_textfield_search_material = 0x7f080058;

  /**
   * The character ordering of the names runs across prefix groups, so the abc_ entries and the
   * album_ entries form one rising sequence. This entry ends at 0x7f080059, and album_focus_coled
   * continues at 0x7f08005a.
   */
  public static final int abc_vector_test = 0x7f080059;

  public static final int album_focus_coled = 0x7f08005a;

  public static final int album_focus_nocol = 0x7f08005b;

  public static final int album_nofocus_coled = 0x7f08005c;

  public static final int album_nofocus_nocol = 0x7f08005d;

  public static final int album_play_focus = 0x7f08005e;

  public static final int album_play_no_focus = 0x7f08005f;

  public static final int album_vip_focus = 0x7f080060;

  public static final int album_vip_no_focus = 0x7f080061;

  /**
   * The values do not step by one everywhere. album_vip_no_focus is 0x7f080061 and this entry is
   * 0x7f080063. No code should derive one constant from a neighbour by adding or subtracting one.
   */
  public static final int artist_2play_focus = 0x7f080063;

  public static final int artist_2play_normal = 0x7f080064;

  public static final int artist_detail_focus = 0x7f080065;

  public static final int artist_detail_normal = 0x7f080066;

  public static final int artist_info_focus = 0x7f080067;

  public static final int artist_play_focus = 0x7f080068;

  public static final int avd_hide_password = 0x7f080069;

  public static final int avd_show_password = 0x7f08006a;

  public static final int bcg_3 = 0x7f08006b;

  /**
   * bf_xz and bf_zc are two independent constants as far as this class goes. Nothing here links
   * names that differ only by a suffix, so any pairing between them has to be written where they
   * are used.
   */
  public static final int bf_xz = 0x7f08006c;

  public static final int bf_zc = 0x7f08006d;

  public static final int bg_4 = 0x7f08006e;

  public static final int bg_aboust_us = 0x7f08006f;

  public static final int bg_disk = 0x7f080070;

  public static final int bg_his = 0x7f080071;

  public static final int bg_little_black = 0x7f080072;

  public static final int bg_my_collect = 0x7f080073;

  public static final int bg_new_default = 0x7f080074;

  /**
   * A field name is exactly what callers must write. Renaming a field here breaks every reference
   * to it at compile time, and any lookup by string, such as Class.getField with the name, fails
   * at run time instead.
   */
  public static final int bg_persnoal_account_new = 0x7f080075;

  public static final int bg_personal_cdkey = 0x7f080076;

  public static final int bg_personal_collect = 0x7f080077;

  public static final int bg_personal_coupon = 0x7f080078;

  public static final int bg_personal_his = 0x7f080079;

  public static final int bg_personal_open_vip = 0x7f08007a;

  public static final int bg_rv_coupon = 0x7f08007b;

  public static final int bg_rv_coupon_select = 0x7f08007c;

  public static final int bg_shape_black = 0x7f08007d;

  public static final int bg_shape_bottom_corner_blackradius = 0x7f08007e;

  public static final int bg_shape_bottom_corner_transk = 0x7f08007f;

  public static final int bg_shape_red = 0x7f080080;

  public static final int bg_shape_yellow = 0x7f080081;

  public static final int bg_tag_play = 0x7f080082;

  public static final int bg_trans = 0x7f080083;

  public static final int btn_2vip = 0x7f080084;

  /**
   * A _focused variant is its own constant with its own ID, here 0x7f080085, one above btn_2vip.
   * This class never chooses between the two, so code that swaps a view between them has to name
   * both.
   */
  public static final int btn_2vip_focused = 0x7f080085;

  public static final int btn_51_vip_index = 0x7f080086;

  public static final int btn_51_vip_index_focused = 0x7f080087;

  public static final int btn_back = 0x7f080088;

  public static final int btn_bg_normal = 0x7f080089;

  public static final int btn_bg_pressed = 0x7f08008a;

  public static final int btn_close = 0x7f08008b;

  public static final int btn_close_focused = 0x7f08008c;

  public static final int btn_corners_grey = 0x7f08008d;

  public static final int btn_gobuyvip2 = 0x7f08008e;

  public static final int btn_gobuyvip2_focused = 0x7f08008f;

  public static final int btn_gologin = 0x7f080090;

  public static final int btn_gologin_focused = 0x7f080091;

  public static final int btn_mv_select = 0x7f080092;

  public static final int btn_new_year_exit_focus = 0x7f080093;

  public static final int btn_new_year_exit_normal = 0x7f080094;

  public static final int btn_newyear_buy_focus = 0x7f080095;

  public static final int btn_newyear_buy_normal = 0x7f080096;

  public static final int btn_newyear_hudong_focus = 0x7f080097;

  public static final int btn_newyear_hudong_normal = 0x7f080098;

  /**
   * The int carries no information about what kind of drawable it names, such as a bitmap, a shape
   * or a state list. The type byte 0x08 is shared by every entry here, so all such detail lives in
   * the resource itself.
   */
  public static final int btn_selector = 0x7f080099;

  public static final int btn_video_focus = 0x7f08009a;

  public static final int btn_video_normal = 0x7f08009b;

  public static final int btn_video_select = 0x7f08009c;

  public static final int btn_web_refresh = 0x7f08009d;

  public static final int btn_yellow_close = 0x7f08009e;

  public static final int btn_yellow_close_focused = 0x7f08009f;

  public static final int checkbox_foucus_check = 0x7f0800a0;

  public static final int checkbox_foucus_uncheck = 0x7f0800a1;

  public static final int checkbox_unfoucus_check = 0x7f0800a2;

  public static final int checkbox_unfoucus_uncheck = 0x7f0800a3;

  public static final int collect_bg_del_all_focus = 0x7f0800a4;

  public static final int collect_bg_del_all_normal = 0x7f0800a5;

  public static final int collect_bg_login_focus = 0x7f0800a6;

  public static final int collect_bg_login_normal = 0x7f0800a7;

  public static final int collect_icon_collect_normal = 0x7f0800a8;

  public static final int collect_icon_collect_selected = 0x7f0800a9;

  /**
   * The values rise strictly from one field to the next, so no two names share an ID. Any value
   * taken from this class therefore maps back to exactly one field name.
   */
  public static final int color_model = 0x7f0800aa;

  public static final int color_protocol = 0x7f0800ab;

  public static final int common_btn_bg_orange_2 = 0x7f0800ac;

  public static final int common_focus_white_2 = 0x7f0800ad;

  public static final int common_word_focus_color_indigo_and_white = 0x7f0800ae;

  public static final int czts = 0x7f0800af;

  public static final int defalut_bj = 0x7f0800b0;

  public static final int default_bj_5 = 0x7f0800b1;

  public static final int design_bottom_navigation_item_background = 0x7f0800b2;

  public static final int design_fab_background = 0x7f0800b3;

  public static final int design_ic_visibility = 0x7f0800b4;

  public static final int design_ic_visibility_off = 0x7f0800b5;

  public static final int design_password_eye = 0x7f0800b6;

  public static final int design_snackbar_background = 0x7f0800b7;

  public static final int dialog_back_title = 0x7f0800b8;

  public static final int dialog_background = 0x7f0800b9;

  public static final int dialog_bg = 0x7f0800ba;

  public static final int dialog_btn_vip_login = 0x7f0800bb;

  public static final int dialog_btn_vip_login_focused = 0x7f0800bc;

  public static final int dialog_go_back_define_focus = 0x7f0800bd;

  public static final int dialog_go_back_define_no_focus = 0x7f0800be;

  public static final int dialog_go_back_see_focus = 0x7f0800bf;

  public static final int dialog_go_back_see_no_focus = 0x7f0800c0;

  public static final int dialog_go_left = 0x7f0800c1;

  public static final int dialog_go_right = 0x7f0800c2;

  public static final int dialog_selector_goback = 0x7f0800c3;

  public static final int dialog_selector_goback_see = 0x7f0800c4;

  public static final int focus = 0x7f0800c5;

  public static final int focus_opera_menu_select_v2 = 0x7f0800c6;

  public static final int focus_shape_1 = 0x7f0800c7;

  public static final int focus_shape_1_v3 = 0x7f0800c8;

  public static final int focus_shape_3 = 0x7f0800c9;

  public static final int focus_shape_4 = 0x7f0800ca;

  public static final int focus_shape_6 = 0x7f0800cb;

  public static final int focus_shape_7 = 0x7f0800cc;

  public static final int focus_shape_ad = 0x7f0800cd;

  public static final int focus_shape_circle = 0x7f0800ce;

  /**
   * The trailing underscore is part of the identifier. focus_video_reset_tips_select_ is a
   * separate name with no counterpart in this class, and callers must include the underscore.
   */
  public static final int focus_video_reset_tips_select_ = 0x7f0800cf;

  public static final int focused_white = 0x7f0800d0;

  public static final int focused_white_fillet = 0x7f0800d1;

  public static final int focused_white_fillet_2 = 0x7f0800d2;

  public static final int focused_white_fillet_3 = 0x7f0800d3;

  public static final int gk_xz = 0x7f0800d4;

  public static final int gk_zc = 0x7f0800d5;

  public static final int gkls = 0x7f0800d6;

  public static final int his_clear_dialog_no = 0x7f0800d7;

  public static final int his_clear_dialog_sure = 0x7f0800d8;

  public static final int his_photo_play = 0x7f0800d9;

  /**
   * huaju_ with its trailing underscore and huaju_selected are distinct fields with IDs 0x7f0800da
   * and 0x7f0800db. Dropping the underscore at a call site does not compile.
   */
  public static final int huaju_ = 0x7f0800da;

  public static final int huaju_selected = 0x7f0800db;

  public static final int ic_favourite_normal = 0x7f0800dc;

  public static final int ic_favourite_selected = 0x7f0800dd;

  public static final int ic_history_normal = 0x7f0800de;

  public static final int ic_history_selected = 0x7f0800df;

  public static final int ic_home_over = 0x7f0800e0;

  /**
   * Another place where the sequence skips a value: ic_home_over is 0x7f0800e0 and this entry is
   * 0x7f0800e2. Only the relative order of values is consistent, not their spacing.
   */
  public static final int ic_letter_selected = 0x7f0800e2;

  public static final int ic_mtrl_chip_checked_black = 0x7f0800e3;

  public static final int ic_mtrl_chip_checked_circle = 0x7f0800e4;

  public static final int ic_mtrl_chip_close_circle = 0x7f0800e5;

  public static final int ic_new = 0x7f0800e6;

  public static final int ic_new_2 = 0x7f0800e7;

  public static final int ic_playing = 0x7f0800e8;

  public static final int ic_refresh = 0x7f0800e9;

  public static final int ic_search_no_result = 0x7f0800ea;

  public static final int ic_search_normal = 0x7f0800eb;

  public static final int ic_search_selected = 0x7f0800ec;

  public static final int ic_selected_over = 0x7f0800ed;

  public static final int ic_settings_normal = 0x7f0800ee;

  public static final int ic_settings_selected = 0x7f0800ef;

  public static final int ic_tag_vip = 0x7f0800f0;

  public static final int ic_user_normal = 0x7f0800f1;

  public static final int ic_user_selected = 0x7f0800f2;

  public static final int ic_vip_bg = 0x7f0800f3;

  public static final int ic_vip_mark = 0x7f0800f4;

  public static final int ic_vip_normal = 0x7f0800f5;

  public static final int ic_vip_selected = 0x7f0800f6;

  public static final int icon_back = 0x7f0800f7;

  public static final int icon_back_top = 0x7f0800f8;

  public static final int icon_backspace = 0x7f0800f9;

  public static final int icon_clear = 0x7f0800fa;

  public static final int icon_collect = 0x7f0800fb;

  public static final int icon_collect2 = 0x7f0800fc;

  public static final int icon_collect3 = 0x7f0800fd;

  public static final int icon_collect3_xz = 0x7f0800fe;

  /**
   * Character order, not word order, decides position. icon_collect3_xz, at 0x7f0800fe, comes
   * before icon_collect_xz, at 0x7f0800ff, because '3' sorts before '_'.
   */
  public static final int icon_collect_xz = 0x7f0800ff;

  public static final int icon_common_delect_highlight = 0x7f080100;

  public static final int icon_common_delect_normal = 0x7f080101;

  public static final int icon_common_delect_select = 0x7f080102;

  public static final int icon_delete = 0x7f080103;

  public static final int icon_delete_letter = 0x7f080104;

  public static final int icon_down = 0x7f080105;

  public static final int icon_eyes = 0x7f080106;

  public static final int icon_head = 0x7f080107;

  public static final int icon_his = 0x7f080108;

  public static final int icon_hot = 0x7f080109;

  public static final int icon_letter_selected = 0x7f08010a;

  public static final int icon_logo = 0x7f08010b;

  public static final int icon_menu = 0x7f08010c;

  public static final int icon_menu_tr = 0x7f08010d;

  public static final int icon_model_normal = 0x7f08010e;

  public static final int icon_model_selected = 0x7f08010f;

  public static final int icon_more = 0x7f080110;

  public static final int icon_more_opera = 0x7f080111;

  public static final int icon_new_logo = 0x7f080112;

  public static final int icon_no_data = 0x7f080113;

  public static final int icon_old_hide = 0x7f080114;

  public static final int icon_old_more = 0x7f080115;

  public static final int icon_old_play = 0x7f080116;

  public static final int icon_old_play2 = 0x7f080117;

  public static final int icon_old_play3 = 0x7f080118;

  public static final int icon_pay = 0x7f080119;

  public static final int icon_pay_ali = 0x7f08011a;

  public static final int icon_pay_wechat = 0x7f08011b;

  public static final int icon_personal_cdkey = 0x7f08011c;

  public static final int icon_personal_collect = 0x7f08011d;

  public static final int icon_personal_coupon = 0x7f08011e;

  public static final int icon_personal_discount = 0x7f08011f;

  public static final int icon_personal_his = 0x7f080120;

  public static final int icon_play = 0x7f080121;

  public static final int icon_play2 = 0x7f080122;

  public static final int icon_play_list_collect = 0x7f080123;

  public static final int icon_play_list_collect1 = 0x7f080124;

  public static final int icon_play_list_his = 0x7f080125;

  public static final int icon_play_list_his1 = 0x7f080126;

  public static final int icon_play_white = 0x7f080127;

  public static final int icon_play_xz = 0x7f080128;

  /**
   * All fields are fixed constants with no setter or mutable state, so any thread can read them
   * without locking.
   */
  public static final int icon_recommend = 0x7f080129;

  public static final int icon_recommend_new = 0x7f08012a;

  public static final int icon_recommend_new_2 = 0x7f08012b;

  public static final int icon_right_arrow = 0x7f08012c;

  public static final int icon_search = 0x7f08012d;

  public static final int icon_search_bottom = 0x7f08012e;

  public static final int icon_search_new = 0x7f08012f;

  public static final int icon_search_tab = 0x7f080130;

  public static final int icon_select = 0x7f080131;

  public static final int icon_short_video = 0x7f080132;

  public static final int icon_short_video_new = 0x7f080133;

  public static final int icon_short_video_new_1 = 0x7f080134;

  public static final int icon_tag = 0x7f080135;

  public static final int icon_text = 0x7f080136;

  public static final int icon_title = 0x7f080137;

  public static final int icon_title2 = 0x7f080138;

  public static final int icon_vip = 0x7f080139;

  public static final int icon_vip2 = 0x7f08013a;

  public static final int icon_vip_v = 0x7f08013b;

  public static final int icon_yellow = 0x7f08013c;

  public static final int img = 0x7f08013d;

  public static final int img_background = 0x7f08013e;

  public static final int img_bg_splash_new = 0x7f08013f;

  public static final int img_clear_focus = 0x7f080140;

  public static final int img_clear_focus_new = 0x7f080141;

  public static final int img_clear_normal = 0x7f080142;

  public static final int img_collect_obscuration = 0x7f080143;

  public static final int img_default_ad = 0x7f080144;

  public static final int img_default_vertical = 0x7f080145;

  public static final int img_del_focus = 0x7f080146;

  public static final int img_del_focus_new = 0x7f080147;

  public static final int img_del_normal = 0x7f080148;

  public static final int img_disk_heart = 0x7f080149;

  public static final int img_disk_point = 0x7f08014a;

  public static final int img_helper = 0x7f08014b;

  public static final int img_latest = 0x7f08014c;

  public static final int img_latest_new = 0x7f08014d;

  public static final int img_mf = 0x7f08014e;

  public static final int img_no_network = 0x7f08014f;

  public static final int img_search_clear_selected = 0x7f080150;

  public static final int img_search_del_selected = 0x7f080151;

  public static final int img_shader = 0x7f080152;

  public static final int img_vip = 0x7f080153;

  public static final int item_bg = 0x7f080154;

  public static final int item_focus_2_bg = 0x7f080155;

  public static final int item_focus_3_bg = 0x7f080156;

  public static final int item_focus_4_bg = 0x7f080157;

  public static final int item_focus_5_bg = 0x7f080158;

  /**
   * item_focus_5_bg, at 0x7f080158, comes before item_focus_bg, at 0x7f080159, because '5' sorts
   * before 'b'. Do not expect an unnumbered name to head its numbered variants.
   */
  public static final int item_focus_bg = 0x7f080159;

  public static final int item_img_bg = 0x7f08015a;

  public static final int item_menu_selected_bg = 0x7f08015b;

  public static final int item_radio_album_bg = 0x7f08015c;

  public static final int item_radio_sect_bg = 0x7f08015d;

  public static final int item_sort_bg = 0x7f08015e;

  public static final int item_text_bg = 0x7f08015f;

  public static final int jdan_xz1 = 0x7f080160;

  public static final int jdan_zc1 = 0x7f080161;

  public static final int lb_background = 0x7f080162;

  public static final int line_focus = 0x7f080163;

  public static final int line_normal = 0x7f080164;

  public static final int line_over = 0x7f080165;

  public static final int logo_collect = 0x7f080166;

  public static final int m_btn_bg = 0x7f080167;

  public static final int m_btn_bg_focused = 0x7f080168;

  public static final int m_btn_cancel = 0x7f080169;

  public static final int m_btn_cancel_focused = 0x7f08016a;

  public static final int m_text_order_history = 0x7f08016b;

  public static final int mc = 0x7f08016c;

  public static final int mdivider = 0x7f08016d;

  public static final int mtrl_snackbar_background = 0x7f08016e;

  public static final int mtrl_tabs_default_indicator = 0x7f08016f;

  public static final int navigation_empty_icon = 0x7f080170;

  public static final int new_sing_enjoy_trans_bg2 = 0x7f080171;

  public static final int notification_action_background = 0x7f080172;

  public static final int notification_bg = 0x7f080173;

  public static final int notification_bg_low = 0x7f080174;

  public static final int notification_bg_low_normal = 0x7f080175;

  public static final int notification_bg_low_pressed = 0x7f080176;

  public static final int notification_bg_normal = 0x7f080177;

  public static final int notification_bg_normal_pressed = 0x7f080178;

  public static final int notification_icon_background = 0x7f080179;

  public static final int notification_template_icon_bg = 0x7f08017a;

  public static final int notification_template_icon_low_bg = 0x7f08017b;

  public static final int notification_tile_bg = 0x7f08017c;

  public static final int notify_panel_notification_icon_bg = 0x7f08017d;

  public static final int open_vip = 0x7f08017e;

  public static final int open_vip_xz = 0x7f08017f;

  public static final int pading_bg_select = 0x7f080180;

  public static final int progress_bar_history = 0x7f080181;

  public static final int round_mask = 0x7f080182;

  public static final int sc_xz = 0x7f080183;

  public static final int sc_xzysc = 0x7f080184;

  public static final int sc_zc = 0x7f080185;

  public static final int scrollbar_vertical_thumb = 0x7f080186;

  public static final int seek_bar_progress_background = 0x7f080187;

  public static final int seek_bar_thumb = 0x7f080188;

  public static final int select_btn_protocol = 0x7f080189;

  public static final int select_btn_radio = 0x7f08018a;

  public static final int select_btn_video = 0x7f08018b;

  public static final int select_checkbox_protocol = 0x7f08018c;

  public static final int select_coupon_bg = 0x7f08018d;

  public static final int select_coupon_type_bg = 0x7f08018e;

  public static final int select_gray_radius = 0x7f08018f;

  public static final int select_home_vip_bg = 0x7f080190;

  public static final int select_item_res_bg = 0x7f080191;

  public static final int select_recycle_item_play_bg = 0x7f080192;

  public static final int select_shape_bg = 0x7f080193;

  public static final int select_shape_bg_1 = 0x7f080194;

  /**
   * Numbered names sort by character, not by number. select_shape_bg_10, at 0x7f080195, comes
   * before select_shape_bg_6, at 0x7f080196, because '1' sorts before '6'.
   */
  public static final int select_shape_bg_10 = 0x7f080195;

  public static final int select_shape_bg_6 = 0x7f080196;

  public static final int select_shape_bg_9 = 0x7f080197;

  public static final int select_shape_bg_search = 0x7f080198;

  public static final int select_shape_bg_vip = 0x7f080199;

  public static final int select_shape_player_bg = 0x7f08019a;

  public static final int select_text_bg = 0x7f08019b;

  public static final int selected_customer_btn_return = 0x7f08019c;

  public static final int selector_album_coled = 0x7f08019d;

  public static final int selector_album_no_col = 0x7f08019e;

  public static final int selector_album_opera = 0x7f08019f;

  public static final int selector_album_play = 0x7f0801a0;

  public static final int selector_album_vip = 0x7f0801a1;

  public static final int selector_bg_border_green_and_gray = 0x7f0801a2;

  public static final int selector_bt_gobuyvip = 0x7f0801a3;

  public static final int selector_bt_yellow_close = 0x7f0801a4;

  public static final int selector_btn_2vip = 0x7f0801a5;

  public static final int selector_btn_about = 0x7f0801a6;

  public static final int selector_btn_cancel = 0x7f0801a7;

  public static final int selector_btn_cdkey = 0x7f0801a8;

  public static final int selector_btn_close = 0x7f0801a9;

  public static final int selector_btn_collect = 0x7f0801aa;

  public static final int selector_btn_confirm = 0x7f0801ab;

  public static final int selector_btn_default = 0x7f0801ac;

  public static final int selector_btn_get_coupon = 0x7f0801ad;

  public static final int selector_btn_gologin = 0x7f0801ae;

  public static final int selector_btn_help = 0x7f0801af;

  public static final int selector_btn_his = 0x7f0801b0;

  public static final int selector_btn_new_year_exit = 0x7f0801b1;

  public static final int selector_btn_new_year_explain = 0x7f0801b2;

  public static final int selector_btn_new_year_qhb = 0x7f0801b3;

  public static final int selector_btn_normal = 0x7f0801b4;

  public static final int selector_btn_order = 0x7f0801b5;

  public static final int selector_btn_problem = 0x7f0801b6;

  public static final int selector_btn_refresh = 0x7f0801b7;

  public static final int selector_btn_vip = 0x7f0801b8;

  public static final int selector_btn_vip_login = 0x7f0801b9;

  public static final int selector_collect_bg_del_all = 0x7f0801ba;

  public static final int selector_collect_bg_login = 0x7f0801bb;

  public static final int selector_collect_icon_collect = 0x7f0801bc;

  public static final int selector_collect_no = 0x7f0801bd;

  public static final int selector_collect_ok = 0x7f0801be;

  public static final int selector_details_btn_bg = 0x7f0801bf;

  public static final int selector_dialog_update_false = 0x7f0801c0;

  public static final int selector_dialog_update_ok = 0x7f0801c1;

  public static final int selector_feedback_item = 0x7f0801c2;

  public static final int selector_home_btn_bg = 0x7f0801c3;

  public static final int selector_home_btn_new_bg = 0x7f0801c4;

  public static final int selector_home_btn_new_bg2 = 0x7f0801c5;

  public static final int selector_home_favourite = 0x7f0801c6;

  public static final int selector_home_history = 0x7f0801c7;

  public static final int selector_home_model = 0x7f0801c8;

  public static final int selector_home_search = 0x7f0801c9;

  public static final int selector_home_settings = 0x7f0801ca;

  public static final int selector_home_user = 0x7f0801cb;

  public static final int selector_home_vip = 0x7f0801cc;

  public static final int selector_model_text = 0x7f0801cd;

  public static final int selector_number = 0x7f0801ce;

  public static final int selector_order_history_item = 0x7f0801cf;

  public static final int selector_pause = 0x7f0801d0;

  public static final int selector_play = 0x7f0801d1;

  public static final int selector_play_next = 0x7f0801d2;

  public static final int selector_play_previous = 0x7f0801d3;

  public static final int selector_player_swap = 0x7f0801d4;

  public static final int selector_scrolltv_focused_bg = 0x7f0801d5;

  public static final int selector_scrolltv_focused_bg_new = 0x7f0801d6;

  public static final int selector_scrolltv_normal_bg = 0x7f0801d7;

  public static final int selector_small_video = 0x7f0801d8;

  public static final int selector_small_video_bg = 0x7f0801d9;

  public static final int selector_textview_count_bg = 0x7f0801da;

  public static final int selector_textview_count_bg2 = 0x7f0801db;

  public static final int selector_title_his = 0x7f0801dc;

  public static final int selector_to_radio = 0x7f0801dd;

  public static final int selector_word_continue_2 = 0x7f0801de;

  public static final int selector_word_exit_2 = 0x7f0801df;

  public static final int shape_album_opera_normal = 0x7f0801e0;

  public static final int shape_album_opera_pressed = 0x7f0801e1;

  public static final int shape_app_bg = 0x7f0801e2;

  public static final int shape_bg_black_border_radius = 0x7f0801e3;

  public static final int shape_bg_coupon_time = 0x7f0801e4;

  public static final int shape_bg_edit_text = 0x7f0801e5;

  public static final int shape_bg_focus_1 = 0x7f0801e6;

  public static final int shape_bg_focus_2 = 0x7f0801e7;

  public static final int shape_bg_focus_9 = 0x7f0801e8;

  public static final int shape_bg_focus_search = 0x7f0801e9;

  public static final int shape_bg_foucus_protocol = 0x7f0801ea;

  public static final int shape_bg_gray = 0x7f0801eb;

  public static final int shape_bg_gray_1 = 0x7f0801ec;

  public static final int shape_bg_gray_10 = 0x7f0801ed;

  /**
   * The digits in this name are part of the identifier and have no bearing on its ID, 0x7f0801ee.
   * By character order it falls between shape_bg_gray_10 and shape_bg_gray_9.
   */
  public static final int shape_bg_gray_33000000 = 0x7f0801ee;

  public static final int shape_bg_gray_9 = 0x7f0801ef;

  public static final int shape_bg_gray_btn = 0x7f0801f0;

  public static final int shape_bg_gray_btn_radius50 = 0x7f0801f1;

  public static final int shape_bg_gray_btn_selected = 0x7f0801f2;

  public static final int shape_bg_gray_vip = 0x7f0801f3;

  public static final int shape_bg_normal_2 = 0x7f0801f4;

  public static final int shape_bg_normal_search = 0x7f0801f5;

  public static final int shape_bg_number = 0x7f0801f6;

  public static final int shape_bg_number_select = 0x7f0801f7;

  public static final int shape_bg_open_vip = 0x7f0801f8;

  public static final int shape_bg_playing = 0x7f0801f9;

  public static final int shape_bg_protocol = 0x7f0801fa;

  public static final int shape_bg_radio_select = 0x7f0801fb;

  public static final int shape_bg_search_frame = 0x7f0801fc;

  public static final int shape_bg_unfoucus_protocol = 0x7f0801fd;

  public static final int shape_bg_use_coupon = 0x7f0801fe;

  public static final int shape_black_gradient = 0x7f0801ff;

  public static final int shape_black_gradient_tips = 0x7f080200;

  public static final int shape_black_gradient_top = 0x7f080201;

  public static final int shape_btn_radio_select = 0x7f080202;

  public static final int shape_btn_radio_un_select = 0x7f080203;

  public static final int shape_feedback_focused = 0x7f080204;

  public static final int shape_feedback_nomal = 0x7f080205;

  public static final int shape_focus_1 = 0x7f080206;

  public static final int shape_focus_box_1 = 0x7f080207;

  public static final int shape_focus_opera_type = 0x7f080208;

  public static final int shape_gradient_black = 0x7f080209;

  public static final int shape_normal_1 = 0x7f08020a;

  public static final int shape_point_focus = 0x7f08020b;

  public static final int shape_rv_bg = 0x7f08020c;

  public static final int shape_seekbar_progress_drawable = 0x7f08020d;

  public static final int shape_seekbar_thumb = 0x7f08020e;

  public static final int shape_small_video_bg_normal = 0x7f08020f;

  public static final int shape_small_video_bg_normal2 = 0x7f080210;

  public static final int shape_small_video_bg_pressed = 0x7f080211;

  public static final int shape_smallradio = 0x7f080212;

  public static final int shape_smallradio_gray = 0x7f080213;

  public static final int shape_tab_bg = 0x7f080214;

  public static final int shape_tab_bg_unfocus = 0x7f080215;

  public static final int shape_test = 0x7f080216;

  public static final int shape_text_play_tips = 0x7f080217;

  public static final int shape_text_red = 0x7f080218;

  public static final int shape_tips_translucent_bg = 0x7f080219;

  public static final int shape_toast = 0x7f08021a;

  public static final int shape_width10_fff = 0x7f08021b;

  public static final int shape_width7_fff = 0x7f08021c;

  public static final int sys_xz = 0x7f08021d;

  public static final int sys_zc = 0x7f08021e;

  public static final int tb = 0x7f08021f;

  public static final int tooltip_frame_dark = 0x7f080220;

  public static final int tooltip_frame_light = 0x7f080221;

  public static final int transparency = 0x7f080222;

  public static final int video_go_on_see_focus = 0x7f080223;

  public static final int video_go_on_see_no_focus = 0x7f080224;

  public static final int video_icon_collect = 0x7f080225;

  public static final int video_icon_collected = 0x7f080226;

  public static final int video_rest_tips = 0x7f080227;

  public static final int vip_dialog_bg = 0x7f080228;

  public static final int xys_xz = 0x7f080229;

  public static final int xys_zc = 0x7f08022a;

  public static final int ysc_zc = 0x7f08022b;

  /**
   * The sequence skips once more: ysc_zc is 0x7f08022b and this entry is 0x7f08022d. Any code that
   * walks IDs by incrementing would land on a value that no field here names.
   */
  public static final int yybd_xz = 0x7f08022d;

  public static final int yybd_zc = 0x7f08022e;

  public static final int zt_xz = 0x7f08022f;

  /**
   * This is the highest value in the class. 0x7f080230 is 2131231280 in decimal, still below the
   * int maximum 0x7fffffff, so every ID here is a positive int. Its entry part, 0x0230, is 560,
   * well within the 16-bit field.
   */
  public static final int zt_zc = 0x7f080230;

  /**
   * With the only constructor private and no factory or other method in the class, nothing outside
   * it can create an instance. Every use goes through the static fields.
   */
  private R$drawable() {}
}
