/*
 * Maps each name to a fixed int, all declared public static final so any class can read them by
 * qualified name without an instance. The values rise strictly from top to bottom, following the
 * ASCII order of the names, and every one has the same upper 16 bits, 0x7f08. No other table in
 * this package uses 0x7f08 as its upper half, so none of these values can equal one from those
 * tables. Nothing in the class computes or changes a value; it only holds them.
 */
package app.resources;

/**
 * Declared final, so no subclass can add fields under this name. No constructor is written, so
 * Java supplies a public no-argument one, but an instance holds no state because every field is
 * static.
 */
public final class DrawableRes {
  /**
   * Each field here is a constant variable, so javac copies its number into every class that reads
   * it. Changing a value in this file without recompiling those readers leaves them using the old
   * number.
   */
  public static final int bg_button=0x7f080059;

  public static final int bg_button_outlined=0x7f08005a;

  /**
   * The numbers are not contiguous: bg_button_outlined is 0x7f08005a and bg_label is 0x7f08005c,
   * and no field holds 0x7f08005b, so an entry should not be found by adding an offset to a
   * neighbour.
   */
  public static final int bg_label=0x7f08005c;

  public static final int bg_number=0x7f08005d;

  public static final int bg_potential_geofence=0x7f08005e;

  public static final int bg_rect=0x7f080060;

  public static final int bg_round_gray=0x7f080061;

  public static final int bg_rounded_selected_tab=0x7f080067;

  public static final int bg_rounded_selected_tab_green=0x7f080068;

  public static final int bg_rounded_unselected_tab=0x7f080069;

  public static final int bg_spinner=0x7f08006a;

  public static final int bg_spinner_green=0x7f08006b;

  public static final int bg_summary_count_active=0x7f08006c;

  public static final int bg_summary_count_in_active=0x7f08006d;

  public static final int bg_tab_layout=0x7f08006e;

  public static final int bg_time_selector_radio_button=0x7f08006f;

  public static final int circle=0x7f080078;

  public static final int circle_purple=0x7f080079;

  public static final int circle_purple_80=0x7f08007a;

  public static final int circle_purple_light=0x7f08007b;

  public static final int edit_text_outline_border_error=0x7f0800ab;

  public static final int edit_text_outline_border_focused=0x7f0800ac;

  public static final int edit_text_outline_border_focused_and_cursor_visible=0x7f0800ad;

  public static final int edit_text_outline_border_unfocused=0x7f0800ae;

  public static final int edit_text_selector=0x7f0800af;

  public static final int edit_text_time_limit_selector=0x7f0800b0;

  public static final int ic_activity_location=0x7f0800b4;

  public static final int ic_activity_offensive_content=0x7f0800b5;

  public static final int ic_activity_screen_time=0x7f0800b6;

  public static final int ic_activity_web_protection=0x7f0800b7;

  public static final int ic_add_photo=0x7f0800bd;

  public static final int ic_add_photo_rippled=0x7f0800be;

  public static final int ic_alarm=0x7f0800bf;

  public static final int ic_alarm_blue=0x7f0800c0;

  public static final int ic_alert=0x7f0800c1;

  public static final int ic_app_notification=0x7f0800c2;

  public static final int ic_arrow_drop_down_gray=0x7f0800c4;

  /**
   * The nine avatar entries run without gaps from 0x7f0800c5 to 0x7f0800cd, one step per suffix.
   * That run exists only because of these literals; nothing in the class enforces it.
   */
  public static final int ic_avatar_1=0x7f0800c5;

  public static final int ic_avatar_2=0x7f0800c6;

  public static final int ic_avatar_3=0x7f0800c7;

  public static final int ic_avatar_4=0x7f0800c8;

  public static final int ic_avatar_5=0x7f0800c9;

  public static final int ic_avatar_6=0x7f0800ca;

  public static final int ic_avatar_7=0x7f0800cb;

  public static final int ic_avatar_8=0x7f0800cc;

  public static final int ic_avatar_9=0x7f0800cd;

  public static final int ic_back_navigation=0x7f0800ce;

  /**
   * Suffixes sort as text, not as numbers. ic_battery_10 is 0x7f0800cf, ic_battery_100 follows at
   * 0x7f0800d0, and ic_battery_20 only comes at 0x7f0800d1. Choosing an entry by percentage
   * therefore needs a lookup by name, not arithmetic on these values.
   */
  public static final int ic_battery_10=0x7f0800cf;

  public static final int ic_battery_100=0x7f0800d0;

  public static final int ic_battery_20=0x7f0800d1;

  public static final int ic_battery_30=0x7f0800d2;

  public static final int ic_battery_40=0x7f0800d3;

  public static final int ic_battery_50=0x7f0800d4;

  public static final int ic_battery_60=0x7f0800d5;

  public static final int ic_battery_70=0x7f0800d6;

  public static final int ic_battery_80=0x7f0800d7;

  public static final int ic_battery_90=0x7f0800d8;

  public static final int ic_block=0x7f0800d9;

  public static final int ic_block_red=0x7f0800da;

  public static final int ic_check=0x7f0800e6;

  public static final int ic_clear=0x7f0800e8;

  public static final int ic_close=0x7f0800ea;

  public static final int ic_cross=0x7f0800ee;

  public static final int ic_cross_os=0x7f0800ef;

  public static final int ic_cross_outlined=0x7f0800f0;

  public static final int ic_delete=0x7f0800f2;

  public static final int ic_delete_outlined=0x7f0800f3;

  public static final int ic_device=0x7f0800f5;

  public static final int ic_done=0x7f0800f6;

  public static final int ic_dropdown_green=0x7f0800f7;

  public static final int ic_edit=0x7f0800f8;

  public static final int ic_error=0x7f0800fb;

  public static final int ic_error_outline=0x7f0800fc;

  public static final int ic_gradient_highlight_circle=0x7f080104;

  public static final int ic_info=0x7f080105;

  public static final int ic_language=0x7f080108;

  public static final int ic_launcher_background=0x7f080109;

  public static final int ic_launcher_foreground=0x7f08010a;

  public static final int ic_location_tracking=0x7f08010c;

  public static final int ic_map_pin=0x7f080115;

  public static final int ic_more_ways=0x7f080119;

  public static final int ic_notification=0x7f08011e;

  public static final int ic_notifications_active=0x7f080120;

  public static final int ic_notifications_alert=0x7f080121;

  public static final int ic_pass_change_success=0x7f080127;

  public static final int ic_password_hide=0x7f080128;

  public static final int ic_password_show=0x7f080129;

  public static final int ic_person_pin=0x7f08012a;

  public static final int ic_pin=0x7f08012b;

  public static final int ic_pin_white=0x7f08012c;

  public static final int ic_previous_dark=0x7f08012e;

  public static final int ic_safe_password=0x7f080135;

  public static final int ic_schedule=0x7f080136;

  public static final int ic_screen_time=0x7f080137;

  public static final int ic_screen_time_lock=0x7f080138;

  public static final int ic_screen_time_no_data=0x7f080139;

  public static final int ic_search=0x7f08013a;

  public static final int ic_selected=0x7f08013b;

  public static final int ic_share=0x7f08013e;

  public static final int ic_social_media=0x7f08013f;

  public static final int ic_success=0x7f080140;

  public static final int ic_thumb_up_off=0x7f080141;

  public static final int ic_time_separator=0x7f080142;

  public static final int ic_time_separator_gray=0x7f080143;

  public static final int ic_tooltip_arrow=0x7f080146;

  public static final int ic_track_location=0x7f080149;

  public static final int ic_track_location_lock=0x7f08014a;

  public static final int ic_track_location_no_data=0x7f08014b;

  public static final int ic_twitter=0x7f08014c;

  public static final int ic_web_filtering=0x7f08014f;

  public static final int ic_web_protection_wellcome=0x7f080151;

  public static final int ic_youtube=0x7f080155;

  /**
   * The ordering is by the whole name, so location_tabs_selector (0x7f08015b) sorts after every
   * ic_ name and gets a larger value than ic_youtube (0x7f080155).
   */
  public static final int location_tabs_selector=0x7f08015b;

  public static final int logo_fk=0x7f08015c;

  public static final int recycler_view_vertical_divider=0x7f08018e;

  public static final int ripple_check_box=0x7f08018f;

  /**
   * This is the last and largest value in the table, 0x7f080190. Any value with the same upper
   * half that is above it names no field in this class.
   */
  public static final int screen_time_tabs_selector=0x7f080190;
}
