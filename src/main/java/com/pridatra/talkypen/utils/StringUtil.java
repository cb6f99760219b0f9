/*
 * Helpers for checking an 11-digit mobile number, showing a byte count as B, KB, MB or GB, and
 * converting dp to pixels.
 */
package com.pridatra.talkypen.utils;

import android.content.Context;
import android.util.TypedValue;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
    /**
     * matches() requires the whole string to fit: 11 digits starting with 13, 14, 15, 17, 18 or
     * 19. Text with a leading plus sign or spaces fails.
     */
    public static boolean isValidMobile(String mobile) {
        String regex = "(13|14|15|17|18|19)[0-9]{9}";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(mobile);
        return matcher.matches();
    }

    /**
     * Parses the text as a long, and non-numeric text throws NumberFormatException. It then picks
     * the largest unit of 1024 that is not above the size. The "#" pattern rounds half-even to a
     * whole number: 1536 bytes is 1.5 KB and shows "2KB", while 2560 bytes is 2.5 KB and also
     * shows "2KB".
     */
    public static String formatFileSize(String fileSizeStr) {
        long fileSize = Long.valueOf(fileSizeStr);
        String fileSizeString = "";

        DecimalFormat df = new DecimalFormat("#");
        if (fileSize == 0) {
            return "0B";
        } else if (fileSize < 1024) {
            fileSizeString = df.format((double) fileSize) + "B";
        } else if (fileSize < 1048576) {
            fileSizeString = df.format((double) fileSize / 1024) + "KB";
        } else if (fileSize < 1073741824) {
            fileSizeString = df.format((double) fileSize / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileSize / 1073741824) + "GB";
        }
        return fileSizeString;
    }

    /**
     * dp转px
     */
    public static int dp2px(Context context, float dp) {
        // The cast truncates. For example, 1.5 dp at density 1.5 gives 2.25, which returns 2.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
