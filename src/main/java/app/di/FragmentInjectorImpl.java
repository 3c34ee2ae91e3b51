/*
 * Concrete fragment component. Each inject method copies dependencies into the public fields of
 * one fragment, dialog or sheet type. The values come from three sources: provider fields on the
 * singleton component, the static createLocalConfigSource factory, or createRepository() on the
 * host activity component. Instances are created by ViewModelComponentHolder.build(), which passes
 * in the activity component it was constructed with. Inject methods keep no state of their own;
 * the only state is the two component references set in the constructor.
 */
package app.di;

import com.evnevo.familykeeper.parent.ui.fragments.KidsFragment;
import com.evnevo.familykeeper.parent.ui.fragments.MapsFragment;
import com.evnevo.familykeeper.parent.ui.fragments.SubscriptionsFragment;
import com.evnevo.familykeeper.parent.ui.fragments.SupportFragment;
import com.evnevo.familykeeper.parent.ui.fragments.change_password.ChangePasswordFragment;
import com.evnevo.familykeeper.parent.ui.fragments.change_password.ChangePasswordSuccessFragment;
import com.evnevo.familykeeper.parent.ui.fragments.dialogs.ConfirmationDialog;
import com.evnevo.familykeeper.parent.ui.fragments.dialogs.EncryptMasterKeyDialogFragment;
import com.evnevo.familykeeper.parent.ui.fragments.offensive_language.FeatureMelreRixFragment;
import com.evnevo.familykeeper.parent.ui.fragments.screentime.FeatureScreenTimeFragment;
import com.evnevo.familykeeper.parent.ui.fragments.track_location.FeatureTrackLocationFragment;

import app.injection.AppBlockConfirmationSheet;
import app.injection.AppRemoveDialogFragment;
import app.injection.ChildDetailFragment;
import app.injection.ProceedButtonFragment;
import app.kids.ui.ChildPairingFragment;
import com.evnevo.familykeeper.parent.ui.fragments.child_pairing.ChildPairingCodeFragment;
import com.evnevo.familykeeper.parent.ui.fragments.child_pairing.ChildPairingGuideFragment;
import parent.webprotection.WebProtectionFragment;
import parent.webprotection.WebProtectionSettingsFragment;
import app.injection.CancelSubscriptionFragment;
import app.injection.CouponCheckFragmentDialog;
import app.injection.DeleteAccountConfirmDialog;
import app.injection.EditAppTimeDialogFragment;
import app.injection.OffensiveContentFilterSheet;
import app.injection.ScreenViewFragment;

import app.kids.ui.ChildActionSheet;
import app.kids.ui.KidsOnboardingFragment;
import app.kids.ui.PairingCodeFragment;
import app.kids.ui.PermissionRequestFragment;
import app.kids.ui.SubscriptionDoneDialog;

import app.melrerix.observers.MelreRixScreenFragment;

import app.screentime.ScreenTimeAppsFragment;
import app.screentime.ScreenTimeSchedulesFragment;

import app.locationhistory.LocationHistoryFragment;
import app.locationhistory.PlacesFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Injects fragments, dialogs and bottom sheets hosted by one activity. Most fields come from
 * provider fields on singletonComponent. LocationParser instances and getHiltInternalFactoryFactory()
 * come from activityComponent, so an instance must be built for the activity that hosts the
 * fragment. Each method only assigns
 * fields on the instance, so it has to run before the fragment reads any of them.
 */
public final class FragmentInjectorImpl extends FullComponentBase {
  /**
   * Final and set only in the constructor. Every createRepository() call and the view-model
   * factory lookup go through this reference.
   */
  public final ParentActivityComponent activityComponent;
  /**
   * Supplies every provider field read here and is also the argument passed to the static
   * createLocalConfigSource.
   */
  public final ParentAppComponent singletonComponent;

  /**
   * Both arguments are stored as given. A null argument shows up later as a NullPointerException
   * in the first inject method that reads that field.
   */
  public FragmentInjectorImpl(ParentAppComponent singletonComponent, ParentActivityComponent activityComponent) {
    this.singletonComponent = singletonComponent;
    this.activityComponent = activityComponent;
  }

  /**
   * Delegates to the activity component, so fragments and their host activity draw view-model
   * factories from the same source.
   */
  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    return activityComponent.getHiltInternalFactoryFactory();
  }

  /**
   * Only the analytics tracker is set. Here and in several methods below, the parameter type, not
   * the method name, identifies which class is injected.
   */
  @Override
  public void injectFragment(AppRemoveDialogFragment instance) {
    instance.analytics = singletonComponent.analyticsTrackerProvider.get();
  }

  /**
   * This method takes a ScreenViewFragment. It fills prefs and analytics from two separate
   * providers.
   */
  @Override
  public void injectCancelSubscription(ScreenViewFragment instance) {
    instance.prefs = singletonComponent.prefsProvider.get();
    instance.analytics = singletonComponent.analyticsTrackerProvider.get();
  }

  /**
   * Sets only preferencesStore, read from the same prefs provider that the other methods use for
   * their prefs field.
   */
  @Override
  public void injectConfirmationDialog(ConfirmationDialog instance) {
    instance.preferencesStore = singletonComponent.prefsProvider.get();
  }

  @Override
  public void injectCouponCheck(CouponCheckFragmentDialog instance) {
    instance.analytics = singletonComponent.analyticsTrackerProvider.get();
  }

  /**
   * This method receives a CancelSubscriptionFragment; only analytics is set.
   */
  @Override
  public void injectCoupon(CancelSubscriptionFragment instance) {
    instance.analytics = singletonComponent.analyticsTrackerProvider.get();
  }

  @Override
  public void injectEditTimeLimit(EditAppTimeDialogFragment instance) {
    instance.analytics = singletonComponent.analyticsTrackerProvider.get();
  }

  @Override
  public void injectEncryptMasterKeyDialog(EncryptMasterKeyDialogFragment instance) {
    instance.analytics = singletonComponent.analyticsTrackerProvider.get();
  }

  /**
   * DeleteAccountConfirmDialog receives the session manager in addition to analytics.
   */
  @Override
  public void injectLogging(DeleteAccountConfirmDialog instance) {
    instance.analytics = singletonComponent.analyticsTrackerProvider.get();
    instance.sessionManager = singletonComponent.parentSessionManagerProvider.get();
  }

  /**
   * Takes the widest set of dependencies, mixing singleton providers with the activity-level
   * LocationParser.
   */
  @Override
  public void inject(KidsFragment instance) {
    instance.prefs = singletonComponent.prefsProvider.get();
    // Unlike the other fields set in this method, secureData comes from the activity component
    // through createRepository(), called once per injection.
    instance.secureData = activityComponent.createRepository();
    // imageLoader is filled from pairingServiceProvider, and every method here that sets
    // imageLoader uses that same provider.
    instance.imageLoader = singletonComponent.pairingServiceProvider.get();
    instance.sessionManager = singletonComponent.parentSessionManagerProvider.get();
    instance.userStateManager = singletonComponent.userStateManagerProvider.get();
    // settingsManager is read from alertManagerProvider.
    instance.settingsManager = singletonComponent.alertManagerProvider.get();
    instance.analytics = singletonComponent.analyticsTrackerProvider.get();
    // This value does not come from a provider field. The static createLocalConfigSource is called
    // with the singleton component on each injection.
    instance.remoteConfig = ParentAppComponent.createLocalConfigSource(singletonComponent);
  }

  /**
   * inject is overloaded across many types, and Java picks the overload from the argument's
   * declared type.
   */
  @Override
  public void inject(MapsFragment instance) {
    instance.analytics = singletonComponent.analyticsTrackerProvider.get();
  }

  @Override
  public void inject(ChildActionSheet instance) {
    instance.analytics = singletonComponent.analyticsTrackerProvider.get();
  }

  @Override
  public void inject(KidsOnboardingFragment instance) {
    instance.analytics = singletonComponent.analyticsTrackerProvider.get();
  }

  /**
   * PairingCodeFragment is the only app.kids.ui type here that also receives prefs.
   */
  @Override
  public void inject(PairingCodeFragment instance) {
    instance.analytics = singletonComponent.analyticsTrackerProvider.get();
    instance.prefs = singletonComponent.prefsProvider.get();
  }

  @Override
  public void inject(PermissionRequestFragment instance) {
    instance.analytics = singletonComponent.analyticsTrackerProvider.get();
  }

  @Override
  public void inject(SubscriptionDoneDialog instance) {
    instance.analytics = singletonComponent.analyticsTrackerProvider.get();
  }

  /**
   * Receives the same three fields as ScreenTimeAppsFragment: prefs, imageLoader and analytics.
   */
  @Override
  public void inject(SubscriptionsFragment instance) {
    instance.prefs = singletonComponent.prefsProvider.get();
    instance.imageLoader = singletonComponent.pairingServiceProvider.get();
    instance.analytics = singletonComponent.analyticsTrackerProvider.get();
  }

  /**
   * The support and change-password screens each take only prefs.
   */
  @Override
  public void injectSupportFragment(SupportFragment instance) {
    instance.prefs = singletonComponent.prefsProvider.get();
  }

  @Override
  public void injectChangePasswordFragment(ChangePasswordFragment instance) {
    instance.prefs = singletonComponent.prefsProvider.get();
  }

  @Override
  public void injectChangePasswordSuccessFragment(ChangePasswordSuccessFragment instance) {
    instance.prefs = singletonComponent.prefsProvider.get();
  }

  /**
   * The feature screens (this one, screen time, track location and web protection) share the
   * prefs, session, user-state and analytics set.
   */
  @Override
  public void inject(FeatureMelreRixFragment instance) {
    instance.prefs = singletonComponent.prefsProvider.get();
    instance.sessionManager = singletonComponent.parentSessionManagerProvider.get();
    instance.userStateManager = singletonComponent.userStateManagerProvider.get();
    instance.analytics = singletonComponent.analyticsTrackerProvider.get();
  }

  /**
   * This type is served by the method named inject2. Besides the usual fields, the fragment also
   * gets a content filter sheet.
   */
  @Override
  public void inject2(MelreRixScreenFragment instance) {
    instance.prefs = singletonComponent.prefsProvider.get();
    instance.sessionManager = singletonComponent.parentSessionManagerProvider.get();
    instance.imageLoader = singletonComponent.pairingServiceProvider.get();
    instance.analytics = singletonComponent.analyticsTrackerProvider.get();
    // The sheet is created with new on every call, so no other fragment shares it, and this method
    // injects none of the sheet's own fields.
    instance.contentFilterBottomSheet = new OffensiveContentFilterSheet();
  }

  @Override
  public void injectFeatureScreenTimeFragment(FeatureScreenTimeFragment instance) {
    instance.prefs = singletonComponent.prefsProvider.get();
    instance.sessionManager = singletonComponent.parentSessionManagerProvider.get();
    instance.userStateManager = singletonComponent.userStateManagerProvider.get();
    instance.analytics = singletonComponent.analyticsTrackerProvider.get();
  }

  @Override
  public void injectScreenTimeLimitsFragment(ScreenTimeAppsFragment instance) {
    instance.prefs = singletonComponent.prefsProvider.get();
    instance.imageLoader = singletonComponent.pairingServiceProvider.get();
    instance.analytics = singletonComponent.analyticsTrackerProvider.get();
  }

  @Override
  public void injectScreenTimeScheduleFragment(ScreenTimeSchedulesFragment instance) {
    instance.prefs = singletonComponent.prefsProvider.get();
    instance.analytics = singletonComponent.analyticsTrackerProvider.get();
  }

  @Override
  public void inject(FeatureTrackLocationFragment instance) {
    instance.prefs = singletonComponent.prefsProvider.get();
    instance.sessionManager = singletonComponent.parentSessionManagerProvider.get();
    instance.userStateManager = singletonComponent.userStateManagerProvider.get();
    instance.analytics = singletonComponent.analyticsTrackerProvider.get();
    // The activity-level createRepository() value goes into dataSource here, whereas other
    // fragments store it in secureData.
    instance.dataSource = activityComponent.createRepository();
  }

  /**
   * LocationHistoryFragment combines the activity-level repository with two singleton providers.
   */
  @Override
  public void inject(LocationHistoryFragment instance) {
    instance.prefs = singletonComponent.prefsProvider.get();
    instance.secureData = activityComponent.createRepository();
    instance.analytics = singletonComponent.analyticsTrackerProvider.get();
  }

  /**
   * FeatureDetailBottomSheet is written fully qualified because it is not among the imports.
   */
  @Override
  public void inject(app.kids.ui.FeatureDetailBottomSheet instance) {
    instance.imageLoader = singletonComponent.pairingServiceProvider.get();
    instance.analytics = singletonComponent.analyticsTrackerProvider.get();
    instance.sessionManager = singletonComponent.parentSessionManagerProvider.get();
  }

  /**
   * PlacesFragment mixes the activity-level repository with four singleton providers.
   */
  @Override
  public void inject(PlacesFragment instance) {
    instance.prefs = singletonComponent.prefsProvider.get();
    instance.secureData = activityComponent.createRepository();
    instance.sessionManager = singletonComponent.parentSessionManagerProvider.get();
    instance.imageLoader = singletonComponent.pairingServiceProvider.get();
    instance.analytics = singletonComponent.analyticsTrackerProvider.get();
  }

  /**
   * The next three methods set analytics only, again under method names that differ from their
   * parameter types.
   */
  @Override
  public void injectAppBlockConfirmationSheet(AppBlockConfirmationSheet instance) {
    instance.analytics = singletonComponent.analyticsTrackerProvider.get();
  }

  @Override
  public void injectConfirmation(ChildDetailFragment instance) {
    instance.analytics = singletonComponent.analyticsTrackerProvider.get();
  }

  @Override
  public void injectView(ProceedButtonFragment instance) {
    instance.analytics = singletonComponent.analyticsTrackerProvider.get();
  }

  /**
   * Both child-pairing screens get abTestManager from createLocalConfigSource, the same source
   * that KidsFragment stores as remoteConfig.
   */
  @Override
  public void inject(ChildPairingCodeFragment instance) {
    instance.analytics = singletonComponent.analyticsTrackerProvider.get();
    instance.abTestManager = ParentAppComponent.createLocalConfigSource(singletonComponent);
  }

  @Override
  public void inject(ChildPairingGuideFragment instance) {
    instance.analytics = singletonComponent.analyticsTrackerProvider.get();
    instance.abTestManager = ParentAppComponent.createLocalConfigSource(singletonComponent);
  }

  @Override
  public void inject(ChildPairingFragment instance) {
    instance.analytics = singletonComponent.analyticsTrackerProvider.get();
  }

  @Override
  public void injectWebProtectionFragment(WebProtectionFragment instance) {
    instance.prefs = singletonComponent.prefsProvider.get();
    instance.sessionManager = singletonComponent.parentSessionManagerProvider.get();
    instance.userStateManager = singletonComponent.userStateManagerProvider.get();
    instance.analytics = singletonComponent.analyticsTrackerProvider.get();
  }

  /**
   * Here analytics is stored in a field named analyticsHub, but it comes from the same provider as
   * every other analytics field.
   */
  @Override
  public void injectWebProtectionSettingsFragment(WebProtectionSettingsFragment instance) {
    instance.prefs = singletonComponent.prefsProvider.get();
    instance.analyticsHub = singletonComponent.analyticsTrackerProvider.get();
  }
}
