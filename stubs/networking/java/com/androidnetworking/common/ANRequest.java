/*
 * Stand-in for Fast Android Networking (com.androidnetworking), which Maven Central does not
 * serve. It is not the library's code: it holds only the members the app calls, written from
 * those calls. A download is a real HTTP GET (HttpURLConnection) on a background thread that
 * writes the file; the listener is called on the main thread.
 */
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** One download request. */
public class ANRequest {

    private final String mUrl;
    private final String mDirPath;
    private final String mFileName;

    private ANRequest(DownloadBuilder builder) {
        mUrl = builder.mUrl;
        mDirPath = builder.mDirPath;
        mFileName = builder.mFileName;
    }

    /**
     * Downloads on a new background thread: creates the folder if needed, writes the response
     * body to the file, then calls onDownloadComplete on the main thread. A failure or a non-2xx
     * answer deletes the partial file and calls onError on the main thread instead.
     */
    public void startDownload(final DownloadListener listener) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File file = new File(mDirPath, mFileName);
                ANError error = null;
                try {
                    fetch(file);
                } catch (IOException e) {
                    file.delete();
                    error = new ANError(e);
                }
                final ANError result = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            listener.onDownloadComplete();
                        } else {
                            listener.onError(result);
                        }
                    }
                });
            }
        }, "AndroidNetworking-download").start();
    }

    private void fetch(File file) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(mUrl).openConnection();
        try {
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " for " + mUrl);
            }
            File dir = file.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("Cannot create " + dir);
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }

    /** Collects a download's url, folder and file name; build() makes the request. */
    public static class DownloadBuilder {

        private final String mUrl;
        private final String mDirPath;
        private final String mFileName;

        public DownloadBuilder(String url, String dirPath, String fileName) {
            mUrl = url;
            mDirPath = dirPath;
            mFileName = fileName;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }
}
