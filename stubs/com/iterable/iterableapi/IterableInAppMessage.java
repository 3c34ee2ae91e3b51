// Stand-in for the Iterable SDK's IterableInAppMessage (not served here): an in-app message.
package com.iterable.iterableapi;

public class IterableInAppMessage {
}
