package com.lanbedex.dm.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.inject.Inject;

/**
 * Files the app keeps in its own storage: form binaries and downloaded documents.
 */
public class BaseFileCacheUtil {

    private final Context context;

    @Inject
    public BaseFileCacheUtil(Context context) {
        this.context = context;
    }

    /**
     * The stored file of that name and extension; an empty extension adds none.
     */
    public File getFile(String name, String extension) {
        String fileName = StringUtil.isNullOrEmpty(extension) ? name : name + "." + extension;
        return new File(context.getFilesDir(), fileName);
    }

    public void saveFile(File file, byte[] data) throws IOException {
        try (FileOutputStream output = new FileOutputStream(file)) {
            output.write(data);
        }
    }

    /**
     * Opens a stored file in the app the user picks, through a content URI the app serves.
     */
    public void shareInternalFile(Activity activity, String name, String extension, String title) {
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider",
                getFile(name, extension));
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, type == null ? "*/*" : type)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
