/*
 * Opens a progress dialog the user cannot dismiss and starts an UpdateDownloader thread that
 * reports to a main-looper handler. A message with what 0 only rewrites the percentage text, and
 * any other message closes the dialog and is passed on to the caller's handler. The dialog and
 * downloader fields are set only by show, so calling cancelDownload before show does nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Shows the download's progress and hands its end on to the caller's handler. */
public class UpdateDownloadDialog {
    private final Activity activity;
    private final Handler statusHandler;
    private final String packageName;
    private final int apkType;
    private ProgressDialog dialog;
    private UpdateDownloader downloader;

    public UpdateDownloadDialog(Activity activity, Handler statusHandler, String packageName, int apkType) {
        this.activity = activity;
        this.statusHandler = statusHandler;
        this.packageName = packageName;
        this.apkType = apkType;
    }

    /**
     * Returns the object cast to String; any other type throws ClassCastException.
     */
    public static String decodeXor(Object obj) {
        return (String) obj;
    }

    /**
     * The margin argument is not read.
     */
    public void show(int margin) {
        dialog = new ProgressDialog(activity);
        dialog.setCancelable(false);
        dialog.setMessage(activity.getString(R.string.downloading, 0));
        dialog.show();
        // The handler is bound to the main looper, so messages posted by the download thread
        // update the dialog on the UI thread.
        Handler progress = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    dialog.setMessage(activity.getString(R.string.downloading, msg.arg1));
                    return;
                }
                dialog.dismiss();
                // Message.obtain(msg) sends a copy, because the received message is recycled once
                // handleMessage returns and cannot be sent again.
                statusHandler.sendMessage(Message.obtain(msg));
            }
        };
        downloader = new UpdateDownloader(activity, progress, packageName, apkType);
        downloader.start();
    }

    public void cancelDownload() {
        // Cancelling only sets a flag that the thread checks between reads, and a cancelled
        // download posts no failure message, so the dialog is dismissed here.
        if (downloader != null) downloader.cancelDownload();
        if (dialog != null) dialog.dismiss();
    }
}
