package com.fentero.mybike.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * File helpers for the photo files.
 */
public class FileUtils {
    /**
     * The FileProvider authority of the manifest and the path names of res/xml/file_paths.xml.
     */
    private static final String FILE_PROVIDER = "com.fentero.mybike.file_provider";
    private static final String PATH_FILES = "images";
    private static final String PATH_EXTERNAL_FILES = "external_images";

    public static boolean isExist(File file) {
        return file != null && file.exists();
    }

    /**
     * Moves the file from onto to, replacing what to held. It is called with (record's id slot,
     * staging slot 0), so the staged photo becomes the record's. Returns false when from does not
     * exist or cannot be moved.
     */
    public static boolean renameFile(File to, File from) {
        if (!isExist(from)) {
            return false;
        }
        if (isExist(to) && !to.delete()) {
            return false;
        }
        return from.renameTo(to);
    }

    /**
     * Copies the bytes of srcPath into dstPath, replacing its content.
     */
    public static void copyFile(String srcPath, String dstPath) throws IOException {
        try (InputStream in = new FileInputStream(srcPath);
             OutputStream out = new FileOutputStream(dstPath)) {
            copy(in, out);
        }
    }

    /**
     * The file behind uri: the file itself for a file Uri or one of this app's FileProvider, else
     * (a picked gallery image) a copy of the content in the cache folder. Returns null when the
     * content cannot be read.
     */
    public static File uriToFile(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        List<String> segments = uri.getPathSegments();
        if (FILE_PROVIDER.equals(uri.getAuthority()) && segments.size() > 1) {
            File root = PATH_FILES.equals(segments.get(0)) ? context.getFilesDir()
                    : PATH_EXTERNAL_FILES.equals(segments.get(0)) ? context.getExternalFilesDir(null) : null;
            if (root != null) {
                return new File(root, TextUtils.join("/", segments.subList(1, segments.size())));
            }
        }
        File copy = new File(context.getCacheDir(), "picked_image");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            copy(in, out);
            return copy;
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[4096];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
    }
}
