/*
 * Turns Android layout resource ids and root-view tags into the matching data binding objects for
 * this package's layouts, and also looks up layout ids from tag strings and property names from
 * binding field indices. getDataBinder first translates a layout id through
 * INTERNAL_LAYOUT_ID_LOOKUP into a local index from 1 to 93, then checks the root view's tag
 * against the one "layout/<name>_0" string for that index before it constructs the binding class
 * tied to it. Four tables must agree entry for entry: the LAYOUT_ constants,
 * INTERNAL_LAYOUT_ID_LOOKUP, the switch cases and InnerLayoutIdLookup. A layout left out of one of
 * them gets null or 0 from these methods, and a tag literal that differs between the switch and
 * InnerLayoutIdLookup makes getDataBinder throw for a tag that getLayoutId accepts. Every table is
 * filled in a static initializer, so it is complete before any method here can read it.
 */
package com.evnevo.familykeeper.parent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevo.familykeeper.parentalcontrol.parents.R;

import app.databinding.ActivityMainBindingImpl;
import app.databinding.SelectAvatarBindingImpl;
import app.databinding.DialogAlertBindingImpl;
import app.databinding.MelreRixBindingImpl;
import app.databinding.NoLocationAccessBinding;
import app.databinding.ItemSummaryBinding;
import app.databinding.AddKidBindingImpl;
import app.databinding.AddScheduleBindingImpl;
import app.databinding.UpgradeFeatureBinding;
import app.databinding.EditProfileBinding;
import app.databinding.AlertDialogBinding;
import app.databinding.IntroBinding;
import app.databinding.WebActivitiesBinding;
import app.databinding.SectionExpandableBinding;
import app.databinding.LocationFormBinding;
import app.databinding.KeywordManageBinding;
import app.databinding.FilterSettingsBinding;
import app.databinding.WebFilteringBinding;
import app.databinding.ChildOverviewBinding;
import app.databinding.ActivitiesBinding;
import app.databinding.VisitedSiteItemBinding;
import app.databinding.WebsiteRowBindingImpl;
import app.databinding.ProfileBindingImpl;
import app.databinding.ProfilePictureBindingImpl;
import app.databinding.MelreRixBinding;
import app.databinding.PlacesBinding;
import app.databinding.WebsiteBlockingBinding;
import app.databinding.CategorySwitchBinding;
import app.databinding.FragmentContainerBinding;
import app.databinding.AddressBinding;
import app.databinding.YearRangeBinding;
import app.databinding.ChartBinding;
import app.databinding.OffensiveContentAlertsBinding;
import app.databinding.AppIconBinding;
import app.databinding.ScheduleDayTimeBindingImpl;
import app.databinding.FragmentContainerSingleBinding;
import app.databinding.LockBinding;
import app.databinding.ChildItemBinding;
import app.databinding.VerificationBinding;
import app.databinding.AlertDialogBinding2;
import app.databinding.ChangePasswordBinding;
import app.databinding.PinItemBinding;
import app.databinding.YearCardBinding;
import app.databinding.SignUpBinding;
import app.databinding.PlacesBinding2;
import app.databinding.SubscriptionsBinding;
import app.databinding.BlockConfirmBinding;
import app.databinding.ChangePasswordSuccessBinding;
import app.databinding.AppUsageItemBinding;
import app.databinding.KeywordsBinding;
import app.databinding.ForgotPasswordBinding;
import app.databinding.CardIllustrationBinding;
import app.databinding.KeywordSummaryBinding;
import app.databinding.DeleteDialogBindingImpl;
import app.databinding.PairingCodeBindingImpl;
import app.databinding.AvatarItemBindingImpl;
import app.databinding.PairingCodeDialogBindingImpl;
import app.databinding.ScreenTimeBindingImpl;
import app.databinding.ContactSupportBinding;
import app.databinding.CardDialogBinding;
import app.databinding.CrossOsEmailBinding;
import app.databinding.KeywordChipBinding;
import app.databinding.IntroBinding2;
import app.databinding.ScreenTimeBinding2;
import app.databinding.UpgradeBinding;
import app.databinding.ConfirmationDialogBinding;
import app.databinding.ChildPairingIntroBinding;
import app.databinding.KeywordChipBinding2;
import app.databinding.WaitConfigBinding;
import app.databinding.WelcomeBinding;
import app.databinding.ScheduleScreenBinding;
import app.databinding.KeywordChipAltBinding;
import app.databinding.CouponBinding;
import app.databinding.ValidationMessageBinding;
import app.databinding.FeatureItemBinding;
import app.databinding.KidActivitiesBindingImpl;
import app.databinding.SignInBindingImpl;
import app.databinding.ValidationBindingImpl;
import app.databinding.WebsiteItemBindingImpl;
import app.databinding.TimeLimitBindingImpl;
import app.databinding.ConnectDeviceBindingImpl;
import app.databinding.PinItemBindingImpl;
import app.databinding.LoginBindingImpl;
import app.databinding.ActivityMainBindingImpl2;
import app.databinding.PlanSelectionBinding;
import app.databinding.TimelineItemBinding;
import app.databinding.AppBarBinding;
import app.databinding.DialogEncryptMasterKeyBindingImpl;
import app.databinding.HistoryFragmentBinding;
import app.databinding.AddPlaceBinding;
import app.databinding.LoginBinding;
import app.databinding.SlideshowItemBinding;
import app.databinding.ScheduleItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Mapper the androidx data binding runtime asks for this package's layouts; layouts it does not
 * know get null and are left to the mappers returned by collectDependencies. It has no instance
 * fields, only the shared static tables, so any instance gives the same answers as any other.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local indices 1 to 93, numbered in alphabetical order of layout name. They are the case labels
   * in getDataBinder, where 1 to 50 sit in the first switch and 51 to 93 in the second, so adding
   * a layout means renumbering the ones after it and keeping that split. Zero is left unused
   * because SparseIntArray.get returns 0 for an absent key, which getDataBinder reads as a layout
   * that is not in this table.
   */
  private static final int LAYOUT_ACTIVITYADDKID = 1;

  private static final int LAYOUT_ACTIVITYADDPLACE = 2;

  private static final int LAYOUT_ACTIVITYADDSCHEDULE = 3;

  private static final int LAYOUT_ACTIVITYCHANGEPASSWORD = 4;

  private static final int LAYOUT_ACTIVITYCHILDPAIRING = 5;

  private static final int LAYOUT_ACTIVITYCREATEACCOUNT = 6;

  private static final int LAYOUT_ACTIVITYFORGOTPASSWORD = 7;

  private static final int LAYOUT_ACTIVITYGENERATEPAIRINGCODE = 8;

  private static final int LAYOUT_ACTIVITYINTRO = 9;

  private static final int LAYOUT_ACTIVITYKEYSYNC = 10;

  private static final int LAYOUT_ACTIVITYKIDACTIVITIES = 11;

  private static final int LAYOUT_ACTIVITYLOGIN = 12;

  private static final int LAYOUT_ACTIVITYLOGINFACEBOOK = 13;

  private static final int LAYOUT_ACTIVITYMAIN = 14;

  private static final int LAYOUT_ACTIVITYMAINTENANCEINPROGRESS = 15;

  private static final int LAYOUT_ACTIVITYMANAGEOFFENSIVEKEYWORD = 16;

  private static final int LAYOUT_ACTIVITYMYACCOUNT = 17;

  private static final int LAYOUT_ACTIVITYPLACEPICKER = 18;

  private static final int LAYOUT_ACTIVITYSENDVERIFICATIONEMAIL = 19;

  private static final int LAYOUT_ACTIVITYSUBSCRIPTIONS = 20;

  private static final int LAYOUT_ACTIVITYSUMMARY = 21;

  private static final int LAYOUT_ACTIVITYSUPPORT = 22;

  private static final int LAYOUT_ACTIVITYUPGRADEPREMIUM = 23;

  private static final int LAYOUT_ACTIVITYWELCOME = 24;

  private static final int LAYOUT_ACTIVITYWELCOMEFACEBOOK = 25;

  private static final int LAYOUT_APPBARMAIN = 26;

  private static final int LAYOUT_BASETOOLBAR = 27;

  private static final int LAYOUT_BSAVATARPICKER = 28;

  private static final int LAYOUT_BSCHILDACTION = 29;

  private static final int LAYOUT_BSOFFENSIVECONTENTFILTER = 30;

  private static final int LAYOUT_BSPHOTOPICKER = 31;

  private static final int LAYOUT_BSYEARPICKER = 32;

  private static final int LAYOUT_DIALOGFRAGMENTAPPALERT = 33;

  private static final int LAYOUT_DIALOGFRAGMENTAPPBLOCK = 34;

  private static final int LAYOUT_DIALOGFRAGMENTAPPDELETECONFIRMATION = 35;

  private static final int LAYOUT_DIALOGFRAGMENTCANCELSUBSCRIPTION = 36;

  private static final int LAYOUT_DIALOGFRAGMENTCONFIRMINPUT = 37;

  private static final int LAYOUT_DIALOGFRAGMENTCOUPONCHECK = 38;

  private static final int LAYOUT_DIALOGFRAGMENTEDITTIMELIMIT = 39;

  private static final int LAYOUT_DIALOGFRAGMENTENCRYPTMASTERKEY = 40;

  private static final int LAYOUT_DIALOGFRAGMENTSUPPORT = 41;

  private static final int LAYOUT_DIALOGFRAGMENTTIMELIMITSET = 42;

  private static final int LAYOUT_FEATUREFRAGMENTWEBPROTECTION = 43;

  private static final int LAYOUT_FEATUREOFFENSIVELANGUAGEHOMECARD = 44;

  private static final int LAYOUT_FRAGMENTBARCHART = 45;

  private static final int LAYOUT_FRAGMENTCHANGEPASSWORD = 46;

  private static final int LAYOUT_FRAGMENTCHANGEPASSWORDSUCCESS = 47;

  private static final int LAYOUT_FRAGMENTCHILDPAIRINGCODE = 48;

  private static final int LAYOUT_FRAGMENTCHILDPAIRINGCROSSPLATFORM = 49;

  /**
   * Index 50 is the last one handled by the first switch in getDataBinder; every index above it is
   * reached only through the if (localizedLayoutId > 50) branch.
   */
  private static final int LAYOUT_FRAGMENTCHILDPAIRINGGUIDE = 50;

  /**
   * Index 51 is the first label of the second switch.
   */
  private static final int LAYOUT_FRAGMENTCHILDPAIRINGVALIDATION = 51;

  private static final int LAYOUT_FRAGMENTCHILDUNPROTECTED = 52;

  private static final int LAYOUT_FRAGMENTFEATUREDETAILBOTTOMSHEET = 53;

  private static final int LAYOUT_FRAGMENTFEATUREOFFENSIVELANGUAGE = 54;

  private static final int LAYOUT_FRAGMENTINTRO = 55;

  private static final int LAYOUT_FRAGMENTKIDS = 56;

  private static final int LAYOUT_FRAGMENTLOCATIONHISTORY = 57;

  private static final int LAYOUT_FRAGMENTMANAGEOFFENSIVELANGUAGE = 58;

  private static final int LAYOUT_FRAGMENTMAPS = 59;

  private static final int LAYOUT_FRAGMENTPALCES = 60;

  private static final int LAYOUT_FRAGMENTPERMISSIONREQUEST = 61;

  private static final int LAYOUT_FRAGMENTSCREENTIME = 62;

  private static final int LAYOUT_FRAGMENTSCREENTIMEAPPS = 63;

  private static final int LAYOUT_FRAGMENTSCREENTIMESCHEDULES = 64;

  private static final int LAYOUT_FRAGMENTSUBSCRIPTIONVALIDATION = 65;

  private static final int LAYOUT_FRAGMENTSUBSCRIPTIONS = 66;

  private static final int LAYOUT_FRAGMENTSUPPORT = 67;

  private static final int LAYOUT_FRAGMENTTRACKLOCATION = 68;

  private static final int LAYOUT_FRAGMENTWEBACTIVITIES = 69;

  private static final int LAYOUT_FRAGMENTWEBPROTECTIONACTIVITIES = 70;

  private static final int LAYOUT_FRAGMENTWEBPROTECTIONSETTINGS = 71;

  private static final int LAYOUT_INCAPPICONLAYOUT = 72;

  private static final int LAYOUT_ITEMACCUMULATEDOFFENSIVEWORD = 73;

  private static final int LAYOUT_ITEMACCUMULATEDPLACES = 74;

  private static final int LAYOUT_ITEMAPPS = 75;

  private static final int LAYOUT_ITEMAVATAR = 76;

  private static final int LAYOUT_ITEMFILTERAPP = 77;

  private static final int LAYOUT_ITEMFILTERKEYWORD = 78;

  private static final int LAYOUT_ITEMKEYWORD = 79;

  private static final int LAYOUT_ITEMKIDACTIVITY = 80;

  private static final int LAYOUT_ITEMMANAGEWEBSITE = 81;

  private static final int LAYOUT_ITEMPLACECRUD = 82;

  private static final int LAYOUT_ITEMPLACEHISTORY = 83;

  private static final int LAYOUT_ITEMPOTENTIALGEOFENCE = 84;

  private static final int LAYOUT_ITEMSCHEDULES = 85;

  private static final int LAYOUT_ITEMSUMMARY = 86;

  private static final int LAYOUT_ITEMSUMMARYPARENTSECTION = 87;

  private static final int LAYOUT_ITEMWEBPROTECTIONACTIVITY = 88;

  private static final int LAYOUT_ITEMWEBPROTECTIONSTAT = 89;

  private static final int LAYOUT_ITEMWEBSITECATEGORIES = 90;

  private static final int LAYOUT_ITEMWEEKDAYSCHEDULELAYOUT = 91;

  private static final int LAYOUT_ITEMYEAR = 92;

  /**
   * Highest index; its value equals the number of layouts and the initial capacity 93 given to
   * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.
   */
  private static final int LAYOUT_MANAGEKEYWORDLISTVIEW = 93;

  // Maps layout resource ids to the local binding indices above
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(93);

  static {
    // Keys are R.layout integer ids and values the indices above, in the same alphabetical order
    // as the constants. SparseIntArray.put replaces the value of an existing key, so two puts with
    // the same layout would keep only the later index; every put here uses a different layout
    // name. Example: R.layout.item_year maps to 92, which getDataBinder later sends past the first
    // switch into the second.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_kid, LAYOUT_ACTIVITYADDKID);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_place, LAYOUT_ACTIVITYADDPLACE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_schedule, LAYOUT_ACTIVITYADDSCHEDULE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_password, LAYOUT_ACTIVITYCHANGEPASSWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_child_pairing, LAYOUT_ACTIVITYCHILDPAIRING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_account, LAYOUT_ACTIVITYCREATEACCOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forgot_password, LAYOUT_ACTIVITYFORGOTPASSWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_generate_pairing_code, LAYOUT_ACTIVITYGENERATEPAIRINGCODE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_intro, LAYOUT_ACTIVITYINTRO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_key_sync, LAYOUT_ACTIVITYKEYSYNC);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_kid_activities, LAYOUT_ACTIVITYKIDACTIVITIES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_facebook, LAYOUT_ACTIVITYLOGINFACEBOOK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_maintenance_in_progress, LAYOUT_ACTIVITYMAINTENANCEINPROGRESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_manage_offensive_keyword, LAYOUT_ACTIVITYMANAGEOFFENSIVEKEYWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_account, LAYOUT_ACTIVITYMYACCOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_place_picker, LAYOUT_ACTIVITYPLACEPICKER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_send_verification_email, LAYOUT_ACTIVITYSENDVERIFICATIONEMAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_subscriptions, LAYOUT_ACTIVITYSUBSCRIPTIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_summary, LAYOUT_ACTIVITYSUMMARY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_support, LAYOUT_ACTIVITYSUPPORT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_upgrade_premium, LAYOUT_ACTIVITYUPGRADEPREMIUM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome_facebook, LAYOUT_ACTIVITYWELCOMEFACEBOOK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_bar_main, LAYOUT_APPBARMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_toolbar, LAYOUT_BASETOOLBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bs_avatar_picker, LAYOUT_BSAVATARPICKER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bs_child_action, LAYOUT_BSCHILDACTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bs_offensive_content_filter, LAYOUT_BSOFFENSIVECONTENTFILTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bs_photo_picker, LAYOUT_BSPHOTOPICKER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bs_year_picker, LAYOUT_BSYEARPICKER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_app_alert, LAYOUT_DIALOGFRAGMENTAPPALERT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_app_block, LAYOUT_DIALOGFRAGMENTAPPBLOCK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_app_delete_confirmation, LAYOUT_DIALOGFRAGMENTAPPDELETECONFIRMATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_cancel_subscription, LAYOUT_DIALOGFRAGMENTCANCELSUBSCRIPTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_confirm_input, LAYOUT_DIALOGFRAGMENTCONFIRMINPUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_coupon_check, LAYOUT_DIALOGFRAGMENTCOUPONCHECK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_edit_time_limit, LAYOUT_DIALOGFRAGMENTEDITTIMELIMIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_encrypt_master_key, LAYOUT_DIALOGFRAGMENTENCRYPTMASTERKEY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_support, LAYOUT_DIALOGFRAGMENTSUPPORT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_time_limit_set, LAYOUT_DIALOGFRAGMENTTIMELIMITSET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feature_fragment_web_protection, LAYOUT_FEATUREFRAGMENTWEBPROTECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feature_offensive_language_home_card, LAYOUT_FEATUREOFFENSIVELANGUAGEHOMECARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bar_chart, LAYOUT_FRAGMENTBARCHART);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_password, LAYOUT_FRAGMENTCHANGEPASSWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_password_success, LAYOUT_FRAGMENTCHANGEPASSWORDSUCCESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_child_pairing_code, LAYOUT_FRAGMENTCHILDPAIRINGCODE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_child_pairing_cross_platform, LAYOUT_FRAGMENTCHILDPAIRINGCROSSPLATFORM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_child_pairing_guide, LAYOUT_FRAGMENTCHILDPAIRINGGUIDE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_child_pairing_validation, LAYOUT_FRAGMENTCHILDPAIRINGVALIDATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_child_unprotected, LAYOUT_FRAGMENTCHILDUNPROTECTED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feature_detail_bottom_sheet, LAYOUT_FRAGMENTFEATUREDETAILBOTTOMSHEET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feature_offensive_language, LAYOUT_FRAGMENTFEATUREOFFENSIVELANGUAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_intro, LAYOUT_FRAGMENTINTRO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kids, LAYOUT_FRAGMENTKIDS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_location_history, LAYOUT_FRAGMENTLOCATIONHISTORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_manage_offensive_language, LAYOUT_FRAGMENTMANAGEOFFENSIVELANGUAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_maps, LAYOUT_FRAGMENTMAPS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_palces, LAYOUT_FRAGMENTPALCES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_permission_request, LAYOUT_FRAGMENTPERMISSIONREQUEST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_screen_time, LAYOUT_FRAGMENTSCREENTIME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_screen_time_apps, LAYOUT_FRAGMENTSCREENTIMEAPPS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_screen_time_schedules, LAYOUT_FRAGMENTSCREENTIMESCHEDULES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subscription_validation, LAYOUT_FRAGMENTSUBSCRIPTIONVALIDATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subscriptions, LAYOUT_FRAGMENTSUBSCRIPTIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_support, LAYOUT_FRAGMENTSUPPORT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_track_location, LAYOUT_FRAGMENTTRACKLOCATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_web_activities, LAYOUT_FRAGMENTWEBACTIVITIES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_web_protection_activities, LAYOUT_FRAGMENTWEBPROTECTIONACTIVITIES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_web_protection_settings, LAYOUT_FRAGMENTWEBPROTECTIONSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inc_app_icon_layout, LAYOUT_INCAPPICONLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_accumulated_offensive_word, LAYOUT_ITEMACCUMULATEDOFFENSIVEWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_accumulated_places, LAYOUT_ITEMACCUMULATEDPLACES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_apps, LAYOUT_ITEMAPPS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_avatar, LAYOUT_ITEMAVATAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_filter_app, LAYOUT_ITEMFILTERAPP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_filter_keyword, LAYOUT_ITEMFILTERKEYWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_keyword, LAYOUT_ITEMKEYWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_kid_activity, LAYOUT_ITEMKIDACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_manage_website, LAYOUT_ITEMMANAGEWEBSITE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_place_crud, LAYOUT_ITEMPLACECRUD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_place_history, LAYOUT_ITEMPLACEHISTORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_potential_geofence, LAYOUT_ITEMPOTENTIALGEOFENCE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_schedules, LAYOUT_ITEMSCHEDULES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_summary, LAYOUT_ITEMSUMMARY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_summary_parent_section, LAYOUT_ITEMSUMMARYPARENTSECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_web_protection_activity, LAYOUT_ITEMWEBPROTECTIONACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_web_protection_stat, LAYOUT_ITEMWEBPROTECTIONSTAT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_website_categories, LAYOUT_ITEMWEBSITECATEGORIES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_week_day_schedule_layout, LAYOUT_ITEMWEEKDAYSCHEDULELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_year, LAYOUT_ITEMYEAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.manage_keyword_list_view, LAYOUT_MANAGEKEYWORDLISTVIEW);
      }

  /**
   * Returns a fresh list with two new mapper objects on every call: first the androidx base
   * adapters mapper, then the one for the com.evnevo.familykeeper package. The list is sized for
   * exactly these two entries, and their order is the order of the add calls.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Layouts owned by the com.evnevo.familykeeper module are handled by that module's mapper.
    // Layout ids that are missing from this table return null here, so the caller can look for
    // them in this list.
    result.add(new com.evnevo.familykeeper.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view in three steps: translate layoutId to a local index,
   * require a non-null tag on the view, then select by index and compare the tag with the one
   * expected string for that layout. It returns null only when layoutId is not in
   * INTERNAL_LAYOUT_ID_LOOKUP; every index from 1 to 93 has a case that either returns a new
   * binding or throws IllegalArgumentException. Worked example: R.layout.item_year gives 92, no
   * first-switch label matches, 92 > 50, case LAYOUT_ITEMYEAR compares the tag with
   * "layout/item_year_0" and returns a new YearCardBinding.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get gives 0 for an id that was never put, so a layout from another module or
    // package arrives here as 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only ids from this table go on to the tag check; for index 0 the method skips straight to
    // return null, so the caller can move on to the mappers from collectDependencies.
    if(localizedLayoutId > 0) {
      // The root-view tag is read once and reused by every case below. Each case compares it with
      // String.equals on a literal, so a tag that is not a String never matches and ends in the
      // IllegalArgumentException of its case.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag fails here with RuntimeException instead of the
      // per-layout IllegalArgumentException, so no case below ever sees a null tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // First half of the dispatch, indices 1 to 50. Each case either returns or throws, so none
      // falls into the next; an index above 50 matches none of these labels and leaves the switch
      // to reach the check below.
      switch(localizedLayoutId) {
        // Pattern shared by every case: the tag must equal exactly "layout/", the layout name and
        // "_0". A view tagged "layout/activity_add_kid_0" gets an AddKidBindingImpl, while any
        // other tag, for example the same name with a different suffix, throws with the received
        // tag in the message.
        case  LAYOUT_ACTIVITYADDKID: {
          if ("layout/activity_add_kid_0".equals(tag)) {
            return new AddKidBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_kid is invalid. Received: " + tag);
        }
        // The binding class names here do not follow the layout names, so this switch is the only
        // place shown that ties each layout to its class; activity_add_place builds
        // LocationFormBinding, and item_potential_geofence at index 84 builds AddPlaceBinding.
        case  LAYOUT_ACTIVITYADDPLACE: {
          if ("layout/activity_add_place_0".equals(tag)) {
            return new LocationFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_place is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDSCHEDULE: {
          if ("layout/activity_add_schedule_0".equals(tag)) {
            return new AddScheduleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_schedule is invalid. Received: " + tag);
        }
        // Two similarly named container bindings serve different layouts: FragmentContainerBinding
        // here for activity_change_password, and FragmentContainerSingleBinding in the next case
        // for activity_child_pairing. Keep each pairing as written when editing either case.
        case  LAYOUT_ACTIVITYCHANGEPASSWORD: {
          if ("layout/activity_change_password_0".equals(tag)) {
            return new FragmentContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHILDPAIRING: {
          if ("layout/activity_child_pairing_0".equals(tag)) {
            return new FragmentContainerSingleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_child_pairing is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATEACCOUNT: {
          if ("layout/activity_create_account_0".equals(tag)) {
            return new SignUpBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGOTPASSWORD: {
          if ("layout/activity_forgot_password_0".equals(tag)) {
            return new ForgotPasswordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forgot_password is invalid. Received: " + tag);
        }
        // activity_generate_pairing_code builds PairingCodeDialogBindingImpl, whereas
        // fragment_child_pairing_code at index 48 builds PairingCodeBindingImpl; the two class
        // names differ only by "Dialog".
        case  LAYOUT_ACTIVITYGENERATEPAIRINGCODE: {
          if ("layout/activity_generate_pairing_code_0".equals(tag)) {
            return new PairingCodeDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_generate_pairing_code is invalid. Received: " + tag);
        }
        // activity_intro maps to IntroBinding2, while fragment_intro at index 55 maps to
        // IntroBinding; only the numeric suffix tells the two classes apart.
        case  LAYOUT_ACTIVITYINTRO: {
          if ("layout/activity_intro_0".equals(tag)) {
            return new IntroBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_intro is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKEYSYNC: {
          if ("layout/activity_key_sync_0".equals(tag)) {
            return new WaitConfigBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_key_sync is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKIDACTIVITIES: {
          if ("layout/activity_kid_activities_0".equals(tag)) {
            return new KidActivitiesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_kid_activities is invalid. Received: " + tag);
        }
        // activity_login builds LoginBindingImpl and the next case, index 13, builds LoginBinding;
        // the two names differ only by the Impl suffix, so swapping them changes which class each
        // screen receives.
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new LoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINFACEBOOK: {
          if ("layout/activity_login_facebook_0".equals(tag)) {
            return new LoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_facebook is invalid. Received: " + tag);
        }
        // activity_main builds ActivityMainBindingImpl, and app_bar_main at index 26 builds
        // ActivityMainBindingImpl2.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINTENANCEINPROGRESS: {
          if ("layout/activity_maintenance_in_progress_0".equals(tag)) {
            return new UpgradeFeatureBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_maintenance_in_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMANAGEOFFENSIVEKEYWORD: {
          if ("layout/activity_manage_offensive_keyword_0".equals(tag)) {
            return new KeywordManageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_manage_offensive_keyword is invalid. Received: " + tag);
        }
        // activity_my_account builds ProfileBindingImpl, while bs_photo_picker at index 31 builds
        // ProfilePictureBindingImpl and bs_child_action at index 29 builds EditProfileBinding.
        case  LAYOUT_ACTIVITYMYACCOUNT: {
          if ("layout/activity_my_account_0".equals(tag)) {
            return new ProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLACEPICKER: {
          if ("layout/activity_place_picker_0".equals(tag)) {
            return new AddressBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_place_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSENDVERIFICATIONEMAIL: {
          if ("layout/activity_send_verification_email_0".equals(tag)) {
            return new VerificationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_send_verification_email is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUBSCRIPTIONS: {
          if ("layout/activity_subscriptions_0".equals(tag)) {
            return new SubscriptionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_subscriptions is invalid. Received: " + tag);
        }
        // activity_summary builds KeywordSummaryBinding, while item_summary at index 86 builds
        // ItemSummaryBinding.
        case  LAYOUT_ACTIVITYSUMMARY: {
          if ("layout/activity_summary_0".equals(tag)) {
            return new KeywordSummaryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_summary is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUPPORT: {
          if ("layout/activity_support_0".equals(tag)) {
            return new ContactSupportBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_support is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPGRADEPREMIUM: {
          if ("layout/activity_upgrade_premium_0".equals(tag)) {
            return new UpgradeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_upgrade_premium is invalid. Received: " + tag);
        }
        // Index 24 builds WelcomeBinding and the next case, index 25, builds SignInBindingImpl;
        // the second class is not named after its layout.
        case  LAYOUT_ACTIVITYWELCOME: {
          if ("layout/activity_welcome_0".equals(tag)) {
            return new WelcomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWELCOMEFACEBOOK: {
          if ("layout/activity_welcome_facebook_0".equals(tag)) {
            return new SignInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome_facebook is invalid. Received: " + tag);
        }
        case  LAYOUT_APPBARMAIN: {
          if ("layout/app_bar_main_0".equals(tag)) {
            return new ActivityMainBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for app_bar_main is invalid. Received: " + tag);
        }
        case  LAYOUT_BASETOOLBAR: {
          if ("layout/base_toolbar_0".equals(tag)) {
            return new AppBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for base_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_BSAVATARPICKER: {
          if ("layout/bs_avatar_picker_0".equals(tag)) {
            return new SelectAvatarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bs_avatar_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_BSCHILDACTION: {
          if ("layout/bs_child_action_0".equals(tag)) {
            return new EditProfileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bs_child_action is invalid. Received: " + tag);
        }
        case  LAYOUT_BSOFFENSIVECONTENTFILTER: {
          if ("layout/bs_offensive_content_filter_0".equals(tag)) {
            return new FilterSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bs_offensive_content_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_BSPHOTOPICKER: {
          if ("layout/bs_photo_picker_0".equals(tag)) {
            return new ProfilePictureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bs_photo_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_BSYEARPICKER: {
          if ("layout/bs_year_picker_0".equals(tag)) {
            return new YearRangeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bs_year_picker is invalid. Received: " + tag);
        }
        // Three dialog layouts use three alert-like classes: dialog_fragment_app_alert builds
        // AlertDialogBinding2 here, dialog_fragment_support at index 41 builds
        // DialogAlertBindingImpl, and dialog_fragment_time_limit_set at index 42 builds
        // AlertDialogBinding.
        case  LAYOUT_DIALOGFRAGMENTAPPALERT: {
          if ("layout/dialog_fragment_app_alert_0".equals(tag)) {
            return new AlertDialogBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_app_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTAPPBLOCK: {
          if ("layout/dialog_fragment_app_block_0".equals(tag)) {
            return new BlockConfirmBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_app_block is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTAPPDELETECONFIRMATION: {
          if ("layout/dialog_fragment_app_delete_confirmation_0".equals(tag)) {
            return new DeleteDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_app_delete_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTCANCELSUBSCRIPTION: {
          if ("layout/dialog_fragment_cancel_subscription_0".equals(tag)) {
            return new CardDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_cancel_subscription is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTCONFIRMINPUT: {
          if ("layout/dialog_fragment_confirm_input_0".equals(tag)) {
            return new ConfirmationDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_confirm_input is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTCOUPONCHECK: {
          if ("layout/dialog_fragment_coupon_check_0".equals(tag)) {
            return new CouponBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_coupon_check is invalid. Received: " + tag);
        }
        // dialog_fragment_edit_time_limit builds TimeLimitBindingImpl; the similarly named
        // dialog_fragment_time_limit_set at index 42 uses a different class.
        case  LAYOUT_DIALOGFRAGMENTEDITTIMELIMIT: {
          if ("layout/dialog_fragment_edit_time_limit_0".equals(tag)) {
            return new TimeLimitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_edit_time_limit is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTENCRYPTMASTERKEY: {
          if ("layout/dialog_fragment_encrypt_master_key_0".equals(tag)) {
            return new DialogEncryptMasterKeyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_encrypt_master_key is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTSUPPORT: {
          if ("layout/dialog_fragment_support_0".equals(tag)) {
            return new DialogAlertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_support is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTTIMELIMITSET: {
          if ("layout/dialog_fragment_time_limit_set_0".equals(tag)) {
            return new AlertDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_time_limit_set is invalid. Received: " + tag);
        }
        case  LAYOUT_FEATUREFRAGMENTWEBPROTECTION: {
          if ("layout/feature_fragment_web_protection_0".equals(tag)) {
            return new WebFilteringBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for feature_fragment_web_protection is invalid. Received: " + tag);
        }
        case  LAYOUT_FEATUREOFFENSIVELANGUAGEHOMECARD: {
          if ("layout/feature_offensive_language_home_card_0".equals(tag)) {
            // feature_offensive_language_home_card builds MelreRixBinding.
            // fragment_feature_offensive_language, index 54, builds MelreRixBindingImpl.
            return new MelreRixBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for feature_offensive_language_home_card is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBARCHART: {
          if ("layout/fragment_bar_chart_0".equals(tag)) {
            return new ChartBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bar_chart is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANGEPASSWORD: {
          if ("layout/fragment_change_password_0".equals(tag)) {
            return new ChangePasswordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANGEPASSWORDSUCCESS: {
          if ("layout/fragment_change_password_success_0".equals(tag)) {
            return new ChangePasswordSuccessBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_password_success is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHILDPAIRINGCODE: {
          if ("layout/fragment_child_pairing_code_0".equals(tag)) {
            return new PairingCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_child_pairing_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHILDPAIRINGCROSSPLATFORM: {
          if ("layout/fragment_child_pairing_cross_platform_0".equals(tag)) {
            return new CrossOsEmailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_child_pairing_cross_platform is invalid. Received: " + tag);
        }
        // Index 50, the last case of the first switch. A layout numbered 50 or lower belongs in
        // this switch, one numbered above 50 in the second, or its tag is never checked and the
        // method returns null for it.
        case  LAYOUT_FRAGMENTCHILDPAIRINGGUIDE: {
          if ("layout/fragment_child_pairing_guide_0".equals(tag)) {
            return new ChildPairingIntroBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_child_pairing_guide is invalid. Received: " + tag);
        }
      }
      // Second half of the dispatch, indices 51 to 93, reached only when the first switch matched
      // nothing. Every index in this range has a case below, so for a known layout control never
      // falls through to return null.
      if(localizedLayoutId > 50) {
        switch(localizedLayoutId) {
          // Same tag rule as the first switch; only the nesting level differs.
          case  LAYOUT_FRAGMENTCHILDPAIRINGVALIDATION: {
            if ("layout/fragment_child_pairing_validation_0".equals(tag)) {
              return new ValidationMessageBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_child_pairing_validation is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTCHILDUNPROTECTED: {
            if ("layout/fragment_child_unprotected_0".equals(tag)) {
              return new ConnectDeviceBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_child_unprotected is invalid. Received: " + tag);
          }
          // fragment_feature_detail_bottom_sheet builds HistoryFragmentBinding; the class name
          // gives no hint of the layout, so find a layout's binding by its index here, not by
          // name.
          case  LAYOUT_FRAGMENTFEATUREDETAILBOTTOMSHEET: {
            if ("layout/fragment_feature_detail_bottom_sheet_0".equals(tag)) {
              return new HistoryFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_feature_detail_bottom_sheet is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTFEATUREOFFENSIVELANGUAGE: {
            if ("layout/fragment_feature_offensive_language_0".equals(tag)) {
              return new MelreRixBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_feature_offensive_language is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTINTRO: {
            if ("layout/fragment_intro_0".equals(tag)) {
              return new IntroBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_intro is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTKIDS: {
            if ("layout/fragment_kids_0".equals(tag)) {
              return new ChildOverviewBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_kids is invalid. Received: " + tag);
          }
          // fragment_location_history builds PlacesBinding, while fragment_palces at index 60
          // builds PlacesBinding2.
          case  LAYOUT_FRAGMENTLOCATIONHISTORY: {
            if ("layout/fragment_location_history_0".equals(tag)) {
              return new PlacesBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_location_history is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTMANAGEOFFENSIVELANGUAGE: {
            if ("layout/fragment_manage_offensive_language_0".equals(tag)) {
              return new OffensiveContentAlertsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_manage_offensive_language is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTMAPS: {
            if ("layout/fragment_maps_0".equals(tag)) {
              return new LockBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_maps is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTPALCES: {
            if ("layout/fragment_palces_0".equals(tag)) {
              return new PlacesBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_palces is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTPERMISSIONREQUEST: {
            if ("layout/fragment_permission_request_0".equals(tag)) {
              return new CardIllustrationBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_permission_request is invalid. Received: " + tag);
          }
          // fragment_screen_time builds ScreenTimeBinding2 and the next case,
          // fragment_screen_time_apps, builds ScreenTimeBindingImpl.
          case  LAYOUT_FRAGMENTSCREENTIME: {
            if ("layout/fragment_screen_time_0".equals(tag)) {
              return new ScreenTimeBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_screen_time is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSCREENTIMEAPPS: {
            if ("layout/fragment_screen_time_apps_0".equals(tag)) {
              return new ScreenTimeBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_screen_time_apps is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSCREENTIMESCHEDULES: {
            if ("layout/fragment_screen_time_schedules_0".equals(tag)) {
              return new ScheduleScreenBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_screen_time_schedules is invalid. Received: " + tag);
          }
          // fragment_subscription_validation builds ValidationBindingImpl and
          // fragment_subscriptions builds PlanSelectionBinding, while activity_subscriptions at
          // index 20 builds SubscriptionsBinding.
          case  LAYOUT_FRAGMENTSUBSCRIPTIONVALIDATION: {
            if ("layout/fragment_subscription_validation_0".equals(tag)) {
              return new ValidationBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_subscription_validation is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSUBSCRIPTIONS: {
            if ("layout/fragment_subscriptions_0".equals(tag)) {
              return new PlanSelectionBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_subscriptions is invalid. Received: " + tag);
          }
          // The three support layouts use three unrelated classes: fragment_support builds
          // SlideshowItemBinding here, activity_support at index 22 builds ContactSupportBinding,
          // and dialog_fragment_support at index 41 builds DialogAlertBindingImpl.
          case  LAYOUT_FRAGMENTSUPPORT: {
            if ("layout/fragment_support_0".equals(tag)) {
              return new SlideshowItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_support is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTTRACKLOCATION: {
            if ("layout/fragment_track_location_0".equals(tag)) {
              return new NoLocationAccessBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_track_location is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTWEBACTIVITIES: {
            if ("layout/fragment_web_activities_0".equals(tag)) {
              return new WebActivitiesBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_web_activities is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTWEBPROTECTIONACTIVITIES: {
            if ("layout/fragment_web_protection_activities_0".equals(tag)) {
              return new ActivitiesBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_web_protection_activities is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTWEBPROTECTIONSETTINGS: {
            if ("layout/fragment_web_protection_settings_0".equals(tag)) {
              return new WebsiteBlockingBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_web_protection_settings is invalid. Received: " + tag);
          }
          case  LAYOUT_INCAPPICONLAYOUT: {
            if ("layout/inc_app_icon_layout_0".equals(tag)) {
              return new AppIconBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for inc_app_icon_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMACCUMULATEDOFFENSIVEWORD: {
            if ("layout/item_accumulated_offensive_word_0".equals(tag)) {
              return new ChildItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_accumulated_offensive_word is invalid. Received: " + tag);
          }
          // item_accumulated_places builds PinItemBinding, while item_place_crud at index 82
          // builds PinItemBindingImpl.
          case  LAYOUT_ITEMACCUMULATEDPLACES: {
            if ("layout/item_accumulated_places_0".equals(tag)) {
              return new PinItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_accumulated_places is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMAPPS: {
            if ("layout/item_apps_0".equals(tag)) {
              return new AppUsageItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_apps is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMAVATAR: {
            if ("layout/item_avatar_0".equals(tag)) {
              return new AvatarItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_avatar is invalid. Received: " + tag);
          }
          // item_filter_app builds KeywordChipBinding, item_filter_keyword builds
          // KeywordChipBinding2 and item_keyword builds KeywordChipAltBinding; the three names are
          // close, so check the index before changing any of these cases.
          case  LAYOUT_ITEMFILTERAPP: {
            if ("layout/item_filter_app_0".equals(tag)) {
              return new KeywordChipBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_filter_app is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMFILTERKEYWORD: {
            if ("layout/item_filter_keyword_0".equals(tag)) {
              return new KeywordChipBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for item_filter_keyword is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMKEYWORD: {
            if ("layout/item_keyword_0".equals(tag)) {
              return new KeywordChipAltBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_keyword is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMKIDACTIVITY: {
            if ("layout/item_kid_activity_0".equals(tag)) {
              return new FeatureItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_kid_activity is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMMANAGEWEBSITE: {
            if ("layout/item_manage_website_0".equals(tag)) {
              return new WebsiteItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_manage_website is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMPLACECRUD: {
            if ("layout/item_place_crud_0".equals(tag)) {
              return new PinItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_place_crud is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMPLACEHISTORY: {
            if ("layout/item_place_history_0".equals(tag)) {
              return new TimelineItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_place_history is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMPOTENTIALGEOFENCE: {
            if ("layout/item_potential_geofence_0".equals(tag)) {
              return new AddPlaceBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_potential_geofence is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMSCHEDULES: {
            if ("layout/item_schedules_0".equals(tag)) {
              return new ScheduleItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_schedules is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMSUMMARY: {
            if ("layout/item_summary_0".equals(tag)) {
              return new ItemSummaryBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_summary is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMSUMMARYPARENTSECTION: {
            if ("layout/item_summary_parent_section_0".equals(tag)) {
              return new SectionExpandableBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_summary_parent_section is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMWEBPROTECTIONACTIVITY: {
            if ("layout/item_web_protection_activity_0".equals(tag)) {
              return new VisitedSiteItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_web_protection_activity is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMWEBPROTECTIONSTAT: {
            if ("layout/item_web_protection_stat_0".equals(tag)) {
              return new WebsiteRowBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_web_protection_stat is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMWEBSITECATEGORIES: {
            if ("layout/item_website_categories_0".equals(tag)) {
              return new CategorySwitchBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_website_categories is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMWEEKDAYSCHEDULELAYOUT: {
            if ("layout/item_week_day_schedule_layout_0".equals(tag)) {
              return new ScheduleDayTimeBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_week_day_schedule_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMYEAR: {
            if ("layout/item_year_0".equals(tag)) {
              return new YearCardBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_year is invalid. Received: " + tag);
          }
          // Index 93, the final case. A layout added after it needs a new constant, an
          // INTERNAL_LAYOUT_ID_LOOKUP entry, a case here and an InnerLayoutIdLookup entry with the
          // same tag literal.
          case  LAYOUT_MANAGEKEYWORDLISTVIEW: {
            if ("layout/manage_keyword_list_view_0".equals(tag)) {
              return new KeywordsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for manage_keyword_list_view is invalid. Received: " + tag);
          }
        }
      }
    }
    // Reached only for ids outside INTERNAL_LAYOUT_ID_LOOKUP; null tells the caller this mapper
    // does not own the layout. A known index never gets here, since each of its cases returns or
    // throws.
    return null;
  }

  /**
   * Variant for a layout given as several root views. For a known layout it checks only that the
   * first view has a tag, and it returns null in every other case, so no layout in this table is
   * built from a view array here.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns before any lookup so that views[0] below never throws ArrayIndexOutOfBoundsException
    // on an empty array.
    if(views.length == 0) {
      return null;
    }
    // Same translation as the single-view method; an unknown id gives 0 and skips the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned for unknown layouts, for empty arrays and for known layouts whose first view has a
    // tag alike.
    return null;
  }

  /**
   * Turns a binding field index into its property name through InnerBrLookup. Example: 24 gives
   * "viewModel" and 0 gives "_all". SparseArray.get returns null for an index with no entry, such
   * as 25 or any negative number, and that null is passed back unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Reverse of the tag check in getDataBinder: turns a root-view tag string into its R.layout id,
   * with 0 meaning no match. Example: "layout/item_year_0" gives R.layout.item_year, while
   * "layout/item_year_1", "item_year" or null each give 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same result as an unknown tag, without a map lookup.
    if (tag == null) {
      return 0;
    }
    // Exact string match on the full tag, so case, prefix and suffix must all agree with the keys
    // below.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Testing for null before unboxing keeps a tag with no entry from throwing
    // NullPointerException and turns it into 0 instead.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holds 25 binding property names at indices 0 to 24, in alphabetical order apart from "_all" at
   * 0; read only by convertBrIdToString. As a nested class its table is built when sKeys is first
   * accessed, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * The capacity 25 matches the number of puts below; SparseArray grows if more are added, so
     * the number only sets the starting size.
     */
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(25);

    static {
      // Indices run consecutively from 0, and each index-to-name pair is exactly what
      // convertBrIdToString returns, so renumbering one entry changes the name reported for that
      // index.
      sKeys.put(0, "_all");
      sKeys.put(1, "active");
      sKeys.put(2, "configuration");
      sKeys.put(3, "detectedWord");
      sKeys.put(4, "duration");
      sKeys.put(5, "expanded");
      sKeys.put(6, "fromHour");
      sKeys.put(7, "fromMinute");
      sKeys.put(8, "generalScreenTime");
      sKeys.put(9, "hour");
      sKeys.put(10, "label");
      sKeys.put(11, "message");
      sKeys.put(12, "minute");
      sKeys.put(13, "schedule");
      sKeys.put(14, "scheduledTime");
      sKeys.put(15, "second");
      sKeys.put(16, "section");
      sKeys.put(17, "selected");
      sKeys.put(18, "specificDays");
      sKeys.put(19, "subtitle");
      sKeys.put(20, "toHour");
      sKeys.put(21, "toMinute");
      sKeys.put(22, "userInfo");
      sKeys.put(23, "validationMessage");
      sKeys.put(24, "viewModel");
    }
  }

  /**
   * Tag-string-to-layout-id table behind getLayoutId. Its keys are the same literals getDataBinder
   * compares against, one per layout, so a tag changed in one place must be changed in the other.
   * Like InnerBrLookup it is filled when first used.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Sized for the 93 entries below, one per LAYOUT_ constant.
     */
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(93);

    static {
      // Each value is the same R.layout id used as a key in INTERNAL_LAYOUT_ID_LOOKUP. Example:
      // "layout/activity_add_kid_0" gives R.layout.activity_add_kid, which that table maps to
      // index 1, so getLayoutId followed by getDataBinder on the same tagged view ends in the
      // activity_add_kid case and returns an AddKidBindingImpl.
      sKeys.put("layout/activity_add_kid_0", R.layout.activity_add_kid);
      sKeys.put("layout/activity_add_place_0", R.layout.activity_add_place);
      sKeys.put("layout/activity_add_schedule_0", R.layout.activity_add_schedule);
      sKeys.put("layout/activity_change_password_0", R.layout.activity_change_password);
      sKeys.put("layout/activity_child_pairing_0", R.layout.activity_child_pairing);
      sKeys.put("layout/activity_create_account_0", R.layout.activity_create_account);
      sKeys.put("layout/activity_forgot_password_0", R.layout.activity_forgot_password);
      sKeys.put("layout/activity_generate_pairing_code_0", R.layout.activity_generate_pairing_code);
      sKeys.put("layout/activity_intro_0", R.layout.activity_intro);
      sKeys.put("layout/activity_key_sync_0", R.layout.activity_key_sync);
      sKeys.put("layout/activity_kid_activities_0", R.layout.activity_kid_activities);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_login_facebook_0", R.layout.activity_login_facebook);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_maintenance_in_progress_0", R.layout.activity_maintenance_in_progress);
      sKeys.put("layout/activity_manage_offensive_keyword_0", R.layout.activity_manage_offensive_keyword);
      sKeys.put("layout/activity_my_account_0", R.layout.activity_my_account);
      sKeys.put("layout/activity_place_picker_0", R.layout.activity_place_picker);
      sKeys.put("layout/activity_send_verification_email_0", R.layout.activity_send_verification_email);
      sKeys.put("layout/activity_subscriptions_0", R.layout.activity_subscriptions);
      sKeys.put("layout/activity_summary_0", R.layout.activity_summary);
      sKeys.put("layout/activity_support_0", R.layout.activity_support);
      sKeys.put("layout/activity_upgrade_premium_0", R.layout.activity_upgrade_premium);
      sKeys.put("layout/activity_welcome_0", R.layout.activity_welcome);
      sKeys.put("layout/activity_welcome_facebook_0", R.layout.activity_welcome_facebook);
      sKeys.put("layout/app_bar_main_0", R.layout.app_bar_main);
      sKeys.put("layout/base_toolbar_0", R.layout.base_toolbar);
      sKeys.put("layout/bs_avatar_picker_0", R.layout.bs_avatar_picker);
      sKeys.put("layout/bs_child_action_0", R.layout.bs_child_action);
      sKeys.put("layout/bs_offensive_content_filter_0", R.layout.bs_offensive_content_filter);
      sKeys.put("layout/bs_photo_picker_0", R.layout.bs_photo_picker);
      sKeys.put("layout/bs_year_picker_0", R.layout.bs_year_picker);
      sKeys.put("layout/dialog_fragment_app_alert_0", R.layout.dialog_fragment_app_alert);
      sKeys.put("layout/dialog_fragment_app_block_0", R.layout.dialog_fragment_app_block);
      sKeys.put("layout/dialog_fragment_app_delete_confirmation_0", R.layout.dialog_fragment_app_delete_confirmation);
      sKeys.put("layout/dialog_fragment_cancel_subscription_0", R.layout.dialog_fragment_cancel_subscription);
      sKeys.put("layout/dialog_fragment_confirm_input_0", R.layout.dialog_fragment_confirm_input);
      sKeys.put("layout/dialog_fragment_coupon_check_0", R.layout.dialog_fragment_coupon_check);
      sKeys.put("layout/dialog_fragment_edit_time_limit_0", R.layout.dialog_fragment_edit_time_limit);
      sKeys.put("layout/dialog_fragment_encrypt_master_key_0", R.layout.dialog_fragment_encrypt_master_key);
      sKeys.put("layout/dialog_fragment_support_0", R.layout.dialog_fragment_support);
      sKeys.put("layout/dialog_fragment_time_limit_set_0", R.layout.dialog_fragment_time_limit_set);
      sKeys.put("layout/feature_fragment_web_protection_0", R.layout.feature_fragment_web_protection);
      sKeys.put("layout/feature_offensive_language_home_card_0", R.layout.feature_offensive_language_home_card);
      sKeys.put("layout/fragment_bar_chart_0", R.layout.fragment_bar_chart);
      sKeys.put("layout/fragment_change_password_0", R.layout.fragment_change_password);
      sKeys.put("layout/fragment_change_password_success_0", R.layout.fragment_change_password_success);
      sKeys.put("layout/fragment_child_pairing_code_0", R.layout.fragment_child_pairing_code);
      sKeys.put("layout/fragment_child_pairing_cross_platform_0", R.layout.fragment_child_pairing_cross_platform);
      sKeys.put("layout/fragment_child_pairing_guide_0", R.layout.fragment_child_pairing_guide);
      sKeys.put("layout/fragment_child_pairing_validation_0", R.layout.fragment_child_pairing_validation);
      sKeys.put("layout/fragment_child_unprotected_0", R.layout.fragment_child_unprotected);
      sKeys.put("layout/fragment_feature_detail_bottom_sheet_0", R.layout.fragment_feature_detail_bottom_sheet);
      sKeys.put("layout/fragment_feature_offensive_language_0", R.layout.fragment_feature_offensive_language);
      sKeys.put("layout/fragment_intro_0", R.layout.fragment_intro);
      sKeys.put("layout/fragment_kids_0", R.layout.fragment_kids);
      sKeys.put("layout/fragment_location_history_0", R.layout.fragment_location_history);
      sKeys.put("layout/fragment_manage_offensive_language_0", R.layout.fragment_manage_offensive_language);
      sKeys.put("layout/fragment_maps_0", R.layout.fragment_maps);
      sKeys.put("layout/fragment_palces_0", R.layout.fragment_palces);
      sKeys.put("layout/fragment_permission_request_0", R.layout.fragment_permission_request);
      sKeys.put("layout/fragment_screen_time_0", R.layout.fragment_screen_time);
      sKeys.put("layout/fragment_screen_time_apps_0", R.layout.fragment_screen_time_apps);
      sKeys.put("layout/fragment_screen_time_schedules_0", R.layout.fragment_screen_time_schedules);
      sKeys.put("layout/fragment_subscription_validation_0", R.layout.fragment_subscription_validation);
      sKeys.put("layout/fragment_subscriptions_0", R.layout.fragment_subscriptions);
      sKeys.put("layout/fragment_support_0", R.layout.fragment_support);
      sKeys.put("layout/fragment_track_location_0", R.layout.fragment_track_location);
      sKeys.put("layout/fragment_web_activities_0", R.layout.fragment_web_activities);
      sKeys.put("layout/fragment_web_protection_activities_0", R.layout.fragment_web_protection_activities);
      sKeys.put("layout/fragment_web_protection_settings_0", R.layout.fragment_web_protection_settings);
      sKeys.put("layout/inc_app_icon_layout_0", R.layout.inc_app_icon_layout);
      sKeys.put("layout/item_accumulated_offensive_word_0", R.layout.item_accumulated_offensive_word);
      sKeys.put("layout/item_accumulated_places_0", R.layout.item_accumulated_places);
      sKeys.put("layout/item_apps_0", R.layout.item_apps);
      sKeys.put("layout/item_avatar_0", R.layout.item_avatar);
      sKeys.put("layout/item_filter_app_0", R.layout.item_filter_app);
      sKeys.put("layout/item_filter_keyword_0", R.layout.item_filter_keyword);
      sKeys.put("layout/item_keyword_0", R.layout.item_keyword);
      sKeys.put("layout/item_kid_activity_0", R.layout.item_kid_activity);
      sKeys.put("layout/item_manage_website_0", R.layout.item_manage_website);
      sKeys.put("layout/item_place_crud_0", R.layout.item_place_crud);
      sKeys.put("layout/item_place_history_0", R.layout.item_place_history);
      sKeys.put("layout/item_potential_geofence_0", R.layout.item_potential_geofence);
      sKeys.put("layout/item_schedules_0", R.layout.item_schedules);
      sKeys.put("layout/item_summary_0", R.layout.item_summary);
      sKeys.put("layout/item_summary_parent_section_0", R.layout.item_summary_parent_section);
      sKeys.put("layout/item_web_protection_activity_0", R.layout.item_web_protection_activity);
      sKeys.put("layout/item_web_protection_stat_0", R.layout.item_web_protection_stat);
      sKeys.put("layout/item_website_categories_0", R.layout.item_website_categories);
      sKeys.put("layout/item_week_day_schedule_layout_0", R.layout.item_week_day_schedule_layout);
      sKeys.put("layout/item_year_0", R.layout.item_year);
      // Last entry, matching index 93 in INTERNAL_LAYOUT_ID_LOOKUP and the final case of
      // getDataBinder.
      sKeys.put("layout/manage_keyword_list_view_0", R.layout.manage_keyword_list_view);
    }
  }
}
