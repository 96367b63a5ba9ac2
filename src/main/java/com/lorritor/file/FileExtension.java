/*
 * Pairs a content Uri with a Context and runs resolver operations on it: finding its extension,
 * deleting it, checking that it has content, and copying it in the background through
 * CopyFileAsyncTask.
 */
package com.lorritor.file;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class FileExtension {

    private Uri uri;
    private Context context;

    public FileExtension(Context ctx, Uri fileUri) {
        this.context = ctx;
        this.uri = fileUri;
    }

    //получение расширения файла
    public String getExp() {
        ContentResolver cr = getContentResolver();

        String type = cr.getType(uri);
        // The extension is looked up from the MIME type the resolver reports, through the platform
        // MimeTypeMap table.
        return MimeTypeMap
              .getSingleton()
              .getExtensionFromMimeType(type);
    }

    //Удаление файла
    public void delete() {
        ContentResolver cr = getContentResolver();
        cr.delete(uri, null, null);
    }

    //Существует ли данный файл
    public boolean exist() throws IOException {

        ContentResolver cr = getContentResolver();
        // An empty stream counts as not existing, since available() must be above zero; a Uri that
        // cannot be opened throws FileNotFoundException from openInputStream rather than returning
        // false.
        InputStream is = cr.openInputStream(uri);

        boolean res = false;
        if (is != null)
            res = is.available() > 0;

        if (is != null)
            is.close();

        return res;
    }

    //Копировать в указанный файл
    public void copyTo(File outputFile, CopyFileListener listener) {
        // Returns at once; the result arrives later on the UI thread through the listener.
        new CopyFileAsyncTask(context, outputFile, listener)
              .execute(uri);
    }

    private ContentResolver getContentResolver() {
        return context.getContentResolver();
    }
}
