/*
 * Writes incoming image streams and raw bytes to disk and reads image sizes back. An image stream
 * gets a unique name and is saved as a PNG in the template folder by the older helper. If a flip
 * is requested, the saved file is then decoded, mirrored and rewritten in place. Raw bytes go to a
 * temp file instead, and a saved file's pixel size can be read back as an ObjectMeasurement.
 */
package com.talroza.app_v2.constructor.helpers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.talroza.app_v2.constructor.entities.ObjectMeasurement;
import com.talroza.app_v2.constructor.ui.bitmap_control.BitmapManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class FilesHelper {

    private static final String MAIN_FOLDER = "/talroza/";
    private static final String TEMPLATES_FOLDER_PATH = MAIN_FOLDER + "template/";

    private static final String PNG_EXTENSION = ".png";
    private static final String TEMP_FILE_PREFIX = "temp_";
    private static final String TEMP_FILE_SUFFIX = ".tmp";


    /**
     * Saves the stream without any mirroring.
     */
    public static String saveImageToFile(InputStream inputStream) throws IOException {
        return saveImageToFile(inputStream, false, false);
    }

    public static String saveImageToFile(InputStream inputStream, boolean flipX, boolean flipY) throws IOException {
        String newName = generateUniqueName();

        // The target file comes from the older helper, built from the generated name, the PNG
        // extension and the template folder path.
        File targetFile = com.talroza.app.constructor.FilesHelper.createImageFile(newName, PNG_EXTENSION, TEMPLATES_FOLDER_PATH);

        String path = com.talroza.app.constructor.FilesHelper.saveInputStreamInFile(inputStream, targetFile);
        // The flip runs only after the stream is fully written, because it decodes the saved file
        // and overwrites that same file, so the returned path points at the mirrored image.
        if (flipX || flipY) {
            flipImageInFile(targetFile, flipX, flipY);
        }
        return path;
    }

    public static boolean fileExists(final String path) {
        if (path == null) return false;
        return new File(path).exists();
    }

    public static File saveDataToTempFile(byte [] data) throws IOException {
        // File.createTempFile uses the platform default temp directory and names the file
        // "temp_<random>.tmp".
        File targetFile = File.createTempFile(TEMP_FILE_PREFIX, TEMP_FILE_SUFFIX);
        FileOutputStream fos = new FileOutputStream(targetFile);
        fos.write(data);
        fos.close();
        return targetFile;
    }
    public static ObjectMeasurement getImageMeasurement(File imageFile){
        String path = imageFile.getAbsolutePath();
        BitmapFactory.Options o = new BitmapFactory.Options();
        // Options is filled with the decoded width and height; when the file cannot be decoded,
        // Android sets outWidth and outHeight to -1, and that is what the measurement then holds.
        BitmapFactory.decodeFile(path, o);
        return new ObjectMeasurement(o.outWidth, o.outHeight);
    }

    private static String generateUniqueName(){
        // Locale.ENGLISH keeps the digits of the yyyyMMdd_HHmmss stamp the same whatever the
        // device locale is.
        String currentTimestamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        // The result is "<random UUID>_<timestamp>_"; the UUID keeps names distinct even when two
        // saves fall in the same second.
        return String.format("%s_%s_", UUID.randomUUID().toString(), currentTimestamp);
    }

    private static void flipImageInFile(File imageFile, boolean flipX, boolean flipY) throws IOException {
        Bitmap sourceBitmap = BitmapManager.decodeBitmap(imageFile);
        Bitmap flippedBitmap = BitmapManager.getFlippedBitmap(sourceBitmap, flipX, flipY);
        FileOutputStream imageFileOutputStream = new FileOutputStream(imageFile);
        // PNG is lossless, so the quality value 100 has no effect on the output.
        flippedBitmap.compress(Bitmap.CompressFormat.PNG, 100, imageFileOutputStream);
        imageFileOutputStream.flush();
        imageFileOutputStream.close();
        if (!flippedBitmap.isRecycled()) flippedBitmap.recycle();
    }


}
