// Stand-in for the Iterable SDK's push entry points (not served here): tells whether an FCM
// message is Iterable's (its data carries the "itbl" key). It shows nothing and sends nothing.
package com.iterable.iterableapi;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.RemoteMessage;

public class IterableFirebaseMessagingService {
    public static boolean handleMessageReceived(@NonNull Context context, @NonNull RemoteMessage remoteMessage) {
        return remoteMessage.getData().containsKey("itbl");
    }

    public static void handleTokenRefresh() {
    }
}
