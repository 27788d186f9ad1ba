package com.easy.fast.scanner;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files by plain name, case-sensitive, so "B.pdf" sorts before "a.pdf".
 */
class FileNameComparator implements Comparator<File> {
    final ListPdfActivity activity;

    FileNameComparator(ListPdfActivity listPdfActivity) {
        this.activity = listPdfActivity;
    }

    @Override
    public int compare(File file1, File file2) {
        return file1.getName().compareTo(file2.getName());
    }
}
