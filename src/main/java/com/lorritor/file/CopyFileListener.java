/*
 * Receives copy progress; the start and end hooks default to doing nothing.
 */
package com.lorritor.file;

import java.io.File;

public interface CopyFileListener {

    default void startCopyFile() {
    }

    default void endCopyFile() {
    }

    void copiedFile(File file);

    void fileNotCopied();
}
