// Part of the firebase-auth stand-in (the library is not served here): a provider credential
// made from one token.
package com.google.firebase.auth;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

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

    /** A Google ID token is a JWT whose payload names the account's email. */
    @Override
    String email() {
        String[] parts = String.valueOf(token).split("\\.");
        try {
            return parts.length != 3 ? null : new JSONObject(new String(Base64.getUrlDecoder().decode(parts[1]),
                    StandardCharsets.UTF_8)).optString("email", null);
        } catch (JSONException | IllegalArgumentException e) {
            return null;
        }
    }
}
