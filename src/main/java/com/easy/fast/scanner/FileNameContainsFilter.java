/*
 * Accepts a file when its name contains the query, ignoring case; the query is lower-cased once in
 * the constructor, so an empty query accepts every name.
 */
package com.easy.fast.scanner;

import java.io.File;
import java.io.FilenameFilter;

public class FileNameContainsFilter implements FilenameFilter {
    final ListPdfActivity activity;
    private String query;

    public FileNameContainsFilter(ListPdfActivity listPdfActivity, String str) {
        this.activity = listPdfActivity;
        this.query = str.toLowerCase();
    }

    @Override
    public boolean accept(File dir, String name) {
        return name.toLowerCase().contains(this.query);
    }
}
