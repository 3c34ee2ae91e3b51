// Part of the firebase-auth stand-in (the library is not served here): a provider credential
// made from one token.
package com.google.firebase.auth;

import androidx.annotation.NonNull;

class TokenCredential extends AuthCredential {
    private final String provider;
    private final String token;

    TokenCredential(String provider, String token) {
        this.provider = provider;
        this.token = token;
    }

    @NonNull
    @Override
    public String getProvider() {
        return provider;
    }

    @Override
    String key() {
        return String.valueOf(token);
    }
}
