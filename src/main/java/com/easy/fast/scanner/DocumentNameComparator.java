/*
 * Orders document names so that two default names sort by their number and every other pair sorts
 * case-insensitively.
 */
package com.easy.fast.scanner;

import java.util.Comparator;

class DocumentNameComparator implements Comparator {
	final EditPDFActivity activity;

    DocumentNameComparator(EditPDFActivity editpdfactivity) {
        activity = editpdfactivity;
    }

    public int compareNames(String s, String s1) {
        int j;
        // Default names are ordered by their number, others alphabetically
        if(s.matches("New Document\\(\\d{1,5}\\)") && s1.matches("New Document\\(\\d{1,5}\\)")) {
            // The prefix 'New Document(' is 13 characters, so substring(13, length-1) is the
            // number. 'New Document(9)' sorts before 'New Document(10)' (9 - 10 = -1), where text
            // order would put 10 first, and the five-digit limit keeps the subtraction within int.
            j = Integer.parseInt(s.substring(13, s.length() - 1)) - Integer.parseInt(s1.substring(13, s1.length() - 1));
        } else {
            j = s.toLowerCase().compareTo(s1.toLowerCase());
        }
        return j;
    }

    @Override
    public int compare(Object obj, Object obj1) {
        return compareNames((String) obj, (String) obj1);
    }
}
