/*
 * Forwards its arguments unchanged to DownloadClickListener, whose download flag alone decides
 * between starting and stopping.
 */
package com.lanbedex.dm.framework.networking;

public class StopDownloadClickListener extends DownloadClickListener {

    public StopDownloadClickListener(boolean download, int position, DownloadableDocument document) {
        super(download, position, document);
    }
}
