/*
 * Accepts file names that contain the given text, ignoring case.
 */
package com.easy.fast.scanner;

import java.io.File;
import java.io.FilenameFilter;

public class ContainsFilenameFilter implements FilenameFilter {
    final MainActivity activity;
    private String lowerCaseFilter;

    public ContainsFilenameFilter(MainActivity activity, String filter) {
        this.activity = activity;
        // Lower-cased once here, so each accept call only lower-cases the name; a null filter
        // throws, and an empty one makes every name match.
        lowerCaseFilter = filter.toLowerCase();
    }

    @Override
    public boolean accept(File dir, String name) {
        return name.toLowerCase().contains(lowerCaseFilter);
    }
}
