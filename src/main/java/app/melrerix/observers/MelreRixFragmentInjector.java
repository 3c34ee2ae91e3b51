/*
 * Component contract that HiltMelreRixFragment casts to, to inject FeatureMelreRixFragment.
 */
package app.melrerix.observers;

import com.evnevo.familykeeper.parent.ui.fragments.offensive_language.FeatureMelreRixFragment;

public interface MelreRixFragmentInjector {
    void inject(FeatureMelreRixFragment fragment);
}
