/*
 * Callback given the code of the popup row the user tapped.
 */
package app.ui.popup;

public interface OnPopItemSelectListener {
    void onOptionSelected(int code);
}
