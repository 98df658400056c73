/*
 * Assigns each view and resource name used by this module a fixed int identifier, through 914
 * public static final int fields and no methods. Values rise with the field name in ASCII order:
 * every name starting with an uppercase letter comes first, and within a name an underscore sorts
 * after digits and uppercase letters but before lowercase ones. Other code reads these fields
 * directly by class name. Each field is a compile-time constant, so javac copies the number into
 * every class that reads it, and changing a value here reaches a caller only after that caller is
 * recompiled.
 */
package com.brivetor.lib_common;

/**
 * Serves purely as a namespace of constants. It is final, and the private constructor at the end
 * blocks instantiation from outside, so code refers to the fields only as R$id.name and never
 * through an instance or a subclass.
 */
public final class R$id {
    /**
     * Every value in the class lies between 2131296257 (this field) and 2131297196 (wrap_content,
     * the last field). That span holds 940 integers but only 914 fields, so some numbers in it
     * belong to no field here. For example, BallZigZagIndicator is 2131296273 and the next field,
     * Circle, is 2131296275. Never derive an id by adding an offset to another id; always read the
     * named field.
     */
    public static final int BOTTOM_LEFT = 2131296257;
    public static final int BOTTOM_RIGHT = 2131296258;
    /**
     * The indicator names from here to TriangleSkewSpinIndicator are interleaved with the corner
     * and style names only by ASCII order, not by meaning. For example, Circle and
     * CubeTransitionIndicator sit between BallZigZagIndicator and FILL simply because 'C' sorts
     * between 'B' and 'F'.
     */
    public static final int BallBeatIndicator = 2131296259;
    public static final int BallClipRotateIndicator = 2131296260;
    public static final int BallClipRotateMultipleIndicator = 2131296261;
    public static final int BallGridBeatIndicator = 2131296262;
    public static final int BallGridPulseIndicator = 2131296263;
    public static final int BallPulseIndicator = 2131296264;
    public static final int BallPulseRiseIndicator = 2131296265;
    public static final int BallPulseSyncIndicator = 2131296266;
    public static final int BallRotateIndicator = 2131296267;
    public static final int BallScaleIndicator = 2131296268;
    public static final int BallScaleMultipleIndicator = 2131296269;
    public static final int BallScaleRippleIndicator = 2131296270;
    public static final int BallScaleRippleMultipleIndicator = 2131296271;
    public static final int BallTrianglePathIndicator = 2131296272;
    public static final int BallZigZagIndicator = 2131296273;
    /**
     * This field and circle further down are two different fields with different values: Circle is
     * 2131296275 and circle is 2131296417. Java names are case-sensitive, so picking the wrong
     * case compiles without complaint but refers to a different id.
     */
    public static final int Circle = 2131296275;
    public static final int CubeTransitionIndicator = 2131296276;
    /**
     * FILL (2131296277) and the lowercase fill (2131296478) are distinct ids, as are STROKE here
     * and any lowercase stroke-like name. The uppercase forms sort ahead of every lowercase name,
     * which is why they are grouped with the indicator names at the top.
     */
    public static final int FILL = 2131296277;
    public static final int LineScaleIndicator = 2131296279;
    public static final int LineScalePartyIndicator = 2131296280;
    public static final int LineScalePulseOutIndicator = 2131296281;
    public static final int LineScalePulseOutRapidIndicator = 2131296282;
    public static final int LineSpinFadeLoaderIndicator = 2131296283;
    public static final int PacmanIndicator = 2131296285;
    public static final int Rectangle = 2131296286;
    /**
     * STROKE is 2131296288 and SemiCircleSpinIndicator is 2131296290, so 2131296289 is taken by no
     * field here. This is another reason not to treat consecutive names as consecutive numbers.
     */
    public static final int STROKE = 2131296288;
    public static final int SemiCircleSpinIndicator = 2131296290;
    public static final int SquareSpinIndicator = 2131296291;
    /**
     * TOP_LEFT and TOP_RIGHT pair with BOTTOM_LEFT and BOTTOM_RIGHT by name, but their values are
     * not neighbours: BOTTOM_LEFT is 2131296257 and TOP_LEFT is 2131296292. They are also separate
     * from the lowercase top (2131297020) and bottom (2131296370).
     */
    public static final int TOP_LEFT = 2131296292;
    public static final int TOP_RIGHT = 2131296293;
    public static final int TriangleSkewSpinIndicator = 2131296294;
    /**
     * This is the first field whose name starts with a lowercase letter. Its value, 2131296295,
     * directly follows TriangleSkewSpinIndicator (2131296294), the last uppercase name. The jump
     * from 'T' to 'a' in the listing comes from ASCII placing all uppercase letters before
     * lowercase ones.
     */
    public static final int accessibility_action_clickable_span = 2131296295;
    /**
     * The 32 numbered custom-action fields, 0 through 31, follow string order, not numeric order.
     * Trace: _1 is 2131296297, then _10 is 2131296298 through _19 at 2131296307, and only then _2
     * at 2131296308. So the id of action n is not base plus n. Code that needs the id for a given
     * index must map each index to its named field explicitly.
     */
    public static final int accessibility_custom_action_0 = 2131296296;
    public static final int accessibility_custom_action_1 = 2131296297;
    public static final int accessibility_custom_action_10 = 2131296298;
    public static final int accessibility_custom_action_11 = 2131296299;
    public static final int accessibility_custom_action_12 = 2131296300;
    public static final int accessibility_custom_action_13 = 2131296301;
    public static final int accessibility_custom_action_14 = 2131296302;
    public static final int accessibility_custom_action_15 = 2131296303;
    public static final int accessibility_custom_action_16 = 2131296304;
    public static final int accessibility_custom_action_17 = 2131296305;
    public static final int accessibility_custom_action_18 = 2131296306;
    public static final int accessibility_custom_action_19 = 2131296307;
    /**
     * The _2 entry lands after _19 because the character '2' sorts after '1'. The same rule puts
     * _20 through _29 right after it, and _3 only after those.
     */
    public static final int accessibility_custom_action_2 = 2131296308;
    public static final int accessibility_custom_action_20 = 2131296309;
    public static final int accessibility_custom_action_21 = 2131296310;
    public static final int accessibility_custom_action_22 = 2131296311;
    public static final int accessibility_custom_action_23 = 2131296312;
    public static final int accessibility_custom_action_24 = 2131296313;
    public static final int accessibility_custom_action_25 = 2131296314;
    public static final int accessibility_custom_action_26 = 2131296315;
    public static final int accessibility_custom_action_27 = 2131296316;
    public static final int accessibility_custom_action_28 = 2131296317;
    public static final int accessibility_custom_action_29 = 2131296318;
    public static final int accessibility_custom_action_3 = 2131296319;
    public static final int accessibility_custom_action_30 = 2131296320;
    public static final int accessibility_custom_action_31 = 2131296321;
    public static final int accessibility_custom_action_4 = 2131296322;
    public static final int accessibility_custom_action_5 = 2131296323;
    public static final int accessibility_custom_action_6 = 2131296324;
    public static final int accessibility_custom_action_7 = 2131296325;
    public static final int accessibility_custom_action_8 = 2131296326;
    public static final int accessibility_custom_action_9 = 2131296327;
    /**
     * action0 (2131296328) sorts before action_bar (2131296329) because the digit '0' has a lower
     * code than the underscore. The same rule places button1 before button_exit, and history_clear
     * before history_clear0.
     */
    public static final int action0 = 2131296328;
    public static final int action_bar = 2131296329;
    public static final int action_bar_activity_content = 2131296330;
    public static final int action_bar_container = 2131296331;
    public static final int action_bar_root = 2131296332;
    public static final int action_bar_spinner = 2131296333;
    public static final int action_bar_subtitle = 2131296334;
    public static final int action_bar_title = 2131296335;
    public static final int action_container = 2131296336;
    public static final int action_context_bar = 2131296337;
    public static final int action_divider = 2131296338;
    public static final int action_image = 2131296339;
    public static final int action_menu_divider = 2131296340;
    public static final int action_menu_presenter = 2131296341;
    public static final int action_mode_bar = 2131296342;
    public static final int action_mode_bar_stub = 2131296343;
    public static final int action_mode_close_button = 2131296344;
    public static final int action_text = 2131296346;
    public static final int actions = 2131296347;
    public static final int activity_chooser_view_content = 2131296348;
    /**
     * Short option-like names such as add, always, async, auto and blocking are plain ids, not bit
     * flags. Combining them does not keep both: async is 2131296362 and auto is 2131296363, and
     * 2131296362 | 2131296363 equals 2131296363, which is auto alone. Keep them as separate values
     * and compare with ==.
     */
    public static final int add = 2131296349;
    public static final int album_image_Url = 2131296350;
    public static final int album_page_recycler_view = 2131296351;
    public static final int album_video_recycler_view = 2131296352;
    public static final int alertTitle = 2131296353;
    public static final int always = 2131296355;
    public static final int appbar_layout = 2131296356;
    public static final int artist_count_tv = 2131296357;
    public static final int artist_head = 2131296358;
    public static final int artist_head_iv = 2131296359;
    public static final int artist_intro_tv = 2131296360;
    public static final int artist_name_tv = 2131296361;
    /**
     * async and auto are adjacent numbers only because no other name sorts between them. Adding a
     * name such as "at" would fall between them in ASCII order, so their difference of 1 is not a
     * rule to build on.
     */
    public static final int async = 2131296362;
    public static final int auto = 2131296363;
    public static final int background_imagein = 2131296364;
    public static final int background_imageout = 2131296365;
    public static final int banner_view = 2131296366;
    public static final int beginning = 2131296368;
    public static final int blocking = 2131296369;
    public static final int bottom = 2131296370;
    public static final int browse_headers_root = 2131296371;
    public static final int browse_title_group = 2131296372;
    /**
     * bt, bt_2 through bt_6 and then bt_cancel and the other bt_ names all sort ahead of
     * btn_about. The underscore (95) has a lower code than 'n' (110), so every bt_ name comes
     * before every btn name.
     */
    public static final int bt = 2131296373;
    public static final int bt_2 = 2131296374;
    public static final int bt_3 = 2131296375;
    public static final int bt_4 = 2131296376;
    public static final int bt_5 = 2131296377;
    public static final int bt_6 = 2131296378;
    public static final int bt_cancel = 2131296379;
    public static final int bt_clear_26 = 2131296380;
    public static final int bt_continue = 2131296381;
    public static final int bt_del_all = 2131296382;
    public static final int bt_leave = 2131296383;
    public static final int bt_new_del_26 = 2131296384;
    public static final int bt_rlt = 2131296385;
    public static final int bt_sure = 2131296386;
    public static final int bt_update_false = 2131296387;
    public static final int bt_update_true = 2131296388;
    public static final int btn_about = 2131296389;
    public static final int btn_clear_his = 2131296390;
    public static final int btn_collect = 2131296391;
    public static final int btn_feedback = 2131296392;
    public static final int btn_left = 2131296393;
    public static final int btn_negative_custom_dialog = 2131296394;
    public static final int btn_pay = 2131296395;
    public static final int btn_payP = 2131296396;
    public static final int btn_positive_custom_dialog = 2131296397;
    public static final int btn_problem = 2131296398;
    public static final int btn_right = 2131296399;
    public static final int btn_send = 2131296400;
    public static final int btn_switch_player = 2131296401;
    /**
     * button1 (2131296402) comes before buttonPanel (2131296403) and button_exit (2131296404). The
     * digit sorts before the uppercase 'P', and 'P' sorts before the underscore.
     */
    public static final int button1 = 2131296402;
    public static final int buttonPanel = 2131296403;
    public static final int button_exit = 2131296404;
    public static final int button_see = 2131296405;
    public static final int bvp_viewpager = 2131296406;
    public static final int cancel_action = 2131296407;
    public static final int cardView = 2131296408;
    public static final int cb_user_protocol = 2131296409;
    public static final int center = 2131296410;
    public static final int cfi_center = 2131296413;
    public static final int checkbox = 2131296415;
    public static final int chronometer = 2131296416;
    /**
     * Lowercase circle is 2131296417, while the capitalised Circle near the top is 2131296275.
     * Both exist at once, so a search-and-replace that changes case on one name would silently
     * retarget the other.
     */
    public static final int circle = 2131296417;
    public static final int cl_album_details = 2131296418;
    public static final int cl_artist = 2131296419;
    public static final int cl_artist_cafe = 2131296420;
    public static final int cl_content = 2131296421;
    public static final int cl_main = 2131296422;
    public static final int cl_no_data = 2131296423;
    public static final int cl_recommend = 2131296424;
    public static final int cl_top = 2131296425;
    public static final int cl_ui_bottom = 2131296426;
    public static final int cl_video_opera_tips = 2131296427;
    public static final int clamp = 2131296428;
    /**
     * collapseActionView (2131296431) directly follows clamp (2131296428), leaving 2131296429 and
     * 2131296430 without a field here. Within lowercase names, an uppercase letter inside a name
     * still sorts before the underscore and lowercase letters. That is why collapseActionView
     * precedes container and content.
     */
    public static final int collapseActionView = 2131296431;
    public static final int container = 2131296432;
    public static final int content = 2131296433;
    public static final int contentPanel = 2131296434;
    public static final int content_rl = 2131296435;
    public static final int coordinator = 2131296436;
    public static final int custom = 2131296437;
    public static final int customPanel = 2131296438;
    public static final int cv_coupon = 2131296439;
    public static final int cv_coupon_type = 2131296440;
    public static final int cv_explain = 2131296441;
    public static final int cv_image = 2131296442;
    public static final int cv_video = 2131296443;
    public static final int data = 2131296444;
    public static final int decor_content_parent = 2131296445;
    public static final int default_activity_button = 2131296446;
    public static final int design_bottom_sheet = 2131296447;
    public static final int design_menu_item_action_area = 2131296448;
    public static final int design_menu_item_action_area_stub = 2131296449;
    public static final int design_menu_item_text = 2131296450;
    public static final int design_navigation_view = 2131296451;
    /**
     * Mixed-case names such as dhg_artist_GridView and dvGridView_local_red keep their capitals.
     * Refer to them exactly as written, since a differently cased spelling names no field and
     * fails to compile.
     */
    public static final int dhg_artist_GridView = 2131296452;
    public static final int dialog_button = 2131296453;
    public static final int dialog_negative_tv = 2131296454;
    public static final int dialog_positive_tv = 2131296455;
    public static final int dialog_title_tv = 2131296456;
    public static final int disableHome = 2131296459;
    public static final int disk_view = 2131296460;
    public static final int dvGridView_local_red = 2131296461;
    public static final int dvGridView_recommend = 2131296462;
    public static final int dvg_list = 2131296463;
    public static final int edit_query = 2131296464;
    /**
     * end (2131296465) is followed by end_padder (2131296466), and et_app_id is 2131296469, so two
     * numbers between them belong to no field here. The order of the fields stays strictly
     * increasing regardless of such gaps.
     */
    public static final int end = 2131296465;
    public static final int end_padder = 2131296466;
    public static final int et_app_id = 2131296469;
    public static final int et_campaign_id = 2131296470;
    public static final int et_cdkey = 2131296471;
    public static final int et_content_id = 2131296472;
    public static final int et_price = 2131296473;
    public static final int et_product_id = 2131296474;
    public static final int expand_activities_button = 2131296476;
    public static final int expanded_menu = 2131296477;
    /**
     * fill (2131296478) and filled (2131296481) are both lowercase but differ by three, because
     * other numbers between them are taken by no field in this class. fill is also unrelated to
     * the uppercase FILL (2131296277).
     */
    public static final int fill = 2131296478;
    public static final int filled = 2131296481;
    public static final int fixed = 2131296482;
    public static final int fl_ad = 2131296483;
    public static final int fl_container = 2131296484;
    public static final int fl_disk = 2131296485;
    public static final int fl_icon = 2131296486;
    public static final int fl_imageView = 2131296487;
    public static final int fl_main = 2131296488;
    public static final int fl_play_list = 2131296489;
    public static final int fl_radio_bar = 2131296490;
    public static final int fl_small_video = 2131296491;
    public static final int fl_tag_name = 2131296492;
    public static final int fl_video = 2131296493;
    public static final int fl_vip = 2131296494;
    public static final int footer_end_viewStub = 2131296495;
    public static final int footer_error_viewStub = 2131296496;
    public static final int footer_loading_tv = 2131296497;
    public static final int footer_loading_viewStub = 2131296498;
    public static final int forever = 2131296499;
    /**
     * Names with the same prefix but different roles, such as fr_new_main_container, fragment and
     * frame_container, are ordered purely by characters. fr_ comes before fragment because '_'
     * sorts before 'a'.
     */
    public static final int fr_new_main_container = 2131296500;
    public static final int fragment = 2131296501;
    public static final int frame_container = 2131296502;
    public static final int frame_layout_left = 2131296503;
    public static final int frame_layout_right = 2131296504;
    public static final int gf_collect = 2131296505;
    public static final int gf_item = 2131296506;
    public static final int gf_item0 = 2131296507;
    public static final int gf_item1 = 2131296508;
    public static final int gf_item2 = 2131296509;
    public static final int gf_item3 = 2131296510;
    public static final int gf_login = 2131296511;
    /**
     * gfl_1 sorts before gfl_container because the digit '1' sorts before 'c'. The numbered and
     * named gfl_ fields are otherwise unrelated apart from their shared prefix.
     */
    public static final int gfl_1 = 2131296512;
    public static final int gfl_container = 2131296513;
    public static final int gfl_mv = 2131296514;
    public static final int gfl_right_bottom = 2131296515;
    public static final int gfl_right_top = 2131296516;
    public static final int gfl_video = 2131296517;
    public static final int ghost_view = 2131296518;
    public static final int glide_custom_view_target_tag = 2131296519;
    public static final int gone = 2131296520;
    public static final int group_divider = 2131296521;
    public static final int guidance_breadcrumb = 2131296523;
    public static final int guidance_icon = 2131296524;
    public static final int guidance_title = 2131296525;
    public static final int guideline = 2131296526;
    public static final int guideline2 = 2131296527;
    public static final int guideline4 = 2131296528;
    public static final int gy_list = 2131296529;
    public static final int his_layout = 2131296530;
    public static final int his_rec_view = 2131296531;
    public static final int his_scroll_view = 2131296532;
    public static final int his_tip_rl = 2131296533;
    public static final int his_title = 2131296534;
    /**
     * history_clear (2131296535) and history_clear0 (2131296536) are two separate ids. The shorter
     * name is a prefix of the longer, and a prefix always sorts first.
     */
    public static final int history_clear = 2131296535;
    public static final int history_clear0 = 2131296536;
    /**
     * home (2131296537), homeAsUp (2131296538) and home_header_ll (2131296539) show the three-way
     * rule in one place. The bare prefix comes first, then the uppercase continuation, then the
     * underscore continuation.
     */
    public static final int home = 2131296537;
    public static final int homeAsUp = 2131296538;
    public static final int home_header_ll = 2131296539;
    public static final int home_setting_tv = 2131296540;
    public static final int ib_cdkey = 2131296541;
    public static final int ib_collect = 2131296542;
    public static final int ib_login = 2131296543;
    public static final int ib_order = 2131296544;
    public static final int ib_refresh = 2131296545;
    public static final int ib_vip = 2131296546;
    public static final int icon = 2131296547;
    public static final int icon_2play = 2131296548;
    public static final int icon_group = 2131296549;
    public static final int id_footer_loading = 2131296550;
    public static final int ifRoom = 2131296551;
    /**
     * image is 2131296552 and image_Url is 2131296553. The capital 'U' in image_Url puts it before
     * image_his (2131296554), because uppercase sorts before lowercase even mid-name.
     */
    public static final int image = 2131296552;
    public static final int image_Url = 2131296553;
    public static final int image_his = 2131296554;
    public static final int image_switcher_disk = 2131296555;
    public static final int image_title = 2131296556;
    public static final int image_view = 2131296557;
    /**
     * image_view0 to image_view2 come before image_view_all_famous, since digits sort before the
     * underscore. The trailing digit is part of the name, not an index to compute from.
     */
    public static final int image_view0 = 2131296558;
    public static final int image_view1 = 2131296559;
    public static final int image_view2 = 2131296560;
    public static final int image_view_all_famous = 2131296561;
    public static final int image_view_all_opera = 2131296562;
    public static final int image_view_history = 2131296563;
    public static final int image_view_hongbao = 2131296564;
    public static final int image_view_logo = 2131296565;
    public static final int image_view_right_top = 2131296566;
    public static final int image_view_switcher = 2131296567;
    public static final int img_view = 2131296568;
    public static final int info = 2131296569;
    public static final int invisible = 2131296570;
    public static final int italic = 2131296571;
    public static final int item_bt = 2131296572;
    public static final int item_image_iv = 2131296573;
    public static final int item_iv = 2131296574;
    public static final int item_ll_root = 2131296575;
    public static final int item_tag_iv = 2131296576;
    public static final int item_touch_helper_previous_elevation = 2131296577;
    public static final int item_tv = 2131296578;
    public static final int iv_1_top = 2131296579;
    public static final int iv_ad = 2131296580;
    public static final int iv_album_image = 2131296581;
    public static final int iv_back = 2131296582;
    public static final int iv_back_space = 2131296583;
    public static final int iv_bg = 2131296584;
    public static final int iv_big_image = 2131296585;
    public static final int iv_cdkey = 2131296586;
    public static final int iv_collect = 2131296587;
    public static final int iv_coupon = 2131296588;
    public static final int iv_cover = 2131296589;
    public static final int iv_element = 2131296590;
    public static final int iv_first = 2131296591;
    public static final int iv_fixed_image = 2131296592;
    public static final int iv_free = 2131296593;
    public static final int iv_go_on_see = 2131296594;
    public static final int iv_head = 2131296595;
    public static final int iv_his = 2131296596;
    public static final int iv_his_photo = 2131296597;
    public static final int iv_icon_play_list = 2131296598;
    public static final int iv_image = 2131296599;
    /**
     * iv_image1 (2131296600) is followed by iv_image11, iv_image12 and iv_image13, then iv_image21
     * to iv_image23, and only then iv_image_back. These are character sequences, not two-digit
     * numbers, so iv_image11 is not 10 more than iv_image1.
     */
    public static final int iv_image1 = 2131296600;
    public static final int iv_image11 = 2131296601;
    public static final int iv_image12 = 2131296602;
    public static final int iv_image13 = 2131296603;
    public static final int iv_image21 = 2131296604;
    public static final int iv_image22 = 2131296605;
    public static final int iv_image23 = 2131296606;
    public static final int iv_image_back = 2131296607;
    public static final int iv_image_bottom = 2131296608;
    public static final int iv_image_top = 2131296609;
    public static final int iv_list_horizontal = 2131296610;
    public static final int iv_logo = 2131296611;
    public static final int iv_logout = 2131296612;
    public static final int iv_main = 2131296613;
    public static final int iv_new = 2131296614;
    public static final int iv_pay_ali = 2131296615;
    public static final int iv_pay_wechat = 2131296616;
    public static final int iv_play = 2131296617;
    public static final int iv_play_album = 2131296618;
    public static final int iv_play_icon = 2131296619;
    public static final int iv_play_next = 2131296620;
    public static final int iv_play_pause = 2131296621;
    public static final int iv_play_previous = 2131296622;
    public static final int iv_play_res = 2131296623;
    public static final int iv_play_tips = 2131296624;
    public static final int iv_playing = 2131296625;
    public static final int iv_popup_img = 2131296626;
    public static final int iv_portdefault = 2131296627;
    public static final int iv_qr_code = 2131296628;
    public static final int iv_qr_code_ali = 2131296629;
    public static final int iv_qr_code_wechat = 2131296630;
    public static final int iv_qrcode = 2131296631;
    /**
     * The eight iv_recommend_ fields run in alphabetical order of the number word: eight
     * 2131296632, five, four, one 2131296635, seven, six, three, two 2131296639. Position in a row
     * therefore cannot be turned into an id arithmetically. Each slot has to name its field.
     */
    public static final int iv_recommend_eight = 2131296632;
    public static final int iv_recommend_five = 2131296633;
    public static final int iv_recommend_four = 2131296634;
    public static final int iv_recommend_one = 2131296635;
    public static final int iv_recommend_seven = 2131296636;
    public static final int iv_recommend_six = 2131296637;
    public static final int iv_recommend_three = 2131296638;
    public static final int iv_recommend_two = 2131296639;
    public static final int iv_remote = 2131296640;
    public static final int iv_rest_tips = 2131296641;
    public static final int iv_second = 2131296642;
    public static final int iv_special_image = 2131296643;
    public static final int iv_square_image = 2131296644;
    public static final int iv_tag = 2131296645;
    public static final int iv_text = 2131296646;
    public static final int iv_tip = 2131296647;
    public static final int iv_to_radio = 2131296648;
    public static final int iv_traditional_opera = 2131296649;
    public static final int iv_user_portrait = 2131296650;
    public static final int iv_vertical_opera_image = 2131296651;
    public static final int iv_vertical_program_image = 2131296652;
    public static final int iv_vpn = 2131296653;
    public static final int iv_webview = 2131296654;
    public static final int iv_wonderful = 2131296655;
    public static final int labeled = 2131296656;
    public static final int largeLabel = 2131296657;
    public static final int layout_main_head = 2131296658;
    public static final int layout_scroll = 2131296659;
    /**
     * The lb_control_ fields run in one unbroken block from 2131296660 to 2131296672, again
     * alphabetical. closed_captioning comes first and thumbs_up last, with no relation to any
     * on-screen order.
     */
    public static final int lb_control_closed_captioning = 2131296660;
    public static final int lb_control_fast_forward = 2131296661;
    public static final int lb_control_fast_rewind = 2131296662;
    public static final int lb_control_high_quality = 2131296663;
    public static final int lb_control_more_actions = 2131296664;
    public static final int lb_control_picture_in_picture = 2131296665;
    public static final int lb_control_play_pause = 2131296666;
    public static final int lb_control_repeat = 2131296667;
    public static final int lb_control_shuffle = 2131296668;
    public static final int lb_control_skip_next = 2131296669;
    public static final int lb_control_skip_previous = 2131296670;
    public static final int lb_control_thumbs_down = 2131296671;
    public static final int lb_control_thumbs_up = 2131296672;
    public static final int lb_focus_animator = 2131296673;
    public static final int lb_guidedstep_background = 2131296674;
    public static final int lb_item_container_head_dock = 2131296675;
    public static final int lb_parallax_source = 2131296676;
    public static final int lb_shadow_impl = 2131296677;
    public static final int lb_slide_transition_value = 2131296678;
    /**
     * left is 2131296679 and right is 2131296846. Paired directional names are not adjacent and
     * share no fixed offset.
     */
    public static final int left = 2131296679;
    public static final int line1 = 2131296680;
    public static final int line3 = 2131296681;
    public static final int linearLayout = 2131296682;
    public static final int linearLayout2 = 2131296683;
    public static final int linearLayout3 = 2131296684;
    public static final int linearLayout4 = 2131296685;
    public static final int listMode = 2131296686;
    public static final int list_item = 2131296687;
    public static final int list_view = 2131296688;
    public static final int ll = 2131296689;
    public static final int ll_album = 2131296690;
    public static final int ll_album_list = 2131296691;
    public static final int ll_artist_cafe = 2131296692;
    public static final int ll_btn = 2131296693;
    public static final int ll_category = 2131296694;
    public static final int ll_clear = 2131296695;
    public static final int ll_desc = 2131296696;
    public static final int ll_local_red = 2131296697;
    public static final int ll_main = 2131296698;
    public static final int ll_main_head = 2131296699;
    public static final int ll_nodata = 2131296700;
    public static final int ll_other_album = 2131296701;
    public static final int ll_play_info = 2131296702;
    public static final int ll_protocol = 2131296703;
    public static final int ll_qr_code = 2131296704;
    public static final int ll_recommend = 2131296705;
    public static final int ll_recommend_local = 2131296706;
    public static final int ll_row1 = 2131296707;
    public static final int ll_search_icon = 2131296708;
    public static final int ll_show_load = 2131296709;
    public static final int ll_tag_list_main = 2131296710;
    public static final int ll_tips = 2131296711;
    public static final int ll_title = 2131296712;
    public static final int ll_top = 2131296713;
    public static final int ll_vip = 2131296714;
    public static final int loading_bg = 2131296715;
    public static final int loading_view = 2131296716;
    public static final int main = 2131296717;
    public static final int main_menu_flay = 2131296718;
    public static final int main_menu_lay = 2131296719;
    public static final int main_rl = 2131296720;
    public static final int masked = 2131296721;
    public static final int media_actions = 2131296722;
    public static final int menu_content = 2131296723;
    public static final int message = 2131296724;
    public static final int middle = 2131296725;
    public static final int mini = 2131296726;
    public static final int mirror = 2131296727;
    public static final int mtrl_child_content_container = 2131296728;
    public static final int mtrl_internal_children_alpha_tag = 2131296729;
    public static final int multiply = 2131296730;
    public static final int navigation_header_container = 2131296731;
    public static final int never = 2131296732;
    public static final int nodata = 2131296733;
    public static final int none = 2131296734;
    public static final int normal = 2131296735;
    public static final int notification_background = 2131296736;
    public static final int notification_main_column = 2131296737;
    public static final int notification_main_column_container = 2131296738;
    /**
     * nsv_Main keeps an uppercase M and sorts before nsv_content because 'M' precedes 'c'.
     */
    public static final int nsv_Main = 2131296739;
    public static final int nsv_content = 2131296740;
    /**
     * The 20 opera_menu_ fields, 1 through 20, follow string order. opera_menu_1 is 2131296741,
     * then _10 to _19 fill 2131296742 to 2131296751, then _2 is 2131296752 and _20 is 2131296753,
     * with _3 at 2131296754. A loop that builds ids from an index must use an explicit table of
     * these fields.
     */
    public static final int opera_menu_1 = 2131296741;
    public static final int opera_menu_10 = 2131296742;
    public static final int opera_menu_11 = 2131296743;
    public static final int opera_menu_12 = 2131296744;
    public static final int opera_menu_13 = 2131296745;
    public static final int opera_menu_14 = 2131296746;
    public static final int opera_menu_15 = 2131296747;
    public static final int opera_menu_16 = 2131296748;
    public static final int opera_menu_17 = 2131296749;
    public static final int opera_menu_18 = 2131296750;
    public static final int opera_menu_19 = 2131296751;
    /**
     * opera_menu_2 sits after opera_menu_19 and before opera_menu_20. Reading the listing top to
     * bottom as menu order would therefore misplace every item from 2 onward.
     */
    public static final int opera_menu_2 = 2131296752;
    public static final int opera_menu_20 = 2131296753;
    public static final int opera_menu_3 = 2131296754;
    public static final int opera_menu_4 = 2131296755;
    public static final int opera_menu_5 = 2131296756;
    public static final int opera_menu_6 = 2131296757;
    public static final int opera_menu_7 = 2131296758;
    public static final int opera_menu_8 = 2131296759;
    public static final int opera_menu_9 = 2131296760;
    public static final int outline = 2131296761;
    public static final int oval = 2131296762;
    public static final int packed = 2131296763;
    public static final int page_setting_rv = 2131296764;
    public static final int page_setting_save_tv = 2131296765;
    public static final int page_setting_skip_tv = 2131296766;
    public static final int page_setting_text_5_tv = 2131296767;
    public static final int page_setting_text_6_tv = 2131296768;
    public static final int parallax = 2131296769;
    public static final int parent = 2131296770;
    public static final int parentPanel = 2131296771;
    public static final int parent_matrix = 2131296772;
    public static final int pb_null = 2131296773;
    public static final int pc_name = 2131296774;
    public static final int percent = 2131296775;
    public static final int pin = 2131296776;
    public static final int popup_keyboardview = 2131296777;
    public static final int progress_bar = 2131296778;
    public static final int progress_circular = 2131296779;
    public static final int progress_horizontal = 2131296780;
    public static final int radio = 2131296781;
    public static final int rcv_content = 2131296782;
    public static final int rcv_play_list = 2131296783;
    /**
     * recycle_view (2131296784), recyclerView (2131296785) and recycler_view (2131296786) are
     * three distinct ids whose names differ only in spelling and case. A mismatch between the name
     * used in code and the one a layout uses points at a different id.
     */
    public static final int recycle_view = 2131296784;
    public static final int recyclerView = 2131296785;
    public static final int recycler_view = 2131296786;
    public static final int recycler_view_everybody_watching = 2131296787;
    public static final int recycler_view_local_red = 2131296788;
    public static final int recycler_view_recommend_album = 2131296789;
    public static final int recycler_view_theme = 2131296790;
    public static final int recycler_view_tv_right_center = 2131296791;
    public static final int rel_search_unresult = 2131296792;
    public static final int repeat = 2131296793;
    public static final int rf_account = 2131296794;
    public static final int rf_image_Url = 2131296795;
    public static final int rf_item = 2131296796;
    public static final int rf_main = 2131296797;
    public static final int rf_open_vip = 2131296798;
    /**
     * The eight rf_recommend_ fields use the same word order as iv_recommend_, and each rf_ value
     * happens to be exactly 167 above its iv_ partner. For example, eight is 2131296632 versus
     * 2131296799. That offset only reflects how many names sort between the two groups here, so it
     * is not something to compute with.
     */
    public static final int rf_recommend_eight = 2131296799;
    public static final int rf_recommend_five = 2131296800;
    public static final int rf_recommend_four = 2131296801;
    public static final int rf_recommend_one = 2131296802;
    public static final int rf_recommend_seven = 2131296803;
    public static final int rf_recommend_six = 2131296804;
    public static final int rf_recommend_three = 2131296805;
    public static final int rf_recommend_two = 2131296806;
    public static final int rf_top = 2131296807;
    public static final int rf_vip_image = 2131296808;
    /**
     * rfl_11 to rfl_13 and rfl_21 to rfl_23 run from 2131296809 to 2131296814 and sort before
     * rfl_ad, since digits precede letters. The digit pairs are part of each name, as with
     * iv_image11.
     */
    public static final int rfl_11 = 2131296809;
    public static final int rfl_12 = 2131296810;
    public static final int rfl_13 = 2131296811;
    public static final int rfl_21 = 2131296812;
    public static final int rfl_22 = 2131296813;
    public static final int rfl_23 = 2131296814;
    public static final int rfl_ad = 2131296815;
    public static final int rfl_all = 2131296816;
    public static final int rfl_all_famous = 2131296817;
    public static final int rfl_all_opera = 2131296818;
    public static final int rfl_banner = 2131296819;
    public static final int rfl_cdkey = 2131296820;
    public static final int rfl_collect = 2131296821;
    public static final int rfl_container = 2131296822;
    public static final int rfl_coupon = 2131296823;
    public static final int rfl_element = 2131296824;
    public static final int rfl_helper = 2131296825;
    /**
     * The rfl_ names for individual categories are placed alphabetically among unrelated rfl_
     * names such as rfl_helper and rfl_his. Their numeric order carries no grouping beyond the
     * shared prefix.
     */
    public static final int rfl_henanbangzi = 2131296826;
    public static final int rfl_henanqingshu = 2131296827;
    public static final int rfl_his = 2131296828;
    public static final int rfl_history = 2131296829;
    public static final int rfl_home = 2131296830;
    public static final int rfl_huangmeixi = 2131296831;
    public static final int rfl_image = 2131296832;
    public static final int rfl_item_root = 2131296833;
    public static final int rfl_jingju = 2131296834;
    public static final int rfl_pingju = 2131296835;
    public static final int rfl_play = 2131296836;
    public static final int rfl_play_ui_bottom = 2131296837;
    public static final int rfl_quju = 2131296838;
    public static final int rfl_search = 2131296839;
    public static final int rfl_video = 2131296840;
    public static final int rfl_vip = 2131296841;
    public static final int rfl_yju = 2131296842;
    public static final int rfl_yueju = 2131296843;
    public static final int rfl_yuju = 2131296844;
    public static final int rfl_zuizi = 2131296845;
    public static final int right = 2131296846;
    public static final int right_icon = 2131296847;
    public static final int right_side = 2131296848;
    public static final int rl_activity_splash = 2131296849;
    public static final int rl_album = 2131296850;
    public static final int rl_bg_hint = 2131296851;
    public static final int rl_center = 2131296852;
    public static final int rl_cover = 2131296853;
    public static final int rl_dim = 2131296854;
    public static final int rl_head = 2131296855;
    public static final int rl_image = 2131296856;
    public static final int rl_item_recycle_resource = 2131296857;
    public static final int rl_little_video = 2131296858;
    public static final int rl_loading_view = 2131296859;
    public static final int rl_main = 2131296860;
    public static final int rl_play = 2131296861;
    public static final int rl_play_list = 2131296862;
    public static final int rl_play_setting = 2131296863;
    public static final int rl_play_ui = 2131296864;
    public static final int rl_play_ui_bottom = 2131296865;
    public static final int rl_play_ui_top = 2131296866;
    public static final int rl_playing = 2131296867;
    public static final int rl_rcv = 2131296868;
    public static final int rl_root = 2131296869;
    public static final int rl_tag = 2131296870;
    public static final int rl_time = 2131296871;
    public static final int rl_top = 2131296872;
    /**
     * rootView (2131296873) and root_scrollView (2131296874) are separate ids. The uppercase V in
     * rootView places it before the underscore form.
     */
    public static final int rootView = 2131296873;
    public static final int root_scrollView = 2131296874;
    public static final int round = 2131296875;
    public static final int rv_album = 2131296876;
    public static final int rv_all_menu = 2131296877;
    public static final int rv_artist = 2131296878;
    public static final int rv_coupon = 2131296879;
    public static final int rv_coupon_type = 2131296880;
    public static final int rv_custom_page = 2131296881;
    public static final int rv_history = 2131296882;
    public static final int rv_life_channel = 2131296883;
    public static final int rv_local = 2131296884;
    public static final int rv_main = 2131296885;
    public static final int rv_menu = 2131296886;
    public static final int rv_no_data = 2131296887;
    public static final int rv_number = 2131296888;
    public static final int rv_opera = 2131296889;
    public static final int rv_opera_complete = 2131296890;
    public static final int rv_opera_home = 2131296891;
    public static final int rv_radio_his = 2131296892;
    public static final int rv_recommend = 2131296893;
    public static final int rv_res = 2131296894;
    public static final int rv_scheme = 2131296895;
    public static final int rv_search = 2131296896;
    public static final int rv_sect = 2131296897;
    public static final int rv_sect_opera = 2131296898;
    public static final int rv_single_res = 2131296899;
    public static final int rv_tag = 2131296900;
    public static final int rv_tag_name = 2131296901;
    public static final int rv_top = 2131296902;
    public static final int save_image_matrix = 2131296903;
    public static final int save_non_transition_alpha = 2131296904;
    public static final int save_scale_type = 2131296905;
    /**
     * sb_seekBar keeps its internal capital and sorts before sc_keyboard_26 because 'b' precedes
     * 'c' in the second character.
     */
    public static final int sb_seekBar = 2131296906;
    public static final int sc_keyboard_26 = 2131296907;
    public static final int screen = 2131296908;
    /**
     * screen is 2131296908 and scrollIndicatorDown is 2131296910, so 2131296909 is taken by no
     * field here. scrollIndicatorDown and scrollIndicatorUp then run consecutively.
     */
    public static final int scrollIndicatorDown = 2131296910;
    public static final int scrollIndicatorUp = 2131296911;
    /**
     * scrollView (2131296912), scroll_view (2131296913) and scrollable (2131296914) are three ids
     * that differ by one character. Check spelling and case when referring to any of them.
     */
    public static final int scrollView = 2131296912;
    public static final int scroll_view = 2131296913;
    public static final int scrollable = 2131296914;
    public static final int search_badge = 2131296915;
    public static final int search_bar = 2131296916;
    public static final int search_button = 2131296917;
    public static final int search_close_btn = 2131296918;
    public static final int search_edit_frame = 2131296919;
    public static final int search_go_btn = 2131296920;
    public static final int search_mag_icon = 2131296921;
    public static final int search_plate = 2131296922;
    public static final int search_src_text = 2131296923;
    public static final int search_title_tv = 2131296924;
    public static final int search_voice_btn = 2131296925;
    public static final int select_dialog_listview = 2131296926;
    public static final int selected = 2131296927;
    public static final int shortcut = 2131296928;
    public static final int showCustom = 2131296929;
    public static final int showHome = 2131296930;
    public static final int showTitle = 2131296931;
    public static final int smallLabel = 2131296932;
    public static final int snackbar_action = 2131296933;
    public static final int snackbar_text = 2131296934;
    public static final int softKeyboardView = 2131296937;
    public static final int spacer = 2131296938;
    public static final int split_action_bar = 2131296939;
    public static final int spread = 2131296940;
    public static final int spread_inside = 2131296941;
    /**
     * src_atop, src_in and src_over are plain consecutive ids (2131296942 to 2131296944). They are
     * ints with no blending meaning of their own in this class.
     */
    public static final int src_atop = 2131296942;
    public static final int src_in = 2131296943;
    public static final int src_over = 2131296944;
    /**
     * start is 2131296946, two above src_over (2131296944), so 2131296945 belongs to no field
     * here. The end counterpart, end, is 2131296465, far away in the listing.
     */
    public static final int start = 2131296946;
    public static final int status_bar_latest_event_content = 2131296947;
    public static final int stretch = 2131296948;
    public static final int stv_opera_type = 2131296949;
    public static final int submenuarrow = 2131296950;
    public static final int submit_area = 2131296951;
    public static final int sv_home = 2131296952;
    public static final int sv_left = 2131296953;
    public static final int sv_main = 2131296954;
    public static final int sv_menu = 2131296955;
    public static final int tabMode = 2131296956;
    public static final int tab_layout = 2131296957;
    /**
     * The tag_ fields run from 2131296958 to 2131296975. Like every other field they are unique
     * ints, so two different tag_ names never share a value. Any map or tag store keyed by these
     * ids keeps their entries apart.
     */
    public static final int tag_accessibility_actions = 2131296958;
    public static final int tag_accessibility_clickable_spans = 2131296959;
    public static final int tag_accessibility_heading = 2131296960;
    public static final int tag_accessibility_pane_title = 2131296961;
    public static final int tag_on_apply_window_listener = 2131296962;
    public static final int tag_on_receive_content_listener = 2131296963;
    public static final int tag_on_receive_content_mime_types = 2131296964;
    /**
     * tag_pop_img_first and tag_pop_img_second, and the matching tag_pop_text_ pair, sort by the
     * words first and second. Here that order happens to match the ordinal, unlike the number-word
     * fields elsewhere.
     */
    public static final int tag_pop_img_first = 2131296965;
    public static final int tag_pop_img_second = 2131296966;
    public static final int tag_pop_text_first = 2131296967;
    public static final int tag_pop_text_second = 2131296968;
    public static final int tag_screen_reader_focusable = 2131296969;
    public static final int tag_state_description = 2131296970;
    public static final int tag_transition_group = 2131296971;
    public static final int tag_tv = 2131296972;
    public static final int tag_unhandled_key_event_manager = 2131296973;
    public static final int tag_unhandled_key_listeners = 2131296974;
    public static final int tag_window_insets_animation_callback = 2131296975;
    /**
     * text (2131296976) and text2 (2131296977) come before textClickView (2131296978), which in
     * turn precedes textSKipView. 'C' sorts before 'S', and the capital K in textSKipView places
     * it before textSpacerNoButtons.
     */
    public static final int text = 2131296976;
    public static final int text2 = 2131296977;
    public static final int textClickView = 2131296978;
    public static final int textSKipView = 2131296979;
    public static final int textSpacerNoButtons = 2131296980;
    public static final int textSpacerNoTitle = 2131296981;
    /**
     * textView is 2131296983, and textSpacerNoTitle just before it is 2131296981, so 2131296982 is
     * taken by no field here. textView is also distinct from text_view (2131296990) further down.
     */
    public static final int textView = 2131296983;
    public static final int text_input_password_toggle = 2131296984;
    public static final int text_left = 2131296985;
    public static final int text_name = 2131296986;
    public static final int text_name0 = 2131296987;
    public static final int text_name1 = 2131296988;
    public static final int text_name2 = 2131296989;
    public static final int text_view = 2131296990;
    /**
     * text_view_1 (2131296991) comes before text_view_continue_type (2131296992) because '1' sorts
     * before 'c'. The suffix after text_view is purely part of the name.
     */
    public static final int text_view_1 = 2131296991;
    public static final int text_view_continue_type = 2131296992;
    public static final int text_view_count_down = 2131296993;
    public static final int text_view_everybody_watching = 2131296994;
    public static final int text_view_helper = 2131296995;
    public static final int text_view_local_red = 2131296996;
    public static final int text_view_local_red_subtitle = 2131296997;
    public static final int text_view_msg = 2131296998;
    public static final int text_view_name = 2131296999;
    public static final int text_view_play_hint_name = 2131297000;
    public static final int text_view_recommend_album = 2131297001;
    public static final int text_view_recommend_album_subtitle = 2131297002;
    public static final int text_view_refresh = 2131297003;
    public static final int text_view_search_text = 2131297004;
    public static final int text_view_song = 2131297005;
    public static final int text_view_theme = 2131297006;
    public static final int text_view_theme_subtitle = 2131297007;
    public static final int text_view_version = 2131297008;
    public static final int textinput_counter = 2131297009;
    public static final int textinput_error = 2131297010;
    public static final int textinput_helper_text = 2131297011;
    public static final int time = 2131297012;
    public static final int title = 2131297013;
    public static final int titleDividerNoCustom = 2131297014;
    public static final int title_badge = 2131297015;
    public static final int title_orb = 2131297016;
    public static final int title_template = 2131297017;
    public static final int title_text = 2131297018;
    public static final int title_tv = 2131297019;
    public static final int top = 2131297020;
    public static final int topPanel = 2131297021;
    public static final int total = 2131297022;
    public static final int touch_outside = 2131297023;
    /**
     * transitionPosition (2131297024) and transition_position (2131297027) are separate ids. The
     * camel-case form sorts earlier because 'P' precedes '_'.
     */
    public static final int transitionPosition = 2131297024;
    public static final int transition_current_scene = 2131297025;
    public static final int transition_layout_save = 2131297026;
    public static final int transition_position = 2131297027;
    public static final int transition_scene_layoutid_cache = 2131297028;
    public static final int transition_transform = 2131297029;
    /**
     * The tv_ block is the largest run of shared-prefix names, from tv_about_us at 2131297030 to
     * tv_warn at 2131297168. Within it, ids follow the same ASCII rules, so neighbouring values
     * say nothing about related meaning.
     */
    public static final int tv_about_us = 2131297030;
    public static final int tv_album_info = 2131297031;
    public static final int tv_album_name = 2131297032;
    public static final int tv_all_count = 2131297033;
    public static final int tv_all_opera = 2131297034;
    public static final int tv_apk_versions = 2131297035;
    public static final int tv_artist = 2131297036;
    public static final int tv_artist_info = 2131297037;
    public static final int tv_artist_name = 2131297038;
    public static final int tv_back_top = 2131297039;
    public static final int tv_big = 2131297040;
    public static final int tv_bottom = 2131297041;
    public static final int tv_cdkey = 2131297042;
    public static final int tv_charge_tag = 2131297043;
    public static final int tv_check_detail = 2131297044;
    public static final int tv_collect = 2131297045;
    public static final int tv_collect_video = 2131297046;
    public static final int tv_collection = 2131297047;
    public static final int tv_confirm = 2131297048;
    public static final int tv_content = 2131297049;
    public static final int tv_count = 2131297050;
    public static final int tv_coupon = 2131297051;
    public static final int tv_coupon_left_time = 2131297052;
    public static final int tv_coupon_time = 2131297053;
    public static final int tv_coupon_tips = 2131297054;
    public static final int tv_coupon_type = 2131297055;
    public static final int tv_date = 2131297056;
    public static final int tv_del_all = 2131297057;
    public static final int tv_desc = 2131297058;
    public static final int tv_describe = 2131297059;
    public static final int tv_detail = 2131297060;
    public static final int tv_dur = 2131297061;
    public static final int tv_element_name = 2131297062;
    public static final int tv_email = 2131297063;
    public static final int tv_error = 2131297064;
    public static final int tv_error_tip = 2131297065;
    public static final int tv_favourite = 2131297066;
    public static final int tv_feedback = 2131297067;
    public static final int tv_feedback_phone = 2131297068;
    public static final int tv_fixed_big_title = 2131297069;
    public static final int tv_fixed_small_title = 2131297070;
    public static final int tv_free = 2131297071;
    public static final int tv_get_coupon = 2131297072;
    public static final int tv_has_new = 2131297073;
    public static final int tv_hide_sect = 2131297074;
    public static final int tv_his = 2131297075;
    public static final int tv_his_title = 2131297076;
    public static final int tv_history = 2131297077;
    public static final int tv_id = 2131297078;
    public static final int tv_info = 2131297079;
    public static final int tv_list_horizontal = 2131297080;
    public static final int tv_list_title = 2131297081;
    public static final int tv_login = 2131297082;
    public static final int tv_login_status = 2131297083;
    public static final int tv_member = 2131297084;
    public static final int tv_money = 2131297085;
    public static final int tv_more = 2131297086;
    public static final int tv_more_wonderful = 2131297087;
    public static final int tv_my_order = 2131297088;
    public static final int tv_name = 2131297089;
    /**
     * tv_name_eight to tv_name_two run 2131297090 to 2131297097 in the same word order as the
     * iv_recommend_ and rf_recommend_ groups. Entry k of one group still does not map to entry k
     * of another by arithmetic.
     */
    public static final int tv_name_eight = 2131297090;
    public static final int tv_name_five = 2131297091;
    public static final int tv_name_four = 2131297092;
    public static final int tv_name_one = 2131297093;
    public static final int tv_name_seven = 2131297094;
    public static final int tv_name_six = 2131297095;
    public static final int tv_name_three = 2131297096;
    public static final int tv_name_two = 2131297097;
    public static final int tv_net_speed = 2131297098;
    public static final int tv_new = 2131297099;
    public static final int tv_no = 2131297100;
    public static final int tv_no_collect = 2131297101;
    public static final int tv_no_collect_radio = 2131297102;
    public static final int tv_no_data = 2131297103;
    public static final int tv_no_data_tips = 2131297104;
    public static final int tv_number = 2131297105;
    public static final int tv_open_vip = 2131297106;
    /**
     * tv_open_vip_title1 and tv_open_vip_title2 are consecutive ids (2131297107 and 2131297108)
     * only because no other name sorts between them.
     */
    public static final int tv_open_vip_title1 = 2131297107;
    public static final int tv_open_vip_title2 = 2131297108;
    public static final int tv_opera_count = 2131297109;
    public static final int tv_opera_name = 2131297110;
    public static final int tv_opera_name2 = 2131297111;
    public static final int tv_opera_type = 2131297112;
    public static final int tv_other_album = 2131297113;
    public static final int tv_other_album_list = 2131297114;
    public static final int tv_pay_ali = 2131297115;
    public static final int tv_pay_way = 2131297116;
    public static final int tv_pay_wechat = 2131297117;
    public static final int tv_play = 2131297118;
    public static final int tv_play_immediate = 2131297119;
    public static final int tv_playing = 2131297120;
    public static final int tv_pop_text = 2131297121;
    public static final int tv_position = 2131297122;
    public static final int tv_pre_play = 2131297123;
    public static final int tv_price = 2131297124;
    public static final int tv_private_protocol = 2131297125;
    public static final int tv_program_name = 2131297126;
    public static final int tv_question = 2131297127;
    public static final int tv_radio = 2131297128;
    public static final int tv_recommend = 2131297129;
    public static final int tv_search = 2131297130;
    public static final int tv_sect = 2131297131;
    public static final int tv_seek_time = 2131297132;
    public static final int tv_settings = 2131297133;
    public static final int tv_shader = 2131297134;
    public static final int tv_show_time = 2131297135;
    public static final int tv_sing = 2131297136;
    public static final int tv_skip_intro = 2131297137;
    public static final int tv_small = 2131297138;
    public static final int tv_song_curr = 2131297139;
    public static final int tv_split = 2131297140;
    public static final int tv_status = 2131297141;
    public static final int tv_sub_title = 2131297142;
    /**
     * tv_sub_title_1 and tv_sub_title_2 follow tv_sub_title directly, since a prefix sorts before
     * its extensions.
     */
    public static final int tv_sub_title_1 = 2131297143;
    public static final int tv_sub_title_2 = 2131297144;
    public static final int tv_switch_defini = 2131297145;
    public static final int tv_switch_player = 2131297146;
    public static final int tv_tag_name = 2131297147;
    public static final int tv_text = 2131297148;
    public static final int tv_text_second = 2131297149;
    public static final int tv_tip = 2131297150;
    public static final int tv_tips_words = 2131297151;
    public static final int tv_title = 2131297152;
    public static final int tv_title_text_one = 2131297153;
    public static final int tv_title_text_two = 2131297154;
    public static final int tv_to_opera = 2131297155;
    public static final int tv_type = 2131297156;
    public static final int tv_use = 2131297157;
    public static final int tv_user_protol = 2131297158;
    public static final int tv_value = 2131297159;
    public static final int tv_version = 2131297160;
    public static final int tv_version_info = 2131297161;
    public static final int tv_video = 2131297162;
    public static final int tv_video_artist_name = 2131297163;
    public static final int tv_video_name = 2131297164;
    public static final int tv_video_time = 2131297165;
    public static final int tv_vip = 2131297166;
    public static final int tv_vip_title = 2131297167;
    public static final int tv_warn = 2131297168;
    /**
     * uniform (2131297169) through useLogo (2131297172) are, like the other short words, plain
     * distinct ints rather than combinable options.
     */
    public static final int uniform = 2131297169;
    public static final int unlabeled = 2131297170;
    public static final int up = 2131297171;
    public static final int useLogo = 2131297172;
    /**
     * v_ban and v_space are 2131297173 and 2131297174. The single-letter prefix v_ sorts before
     * video_surface because '_' precedes 'i'.
     */
    public static final int v_ban = 2131297173;
    public static final int v_space = 2131297174;
    public static final int video_surface = 2131297175;
    public static final int video_view = 2131297176;
    public static final int view = 2131297177;
    public static final int viewAdRoot = 2131297178;
    public static final int view_bg_video = 2131297179;
    public static final int view_offset_helper = 2131297180;
    public static final int vip_image_Url = 2131297181;
    public static final int visible = 2131297182;
    public static final int vp_collect = 2131297183;
    public static final int vp_his = 2131297184;
    public static final int vp_keyboard = 2131297185;
    public static final int vp_main_act = 2131297186;
    public static final int watching_res_vo_rv = 2131297187;
    public static final int watching_sect_vo_rv = 2131297188;
    public static final int watching_video_rl = 2131297189;
    public static final int watching_video_view = 2131297190;
    /**
     * webView (2131297191), web_view (2131297192) and webview (2131297193) are three consecutive
     * but separate ids. Code and layouts must agree on the exact spelling, or they refer to
     * different values.
     */
    public static final int webView = 2131297191;
    public static final int web_view = 2131297192;
    public static final int webview = 2131297193;
    public static final int withText = 2131297194;
    /**
     * wrap (2131297195) and wrap_content (2131297196) are distinct. wrap_content is the highest
     * value in the class, so every id here is at most 2131297196.
     */
    public static final int wrap = 2131297195;
    public static final int wrap_content = 2131297196;

    /**
     * Private and empty, so the class cannot be instantiated from outside. Together with final it
     * leaves the static fields as the only way to use this class.
     */
    private R$id() {
    }
}
