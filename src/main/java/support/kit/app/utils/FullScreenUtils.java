package support.kit.app.utils;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

/**
 * Full-screen pages: the status bar is hidden and the page takes its place.
 */
public class FullScreenUtils {

    public static void setFullScreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }
}
