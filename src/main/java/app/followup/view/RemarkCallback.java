package app.followup.view;

/**
 * Gets the note typed in RemarkDialog, with the position the dialog was opened for.
 */
public interface RemarkCallback {
    void onConfirm(int position, String text);
}
