/*
 * Maps drawable resource names to fixed int identifiers, one public static final int per name, so
 * code can refer to a drawable by a checked constant instead of a string lookup. Each field is a
 * compile-time constant, so javac copies its value into any class that reads it; a value edited
 * here changes nothing in classes already compiled against the old one until they are rebuilt too.
 * The 381 fields are sorted by name in character-code order, their values rise in that same order,
 * and every value carries the high bits 0x7F08, which keeps them all positive.
 */
package com.qualerel.common;

/**
 * Holds constants only, read statically as in R$drawable.bg_toast; the final modifier stops any
 * subclass from extending it.
 */
public final class R$drawable {
    /**
     * Read in hex, the first value shows the layout the whole class shares: 2131231026 is
     * 0x7F080132, with top byte 0x7F, next byte 0x08 and low 16 bits 0x0132, which is 306. Every
     * later field keeps the 0x7F08 prefix, and only the low 16 bits grow, reaching 0x0342 at the
     * last field.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131231026;
    public static final int abc_action_bar_item_background_material = 2131231027;
    public static final int abc_btn_borderless_material = 2131231028;
    public static final int abc_btn_check_material = 2131231029;
    public static final int abc_btn_check_material_anim = 2131231030;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131231031;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131231032;
    public static final int abc_btn_colored_material = 2131231033;
    public static final int abc_btn_default_mtrl_shape = 2131231034;
    public static final int abc_btn_radio_material = 2131231035;
    public static final int abc_btn_radio_material_anim = 2131231036;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131231037;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131231038;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131231039;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131231040;
    public static final int abc_cab_background_internal_bg = 2131231041;
    public static final int abc_cab_background_top_material = 2131231042;
    public static final int abc_cab_background_top_mtrl_alpha = 2131231043;
    public static final int abc_control_background_material = 2131231044;
    public static final int abc_dialog_material_background = 2131231045;
    public static final int abc_edit_text_material = 2131231046;
    /**
     * The abc_ icon entries from here run exactly one apart, 2131231047 to 2131231059, so inside
     * this run value order and name order match; that adjacency holds for these values only and is
     * not a rule for the class as a whole.
     */
    public static final int abc_ic_ab_back_material = 2131231047;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131231048;
    public static final int abc_ic_clear_material = 2131231049;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131231050;
    public static final int abc_ic_go_search_api_material = 2131231051;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131231052;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131231053;
    public static final int abc_ic_menu_overflow_material = 2131231054;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131231055;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131231056;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131231057;
    public static final int abc_ic_search_api_material = 2131231058;
    public static final int abc_ic_voice_search_api_material = 2131231059;
    /**
     * Names here come in _holo_dark and _holo_light pairs that sit side by side, such as
     * 2131231060 and 2131231061; nothing in the class links a pair, so each member is a separate
     * constant that has to be picked by its own name.
     */
    public static final int abc_item_background_holo_dark = 2131231060;
    public static final int abc_item_background_holo_light = 2131231061;
    public static final int abc_list_divider_material = 2131231062;
    public static final int abc_list_divider_mtrl_alpha = 2131231063;
    public static final int abc_list_focused_holo = 2131231064;
    public static final int abc_list_longpressed_holo = 2131231065;
    public static final int abc_list_pressed_holo_dark = 2131231066;
    public static final int abc_list_pressed_holo_light = 2131231067;
    public static final int abc_list_selector_background_transition_holo_dark = 2131231068;
    public static final int abc_list_selector_background_transition_holo_light = 2131231069;
    public static final int abc_list_selector_disabled_holo_dark = 2131231070;
    public static final int abc_list_selector_disabled_holo_light = 2131231071;
    public static final int abc_list_selector_holo_dark = 2131231072;
    public static final int abc_list_selector_holo_light = 2131231073;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131231074;
    public static final int abc_popup_background_mtrl_mult = 2131231075;
    public static final int abc_ratingbar_indicator_material = 2131231076;
    public static final int abc_ratingbar_material = 2131231077;
    public static final int abc_ratingbar_small_material = 2131231078;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131231079;
    /**
     * The digits ending these names, _000 and _005, belong to the name only; the values are
     * 2131231080 and 2131231081, one apart rather than five.
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131231080;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131231081;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131231082;
    public static final int abc_scrubber_track_mtrl_alpha = 2131231083;
    public static final int abc_seekbar_thumb_material = 2131231084;
    public static final int abc_seekbar_tick_mark_material = 2131231085;
    public static final int abc_seekbar_track_material = 2131231086;
    public static final int abc_spinner_mtrl_am_alpha = 2131231087;
    public static final int abc_spinner_textfield_background_material = 2131231088;
    public static final int abc_star_black_48dp = 2131231089;
    public static final int abc_star_half_black_48dp = 2131231090;
    public static final int abc_switch_thumb_material = 2131231091;
    public static final int abc_switch_track_mtrl_alpha = 2131231092;
    public static final int abc_tab_indicator_material = 2131231093;
    public static final int abc_tab_indicator_mtrl_alpha = 2131231094;
    public static final int abc_text_cursor_material = 2131231095;
    public static final int abc_text_select_handle_left_mtrl = 2131231096;
    public static final int abc_text_select_handle_middle_mtrl = 2131231097;
    public static final int abc_text_select_handle_right_mtrl = 2131231098;
    public static final int abc_textfield_activated_mtrl_alpha = 2131231099;
    public static final int abc_textfield_default_mtrl_alpha = 2131231100;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131231101;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131231102;
    public static final int abc_textfield_search_material = 2131231103;
    /**
     * Worked decode for a mid-list entry: 2131231104 minus the first value 2131231026 is 78, and
     * 306 plus 78 gives 384, so this field is 0x7F080180. Up to this line the values step by
     * exactly 1, 79 fields in an unbroken row.
     */
    public static final int abc_vector_test = 2131231104;
    /**
     * The names leave the abc_ prefix here, yet the value just continues from 2131231104 to
     * 2131231105, so numbering does not restart per prefix and no prefix owns a range that could
     * be worked out in advance.
     */
    public static final int add_normal = 2131231105;
    public static final int add_selected = 2131231106;
    public static final int anim_loading = 2131231107;
    public static final int arrows_left_ic = 2131231108;
    public static final int arrows_left_ics = 2131231109;
    public static final int arrows_right_ic = 2131231110;
    public static final int avd_hide_password = 2131231111;
    public static final int avd_show_password = 2131231112;
    /**
     * First break in the sequence: avd_show_password is 2131231112 and this field is 2131231120, a
     * step of 8. Steps like this recur further down, so the 381 fields spread over 529 possible
     * values from 2131231026 to 2131231554, and a field's position in the list cannot be turned
     * into its value by adding to the first id.
     */
    public static final int bg_bottom_r16 = 2131231120;
    public static final int bg_bottom_shadow = 2131231121;
    public static final int bg_btn_8a6_e0a = 2131231123;
    public static final int bg_btn_common_small = 2131231127;
    public static final int bg_btn_ebe6ff = 2131231128;
    public static final int bg_btn_ff6_ff4_ffb = 2131231129;
    public static final int bg_btn_ff6_ffb = 2131231130;
    public static final int bg_btn_ff6_ffb1 = 2131231131;
    public static final int bg_btn_ffb_ff6 = 2131231132;
    public static final int bg_btn_ffb_ff6_left = 2131231133;
    public static final int bg_btn_ffb_ff6_r16 = 2131231134;
    public static final int bg_btn_ffb_ff9 = 2131231135;
    public static final int bg_btn_ffe = 2131231136;
    public static final int bg_btn_follow = 2131231138;
    public static final int bg_cash_online = 2131231141;
    public static final int bg_ccff_b_r8 = 2131231145;
    public static final int bg_chat_btn_face = 2131231147;
    public static final int bg_chat_face_item = 2131231150;
    public static final int bg_chat_gift_tip = 2131231155;
    public static final int bg_check_box = 2131231160;
    public static final int bg_coin_blue_dot = 2131231161;
    /**
     * Numbered pairs such as bg_coin_item_0 and bg_coin_item_1 are adjacent, 2131231162 and
     * 2131231163, and so are the _pay_item, _filter and gender pairs below; but a skipped value
     * separates the coin and coin_pay pairs, so adding the suffix digit to the _0 value works
     * inside each pair without giving any rule across pairs.
     */
    public static final int bg_coin_item_0 = 2131231162;
    public static final int bg_coin_item_1 = 2131231163;
    public static final int bg_coin_pay_item_0 = 2131231165;
    public static final int bg_coin_pay_item_1 = 2131231166;
    public static final int bg_coin_title = 2131231167;
    public static final int bg_coins_online = 2131231168;
    public static final int bg_common_filter_0 = 2131231169;
    public static final int bg_common_filter_1 = 2131231170;
    public static final int bg_dialog = 2131231172;
    public static final int bg_dialog_2 = 2131231173;
    public static final int bg_dialog_input = 2131231177;
    public static final int bg_discount_tip = 2131231178;
    public static final int bg_f6_r14 = 2131231179;
    public static final int bg_ff6_r8 = 2131231183;
    public static final int bg_ff8_ff3_r8 = 2131231184;
    public static final int bg_fff0_r8 = 2131231187;
    public static final int bg_fff_r20 = 2131231193;
    public static final int bg_gender0 = 2131231195;
    public static final int bg_gender1 = 2131231196;
    /**
     * The four indicator entries are consecutive, 2131231206 to 2131231209, in the name order
     * selected, selected1, unselected, unselected1, so the unselected partner of selected is two
     * above it, not one.
     */
    public static final int bg_home_indicator_selected = 2131231206;
    public static final int bg_home_indicator_selected1 = 2131231207;
    public static final int bg_home_indicator_unselected = 2131231208;
    public static final int bg_home_indicator_unselected1 = 2131231209;
    public static final int bg_horizontal_progressbar = 2131231210;
    public static final int bg_is_receive_enabled = 2131231214;
    public static final int bg_live_chat_indicator = 2131231217;
    public static final int bg_loading_dialog = 2131231220;
    public static final int bg_lottery_button = 2131231221;
    /**
     * bg_red_point is 2131231228, seven above bg_lottery_button at 2131231221; gaps like this
     * leave in-range values that match none of these fields, so a search from a value back to a
     * field name can come back empty even when the value lies between the first and last ids.
     */
    public static final int bg_red_point = 2131231228;
    public static final int bg_say_hello = 2131231229;
    public static final int bg_sign_in_enabled = 2131231234;
    public static final int bg_stroke_ff6_ff4_ffb = 2131231235;
    public static final int bg_toast = 2131231238;
    public static final int bg_top_r12 = 2131231239;
    public static final int bg_video_comment = 2131231243;
    public static final int bg_video_comment_input = 2131231244;
    public static final int bg_video_comment_voice = 2131231245;
    public static final int bg_vip_pay = 2131231249;
    public static final int bg_vip_pay1 = 2131231250;
    public static final int black_background = 2131231257;
    /**
     * Static states and their transition animations share one numbering: checked 2131231258,
     * checked_to_unchecked 2131231259, unchecked 2131231260, unchecked_to_checked 2131231261, so a
     * state and its outgoing animation sit one apart only because of name order.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231258;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231259;
    public static final int btn_checkbox_unchecked_mtrl = 2131231260;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231261;
    public static final int btn_radio_off_mtrl = 2131231264;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231265;
    public static final int btn_radio_on_mtrl = 2131231266;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231267;
    public static final int btn_reload = 2131231268;
    public static final int checkbox_encounter = 2131231270;
    public static final int countdown_color_selector = 2131231277;
    public static final int countdown_color_selector1 = 2131231278;
    public static final int countdown_selector = 2131231279;
    /**
     * The 18 ct_ entries starting here run without a gap from 2131231280 to 2131231297, and the
     * cucc_ entries after them continue straight on to 2131231305.
     */
    public static final int ct_account_auth_goback_nomal = 2131231280;
    public static final int ct_account_auth_goback_press = 2131231281;
    public static final int ct_account_auth_goback_selector = 2131231282;
    public static final int ct_account_auth_loginbtn_disable = 2131231283;
    public static final int ct_account_auth_loginbtn_selector = 2131231284;
    public static final int ct_account_auth_privacy_checkbox = 2131231285;
    public static final int ct_account_auth_privacy_checked = 2131231286;
    public static final int ct_account_auth_privacy_uncheck = 2131231287;
    public static final int ct_account_brand_logo = 2131231288;
    public static final int ct_account_dialog_cancel_selector = 2131231289;
    public static final int ct_account_dialog_confirm_selector = 2131231290;
    public static final int ct_account_dialog_conner_bg = 2131231291;
    public static final int ct_account_login_loading = 2131231292;
    public static final int ct_account_login_loading_icon = 2131231293;
    public static final int ct_account_logo_circle_shade = 2131231294;
    public static final int ct_account_logo_corner_shade = 2131231295;
    public static final int ct_account_progressbar_gradient = 2131231296;
    public static final int ct_logo_image = 2131231297;
    public static final int cucc_login_bg = 2131231298;
    public static final int cucc_login_bg_ctc = 2131231299;
    public static final int cucc_login_bg_gray = 2131231300;
    public static final int cucc_oauth_anim_loading_dialog = 2131231301;
    public static final int cucc_oauth_cursor = 2131231302;
    public static final int cucc_oauth_loading_bg = 2131231303;
    public static final int cucc_selector_button_ctc = 2131231304;
    public static final int cucc_selector_button_cucc = 2131231305;
    public static final int default_label_bg = 2131231306;
    public static final int design_bottom_navigation_item_background = 2131231307;
    public static final int design_fab_background = 2131231308;
    public static final int design_ic_visibility = 2131231309;
    public static final int design_ic_visibility_off = 2131231310;
    public static final int design_password_eye = 2131231311;
    public static final int design_snackbar_background = 2131231312;
    public static final int dialog_input_bg = 2131231313;
    /**
     * Each field is a static final int with a literal initializer, which makes it a constant
     * expression: it can serve as a case label in a switch statement, and its value is fixed at
     * the moment this class is compiled.
     */
    public static final int drawable_common_one_key_login = 2131231314;
    public static final int editor_selector = 2131231315;
    public static final int gray_radius = 2131231319;
    public static final int ic_close_default = 2131231320;
    public static final int ic_delete_ed = 2131231322;
    public static final int ic_launcher_foreground = 2131231323;
    public static final int ic_mtrl_chip_checked_black = 2131231325;
    public static final int ic_mtrl_chip_checked_circle = 2131231326;
    public static final int ic_mtrl_chip_close_circle = 2131231327;
    public static final int icon_delete_normal = 2131231328;
    public static final int icon_delete_selected = 2131231329;
    public static final int image_preview_indicator = 2131231331;
    public static final int input_delete_ic = 2131231332;
    public static final int label_bg = 2131231333;
    /**
     * The three login_bg variants, plain, _ctc and _gray, take 2131231335 to 2131231337, matching
     * name for name the three cucc_login_bg variants at 2131231298 to 2131231300, though no code
     * here ties the two sets together.
     */
    public static final int login_bg = 2131231335;
    public static final int login_bg_ctc = 2131231336;
    public static final int login_bg_gray = 2131231337;
    public static final int login_btn = 2131231338;
    public static final int login_btn1 = 2131231339;
    public static final int login_enabled = 2131231341;
    public static final int mtrl_snackbar_background = 2131231342;
    public static final int mtrl_tabs_default_indicator = 2131231343;
    public static final int navigation_empty_icon = 2131231344;
    /**
     * The twelve notification names, notification_action_background through
     * notify_panel_notification_icon_bg, take 2131231345 to 2131231356 with no gaps; notify_panel
     * sorts last because y comes after i at the sixth character.
     */
    public static final int notification_action_background = 2131231345;
    public static final int notification_bg = 2131231346;
    public static final int notification_bg_low = 2131231347;
    public static final int notification_bg_low_normal = 2131231348;
    public static final int notification_bg_low_pressed = 2131231349;
    public static final int notification_bg_normal = 2131231350;
    public static final int notification_bg_normal_pressed = 2131231351;
    public static final int notification_icon_background = 2131231352;
    public static final int notification_template_icon_bg = 2131231353;
    public static final int notification_template_icon_low_bg = 2131231354;
    public static final int notification_tile_bg = 2131231355;
    public static final int notify_panel_notification_icon_bg = 2131231356;
    public static final int oauth_anim_loading_dialog = 2131231357;
    public static final int oauth_cursor = 2131231358;
    public static final int oauth_loading_bg = 2131231359;
    /**
     * The ps_ run is the largest single block: 62 fields from 2131231360 to 2131231421, every step
     * exactly 1, so among this class's fields a value v is a ps_ entry exactly when 2131231360 <=
     * v <= 2131231421.
     */
    public static final int ps_album_bg = 2131231360;
    public static final int ps_anim_progress = 2131231361;
    public static final int ps_audio_placeholder = 2131231362;
    public static final int ps_btn_left_bottom_selector = 2131231363;
    public static final int ps_btn_left_normal = 2131231364;
    public static final int ps_btn_left_select = 2131231365;
    public static final int ps_btn_right_bottom_selector = 2131231366;
    public static final int ps_btn_right_normal = 2131231367;
    public static final int ps_btn_right_select = 2131231368;
    public static final int ps_btn_selector = 2131231369;
    public static final int ps_cancel_default_bg = 2131231370;
    public static final int ps_checkbox_selector = 2131231371;
    public static final int ps_default_num_oval_normal = 2131231372;
    public static final int ps_default_num_oval_selected = 2131231373;
    public static final int ps_default_num_selector = 2131231374;
    public static final int ps_dialog_loading_bg = 2131231375;
    public static final int ps_dialog_shadow = 2131231376;
    public static final int ps_gif_tag = 2131231377;
    public static final int ps_ic_audio = 2131231378;
    public static final int ps_ic_audio_placeholder = 2131231379;
    public static final int ps_ic_audio_play = 2131231380;
    public static final int ps_ic_audio_play_cover = 2131231381;
    public static final int ps_ic_audio_stop = 2131231382;
    public static final int ps_ic_back = 2131231383;
    public static final int ps_ic_black_back = 2131231384;
    public static final int ps_ic_camera = 2131231385;
    public static final int ps_ic_default_arrow = 2131231386;
    public static final int ps_ic_delete = 2131231387;
    public static final int ps_ic_editor = 2131231388;
    public static final int ps_ic_fast_play = 2131231389;
    public static final int ps_ic_grey_arrow = 2131231390;
    public static final int ps_ic_no_data = 2131231391;
    /**
     * ps_ic_normal 2131231392 and ps_ic_normal_back 2131231393 are adjacent because a name that is
     * a prefix of another sorts directly before it.
     */
    public static final int ps_ic_normal = 2131231392;
    public static final int ps_ic_normal_back = 2131231393;
    public static final int ps_ic_placeholder = 2131231394;
    public static final int ps_ic_preview_selected = 2131231395;
    public static final int ps_ic_progress = 2131231396;
    public static final int ps_ic_seek_bar_thumb = 2131231397;
    public static final int ps_ic_selected = 2131231398;
    public static final int ps_ic_shadow_bg = 2131231399;
    public static final int ps_ic_slow_audio = 2131231400;
    public static final int ps_ic_trans_1px = 2131231401;
    /**
     * Name order, not meaning, decides placement: ps_ic_video at 2131231402 and ps_ic_video_play
     * at 2131231403 are neighbours, while ps_ic_audio_play at 2131231380 sits 22 values earlier.
     */
    public static final int ps_ic_video = 2131231402;
    public static final int ps_ic_video_play = 2131231403;
    public static final int ps_image_placeholder = 2131231404;
    public static final int ps_item_select_bg = 2131231405;
    public static final int ps_layer_progress = 2131231406;
    public static final int ps_num_oval = 2131231407;
    public static final int ps_orange_oval = 2131231408;
    public static final int ps_original_checkbox = 2131231409;
    public static final int ps_original_wechat_normal = 2131231410;
    public static final int ps_original_wechat_selected = 2131231411;
    public static final int ps_preview_checkbox_selector = 2131231412;
    public static final int ps_preview_gallery_bg = 2131231413;
    public static final int ps_preview_gallery_frame = 2131231414;
    public static final int ps_seek_bar_thumb_normal = 2131231415;
    public static final int ps_seek_bar_thumb_pressed = 2131231416;
    public static final int ps_select_complete_bg = 2131231417;
    public static final int ps_select_complete_normal_bg = 2131231418;
    public static final int ps_transparent_space = 2131231419;
    public static final int ps_view_normal = 2131231420;
    public static final int ps_view_press = 2131231421;
    public static final int rich_oauth_root_bg = 2131231422;
    /**
     * The 15 scan_ entries cover 2131231423 to 2131231437 without gaps; flashlight, history and
     * photo each have a base name followed by _normal and _pressed at base, base+1 and base+2,
     * e.g. scan_photo 2131231435, scan_photo_normal 2131231436, scan_photo_pressed 2131231437.
     */
    public static final int scan_corner_bottom_left = 2131231423;
    public static final int scan_corner_bottom_right = 2131231424;
    public static final int scan_corner_top_left = 2131231425;
    public static final int scan_corner_top_right = 2131231426;
    public static final int scan_fail = 2131231427;
    public static final int scan_flashlight = 2131231428;
    public static final int scan_flashlight_normal = 2131231429;
    public static final int scan_flashlight_pressed = 2131231430;
    public static final int scan_history = 2131231431;
    public static final int scan_history_normal = 2131231432;
    public static final int scan_history_pressed = 2131231433;
    public static final int scan_laser = 2131231434;
    public static final int scan_photo = 2131231435;
    public static final int scan_photo_normal = 2131231436;
    public static final int scan_photo_pressed = 2131231437;
    public static final int seekbar_bg = 2131231438;
    public static final int seekbar_style = 2131231439;
    public static final int selector_button_ctc = 2131231440;
    public static final int selector_button_cucc = 2131231441;
    public static final int shape_edit_focus = 2131231442;
    public static final int shape_edit_normal = 2131231443;
    public static final int thumb_unfocus = 2131231445;
    public static final int tooltip_frame_dark = 2131231446;
    public static final int tooltip_frame_light = 2131231447;
    public static final int transparent_selector = 2131231448;
    /**
     * The ucrop_ entries fill 21 consecutive values, 2131231449 to 2131231469, and the umcsdk_
     * entries after them take the next 21, 2131231470 to 2131231490, so the two prefixes meet with
     * no value between them.
     */
    public static final int ucrop_crop = 2131231449;
    public static final int ucrop_gallery_bg = 2131231450;
    public static final int ucrop_gallery_current = 2131231451;
    public static final int ucrop_ic_angle = 2131231452;
    public static final int ucrop_ic_crop = 2131231453;
    public static final int ucrop_ic_crop_unselected = 2131231454;
    public static final int ucrop_ic_cross = 2131231455;
    public static final int ucrop_ic_done = 2131231456;
    public static final int ucrop_ic_next = 2131231457;
    public static final int ucrop_ic_reset = 2131231458;
    public static final int ucrop_ic_rotate = 2131231459;
    public static final int ucrop_ic_rotate_unselected = 2131231460;
    public static final int ucrop_ic_scale = 2131231461;
    public static final int ucrop_ic_scale_unselected = 2131231462;
    public static final int ucrop_rotate = 2131231463;
    public static final int ucrop_scale = 2131231464;
    public static final int ucrop_shadow_upside = 2131231465;
    public static final int ucrop_vector_ic_crop = 2131231466;
    public static final int ucrop_vector_loader = 2131231467;
    public static final int ucrop_vector_loader_animated = 2131231468;
    public static final int ucrop_wrapper_controls_shape = 2131231469;
    /**
     * umcsdk_check_image 2131231470 and umcsdk_uncheck_image 2131231489 are 19 apart because the
     * check_image1, exception_, get_, load_, login_, mobile_, return_, shape_, sms_ and toast_
     * names all sort between them.
     */
    public static final int umcsdk_check_image = 2131231470;
    public static final int umcsdk_check_image1 = 2131231471;
    public static final int umcsdk_exception_bg = 2131231472;
    public static final int umcsdk_exception_icon = 2131231473;
    public static final int umcsdk_get_smscode_btn_bg = 2131231474;
    public static final int umcsdk_load_complete_w = 2131231475;
    public static final int umcsdk_load_dot_white = 2131231476;
    public static final int umcsdk_login_btn_bg = 2131231477;
    public static final int umcsdk_login_btn_normal = 2131231478;
    public static final int umcsdk_login_btn_press = 2131231479;
    public static final int umcsdk_login_btn_unable = 2131231480;
    public static final int umcsdk_mobile_logo = 2131231481;
    public static final int umcsdk_return_bg = 2131231482;
    public static final int umcsdk_return_nowbg = 2131231483;
    public static final int umcsdk_shape_input = 2131231484;
    public static final int umcsdk_sms_normal = 2131231485;
    public static final int umcsdk_sms_press = 2131231486;
    public static final int umcsdk_sms_unable = 2131231487;
    public static final int umcsdk_toast_bg = 2131231488;
    public static final int umcsdk_uncheck_image = 2131231489;
    public static final int umcsdk_uncheck_image1 = 2131231490;
    public static final int version_btn = 2131231492;
    /**
     * This field's 2131231538 follows version_btn at 2131231492, a step of 46 and the largest
     * between neighbouring fields in the class; from here the 16 wbcf_ entries run by ones to
     * 2131231553.
     */
    public static final int wbcf_checkbox_style_b = 2131231538;
    public static final int wbcf_custom_auth_btn_checked = 2131231539;
    public static final int wbcf_custom_auth_btn_unchecked = 2131231540;
    public static final int wbcf_custom_long_tip_bg = 2131231541;
    public static final int wbcf_customer_long_tip_bg = 2131231542;
    public static final int wbcf_customer_long_tip_bg_white = 2131231543;
    public static final int wbcf_network_retry_tip_bg = 2131231544;
    public static final int wbcf_permission_tip_bg = 2131231545;
    public static final int wbcf_protocol_btn_checked = 2131231546;
    public static final int wbcf_protocol_btn_unchecked = 2131231547;
    public static final int wbcf_protocol_text_bg = 2131231548;
    public static final int wbcf_protocol_text_bg_white = 2131231549;
    public static final int wbcf_round = 2131231550;
    public static final int wbcf_round_corner_dialog_bg = 2131231551;
    public static final int wbcf_round_corner_protocol_pop_bg = 2131231552;
    public static final int wbcf_round_corner_tip_bg = 2131231553;
    /**
     * As the last field, white_radius holds the class maximum, 2131231554, which is 0x7F080342;
     * its low 16 bits, 834, stay well under 65535, and the value stays below Integer.MAX_VALUE
     * 2147483647, so ordinary signed comparison and sorting of these ints give the same order as
     * the list.
     */
    public static final int white_radius = 2131231554;

    /**
     * Private and the only constructor, it blocks creating instances from outside, so the class is
     * used purely through its static fields.
     */
    private R$drawable() {
    }
}
