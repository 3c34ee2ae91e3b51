package app.di;

import app.hilt.fragments.ChangePasswordFragmentInjector;
import app.hilt.fragments.ChangePasswordSuccessFragmentInjector;

import app.childpairing.ChildPairingCodeFragmentInjector;
import app.childpairing.ChildPairingGuideFragmentInjector;

import app.dialogs.AccountDialogFragmentInjector;
import app.dialogs.AlertDialogFragmentInjector;
import app.dialogs.ConfirmDialogFragmentInjector;
import app.dialogs.EncryptMasterKeyDialogFragmentInjector;
import app.dialogs.ErrorDialogFragmentInjector;
import app.dialogs.KidOptionsDialogInjector;
import app.dialogs.KidSelectionDialogInjector;
import app.dialogs.PermissionDialogFragmentInjector;
import app.dialogs.ProgressDialogFragmentInjector;
import app.dialogs.SignOutDialogInjector;
import app.dialogs.SuccessDialogFragmentInjector;

import app.features.FeatureReportFragmentInjector;
import app.features.FeatureSettingsFragmentInjector;

import app.fragments.AccountBottomSheetInjector;
import app.fragments.InfoBottomSheetInjector;
import app.fragments.KidSubscriptionDialogInjector;
import app.kids.ui.KidsFragmentInjector;
import app.kids.ui.MapsFragmentInjector;
import app.fragments.MessageBottomSheetInjector;
import app.fragments.NoticeBottomSheetInjector;
import app.fragments.PromptDialogFragmentInjector;
import app.fragments.SubscriptionStatusFragmentInjector;
import app.fragments.SubscriptionsFragmentInjector;
import app.fragments.SupportFragmentInjector;
import app.fragments.TipsBottomSheetInjector;

import app.melrerix.FeatureMelreRixFragmentInjector;
import app.melrerix.MelreRixReportFragmentInjector;

import app.screentime.FeatureScreenTimeFragmentInjector;
import app.screentime.ScreenTimeLimitsFragmentInjector;
import app.screentime.ScreenTimeScheduleFragmentInjector;

import app.locationhistory.FeatureTrackLocationFragmentInjector;
import app.tracklocation.LocationHistoryFragmentInjector;
import app.tracklocation.PlacesFragmentInjector;

/**
 * Fragment-level injector surface. Each listed interface contributes one inject method, and
 * FragmentInjectorImpl implements all of them. Because FragmentInjectorImpl is final and concrete,
 * adding an injector interface here without a matching method there stops it compiling. Removing
 * one breaks any code that casts this component to that injector type. The order of the interfaces
 * has no effect. This class stays abstract, so it never has to implement anything itself.
 */
public abstract class FullComponentBase
    implements PromptDialogFragmentInjector,
        NoticeBottomSheetInjector,
        AccountBottomSheetInjector,
        KidSubscriptionDialogInjector,
        SubscriptionStatusFragmentInjector,
        KidsFragmentInjector,
        MapsFragmentInjector,
        TipsBottomSheetInjector,
        InfoBottomSheetInjector,
        SubscriptionsFragmentInjector,
        SupportFragmentInjector,
        MessageBottomSheetInjector,
        ChangePasswordFragmentInjector,
        ChangePasswordSuccessFragmentInjector,
        ChildPairingCodeFragmentInjector,
        ChildPairingGuideFragmentInjector,
        AlertDialogFragmentInjector,
        ConfirmDialogFragmentInjector,
        KidOptionsDialogInjector,
        SignOutDialogInjector,
        ErrorDialogFragmentInjector,
        KidSelectionDialogInjector,
        AccountDialogFragmentInjector,
        PermissionDialogFragmentInjector,
        EncryptMasterKeyDialogFragmentInjector,
        ProgressDialogFragmentInjector,
        SuccessDialogFragmentInjector,
        FeatureMelreRixFragmentInjector,
        MelreRixReportFragmentInjector,
        FeatureScreenTimeFragmentInjector,
        ScreenTimeLimitsFragmentInjector,
        ScreenTimeScheduleFragmentInjector,
        FeatureTrackLocationFragmentInjector,
        LocationHistoryFragmentInjector,
        PlacesFragmentInjector,
        FeatureSettingsFragmentInjector,
        FeatureReportFragmentInjector,
        xe.a_2.b_2,
        af.a_2 {}
