/*
 * Orders page paths by the three characters just before the four-character extension, so
 * "abc012.jpg" compares as "012". The text comparison works because those numbers are zero-padded.
 */
package com.easy.fast.scanner;

import java.util.Comparator;

class PhotoPageComparator implements Comparator<String> {
    final ListPhotoDragDropActivity activity;

    PhotoPageComparator(ListPhotoDragDropActivity listPhotoDragDropActivity) {
        this.activity = listPhotoDragDropActivity;
    }

    @Override
    public int compare(String o1, String o2) {
        return o1.substring(o1.length() - 7, o1.length() - 4).compareTo(o2.substring(o2.length() - 7, o2.length() - 4));
    }
}
