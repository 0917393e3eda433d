package com.lanbedex.dm.framework.networking;

import android.view.View;

/**
 * Starts (download true) or stops (download false) the document's download for the row at the
 * position.
 */
public class DownloadClickListener implements View.OnClickListener {

    private final boolean download;
    private final int position;
    private final DownloadableDocument document;

    public DownloadClickListener(boolean download, int position, DownloadableDocument document) {
        this.download = download;
        this.position = position;
        this.document = document;
    }

    @Override
    public void onClick(View v) {
        if (download) {
            DocumentDownloadManager.getInstance().startDownload(position, document);
        } else {
            DocumentDownloadManager.getInstance().stopDownload(position, document);
        }
    }
}
