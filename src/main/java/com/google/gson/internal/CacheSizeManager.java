package com.google.gson.internal;

import java.io.File;
import java.math.BigDecimal;

/**
 * Cache-size helper of the settings screen (not part of Gson): measures a cache folder, formats the
 * size and deletes the folder's files. The shared instance is kept in instance.
 */
public class CacheSizeManager {
    public static CacheSizeManager instance;

    /**
     * Total size in bytes of a file or of everything below a folder; 0 when it does not exist.
     */
    public long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Size as text with one decimal: B, KB, MB, GB or TB, e.g. 1536 gives "1.5KB" and 0 gives "0.0B".
     */
    public static String formatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return new BigDecimal(size).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }

    /**
     * Deletes every file below the folder at path; the folder itself too when deleteThisPath is set.
     */
    public void deleteFolderFile(String path, boolean deleteThisPath) {
        if (path == null) {
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    deleteFolderFile(child.getAbsolutePath(), true);
                }
            }
        }
        if (deleteThisPath && (file.isFile() || file.list() == null || file.list().length == 0)) {
            file.delete();
        }
    }
}
