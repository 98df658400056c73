/*
 * Maps each string resource of this Android module to a fixed int id, so code can refer to a
 * string by a named constant instead of a literal number. Every member is a static final int with
 * a constant initializer, which Java copies into each class that reads it, so a changed value only
 * reaches callers after they are recompiled. Values rise strictly in declaration order from
 * 2131755008 to 2131755400, and no two fields share a value, so any of them can serve as a
 * distinct switch case label.
 */
package com.brivetor.lib_common;

/**
 * Final and without a public constructor, so it can neither be subclassed nor instantiated; it
 * carries no instance state and is used only through its static fields, for example
 * R$string.cancel, which every caller naming it compiles to the value 2131755075.
 */
public final class R$string {
    /**
     * Start of the first unbroken run: each following field is exactly one higher, up to the first
     * skip at ad, so within that run a value is 2131755008 plus the field's position. Worked
     * example: abc_toolbar_collapse_description is the thirty-ninth field, position 38, giving
     * 2131755008 + 38 = 2131755046, which matches its initializer.
     */
    public static final int abc_action_bar_home_description = 2131755008;
    public static final int abc_action_bar_up_description = 2131755009;
    public static final int abc_action_menu_overflow_description = 2131755010;
    public static final int abc_action_mode_done = 2131755011;
    public static final int abc_activity_chooser_view_see_all = 2131755012;
    public static final int abc_activitychooserview_choose_application = 2131755013;
    public static final int abc_capital_off = 2131755014;
    public static final int abc_capital_on = 2131755015;
    public static final int abc_font_family_body_1_material = 2131755016;
    public static final int abc_font_family_body_2_material = 2131755017;
    public static final int abc_font_family_button_material = 2131755018;
    public static final int abc_font_family_caption_material = 2131755019;
    public static final int abc_font_family_display_1_material = 2131755020;
    public static final int abc_font_family_display_2_material = 2131755021;
    public static final int abc_font_family_display_3_material = 2131755022;
    public static final int abc_font_family_display_4_material = 2131755023;
    public static final int abc_font_family_headline_material = 2131755024;
    public static final int abc_font_family_menu_material = 2131755025;
    public static final int abc_font_family_subhead_material = 2131755026;
    public static final int abc_font_family_title_material = 2131755027;
    public static final int abc_menu_alt_shortcut_label = 2131755028;
    public static final int abc_menu_ctrl_shortcut_label = 2131755029;
    public static final int abc_menu_delete_shortcut_label = 2131755030;
    public static final int abc_menu_enter_shortcut_label = 2131755031;
    public static final int abc_menu_function_shortcut_label = 2131755032;
    public static final int abc_menu_meta_shortcut_label = 2131755033;
    public static final int abc_menu_shift_shortcut_label = 2131755034;
    public static final int abc_menu_space_shortcut_label = 2131755035;
    public static final int abc_menu_sym_shortcut_label = 2131755036;
    public static final int abc_prepend_shortcut_label = 2131755037;
    public static final int abc_search_hint = 2131755038;
    public static final int abc_searchview_description_clear = 2131755039;
    public static final int abc_searchview_description_query = 2131755040;
    public static final int abc_searchview_description_search = 2131755041;
    public static final int abc_searchview_description_submit = 2131755042;
    public static final int abc_searchview_description_voice = 2131755043;
    public static final int abc_shareactionprovider_share_with = 2131755044;
    public static final int abc_shareactionprovider_share_with_application = 2131755045;
    public static final int abc_toolbar_collapse_description = 2131755046;
    /**
     * Value order does not follow name order here: about_prisazo_henan holds 2131755047, while
     * about_henan, which sorts before it by name, holds the larger 2131755048. Code that assumes
     * the ids are in alphabetical order of their names, such as a binary search by name over
     * sorted ids, would go wrong at this pair.
     */
    public static final int about_prisazo_henan = 2131755047;
    public static final int about_henan = 2131755048;
    /**
     * First skip in the sequence: ad is 2131755050, not 2131755049, and no field here holds
     * 2131755049. Adding one to about_henan therefore gives a value with no constant in this
     * class, so ids must be taken from the named fields rather than computed from their
     * neighbours.
     */
    public static final int ad = 2131755050;
    public static final int agree = 2131755051;
    public static final int agree_protocol_tip = 2131755052;
    public static final int agree_user_protocol = 2131755053;
    public static final int album_details_cafe = 2131755054;
    public static final int all_album_amount = 2131755055;
    public static final int app_name = 2131755056;
    public static final int appbar_scrolling_view_behavior = 2131755057;
    public static final int artist_cafe = 2131755058;
    public static final int back_close_ad = 2131755059;
    public static final int back_tips = 2131755060;
    public static final int back_to_home = 2131755061;
    public static final int back_to_top = 2131755062;
    public static final int back_to_top_tips = 2131755063;
    public static final int back_top = 2131755064;
    public static final int body_copy_failure = 2131755065;
    public static final int body_copy_path = 2131755066;
    public static final int body_copy_successful = 2131755067;
    public static final int body_select = 2131755068;
    public static final int body_status_un_select = 2131755069;
    public static final int body_status_un_upload = 2131755070;
    public static final int body_status_upload_succeed = 2131755071;
    public static final int body_upload = 2131755072;
    public static final int body_upload_select_error = 2131755073;
    public static final int bottom_sheet_behavior = 2131755074;
    public static final int cancel = 2131755075;
    public static final int cdkey = 2131755076;
    public static final int cdkey_hint = 2131755077;
    public static final int cdkey_sub_title_1 = 2131755078;
    public static final int cdkey_sub_title_2 = 2131755079;
    public static final int cdkey_tips = 2131755080;
    public static final int cdkey_title = 2131755081;
    public static final int character_counter_content_description = 2131755082;
    public static final int character_counter_pattern = 2131755083;
    public static final int check_detail = 2131755084;
    public static final int check_more_opera = 2131755085;
    public static final int clear = 2131755086;
    public static final int clear_collect = 2131755087;
    public static final int clear_history = 2131755088;
    public static final int click_full_screen = 2131755089;
    public static final int click_hide = 2131755090;
    public static final int click_logout = 2131755091;
    public static final int click_more = 2131755092;
    public static final int collection = 2131755093;
    /**
     * comfirm and confirm, two fields further on, are separate constants, 2131755094 and
     * 2131755096; swapping one name for the other in a caller points it at a different resource
     * even though the names differ by one letter.
     */
    public static final int comfirm = 2131755094;
    public static final int coming_soon = 2131755095;
    public static final int confirm = 2131755096;
    public static final int confirm_exit = 2131755097;
    public static final int confirm_think = 2131755098;
    public static final int confirm_vip = 2131755099;
    public static final int consider = 2131755100;
    public static final int continue_govip = 2131755101;
    public static final int continue_loader = 2131755102;
    public static final int continue_look = 2131755103;
    public static final int continue_title = 2131755104;
    public static final int conversion_success = 2131755105;
    public static final int coupon = 2131755106;
    public static final int coupon_expired = 2131755107;
    public static final int coupon_tips = 2131755108;
    public static final int coupon_unuse = 2131755109;
    public static final int coupon_use = 2131755110;
    public static final int coupon_use_explain = 2131755111;
    public static final int default_no_vip_tips = 2131755112;
    public static final int define_roundedimageview = 2131755113;
    public static final int delete = 2131755114;
    public static final int delete_all = 2131755115;
    public static final int dialog_tag_add_collect = 2131755116;
    public static final int dialog_tag_del_collect = 2131755117;
    public static final int dialog_tag_model_random = 2131755118;
    public static final int dialog_tag_model_sequence = 2131755119;
    public static final int dialog_tag_model_single = 2131755120;
    public static final int dialog_tag_operate_fail = 2131755121;
    public static final int dialog_tag_play_exit = 2131755122;
    public static final int dialog_tag_play_next = 2131755123;
    public static final int dialog_tag_play_previous = 2131755124;
    public static final int dialog_tag_seek = 2131755125;
    /**
     * The download_ fields form one block of eight ids, 2131755126 through 2131755133, contiguous
     * only by value; nothing in this class groups them, so code that needs several of them should
     * name each constant rather than iterate over the range.
     */
    public static final int download_progress = 2131755126;
    public static final int download_speed = 2131755127;
    public static final int download_start = 2131755128;
    public static final int download_status_cancel = 2131755129;
    public static final int download_status_error = 2131755130;
    public static final int download_status_finish = 2131755131;
    public static final int download_status_start = 2131755132;
    public static final int download_stop = 2131755133;
    public static final int due_soon = 2131755134;
    public static final int empty_activity_code = 2131755135;
    public static final int error_activity_code = 2131755136;
    public static final int every_one_search = 2131755137;
    public static final int everybody_watching = 2131755138;
    public static final int exit = 2131755139;
    public static final int exit_cruel = 2131755140;
    public static final int fab_transformation_scrim_behavior = 2131755141;
    public static final int fab_transformation_sheet_behavior = 2131755142;
    public static final int famous = 2131755143;
    public static final int favorites_lyh01005 = 2131755144;
    public static final int favorites_name = 2131755145;
    public static final int favourite = 2131755146;
    public static final int feedback = 2131755147;
    public static final int feedback_email = 2131755148;
    public static final int feedback_other = 2131755149;
    public static final int feedback_phone = 2131755150;
    public static final int feedback_scan_qrcode = 2131755151;
    public static final int feedback_tip = 2131755152;
    public static final int finish_after_fail_data = 2131755153;
    public static final int finish_after_no_data = 2131755154;
    public static final int force_logout = 2131755155;
    public static final int form_add = 2131755156;
    public static final int form_progress = 2131755157;
    public static final int form_select_tip = 2131755158;
    public static final int form_upload = 2131755159;
    public static final int form_upload_result = 2131755160;
    public static final int form_upload_select_error = 2131755161;
    public static final int form_upload_wait = 2131755162;
    /**
     * Each format_ field is only an int id like every other member here; whatever text or
     * placeholders the resource holds are not part of this class, so changing this list never
     * changes what a formatted string looks like.
     */
    public static final int format_album_count = 2131755163;
    public static final int format_day = 2131755164;
    public static final int format_deadline = 2131755165;
    public static final int format_his = 2131755166;
    public static final int format_id = 2131755167;
    public static final int format_opera_title = 2131755168;
    public static final int format_over_price = 2131755169;
    public static final int format_period_of_validity = 2131755170;
    public static final int format_version = 2131755171;
    public static final int free = 2131755172;
    public static final int function_body = 2131755173;
    public static final int function_download = 2131755174;
    public static final int function_form = 2131755175;
    public static final int function_no_open = 2131755176;
    public static final int function_normal = 2131755177;
    public static final int getData_no = 2131755178;
    public static final int get_coupon = 2131755179;
    public static final int get_coupon_succeed = 2131755180;
    public static final int get_data_fail = 2131755181;
    public static final int get_play_data_fail = 2131755182;
    public static final int get_vip = 2131755183;
    public static final int guess_you_like = 2131755184;
    public static final int guess_you_like_title = 2131755185;
    public static final int guess_you_search = 2131755186;
    public static final int has_new = 2131755187;
    /**
     * Second skip: has_new is 2131755187 and helper_2 is 2131755189, so 2131755188 is held by no
     * field. Positional arithmetic from the first field now falls two short: helper_2 is at
     * position 179, and 2131755008 + 179 = 2131755187, while its real value is 2131755189.
     */
    public static final int helper_2 = 2131755189;
    public static final int helper_3 = 2131755190;
    public static final int hide = 2131755191;
    public static final int hide_bottom_view_on_scroll_behavior = 2131755192;
    public static final int hind_search = 2131755193;
    public static final int hint_vip_sales = 2131755194;
    public static final int history = 2131755195;
    public static final int history_lyh01004 = 2131755196;
    public static final int history_lyh01020 = 2131755197;
    public static final int history_name = 2131755198;
    public static final int history_name_2 = 2131755199;
    public static final int history_play = 2131755200;
    public static final int home = 2131755201;
    public static final int home_local_recommend = 2131755202;
    public static final int home_local_recommend_subtitle = 2131755203;
    public static final int home_local_red = 2131755204;
    public static final int home_local_red_subtitle = 2131755205;
    public static final int home_scheme_title = 2131755206;
    public static final int home_story_title = 2131755207;
    public static final int home_theme = 2131755208;
    public static final int home_theme_subtitle = 2131755209;
    public static final int home_tip = 2131755210;
    public static final int hot_search = 2131755211;
    /**
     * Twelve consecutive ids, 2131755212 to 2131755223, cover the http_exception_, http_server_
     * and http_unknow_error names; http_exception_unknow_error (2131755218) and http_unknow_error
     * (2131755223) are distinct constants, so each caller gets the resource it names and never the
     * other.
     */
    public static final int http_exception_connect_timeout = 2131755212;
    public static final int http_exception_download_error = 2131755213;
    public static final int http_exception_host = 2131755214;
    public static final int http_exception_network = 2131755215;
    public static final int http_exception_parse_error = 2131755216;
    public static final int http_exception_read_timeout = 2131755217;
    public static final int http_exception_unknow_error = 2131755218;
    public static final int http_exception_url = 2131755219;
    public static final int http_exception_write = 2131755220;
    public static final int http_server_data_format_error = 2131755221;
    public static final int http_server_error = 2131755222;
    public static final int http_unknow_error = 2131755223;
    public static final int input_first_lettter = 2131755224;
    public static final int is_first = 2131755225;
    public static final int is_last = 2131755226;
    public static final int is_play_now = 2131755227;
    public static final int is_vip = 2131755228;
    /**
     * key_ is a complete field name ending in an underscore, not a prefix shared with key_back and
     * key_ok; the three hold the separate values 2131755229, 2131755230 and 2131755231.
     */
    public static final int key_ = 2131755229;
    public static final int key_back = 2131755230;
    public static final int key_ok = 2131755231;
    public static final int keyboard_number_35 = 2131755232;
    /**
     * Nine library_roundedimageview_ constants take the contiguous values 2131755233 to
     * 2131755241; in this class they are plain string ids with no other behaviour attached.
     */
    public static final int library_roundedimageview_author = 2131755233;
    public static final int library_roundedimageview_authorWebsite = 2131755234;
    public static final int library_roundedimageview_isOpenSource = 2131755235;
    public static final int library_roundedimageview_libraryDescription = 2131755236;
    public static final int library_roundedimageview_libraryName = 2131755237;
    public static final int library_roundedimageview_libraryVersion = 2131755238;
    public static final int library_roundedimageview_libraryWebsite = 2131755239;
    public static final int library_roundedimageview_licenseId = 2131755240;
    public static final int library_roundedimageview_repositoryLink = 2131755241;
    public static final int local_famous = 2131755242;
    public static final int local_recommend = 2131755243;
    public static final int local_red_opera = 2131755244;
    public static final int login_hint = 2131755245;
    public static final int logout_tip = 2131755246;
    public static final int lyh_act_aboutus = 2131755247;
    public static final int lyhmj2001 = 2131755248;
    public static final int lyhmj_name = 2131755249;
    public static final int model_normal = 2131755250;
    public static final int model_old = 2131755251;
    public static final int more_content = 2131755252;
    public static final int more_free_opera = 2131755253;
    public static final int more_scheme = 2131755254;
    public static final int more_sect = 2131755255;
    public static final int more_wonderful = 2131755256;
    public static final int mtrl_chip_close_icon_content_description = 2131755257;
    public static final int my = 2131755258;
    public static final int my_collection = 2131755259;
    public static final int my_coupon = 2131755260;
    public static final int my_order = 2131755261;
    public static final int my_sect = 2131755262;
    public static final int mylogin_lyh01019 = 2131755263;
    public static final int mylogin_name = 2131755264;
    public static final int network_error = 2131755265;
    public static final int new_album = 2131755266;
    public static final int new_opera = 2131755267;
    public static final int new_opera_title = 2131755268;
    public static final int new_recommend = 2131755269;
    public static final int new_recommend2 = 2131755270;
    public static final int no_collect = 2131755271;
    public static final int no_his = 2131755272;
    public static final int no_network_tip = 2131755273;
    public static final int no_radio_record = 2131755274;
    public static final int no_tag = 2131755275;
    public static final int no_threshold = 2131755276;
    public static final int no_video_record = 2131755277;
    public static final int now_no_his = 2131755278;
    public static final int now_playing = 2131755279;
    public static final int ok_open_detailed_focus = 2131755280;
    public static final int ok_open_detailed_normal = 2131755281;
    public static final int old_collect_desc = 2131755282;
    public static final int old_famous_desc = 2131755283;
    public static final int old_his_desc = 2131755284;
    public static final int open_detailed = 2131755285;
    public static final int open_hind_focus = 2131755286;
    public static final int open_hind_normal = 2131755287;
    public static final int open_member = 2131755288;
    public static final int open_now = 2131755289;
    public static final int open_pay_skip_ad = 2131755290;
    public static final int open_vip = 2131755291;
    public static final int opera = 2131755292;
    public static final int opera_home_title_1 = 2131755293;
    public static final int opera_home_title_2 = 2131755294;
    public static final int opera_type = 2131755295;
    public static final int other_album = 2131755296;
    public static final int other_user_watch = 2131755297;
    public static final int pageid_home_exit = 2131755298;
    public static final int password_toggle_content_description = 2131755299;
    public static final int path_password_eye = 2131755300;
    public static final int path_password_eye_mask_strike_through = 2131755301;
    public static final int path_password_eye_mask_visible = 2131755302;
    public static final int path_password_strike_through = 2131755303;
    /**
     * The six pay_ fields hold 2131755304 to 2131755309 in declaration order; pay_error and
     * pay_failure are separate ids, 2131755305 and 2131755306, so treating them as one would mean
     * picking only one of the two resources.
     */
    public static final int pay_ali = 2131755304;
    public static final int pay_error = 2131755305;
    public static final int pay_failure = 2131755306;
    public static final int pay_price = 2131755307;
    public static final int pay_success = 2131755308;
    public static final int pay_wechat = 2131755309;
    public static final int people_sect = 2131755310;
    public static final int personal_his = 2131755311;
    public static final int play = 2131755312;
    public static final int play_charge_tip1 = 2131755313;
    public static final int play_charge_tip1_res = 2131755314;
    public static final int play_charge_tip2 = 2131755315;
    public static final int play_charge_tip2_res = 2131755316;
    public static final int play_immediately = 2131755317;
    public static final int play_more = 2131755318;
    public static final int play_next_because_no_url = 2131755319;
    public static final int play_next_because_play_error = 2131755320;
    public static final int play_tip = 2131755321;
    public static final int playing = 2131755322;
    public static final int please_open_vip = 2131755323;
    public static final int press = 2131755324;
    public static final int private_protocol = 2131755325;
    public static final int productFlavors_xiaomi = 2131755326;
    public static final int protocol = 2131755327;
    public static final int qbxq = 2131755328;
    public static final int qbxq_name = 2131755329;
    public static final int question = 2131755330;
    public static final int radio_no_album = 2131755331;
    public static final int radio_no_sect = 2131755332;
    public static final int re_see = 2131755333;
    public static final int recommend_for_you = 2131755334;
    public static final int save = 2131755335;
    public static final int save_page = 2131755336;
    public static final int search = 2131755337;
    public static final int search_menu_title = 2131755338;
    public static final int search_result_hint = 2131755339;
    public static final int sect_edit = 2131755340;
    public static final int sect_title = 2131755341;
    public static final int select_model = 2131755342;
    public static final int select_normal_model = 2131755343;
    public static final int select_old_model = 2131755344;
    public static final int set_network = 2131755345;
    /**
     * setting, setting_continue_type, setting_lyh01006, setting_name and settings are five
     * different constants, 2131755346 to 2131755350; a lookup by one of them never yields the
     * resource of another, even where names differ only by a trailing s.
     */
    public static final int setting = 2131755346;
    public static final int setting_continue_type = 2131755347;
    public static final int setting_lyh01006 = 2131755348;
    public static final int setting_name = 2131755349;
    public static final int settings = 2131755350;
    public static final int short_video = 2131755351;
    public static final int show_load = 2131755352;
    public static final int skip = 2131755353;
    public static final int skip_ad = 2131755354;
    public static final int status_bar_notification_info_overflow = 2131755355;
    public static final int swatch_1_player = 2131755356;
    public static final int swatch_2_player = 2131755357;
    public static final int symbol_100 = 2131755358;
    public static final int text_delete_one_by_menu_key = 2131755359;
    public static final int text_have_no_collect = 2131755360;
    public static final int text_have_no_collect_radio = 2131755361;
    public static final int text_sync_collect_data_after_login = 2131755362;
    public static final int tip = 2131755363;
    public static final int tip_to_play = 2131755364;
    /**
     * Third and last skip: tip_to_play is 2131755364 and to_opera_list is 2131755366, leaving
     * 2131755365 without a field; from here to the end of the class every field is exactly one
     * above the one before it.
     */
    public static final int to_opera_list = 2131755366;
    public static final int to_see = 2131755367;
    public static final int total_count = 2131755368;
    public static final int tv_more = 2131755369;
    public static final int un_know_id = 2131755370;
    public static final int un_login = 2131755371;
    public static final int un_open_vip = 2131755372;
    public static final int use_now = 2131755373;
    public static final int user_non_vip_tip = 2131755374;
    public static final int user_protocol = 2131755375;
    public static final int user_vip_tip = 2131755376;
    public static final int video_sk_rd = 2131755377;
    public static final int video_source_no = 2131755378;
    public static final int video_switch_hd = 2131755379;
    public static final int video_switch_sd = 2131755380;
    public static final int video_switch_sk = 2131755381;
    public static final int vip_date = 2131755382;
    public static final int wait_dialog_title = 2131755383;
    public static final int watch_continue = 2131755384;
    /**
     * watch_history and watch_history2 are adjacent but separate ids, 2131755385 and 2131755386;
     * the trailing 2 is part of the name rather than an index, so neither constant can be reached
     * from the other except by naming it.
     */
    public static final int watch_history = 2131755385;
    public static final int watch_history2 = 2131755386;
    public static final int we_chat_custom = 2131755387;
    public static final int wel_permission_failed = 2131755388;
    public static final int will_play = 2131755389;
    public static final int wonderful_recommend = 2131755390;
    /**
     * All four xs_subtitle fields are declared before all four xs_title fields, so a subtitle and
     * the title with the same digit are four apart rather than adjacent: xs_subtitle1 is
     * 2131755391 and xs_title1 is 2131755395, and for the digit 4 the values are 2131755394 and
     * 2131755398.
     */
    public static final int xs_subtitle1 = 2131755391;
    public static final int xs_subtitle2 = 2131755392;
    public static final int xs_subtitle3 = 2131755393;
    public static final int xs_subtitle4 = 2131755394;
    public static final int xs_title1 = 2131755395;
    public static final int xs_title2 = 2131755396;
    public static final int xs_title3 = 2131755397;
    public static final int xs_title4 = 2131755398;
    public static final int you_has_watch_tv_for_one_hour = 2131755399;
    /**
     * Highest value in the class, 2131755400. The span 2131755008 to 2131755400 has 393 values;
     * the 390 fields plus the three skipped values 2131755049, 2131755188 and 2131755365 account
     * for all of them, which gives a quick consistency check after editing this list. Every value
     * stays below Integer.MAX_VALUE, 2147483647, so signed comparison and sorting of these ids
     * give plain numeric order with no wraparound.
     */
    public static final int you_has_watch_tv_for_three_hour = 2131755400;

    /**
     * Private, so no instance can be created outside this class; the class declares no other
     * constructor and no methods, so nothing ever needs an instance and every field is reached
     * statically.
     */
    private R$string() {
    }
}
