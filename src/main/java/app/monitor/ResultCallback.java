/*
 * Callback that receives an InAppMessage result, plus a SHOW or SKIP display mode enum.
 */
package app.monitor;

public interface ResultCallback {

    public static enum DisplayMode {
        SHOW,
        SKIP;
        private DisplayMode() {
        }
    }

    void onResult(InAppMessage inAppMessage);
}
