package app.main.core.util.selector;

/**
 * Told which item of the top selector was tapped.
 */
public interface OnTopItemSelectListener {
    void onTopItemSelected(int position);
}
