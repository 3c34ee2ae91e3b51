// Stand-in for the Iterable SDK's IterableUrlHandler (not served here): opens a link from an
// Iterable message; returns whether it handled it.
package com.iterable.iterableapi;

import android.net.Uri;

import androidx.annotation.NonNull;

public interface IterableUrlHandler {
    boolean handleIterableURL(@NonNull Uri uri, @NonNull IterableActionContext actionContext);
}
