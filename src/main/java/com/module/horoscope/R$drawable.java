/*
 * Holds a table of named int identifiers and nothing else: there are no methods, no instance state
 * and no required call order. Each field is a public static final int set from a literal, so Java
 * treats it as a compile-time constant and copies the number into every class that reads it. The
 * 340 values share the upper half 0x7f08 and rise by one per line, in the same order as the names,
 * which run in ascending character order. A name's place in the list therefore fixes its number.
 */
package com.module.horoscope;

/**
 * Declared final with only static members, so subclassing is ruled out and an instance would carry
 * nothing. Callers read values through the class name: for example, R$drawable.wood_hand yields
 * 0x7f080159. Because each field is a constant variable, a class compiled against this table keeps
 * the number it saw at that time. If a value here changes, every class that reads it must be
 * recompiled, or the two sides will disagree without any error being raised.
 */
public final class R$drawable {
    /**
     * The lowest value in the table. Counting from here to the last field gives 0x7f080159 −
     * 0x7f080006 = 0x153 = 339 steps, which matches the 340 fields exactly. So there are no gaps
     * and no two names share a number. Code that maps a number back to a name can rely on that
     * one-to-one match.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080006;
    public static final int abc_action_bar_item_background_material = 0x7f080007;
    public static final int abc_btn_borderless_material = 0x7f080008;
    public static final int abc_btn_check_material = 0x7f080009;
    /**
     * The trailing digits of a name carry no numeric meaning. abc_btn_check_to_on_mtrl_000 is
     * 0x7f08000a and the _015 variant on the next line is 0x7f08000b: a difference of one, not
     * fifteen. Each value follows from the field's position alone.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000a;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000b;
    public static final int abc_btn_colored_material = 0x7f08000c;
    public static final int abc_btn_default_mtrl_shape = 0x7f08000d;
    public static final int abc_btn_radio_material = 0x7f08000e;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08000f;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080010;
    /**
     * Same rule as above. The suffixes 00001 and 00012 map to 0x11 and 0x12, so a name's digits
     * cannot be used to compute its identifier.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080011;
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
     * The three star sizes, 16dp, 36dp and 48dp, take 0x25, 0x26 and 0x27 in turn. The half-star
     * set that follows continues at 0x28 to 0x2a. The sizes in the names do not enter the numbers.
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
    /**
     * Long names get no special treatment. This one sits at 0x34, right after
     * abc_list_pressed_holo_light at 0x33, because the step between neighbours is always one
     * regardless of name length.
     */
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080034;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f080035;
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
     * The last of the abc_ run, at 0x59. The next field continues at 0x5a with no jump at the
     * prefix change, so any range check that treats the abc_ prefix as a block can use 0x7f080006
     * to 0x7f080059 inclusive.
     */
    public static final int abc_vector_test = 0x7f080059;
    public static final int ad_default_ad = 0x7f08005a;
    public static final int ad_default_banner_bg = 0x7f08005b;
    public static final int ad_default_button_bg = 0x7f08005c;
    public static final int ad_default_close = 0x7f08005d;
    public static final int ad_default_content_bg = 0x7f08005e;
    public static final int arc_back_mask = 0x7f08005f;
    public static final int avd_hide_password = 0x7f080060;
    public static final int avd_show_password = 0x7f080061;
    /**
     * The sort compares characters, so baby_ names come after avd_ names and before bg_ names.
     * baby_choose_eth_color_selector takes 0x62, the next free step after avd_show_password at
     * 0x61.
     */
    public static final int baby_choose_eth_color_selector = 0x7f080062;
    public static final int baby_pre_bg = 0x7f080063;
    public static final int baby_result_bg = 0x7f080064;
    public static final int bg_ad_main = 0x7f080065;
    public static final int bg_ad_photo = 0x7f080066;
    public static final int bg_big_banner = 0x7f080067;
    public static final int bg_dialog_rate_unlock = 0x7f080068;
    public static final int bg_palm_again = 0x7f080069;
    public static final int bg_palm_result = 0x7f08006a;
    public static final int bg_permission_enable_btn = 0x7f08006b;
    public static final int bg_rate_unlock = 0x7f08006c;
    public static final int bg_subs_item_group = 0x7f08006d;
    /**
     * The underscore has code 0x5F, which is lower than 'a' at 0x61. That is why
     * bg_subs_item_group, at 0x6d, comes just before bga_banner_point_disabled, at 0x6e, even
     * though "bga" looks like it should follow "bg" directly.
     */
    public static final int bga_banner_point_disabled = 0x7f08006e;
    public static final int bga_banner_point_enabled = 0x7f08006f;
    public static final int bga_banner_selector_point_hollow = 0x7f080070;
    public static final int bga_banner_selector_point_solid = 0x7f080071;
    public static final int black_round_bg = 0x7f080072;
    public static final int blue_round_bg = 0x7f080073;
    public static final int bottom_bg = 0x7f080074;
    public static final int btn_ad_download = 0x7f080075;
    public static final int bus_video_bg = 0x7f080076;
    public static final int bus_video_btn = 0x7f080077;
    public static final int camera_alert_shape = 0x7f080078;
    public static final int card_bg = 0x7f080079;
    public static final int check_box_checked = 0x7f08007a;
    public static final int check_box_normal = 0x7f08007b;
    public static final int check_box_selector = 0x7f08007c;
    public static final int choose_btn_bg_shape = 0x7f08007d;
    public static final int choose_btn_selector = 0x7f08007e;
    public static final int choose_what_my_zodiac_bg = 0x7f08007f;
    public static final int choose_zodiac_bg = 0x7f080080;
    public static final int circle_bg = 0x7f080081;
    public static final int circle_grad_grey_bg = 0x7f080082;
    public static final int circle_grad_purple_bg = 0x7f080083;
    public static final int circle_white_bg = 0x7f080084;
    public static final int common_full_open_on_phone = 0x7f080085;
    /**
     * The common_google_signin_btn_ run fills eighteen consecutive values, 0x86 through 0x97.
     * Inside it, icon_ forms come before text_ forms, and dark before disabled before light,
     * following the same character order.
     */
    public static final int common_google_signin_btn_icon_dark = 0x7f080086;
    public static final int common_google_signin_btn_icon_dark_focused = 0x7f080087;
    public static final int common_google_signin_btn_icon_dark_normal = 0x7f080088;
    public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f080089;
    public static final int common_google_signin_btn_icon_disabled = 0x7f08008a;
    public static final int common_google_signin_btn_icon_light = 0x7f08008b;
    public static final int common_google_signin_btn_icon_light_focused = 0x7f08008c;
    public static final int common_google_signin_btn_icon_light_normal = 0x7f08008d;
    public static final int common_google_signin_btn_icon_light_normal_background = 0x7f08008e;
    public static final int common_google_signin_btn_text_dark = 0x7f08008f;
    public static final int common_google_signin_btn_text_dark_focused = 0x7f080090;
    public static final int common_google_signin_btn_text_dark_normal = 0x7f080091;
    public static final int common_google_signin_btn_text_dark_normal_background = 0x7f080092;
    public static final int common_google_signin_btn_text_disabled = 0x7f080093;
    public static final int common_google_signin_btn_text_light = 0x7f080094;
    public static final int common_google_signin_btn_text_light_focused = 0x7f080095;
    public static final int common_google_signin_btn_text_light_normal = 0x7f080096;
    public static final int common_google_signin_btn_text_light_normal_background = 0x7f080097;
    /**
     * Again the underscore sorts low: dash_line at 0x98 comes before dashline_horizontal at 0x99.
     * Inserting a name between them would be impossible without renumbering, since neighbouring
     * values leave no room.
     */
    public static final int dash_line = 0x7f080098;
    public static final int dashline_horizontal = 0x7f080099;
    public static final int design_bottom_navigation_item_background = 0x7f08009a;
    public static final int design_fab_background = 0x7f08009b;
    public static final int design_ic_visibility = 0x7f08009c;
    public static final int design_ic_visibility_off = 0x7f08009d;
    public static final int design_password_eye = 0x7f08009e;
    public static final int design_snackbar_background = 0x7f08009f;
    public static final int dialog_bg = 0x7f0800a0;
    public static final int dialog_bg_main = 0x7f0800a1;
    public static final int dialog_button_selector = 0x7f0800a2;
    public static final int dialog_msg_bg = 0x7f0800a3;
    public static final int dialog_negative_btn_selector = 0x7f0800a4;
    public static final int dialog_positive_btn_selector = 0x7f0800a5;
    public static final int dialog_recommend_bg = 0x7f0800a6;
    public static final int exit_bg = 0x7f0800a7;
    public static final int expand_bg = 0x7f0800a8;
    public static final int expand_btn_bg = 0x7f0800a9;
    /**
     * face_aging_anim_list sits at 0xaa. Hex digits a to f occur in these values as readily as 0
     * to 9, so tools that parse the literals must accept both cases of hex letters wherever they
     * appear.
     */
    public static final int face_aging_anim_list = 0x7f0800aa;
    public static final int fate_line = 0x7f0800ab;
    public static final int features_daily_mask = 0x7f0800ac;
    public static final int features_lucky_color_number = 0x7f0800ad;
    public static final int finger_tag_bg = 0x7f0800ae;
    public static final int fire_hand = 0x7f0800af;
    public static final int focus_marker_fill = 0x7f0800b0;
    public static final int focus_marker_outline = 0x7f0800b1;
    public static final int fragmentation_help = 0x7f0800b2;
    public static final int fragmentation_ic_expandable = 0x7f0800b3;
    public static final int fragmentation_ic_right = 0x7f0800b4;
    public static final int fragmentation_ic_stack = 0x7f0800b5;
    public static final int function_divider = 0x7f0800b6;
    public static final int gender_select_bg = 0x7f0800b7;
    public static final int gender_un_select_bg = 0x7f0800b8;
    public static final int golden_hand = 0x7f0800b9;
    public static final int google_play_rating = 0x7f0800ba;
    /**
     * google_play_rating at 0xba precedes googleg_disabled_color_18 at 0xbb, because "_" sorts
     * before "g". The trailing 18 again has no bearing on the number.
     */
    public static final int googleg_disabled_color_18 = 0x7f0800bb;
    public static final int googleg_standard_color_18 = 0x7f0800bc;
    public static final int gp_rate_star = 0x7f0800bd;
    public static final int guide_edit_bg = 0x7f0800be;
    public static final int guide_main_bg = 0x7f0800bf;
    public static final int guide_main_text_bg = 0x7f0800c0;
    public static final int guide_small_bg = 0x7f0800c1;
    public static final int guide_text_color = 0x7f0800c2;
    public static final int head_line = 0x7f0800c3;
    public static final int heart_line = 0x7f0800c4;
    public static final int ic_circle = 0x7f0800c5;
    public static final int ic_fairy_blue = 0x7f0800c6;
    public static final int ic_fairy_orange = 0x7f0800c7;
    public static final int ic_free = 0x7f0800c8;
    public static final int ic_free_label = 0x7f0800c9;
    public static final int ic_gender_female = 0x7f0800ca;
    public static final int ic_gender_male = 0x7f0800cb;
    public static final int ic_guide_select = 0x7f0800cc;
    public static final int ic_guide_un_select = 0x7f0800cd;
    public static final int ic_hot = 0x7f0800ce;
    public static final int ic_mtrl_chip_checked_black = 0x7f0800cf;
    public static final int ic_mtrl_chip_checked_circle = 0x7f0800d0;
    public static final int ic_mtrl_chip_close_circle = 0x7f0800d1;
    /**
     * The three ic_palm_error_ variants run 0xd2, 0xd3 and 0xd4, so their suffix and their low
     * byte both advance by one. That match comes only from their adjacent positions. The next
     * name, ic_palm_forbid, breaks the pattern at 0xd5.
     */
    public static final int ic_palm_error_1 = 0x7f0800d2;
    public static final int ic_palm_error_2 = 0x7f0800d3;
    public static final int ic_palm_error_3 = 0x7f0800d4;
    public static final int ic_palm_forbid = 0x7f0800d5;
    public static final int ic_palm_right = 0x7f0800d6;
    public static final int ic_palm_video = 0x7f0800d7;
    public static final int ic_palm_warning = 0x7f0800d8;
    public static final int ic_rate_close = 0x7f0800d9;
    public static final int ic_rate_unlock_emptystar = 0x7f0800da;
    public static final int ic_rate_unlock_fullstar = 0x7f0800db;
    public static final int ic_sbu_video = 0x7f0800dc;
    public static final int ic_subs_vip = 0x7f0800dd;
    public static final int ic_trial_label = 0x7f0800de;
    public static final int ic_video_access = 0x7f0800df;
    /**
     * "ic_" sorts before "ico", so ic_video_access at 0xdf comes just before
     * ico_permissions_warning at 0xe0. The value then crosses from a low byte ending in f into the
     * next digit with no skip.
     */
    public static final int ico_permissions_warning = 0x7f0800e0;
    /**
     * The double underscore in icon__ad_close places it at 0xe1, ahead of icon_ad_share_ad1 at
     * 0xe2, since "_" is lower than "a". The name is kept exactly as spelled; callers must use the
     * same spelling.
     */
    public static final int icon__ad_close = 0x7f0800e1;
    public static final int icon_ad_share_ad1 = 0x7f0800e2;
    public static final int icon_ad_share_ad2 = 0x7f0800e3;
    public static final int icon_ad_start_close = 0x7f0800e4;
    public static final int icon_permission_setting = 0x7f0800e5;
    public static final int icon_splash_check = 0x7f0800e6;
    public static final int img_ad_ad = 0x7f0800e7;
    public static final int index_finger = 0x7f0800e8;
    public static final int index_finger_line = 0x7f0800e9;
    public static final int inner_hand = 0x7f0800ea;
    public static final int life_line = 0x7f0800eb;
    public static final int little_finger = 0x7f0800ec;
    public static final int love_compat_choose_bg = 0x7f0800ed;
    public static final int love_compat_choose_border_bg = 0x7f0800ee;
    public static final int love_compat_item_selector = 0x7f0800ef;
    public static final int love_compat_reset_selector = 0x7f0800f0;
    public static final int main_features_daily_gradient = 0x7f0800f1;
    public static final int main_tab_bg = 0x7f0800f2;
    public static final int middle_finger = 0x7f0800f3;
    public static final int mtrl_snackbar_background = 0x7f0800f4;
    public static final int mtrl_tabs_default_indicator = 0x7f0800f5;
    public static final int navigation_empty_icon = 0x7f0800f6;
    public static final int next_start_ico = 0x7f0800f7;
    public static final int notification_action_background = 0x7f0800f8;
    public static final int notification_bg = 0x7f0800f9;
    public static final int notification_bg_low = 0x7f0800fa;
    public static final int notification_bg_low_normal = 0x7f0800fb;
    public static final int notification_bg_low_pressed = 0x7f0800fc;
    public static final int notification_bg_normal = 0x7f0800fd;
    public static final int notification_bg_normal_pressed = 0x7f0800fe;
    public static final int notification_icon_background = 0x7f0800ff;
    /**
     * notification_icon_background is 0x7f0800ff and this field is 0x7f080100. The low part grows
     * from two to three hex digits, but the sequence still steps by exactly one. Comparisons on
     * the full int work unchanged across that boundary.
     */
    public static final int notification_template_icon_bg = 0x7f080100;
    public static final int notification_template_icon_low_bg = 0x7f080101;
    public static final int notification_tile_bg = 0x7f080102;
    public static final int notify_panel_notification_icon_bg = 0x7f080103;
    public static final int old_doc = 0x7f080104;
    public static final int outer_hand = 0x7f080105;
    public static final int palm_item_bg = 0x7f080106;
    public static final int palm_preview_correct_bg = 0x7f080107;
    public static final int palm_preview_error_bg = 0x7f080108;
    public static final int palm_result_bg = 0x7f080109;
    public static final int palm_sbu_selector = 0x7f08010a;
    public static final int palm_scan_bg = 0x7f08010b;
    public static final int palm_scan_career = 0x7f08010c;
    public static final int palm_scan_check_selector = 0x7f08010d;
    public static final int palm_scan_circle_bg = 0x7f08010e;
    public static final int palm_scan_iq = 0x7f08010f;
    public static final int palm_scan_life = 0x7f080110;
    public static final int palm_scan_line = 0x7f080111;
    public static final int palm_scan_love = 0x7f080112;
    /**
     * The four palm_scan_progress_item_ values run 0x113 to 0x116. Code that steps through them by
     * adding one to the first value gets all four only because nothing sorts between them.
     */
    public static final int palm_scan_progress_item_1 = 0x7f080113;
    public static final int palm_scan_progress_item_2 = 0x7f080114;
    public static final int palm_scan_progress_item_3 = 0x7f080115;
    public static final int palm_scan_progress_item_4 = 0x7f080116;
    public static final int palm_scan_score_bg = 0x7f080117;
    public static final int palm_text_blur_bg_1 = 0x7f080118;
    public static final int palm_text_blur_bg_2 = 0x7f080119;
    public static final int palm_video_selector = 0x7f08011a;
    public static final int palm_video_start_selector = 0x7f08011b;
    public static final int photo_camera_focus = 0x7f08011c;
    public static final int progress_bar_anim = 0x7f08011d;
    public static final int radio_check_bg = 0x7f08011e;
    public static final int radio_uncheck_bg = 0x7f08011f;
    public static final int rate_unlock_star = 0x7f080120;
    public static final int rec_baby_bg = 0x7f080121;
    public static final int rec_btn_selector = 0x7f080122;
    public static final int rec_face_bg = 0x7f080123;
    public static final int rec_palm_scan_bg = 0x7f080124;
    public static final int rec_social_bg = 0x7f080125;
    public static final int ringer_finger = 0x7f080126;
    public static final int ripple_circle_bg = 0x7f080127;
    public static final int sample_footer_loading = 0x7f080128;
    public static final int sample_footer_loading_progress = 0x7f080129;
    public static final int save_success_round_bg = 0x7f08012a;
    public static final int save_text_color_selector = 0x7f08012b;
    public static final int sbu_arrow_bg = 0x7f08012c;
    public static final int sbu_baby_icon = 0x7f08012d;
    public static final int sbu_ball_icon = 0x7f08012e;
    public static final int sbu_confirm_bottom_bg = 0x7f08012f;
    public static final int sbu_confirm_dialog_bg = 0x7f080130;
    public static final int sbu_gender_icon = 0x7f080131;
    public static final int sbu_prod_select_bg = 0x7f080132;
    public static final int sbu_time_icon = 0x7f080133;
    public static final int sbu_top_round_shape = 0x7f080134;
    public static final int sbu_video_btn_selector = 0x7f080135;
    public static final int sbu_white_tran_bg = 0x7f080136;
    public static final int scan_face_head_bg1 = 0x7f080137;
    public static final int scan_face_head_bg2 = 0x7f080138;
    /**
     * scan_face_head_bg1 through bg4 take 0x137, 0x138, 0x139 and 0x13a. The fourth ends in the
     * hex letter a rather than 0x140, so arithmetic on these values must be done in base sixteen.
     */
    public static final int scan_face_head_bg3 = 0x7f080139;
    public static final int scan_face_head_bg4 = 0x7f08013a;
    public static final int selector_dialog_button = 0x7f08013b;
    public static final int share_item_bg = 0x7f08013c;
    public static final int smoke = 0x7f08013d;
    public static final int soil_hand = 0x7f08013e;
    /**
     * splash_ball1_bg is 0x13f, ball2 is 0x140 and ball3 is 0x141. The run crosses a hex digit
     * boundary in the middle, yet it stays contiguous.
     */
    public static final int splash_ball1_bg = 0x7f08013f;
    public static final int splash_ball2_bg = 0x7f080140;
    public static final int splash_ball3_bg = 0x7f080141;
    public static final int splash_btn_selector = 0x7f080142;
    public static final int splash_bubble = 0x7f080143;
    public static final int tarot_edit_bg = 0x7f080144;
    public static final int text_cursor_color = 0x7f080145;
    public static final int today_match_color_bg = 0x7f080146;
    public static final int today_rating_color_bg = 0x7f080147;
    public static final int today_tarot = 0x7f080148;
    public static final int today_text_color_bg = 0x7f080149;
    /**
     * tooltip_frame_dark at 0x14a and tooltip_frame_light at 0x14b keep the dark-before-light
     * order seen throughout, because 'd' sorts before 'l'.
     */
    public static final int tooltip_frame_dark = 0x7f08014a;
    public static final int tooltip_frame_light = 0x7f08014b;
    public static final int tran_circle_bg = 0x7f08014c;
    public static final int vip_btn_bg_shape = 0x7f08014d;
    public static final int vip_confirm_btn = 0x7f08014e;
    public static final int vip_gender = 0x7f08014f;
    public static final int vip_sale = 0x7f080150;
    public static final int vip_selected = 0x7f080151;
    public static final int water_hand = 0x7f080152;
    public static final int white_border_bg = 0x7f080153;
    public static final int white_btn_selector = 0x7f080154;
    public static final int white_round_bg = 0x7f080155;
    /**
     * A name that extends another comes right after it: white_round_bg is 0x155 and
     * white_round_bg20 is 0x156. white_round_btn_selector follows at 0x157, because 'g' sorts
     * before 't'.
     */
    public static final int white_round_bg20 = 0x7f080156;
    public static final int white_round_btn_selector = 0x7f080157;
    public static final int white_text_cursor_color = 0x7f080158;
    /**
     * The highest value and the last field. 0x159 − 0x006 = 339 confirms the count of 340 from the
     * first entry, so any range test over this table's values can use 0x7f080006 to 0x7f080159
     * inclusive.
     */
    public static final int wood_hand = 0x7f080159;
}
