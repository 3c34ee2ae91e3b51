/*
 * Abstract base for the fragment component. It gathers one injector interface per fragment, dialog
 * or sheet family, together with Hilt's FragmentComponent marker and the fragment view-model
 * factory entry point; FragmentInjectorImpl supplies that entry point's
 * getHiltInternalFactoryFactory. FragmentInjectorImpl is final and concrete, so each abstract
 * method inherited from these interfaces must be implemented there. Adding an injector interface
 * here without a matching method stops that class from compiling.
 */
package app.di;

import app.hilt.fragments.ChangePasswordFragmentInjector;
import app.hilt.fragments.ChangePasswordSuccessFragmentInjector;

import app.fragments.SupportFragmentInjector;

import app.injection.CancelSubscriptionInjector;
import app.injection.ConfirmationDialogInjector;
import app.injection.CouponCheckInjector;
import app.injection.CouponInjector;
import app.injection.EditTimeLimitInjector;
import app.injection.EncryptMasterKeyInjector;
import app.injection.FragmentInjector;
import app.injection.LoggingInjector;
import app.injection.AppBlockInjector;
import app.injection.ConfirmationInjector;
import app.injection.ViewInjector;

import app.childpairing.ChildPairingCodeFragmentInjector;
import app.childpairing.ChildPairingGuideFragmentInjector;
import app.kids.ui.ChildPairingCrossPlatformInjector;

import parent.webprotection.WebProtectionFragmentInjector;
import parent.webprotection.WebProtectionSettingsFragmentInjector;

import app.kids.ui.ChildUnprotectedInjector;
import app.kids.ui.Hilt_KidsFragment_BottomSheetInjector;
import app.kids.ui.KidsFragmentInjector;
import app.kids.ui.MapsFragmentInjector;
import app.kids.ui.ChildPairingValidationInjector;
import app.kids.ui.PermissionRequestInjector;
import app.kids.ui.SubscriptionValidationInjector;
import app.kids.ui.SubscriptionsInjector;

import app.melrerix.observers.MelreRixFragmentInjector;
import app.melrerix.observers.ParentFragmentInjector;

import app.screentime.FeatureScreenTimeFragmentInjector;
import app.screentime.ScreenTimeLimitsFragmentInjector;
import app.screentime.ScreenTimeScheduleFragmentInjector;

import app.locationhistory.FeatureTrackLocationFragmentInjector;
import app.locationhistory.HomeFragmentInjector;
import app.locationhistory.MapFragmentInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Two different FragmentInjector interfaces are implemented. The app.kids.ui one is written fully
 * qualified because Java cannot import two types that share a simple name. Likewise, the
 * SubscriptionsInjector here is the app.kids.ui type, not the app.ui.callbacks one used by the
 * activity component. Where two interfaces declare the same signature, one implementation
 * satisfies both.
 */
public abstract class FullComponentBase
    implements FragmentInjector,
        app.kids.ui.FragmentInjector,
        CancelSubscriptionInjector,
        ConfirmationDialogInjector,
        CouponCheckInjector,
        CouponInjector,
        EditTimeLimitInjector,
        EncryptMasterKeyInjector,
        LoggingInjector,
        KidsFragmentInjector,
        MapsFragmentInjector,
        Hilt_KidsFragment_BottomSheetInjector,
        ChildUnprotectedInjector,
        ChildPairingValidationInjector,
        PermissionRequestInjector,
        SubscriptionValidationInjector,
        SubscriptionsInjector,
        SupportFragmentInjector,
        ChangePasswordFragmentInjector,
        ChangePasswordSuccessFragmentInjector,
        MelreRixFragmentInjector,
        ParentFragmentInjector,
        FeatureScreenTimeFragmentInjector,
        ScreenTimeLimitsFragmentInjector,
        ScreenTimeScheduleFragmentInjector,
        FeatureTrackLocationFragmentInjector,
        HomeFragmentInjector,
        MapFragmentInjector,
        AppBlockInjector,
        ConfirmationInjector,
        ViewInjector,
        ChildPairingCodeFragmentInjector,
        ChildPairingGuideFragmentInjector,
        ChildPairingCrossPlatformInjector,
        WebProtectionFragmentInjector,
        WebProtectionSettingsFragmentInjector,
        FragmentComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        GeneratedComponent {}
