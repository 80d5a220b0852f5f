package uniform.custom.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * Status bar colour and icon colour of an activity.
 */
public class StatusBarUtils {

    /**
     * @param translucent true draws the page under a transparent status bar; false gives the bar
     *                    the colour colorRes and keeps the page below it
     * @param darkIcons   true shows dark status bar icons, for light bar colours such as white
     * @param colorRes    colour resource of the bar, used when translucent is false
     */
    public static void setStatusBar(Activity activity, boolean translucent, boolean darkIcons, int colorRes) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (translucent) {
            window.setStatusBarColor(Color.TRANSPARENT);
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        } else {
            window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
            flags &= ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        if (darkIcons) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    public static void setStatusBarColor(Activity activity, boolean translucent, boolean darkIcons, int colorRes) {
        setStatusBar(activity, translucent, darkIcons, colorRes);
    }

    public static void setColor(Activity activity, boolean translucent, boolean darkIcons, int colorRes) {
        setStatusBar(activity, translucent, darkIcons, colorRes);
    }
}
