/*
 * On click, starts a send-to intent with a mailto URI built from the address, using the clicked
 * view's context.
 */
package com.lanbedex.dm.framework.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens a mail app to write to the address.
 */
public class EmailClickListener implements View.OnClickListener {

    private final String email;

    public EmailClickListener(String email) {
        this.email = email;
    }

    @Override
    public void onClick(View view) {
        // fromParts encodes the address, so characters in it are not read as URI syntax.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null));
        view.getContext().startActivity(intent);
    }
}
