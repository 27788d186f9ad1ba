/*
 * Orders file names by the three characters before a four-character extension, by the same rule as
 * PageIndexComparator.
 */
package com.easy.fast.scanner;

import java.util.Comparator;

class SortIndexComparator implements Comparator {
    final EditPDFActivity activity;

    SortIndexComparator(EditPDFActivity editpdfactivity) {
        activity = editpdfactivity;
    }

    public int compareIndex(String s, String s1) {
        // '123456789012341007.jpg' gives '007'; zero-padded three digits compare correctly as
        // text, and names shorter than seven characters throw.
        String s2 = s.substring(s.length() - 7, s.length() - 4);
        String s3 = s1.substring(s1.length() - 7, s1.length() - 4);
        return s2.compareTo(s3);
    }

    @Override
    public int compare(Object obj, Object obj1) {
        return compareIndex((String) obj, (String) obj1);
    }
}
