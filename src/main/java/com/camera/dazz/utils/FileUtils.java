/*
 * Provides file and video helpers: the total size of a file or folder in a chosen unit, clip
 * length in milliseconds, mm:ss text, quiet deletion, and a readable path for a Uri.
 */
package com.camera.dazz.utils;

import android.content.Context;
import android.net.Uri;

import org.jcodec.api.FrameGrab;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.io.SeekableByteChannel;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Locale;

public class FileUtils {

    /**
     * sizeType: 1 B, 2 KB, 3 MB, 4 GB.
     */
    public static double getFileOrFilesSize(String path, int sizeType) {
        // Divides by 1024 to the power (sizeType − 1), then rounds half up to two decimals. For
        // example, a 1.5 MiB folder is 1572864 bytes, which gives 1.5 for sizeType 3 and 1536.0
        // for sizeType 2.
        double size = size(new File(path)) / Math.pow(1024, sizeType - 1);
        return BigDecimal.valueOf(size).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static long size(File file) {
        // A directory's own length is not counted. listFiles returns null for a plain file, so
        // only that file's length is used.
        long size = file.isDirectory() ? 0 : file.length();
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += size(child);
            }
        }
        return size;
    }

    public static long getDuration(String path) {
        try (SeekableByteChannel channel = NIOUtils.readableChannel(new File(path))) {
            // Takes the track's duration in seconds, multiplies it by 1000 and rounds. Any
            // failure, such as a non-video file, returns 0.
            return Math.round(FrameGrab.createFrameGrab(channel).getVideoTrack().getMeta().getTotalDuration() * 1000);
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getTime(long ms) {
        // Minutes are not wrapped at 60, so 65400 ms gives 01:05 and 100 minutes gives 100:00.
        return String.format(Locale.getDefault(), "%02d:%02d", ms / 60000, ms / 1000 % 60);
    }

    public static void deleteFileNoThrow(String path) {
        try {
            new File(path).delete();
        } catch (Exception ignored) {
        }
    }

    public static String getPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Any other scheme is copied into a cache file named by the current time. An I/O or
        // runtime failure returns null.
        File file = new File(context.getCacheDir(), System.currentTimeMillis() + ".mp4");
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return file.getPath();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
