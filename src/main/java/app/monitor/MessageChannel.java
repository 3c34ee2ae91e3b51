/*
 * Enumerates three message channels: PUSH, APP_LINK and IN_APP.
 */
package app.monitor;

public enum MessageChannel {
    PUSH,
    APP_LINK,
    IN_APP
}
