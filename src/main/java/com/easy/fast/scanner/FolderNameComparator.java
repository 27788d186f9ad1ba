/*
 * Orders folder items by name for the by-name sort. When only one of the pair is a default name,
 * the pair falls back to lower-cased string order.
 */
package com.easy.fast.scanner;

import com.easy.fast.scanner.model.FolderItem;

import java.util.Comparator;

final class FolderNameComparator implements Comparator<FolderItem> {
    FolderNameComparator() {
    }

    @Override
    public int compare(FolderItem v1, FolderItem v2) {
        // Default names are ordered by their number, everything else alphabetically
        if (v1.getName().matches("New Document\\(\\d{1,5}\\)") && v2.getName().matches("New Document\\(\\d{1,5}\\)")) {
            // Index 13 is just past "New Document(", and the closing ")" is dropped, so "New
            // Document(12)" yields 12 and sorts after "New Document(9)"; five digits at most
            // cannot overflow the subtraction.
            return Integer.parseInt(v1.getName().substring(13, v1.getName().length() - 1)) - Integer.parseInt(v2.getName().substring(13, v2.getName().length() - 1));
        }
        return v1.getName().toLowerCase().compareTo(v2.getName().toLowerCase());
    }
}
