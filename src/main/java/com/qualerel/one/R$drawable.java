/*
 * Holds integer handles for drawable resources, one public static final int per drawable name, so
 * other code can name an image or shape with a compile-time constant instead of a string lookup.
 * The class has no behaviour, no mutable state and no required call order. All 409 values share
 * the high half 0x7f08 and differ only in their low 16 bits. Down the listing the names run in
 * character order and the values rise with them, from 0x7f080132 up to 0x7f080342, with gaps in
 * between.
 */
package com.qualerel.one;

/**
 * Being final, the class cannot be subclassed, and its constructor at the end is private, so it
 * cannot be instantiated. It serves only as a namespace, and members are reached as
 * R$drawable.name. Nothing here checks that an int passed elsewhere really comes from this class,
 * because any int compiles where a drawable ID is expected.
 */
public final class R$drawable {
  /**
   * Each field is static final and set from a literal, so it is a compile-time constant. The Java
   * compiler copies the number into every class that reads it, which means a changed value here
   * reaches other classes only after they are recompiled too. The same rule lets these names act
   * as switch case labels. Worked number: the low 16 bits of 0x7f080132 are 0x0132, which is 306
   * in decimal.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080132;

  /**
   * This value is exactly one more than the previous one, 0x7f080133 against 0x7f080132. That
   * holds through this run of names, but it is only a fact of this listing and not a rule other
   * code may depend on.
   */
  public static final int abc_action_bar_item_background_material = 0x7f080133;

  public static final int abc_btn_borderless_material = 0x7f080134;

  public static final int abc_btn_check_material = 0x7f080135;

  public static final int abc_btn_check_material_anim = 0x7f080136;

  /**
   * The digit suffixes are part of the identifier, so abc_btn_check_to_on_mtrl_000 and
   * abc_btn_check_to_on_mtrl_015 are two separate constants, 0x7f080137 and 0x7f080138. Code that
   * needs one must name it in full and must not build the name or number from parts.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080137;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080138;

  public static final int abc_btn_colored_material = 0x7f080139;

  public static final int abc_btn_default_mtrl_shape = 0x7f08013a;

  public static final int abc_btn_radio_material = 0x7f08013b;

  public static final int abc_btn_radio_material_anim = 0x7f08013c;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08013d;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08013e;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08013f;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080140;

  public static final int abc_cab_background_internal_bg = 0x7f080141;

  public static final int abc_cab_background_top_material = 0x7f080142;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080143;

  public static final int abc_control_background_material = 0x7f080144;

  public static final int abc_dialog_material_background = 0x7f080145;

  public static final int abc_edit_text_material = 0x7f080146;

  public static final int abc_ic_ab_back_material = 0x7f080147;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080148;

  public static final int abc_ic_clear_material = 0x7f080149;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08014a;

  public static final int abc_ic_go_search_api_material = 0x7f08014b;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08014c;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08014d;

  public static final int abc_ic_menu_overflow_material = 0x7f08014e;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08014f;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080150;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080151;

  public static final int abc_ic_search_api_material = 0x7f080152;

  public static final int abc_ic_voice_search_api_material = 0x7f080153;

  public static final int abc_item_background_holo_dark = 0x7f080154;

  public static final int abc_item_background_holo_light = 0x7f080155;

  public static final int abc_list_divider_material = 0x7f080156;

  public static final int abc_list_divider_mtrl_alpha = 0x7f080157;

  public static final int abc_list_focused_holo = 0x7f080158;

  public static final int abc_list_longpressed_holo = 0x7f080159;

  public static final int abc_list_pressed_holo_dark = 0x7f08015a;

  public static final int abc_list_pressed_holo_light = 0x7f08015b;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f08015c;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f08015d;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f08015e;

  public static final int abc_list_selector_disabled_holo_light = 0x7f08015f;

  public static final int abc_list_selector_holo_dark = 0x7f080160;

  public static final int abc_list_selector_holo_light = 0x7f080161;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080162;

  public static final int abc_popup_background_mtrl_mult = 0x7f080163;

  public static final int abc_ratingbar_indicator_material = 0x7f080164;

  public static final int abc_ratingbar_material = 0x7f080165;

  public static final int abc_ratingbar_small_material = 0x7f080166;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080167;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080168;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080169;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08016a;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f08016b;

  public static final int abc_seekbar_thumb_material = 0x7f08016c;

  public static final int abc_seekbar_tick_mark_material = 0x7f08016d;

  public static final int abc_seekbar_track_material = 0x7f08016e;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f08016f;

  public static final int abc_spinner_textfield_background_material = 0x7f080170;

  public static final int abc_star_black_48dp = 0x7f080171;

  public static final int abc_star_half_black_48dp = 0x7f080172;

  public static final int abc_switch_thumb_material = 0x7f080173;

  public static final int abc_switch_track_mtrl_alpha = 0x7f080174;

  public static final int abc_tab_indicator_material = 0x7f080175;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f080176;

  public static final int abc_text_cursor_material = 0x7f080177;

  public static final int abc_text_select_handle_left_mtrl = 0x7f080178;

  public static final int abc_text_select_handle_middle_mtrl = 0x7f080179;

  public static final int abc_text_select_handle_right_mtrl = 0x7f08017a;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f08017b;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f08017c;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08017d;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08017e;

  public static final int abc_textfield_search_material = 0x7f08017f;

  /**
   * The listing places this name among the abc_ entries purely because of its spelling. It is an
   * ordinary constant like the rest, with value 0x7f080180.
   */
  public static final int abc_vector_test = 0x7f080180;

  /**
   * add_normal and add_selected are adjacent, at 0x7f080181 and 0x7f080182. Where code picks one
   * of the two by state, it should name each constant directly rather than adding 1 to the first,
   * since other pairs in this class are not adjacent.
   */
  public static final int add_normal = 0x7f080181;

  public static final int add_selected = 0x7f080182;

  public static final int anim_loading = 0x7f080183;

  public static final int arrows_left_ic = 0x7f080184;

  public static final int arrows_left_ics = 0x7f080185;

  public static final int arrows_right_ic = 0x7f080186;

  public static final int avd_hide_password = 0x7f080187;

  /**
   * avd_show_password ends this contiguous run at 0x7f080188. The next entry, bg_bottom_r16, jumps
   * to 0x7f080190, a step of 8. Anyone computing an ID from a neighbour, for example base plus
   * offset, would land on a value that no field here declares.
   */
  public static final int avd_show_password = 0x7f080188;

  public static final int bg_bottom_r16 = 0x7f080190;

  public static final int bg_bottom_shadow = 0x7f080191;

  /**
   * Another gap: bg_bottom_shadow is 0x7f080191 and this entry is 0x7f080193, so 0x7f080192
   * appears nowhere in this class. Gaps like this one are spread through the whole listing.
   */
  public static final int bg_btn_8a6_e0a = 0x7f080193;

  public static final int bg_btn_beauty = 0x7f080195;

  public static final int bg_btn_common_small = 0x7f080197;

  public static final int bg_btn_ebe6ff = 0x7f080198;

  public static final int bg_btn_ff6_ff4_ffb = 0x7f080199;

  public static final int bg_btn_ff6_ffb = 0x7f08019a;

  /**
   * bg_btn_ff6_ffb (0x7f08019a) and bg_btn_ff6_ffb1 (0x7f08019b) differ only by a trailing digit
   * but are distinct drawables. Both are plain ints, so swapping one for the other compiles
   * without any warning and shows up only at run time.
   */
  public static final int bg_btn_ff6_ffb1 = 0x7f08019b;

  public static final int bg_btn_ffb_ff6 = 0x7f08019c;

  public static final int bg_btn_ffb_ff6_left = 0x7f08019d;

  public static final int bg_btn_ffb_ff6_r16 = 0x7f08019e;

  public static final int bg_btn_ffb_ff9 = 0x7f08019f;

  public static final int bg_btn_ffe = 0x7f0801a0;

  public static final int bg_btn_follow = 0x7f0801a2;

  public static final int bg_cash_online = 0x7f0801a5;

  public static final int bg_ccff_b_r8 = 0x7f0801a9;

  public static final int bg_chat_btn_face = 0x7f0801ab;

  public static final int bg_chat_btn_voice = 0x7f0801ac;

  public static final int bg_chat_end_anc = 0x7f0801ad;

  public static final int bg_chat_face_item = 0x7f0801ae;

  public static final int bg_chat_gift_choose = 0x7f0801af;

  public static final int bg_chat_gift_item = 0x7f0801b0;

  public static final int bg_chat_gift_send = 0x7f0801b1;

  public static final int bg_chat_gift_send_2 = 0x7f0801b2;

  public static final int bg_chat_gift_tip = 0x7f0801b3;

  public static final int bg_chat_point = 0x7f0801b4;

  public static final int bg_chat_room_input = 0x7f0801b5;

  /**
   * The _0 and _1 pair here is adjacent, at 0x7f0801b6 and 0x7f0801b7. Still, indexing by base + n
   * works only for pairs checked by hand. The bg_coin_item_1 (0x7f0801bb) to bg_coin_pay_item_0
   * (0x7f0801bd) step shows that numbering breaks between groups.
   */
  public static final int bg_chat_voice_record_0 = 0x7f0801b6;

  public static final int bg_chat_voice_record_1 = 0x7f0801b7;

  public static final int bg_check_box = 0x7f0801b8;

  public static final int bg_coin_blue_dot = 0x7f0801b9;

  public static final int bg_coin_item_0 = 0x7f0801ba;

  public static final int bg_coin_item_1 = 0x7f0801bb;

  public static final int bg_coin_pay_item_0 = 0x7f0801bd;

  public static final int bg_coin_pay_item_1 = 0x7f0801be;

  public static final int bg_coin_title = 0x7f0801bf;

  public static final int bg_coins_online = 0x7f0801c0;

  public static final int bg_common_filter_0 = 0x7f0801c1;

  public static final int bg_common_filter_1 = 0x7f0801c2;

  public static final int bg_dialog = 0x7f0801c4;

  public static final int bg_dialog_2 = 0x7f0801c5;

  public static final int bg_dialog_chat_charge = 0x7f0801c6;

  public static final int bg_dialog_chat_charge_pay = 0x7f0801c7;

  public static final int bg_dialog_input = 0x7f0801c9;

  public static final int bg_discount_tip = 0x7f0801ca;

  public static final int bg_f6_r14 = 0x7f0801cb;

  public static final int bg_ff6_r8 = 0x7f0801cf;

  public static final int bg_ff8_ff3_r8 = 0x7f0801d0;

  public static final int bg_ff8_r12_right = 0x7f0801d1;

  public static final int bg_ff8_r12_right_vip = 0x7f0801d2;

  public static final int bg_fff0_r8 = 0x7f0801d3;

  public static final int bg_fff_r12_left = 0x7f0801d6;

  public static final int bg_fff_r12_left_vip = 0x7f0801d7;

  public static final int bg_fff_r16 = 0x7f0801d8;

  public static final int bg_fff_r20 = 0x7f0801d9;

  /**
   * bg_gender0 is 0x7f0801db and bg_gender1 is 0x7f0801dc. Code mapping a 0 or 1 value to these
   * should use an explicit choice between the two names, because the suffix digit is just part of
   * the identifier.
   */
  public static final int bg_gender0 = 0x7f0801db;

  public static final int bg_gender1 = 0x7f0801dc;

  /**
   * The step from bg_gender1 (0x7f0801dc) to this entry (0x7f0801e6) is 10. This is the largest
   * gap in the bg_ block, so the bg_ values do not form one unbroken range.
   */
  public static final int bg_home_indicator_selected = 0x7f0801e6;

  public static final int bg_home_indicator_selected1 = 0x7f0801e7;

  public static final int bg_home_indicator_unselected = 0x7f0801e8;

  public static final int bg_home_indicator_unselected1 = 0x7f0801e9;

  public static final int bg_horizontal_progressbar = 0x7f0801ea;

  public static final int bg_input_danmu_switch = 0x7f0801ec;

  public static final int bg_is_receive_enabled = 0x7f0801ee;

  public static final int bg_live_chat_indicator = 0x7f0801f1;

  public static final int bg_live_input = 0x7f0801f2;

  public static final int bg_live_input_btn = 0x7f0801f3;

  public static final int bg_loading_dialog = 0x7f0801f4;

  public static final int bg_lottery_button = 0x7f0801f5;

  public static final int bg_next_message = 0x7f0801f8;

  public static final int bg_next_message_point = 0x7f0801f9;

  public static final int bg_number_of_chat_cards = 0x7f0801fa;

  public static final int bg_red_point = 0x7f0801fc;

  public static final int bg_say_hello = 0x7f0801fd;

  public static final int bg_search_input = 0x7f0801fe;

  public static final int bg_search_input_3 = 0x7f080200;

  public static final int bg_send = 0x7f080201;

  public static final int bg_sign_in_enabled = 0x7f080202;

  public static final int bg_stroke_ff6_ff4_ffb = 0x7f080203;

  public static final int bg_sys_msg = 0x7f080204;

  public static final int bg_toast = 0x7f080206;

  public static final int bg_top_r12 = 0x7f080207;

  public static final int bg_video_comment = 0x7f08020b;

  public static final int bg_video_comment_input = 0x7f08020c;

  public static final int bg_video_comment_voice = 0x7f08020d;

  public static final int bg_vip_pay = 0x7f080211;

  public static final int bg_vip_pay1 = 0x7f080212;

  /**
   * black_background is 0x7f080219, seven above bg_vip_pay1 at 0x7f080212. Its position right
   * after the bg_ entries follows only from the character order of the names.
   */
  public static final int black_background = 0x7f080219;

  /**
   * The four btn_checkbox_ entries fill 0x7f08021a to 0x7f08021d. The btn_radio_ entries then
   * begin at 0x7f080220, leaving 0x7f08021e and 0x7f08021f undeclared here.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f08021a;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08021b;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f08021c;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08021d;

  public static final int btn_radio_off_mtrl = 0x7f080220;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080221;

  public static final int btn_radio_on_mtrl = 0x7f080222;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080223;

  public static final int btn_reload = 0x7f080224;

  public static final int checkbox_encounter = 0x7f080226;

  /**
   * countdown_color_selector (0x7f08022d) and countdown_color_selector1 (0x7f08022e) are separate
   * handles. In character order the digit sorts right after the shorter name, and
   * countdown_selector follows at 0x7f08022f.
   */
  public static final int countdown_color_selector = 0x7f08022d;

  public static final int countdown_color_selector1 = 0x7f08022e;

  public static final int countdown_selector = 0x7f08022f;

  /**
   * The seventeen entries starting with ct_account_ occupy the unbroken range 0x7f080230 to
   * 0x7f080240. Identifiers such as ct_account_auth_goback_nomal and ct_account_dialog_conner_bg
   * must be written exactly as spelled here, or the reference will not compile.
   */
  public static final int ct_account_auth_goback_nomal = 0x7f080230;

  public static final int ct_account_auth_goback_press = 0x7f080231;

  public static final int ct_account_auth_goback_selector = 0x7f080232;

  public static final int ct_account_auth_loginbtn_disable = 0x7f080233;

  public static final int ct_account_auth_loginbtn_selector = 0x7f080234;

  public static final int ct_account_auth_privacy_checkbox = 0x7f080235;

  public static final int ct_account_auth_privacy_checked = 0x7f080236;

  public static final int ct_account_auth_privacy_uncheck = 0x7f080237;

  public static final int ct_account_brand_logo = 0x7f080238;

  public static final int ct_account_dialog_cancel_selector = 0x7f080239;

  public static final int ct_account_dialog_confirm_selector = 0x7f08023a;

  public static final int ct_account_dialog_conner_bg = 0x7f08023b;

  public static final int ct_account_login_loading = 0x7f08023c;

  public static final int ct_account_login_loading_icon = 0x7f08023d;

  public static final int ct_account_logo_circle_shade = 0x7f08023e;

  public static final int ct_account_logo_corner_shade = 0x7f08023f;

  public static final int ct_account_progressbar_gradient = 0x7f080240;

  public static final int ct_logo_image = 0x7f080241;

  /**
   * Several cucc_ names echo unprefixed ones that come later, yet every one has its own value. For
   * example, cucc_login_bg is 0x7f080242 while login_bg is 0x7f080267, and
   * cucc_selector_button_ctc is 0x7f080248 while selector_button_ctc is 0x7f0802d0. Using the
   * prefixed name in place of the plain one selects a different drawable.
   */
  public static final int cucc_login_bg = 0x7f080242;

  public static final int cucc_login_bg_ctc = 0x7f080243;

  public static final int cucc_login_bg_gray = 0x7f080244;

  public static final int cucc_oauth_anim_loading_dialog = 0x7f080245;

  public static final int cucc_oauth_cursor = 0x7f080246;

  public static final int cucc_oauth_loading_bg = 0x7f080247;

  public static final int cucc_selector_button_ctc = 0x7f080248;

  public static final int cucc_selector_button_cucc = 0x7f080249;

  public static final int default_label_bg = 0x7f08024a;

  public static final int design_bottom_navigation_item_background = 0x7f08024b;

  public static final int design_fab_background = 0x7f08024c;

  public static final int design_ic_visibility = 0x7f08024d;

  public static final int design_ic_visibility_off = 0x7f08024e;

  public static final int design_password_eye = 0x7f08024f;

  public static final int design_snackbar_background = 0x7f080250;

  public static final int dialog_input_bg = 0x7f080251;

  public static final int drawable_common_one_key_login = 0x7f080252;

  public static final int editor_selector = 0x7f080253;

  /**
   * gray_radius is 0x7f080257, four above editor_selector at 0x7f080253. It is also far from
   * white_radius, which closes the class at 0x7f080342, because placement follows the name and not
   * any link between drawables.
   */
  public static final int gray_radius = 0x7f080257;

  public static final int ic_close_default = 0x7f080258;

  public static final int ic_delete_ed = 0x7f08025a;

  public static final int ic_launcher_foreground = 0x7f08025b;

  public static final int ic_mtrl_chip_checked_black = 0x7f08025d;

  public static final int ic_mtrl_chip_checked_circle = 0x7f08025e;

  public static final int ic_mtrl_chip_close_circle = 0x7f08025f;

  public static final int icon_delete_normal = 0x7f080260;

  public static final int icon_delete_selected = 0x7f080261;

  public static final int image_preview_indicator = 0x7f080263;

  public static final int input_delete_ic = 0x7f080264;

  public static final int label_bg = 0x7f080265;

  /**
   * login_bg, login_bg_ctc and login_bg_gray run consecutively from 0x7f080267 to 0x7f080269.
   * Their cucc_ counterparts sit at 0x7f080242 to 0x7f080244, so the two sets of three are
   * disjoint ranges.
   */
  public static final int login_bg = 0x7f080267;

  public static final int login_bg_ctc = 0x7f080268;

  public static final int login_bg_gray = 0x7f080269;

  public static final int login_btn = 0x7f08026a;

  public static final int login_btn1 = 0x7f08026b;

  public static final int login_enabled = 0x7f08026d;

  public static final int mtrl_snackbar_background = 0x7f08026e;

  public static final int mtrl_tabs_default_indicator = 0x7f08026f;

  public static final int navigation_empty_icon = 0x7f080270;

  public static final int notification_action_background = 0x7f080271;

  public static final int notification_bg = 0x7f080272;

  public static final int notification_bg_low = 0x7f080273;

  public static final int notification_bg_low_normal = 0x7f080274;

  public static final int notification_bg_low_pressed = 0x7f080275;

  public static final int notification_bg_normal = 0x7f080276;

  public static final int notification_bg_normal_pressed = 0x7f080277;

  public static final int notification_icon_background = 0x7f080278;

  public static final int notification_template_icon_bg = 0x7f080279;

  public static final int notification_template_icon_low_bg = 0x7f08027a;

  public static final int notification_tile_bg = 0x7f08027b;

  public static final int notify_panel_notification_icon_bg = 0x7f08027c;

  /**
   * oauth_anim_loading_dialog (0x7f08027d) is not the same constant as
   * cucc_oauth_anim_loading_dialog (0x7f080245), even though the name ends the same way. The same
   * holds for oauth_cursor and oauth_loading_bg against their cucc_ twins.
   */
  public static final int oauth_anim_loading_dialog = 0x7f08027d;

  public static final int oauth_cursor = 0x7f08027e;

  public static final int oauth_loading_bg = 0x7f08027f;

  /**
   * The ps_ entries form one contiguous block from 0x7f080280 to 0x7f0802bd, which is 62 values
   * with none missing in between. Within it, names such as ps_btn_left_normal, ps_btn_left_select
   * and ps_btn_left_bottom_selector are three independent handles.
   */
  public static final int ps_album_bg = 0x7f080280;

  public static final int ps_anim_progress = 0x7f080281;

  public static final int ps_audio_placeholder = 0x7f080282;

  public static final int ps_btn_left_bottom_selector = 0x7f080283;

  public static final int ps_btn_left_normal = 0x7f080284;

  public static final int ps_btn_left_select = 0x7f080285;

  public static final int ps_btn_right_bottom_selector = 0x7f080286;

  public static final int ps_btn_right_normal = 0x7f080287;

  public static final int ps_btn_right_select = 0x7f080288;

  public static final int ps_btn_selector = 0x7f080289;

  public static final int ps_cancel_default_bg = 0x7f08028a;

  public static final int ps_checkbox_selector = 0x7f08028b;

  public static final int ps_default_num_oval_normal = 0x7f08028c;

  public static final int ps_default_num_oval_selected = 0x7f08028d;

  public static final int ps_default_num_selector = 0x7f08028e;

  public static final int ps_dialog_loading_bg = 0x7f08028f;

  public static final int ps_dialog_shadow = 0x7f080290;

  public static final int ps_gif_tag = 0x7f080291;

  public static final int ps_ic_audio = 0x7f080292;

  public static final int ps_ic_audio_placeholder = 0x7f080293;

  public static final int ps_ic_audio_play = 0x7f080294;

  public static final int ps_ic_audio_play_cover = 0x7f080295;

  public static final int ps_ic_audio_stop = 0x7f080296;

  public static final int ps_ic_back = 0x7f080297;

  public static final int ps_ic_black_back = 0x7f080298;

  public static final int ps_ic_camera = 0x7f080299;

  public static final int ps_ic_default_arrow = 0x7f08029a;

  public static final int ps_ic_delete = 0x7f08029b;

  public static final int ps_ic_editor = 0x7f08029c;

  public static final int ps_ic_fast_play = 0x7f08029d;

  public static final int ps_ic_grey_arrow = 0x7f08029e;

  public static final int ps_ic_no_data = 0x7f08029f;

  public static final int ps_ic_normal = 0x7f0802a0;

  public static final int ps_ic_normal_back = 0x7f0802a1;

  public static final int ps_ic_placeholder = 0x7f0802a2;

  public static final int ps_ic_preview_selected = 0x7f0802a3;

  public static final int ps_ic_progress = 0x7f0802a4;

  public static final int ps_ic_seek_bar_thumb = 0x7f0802a5;

  public static final int ps_ic_selected = 0x7f0802a6;

  public static final int ps_ic_shadow_bg = 0x7f0802a7;

  public static final int ps_ic_slow_audio = 0x7f0802a8;

  public static final int ps_ic_trans_1px = 0x7f0802a9;

  public static final int ps_ic_video = 0x7f0802aa;

  public static final int ps_ic_video_play = 0x7f0802ab;

  public static final int ps_image_placeholder = 0x7f0802ac;

  public static final int ps_item_select_bg = 0x7f0802ad;

  public static final int ps_layer_progress = 0x7f0802ae;

  public static final int ps_num_oval = 0x7f0802af;

  public static final int ps_orange_oval = 0x7f0802b0;

  /**
   * ps_original_checkbox, ps_original_wechat_normal and ps_original_wechat_selected sit at
   * 0x7f0802b1 to 0x7f0802b3. Their order comes from comparing "checkbox" with "wechat" character
   * by character.
   */
  public static final int ps_original_checkbox = 0x7f0802b1;

  public static final int ps_original_wechat_normal = 0x7f0802b2;

  public static final int ps_original_wechat_selected = 0x7f0802b3;

  public static final int ps_preview_checkbox_selector = 0x7f0802b4;

  public static final int ps_preview_gallery_bg = 0x7f0802b5;

  public static final int ps_preview_gallery_frame = 0x7f0802b6;

  public static final int ps_seek_bar_thumb_normal = 0x7f0802b7;

  public static final int ps_seek_bar_thumb_pressed = 0x7f0802b8;

  public static final int ps_select_complete_bg = 0x7f0802b9;

  public static final int ps_select_complete_normal_bg = 0x7f0802ba;

  public static final int ps_transparent_space = 0x7f0802bb;

  public static final int ps_view_normal = 0x7f0802bc;

  public static final int ps_view_press = 0x7f0802bd;

  public static final int rich_oauth_root_bg = 0x7f0802be;

  /**
   * The four scan_corner_ values run 0x7f0802bf to 0x7f0802c2 in bottom_left, bottom_right,
   * top_left, top_right order. That is name order, not screen order, so code placing corners must
   * name each one rather than loop over a range.
   */
  public static final int scan_corner_bottom_left = 0x7f0802bf;

  public static final int scan_corner_bottom_right = 0x7f0802c0;

  public static final int scan_corner_top_left = 0x7f0802c1;

  public static final int scan_corner_top_right = 0x7f0802c2;

  public static final int scan_fail = 0x7f0802c3;

  /**
   * scan_flashlight, scan_flashlight_normal and scan_flashlight_pressed are three consecutive
   * ints, 0x7f0802c4 to 0x7f0802c6. The same layout repeats for scan_history and scan_photo, each
   * followed by its _normal and _pressed names.
   */
  public static final int scan_flashlight = 0x7f0802c4;

  public static final int scan_flashlight_normal = 0x7f0802c5;

  public static final int scan_flashlight_pressed = 0x7f0802c6;

  public static final int scan_history = 0x7f0802c7;

  public static final int scan_history_normal = 0x7f0802c8;

  public static final int scan_history_pressed = 0x7f0802c9;

  public static final int scan_laser = 0x7f0802ca;

  public static final int scan_photo = 0x7f0802cb;

  public static final int scan_photo_normal = 0x7f0802cc;

  public static final int scan_photo_pressed = 0x7f0802cd;

  public static final int seekbar_bg = 0x7f0802ce;

  public static final int seekbar_style = 0x7f0802cf;

  public static final int selector_button_ctc = 0x7f0802d0;

  public static final int selector_button_cucc = 0x7f0802d1;

  public static final int shape_edit_focus = 0x7f0802d2;

  public static final int shape_edit_normal = 0x7f0802d3;

  /**
   * thumb_unfocus is 0x7f0802d5, two above shape_edit_normal at 0x7f0802d3, so one more value is
   * skipped here.
   */
  public static final int thumb_unfocus = 0x7f0802d5;

  public static final int tooltip_frame_dark = 0x7f0802d6;

  public static final int tooltip_frame_light = 0x7f0802d7;

  public static final int transparent_selector = 0x7f0802d8;

  /**
   * The ucrop_ entries run contiguously from 0x7f0802d9 to 0x7f0802ed, which is 21 values. Names
   * that differ only by an _unselected suffix, such as ucrop_ic_crop and ucrop_ic_crop_unselected,
   * are neighbouring but separate handles.
   */
  public static final int ucrop_crop = 0x7f0802d9;

  public static final int ucrop_gallery_bg = 0x7f0802da;

  public static final int ucrop_gallery_current = 0x7f0802db;

  public static final int ucrop_ic_angle = 0x7f0802dc;

  public static final int ucrop_ic_crop = 0x7f0802dd;

  public static final int ucrop_ic_crop_unselected = 0x7f0802de;

  public static final int ucrop_ic_cross = 0x7f0802df;

  public static final int ucrop_ic_done = 0x7f0802e0;

  public static final int ucrop_ic_next = 0x7f0802e1;

  public static final int ucrop_ic_reset = 0x7f0802e2;

  public static final int ucrop_ic_rotate = 0x7f0802e3;

  public static final int ucrop_ic_rotate_unselected = 0x7f0802e4;

  public static final int ucrop_ic_scale = 0x7f0802e5;

  public static final int ucrop_ic_scale_unselected = 0x7f0802e6;

  public static final int ucrop_rotate = 0x7f0802e7;

  public static final int ucrop_scale = 0x7f0802e8;

  public static final int ucrop_shadow_upside = 0x7f0802e9;

  public static final int ucrop_vector_ic_crop = 0x7f0802ea;

  public static final int ucrop_vector_loader = 0x7f0802eb;

  public static final int ucrop_vector_loader_animated = 0x7f0802ec;

  public static final int ucrop_wrapper_controls_shape = 0x7f0802ed;

  /**
   * The umcsdk_ entries span 0x7f0802ee to 0x7f080302 without a break. umcsdk_check_image
   * (0x7f0802ee) and umcsdk_check_image1 (0x7f0802ef) are distinct, as are umcsdk_uncheck_image
   * and umcsdk_uncheck_image1.
   */
  public static final int umcsdk_check_image = 0x7f0802ee;

  public static final int umcsdk_check_image1 = 0x7f0802ef;

  public static final int umcsdk_exception_bg = 0x7f0802f0;

  public static final int umcsdk_exception_icon = 0x7f0802f1;

  public static final int umcsdk_get_smscode_btn_bg = 0x7f0802f2;

  public static final int umcsdk_load_complete_w = 0x7f0802f3;

  public static final int umcsdk_load_dot_white = 0x7f0802f4;

  public static final int umcsdk_login_btn_bg = 0x7f0802f5;

  public static final int umcsdk_login_btn_normal = 0x7f0802f6;

  public static final int umcsdk_login_btn_press = 0x7f0802f7;

  public static final int umcsdk_login_btn_unable = 0x7f0802f8;

  public static final int umcsdk_mobile_logo = 0x7f0802f9;

  public static final int umcsdk_return_bg = 0x7f0802fa;

  public static final int umcsdk_return_nowbg = 0x7f0802fb;

  public static final int umcsdk_shape_input = 0x7f0802fc;

  public static final int umcsdk_sms_normal = 0x7f0802fd;

  public static final int umcsdk_sms_press = 0x7f0802fe;

  public static final int umcsdk_sms_unable = 0x7f0802ff;

  public static final int umcsdk_toast_bg = 0x7f080300;

  public static final int umcsdk_uncheck_image = 0x7f080301;

  public static final int umcsdk_uncheck_image1 = 0x7f080302;

  /**
   * version_btn is 0x7f080304, one above the last umcsdk_ value, at 0x7f080302. The next entry
   * jumps to 0x7f080332, a step of 0x2e, or 46, the widest gap in the class.
   */
  public static final int version_btn = 0x7f080304;

  public static final int wbcf_checkbox_style_b = 0x7f080332;

  public static final int wbcf_custom_auth_btn_checked = 0x7f080333;

  public static final int wbcf_custom_auth_btn_unchecked = 0x7f080334;

  public static final int wbcf_custom_long_tip_bg = 0x7f080335;

  /**
   * wbcf_custom_long_tip_bg (0x7f080335) sorts before wbcf_customer_long_tip_bg (0x7f080336)
   * because the underscore comes before the letter e in character order. The two names differ by
   * only a few letters, so they are easy to confuse.
   */
  public static final int wbcf_customer_long_tip_bg = 0x7f080336;

  public static final int wbcf_customer_long_tip_bg_white = 0x7f080337;

  public static final int wbcf_network_retry_tip_bg = 0x7f080338;

  public static final int wbcf_permission_tip_bg = 0x7f080339;

  public static final int wbcf_protocol_btn_checked = 0x7f08033a;

  public static final int wbcf_protocol_btn_unchecked = 0x7f08033b;

  public static final int wbcf_protocol_text_bg = 0x7f08033c;

  public static final int wbcf_protocol_text_bg_white = 0x7f08033d;

  public static final int wbcf_round = 0x7f08033e;

  public static final int wbcf_round_corner_dialog_bg = 0x7f08033f;

  public static final int wbcf_round_corner_protocol_pop_bg = 0x7f080340;

  public static final int wbcf_round_corner_tip_bg = 0x7f080341;

  /**
   * white_radius holds the highest value, 0x7f080342. Together with the lowest, 0x7f080132, it
   * spans 0x210 + 1 = 529 possible low values, of which 409 are declared here.
   */
  public static final int white_radius = 0x7f080342;

  /**
   * Being empty and private, this constructor blocks every instance from outside the class. No
   * instance is needed, because all members are static.
   */
  private R$drawable() {}
}
