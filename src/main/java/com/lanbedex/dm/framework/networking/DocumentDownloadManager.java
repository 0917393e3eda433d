package com.lanbedex.dm.framework.networking;

import android.os.Handler;
import android.os.Looper;

import com.lanbedex.dm.framework.Constants;
import com.lanbedex.dm.framework.InjectionWrapper;
import com.lanbedex.dm.framework.utils.BaseFileCacheUtil;
import com.lanbedex.dm.framework.utils.BootstrapProperties;
import com.lanbedex.dm.framework.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Downloads documents from the server into the app's files, each on a thread of its own, and
 * tells the listener on the main thread whenever the row at a position changes.
 */
public class DocumentDownloadManager {

    private static final String TAG = "DocumentDownloadManager";
    private static DocumentDownloadManager instance;

    /** The running downloads' percentages by document ID. */
    private final Map<String, AtomicInteger> downloads = new ConcurrentHashMap<>();
    private DownloadListener listener;

    public interface DownloadListener {
        void onDownloadChanged(int position);
    }

    public static synchronized DocumentDownloadManager getInstance() {
        if (instance == null) {
            instance = new DocumentDownloadManager();
        }
        return instance;
    }

    public void setDownloadListener(DownloadListener listener) {
        this.listener = listener;
    }

    /**
     * The percentage of the running download of the document, or VALUE_UNSET when none runs.
     */
    public int getPercentageForDocument(String documentID) {
        AtomicInteger percentage = downloads.get(documentID);
        return percentage == null ? Constants.VALUE_UNSET : percentage.get();
    }

    public void startDownload(int position, DownloadableDocument document) {
        AtomicInteger percentage = new AtomicInteger(0);
        downloads.put(document.getDocumentID(), percentage);
        notifyChanged(position);
        new Thread(() -> download(position, document, percentage)).start();
    }

    /**
     * The download ends at its next read and its partial file is removed.
     */
    public void stopDownload(int position, DownloadableDocument document) {
        downloads.remove(document.getDocumentID());
        notifyChanged(position);
    }

    private void download(int position, DownloadableDocument document, AtomicInteger percentage) {
        String id = document.getDocumentID();
        File file = new BaseFileCacheUtil(InjectionWrapper.getApplication())
                .getFile(document.getFileName(), document.getFileExtension());
        boolean ok = false;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(
                    BootstrapProperties.getInstance().getServerURL() + "documents/" + id).openConnection();
            try (InputStream input = connection.getInputStream();
                 OutputStream output = new FileOutputStream(file)) {
                long total = connection.getContentLengthLong();
                long done = 0;
                byte[] buffer = new byte[8192];
                int read;
                while (downloads.get(id) == percentage && (read = input.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                    done += read;
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (percentage.getAndSet(percent) != percent) {
                        notifyChanged(position);
                    }
                }
                ok = true;
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            LogUtil.error(TAG, e);
        }
        boolean success = ok;
        new Handler(Looper.getMainLooper()).post(() -> finish(position, document, percentage, file, success));
    }

    /**
     * On the main thread: a download still running when its bytes ended completes; a stopped or
     * failed one leaves no file unless the document's download was started again.
     */
    private void finish(int position, DownloadableDocument document, AtomicInteger percentage, File file, boolean ok) {
        String id = document.getDocumentID();
        if (downloads.remove(id, percentage) && ok) {
            document.setDownloaded(true);
        } else if (!downloads.containsKey(id)) {
            file.delete();
        }
        notifyChanged(position);
    }

    private void notifyChanged(int position) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onDownloadChanged(position);
            }
        });
    }
}
