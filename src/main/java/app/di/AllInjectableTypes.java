/*
 * Abstract base for the activity component. It gathers every activity-level injector interface
 * together with Hilt's ActivityComponent marker and two entry points: one exposes the default
 * view-model factories for activities, and the other builds fragment components from this
 * component. A concrete subclass must implement each inherited inject method, so adding an
 * activity injector to this list forces a matching implementation there. Callers reach a given
 * inject method by casting the component to that injector interface, as HiltParentApplication does
 * for the application.
 */
package app.di;

import app.ui.callbacks.AddKidInjector;
import app.ui.callbacks.AddPlaceInjector;
import app.ui.callbacks.AddScheduleInjector;
import app.ui.callbacks.ChangePasswordInjector;
import app.ui.callbacks.ChildPairingInjector;
import app.ui.callbacks.CreateAccountInjector;
import app.ui.callbacks.ForgotPasswordInjector;
import app.ui.callbacks.GeneratePairingCodeInjector;
import app.ui.callbacks.MainActivityInjector;
import app.ui.callbacks.MyAccountInjector;
import app.ui.callbacks.KeySyncInjector;
import app.ui.callbacks.MaintenanceInjector;
import app.ui.callbacks.PlacePickerInjector;
import app.ui.callbacks.SupportInjector;
import app.ui.callbacks.KidActivitiesInjector;
import app.ui.callbacks.LorneFenInjector;
import app.ui.callbacks.UpgradePremiumInjector;
import app.ui.callbacks.SendVerificationEmailInjector;
import app.ui.callbacks.LaunchInjector;
import app.ui.callbacks.SubscriptionsInjector;
import app.ui.callbacks.LoginActivityInjector;
import app.ui.callbacks.WelcomeInjector;
import app.ui.callbacks.ManageOffensiveKeywordInjector;
import app.ui.callbacks.SummaryInjector;
import app.ui.callbacks.IntroInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Declares no members of its own. Every behavior comes from the abstract methods of these
 * interfaces, which a concrete subclass must supply.
 */
public abstract class AllInjectableTypes
    implements AddKidInjector,
        AddPlaceInjector,
        AddScheduleInjector,
        ChangePasswordInjector,
        ChildPairingInjector,
        CreateAccountInjector,
        ForgotPasswordInjector,
        GeneratePairingCodeInjector,
        IntroInjector,
        KeySyncInjector,
        KidActivitiesInjector,
        LaunchInjector,
        LoginActivityInjector,
        MainActivityInjector,
        MaintenanceInjector,
        ManageOffensiveKeywordInjector,
        MyAccountInjector,
        PlacePickerInjector,
        LorneFenInjector,
        SendVerificationEmailInjector,
        SubscriptionsInjector,
        SummaryInjector,
        SupportInjector,
        UpgradePremiumInjector,
        WelcomeInjector,
        ActivityComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        GeneratedComponent {}
