/*
 * Sorts file names by the three characters just before a four-character extension.
 */
package com.easy.fast.scanner;

import java.util.Comparator;

class PageIndexComparator implements Comparator {
    final EditPDFActivity activity;

    PageIndexComparator(EditPDFActivity editpdfactivity) {
        activity = editpdfactivity;
    }

    public int compareIndex(String s, String s1) {
        // For '123456789012341007.jpg' this gives '007'; the fixed three-digit width makes text
        // order match number order, and names under seven characters throw.
        String s2 = s.substring(s.length() - 7, s.length() - 4);
        String s3 = s1.substring(s1.length() - 7, s1.length() - 4);
        return s2.compareTo(s3);
    }

    @Override
    public int compare(Object obj, Object obj1) {
        return compareIndex((String) obj, (String) obj1);
    }
}
