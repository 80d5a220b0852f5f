/*
 * Wraps InputMethodManager to show or hide the soft keyboard; every other name forwards to
 * hideKeyboard or to showSoftInput(Context, View), so changing those two changes all the variants.
 */
package app.main.core.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard. Any view of the window can hide it; showing it focuses the
 * given view first.
 */
public class KeyboardUtils {

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The window token, not the view itself, picks the window, and flag 0 asks for a plain
            // hide.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(View view) {
        hideKeyboard(view);
    }

    public static void showKeyboard(View view) {
        showSoftInput(view.getContext(), view);
    }

    public static void showSoftInput(View view) {
        showSoftInput(view.getContext(), view);
    }

    public static void showSoftInput(Context context, View view) {
        // Focus comes first because the input manager shows the keyboard for the focused view.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
