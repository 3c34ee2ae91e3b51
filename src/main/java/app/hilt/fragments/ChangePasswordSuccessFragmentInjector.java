package app.hilt.fragments;

/**
 * Cast target for the fragment component. Its one method receives the success fragment during
 * attach.
 */
public interface ChangePasswordSuccessFragmentInjector {
    void injectChangePasswordSuccessFragment(com.evnevo.familykeeper.parent.ui.fragments.change_password.ChangePasswordSuccessFragment changePasswordSuccessFragment);
}
