package app.fragments;

import com.evnevo.familykeeper.parent.ui.fragments.SupportFragment;

/**
 * Member injection of SupportFragment, implemented by the fragment component.
 */
public interface SupportFragmentInjector {
    void injectSupportFragment(final SupportFragment supportFragment);
}
