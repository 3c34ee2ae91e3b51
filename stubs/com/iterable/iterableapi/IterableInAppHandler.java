// Stand-in for the Iterable SDK's IterableInAppHandler (not served here): told of each new
// in-app message.
package com.iterable.iterableapi;

public interface IterableInAppHandler {
    void onNewInApp(IterableInAppMessage message);
}
