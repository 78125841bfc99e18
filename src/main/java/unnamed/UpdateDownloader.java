/*
 * Runs as a thread. It builds the request address from ServiceFactory and streams the response
 * into a sibling '.part' file. Only after every byte has arrived does it rename that file to the
 * final path, so an unfinished download never sits at the real path. cancelDownload may be called
 * from any thread.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Downloads a package's APK for an ABI type from the backend: what=0 progress (arg1 %), what=1 the file's path, what=2 failure. */
public class UpdateDownloader extends Thread {
    private final Context context;
    private final Handler handler;
    private final String packageName;
    private final int apkType;
    /**
     * The field is volatile so that a write from the UI thread is seen by the read loop.
     */
    private volatile boolean cancelled;

    public UpdateDownloader(Context context, Handler handler, String packageName, int apkType) {
        this.context = context;
        this.handler = handler;
        this.packageName = packageName;
        this.apkType = apkType;
    }

    public void cancelDownload() {
        cancelled = true;
    }

    @Override
    public void run() {
        File file = new File(PathResolver.getLocalApkPath(context, packageName, apkType));
        File part = new File(file.getPath() + ".part");
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(ServiceFactory.address()
                    + "apk?package=" + packageName + "&type=" + apkType).openConnection();
            // Any status other than 200, including a redirect, takes the failure path.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) throw new java.io.IOException("HTTP " + conn.getResponseCode());
            // The content length is -1 when the server sends none, and then no progress messages
            // are posted.
            long total = conn.getContentLengthLong(), done = 0;
            part.getParentFile().mkdirs();
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buf = new byte[8192];
                // The loop ends when read returns -1 at the end of the stream.
                for (int n; (n = in.read(buf)) > 0; ) {
                    if (cancelled) throw new java.io.IOException("cancelled");
                    out.write(buf, 0, n);
                    done += n;
                    // Example: 4,096,000 of 8,192,000 bytes gives done*100 = 409,600,000, divided
                    // by total = 50. Multiplying first in long keeps precision and avoids int
                    // overflow.
                    if (total > 0) handler.obtainMessage(0, (int) (done * 100 / total), 0).sendToTarget();
                }
            }
            // A failed rename is handled like any other error, so the part file is deleted.
            if (!part.renameTo(file)) throw new java.io.IOException("rename");
            handler.obtainMessage(1, file.getPath()).sendToTarget();
        } catch (Exception e) {
            // Every exception, cancellation included, removes the partial file.
            part.delete();
            // After cancelDownload no message is sent, so a cancelled download is not reported as
            // a failure.
            if (!cancelled) handler.sendEmptyMessage(2);
        }
    }
}
