package com.talroza.app.constructor;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.talroza.app.core.App;
import com.talroza.app.helpers.sing.Sing;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files of the constructor, kept in the app's private files directory: downloaded product layers
 * (LAYERS_FOLDER), side previews for sharing and full-screen viewing (PREVIEWS_FOLDER) and the
 * images of the v2 FilesHelper (its own folder). Files are shared through the FileProvider whose
 * authority is the package name plus FILE_PROVIDER_AUTHORITY_SUFFIX.
 */
public class FilesHelper {

    public static final String FILE_PROVIDER_AUTHORITY_SUFFIX = ".fileprovider";

    private static final String LAYERS_FOLDER = "/talroza/layers/";
    private static final String PREVIEWS_FOLDER = "/talroza/previews/";
    private static final String PNG_EXTENSION = ".png";
    /**
     * Preview files must keep this prefix: FullScreenFragment reads paths containing it as local
     * files.
     */
    private static final String SIDE_PREVIEW_PREFIX = "side_";

    /**
     * Creates an empty file name + extension (the extension with its dot, such as ".png") in the
     * folder, a path under the files directory such as "/talroza/template/". An existing file of
     * that name is kept as it is.
     */
    public static File createImageFile(String name, String extension, String folder) throws IOException {
        File directory = new File(getBaseDirectory(), folder);
        if (!directory.mkdirs() && !directory.isDirectory()) {
            throw new IOException("Cannot create the folder " + directory);
        }
        File file = new File(directory, name + extension);
        if (!file.exists() && !file.createNewFile()) {
            throw new IOException("Cannot create the file " + file);
        }
        return file;
    }

    /**
     * Writes the whole stream into the file, replacing its content, closes the stream and returns
     * the file's absolute path.
     */
    public static String saveInputStreamInFile(InputStream inputStream, File file) throws IOException {
        try (InputStream input = inputStream; OutputStream output = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            output.flush();
        }
        return file.getAbsolutePath();
    }

    /**
     * Saves the bitmap as a PNG under the layers folder and returns its absolute path.
     */
    public static String saveBitmapInFile(Bitmap bitmap, String fileName) throws IOException {
        File file = createImageFile(fileName, "", LAYERS_FOLDER);
        writePng(bitmap, file);
        return file.getAbsolutePath();
    }

    /**
     * A file name for the image at url: the same url always gives the same name, different urls
     * different ones.
     */
    public static String generationFileName(String url) {
        return Sing.md5(url) + PNG_EXTENSION;
    }

    /**
     * Saves the preview of page number page as side_<page>.png, replacing the previous preview of
     * that page.
     */
    public static File saveSidePreview(Bitmap bitmap, int page) throws IOException {
        File file = createImageFile(SIDE_PREVIEW_PREFIX + page, PNG_EXTENSION, PREVIEWS_FOLDER);
        writePng(bitmap, file);
        return file;
    }

    /**
     * A content Uri other apps can read the file through. The file must lie under the files
     * directory, which the FileProvider's paths must cover.
     */
    public static Uri getFileUri(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + FILE_PROVIDER_AUTHORITY_SUFFIX, file);
    }

    /**
     * Deletes the saved product layers, whose records RealmHelper.clearProduct drops.
     */
    public static void deleteFile() {
        File[] files = new File(getBaseDirectory(), LAYERS_FOLDER).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            file.delete();
        }
    }

    private static void writePng(Bitmap bitmap, File file) throws IOException {
        try (OutputStream output = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)) {
                throw new IOException("Cannot write the image " + file);
            }
            output.flush();
        }
    }

    private static File getBaseDirectory() {
        return App.getContext().getFilesDir();
    }
}
