package com.lanbedex.dm.framework.networking;

/**
 * A document the server holds by ID that DocumentDownloadManager can download into the app's files.
 */
public interface DownloadableDocument {

    String getDocumentID();

    String getFileName();

    String getFileExtension();

    void setDownloaded(boolean downloaded);
}
