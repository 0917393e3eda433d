/*
 * On click, parses the stored string as a URI and starts a view intent for it using the clicked
 * view's context, so the app that handles that URI opens it.
 */
package com.lanbedex.dm.framework.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the address in a browser.
 */
public class OnURLClickListener implements View.OnClickListener {

    private final String url;

    public OnURLClickListener(String url) {
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        view.getContext().startActivity(intent);
    }
}
