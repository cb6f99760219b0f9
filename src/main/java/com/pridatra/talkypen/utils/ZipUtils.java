/*
 * Extracts each entry of a zip file into a target folder. It creates the folder and any parent
 * folders the entries need, and copies each file's bytes through one 8 KB buffer. Failures are
 * logged rather than thrown, so callers get no sign that extraction stopped.
 */
package com.pridatra.talkypen.utils;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Unpacks zip archives.
 */
public class ZipUtils {

    private static final String TAG = "ZipUtils";

    /**
     * Unpacks every entry of the archive below folderPath, keeping the entries' folders.
     */
    public static void upZipFile(File zipFile, String folderPath) {
        File folder = new File(folderPath);
        // A folder that is missing and cannot be made ends the call before the archive is opened.
        if (!folder.exists() && !folder.mkdirs()) {
            return;
        }
        // try-with-resources closes the archive even when an entry fails.
        try (ZipFile zip = new ZipFile(zipFile)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            byte[] buffer = new byte[8192];
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                // Entry names are resolved below folder as they stand, so "a/b.mp3" lands in
                // folder/a/b.mp3.
                File target = new File(folder, entry.getName());
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                File parent = target.getParentFile();
                // Parents are made on demand because an archive need not list a folder entry
                // before its files.
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                try (InputStream in = zip.getInputStream(entry);
                     OutputStream out = new FileOutputStream(target)) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
            }
        } catch (IOException e) {
            // Any IOException ends the whole extraction; entries already written stay on disk.
            Log.e(TAG, "upZipFile: " + zipFile, e);
        }
    }
}
