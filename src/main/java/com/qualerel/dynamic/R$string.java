/*
 * Maps 833 names to fixed int values, each a public static final compile-time constant, with no
 * methods and no mutable state. Other code reads a field by name and passes the int on; nothing
 * here turns the number into anything else. The names appear in ASCII order, uppercase before
 * lowercase, and the values rise strictly with that order from 2131755008 to 2131756336, so no two
 * fields share a value. Because each field is a constant expression, javac copies its value into
 * every class that reads it, and a changed value reaches those classes only when they are
 * recompiled.
 */
package com.qualerel.dynamic;

/**
 * Final, with the private constructor at the end, so the class can be neither subclassed nor
 * instantiated and every member is reached statically. Java treats $ as an ordinary identifier
 * character, so code outside this package refers to the type as com.qualerel.dynamic.R$string.
 */
public final class R$string {
  /**
   * This is the only all-uppercase name, and it comes first because ASCII uppercase letters sort
   * before lowercase ones. Its value, 2131755008, is the lowest in the class. Each later field is
   * strictly larger than the one above it, so the values are distinct and any of them can serve as
   * a case label in a switch without a duplicate-label error.
   */
  public static final int FILE_PROVIDER = 2131755008;
  
  /**
   * The abc_ fields run from 2131755009 to 2131755035 with no skipped number: 27 fields on 27
   * consecutive values, each exactly one above the field before it.
   */
  public static final int abc_action_bar_home_description = 2131755009;
  
  public static final int abc_action_bar_up_description = 2131755010;
  
  public static final int abc_action_menu_overflow_description = 2131755011;
  
  public static final int abc_action_mode_done = 2131755012;
  
  public static final int abc_activity_chooser_view_see_all = 2131755013;
  
  public static final int abc_activitychooserview_choose_application = 2131755014;
  
  public static final int abc_capital_off = 2131755015;
  
  public static final int abc_capital_on = 2131755016;
  
  public static final int abc_menu_alt_shortcut_label = 2131755017;
  
  public static final int abc_menu_ctrl_shortcut_label = 2131755018;
  
  public static final int abc_menu_delete_shortcut_label = 2131755019;
  
  public static final int abc_menu_enter_shortcut_label = 2131755020;
  
  public static final int abc_menu_function_shortcut_label = 2131755021;
  
  public static final int abc_menu_meta_shortcut_label = 2131755022;
  
  public static final int abc_menu_shift_shortcut_label = 2131755023;
  
  public static final int abc_menu_space_shortcut_label = 2131755024;
  
  public static final int abc_menu_sym_shortcut_label = 2131755025;
  
  public static final int abc_prepend_shortcut_label = 2131755026;
  
  public static final int abc_search_hint = 2131755027;
  
  public static final int abc_searchview_description_clear = 2131755028;
  
  public static final int abc_searchview_description_query = 2131755029;
  
  public static final int abc_searchview_description_search = 2131755030;
  
  public static final int abc_searchview_description_submit = 2131755031;
  
  public static final int abc_searchview_description_voice = 2131755032;
  
  public static final int abc_shareactionprovider_share_with = 2131755033;
  
  public static final int abc_shareactionprovider_share_with_application = 2131755034;
  
  public static final int abc_toolbar_collapse_description = 2131755035;
  
  /**
   * 2131755036 is skipped. about_ta takes 2131755037, two above abc_toolbar_collapse_description,
   * and no name in this class equals 2131755036.
   */
  public static final int about_ta = 2131755037;
  
  /**
   * action_settings is 2131755039, so 2131755038 is also left unassigned. Values here step by one
   * only where no number is skipped, so a value cannot be found by counting fields.
   */
  public static final int action_settings = 2131755039;
  
  public static final int active_block_mode = 2131755040;
  
  public static final int add = 2131755041;
  
  public static final int add_floating_window = 2131755042;
  
  /**
   * add_location is 2131755044 and add_floating_window is 2131755042, so 2131755043 is skipped
   * between two names that share the add_ prefix.
   */
  public static final int add_location = 2131755044;
  
  public static final int add_recording = 2131755045;
  
  public static final int agent_tip = 2131755047;
  
  public static final int agree_and_continue = 2131755048;
  
  public static final int album_pub = 2131755049;
  
  public static final int album_upload_empty = 2131755050;
  
  public static final int all_comments = 2131755051;
  
  public static final int all_comments_lin = 2131755052;
  
  public static final int all_comments_replays = 2131755053;
  
  public static final int all_like_lin = 2131755054;
  
  public static final int alumb = 2131755055;
  
  /**
   * anonymous_number jumps from alumb's 2131755055 to 2131755058, skipping 2131755056 and
   * 2131755057.
   */
  public static final int anonymous_number = 2131755058;
  
  public static final int app_name = 2131755059;
  
  public static final int appbar_scrolling_view_behavior = 2131755060;
  
  public static final int atten = 2131755061;
  
  public static final int audio_and_video_introduction = 2131755062;
  
  /**
   * The auth_tip_ suffixes sort as text, not as numbers. auth_tip_10 is 2131755063, auth_tip_5 is
   * 2131755064, auth_tip_60 is 2131755065, auth_tip_601 is 2131755066 and auth_tip_8 is
   * 2131755067. A larger suffix therefore does not mean a larger value.
   */
  public static final int auth_tip_10 = 2131755063;
  
  public static final int auth_tip_5 = 2131755064;
  
  public static final int auth_tip_60 = 2131755065;
  
  public static final int auth_tip_601 = 2131755066;
  
  public static final int auth_tip_8 = 2131755067;
  
  public static final int authenticate_now = 2131755068;
  
  public static final int authentication_edit = 2131755069;
  
  /**
   * black is 2131755079, ten above authentication_edit's 2131755069. The nine values 2131755070
   * through 2131755078 belong to no field here.
   */
  public static final int black = 2131755079;
  
  public static final int black_ing = 2131755080;
  
  public static final int black_list = 2131755081;
  
  public static final int black_list_no_data = 2131755082;
  
  public static final int block_all = 2131755083;
  
  public static final int block_by_blacklist = 2131755084;
  
  public static final int block_by_contacts = 2131755085;
  
  public static final int block_by_custom_rule = 2131755086;
  
  public static final int block_by_default_rule = 2131755087;
  
  public static final int block_by_whitelist = 2131755088;
  
  public static final int block_fake_basestation = 2131755089;
  
  public static final int block_filter_date = 2131755090;
  
  /**
   * The block_reason_ fields hold 23 consecutive values, 2131755091 through 2131755113, with none
   * skipped. They sit directly after the block_ fields 2131755083 through 2131755090, which are
   * also consecutive.
   */
  public static final int block_reason_all = 2131755091;
  
  public static final int block_reason_area = 2131755092;
  
  public static final int block_reason_blacklist = 2131755093;
  
  public static final int block_reason_cloud_marker = 2131755094;
  
  public static final int block_reason_cloud_ringonce = 2131755095;
  
  public static final int block_reason_contact = 2131755096;
  
  public static final int block_reason_contains_keyword = 2131755097;
  
  public static final int block_reason_fake_base_station = 2131755098;
  
  public static final int block_reason_hidenumber = 2131755099;
  
  public static final int block_reason_highly_suspected_fraud = 2131755100;
  
  public static final int block_reason_local_marker = 2131755101;
  
  public static final int block_reason_none_contact = 2131755102;
  
  public static final int block_reason_none_white = 2131755103;
  
  public static final int block_reason_none_white_contact = 2131755104;
  
  public static final int block_reason_normal_ringonce = 2131755105;
  
  public static final int block_reason_public_black_number = 2131755106;
  
  public static final int block_reason_reported_msg = 2131755107;
  
  public static final int block_reason_smart = 2131755108;
  
  public static final int block_reason_stranger_mms = 2131755109;
  
  public static final int block_reason_stranger_number = 2131755110;
  
  public static final int block_reason_url_check_dangerous = 2131755111;
  
  public static final int block_reason_url_check_risky = 2131755112;
  
  public static final int block_reason_wappush = 2131755113;
  
  public static final int bottom_hint = 2131755114;
  
  public static final int bottom_sheet_behavior = 2131755115;
  
  public static final int button_ok = 2131755116;
  
  /**
   * call_show_ fields take 2131755117 through 2131755120. They follow button_ok's 2131755116 with
   * no gap.
   */
  public static final int call_show_display_type_short_number_enterprise = 2131755117;
  
  public static final int call_show_display_type_short_number_family = 2131755118;
  
  public static final int call_show_mark_little = 2131755119;
  
  public static final int call_show_mark_more = 2131755120;
  
  public static final int camera = 2131755121;
  
  public static final int cancel = 2131755122;
  
  public static final int cancel_topping = 2131755123;
  
  public static final int cannot_follow_self = 2131755124;
  
  public static final int captcha = 2131755125;
  
  /**
   * The cash_ fields take 14 consecutive values, 2131755126 through 2131755139. cash itself, at
   * 2131755126, sorts ahead of cash_account_empty because a shorter name that is a prefix of a
   * longer one comes first.
   */
  public static final int cash = 2131755126;
  
  public static final int cash_account_empty = 2131755127;
  
  public static final int cash_account_type = 2131755128;
  
  public static final int cash_add_account = 2131755129;
  
  public static final int cash_delete = 2131755130;
  
  public static final int cash_input_ali_account = 2131755131;
  
  public static final int cash_input_ali_name = 2131755132;
  
  public static final int cash_input_bank_account = 2131755133;
  
  public static final int cash_input_bank_name = 2131755134;
  
  public static final int cash_input_bank_user_name = 2131755135;
  
  public static final int cash_input_wx_account = 2131755136;
  
  public static final int cash_type_ali = 2131755137;
  
  public static final int cash_type_bank = 2131755138;
  
  public static final int cash_type_wx = 2131755139;
  
  public static final int character_counter_content_description = 2131755140;
  
  public static final int character_counter_pattern = 2131755141;
  
  public static final int charge = 2131755142;
  
  /**
   * The chat_ fields hold 35 names over 2131755143 to 2131755178. The only skipped value in that
   * run is 2131755175, between chat_on_speakerphone at 2131755174 and chat_subcribe_to at
   * 2131755176.
   */
  public static final int chat_charge_pay = 2131755143;
  
  public static final int chat_charge_pay_type = 2131755144;
  
  public static final int chat_charge_tip = 2131755145;
  
  public static final int chat_coin_not_enough = 2131755146;
  
  public static final int chat_duration = 2131755147;
  
  public static final int chat_duration_2 = 2131755148;
  
  public static final int chat_end = 2131755149;
  
  public static final int chat_end_duration = 2131755150;
  
  /**
   * chat_eva_add_max sorts before chat_eva_bad because 'a' precedes 'b' in the fifth character
   * after the prefix, giving 2131755151 against 2131755152.
   */
  public static final int chat_eva_add_max = 2131755151;
  
  public static final int chat_eva_bad = 2131755152;
  
  public static final int chat_eva_good = 2131755153;
  
  public static final int chat_eva_success = 2131755154;
  
  public static final int chat_eva_tip_1 = 2131755155;
  
  public static final int chat_eva_tip_2 = 2131755156;
  
  public static final int chat_hang_up_tip_video = 2131755157;
  
  public static final int chat_hang_up_tip_voice = 2131755158;
  
  public static final int chat_income = 2131755159;
  
  public static final int chat_income_gift = 2131755160;
  
  public static final int chat_invite_accpet = 2131755161;
  
  public static final int chat_invite_cancel = 2131755162;
  
  public static final int chat_invite_tip_1 = 2131755163;
  
  public static final int chat_invite_tip_2 = 2131755164;
  
  public static final int chat_invite_tip_3 = 2131755165;
  
  public static final int chat_live_beauty = 2131755166;
  
  public static final int chat_live_camera_close = 2131755167;
  
  public static final int chat_live_camera_open = 2131755168;
  
  public static final int chat_live_camera_switch = 2131755169;
  
  public static final int chat_live_mute = 2131755170;
  
  public static final int chat_live_price = 2131755171;
  
  public static final int chat_live_prices = 2131755172;
  
  public static final int chat_not_respone = 2131755173;
  
  public static final int chat_on_speakerphone = 2131755174;
  
  public static final int chat_subcribe_to = 2131755176;
  
  public static final int chat_to_cancel = 2131755177;
  
  public static final int chat_to_refuse = 2131755178;
  
  /**
   * cheat_call is 2131755179 and choose is 2131755181, so 2131755180 is unassigned.
   */
  public static final int cheat_call = 2131755179;
  
  public static final int choose = 2131755181;
  
  public static final int choose_flie = 2131755182;
  
  public static final int choose_image_max = 2131755183;
  
  public static final int click_pause = 2131755184;
  
  public static final int click_record = 2131755185;
  
  /**
   * The coin_ fields take 2131755186 through 2131755192 in one unbroken run.
   * coin_wx_kf_not_installs precedes coin_wx_not_install because 'k' sorts before 'n'.
   */
  public static final int coin_balance_2 = 2131755186;
  
  public static final int coin_charge_failed = 2131755187;
  
  public static final int coin_charge_success = 2131755188;
  
  public static final int coin_wx_kf_not_installs = 2131755189;
  
  public static final int coin_wx_not_install = 2131755190;
  
  public static final int coin_wx_not_installs = 2131755191;
  
  public static final int coin_wx_qy_not_installs = 2131755192;
  
  public static final int collision_lite_version_toast = 2131755193;
  
  public static final int collision_mobilesafe_version_toast = 2131755194;
  
  /**
   * common_code_input_hint is 2131755196, two above collision_mobilesafe_version_toast's
   * 2131755194, so 2131755195 is skipped.
   */
  public static final int common_code_input_hint = 2131755196;
  
  /**
   * common_code_input_hints follows common_code_input_hint at one higher value, 2131755197. A name
   * that extends another by a trailing character always sorts directly after it when nothing else
   * shares the longer prefix.
   */
  public static final int common_code_input_hints = 2131755197;
  
  public static final int common_code_send = 2131755198;
  
  public static final int common_connecting = 2131755199;
  
  public static final int common_day = 2131755200;
  
  public static final int common_loading = 2131755201;
  
  public static final int common_location = 2131755202;
  
  public static final int common_month = 2131755203;
  
  public static final int common_privacy_policy = 2131755204;
  
  public static final int common_video_error_not_support = 2131755205;
  
  public static final int common_video_error_supplement = 2131755206;
  
  public static final int common_video_error_unknown = 2131755207;
  
  public static final int common_web_call_phone_allow = 2131755208;
  
  public static final int common_web_call_phone_reject = 2131755209;
  
  public static final int common_web_call_phone_title = 2131755210;
  
  public static final int common_web_location_permission_allow = 2131755211;
  
  public static final int common_web_location_permission_reject = 2131755212;
  
  public static final int common_web_location_permission_title = 2131755213;
  
  public static final int common_web_ssl_error_allow = 2131755214;
  
  public static final int common_web_ssl_error_reject = 2131755215;
  
  public static final int common_web_ssl_error_title = 2131755216;
  
  public static final int common_year = 2131755217;
  
  public static final int confirm = 2131755218;
  
  public static final int consume_rank = 2131755219;
  
  public static final int contacts_following = 2131755220;
  
  public static final int content_empty = 2131755221;
  
  public static final int copy = 2131755222;
  
  public static final int copy_link = 2131755223;
  
  public static final int copy_success = 2131755224;
  
  public static final int create = 2131755225;
  
  /**
   * The ct_ and cucc_ fields run from 2131755226 to 2131755238 without a break. The cucc_ run ends
   * at cucc_service_name_ctc, 2131755238.
   */
  public static final int ct_account_auth_custom_privacy_text = 2131755226;
  
  public static final int ct_account_auth_privacy_text = 2131755227;
  
  public static final int ct_account_brand_text = 2131755228;
  
  public static final int cucc_app_name = 2131755229;
  
  public static final int cucc_hint_txt = 2131755230;
  
  public static final int cucc_loading = 2131755231;
  
  public static final int cucc_oauth_login = 2131755232;
  
  public static final int cucc_oauth_title = 2131755233;
  
  public static final int cucc_other_login = 2131755234;
  
  public static final int cucc_service_and_privacy = 2131755235;
  
  public static final int cucc_service_and_privacy_ctc = 2131755236;
  
  public static final int cucc_service_name = 2131755237;
  
  public static final int cucc_service_name_ctc = 2131755238;
  
  /**
   * custom_blacklist takes 2131755240, so 2131755239 is skipped after cucc_service_name_ctc.
   */
  public static final int custom_blacklist = 2131755240;
  
  public static final int custom_ip_header = 2131755241;
  
  public static final int customer_service = 2131755242;
  
  public static final int day_rank = 2131755243;
  
  public static final int define_roundedimageview = 2131755244;
  
  public static final int del_dynamic_tip = 2131755245;
  
  public static final int del_dynamic_tip2 = 2131755246;
  
  public static final int delete = 2131755247;
  
  public static final int delete_floating_window = 2131755248;
  
  public static final int dialog_tip = 2131755249;
  
  public static final int disagree = 2131755250;
  
  /**
   * disturb_call is 2131755257, seven above disagree's 2131755250. The six values 2131755251
   * through 2131755256 are unassigned.
   */
  public static final int disturb_call = 2131755257;
  
  public static final int download = 2131755259;
  
  public static final int dynamic = 2131755260;
  
  public static final int dynamic_del_tip = 2131755261;
  
  public static final int dynamic_details = 2131755262;
  
  /**
   * dynamic_my is 2131755264 while dynamic_details is 2131755262, leaving 2131755263 unused
   * between two dynamic_ names.
   */
  public static final int dynamic_my = 2131755264;
  
  public static final int dynamic_mys = 2131755265;
  
  public static final int dynamic_null = 2131755266;
  
  public static final int dynamic_publish = 2131755267;
  
  public static final int dynamic_publish_tip = 2131755268;
  
  public static final int dynamic_say_something = 2131755269;
  
  /**
   * edit through edit_weight_issue_hint cover 46 consecutive values, 2131755270 through
   * 2131755315. Each edit_ group of four names, such as edit_height, edit_height_choose,
   * edit_height_issue and edit_height_issue_hint, sits on four adjacent numbers.
   */
  public static final int edit = 2131755270;
  
  public static final int edit_avatar = 2131755271;
  
  public static final int edit_date_of_birth = 2131755272;
  
  public static final int edit_date_of_birth_hint = 2131755273;
  
  public static final int edit_date_of_birth_issue = 2131755274;
  
  public static final int edit_date_of_birth_issue_hint = 2131755275;
  
  public static final int edit_dating_declaration = 2131755276;
  
  public static final int edit_dating_declaration_input = 2131755277;
  
  public static final int edit_dating_declaration_issue = 2131755278;
  
  public static final int edit_dating_declaration_issue_hint = 2131755279;
  
  public static final int edit_degree = 2131755280;
  
  public static final int edit_degree_choose = 2131755281;
  
  public static final int edit_degree_issue = 2131755282;
  
  public static final int edit_degree_issue_hint = 2131755283;
  
  public static final int edit_emotional_condition = 2131755284;
  
  public static final int edit_emotional_condition_choose = 2131755285;
  
  public static final int edit_emotional_condition_issue = 2131755286;
  
  public static final int edit_emotional_condition_issue_hint = 2131755287;
  
  public static final int edit_height = 2131755288;
  
  public static final int edit_height_choose = 2131755289;
  
  public static final int edit_height_issue = 2131755290;
  
  public static final int edit_height_issue_hint = 2131755291;
  
  public static final int edit_hobbies = 2131755292;
  
  public static final int edit_hobbies_input = 2131755293;
  
  public static final int edit_hobbies_issue = 2131755294;
  
  public static final int edit_hobbies_issue_hint = 2131755295;
  
  public static final int edit_location_choose = 2131755296;
  
  public static final int edit_monthly_income = 2131755297;
  
  public static final int edit_monthly_income_choose = 2131755298;
  
  public static final int edit_monthly_income_issue = 2131755299;
  
  public static final int edit_monthly_income_issue_hint = 2131755300;
  
  public static final int edit_nickname = 2131755301;
  
  public static final int edit_nickname_input = 2131755302;
  
  public static final int edit_nickname_issue = 2131755303;
  
  public static final int edit_nickname_issue_hint = 2131755304;
  
  public static final int edit_occupation = 2131755305;
  
  public static final int edit_occupation_input = 2131755306;
  
  public static final int edit_occupation_issue = 2131755307;
  
  public static final int edit_occupation_issue_hint = 2131755308;
  
  public static final int edit_profile = 2131755309;
  
  public static final int edit_profile_right_date = 2131755310;
  
  public static final int edit_profile_sex = 2131755311;
  
  public static final int edit_weight = 2131755312;
  
  public static final int edit_weight_choose = 2131755313;
  
  public static final int edit_weight_issue = 2131755314;
  
  public static final int edit_weight_issue_hint = 2131755315;
  
  public static final int encounter_ed_content = 2131755316;
  
  public static final int estate_agent = 2131755317;
  
  /**
   * express is 2131755319, skipping 2131755318. fab_transformation_scrim_behavior at 2131755321
   * then skips 2131755320, and fans at 2131755324 skips 2131755323.
   */
  public static final int express = 2131755319;
  
  public static final int fab_transformation_scrim_behavior = 2131755321;
  
  public static final int fab_transformation_sheet_behavior = 2131755322;
  
  public static final int fans = 2131755324;
  
  public static final int fans_no_fans = 2131755325;
  
  public static final int fans_no_fans_2 = 2131755326;
  
  public static final int fetion_number = 2131755329;
  
  /**
   * finish is 2131755382, while fetion_number just above is 2131755329. The 52 values 2131755330
   * through 2131755381 are skipped, the widest gap anywhere before the final field.
   */
  public static final int finish = 2131755382;
  
  public static final int flashsms = 2131755383;
  
  public static final int flexible_employment_partnership_agreement = 2131755384;
  
  public static final int follow = 2131755385;
  
  public static final int follow_add = 2131755386;
  
  public static final int follow_cancel = 2131755387;
  
  public static final int follow_do_follow = 2131755388;
  
  public static final int follow_no_follow = 2131755389;
  
  public static final int follow_no_follow_2 = 2131755390;
  
  public static final int following = 2131755391;
  
  /**
   * generate_images is 2131755394, and gift_all_count at 2131755397 skips 2131755395 and
   * 2131755396.
   */
  public static final int generate_images = 2131755394;
  
  public static final int gift_all_count = 2131755397;
  
  public static final int gift_all_value = 2131755398;
  
  public static final int gift_cab = 2131755399;
  
  public static final int gift_cab_no_data = 2131755400;
  
  /**
   * hello_world is 2131755406, so the five values 2131755401 through 2131755405 after
   * gift_cab_no_data are unassigned.
   */
  public static final int hello_world = 2131755406;
  
  public static final int hide_bottom_view_on_scroll_behavior = 2131755410;
  
  public static final int hint_txt = 2131755411;
  
  public static final int ijkplayer_dummy = 2131755413;
  
  /**
   * The im_ fields take 39 consecutive values, 2131755414 through 2131755452.
   * im_type_chat_cancel_1 and im_type_chat_refuse_1 sort by their sixth word, so every cancel_
   * name precedes every refuse_ name.
   */
  public static final int im_address_failed = 2131755414;
  
  public static final int im_choose_image = 2131755415;
  
  public static final int im_clear_chat_record = 2131755416;
  
  public static final int im_close_friend = 2131755417;
  
  public static final int im_follow_tip = 2131755418;
  
  public static final int im_forward_ta_home = 2131755419;
  
  public static final int im_fraud_prevention_guidelines = 2131755420;
  
  public static final int im_get_location_failed = 2131755421;
  
  public static final int im_help = 2131755422;
  
  public static final int im_input_video = 2131755423;
  
  public static final int im_interaction = 2131755424;
  
  public static final int im_location_failed = 2131755425;
  
  public static final int im_manual_customer_service = 2131755426;
  
  public static final int im_map_not_loaded = 2131755427;
  
  public static final int im_msg = 2131755428;
  
  public static final int im_msg_send_failed = 2131755429;
  
  public static final int im_no_image = 2131755430;
  
  public static final int im_no_sys_msg = 2131755431;
  
  public static final int im_notice_msg = 2131755432;
  
  public static final int im_official_assistant_msg = 2131755433;
  
  public static final int im_press_say = 2131755434;
  
  public static final int im_pri_msg = 2131755435;
  
  public static final int im_recharge_now = 2131755436;
  
  public static final int im_record_audio_too_short = 2131755437;
  
  public static final int im_search_location = 2131755438;
  
  public static final int im_send_msg = 2131755439;
  
  public static final int im_type_chat = 2131755440;
  
  public static final int im_type_chat_cancel_1 = 2131755441;
  
  public static final int im_type_chat_cancel_2 = 2131755442;
  
  public static final int im_type_chat_refuse_1 = 2131755443;
  
  public static final int im_type_chat_refuse_2 = 2131755444;
  
  public static final int im_type_chat_refuse_3 = 2131755445;
  
  public static final int im_type_custom = 2131755446;
  
  public static final int im_type_image = 2131755447;
  
  public static final int im_type_location = 2131755448;
  
  public static final int im_type_voide = 2131755449;
  
  public static final int im_unpress_stop = 2131755450;
  
  public static final int im_user_more = 2131755451;
  
  public static final int im_video_recording = 2131755452;
  
  /**
   * img_alumb_cancel is 2131755454, skipping 2131755453 after im_video_recording.
   */
  public static final int img_alumb_cancel = 2131755454;
  
  public static final int img_camera_cancel = 2131755455;
  
  public static final int img_crop_cancel = 2131755456;
  
  public static final int img_select_tip = 2131755457;
  
  public static final int impress = 2131755458;
  
  public static final int impress_2 = 2131755459;
  
  public static final int impress_add_max = 2131755460;
  
  public static final int intercept = 2131755462;
  
  public static final int invitation_code = 2131755464;
  
  public static final int invitation_code_hint = 2131755465;
  
  public static final int invitation_rewards = 2131755466;
  
  public static final int ip_call = 2131755468;
  
  public static final int is_del_voice = 2131755469;
  
  public static final int is_giveup_edit = 2131755470;
  
  public static final int jump_ad = 2131755472;
  
  /**
   * lastUpdateTime is compared by raw character codes. 'lastU' comes before 'launc' because 's'
   * (115) is less than 'u' (117), so it takes 2131755474, between jump_ad at 2131755472 and the
   * launcher_ names.
   */
  public static final int lastUpdateTime = 2131755474;
  
  public static final int launcher_agree_with_privacy_policy_hint = 2131755476;
  
  public static final int launcher_hint = 2131755477;
  
  public static final int launcher_privacy = 2131755478;
  
  public static final int launcher_privacy_policy_hint = 2131755479;
  
  /**
   * The library_roundedimageview_ fields occupy nine consecutive values, 2131755481 through
   * 2131755489. authorWebsite follows author because the longer name extends the shorter one.
   */
  public static final int library_roundedimageview_author = 2131755481;
  
  public static final int library_roundedimageview_authorWebsite = 2131755482;
  
  public static final int library_roundedimageview_isOpenSource = 2131755483;
  
  public static final int library_roundedimageview_libraryDescription = 2131755484;
  
  public static final int library_roundedimageview_libraryName = 2131755485;
  
  public static final int library_roundedimageview_libraryVersion = 2131755486;
  
  public static final int library_roundedimageview_libraryWebsite = 2131755487;
  
  public static final int library_roundedimageview_licenseId = 2131755488;
  
  public static final int library_roundedimageview_repositoryLink = 2131755489;
  
  /**
   * The live_ fields run from 2131755491 to 2131755502 with no skipped value. live_send_gift_1 and
   * live_send_gift_3 are adjacent numbers, 2131755499 and 2131755500.
   */
  public static final int live_gift_send = 2131755491;
  
  public static final int live_gift_send_lian = 2131755492;
  
  public static final int live_gift_send_lian_2 = 2131755493;
  
  public static final int live_gift_send_lian_3 = 2131755494;
  
  public static final int live_no_data = 2131755495;
  
  public static final int live_no_data_2 = 2131755496;
  
  public static final int live_open_alba = 2131755497;
  
  public static final int live_say_something = 2131755498;
  
  public static final int live_send_gift_1 = 2131755499;
  
  public static final int live_send_gift_3 = 2131755500;
  
  public static final int live_share_to = 2131755501;
  
  public static final int live_tiao = 2131755502;
  
  public static final int load_failure = 2131755503;
  
  public static final int load_failure_2 = 2131755504;
  
  public static final int load_full = 2131755505;
  
  public static final int loading = 2131755506;
  
  public static final int location = 2131755507;
  
  public static final int login = 2131755508;
  
  public static final int login_auth_cancle = 2131755509;
  
  public static final int login_auth_failure = 2131755510;
  
  public static final int login_auth_ing = 2131755511;
  
  public static final int login_auth_success = 2131755512;
  
  public static final int login_get_code = 2131755513;
  
  public static final int login_hint1 = 2131755514;
  
  public static final int login_hint2 = 2131755515;
  
  /**
   * login_one_click_login is 2131755518, three above login_hint2's 2131755515, so 2131755516 and
   * 2131755517 are skipped.
   */
  public static final int login_one_click_login = 2131755518;
  
  public static final int login_privacy = 2131755519;
  
  public static final int login_privacys = 2131755520;
  
  public static final int login_status_Invalid = 2131755521;
  
  /**
   * The main_ fields take 23 consecutive values, 2131755522 through 2131755544. main_filter_tip_11
   * falls between main_filter_tip_1 and main_filter_tip_2, at 2131755527.
   */
  public static final int main_all = 2131755522;
  
  public static final int main_charge_gongxi = 2131755523;
  
  public static final int main_charge_tip = 2131755524;
  
  public static final int main_click_next_exit = 2131755525;
  
  public static final int main_filter_tip_1 = 2131755526;
  
  public static final int main_filter_tip_11 = 2131755527;
  
  public static final int main_filter_tip_2 = 2131755528;
  
  public static final int main_home = 2131755529;
  
  public static final int main_input_invatation_code = 2131755530;
  
  public static final int main_list_no_data = 2131755531;
  
  public static final int main_list_no_data_2 = 2131755532;
  
  public static final int main_maintain_notice = 2131755533;
  
  public static final int main_me = 2131755534;
  
  public static final int main_notify_cloud_ring_once = 2131755535;
  
  public static final int main_notify_ring_once = 2131755536;
  
  public static final int main_price_tip_1 = 2131755537;
  
  public static final int main_price_tip_2 = 2131755538;
  
  public static final int main_price_tip_3 = 2131755539;
  
  public static final int main_price_tip_5 = 2131755540;
  
  public static final int main_price_tip_6 = 2131755541;
  
  public static final int main_price_tip_7 = 2131755542;
  
  public static final int main_start_live = 2131755543;
  
  public static final int main_start_video = 2131755544;
  
  /**
   * The marker_type_ fields take 2131755546 through 2131755548. match at 2131755549 follows
   * directly, and match_met at 2131755552 then skips two values.
   */
  public static final int marker_type_finance = 2131755546;
  
  public static final int marker_type_recruit = 2131755547;
  
  public static final int marker_type_taxi = 2131755548;
  
  public static final int match = 2131755549;
  
  public static final int match_met = 2131755552;
  
  public static final int match_rookie = 2131755553;
  
  public static final int message_background_failed = 2131755555;
  
  public static final int message_notify_failed = 2131755558;
  
  public static final int message_overlay_failed = 2131755559;
  
  public static final int miscall = 2131755560;
  
  /**
   * The mob_ fields run from 2131755562 to 2131755568 without a gap. mob_wx_pyq directly follows
   * mob_wx because it extends that name.
   */
  public static final int mob_fb = 2131755562;
  
  public static final int mob_phone = 2131755563;
  
  public static final int mob_qq = 2131755564;
  
  public static final int mob_qzone = 2131755565;
  
  public static final int mob_tt = 2131755566;
  
  public static final int mob_wx = 2131755567;
  
  public static final int mob_wx_pyq = 2131755568;
  
  public static final int mobile = 2131755569;
  
  public static final int modify_avatar = 2131755570;
  
  public static final int modify_remarks = 2131755571;
  
  public static final int month_rank = 2131755572;
  
  public static final int more = 2131755573;
  
  public static final int mp4_error = 2131755575;
  
  public static final int msg_camera_framework_bug = 2131755576;
  
  public static final int mtrl_chip_close_icon_content_description = 2131755577;
  
  public static final int mutual_attention = 2131755578;
  
  public static final int my_invitation = 2131755580;
  
  public static final int my_invitation_code = 2131755581;
  
  /**
   * net_work_broken is 2131755586, five above my_invitation_code's 2131755581. The four values
   * 2131755582 through 2131755585 are unassigned.
   */
  public static final int net_work_broken = 2131755586;
  
  public static final int next = 2131755587;
  
  public static final int next_message = 2131755588;
  
  public static final int no_data = 2131755589;
  
  public static final int no_dynamic = 2131755590;
  
  public static final int no_dynamic2 = 2131755591;
  
  public static final int no_dynamic3 = 2131755592;
  
  public static final int no_net = 2131755593;
  
  public static final int no_url = 2131755594;
  
  public static final int notify_title_unread_blocked_call = 2131755596;
  
  public static final int notify_title_unread_blocked_message = 2131755597;
  
  public static final int notify_title_web_push_message = 2131755598;
  
  public static final int number_of_chat_cards = 2131755599;
  
  public static final int oauth = 2131755603;
  
  public static final int oauth_login = 2131755604;
  
  public static final int oauth_title = 2131755605;
  
  public static final int on_line = 2131755606;
  
  public static final int one_click_greeting = 2131755607;
  
  public static final int online_service_album = 2131755608;
  
  public static final int open_vip = 2131755609;
  
  public static final int original_price = 2131755612;
  
  public static final int other_login = 2131755613;
  
  public static final int other_withdrew_a_message = 2131755614;
  
  public static final int password_toggle_content_description = 2131755615;
  
  public static final int path_password_eye = 2131755616;
  
  public static final int path_password_eye_mask_strike_through = 2131755617;
  
  public static final int path_password_eye_mask_visible = 2131755618;
  
  public static final int path_password_strike_through = 2131755619;
  
  public static final int permission_camera_refused = 2131755620;
  
  public static final int permission_location_refused = 2131755621;
  
  public static final int permission_read_phone_state_refused = 2131755622;
  
  public static final int permission_record_audio_refused = 2131755623;
  
  public static final int permission_storage_refused = 2131755624;
  
  public static final int personal_authentication = 2131755625;
  
  public static final int personal_information = 2131755627;
  
  public static final int personal_signature = 2131755628;
  
  public static final int photo_privte_tip = 2131755629;
  
  public static final int photo_public_tip = 2131755630;
  
  public static final int photo_set_cover = 2131755631;
  
  public static final int photo_set_cover_failed = 2131755632;
  
  public static final int photo_set_public = 2131755633;
  
  /**
   * placeHolder sorts after the photo_ fields because 'l' is greater than 'h' in the second
   * character. The uppercase H only matters against names that match through 'place', and none do.
   */
  public static final int placeHolder = 2131755634;
  
  public static final int please_enter_the_id_number = 2131755637;
  
  public static final int please_enter_the_id_number_correct = 2131755638;
  
  public static final int please_enter_your_real_name = 2131755639;
  
  public static final int please_select_a_withdrawal_account = 2131755640;
  
  public static final int pri_setting = 2131755644;
  
  public static final int profit_cash = 2131755646;
  
  public static final int profit_choose_account = 2131755647;
  
  public static final int profit_rank = 2131755648;
  
  /**
   * The ps_ fields form the longest unbroken prefix run: 76 names on 2131755649 through
   * 2131755724, each one above the last. profit_rank at 2131755648 and publish at 2131755725
   * border it with no gap.
   */
  public static final int ps_all_audio = 2131755649;
  
  public static final int ps_audio = 2131755650;
  
  public static final int ps_audio_empty = 2131755651;
  
  public static final int ps_audio_error = 2131755652;
  
  public static final int ps_camera = 2131755653;
  
  public static final int ps_camera_roll = 2131755654;
  
  public static final int ps_camera_roll_num = 2131755655;
  
  public static final int ps_cancel = 2131755656;
  
  public static final int ps_choose_limit_seconds = 2131755657;
  
  public static final int ps_choose_max_seconds = 2131755658;
  
  public static final int ps_choose_min_seconds = 2131755659;
  
  public static final int ps_completed = 2131755660;
  
  public static final int ps_confirm = 2131755661;
  
  public static final int ps_current_month = 2131755662;
  
  public static final int ps_current_week = 2131755663;
  
  public static final int ps_data_exception = 2131755664;
  
  public static final int ps_data_null = 2131755665;
  
  public static final int ps_default_original_image = 2131755666;
  
  public static final int ps_done = 2131755667;
  
  public static final int ps_done_front_num = 2131755668;
  
  public static final int ps_editor = 2131755669;
  
  public static final int ps_empty = 2131755670;
  
  public static final int ps_empty_audio_title = 2131755671;
  
  public static final int ps_empty_title = 2131755672;
  
  public static final int ps_error = 2131755673;
  
  public static final int ps_gif_tag = 2131755674;
  
  public static final int ps_go_setting = 2131755675;
  
  public static final int ps_jurisdiction = 2131755676;
  
  public static final int ps_know = 2131755677;
  
  public static final int ps_long_chart = 2131755678;
  
  public static final int ps_message_audio_max_num = 2131755679;
  
  public static final int ps_message_max_num = 2131755680;
  
  public static final int ps_message_video_max_num = 2131755681;
  
  public static final int ps_min_audio_num = 2131755682;
  
  public static final int ps_min_img_num = 2131755683;
  
  public static final int ps_min_video_num = 2131755684;
  
  public static final int ps_not_crop_data = 2131755685;
  
  public static final int ps_original_image = 2131755686;
  
  public static final int ps_pause_audio = 2131755687;
  
  public static final int ps_photograph = 2131755688;
  
  public static final int ps_play_audio = 2131755689;
  
  public static final int ps_please = 2131755690;
  
  public static final int ps_please_select = 2131755691;
  
  public static final int ps_preview = 2131755692;
  
  /**
   * ps_preview_image_num precedes ps_preview_num because 'i' sorts before 'n', giving 2131755693
   * and 2131755694.
   */
  public static final int ps_preview_image_num = 2131755693;
  
  public static final int ps_preview_num = 2131755694;
  
  public static final int ps_prompt = 2131755695;
  
  public static final int ps_prompt_audio_content = 2131755696;
  
  public static final int ps_prompt_image_content = 2131755697;
  
  public static final int ps_prompt_video_content = 2131755698;
  
  public static final int ps_quit_audio = 2131755699;
  
  public static final int ps_record_video = 2131755700;
  
  public static final int ps_rule = 2131755701;
  
  public static final int ps_save_audio_error = 2131755702;
  
  public static final int ps_save_image_error = 2131755703;
  
  public static final int ps_save_success = 2131755704;
  
  public static final int ps_save_video_error = 2131755705;
  
  public static final int ps_select = 2131755706;
  
  public static final int ps_select_audio_max_second = 2131755707;
  
  public static final int ps_select_audio_min_second = 2131755708;
  
  public static final int ps_select_max_size = 2131755709;
  
  public static final int ps_select_min_size = 2131755710;
  
  public static final int ps_select_no_support = 2131755711;
  
  public static final int ps_select_video_max_second = 2131755712;
  
  public static final int ps_select_video_min_second = 2131755713;
  
  public static final int ps_send = 2131755714;
  
  public static final int ps_send_num = 2131755715;
  
  public static final int ps_stop_audio = 2131755716;
  
  public static final int ps_take_picture = 2131755717;
  
  public static final int ps_tape = 2131755718;
  
  public static final int ps_use_camera = 2131755719;
  
  public static final int ps_use_sound = 2131755720;
  
  public static final int ps_video_error = 2131755721;
  
  public static final int ps_video_toast = 2131755722;
  
  public static final int ps_warning = 2131755723;
  
  public static final int ps_webp_tag = 2131755724;
  
  public static final int publish = 2131755725;
  
  public static final int pull_to_refresh = 2131755726;
  
  public static final int rank_auth_tip = 2131755727;
  
  public static final int real_person_authentication = 2131755728;
  
  public static final int reality_show_captcha = 2131755729;
  
  public static final int receive_benefits = 2131755730;
  
  public static final int recharge_record = 2131755732;
  
  public static final int recommend = 2131755733;
  
  /**
   * The refresh_ fields take 15 consecutive values, 2131755735 through 2131755749.
   * refresh_footer_pullings directly follows refresh_footer_pulling because it extends that name
   * by one character.
   */
  public static final int refresh_footer_failed = 2131755735;
  
  public static final int refresh_footer_finish = 2131755736;
  
  public static final int refresh_footer_loading = 2131755737;
  
  public static final int refresh_footer_nothing = 2131755738;
  
  public static final int refresh_footer_pulling = 2131755739;
  
  public static final int refresh_footer_pullings = 2131755740;
  
  public static final int refresh_footer_refreshing = 2131755741;
  
  public static final int refresh_footer_release = 2131755742;
  
  public static final int refresh_header_failed = 2131755743;
  
  public static final int refresh_header_finish = 2131755744;
  
  public static final int refresh_header_loading = 2131755745;
  
  public static final int refresh_header_pulling = 2131755746;
  
  public static final int refresh_header_refreshing = 2131755747;
  
  public static final int refresh_header_release = 2131755748;
  
  public static final int refresh_header_update = 2131755749;
  
  public static final int reg_get_code_again = 2131755750;
  
  public static final int release_to_refresh = 2131755751;
  
  public static final int reload = 2131755752;
  
  public static final int replace_special_chars = 2131755753;
  
  public static final int report = 2131755754;
  
  public static final int resim = 2131755756;
  
  public static final int return_to_close = 2131755757;
  
  /**
   * rule_description is 2131755770, while return_to_close is 2131755757. The 12 values 2131755758
   * through 2131755769 are skipped.
   */
  public static final int rule_description = 2131755770;
  
  public static final int save = 2131755771;
  
  public static final int save_picture = 2131755772;
  
  public static final int say_hello = 2131755773;
  
  public static final int scan_failed = 2131755774;
  
  public static final int search = 2131755775;
  
  public static final int search_fans = 2131755776;
  
  public static final int search_for_nearby_locations = 2131755777;
  
  public static final int search_hint = 2131755778;
  
  public static final int search_id = 2131755779;
  
  public static final int search_menu_title = 2131755780;
  
  public static final int search_no_data = 2131755781;
  
  public static final int search_user_name = 2131755782;
  
  public static final int seekbar_add = 2131755783;
  
  public static final int seekbar_minus = 2131755784;
  
  public static final int select_max_hint = 2131755785;
  
  public static final int select_min_hint = 2131755786;
  
  public static final int send = 2131755787;
  
  public static final int service_and_privacy = 2131755789;
  
  public static final int service_and_privacy_ctc = 2131755790;
  
  public static final int service_name = 2131755791;
  
  public static final int service_name_ctc = 2131755792;
  
  public static final int service_statement = 2131755793;
  
  public static final int set_the_birthday = 2131755794;
  
  public static final int setting = 2131755795;
  
  public static final int setting_black_list = 2131755797;
  
  public static final int setting_chat_music = 2131755798;
  
  public static final int setting_clear_cache_2 = 2131755799;
  
  public static final int setting_exit = 2131755800;
  
  public static final int sex_female = 2131755802;
  
  public static final int sex_male = 2131755803;
  
  public static final int short_time_ring = 2131755804;
  
  public static final int sign_expired = 2131755805;
  
  public static final int sign_in = 2131755806;
  
  public static final int sign_to_be = 2131755807;
  
  public static final int signed_in = 2131755808;
  
  /**
   * sorry is 2131755813, skipping the four values 2131755809 through 2131755812 after signed_in.
   */
  public static final int sorry = 2131755813;
  
  public static final int spam_call = 2131755814;
  
  public static final int special_chars = 2131755815;
  
  /**
   * The srl_ fields take 17 consecutive values, 2131755818 through 2131755834. Each srl_ name has
   * a refresh_ name with the same tail at a different number, so the two sets are not
   * interchangeable.
   */
  public static final int srl_component_falsify = 2131755818;
  
  public static final int srl_content_empty = 2131755819;
  
  public static final int srl_footer_failed = 2131755820;
  
  public static final int srl_footer_finish = 2131755821;
  
  public static final int srl_footer_loading = 2131755822;
  
  public static final int srl_footer_nothing = 2131755823;
  
  public static final int srl_footer_pulling = 2131755824;
  
  public static final int srl_footer_refreshing = 2131755825;
  
  public static final int srl_footer_release = 2131755826;
  
  public static final int srl_header_failed = 2131755827;
  
  public static final int srl_header_finish = 2131755828;
  
  public static final int srl_header_loading = 2131755829;
  
  public static final int srl_header_pulling = 2131755830;
  
  public static final int srl_header_refreshing = 2131755831;
  
  public static final int srl_header_release = 2131755832;
  
  public static final int srl_header_secondary = 2131755833;
  
  public static final int srl_header_update = 2131755834;
  
  public static final int status_bar_notification_info_overflow = 2131755835;
  
  public static final int sum_rank = 2131755837;
  
  public static final int sweepstakes_rules = 2131755838;
  
  /**
   * time_hour is 2131755851, while sweepstakes_rules above it is 2131755838. The 12 values
   * 2131755839 through 2131755850 are unassigned.
   */
  public static final int time_hour = 2131755851;
  
  public static final int time_minute = 2131755852;
  
  public static final int time_second = 2131755853;
  
  public static final int tips = 2131755854;
  
  public static final int tips_not_wifi = 2131755856;
  
  public static final int tips_not_wifi_cancel = 2131755857;
  
  public static final int tips_not_wifi_confirm = 2131755858;
  
  public static final int title_dialog = 2131755859;
  
  public static final int to_authenticate = 2131755860;
  
  public static final int to_authenticate1 = 2131755861;
  
  public static final int top_hint = 2131755862;
  
  public static final int top_up_now = 2131755863;
  
  public static final int topping = 2131755864;
  
  public static final int toppings = 2131755865;
  
  /**
   * The ucrop_ fields take ten consecutive values, 2131755866 through 2131755875.
   */
  public static final int ucrop_crop = 2131755866;
  
  public static final int ucrop_error_input_data_is_absent = 2131755867;
  
  public static final int ucrop_gif_tag = 2131755868;
  
  public static final int ucrop_label_edit_photo = 2131755869;
  
  public static final int ucrop_label_original = 2131755870;
  
  public static final int ucrop_menu_crop = 2131755871;
  
  public static final int ucrop_mutate_exception_hint = 2131755872;
  
  public static final int ucrop_not_crop = 2131755873;
  
  public static final int ucrop_rotate = 2131755874;
  
  public static final int ucrop_scale = 2131755875;
  
  /**
   * The umcsdk_ fields hold 46 names over 2131755876 to 2131755922. The only skipped value is
   * 2131755882, between umcsdk_capaids_text at 2131755881 and umcsdk_cmcc_wap at 2131755883.
   */
  public static final int umcsdk_account_login = 2131755876;
  
  public static final int umcsdk_account_name = 2131755877;
  
  public static final int umcsdk_auto_login = 2131755878;
  
  public static final int umcsdk_auto_login_ing = 2131755879;
  
  public static final int umcsdk_capability = 2131755880;
  
  public static final int umcsdk_capaids_text = 2131755881;
  
  public static final int umcsdk_cmcc_wap = 2131755883;
  
  public static final int umcsdk_cmcc_wifi = 2131755884;
  
  public static final int umcsdk_get = 2131755885;
  
  public static final int umcsdk_get_sms_code = 2131755886;
  
  public static final int umcsdk_getphonenumber_timeout = 2131755887;
  
  public static final int umcsdk_getsmscode_failure = 2131755888;
  
  public static final int umcsdk_hint_passwd = 2131755889;
  
  public static final int umcsdk_hint_username = 2131755890;
  
  public static final int umcsdk_local_mobile = 2131755891;
  
  public static final int umcsdk_login = 2131755892;
  
  public static final int umcsdk_login_account_info_expire = 2131755893;
  
  public static final int umcsdk_login_failure = 2131755894;
  
  public static final int umcsdk_login_ing = 2131755895;
  
  public static final int umcsdk_login_limit = 2131755896;
  
  public static final int umcsdk_login_other_number = 2131755897;
  
  public static final int umcsdk_login_owner_number = 2131755898;
  
  public static final int umcsdk_login_success = 2131755899;
  
  public static final int umcsdk_network_error = 2131755900;
  
  public static final int umcsdk_oauth_version_name = 2131755901;
  
  public static final int umcsdk_openapi_error = 2131755902;
  
  public static final int umcsdk_other_wap = 2131755903;
  
  public static final int umcsdk_other_wifi = 2131755904;
  
  public static final int umcsdk_permission = 2131755905;
  
  public static final int umcsdk_permission_no = 2131755906;
  
  public static final int umcsdk_permission_ok = 2131755907;
  
  public static final int umcsdk_permission_tips = 2131755908;
  
  public static final int umcsdk_phonenumber_failure = 2131755909;
  
  public static final int umcsdk_pref_about = 2131755910;
  
  public static final int umcsdk_pref_item1 = 2131755911;
  
  public static final int umcsdk_pref_item2 = 2131755912;
  
  public static final int umcsdk_pref_value1 = 2131755913;
  
  public static final int umcsdk_pref_value2 = 2131755914;
  
  public static final int umcsdk_sms_login = 2131755915;
  
  public static final int umcsdk_smscode_error = 2131755916;
  
  public static final int umcsdk_smscode_wait_time = 2131755917;
  
  public static final int umcsdk_smslogin_failure = 2131755918;
  
  public static final int umcsdk_sure = 2131755919;
  
  public static final int umcsdk_switch_account = 2131755920;
  
  public static final int umcsdk_verify_identity = 2131755921;
  
  public static final int umcsdk_version_name = 2131755922;
  
  public static final int up_to_heart_points = 2131755923;
  
  public static final int upload = 2131755924;
  
  public static final int upload_fail = 2131755925;
  
  public static final int upload_give_up = 2131755926;
  
  public static final int user_add_remarks = 2131755927;
  
  /**
   * user_detail is 2131755931, four above user_add_remarks. user_home_no_impress at 2131755935
   * then skips three more values.
   */
  public static final int user_detail = 2131755931;
  
  public static final int user_home_no_impress = 2131755935;
  
  public static final int user_home_no_impress_2 = 2131755936;
  
  public static final int user_id = 2131755937;
  
  public static final int user_impress_calc = 2131755938;
  
  public static final int user_modify_remarks = 2131755940;
  
  public static final int user_nickname = 2131755942;
  
  public static final int ussd = 2131755944;
  
  public static final int version_download_url_error = 2131755945;
  
  public static final int version_immediate_use = 2131755946;
  
  public static final int version_not_update = 2131755947;
  
  public static final int version_update = 2131755948;
  
  /**
   * The video_ fields hold 31 names over 2131755949 to 2131755980. The only hole is 2131755950,
   * between video and video_at_friend.
   */
  public static final int video = 2131755949;
  
  public static final int video_at_friend = 2131755951;
  
  public static final int video_comment = 2131755952;
  
  public static final int video_comment_cannot_self = 2131755953;
  
  public static final int video_comment_collapsed = 2131755954;
  
  public static final int video_comment_expand = 2131755955;
  
  public static final int video_comment_reply = 2131755956;
  
  public static final int video_comment_reply_2 = 2131755957;
  
  public static final int video_comment_voice_tip = 2131755958;
  
  public static final int video_comment_voice_tip_1 = 2131755959;
  
  public static final int video_cover_img_failed = 2131755960;
  
  public static final int video_matching = 2131755961;
  
  public static final int video_matching_introduction = 2131755962;
  
  public static final int video_matching_tip = 2131755963;
  
  public static final int video_my_album = 2131755964;
  
  public static final int video_no_album_home_2 = 2131755965;
  
  public static final int video_no_comment = 2131755966;
  
  public static final int video_play_error = 2131755967;
  
  public static final int video_pub_ing = 2131755968;
  
  public static final int video_pub_ing_submitting = 2131755969;
  
  public static final int video_report_submit = 2131755970;
  
  /**
   * video_report_tip_11 sits between video_report_tip_1 and video_report_tip_2, at 2131755972.
   * This is the same text ordering that splits the auth_tip_ and main_filter_tip_ suffixes.
   */
  public static final int video_report_tip_1 = 2131755971;
  
  public static final int video_report_tip_11 = 2131755972;
  
  public static final int video_report_tip_2 = 2131755973;
  
  public static final int video_report_tip_3 = 2131755974;
  
  public static final int video_report_tip_4 = 2131755975;
  
  public static final int video_report_tip_5 = 2131755976;
  
  public static final int video_say_something = 2131755977;
  
  public static final int video_status_reject = 2131755978;
  
  public static final int video_status_verify = 2131755979;
  
  public static final int video_watch_charge = 2131755980;
  
  public static final int vip = 2131755981;
  
  public static final int vip_center = 2131755982;
  
  /**
   * vip_tip_11, vip_tip_30 and vip_tip_9 take 2131755986, 2131755987 and 2131755988. Their values
   * follow the text order of the suffixes, not their numeric size.
   */
  public static final int vip_tip_11 = 2131755986;
  
  public static final int vip_tip_30 = 2131755987;
  
  public static final int vip_tip_9 = 2131755988;
  
  public static final int voice = 2131755989;
  
  public static final int voice_audition = 2131755991;
  
  public static final int voice_matching = 2131755993;
  
  public static final int voice_matching_introduction = 2131755994;
  
  public static final int voice_pause = 2131755995;
  
  public static final int vsim = 2131755997;
  
  /**
   * The wall_ names precede wallet and its fields because '_' (95) is less than 'e' (101) at the
   * fifth character. That puts wall_ on 2131756000 through 2131756008 and wallet_ on 2131756009
   * through 2131756021.
   */
  public static final int wall = 2131756000;
  
  public static final int wall_add_img = 2131756001;
  
  public static final int wall_add_video = 2131756002;
  
  public static final int wall_delete_tip = 2131756003;
  
  public static final int wall_has_video = 2131756004;
  
  public static final int wall_img_tip = 2131756005;
  
  public static final int wall_replace_img = 2131756006;
  
  public static final int wall_replace_video = 2131756007;
  
  public static final int wall_tip = 2131756008;
  
  public static final int wallet = 2131756009;
  
  public static final int wallet_balance = 2131756010;
  
  public static final int wallet_coin_name = 2131756011;
  
  public static final int wallet_expand = 2131756012;
  
  public static final int wallet_income = 2131756013;
  
  public static final int wallet_my_charge = 2131756014;
  
  public static final int wallet_my_detail = 2131756015;
  
  public static final int wallet_my_profit = 2131756016;
  
  /**
   * wallet_tip_20 sorts between wallet_tip_2 and wallet_tip_3, giving 2131756017, 2131756018 and
   * 2131756019.
   */
  public static final int wallet_tip_2 = 2131756017;
  
  public static final int wallet_tip_20 = 2131756018;
  
  public static final int wallet_tip_3 = 2131756019;
  
  public static final int wallet_tip_5 = 2131756020;
  
  public static final int wallet_tip_6 = 2131756021;
  
  public static final int wap_push_danger_content = 2131756022;
  
  public static final int wap_push_message_header = 2131756023;
  
  /**
   * wbcf_light_get_pic_failed is 2131756025, skipping 2131756024 after wap_push_message_header.
   */
  public static final int wbcf_light_get_pic_failed = 2131756025;
  
  public static final int wbcf_open_camera_permission = 2131756026;
  
  public static final int wbcf_request_fail = 2131756027;
  
  public static final int week_rank = 2131756028;
  
  public static final int welcome_to = 2131756029;
  
  /**
   * withdrawal_of_points is 2131756033 and withdrawal_to is 2131756035, so 2131756034 is
   * unassigned.
   */
  public static final int withdrawal_of_points = 2131756033;
  
  public static final int withdrawal_to = 2131756035;
  
  /**
   * This field holds the highest value, 2131756336, which is 301 above withdrawal_to. The 300
   * values 2131756036 through 2131756335 are skipped, the widest gap in the class. From 2131755008
   * to here the range holds 1329 numbers, of which 833 are used and 496 are skipped. Every value
   * is positive, and this one is still 15727311 below Integer.MAX_VALUE.
   */
  public static final int you_withdrew_a_message = 2131756336;
  
  /**
   * This is the only constructor. Being private, it keeps any other class from calling new
   * R$string(). Without it, Java would supply a public no-argument constructor, since the class is
   * public.
   */
  private R$string() {}
}
