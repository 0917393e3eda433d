/*
 * Hands all its arguments to DownloadClickListener unchanged, so the download flag alone chooses
 * start or stop.
 */
package com.lanbedex.dm.framework.networking;

public class StartDownloadClickListener extends DownloadClickListener {

    public StartDownloadClickListener(boolean download, int position, DownloadableDocument document) {
        super(download, position, document);
    }
}
