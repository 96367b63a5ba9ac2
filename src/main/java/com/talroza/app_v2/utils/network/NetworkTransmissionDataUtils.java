/*
 * Wraps a file's bytes as a Retrofit TypedByteArray for upload. The wrapper carries a MIME type
 * from the enum and uses the file's last path segment as its name.
 */
package com.talroza.app_v2.utils.network;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.talroza.app_v2.utils.FileUtils;

import retrofit.mime.TypedByteArray;

public final class NetworkTransmissionDataUtils {
    private NetworkTransmissionDataUtils() {}

    public enum MimeType{
        IMAGE("image/*");

        private String mimeType;

        MimeType(final String mimeType) {
            this.mimeType = mimeType;
        }

        @Override
        public String toString() {
            return mimeType;
        }
    }

    @NonNull
    public static TypedByteArray getTypedByteArrayFromFilePath(@NonNull final MimeType mimeType,
      @NonNull final String filePath) {
        final Uri uri = Uri.parse(filePath);
        final byte[] fileBytes = FileUtils.getBytesOfFileByPath(uri);
        final String fileName = uri.getLastPathSegment();
        // The anonymous subclass supplies fileName, which multipart bodies use as the part's file
        // name.
        return new TypedByteArray(mimeType.toString(), fileBytes) {
            @Override
            public String fileName() {
                return fileName;
            }
        };
    }
}
