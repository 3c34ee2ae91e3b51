// Stand-in for firebase-auth's GoogleAuthProvider (the library is not served here): turns a
// Google sign-in ID token into a credential.
package com.google.firebase.auth;

import androidx.annotation.Nullable;

public class GoogleAuthProvider {
    public static final String PROVIDER_ID = "google.com";

    public static AuthCredential getCredential(@Nullable String idToken, @Nullable String accessToken) {
        return new TokenCredential(PROVIDER_ID, idToken != null ? idToken : accessToken);
    }
}
