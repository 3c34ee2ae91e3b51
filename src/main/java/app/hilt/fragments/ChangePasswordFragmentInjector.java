package app.hilt.fragments;

/**
 * Injection entry point that the fragment component is cast to during attach.
 */
public interface ChangePasswordFragmentInjector {
    void injectChangePasswordFragment(com.evnevo.familykeeper.parent.ui.fragments.change_password.ChangePasswordFragment changePasswordFragment);
}
