/*
 * Assigns a fixed int to each name, every value carrying the upper half 0x7f13, which no other
 * table in this package shares. The numbers here therefore never coincide with those in the
 * drawable, id, layout or plural tables. The fields are static final constants read by qualified
 * name. Values climb strictly down the file in ASCII order of the names, with gaps where numbers
 * are skipped. The class has no methods and keeps no changing state.
 */
package app.resources;

/**
 * No constructor is declared, so the implicit public one exists, but every field is static and an
 * instance adds nothing.
 */
public final class StringRes {
  /**
   * As constant variables, these ints are inlined by javac into each class that uses them, so
   * every reader must be recompiled after a value changes. Every field in every table is a plain
   * int, so the compiler cannot tell a value from this class apart from one in another table.
   */
  public static final int app_name=0x7f13001f;

  public static final int err_cannot_be_empty_s=0x7f130060;

  public static final int err_fill_generic=0x7f130064;

  public static final int err_fill_password=0x7f130065;

  public static final int err_fill_password_s=0x7f130066;

  public static final int err_invalid_characters=0x7f130068;

  public static final int err_invalid_characters_contain=0x7f130069;

  public static final int err_location_not_accessible=0x7f13006e;

  public static final int err_password_incorrect=0x7f130070;

  public static final int err_please_enter=0x7f130071;

  public static final int err_please_enter_address=0x7f130072;

  public static final int err_please_enter_description=0x7f130073;

  public static final int err_went_wrong=0x7f13007b;

  public static final int hint_password=0x7f13009d;

  public static final int hint_password_s=0x7f13009e;

  /**
   * Names sort as text, so the character after the first digit decides the order. lbl_10_hour
   * (0x7f1300a5) and lbl_10_min (0x7f1300a6) come before lbl_1_hour (0x7f1300a7), because the
   * character 0 sorts below the underscore.
   */
  public static final int lbl_10_hour=0x7f1300a5;

  public static final int lbl_10_min=0x7f1300a6;

  public static final int lbl_1_hour=0x7f1300a7;

  public static final int lbl_20_min=0x7f1300a8;

  public static final int lbl_30_min=0x7f1300a9;

  public static final int lbl_accessibility_service=0x7f1300aa;

  public static final int lbl_activity=0x7f1300b0;

  public static final int lbl_alert_state=0x7f1300bc;

  public static final int lbl_am=0x7f1300c0;

  public static final int lbl_an_unknown_locatio=0x7f1300c1;

  public static final int lbl_app_usage=0x7f1300cc;

  public static final int lbl_arabic=0x7f1300cf;

  public static final int lbl_battery_percentage=0x7f1300d1;

  public static final int lbl_battery_status=0x7f1300d2;

  public static final int lbl_blocked=0x7f1300d6;

  public static final int lbl_blocked_queries=0x7f1300d7;

  public static final int lbl_cancel=0x7f1300d8;

  public static final int lbl_choose_language_en=0x7f1300e5;

  public static final int lbl_connect_device=0x7f1300f0;

  public static final int lbl_contacts=0x7f1300f2;

  public static final int lbl_copied_to_clipboard=0x7f1300f7;

  public static final int lbl_custom_hours=0x7f130102;

  public static final int lbl_daily_screen_time_limit=0x7f130103;

  public static final int lbl_done=0x7f13010f;

  public static final int lbl_english=0x7f130117;

  public static final int lbl_error=0x7f13011e;

  public static final int lbl_error_state=0x7f13011f;

  public static final int lbl_everyday=0x7f130120;

  public static final int lbl_familykeeper=0x7f130123;

  public static final int lbl_fri=0x7f13012a;

  public static final int lbl_fri_d=0x7f13012b;

  public static final int lbl_friday=0x7f13012c;

  public static final int lbl_from=0x7f13012d;

  public static final int lbl_general_time_range=0x7f130130;

  public static final int lbl_goto_settings=0x7f130139;

  public static final int lbl_gps=0x7f13013a;

  public static final int lbl_hebrew=0x7f13013b;

  /**
   * Underscore sorts below lower-case letters. So lbl_hour (0x7f13013f), lbl_hour_s (0x7f130140)
   * and lbl_hour_ss (0x7f130141) all come before lbl_hours (0x7f130142). The minute names at
   * 0x7f13016e through 0x7f130171 follow the same pattern.
   */
  public static final int lbl_hour=0x7f13013f;

  /**
   * lbl_hour_s here is 0x7f130140, while PluralsRes.plural_hour_s is 0x7f110001. They are separate
   * numbers, and using the wrong class gives a value from the other range with no compile-time
   * error, since both are plain ints.
   */
  public static final int lbl_hour_s=0x7f130140;

  public static final int lbl_hour_ss=0x7f130141;

  public static final int lbl_hours=0x7f130142;

  public static final int lbl_how_to_fix=0x7f130143;

  public static final int lbl_hr=0x7f130144;

  public static final int lbl_hrs=0x7f130145;

  public static final int lbl_kid_is_unprotected=0x7f130151;

  /**
   * The day-range names also sort as text. lbl_last_10_day (0x7f130155) and lbl_last_14_day
   * (0x7f130156) come before lbl_last_1_day (0x7f130157), so their values do not follow the number
   * of days.
   */
  public static final int lbl_last_10_day=0x7f130155;

  public static final int lbl_last_14_day=0x7f130156;

  public static final int lbl_last_1_day=0x7f130157;

  public static final int lbl_last_3_day=0x7f130158;

  public static final int lbl_last_7_day=0x7f130159;

  public static final int lbl_later=0x7f13015a;

  public static final int lbl_location=0x7f13015c;

  public static final int lbl_location_permission=0x7f13015d;

  public static final int lbl_location_tracking_sub_title=0x7f13015e;

  public static final int lbl_location_tracking_title=0x7f13015f;

  public static final int lbl_manage_screen_sub_title=0x7f130167;

  public static final int lbl_manage_screen_title=0x7f130168;

  public static final int lbl_min=0x7f13016d;

  public static final int lbl_minute=0x7f13016e;

  public static final int lbl_minute_s=0x7f13016f;

  public static final int lbl_minutes=0x7f130170;

  public static final int lbl_minutes_ss=0x7f130171;

  /**
   * Each weekday appears in three forms, such as lbl_mon, lbl_mon_d and lbl_monday, with
   * consecutive values 0x7f130172 to 0x7f130174. The seven groups are spread through the file by
   * name rather than in week order; for example, lbl_fri starts at 0x7f13012a, well before
   * lbl_mon.
   */
  public static final int lbl_mon=0x7f130172;

  public static final int lbl_mon_d=0x7f130173;

  public static final int lbl_monday=0x7f130174;

  public static final int lbl_more_ways_sub_title=0x7f130175;

  public static final int lbl_more_ways_title=0x7f130176;

  public static final int lbl_most_used_days_count=0x7f130178;

  public static final int lbl_nd=0x7f130183;

  public static final int lbl_next=0x7f130186;

  public static final int lbl_no_location_access=0x7f13018a;

  public static final int lbl_no_location_data=0x7f13018b;

  public static final int lbl_no_offensive_content_access=0x7f13018c;

  public static final int lbl_no_offensive_content_data=0x7f13018d;

  public static final int lbl_no_screen_time_access=0x7f13018e;

  public static final int lbl_no_web_filtering_access=0x7f13018f;

  public static final int lbl_not_available=0x7f130190;

  public static final int lbl_notification=0x7f130192;

  public static final int lbl_notification_permission=0x7f130193;

  public static final int lbl_offensive_language=0x7f130194;

  public static final int lbl_ok=0x7f130196;

  public static final int lbl_one=0x7f130197;

  public static final int lbl_password=0x7f13019e;

  public static final int lbl_password_safe=0x7f1301a1;

  public static final int lbl_password_strength_information=0x7f1301a2;

  public static final int lbl_password_very_safe=0x7f1301a3;

  public static final int lbl_password_very_weak=0x7f1301a4;

  public static final int lbl_password_weak=0x7f1301a5;

  public static final int lbl_permission_restriction=0x7f1301ad;

  public static final int lbl_pm=0x7f1301b2;

  public static final int lbl_range=0x7f1301bb;

  public static final int lbl_rd=0x7f1301bc;

  public static final int lbl_relaunch=0x7f1301c1;

  public static final int lbl_relaunch_app=0x7f1301c2;

  public static final int lbl_restart=0x7f1301c6;

  public static final int lbl_retry=0x7f1301c7;

  public static final int lbl_sat=0x7f1301c8;

  public static final int lbl_sat_d=0x7f1301c9;

  public static final int lbl_saturday=0x7f1301ca;

  public static final int lbl_schedule_time_range=0x7f1301cf;

  public static final int lbl_screen_time=0x7f1301d2;

  public static final int lbl_screen_time_limit=0x7f1301d3;

  public static final int lbl_search=0x7f1301d4;

  public static final int lbl_settings=0x7f1301eb;

  public static final int lbl_skip=0x7f1301f3;

  public static final int lbl_social_media_monitoring_sub_title=0x7f1301f4;

  public static final int lbl_social_media_monitoring_title=0x7f1301f5;

  public static final int lbl_st=0x7f1301f7;

  public static final int lbl_success=0x7f130201;

  public static final int lbl_success_state=0x7f130202;

  public static final int lbl_sun=0x7f130203;

  public static final int lbl_sun_d=0x7f130204;

  public static final int lbl_sunday=0x7f130205;

  public static final int lbl_th=0x7f130208;

  public static final int lbl_three=0x7f13020a;

  public static final int lbl_thu=0x7f13020b;

  public static final int lbl_thu_d=0x7f13020c;

  public static final int lbl_thursday=0x7f13020d;

  public static final int lbl_time_spent=0x7f130211;

  public static final int lbl_to=0x7f130213;

  public static final int lbl_today=0x7f130214;

  public static final int lbl_total_domains=0x7f130215;

  public static final int lbl_tracking_location=0x7f130216;

  public static final int lbl_trial_expires_in=0x7f130218;

  public static final int lbl_tue=0x7f130219;

  public static final int lbl_tue_d=0x7f13021a;

  public static final int lbl_tuesday=0x7f13021b;

  public static final int lbl_two=0x7f13021c;

  public static final int lbl_undo=0x7f13021e;

  public static final int lbl_upgrade=0x7f130221;

  public static final int lbl_web_filtering_sub_title=0x7f130226;

  public static final int lbl_web_filtering_title=0x7f130227;

  public static final int lbl_web_protection=0x7f130228;

  public static final int lbl_web_protection_sub_title=0x7f130229;

  public static final int lbl_web_protection_title=0x7f13022a;

  public static final int lbl_wed=0x7f13022c;

  public static final int lbl_wed_d=0x7f13022d;

  public static final int lbl_wednesday=0x7f13022e;

  public static final int lbl_weekdays=0x7f13022f;

  public static final int lbl_weekends=0x7f130230;

  public static final int lbl_well_done=0x7f130233;

  public static final int lbl_yesterday=0x7f13023c;

  /**
   * The msg_ entries start at 0x7f13026c, well above the last lbl_ value, lbl_yesterday at
   * 0x7f13023c. This shows the skipped stretches between name prefixes can be far larger than the
   * gaps inside one prefix.
   */
  public static final int msg_in_app_update_downloaded=0x7f13026c;

  public static final int msg_keep_apps_open=0x7f13026e;

  public static final int msg_permission_location_rationale=0x7f130273;

  public static final int msg_permission_notification_rationale=0x7f130274;

  public static final int msg_permission_restriction_rationale=0x7f130276;

  public static final int msg_permission_user_location=0x7f130277;

  public static final int msg_relaunch_app=0x7f13027a;

  public static final int msg_time_out=0x7f13027f;

  public static final int msg_word_added=0x7f130280;

  public static final int msg_you_deleted_the_word=0x7f130281;

  public static final int support_email=0x7f1302ba;

  public static final int toast_connection_or_network_error=0x7f1302bb;

  public static final int toast_err_forbidden_req=0x7f1302bc;

  public static final int toast_err_internal_server=0x7f1302bd;

  /**
   * This is the largest value in the table. The four toast_ entries run without gaps from
   * 0x7f1302bb up to this 0x7f1302be.
   */
  public static final int toast_err_unauthorized=0x7f1302be;
}
