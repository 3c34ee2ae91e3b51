// Stand-in for firebase-auth's EmailAuthCredential (the library is not served here): an
// email/password (or email link) credential.
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public class EmailAuthCredential extends AuthCredential {
    private final String email;

    public EmailAuthCredential(boolean isForLinking, String email, String password, String signInLink, String cachedState) {
        this.email = email;
    }

    @NonNull
    @Override
    public String getProvider() {
        return "password";
    }

    @Override
    String key() {
        return String.valueOf(email);
    }
}
