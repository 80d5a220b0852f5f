package transfer.task.callback;

/**
 * Progress and result of a FileDownloader download, called on the main thread. Override the ones
 * you need.
 */
public class DownloadListener {

    /** The file is complete. */
    public void onSuccess() {
    }

    /** The download failed; a partial file has been removed. */
    public void onFailure(Exception e) {
    }

    /**
     * @param progress bytes written so far
     * @param max      total bytes, or -1 when the server does not say
     * @param speed    bytes per second since the start
     */
    public void onProgress(long progress, long max, long speed) {
    }
}
