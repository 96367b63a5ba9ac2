/*
 * Resolves a file's display name and reads its full contents from a Uri, using the application
 * context's ContentResolver. getFileName asks the content provider first and falls back to the Uri
 * path, while getBytesOfFileByPath copies the stream into memory and reports failures to the crash
 * logger.
 */
package com.talroza.app_v2.utils;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.talroza.app.core.App;
import com.talroza.app_v2.utils.logger.CrashlyticsLogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileUtils {
    private static final String URI_SCHEME_CONTENT = "content";
    private FileUtils() {
    }
    public static String getFileName(Uri fileUri) {
        if (fileUri == null) return null;
        String fileName = null;
        // Only content-scheme Uris are queried for the provider's display name; other schemes go
        // straight to the path fallback.
        if (FileUtils.URI_SCHEME_CONTENT.equals(fileUri.getScheme())) {
            try (Cursor cursor = App.getContext().getContentResolver()
                    .query(fileUri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (nameIndex >= 0) fileName = cursor.getString(nameIndex);
                }
            }
        }
        if (fileName != null) return fileName;

        // Fallback takes the last path segment, e.g. "/docs/a.pdf" gives "a.pdf"; without a slash,
        // lastIndexOf yields -1 and the whole path is returned.
        String path = fileUri.getPath();
        if (path == null) return "";
        return path.substring(path.lastIndexOf('/') + 1);
    }
    public static byte[] getBytesOfFileByPath(Uri fileUri) {
        byte[] fileBytes = new byte[0];
        ContentResolver cr = App.getContext().getContentResolver();
        try (InputStream is = cr.openInputStream(fileUri);
             ByteArrayOutputStream bos = new ByteArrayOutputStream()) {
            // With no stream, the caller gets a zero-length array rather than null.
            if (is == null) return fileBytes;
            byte[] buf = new byte[1024];
            int n;
            while ((n = is.read(buf)) != -1) {
                bos.write(buf, 0, n);
            }
            fileBytes = bos.toByteArray();
        } catch (IOException ex) {
            CrashlyticsLogger.logException(ex);
        }
        return fileBytes;
    }
}
