package com.lorritor.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.lorritor.ErrorCode;
import com.lorritor.file.CopyFileListener;
import com.lorritor.file.FileExtension;
import com.lorritor.photo.listeners.PhotoDifferentResultsListener;
import com.lorritor.photo.listeners.PhotoErrorListener;
import com.lorritor.photo.listeners.PhotoResultListener;
import com.lorritor.photo.listeners.PhotoWaitListener;

import java.io.File;
import java.io.IOException;

/**
 * Gets a picture from the camera or the gallery and hands it over as the Uri of a file of its
 * own, in the PHOTOS_FOLDER of the app's files directory. The camera writes straight into that
 * file through the app's FileProvider (authority: package name + FILE_PROVIDER_AUTHORITY_SUFFIX,
 * whose paths must cover the files directory); a gallery pick is copied into it, with the wait
 * shown meanwhile. The host starts the intents (startIntentForPhoto) and passes every activity
 * result to onResult; failures reach onError.
 */
public class Photos {

    public static final int REQUEST_CODE_CAMERA = 5101;
    public static final int REQUEST_CODE_GALLERY = 5102;

    private static final String FILE_PROVIDER_AUTHORITY_SUFFIX = ".fileprovider";
    private static final String PHOTOS_FOLDER = "photos";
    private static final String FILE_PREFIX = "photo_";
    private static final String DEFAULT_EXTENSION = "jpg";

    private final PhotoWaitListener waitListener;
    private final PhotoErrorListener errorListener;
    private final PhotoResultListener resultListener;
    private final PhotoDifferentResultsListener differentResultsListener;

    /**
     * Set when an intent is started; a new instance (after the host was recreated) has none.
     */
    private Context context;
    private File cameraFile;

    /**
     * For a host that takes both sources through getFilePath.
     */
    public <H extends PhotoResultListener & PhotoWaitListener & PhotoErrorListener> Photos(H handler) {
        this(handler, handler, handler, null);
    }

    /**
     * For a host that takes the camera and the gallery through separate methods.
     */
    public <H extends PhotoDifferentResultsListener & PhotoWaitListener & PhotoErrorListener> Photos(H handler) {
        this(handler, handler, null, handler);
    }

    private Photos(PhotoWaitListener waitListener, PhotoErrorListener errorListener,
                   PhotoResultListener resultListener, PhotoDifferentResultsListener differentResultsListener) {
        this.waitListener = waitListener;
        this.errorListener = errorListener;
        this.resultListener = resultListener;
        this.differentResultsListener = differentResultsListener;
    }

    public void takePhotoFromCamera(Context context) {
        this.context = context.getApplicationContext();
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            errorListener.onError(ErrorCode.NO_CAMERA_ON_THE_DEVICE);
            return;
        }
        File file;
        try {
            file = createFile(DEFAULT_EXTENSION);
        } catch (IOException e) {
            errorListener.onError(ErrorCode.CAN_NOT_CREATE_FILE);
            return;
        }
        cameraFile = file;

        Uri outputUri = FileProvider.getUriForFile(context, context.getPackageName() + FILE_PROVIDER_AUTHORITY_SUFFIX, file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        waitListener.startIntentForPhoto(intent, REQUEST_CODE_CAMERA);
    }

    public void selectedPhotoFromGallery(Context context) {
        this.context = context.getApplicationContext();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        waitListener.startIntentForPhoto(intent, REQUEST_CODE_GALLERY);
    }

    /**
     * Takes any activity result; only the two request codes above are handled. A cancelled
     * request ends quietly.
     */
    public void onResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_CAMERA) {
            onCameraResult(resultCode);
        } else if (requestCode == REQUEST_CODE_GALLERY) {
            onGalleryResult(resultCode, data);
        }
    }

    private void onCameraResult(int resultCode) {
        File file = cameraFile;
        cameraFile = null;
        if (resultCode != Activity.RESULT_OK) {
            if (file != null) {
                file.delete();
            }
            return;
        }
        if (file == null) {
            errorListener.onError(ErrorCode.FILE_PATH_NOT_FOUND);
            return;
        }
        // The camera app reports success without having written anything in some cases.
        if (file.length() == 0) {
            file.delete();
            errorListener.onError(ErrorCode.FILE_NOT_FOUND);
            return;
        }
        Uri uri = Uri.fromFile(file);
        if (differentResultsListener != null) {
            differentResultsListener.getPathFromCamera(uri);
        } else {
            resultListener.getFilePath(uri);
        }
    }

    private void onGalleryResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        Uri pickedUri = data != null ? data.getData() : null;
        if (pickedUri == null) {
            errorListener.onError(ErrorCode.FILE_PATH_NOT_FOUND);
            return;
        }
        if (context == null) {
            errorListener.onError(ErrorCode.CONTEXT_NOT_FOUND);
            return;
        }
        FileExtension pickedFile = new FileExtension(context, pickedUri);
        // The copy keeps the picture's own extension (a gif stays .gif).
        String extension = pickedFile.getExp();
        final File file;
        try {
            file = createFile(extension != null ? extension : DEFAULT_EXTENSION);
        } catch (IOException e) {
            errorListener.onError(ErrorCode.CAN_NOT_CREATE_FILE);
            return;
        }
        pickedFile.copyTo(file, new CopyFileListener() {
            @Override
            public void startCopyFile() {
                waitListener.visibilityWait(true);
            }

            @Override
            public void endCopyFile() {
                waitListener.visibilityWait(false);
            }

            @Override
            public void copiedFile(File copiedFile) {
                Uri uri = Uri.fromFile(copiedFile);
                if (differentResultsListener != null) {
                    differentResultsListener.getPathFileFromGallery(uri);
                } else {
                    resultListener.getFilePath(uri);
                }
            }

            @Override
            public void fileNotCopied() {
                file.delete();
                errorListener.onError(ErrorCode.FILE_NOT_FOUND);
            }
        });
    }

    private File createFile(String extension) throws IOException {
        File directory = new File(context.getFilesDir(), PHOTOS_FOLDER);
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("Cannot create the folder " + directory);
        }
        return File.createTempFile(FILE_PREFIX, "." + extension, directory);
    }
}
