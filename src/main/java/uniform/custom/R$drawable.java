/*
 * Holds a fixed table of int identifiers for drawable resources, one public static final field per
 * name, so callers can refer to an image, shape or animation by field instead of by a raw number.
 * Most fields get their value in their declaration, while four are blank finals assigned in the
 * static block at the end, which the JVM runs once when the class is first initialized. Every
 * value shares the upper half 0x7f07, and the lower half rises strictly in declaration order,
 * which keeps all entries distinct. Nothing here holds mutable state or needs any order of calls.
 */
package uniform.custom;

/**
 * The class is final and declares no constructor, so the compiler supplies a public no-argument
 * one; instances carry no data, and all use goes through the static fields. Renaming a field
 * breaks every caller at compile time, while changing a number silently changes which resource a
 * caller gets.
 */
public final class R$drawable {
  /**
   * Fields with an initializer, like this one, are compile-time constants, so javac copies the
   * number into each class that reads them; after a value changes, every such class must be
   * recompiled or it keeps using the old number.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070006;
  public static final int abc_action_bar_item_background_material = 0x7f070007;
  public static final int abc_btn_borderless_material = 0x7f070008;
  public static final int abc_btn_check_material = 0x7f070009;
  public static final int abc_btn_check_material_anim = 0x7f07000a;
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000b;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000c;
  public static final int abc_btn_colored_material = 0x7f07000d;
  public static final int abc_btn_default_mtrl_shape = 0x7f07000e;
  public static final int abc_btn_radio_material = 0x7f07000f;
  public static final int abc_btn_radio_material_anim = 0x7f070010;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070011;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070012;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070013;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070014;
  public static final int abc_cab_background_internal_bg = 0x7f070015;
  public static final int abc_cab_background_top_material = 0x7f070016;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f070017;
  public static final int abc_control_background_material = 0x7f070018;
  public static final int abc_dialog_material_background = 0x7f070019;
  public static final int abc_edit_text_material = 0x7f07001a;
  public static final int abc_ic_ab_back_material = 0x7f07001b;
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001c;
  public static final int abc_ic_clear_material = 0x7f07001d;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001e;
  public static final int abc_ic_go_search_api_material = 0x7f07001f;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070020;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070021;
  public static final int abc_ic_menu_overflow_material = 0x7f070022;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070023;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070024;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070025;
  public static final int abc_ic_search_api_material = 0x7f070026;
  public static final int abc_ic_voice_search_api_material = 0x7f070027;
  public static final int abc_item_background_holo_dark = 0x7f070028;
  public static final int abc_item_background_holo_light = 0x7f070029;
  public static final int abc_list_divider_material = 0x7f07002a;
  public static final int abc_list_divider_mtrl_alpha = 0x7f07002b;
  public static final int abc_list_focused_holo = 0x7f07002c;
  public static final int abc_list_longpressed_holo = 0x7f07002d;
  public static final int abc_list_pressed_holo_dark = 0x7f07002e;
  public static final int abc_list_pressed_holo_light = 0x7f07002f;
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f070030;
  public static final int abc_list_selector_background_transition_holo_light = 0x7f070031;
  public static final int abc_list_selector_disabled_holo_dark = 0x7f070032;
  public static final int abc_list_selector_disabled_holo_light = 0x7f070033;
  public static final int abc_list_selector_holo_dark = 0x7f070034;
  public static final int abc_list_selector_holo_light = 0x7f070035;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070036;
  public static final int abc_popup_background_mtrl_mult = 0x7f070037;
  public static final int abc_ratingbar_indicator_material = 0x7f070038;
  public static final int abc_ratingbar_material = 0x7f070039;
  public static final int abc_ratingbar_small_material = 0x7f07003a;
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07003b;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f07003c;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f07003d;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f07003e;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f07003f;
  public static final int abc_seekbar_thumb_material = 0x7f070040;
  public static final int abc_seekbar_tick_mark_material = 0x7f070041;
  public static final int abc_seekbar_track_material = 0x7f070042;
  public static final int abc_spinner_mtrl_am_alpha = 0x7f070043;
  public static final int abc_spinner_textfield_background_material = 0x7f070044;
  /**
   * Numbers are not contiguous: this entry is 0x7f070047, three above
   * abc_spinner_textfield_background_material at 0x7f070044 on the previous line, so an identifier
   * can never be derived from its neighbour by adding one.
   */
  public static final int abc_switch_thumb_material = 0x7f070047;
  public static final int abc_switch_track_mtrl_alpha = 0x7f070048;
  public static final int abc_tab_indicator_material = 0x7f070049;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004a;
  public static final int abc_text_cursor_material = 0x7f07004b;
  /**
   * Another jump: 0x7f07004b on the line above to 0x7f07004f here skips three values, and later
   * steps, such as 0x7f070138 to 0x7f07013c, are larger still.
   */
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f07004f;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f070050;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070051;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070052;
  public static final int abc_textfield_search_material = 0x7f070053;
  public static final int abc_vector_test = 0x7f070054;
  public static final int anim_loading_gif = 0x7f070058;
  public static final int brvah_sample_footer_loading = 0x7f070069;
  public static final int brvah_sample_footer_loading_progress = 0x7f07006a;
  public static final int btn_checkbox_checked_mtrl = 0x7f07006b;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f07006c;
  public static final int btn_checkbox_unchecked_mtrl = 0x7f07006d;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f07006e;
  public static final int btn_radio_off_mtrl = 0x7f07006f;
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f070070;
  public static final int btn_radio_on_mtrl = 0x7f070071;
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f070072;
  public static final int custom_click_btn_bg = 0x7f070073;
  public static final int custom_loading_bg = 0x7f070074;
  public static final int custom_shape_blue_bg = 0x7f070075;
  public static final int custom_shape_blue_click_bg = 0x7f070076;
  public static final int custom_shape_corner_border_orange = 0x7f070077;
  public static final int default_bg = 0x7f070079;
  public static final int dialog_anim = 0x7f070080;
  public static final int drawable_ratingbar = 0x7f070084;
  public static final int drawable_toast_bg = 0x7f070085;
  public static final int icon_share = 0x7f070098;
  public static final int icon_share_miniprogra = 0x7f070099;
  public static final int indicator_normal = 0x7f07009d;
  public static final int indicator_selected = 0x7f07009e;
  public static final int loading_gif_bg = 0x7f0700a2;
  public static final int notification_action_background = 0x7f0700b9;
  public static final int notification_bg = 0x7f0700ba;
  public static final int notification_bg_low = 0x7f0700bb;
  public static final int notification_bg_low_normal = 0x7f0700bc;
  public static final int notification_bg_low_pressed = 0x7f0700bd;
  public static final int notification_bg_normal = 0x7f0700be;
  public static final int notification_bg_normal_pressed = 0x7f0700bf;
  public static final int notification_icon_background = 0x7f0700c0;
  public static final int notification_template_icon_bg = 0x7f0700c1;
  public static final int notification_template_icon_low_bg = 0x7f0700c2;
  public static final int notification_tile_bg = 0x7f0700c3;
  public static final int notify_panel_notification_icon_bg = 0x7f0700c4;
  public static final int progressbar_bg = 0x7f070115;
  public static final int progressbar_mini = 0x7f070116;
  public static final int shape_arc_bg = 0x7f070119;
  public static final int shape_custom20_bg = 0x7f07012b;
  public static final int shape_for_search = 0x7f070138;
  /**
   * Blank final with no initializer, so it is not a compile-time constant: other classes read it
   * at run time, and that read first triggers initialization of this class. It also cannot appear
   * as a case label in a switch, and the compiler requires the static block to assign it exactly
   * once.
   */
  public static final int shape_get_verify_code_bg_unusable;
  public static final int shape_get_verify_code_bg_usable;
  public static final int shape_item_lable_bg = 0x7f07014f;
  public static final int shape_login_reg_below_selected = 0x7f070150;
  /**
   * Same blank-final pattern as the two verify-code fields above. Its value from the static block,
   * 0x7f070151, still falls between shape_login_reg_below_selected at 0x7f070150 and
   * shape_new_plan_tag at 0x7f070153, so the ascending order holds across both styles of field.
   */
  public static final int shape_loginreg_btnlogin_bg_usable;
  public static final int shape_loginreg_button_bg_unusable;
  public static final int shape_new_plan_tag = 0x7f070153;
  public static final int shape_rectangle_bg = 0x7f070158;
  public static final int shape_red_bg = 0x7f070159;
  public static final int shape_vedio_lable_bg = 0x7f070167;
  public static final int shape_write_bg = 0x7f070168;
  public static final int tooltip_frame_dark = 0x7f07016e;
  /**
   * Highest value in the table, 0x7f07016f; a new entry placed after it keeps the ascending order
   * only if it gets a larger number.
   */
  public static final int tooltip_frame_light = 0x7f07016f;

  // Assigned at class initialization, so these are not compile-time constants
  static {
    // The JVM runs this block during class initialization, before code outside the class can read
    // these four fields, so callers always see the assigned numbers. Removing one assignment is a
    // compile error, and so is adding a second assignment to the same field.
    shape_get_verify_code_bg_unusable = 0x7f07013c;
    // Here the usable variant is one above the unusable one, 0x7f07013d versus 0x7f07013c. The
    // login-button pair below runs the other way, with usable at 0x7f070151 and unusable at
    // 0x7f070152, so the pairing cannot be computed from a fixed offset.
    shape_get_verify_code_bg_usable = 0x7f07013d;
    shape_loginreg_btnlogin_bg_usable = 0x7f070151;
    shape_loginreg_button_bg_unusable = 0x7f070152;
  }
}
