package com.easy.fast.scanner;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files in File's natural order (their paths).
 */
class DefaultComparator implements Comparator<File> {
    @Override
    public int compare(File file1, File file2) {
        // Compares the abstract pathnames. Whether case matters follows the platform's file system
        // rules.
        return file1.compareTo(file2);
    }
}
