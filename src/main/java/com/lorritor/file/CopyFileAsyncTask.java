/*
 * Copies the content behind a Uri into a local file off the UI thread and reports through a
 * CopyFileListener. The listener gets startCopyFile first. The background step then streams the
 * bytes. Finally, in onPostExecute, endCopyFile is followed by copiedFile or fileNotCopied,
 * according to the result.
 */
package com.lorritor.file;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class CopyFileAsyncTask extends AsyncTask<Uri, Void, Boolean> {

    private File outputFile;
    private Context context;
    private CopyFileListener listener;

    CopyFileAsyncTask(Context context, File outputFile, CopyFileListener listener) {
        this.context = context;
        this.outputFile = outputFile;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        listener.startCopyFile();
    }

    @Override
    protected Boolean doInBackground(Uri... uri) {
        // Only the first Uri is used; with none, the copy is reported as failed.
        if (uri.length < 1) {
            return false;
        }

        Uri input = uri[0];
        // Opened read-only through the content resolver; try-with-resources closes the descriptor
        // after the inner streams have been closed.
        try (ParcelFileDescriptor inputPFD = context.getContentResolver().openFileDescriptor(input, "r")) {
            if(inputPFD == null) return false;
            // Opening the output stream replaces any existing content of outputFile.
            try (InputStream inputStream = new FileInputStream(inputPFD.getFileDescriptor());
                 OutputStream outputStream = new FileOutputStream(outputFile)) {

                int read;
                byte[] bytes = new byte[1024];

                // read returns -1 at end of stream, which ends the loop; a 2500-byte source is
                // written as 1024, 1024 and 452 bytes.
                while ((read = inputStream.read(bytes)) > 0) {
                    outputStream.write(bytes, 0, read);
                }

                outputStream.flush();
            }

        } catch (FileNotFoundException e) {
            // Any failure to open, read or write becomes a false result, which onPostExecute
            // reports as fileNotCopied.
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    @Override
    protected void onPostExecute(Boolean isCopy) {
        super.onPostExecute(isCopy);
        listener.endCopyFile();
        if (isCopy) {
            listener.copiedFile(outputFile);
        } else {
            listener.fileNotCopied();
        }
    }
}
