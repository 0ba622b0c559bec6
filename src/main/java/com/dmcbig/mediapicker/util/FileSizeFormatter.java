/*
 * Turns byte counts into short size labels: the instance method picks K or M with one decimal, and
 * the static method scales by powers of 1024 into units from B to TB.
 */
package com.dmcbig.mediapicker.util;

import java.text.DecimalFormat;
import java.util.Locale;

public class FileSizeFormatter {

    public String formatCompactSize(double v) {
        if (v == 0) {
            return "0K";
        } else if (v >= 1048576) {
            return String.format(Locale.getDefault(), "%.1f", ((double) v / 1048576)) + "M";
        } else {
            return String.format(Locale.getDefault(), "%.1f", ((double) v / 1024)) + "K";
        }
    }
    public static String formatFileSize(long size) {
        if (size <= 0) {
            return "0";
        }
        final String[] units = new String[]{"B", "kB", "MB", "GB", "TB"};
        // The floor of the base-1024 log of size picks the unit. For example, 1536 gives 1.06,
        // truncated to 1, so the label is 1.5 kB.
        int digitGroups = (int) (Math.log10((double) size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }
}
