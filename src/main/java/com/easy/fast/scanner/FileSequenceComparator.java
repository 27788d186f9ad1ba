/*
 * Orders file names by the three characters just before a four-character extension, compared as
 * text.
 */
package com.easy.fast.scanner;

import java.util.Comparator;

final class FileSequenceComparator implements Comparator {
    /**
     * Names shorter than seven characters throw. For "x2000.jpg" the key is "000", so zero-padded
     * digits sort in numeric order.
     */
    public int compareSequenceNumbers(String s1, String s2) {
        String sequence1 = s1.substring(s1.length() - 7, s1.length() - 4);
        String sequence2 = s2.substring(s2.length() - 7, s2.length() - 4);
        return sequence1.compareTo(sequence2);
    }

    @Override
    public int compare(Object arg0, Object arg1) {
        return compareSequenceNumbers((String) arg0, (String) arg1);
    }
}
