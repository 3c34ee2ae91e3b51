package app.di;

import com.evnevo.familykeeper.parent.ui.fragments.KidsFragment;
import com.evnevo.familykeeper.parent.ui.fragments.MapsFragment;
import com.evnevo.familykeeper.parent.ui.fragments.SubscriptionsFragment;
import com.evnevo.familykeeper.parent.ui.fragments.SupportFragment;
import com.evnevo.familykeeper.parent.ui.fragments.change_password.ChangePasswordFragment;
import com.evnevo.familykeeper.parent.ui.fragments.change_password.ChangePasswordSuccessFragment;
import com.evnevo.familykeeper.parent.ui.fragments.child_pairing.ChildPairingCodeFragment;
import com.evnevo.familykeeper.parent.ui.fragments.child_pairing.ChildPairingGuideFragment;
import com.evnevo.familykeeper.parent.ui.fragments.dialogs.AccountDialogFragment;
import com.evnevo.familykeeper.parent.ui.fragments.dialogs.EncryptMasterKeyDialogFragment;
import com.evnevo.familykeeper.parent.ui.fragments.offensive_language.FeatureMelreRixFragment;
import com.evnevo.familykeeper.parent.ui.fragments.screentime.FeatureScreenTimeFragment;
import com.evnevo.familykeeper.parent.ui.fragments.track_location.FeatureTrackLocationFragment;

import app.dialogs.AlertDialogFragment;
import app.dialogs.ConfirmDialogFragment;
import app.dialogs.ErrorDialogFragment;
import app.dialogs.KidOptionsDialog;
import app.dialogs.KidSelectionDialog;
import app.dialogs.ListDecorator;
import app.dialogs.PermissionDialogFragment;
import app.dialogs.ProgressDialogFragment;
import app.dialogs.SignOutDialog;
import app.dialogs.SuccessDialogFragment;

import app.features.FeatureReportFragment;
import app.features.FeatureSettingsFragment;

import app.fragments.AccountBottomSheet;
import app.fragments.InfoBottomSheet;
import app.fragments.KidSubscriptionDialog;
import app.fragments.MessageBottomSheet;
import app.fragments.NoticeBottomSheet;
import app.fragments.PromptDialogFragment;
import app.fragments.SubscriptionStatusFragment;
import app.fragments.TipsBottomSheet;

import app.melrerix.MelreRixReportFragment;

import app.screentime.ScreenTimeLimitsFragment;
import app.screentime.ScreenTimeScheduleFragment;

import app.locationhistory.LocationHistoryFragment;
import app.locationhistory.PlacesFragment;

/**
 * Injects fragments, dialogs and bottom sheets hosted by one activity. Most fields come from
 * provider fields on singletonComponent. permissionHelper and a() come from activityComponent, so
 * an instance must be built for the activity that hosts the fragment. Each method only assigns
 * fields on the instance, so it has to run before the fragment reads any of them.
 */
public final class FragmentInjectorImpl extends FullComponentBase {
  public final ParentActivityComponent activityComponent;
  public final ParentAppComponent singletonComponent;

  /**
   * Both components are required. Every inject method dereferences singletonComponent, so a null
   * surfaces as an exception on the first injection, not here.
   */
  public FragmentInjectorImpl(ParentAppComponent singletonComponent, ParentActivityComponent activityComponent) {
    this.singletonComponent = singletonComponent;
    this.activityComponent = activityComponent;
  }

  /**
   * The offensive-language, screen-time and settings feature fragments all receive this same
   * four-field set.
   */
  @Override
  public void injectFeatureMelreRixFragment(FeatureMelreRixFragment instance) {
    instance.sessionManager = singletonComponent.sessionManagerProvider.get();
    instance.kidsRepository = singletonComponent.kidsRepositoryProvider.get();
    // The cast throws ClassCastException if the provider yields anything other than a
    // SettingsRepository.
    instance.settingsRepository = (SettingsRepository) singletonComponent.settingsRepositoryProvider.get();
    instance.analyticsTracker = singletonComponent.analyticsTrackerProvider.get();
  }

  @Override
  public void injectPermissionDialogFragment(PermissionDialogFragment instance) {
    instance.analyticsTracker = singletonComponent.analyticsTrackerProvider.get();
  }

  @Override
  public void injectChangePasswordFragment(ChangePasswordFragment instance) {
    instance.sessionManager = singletonComponent.sessionManagerProvider.get();
  }

  @Override
  public void injectKidSelectionDialog(KidSelectionDialog instance) {
    instance.analyticsTracker = singletonComponent.analyticsTrackerProvider.get();
    instance.kidsRepository = singletonComponent.kidsRepositoryProvider.get();
  }

  @Override
  public void injectAccountBottomSheet(AccountBottomSheet instance) {
    instance.analyticsTracker = singletonComponent.analyticsTrackerProvider.get();
    singletonComponent.kidsRepositoryProvider.get();
    instance.sessionManager = singletonComponent.sessionManagerProvider.get();
  }

  /**
   * Needs the subscription manager alongside session and analytics, unlike the schedule fragment
   * below.
   */
  @Override
  public void injectScreenTimeLimitsFragment(ScreenTimeLimitsFragment instance) {
    instance.sessionManager = singletonComponent.sessionManagerProvider.get();
    instance.subscriptionManager = singletonComponent.subscriptionManagerProvider.get();
    instance.analyticsTracker = singletonComponent.analyticsTrackerProvider.get();
  }

  @Override
  public void injectTipsBottomSheet(TipsBottomSheet instance) {
    instance.analyticsTracker = singletonComponent.analyticsTrackerProvider.get();
  }

  @Override
  public void injectChildPairingGuideFragment(ChildPairingGuideFragment instance) {
    instance.sessionManager = singletonComponent.sessionManagerProvider.get();
    instance.analyticsTracker = singletonComponent.analyticsTrackerProvider.get();
    // pairingManager is obtained through a static helper on ParentAppComponent rather than a
    // provider field.
    instance.pairingManager = ParentAppComponent.pairingManager(singletonComponent);
  }

  /**
   * Takes the widest set of dependencies, mixing singleton providers with the activity-level
   * permissionHelper.
   */
  @Override
  public void injectKidsFragment(KidsFragment instance) {
    instance.sessionManager = singletonComponent.sessionManagerProvider.get();
    // Resolved from the activity component, so this fragment must be injected by the injector
    // built for its host activity.
    instance.permissionHelper = activityComponent.permissionHelper();
    instance.subscriptionManager = singletonComponent.subscriptionManagerProvider.get();
    instance.kidsRepository = singletonComponent.kidsRepositoryProvider.get();
    instance.settingsRepository = (SettingsRepository) singletonComponent.settingsRepositoryProvider.get();
    instance.deviceManager = singletonComponent.deviceManagerProvider.get();
    instance.analyticsTracker = singletonComponent.analyticsTrackerProvider.get();
    instance.pairingManager = ParentAppComponent.pairingManager(singletonComponent);
  }

  @Override
  public void injectSupportFragment(SupportFragment instance) {
    instance.sessionManager = singletonComponent.sessionManagerProvider.get();
  }

  @Override
  public void injectKidOptionsDialog(KidOptionsDialog instance) {
    singletonComponent.kidsRepositoryProvider.get();
    instance.analyticsTracker = singletonComponent.analyticsTrackerProvider.get();
  }

  @Override
  public void injectAccountDialogFragment(AccountDialogFragment instance) {
    instance.sessionManager = singletonComponent.sessionManagerProvider.get();
  }

  /**
   * Delegates to the activity component instead of building anything at fragment level.
   */
  @Override
  public xe.a_2.c_2 a() {
    return activityComponent.a();
  }

  @Override
  public void injectLocationHistoryFragment(LocationHistoryFragment instance) {
    instance.sessionManager = singletonComponent.sessionManagerProvider.get();
    // Also activity-level, so the same host-activity requirement applies here.
    instance.permissionHelper = activityComponent.permissionHelper();
    instance.analyticsTracker = singletonComponent.analyticsTrackerProvider.get();
  }

  @Override
  public void injectErrorDialogFragment(ErrorDialogFragment instance) {
    instance.analyticsTracker = singletonComponent.analyticsTrackerProvider.get();
  }

  @Override
  public void injectFeatureReportFragment(FeatureReportFragment instance) {
    instance.sessionManager = singletonComponent.sessionManagerProvider.get();
    instance.kidsRepository = singletonComponent.kidsRepositoryProvider.get();
    activityComponent.permissionHelper();
    instance.subscriptionManager = singletonComponent.subscriptionManagerProvider.get();
    instance.analyticsTracker = singletonComponent.analyticsTrackerProvider.get();
    new ListDecorator();
  }

  /**
   * Has the same field set as the report fragment above, plus a listDecorator.
   */
  @Override
  public void injectMelreRixReportFragment(MelreRixReportFragment instance) {
    instance.sessionManager = singletonComponent.sessionManagerProvider.get();
    instance.kidsRepository = singletonComponent.kidsRepositoryProvider.get();
    activityComponent.permissionHelper();
    instance.subscriptionManager = singletonComponent.subscriptionManagerProvider.get();
    instance.analyticsTracker = singletonComponent.analyticsTrackerProvider.get();
    // A fresh ListDecorator per injection, taken from no component.
    instance.listDecorator = new ListDecorator();
  }

  @Override
  public void injectSuccessDialogFragment(SuccessDialogFragment instance) {
    instance.analyticsTracker = singletonComponent.analyticsTrackerProvider.get();
  }

  @Override
  public void injectProgressDialogFragment(ProgressDialogFragment instance) {
    instance.analyticsTracker = singletonComponent.analyticsTrackerProvider.get();
  }

  @Override
  public void injectInfoBottomSheet(InfoBottomSheet instance) {
    instance.analyticsTracker = singletonComponent.analyticsTrackerProvider.get();
  }

  @Override
  public void injectAlertDialogFragment(AlertDialogFragment instance) {
    instance.analyticsTracker = singletonComponent.analyticsTrackerProvider.get();
  }

  @Override
  public void injectMapsFragment(MapsFragment instance) {
    instance.analyticsTracker = singletonComponent.analyticsTrackerProvider.get();
  }

  @Override
  public void injectKidSubscriptionDialog(KidSubscriptionDialog instance) {
    instance.subscriptionManager = singletonComponent.subscriptionManagerProvider.get();
    instance.kidsRepository = singletonComponent.kidsRepositoryProvider.get();
    instance.analyticsTracker = singletonComponent.analyticsTrackerProvider.get();
  }

  /**
   * Injected the same way as ChildPairingGuideFragment: session, analytics and the pairing manager
   * from the static helper.
   */
  @Override
  public void injectChildPairingCodeFragment(ChildPairingCodeFragment instance) {
    instance.sessionManager = singletonComponent.sessionManagerProvider.get();
    instance.analyticsTracker = singletonComponent.analyticsTrackerProvider.get();
    instance.pairingManager = ParentAppComponent.pairingManager(singletonComponent);
  }

  @Override
  public void injectMessageBottomSheet(MessageBottomSheet instance) {
    instance.analyticsTracker = singletonComponent.analyticsTrackerProvider.get();
  }

  @Override
  public void injectChangePasswordSuccessFragment(ChangePasswordSuccessFragment instance) {
    instance.sessionManager = singletonComponent.sessionManagerProvider.get();
  }

  @Override
  public void injectPromptDialogFragment(PromptDialogFragment instance) {
    instance.analyticsTracker = singletonComponent.analyticsTrackerProvider.get();
  }

  @Override
  public void injectSubscriptionsFragment(SubscriptionsFragment instance) {
    instance.sessionManager = singletonComponent.sessionManagerProvider.get();
    instance.subscriptionManager = singletonComponent.subscriptionManagerProvider.get();
    singletonComponent.kidsRepositoryProvider.get();
    instance.analyticsTracker = singletonComponent.analyticsTrackerProvider.get();
  }

  @Override
  public void injectSignOutDialog(SignOutDialog instance) {
    singletonComponent.sessionManagerProvider.get();
    instance.analyticsTracker = singletonComponent.analyticsTrackerProvider.get();
  }

  @Override
  public void injectEncryptMasterKeyDialogFragment(EncryptMasterKeyDialogFragment instance) {
    instance.analyticsTracker = singletonComponent.analyticsTrackerProvider.get();
  }

  @Override
  public void injectConfirmDialogFragment(ConfirmDialogFragment instance) {
    instance.analyticsTracker = singletonComponent.analyticsTrackerProvider.get();
  }

  /**
   * Unlike the other feature fragments, this one also needs the activity's permissionHelper.
   */
  @Override
  public void injectFeatureTrackLocationFragment(FeatureTrackLocationFragment instance) {
    instance.sessionManager = singletonComponent.sessionManagerProvider.get();
    instance.kidsRepository = singletonComponent.kidsRepositoryProvider.get();
    instance.settingsRepository = (SettingsRepository) singletonComponent.settingsRepositoryProvider.get();
    instance.analyticsTracker = singletonComponent.analyticsTrackerProvider.get();
    instance.permissionHelper = activityComponent.permissionHelper();
  }

  @Override
  public void injectScreenTimeScheduleFragment(ScreenTimeScheduleFragment instance) {
    instance.sessionManager = singletonComponent.sessionManagerProvider.get();
    instance.analyticsTracker = singletonComponent.analyticsTrackerProvider.get();
  }

  @Override
  public void injectFeatureSettingsFragment(FeatureSettingsFragment instance) {
    instance.sessionManager = singletonComponent.sessionManagerProvider.get();
    instance.kidsRepository = singletonComponent.kidsRepositoryProvider.get();
    instance.settingsRepository = (SettingsRepository) singletonComponent.settingsRepositoryProvider.get();
    instance.analyticsTracker = singletonComponent.analyticsTrackerProvider.get();
  }

  @Override
  public void injectNoticeBottomSheet(NoticeBottomSheet instance) {
    instance.analyticsTracker = singletonComponent.analyticsTrackerProvider.get();
  }

  @Override
  public void injectSubscriptionStatusFragment(SubscriptionStatusFragment instance) {
    instance.sessionManager = singletonComponent.sessionManagerProvider.get();
    instance.subscriptionManager = singletonComponent.subscriptionManagerProvider.get();
  }

  @Override
  public void injectFeatureScreenTimeFragment(FeatureScreenTimeFragment instance) {
    instance.sessionManager = singletonComponent.sessionManagerProvider.get();
    instance.kidsRepository = singletonComponent.kidsRepositoryProvider.get();
    instance.settingsRepository = (SettingsRepository) singletonComponent.settingsRepositoryProvider.get();
    instance.analyticsTracker = singletonComponent.analyticsTrackerProvider.get();
  }

  /**
   * Receives permissionHelper, so it also depends on the host activity's component.
   */
  @Override
  public void injectPlacesFragment(PlacesFragment instance) {
    instance.sessionManager = singletonComponent.sessionManagerProvider.get();
    instance.permissionHelper = activityComponent.permissionHelper();
    instance.kidsRepository = singletonComponent.kidsRepositoryProvider.get();
    instance.subscriptionManager = singletonComponent.subscriptionManagerProvider.get();
    instance.analyticsTracker = singletonComponent.analyticsTrackerProvider.get();
  }
}
