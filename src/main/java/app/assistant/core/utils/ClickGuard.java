package app.assistant.core.utils;

import android.os.SystemClock;

/**
 * Drops repeated taps: a tap counts only when the last counted one is at least 800 ms ago.
 */
public class ClickGuard {

    private static final long MIN_INTERVAL = 800;

    private static long lastClickTime = -MIN_INTERVAL;

    public static synchronized boolean isValidClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    public static boolean isAllowed() {
        return isValidClick();
    }
}
