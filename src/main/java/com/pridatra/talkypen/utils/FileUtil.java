package com.pridatra.talkypen.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

/**
 * File helpers for the downloaded books and files.
 */
public class FileUtil {

    /**
     * Deletes a file, or a folder with everything in it. With deleteSelf false a folder is only
     * emptied and stays.
     */
    public static void deleteFile(String path, boolean deleteSelf) {
        delete(new File(path), deleteSelf);
    }

    private static void delete(File file, boolean deleteSelf) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child, true);
                }
            }
        }
        if (deleteSelf) {
            file.delete();
        }
    }

    /**
     * Opens the file in an app that shows its type (by extension).
     */
    public static void openFile(Context context, File file) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), type == null ? "*/*" : type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /**
     * The files and folders directly inside path, or null when path is no folder.
     */
    public static File[] getChildFiles(String path) {
        return new File(path).listFiles();
    }
}
