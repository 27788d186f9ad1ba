/*
 * Calls compareTo on v2's time with v1's time, so the argument order is reversed and a sort yields
 * descending time.
 */
package com.easy.fast.scanner;

import com.easy.fast.scanner.model.FolderItem;

import java.util.Comparator;

/**
 * Orders folders by date, newest first.
 */
final class FolderDateDescComparator implements Comparator<FolderItem> {
    FolderDateDescComparator() {
    }

    @Override
    public int compare(FolderItem v1, FolderItem v2) {
        return v2.getTime().compareTo(v1.getTime());
    }
}
