/*
 * Maps each string resource name to the int ID that lookups such as Context.getString and
 * Resources.getText accept, so code can name a text without holding the text itself. Each ID uses
 * the Android 0xPPTTEEEE layout: package byte 0x7f, type byte 0x10 for every constant in the
 * class, and a 16-bit entry index that rises by one per line. The entries carry no state or
 * behavior; a caller reads a constant and hands it to the resource system, which picks the text
 * for the current configuration.
 */
package com.brivetor.lntv_ott;

/**
 * Final and filled only with constant variables: Java inlines each value into the classes that use
 * it, so those classes must be recompiled whenever a value here changes, and each field may serve
 * as a case label in a switch over resource IDs.
 */
public final class R$string {
    /**
     * Entry index 0 of the string type, value 0x7f100000, decimal 2131755008; each later constant
     * is exactly one more than the one above, so any value equals 0x7f100000 plus the constant's
     * position, counting from zero.
     */
    public static final int abc_action_bar_home_description = 0x7f100000;
    public static final int abc_action_bar_up_description = 0x7f100001;
    public static final int abc_action_menu_overflow_description = 0x7f100002;
    public static final int abc_action_mode_done = 0x7f100003;
    public static final int abc_activity_chooser_view_see_all = 0x7f100004;
    public static final int abc_activitychooserview_choose_application = 0x7f100005;
    public static final int abc_capital_off = 0x7f100006;
    public static final int abc_capital_on = 0x7f100007;
    /**
     * The abc_font_family_ entries run from 0x7f100008 to 0x7f100013, twelve consecutive indices;
     * they are adjacent only because they are listed together, so code should never derive one of
     * them by adding an offset to another.
     */
    public static final int abc_font_family_body_1_material = 0x7f100008;
    public static final int abc_font_family_body_2_material = 0x7f100009;
    public static final int abc_font_family_button_material = 0x7f10000a;
    public static final int abc_font_family_caption_material = 0x7f10000b;
    public static final int abc_font_family_display_1_material = 0x7f10000c;
    public static final int abc_font_family_display_2_material = 0x7f10000d;
    public static final int abc_font_family_display_3_material = 0x7f10000e;
    public static final int abc_font_family_display_4_material = 0x7f10000f;
    public static final int abc_font_family_headline_material = 0x7f100010;
    public static final int abc_font_family_menu_material = 0x7f100011;
    public static final int abc_font_family_subhead_material = 0x7f100012;
    public static final int abc_font_family_title_material = 0x7f100013;
    /**
     * Nine menu shortcut label entries follow, 0x14 through 0x1c; Context.getString returns the
     * text bound to each ID for the active configuration, not the field name.
     */
    public static final int abc_menu_alt_shortcut_label = 0x7f100014;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f100015;
    public static final int abc_menu_delete_shortcut_label = 0x7f100016;
    public static final int abc_menu_enter_shortcut_label = 0x7f100017;
    public static final int abc_menu_function_shortcut_label = 0x7f100018;
    public static final int abc_menu_meta_shortcut_label = 0x7f100019;
    public static final int abc_menu_shift_shortcut_label = 0x7f10001a;
    public static final int abc_menu_space_shortcut_label = 0x7f10001b;
    public static final int abc_menu_sym_shortcut_label = 0x7f10001c;
    public static final int abc_prepend_shortcut_label = 0x7f10001d;
    public static final int abc_search_hint = 0x7f10001e;
    public static final int abc_searchview_description_clear = 0x7f10001f;
    public static final int abc_searchview_description_query = 0x7f100020;
    public static final int abc_searchview_description_search = 0x7f100021;
    public static final int abc_searchview_description_submit = 0x7f100022;
    public static final int abc_searchview_description_voice = 0x7f100023;
    public static final int abc_shareactionprovider_share_with = 0x7f100024;
    public static final int abc_shareactionprovider_share_with_application = 0x7f100025;
    public static final int abc_toolbar_collapse_description = 0x7f100026;
    /**
     * Listing order is not alphabetical: about_prisazo_henan at index 0x27 comes before
     * about_henan at 0x28, so code must not assume sorted order when matching names to values.
     */
    public static final int about_prisazo_henan = 0x7f100027;
    public static final int about_henan = 0x7f100028;
    public static final int action_settings = 0x7f100029;
    /**
     * The name ad sits at index 0x2a = 42; like every field here it is reached only through its
     * name, so renaming it means updating each caller.
     */
    public static final int ad = 0x7f10002a;
    public static final int agree = 0x7f10002b;
    public static final int agree_protocol_tip = 0x7f10002c;
    public static final int agree_user_protocol = 0x7f10002d;
    public static final int album_details_cafe = 0x7f10002e;
    public static final int all_album_amount = 0x7f10002f;
    /**
     * Index 0x30 = 48, since 48 constants precede it; full value 0x7f100030, decimal 2131755056.
     */
    public static final int app_name = 0x7f100030;
    public static final int appbar_scrolling_view_behavior = 0x7f100031;
    public static final int artist_cafe = 0x7f100032;
    public static final int back_close_ad = 0x7f100033;
    public static final int back_tips = 0x7f100034;
    public static final int back_to_home = 0x7f100035;
    public static final int back_to_top = 0x7f100036;
    public static final int back_to_top_tips = 0x7f100037;
    public static final int back_top = 0x7f100038;
    public static final int body_copy_failure = 0x7f100039;
    public static final int body_copy_path = 0x7f10003a;
    public static final int body_copy_successful = 0x7f10003b;
    public static final int body_select = 0x7f10003c;
    public static final int body_status_un_select = 0x7f10003d;
    public static final int body_status_un_upload = 0x7f10003e;
    public static final int body_status_upload_succeed = 0x7f10003f;
    public static final int body_upload = 0x7f100040;
    public static final int body_upload_select_error = 0x7f100041;
    public static final int bottom_sheet_behavior = 0x7f100042;
    /**
     * Index 0x43 = 67; the value 0x7f100043 is what a caller passes to TextView.setText(int),
     * which resolves the string itself.
     */
    public static final int cancel = 0x7f100043;
    public static final int cdkey = 0x7f100044;
    public static final int cdkey_hint = 0x7f100045;
    public static final int cdkey_sub_title_1 = 0x7f100046;
    public static final int cdkey_sub_title_2 = 0x7f100047;
    public static final int cdkey_tips = 0x7f100048;
    public static final int cdkey_title = 0x7f100049;
    public static final int character_counter_content_description = 0x7f10004a;
    public static final int character_counter_pattern = 0x7f10004b;
    public static final int check_detail = 0x7f10004c;
    public static final int check_more_opera = 0x7f10004d;
    public static final int clear = 0x7f10004e;
    public static final int clear_collect = 0x7f10004f;
    public static final int clear_history = 0x7f100050;
    public static final int click_full_screen = 0x7f100051;
    public static final int click_hide = 0x7f100052;
    public static final int click_logout = 0x7f100053;
    public static final int click_more = 0x7f100054;
    public static final int collection = 0x7f100055;
    /**
     * comfirm at 0x56 and confirm at 0x58 are two separate entries with distinct IDs; passing one
     * where the other is meant yields whatever text the resource table binds to that ID, with no
     * error.
     */
    public static final int comfirm = 0x7f100056;
    public static final int coming_soon = 0x7f100057;
    public static final int confirm = 0x7f100058;
    public static final int confirm_exit = 0x7f100059;
    public static final int confirm_think = 0x7f10005a;
    public static final int confirm_vip = 0x7f10005b;
    public static final int consider = 0x7f10005c;
    public static final int continue_govip = 0x7f10005d;
    public static final int continue_loader = 0x7f10005e;
    public static final int continue_look = 0x7f10005f;
    public static final int continue_title = 0x7f100060;
    public static final int conversion_success = 0x7f100061;
    public static final int coupon = 0x7f100062;
    public static final int coupon_expired = 0x7f100063;
    public static final int coupon_tips = 0x7f100064;
    public static final int coupon_unuse = 0x7f100065;
    public static final int coupon_use = 0x7f100066;
    public static final int coupon_use_explain = 0x7f100067;
    public static final int default_no_vip_tips = 0x7f100068;
    public static final int define_roundedimageview = 0x7f100069;
    public static final int delete = 0x7f10006a;
    public static final int delete_all = 0x7f10006b;
    public static final int dialog_tag_add_collect = 0x7f10006c;
    public static final int dialog_tag_del_collect = 0x7f10006d;
    public static final int dialog_tag_model_random = 0x7f10006e;
    public static final int dialog_tag_model_sequence = 0x7f10006f;
    public static final int dialog_tag_model_single = 0x7f100070;
    public static final int dialog_tag_operate_fail = 0x7f100071;
    public static final int dialog_tag_play_exit = 0x7f100072;
    public static final int dialog_tag_play_next = 0x7f100073;
    public static final int dialog_tag_play_previous = 0x7f100074;
    public static final int dialog_tag_seek = 0x7f100075;
    /**
     * The download_ group spans eight entries, 0x76 to 0x7d; their IDs all differ, so a switch on
     * one of these IDs can treat each as a separate case.
     */
    public static final int download_progress = 0x7f100076;
    public static final int download_speed = 0x7f100077;
    public static final int download_start = 0x7f100078;
    public static final int download_status_cancel = 0x7f100079;
    public static final int download_status_error = 0x7f10007a;
    public static final int download_status_finish = 0x7f10007b;
    public static final int download_status_start = 0x7f10007c;
    public static final int download_stop = 0x7f10007d;
    public static final int due_soon = 0x7f10007e;
    public static final int empty_activity_code = 0x7f10007f;
    /**
     * Index 0x80 = 128, the first entry whose low byte has its high bit set; the value 0x7f100080
     * is still an ordinary positive int, so no sign change occurs.
     */
    public static final int error_activity_code = 0x7f100080;
    public static final int every_one_search = 0x7f100081;
    public static final int everybody_watching = 0x7f100082;
    public static final int exit = 0x7f100083;
    public static final int exit_cruel = 0x7f100084;
    public static final int fab_transformation_scrim_behavior = 0x7f100085;
    public static final int fab_transformation_sheet_behavior = 0x7f100086;
    public static final int famous = 0x7f100087;
    public static final int favorites_lyh01005 = 0x7f100088;
    public static final int favorites_name = 0x7f100089;
    public static final int favourite = 0x7f10008a;
    public static final int feedback = 0x7f10008b;
    public static final int feedback_email = 0x7f10008c;
    public static final int feedback_other = 0x7f10008d;
    public static final int feedback_phone = 0x7f10008e;
    public static final int feedback_scan_qrcode = 0x7f10008f;
    public static final int feedback_tip = 0x7f100090;
    public static final int finish_after_fail_data = 0x7f100091;
    public static final int finish_after_no_data = 0x7f100092;
    public static final int force_logout = 0x7f100093;
    public static final int form_add = 0x7f100094;
    public static final int form_progress = 0x7f100095;
    public static final int form_select_tip = 0x7f100096;
    public static final int form_upload = 0x7f100097;
    public static final int form_upload_result = 0x7f100098;
    public static final int form_upload_select_error = 0x7f100099;
    public static final int form_upload_wait = 0x7f10009a;
    /**
     * For format_ entries, Context.getString(int, Object...) passes the stored text and arguments
     * to String.format; if that text holds a placeholder with no matching argument, String.format
     * throws MissingFormatArgumentException, so argument counts must match the stored text.
     */
    public static final int format_album_count = 0x7f10009b;
    public static final int format_day = 0x7f10009c;
    public static final int format_deadline = 0x7f10009d;
    public static final int format_his = 0x7f10009e;
    public static final int format_id = 0x7f10009f;
    public static final int format_opera_title = 0x7f1000a0;
    public static final int format_over_price = 0x7f1000a1;
    public static final int format_period_of_validity = 0x7f1000a2;
    public static final int format_version = 0x7f1000a3;
    public static final int free = 0x7f1000a4;
    public static final int function_body = 0x7f1000a5;
    public static final int function_download = 0x7f1000a6;
    public static final int function_form = 0x7f1000a7;
    public static final int function_no_open = 0x7f1000a8;
    public static final int function_normal = 0x7f1000a9;
    /**
     * Mixed-case names such as getData_no are legal Java identifiers and must be matched exactly,
     * case included, by callers; value 0x7f1000aa, index 170.
     */
    public static final int getData_no = 0x7f1000aa;
    public static final int get_coupon = 0x7f1000ab;
    public static final int get_coupon_succeed = 0x7f1000ac;
    public static final int get_data_fail = 0x7f1000ad;
    public static final int get_play_data_fail = 0x7f1000ae;
    public static final int get_vip = 0x7f1000af;
    public static final int guess_you_like = 0x7f1000b0;
    public static final int guess_you_like_title = 0x7f1000b1;
    public static final int guess_you_search = 0x7f1000b2;
    public static final int has_new = 0x7f1000b3;
    public static final int hello_world = 0x7f1000b4;
    public static final int helper_2 = 0x7f1000b5;
    public static final int helper_3 = 0x7f1000b6;
    public static final int hide = 0x7f1000b7;
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f1000b8;
    public static final int hind_search = 0x7f1000b9;
    public static final int hint_vip_sales = 0x7f1000ba;
    public static final int history = 0x7f1000bb;
    public static final int history_lyh01004 = 0x7f1000bc;
    public static final int history_lyh01020 = 0x7f1000bd;
    public static final int history_name = 0x7f1000be;
    public static final int history_name_2 = 0x7f1000bf;
    public static final int history_play = 0x7f1000c0;
    public static final int home = 0x7f1000c1;
    public static final int home_local_recommend = 0x7f1000c2;
    public static final int home_local_recommend_subtitle = 0x7f1000c3;
    public static final int home_local_red = 0x7f1000c4;
    public static final int home_local_red_subtitle = 0x7f1000c5;
    public static final int home_scheme_title = 0x7f1000c6;
    public static final int home_story_title = 0x7f1000c7;
    public static final int home_theme = 0x7f1000c8;
    public static final int home_theme_subtitle = 0x7f1000c9;
    public static final int home_tip = 0x7f1000ca;
    public static final int hot_search = 0x7f1000cb;
    /**
     * The http_exception_ group covers nine entries, 0xcc to 0xd4, followed by three more http_
     * entries up to 0xd7; each is only an int ID, and turning it into text needs a getString call
     * on a Context.
     */
    public static final int http_exception_connect_timeout = 0x7f1000cc;
    public static final int http_exception_download_error = 0x7f1000cd;
    public static final int http_exception_host = 0x7f1000ce;
    public static final int http_exception_network = 0x7f1000cf;
    public static final int http_exception_parse_error = 0x7f1000d0;
    public static final int http_exception_read_timeout = 0x7f1000d1;
    public static final int http_exception_unknow_error = 0x7f1000d2;
    public static final int http_exception_url = 0x7f1000d3;
    public static final int http_exception_write = 0x7f1000d4;
    public static final int http_server_data_format_error = 0x7f1000d5;
    public static final int http_server_error = 0x7f1000d6;
    public static final int http_unknow_error = 0x7f1000d7;
    /**
     * Spelled input_first_lettter and referenced that way; value 0x7f1000d8, index 216.
     */
    public static final int input_first_lettter = 0x7f1000d8;
    public static final int is_first = 0x7f1000d9;
    public static final int is_last = 0x7f1000da;
    public static final int is_play_now = 0x7f1000db;
    public static final int is_vip = 0x7f1000dc;
    /**
     * The field name key_ ends in an underscore and callers must write it that way; its value is
     * 0x7f1000dd, index 221.
     */
    public static final int key_ = 0x7f1000dd;
    public static final int key_back = 0x7f1000de;
    public static final int key_ok = 0x7f1000df;
    public static final int keyboard_number_35 = 0x7f1000e0;
    /**
     * The nine library_ entries, 0xe1 to 0xe9, share one numbering sequence with every other
     * string here, so their values give no sign of which group they belong to.
     */
    public static final int library_roundedimageview_author = 0x7f1000e1;
    public static final int library_roundedimageview_authorWebsite = 0x7f1000e2;
    public static final int library_roundedimageview_isOpenSource = 0x7f1000e3;
    public static final int library_roundedimageview_libraryDescription = 0x7f1000e4;
    public static final int library_roundedimageview_libraryName = 0x7f1000e5;
    public static final int library_roundedimageview_libraryVersion = 0x7f1000e6;
    public static final int library_roundedimageview_libraryWebsite = 0x7f1000e7;
    public static final int library_roundedimageview_licenseId = 0x7f1000e8;
    public static final int library_roundedimageview_repositoryLink = 0x7f1000e9;
    public static final int local_famous = 0x7f1000ea;
    public static final int local_recommend = 0x7f1000eb;
    public static final int local_red_opera = 0x7f1000ec;
    public static final int login_hint = 0x7f1000ed;
    public static final int logout_tip = 0x7f1000ee;
    public static final int lyh_act_aboutus = 0x7f1000ef;
    public static final int lyhmj2001 = 0x7f1000f0;
    public static final int lyhmj_name = 0x7f1000f1;
    public static final int model_normal = 0x7f1000f2;
    public static final int model_old = 0x7f1000f3;
    public static final int more_content = 0x7f1000f4;
    public static final int more_free_opera = 0x7f1000f5;
    public static final int more_scheme = 0x7f1000f6;
    public static final int more_sect = 0x7f1000f7;
    public static final int more_wonderful = 0x7f1000f8;
    public static final int mtrl_chip_close_icon_content_description = 0x7f1000f9;
    public static final int my = 0x7f1000fa;
    public static final int my_collection = 0x7f1000fb;
    public static final int my_coupon = 0x7f1000fc;
    public static final int my_order = 0x7f1000fd;
    public static final int my_sect = 0x7f1000fe;
    /**
     * mylogin_lyh01019 ends the two-digit indices at 0xff = 255; the next line shows the carry,
     * 0x7f1000ff + 1 = 0x7f100100, which stays inside the 16-bit entry field and leaves the type
     * byte 0x10 unchanged.
     */
    public static final int mylogin_lyh01019 = 0x7f1000ff;
    public static final int mylogin_name = 0x7f100100;
    public static final int network_error = 0x7f100101;
    public static final int new_album = 0x7f100102;
    public static final int new_opera = 0x7f100103;
    public static final int new_opera_title = 0x7f100104;
    public static final int new_recommend = 0x7f100105;
    public static final int new_recommend2 = 0x7f100106;
    public static final int no_collect = 0x7f100107;
    public static final int no_his = 0x7f100108;
    public static final int no_network_tip = 0x7f100109;
    public static final int no_radio_record = 0x7f10010a;
    public static final int no_tag = 0x7f10010b;
    public static final int no_threshold = 0x7f10010c;
    public static final int no_video_record = 0x7f10010d;
    public static final int now_no_his = 0x7f10010e;
    public static final int now_playing = 0x7f10010f;
    public static final int ok_open_detailed_focus = 0x7f100110;
    public static final int ok_open_detailed_normal = 0x7f100111;
    public static final int old_collect_desc = 0x7f100112;
    public static final int old_famous_desc = 0x7f100113;
    public static final int old_his_desc = 0x7f100114;
    public static final int open_detailed = 0x7f100115;
    public static final int open_hind_focus = 0x7f100116;
    public static final int open_hind_normal = 0x7f100117;
    public static final int open_member = 0x7f100118;
    public static final int open_now = 0x7f100119;
    public static final int open_pay_skip_ad = 0x7f10011a;
    public static final int open_vip = 0x7f10011b;
    public static final int opera = 0x7f10011c;
    public static final int opera_home_title_1 = 0x7f10011d;
    public static final int opera_home_title_2 = 0x7f10011e;
    public static final int opera_type = 0x7f10011f;
    public static final int other_album = 0x7f100120;
    public static final int other_user_watch = 0x7f100121;
    public static final int pageid_home_exit = 0x7f100122;
    public static final int password_toggle_content_description = 0x7f100123;
    public static final int path_password_eye = 0x7f100124;
    public static final int path_password_eye_mask_strike_through = 0x7f100125;
    public static final int path_password_eye_mask_visible = 0x7f100126;
    public static final int path_password_strike_through = 0x7f100127;
    public static final int pay_ali = 0x7f100128;
    public static final int pay_error = 0x7f100129;
    public static final int pay_failure = 0x7f10012a;
    public static final int pay_price = 0x7f10012b;
    public static final int pay_success = 0x7f10012c;
    public static final int pay_wechat = 0x7f10012d;
    public static final int people_sect = 0x7f10012e;
    public static final int personal_his = 0x7f10012f;
    public static final int play = 0x7f100130;
    /**
     * play_charge_tip1 and play_charge_tip1_res, 0x131 and 0x132, are adjacent but independent
     * IDs; resolving one never returns the other's text.
     */
    public static final int play_charge_tip1 = 0x7f100131;
    public static final int play_charge_tip1_res = 0x7f100132;
    public static final int play_charge_tip2 = 0x7f100133;
    public static final int play_charge_tip2_res = 0x7f100134;
    public static final int play_immediately = 0x7f100135;
    public static final int play_more = 0x7f100136;
    public static final int play_next_because_no_url = 0x7f100137;
    public static final int play_next_because_play_error = 0x7f100138;
    public static final int play_tip = 0x7f100139;
    public static final int playing = 0x7f10013a;
    public static final int please_open_vip = 0x7f10013b;
    public static final int press = 0x7f10013c;
    public static final int private_protocol = 0x7f10013d;
    public static final int productFlavors_xiaomi = 0x7f10013e;
    public static final int protocol = 0x7f10013f;
    /**
     * qbxq at 0x140 and qbxq_name at 0x141 are separate IDs; the shared prefix links them in
     * neither value nor lookup.
     */
    public static final int qbxq = 0x7f100140;
    public static final int qbxq_name = 0x7f100141;
    public static final int question = 0x7f100142;
    public static final int radio_no_album = 0x7f100143;
    public static final int radio_no_sect = 0x7f100144;
    public static final int re_see = 0x7f100145;
    public static final int recommend_for_you = 0x7f100146;
    public static final int save = 0x7f100147;
    public static final int save_page = 0x7f100148;
    public static final int search = 0x7f100149;
    public static final int search_menu_title = 0x7f10014a;
    public static final int search_result_hint = 0x7f10014b;
    public static final int sect_edit = 0x7f10014c;
    public static final int sect_title = 0x7f10014d;
    public static final int select_model = 0x7f10014e;
    public static final int select_normal_model = 0x7f10014f;
    public static final int select_old_model = 0x7f100150;
    public static final int set_network = 0x7f100151;
    public static final int setting = 0x7f100152;
    public static final int setting_continue_type = 0x7f100153;
    public static final int setting_lyh01006 = 0x7f100154;
    public static final int setting_name = 0x7f100155;
    public static final int settings = 0x7f100156;
    public static final int short_video = 0x7f100157;
    public static final int show_load = 0x7f100158;
    public static final int skip = 0x7f100159;
    public static final int skip_ad = 0x7f10015a;
    public static final int status_bar_notification_info_overflow = 0x7f10015b;
    public static final int swatch_1_player = 0x7f10015c;
    public static final int swatch_2_player = 0x7f10015d;
    /**
     * Index 0x15e = 350, decimal value 2131755358, that is 2131755008 + 350.
     */
    public static final int symbol_100 = 0x7f10015e;
    public static final int text_delete_one_by_menu_key = 0x7f10015f;
    public static final int text_have_no_collect = 0x7f100160;
    public static final int text_have_no_collect_radio = 0x7f100161;
    public static final int text_sync_collect_data_after_login = 0x7f100162;
    public static final int tip = 0x7f100163;
    public static final int tip_to_play = 0x7f100164;
    public static final int title_activity_into = 0x7f100165;
    public static final int to_opera_list = 0x7f100166;
    public static final int to_see = 0x7f100167;
    public static final int total_count = 0x7f100168;
    public static final int tv_more = 0x7f100169;
    public static final int un_know_id = 0x7f10016a;
    public static final int un_login = 0x7f10016b;
    public static final int un_open_vip = 0x7f10016c;
    public static final int use_now = 0x7f10016d;
    public static final int user_non_vip_tip = 0x7f10016e;
    public static final int user_protocol = 0x7f10016f;
    public static final int user_vip_tip = 0x7f100170;
    public static final int video_sk_rd = 0x7f100171;
    public static final int video_source_no = 0x7f100172;
    public static final int video_switch_hd = 0x7f100173;
    public static final int video_switch_sd = 0x7f100174;
    public static final int video_switch_sk = 0x7f100175;
    public static final int vip_date = 0x7f100176;
    /**
     * Index 0x177 = 375; like every value here it stays a positive Java int because the top byte
     * 0x7f is below 0x80, so comparing or sorting IDs behaves as for ordinary positive numbers.
     */
    public static final int wait_dialog_title = 0x7f100177;
    public static final int watch_continue = 0x7f100178;
    public static final int watch_history = 0x7f100179;
    public static final int watch_history2 = 0x7f10017a;
    public static final int we_chat_custom = 0x7f10017b;
    public static final int wel_permission_failed = 0x7f10017c;
    public static final int will_play = 0x7f10017d;
    public static final int wonderful_recommend = 0x7f10017e;
    public static final int xs_subtitle1 = 0x7f10017f;
    public static final int xs_subtitle2 = 0x7f100180;
    public static final int xs_subtitle3 = 0x7f100181;
    public static final int xs_subtitle4 = 0x7f100182;
    public static final int xs_title1 = 0x7f100183;
    public static final int xs_title2 = 0x7f100184;
    public static final int xs_title3 = 0x7f100185;
    public static final int xs_title4 = 0x7f100186;
    /**
     * Each ID here can be passed to Context.getString, which throws Resources.NotFoundException if
     * the packaged resources bind no string to that ID.
     */
    public static final int you_has_watch_tv_for_one_hour = 0x7f100187;
    /**
     * Last entry, index 0x188 = 392, so the class holds 393 IDs from 0x7f100000 to 0x7f100188,
     * well within the 65,536 indices a 16-bit entry field allows.
     */
    public static final int you_has_watch_tv_for_three_hour = 0x7f100188;

    /**
     * The private constructor stops instantiation; the class exists only for its static constants.
     */
    private R$string() {
    }
}
