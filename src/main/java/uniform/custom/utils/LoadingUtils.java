package uniform.custom.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * The loading indicator: one "加载中..." dialog at a time, kept in a static field. Showing again
 * replaces the one on screen; hiding when nothing shows does nothing.
 *
 * The instance helpers style list rows from text values (visibility flags and hex colours).
 */
public class LoadingUtils {

    private static ProgressDialog dialog;

    private static LoadingUtils instance;

    public static synchronized LoadingUtils getInstance() {
        if (instance == null) {
            instance = new LoadingUtils();
        }
        return instance;
    }

    public static void show(Context context) {
        dismiss();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        dialog = new ProgressDialog(context);
        dialog.setMessage("加载中...");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void showLoading(Context context) {
        show(context);
    }

    public static void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (IllegalArgumentException ignored) {
                    // The window of its activity is already gone.
                }
            }
            dialog = null;
        }
    }

    public static void hide() {
        dismiss();
    }

    public static void hideLoading() {
        dismiss();
    }

    /**
     * "true" shows the view, anything else hides it (GONE).
     */
    public void setVisibleFlag(View view, String flag) {
        view.setVisibility("true".equals(flag) ? View.VISIBLE : View.GONE);
    }

    /**
     * Fills the view's shape background with a colour such as "#E5F3FF", keeping its border and
     * corners.
     */
    public void setBackgroundColor(View view, String color) {
        shapeOf(view).setColor(Color.parseColor(color));
    }

    /**
     * Gives the view's shape background a border of width dp in a colour such as "#0089FF",
     * keeping its fill and corners.
     */
    public void setBorder(View view, int width, String color) {
        int px = (int) (width * view.getResources().getDisplayMetrics().density + 0.5f);
        shapeOf(view).setStroke(px, Color.parseColor(color));
    }

    /**
     * The view's own GradientDrawable background: a shape background is mutated so other views
     * sharing it are untouched; any other background is replaced by a shape of its colour.
     */
    private GradientDrawable shapeOf(View view) {
        Drawable background = view.getBackground();
        if (background instanceof GradientDrawable) {
            GradientDrawable shape = (GradientDrawable) background.mutate();
            if (shape != background) {
                view.setBackground(shape);
            }
            return shape;
        }
        GradientDrawable shape = new GradientDrawable();
        if (background instanceof ColorDrawable) {
            shape.setColor(((ColorDrawable) background).getColor());
        }
        view.setBackground(shape);
        return shape;
    }
}
