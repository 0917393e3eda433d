package com.lanbedex.dm.framework.json;

import android.util.Base64;

import com.lanbedex.dm.framework.db.FormInstance;
import com.lanbedex.dm.framework.utils.BaseFileCacheUtil;
import com.lanbedex.dm.framework.utils.LogUtil;

import java.io.File;
import java.io.IOException;
import java.util.Map;

/**
 * Stores what a form's JSON carries besides its data.
 */
public final class FormLoader {

    private FormLoader() {
    }

    /**
     * Writes each binary (file name to base64 content) into the app's files as
     * "&lt;form instance id&gt;_&lt;file name&gt;". A file that cannot be written is logged.
     */
    public static void saveFormBinaries(BaseFileCacheUtil fileCacheUtil, Map<String, String> binaries, FormInstance formInstance) {
        if (binaries == null) {
            return;
        }
        for (Map.Entry<String, String> binary : binaries.entrySet()) {
            String name = formInstance.getId() + "_" + new File(binary.getKey()).getName();
            try {
                fileCacheUtil.saveFile(fileCacheUtil.getFile(name, ""), Base64.decode(binary.getValue(), Base64.DEFAULT));
            } catch (IOException e) {
                LogUtil.error("FormLoader", e);
            }
        }
    }
}
