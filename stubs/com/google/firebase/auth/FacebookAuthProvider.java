// Stand-in for firebase-auth's FacebookAuthProvider (the library is not served here): turns a
// Facebook access token into a credential.
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public class FacebookAuthProvider {
    public static final String PROVIDER_ID = "facebook.com";

    public static AuthCredential getCredential(@NonNull String accessToken) {
        return new FacebookAuthCredential(accessToken);
    }
}
