package com.easy.fast.scanner;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files by date, newest first (the PDF list's date order).
 */
class FileDateComparator implements Comparator<File> {
    final ListPdfActivity activity;

    FileDateComparator(ListPdfActivity listPdfActivity) {
        this.activity = listPdfActivity;
    }

    @Override
    public int compare(File file1, File file2) {
        // The arguments are swapped for descending order. Long.compare avoids the overflow that
        // subtracting the times could cause.
        return Long.compare(file2.lastModified(), file1.lastModified());
    }
}
