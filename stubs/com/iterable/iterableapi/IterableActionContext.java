// Stand-in for the Iterable SDK's IterableActionContext (not served here): where a link was
// opened from.
package com.iterable.iterableapi;

public class IterableActionContext {
}
