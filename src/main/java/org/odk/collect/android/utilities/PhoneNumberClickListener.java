/*
 * Click handler that holds one phone number and launches a dial intent from the clicked view's
 * context.
 */
package org.odk.collect.android.utilities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the dialler with the number filled in.
 */
public class PhoneNumberClickListener implements View.OnClickListener {

    private final String phone;

    public PhoneNumberClickListener(String phone) {
        this.phone = phone;
    }

    @Override
    public void onClick(View view) {
        // fromParts encodes the number as a tel URI, and ACTION_DIAL only fills in the dialler
        // without placing a call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null));
        view.getContext().startActivity(intent);
    }
}
