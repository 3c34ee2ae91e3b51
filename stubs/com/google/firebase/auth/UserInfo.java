// Stand-in for firebase-auth's UserInfo (the library is not served here): one sign-in provider of
// an account, as FirebaseUser.getProviderData lists them.
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public interface UserInfo {
    @NonNull
    String getProviderId();
}
