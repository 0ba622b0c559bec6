// Stands in for the waveview library's FileUtils (no registry serves it).
// Plain stand-in, own code: the folder for the app's sound and picture files.
package com.shuyu.waveview;

import android.os.Environment;

import java.io.File;

public class FileUtils {

    /** A directory path that ends with a separator. */
    public static String getAppPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                + "AudioWave" + File.separator;
    }
}
