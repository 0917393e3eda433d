/*
 * On click, starts a send-to intent with an smsto URI for the number and puts the body in the
 * "sms_body" extra, using the clicked view's context.
 */
package com.lanbedex.dm.framework.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens a messaging app to text the number, the body filled in.
 */
public class SMSClickListener implements View.OnClickListener {

    private final String number;
    private final String body;

    public SMSClickListener(String number, String body) {
        this.number = number;
        this.body = body;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("smsto", number, null));
        // The body goes in an extra because the smsto URI carries only the number.
        intent.putExtra("sms_body", body);
        view.getContext().startActivity(intent);
    }
}
