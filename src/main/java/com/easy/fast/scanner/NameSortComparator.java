/*
 * Compares file names only, ignoring case, so "a.pdf" and "A.pdf" compare equal and "b.pdf" sorts
 * after "A.pdf".
 */
package com.easy.fast.scanner;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files by name, ignoring case.
 */
class NameSortComparator implements Comparator<File> {
    final ListPdfActivity activity;

    NameSortComparator(ListPdfActivity listPdfActivity) {
        this.activity = listPdfActivity;
    }

    @Override
    public int compare(File file1, File file2) {
        return file1.getName().compareToIgnoreCase(file2.getName());
    }
}
