package com.evnevo.shunhing.util;

import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Appends text to a file under external storage, e.g. ("/ShunHing/", "verify.log", "success").
 */
public class ExternalFileWriter {

    /**
     * The folder is created when missing. Each call adds the text as one line. A failure is only
     * logged.
     */
    public static void writeToExternalFile(String dirPath, String fileName, String content) {
        File dir = new File(Environment.getExternalStorageDirectory(), dirPath);
        dir.mkdirs();
        FileWriter writer = null;
        try {
            writer = new FileWriter(new File(dir, fileName), true);
            writer.write(content + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
