// Stand-in for the Places SDK's Places (not usable here: Maven Central serves only Places 6.x,
// which no longer has Places.initialize, Autocomplete or AutocompleteActivityMode). Keeps the
// key it is initialized with; no network.
package com.google.android.libraries.places.api;

import android.content.Context;

import androidx.annotation.NonNull;

public final class Places {
    private static String apiKey;

    private Places() {
    }

    public static synchronized void initialize(@NonNull Context context, @NonNull String apiKey) {
        Places.apiKey = apiKey;
    }

    public static synchronized boolean isInitialized() {
        return apiKey != null;
    }
}
