package com.easy.fast.scanner;

import com.easy.fast.scanner.model.FolderItem;

import java.util.Comparator;

/**
 * Orders folders by date, newest first, despite the class name.
 */
final class FolderNameDescComparator implements Comparator<FolderItem> {
    FolderNameDescComparator() {
    }

    @Override
    public int compare(FolderItem v1, FolderItem v2) {
        return v2.getTime().compareTo(v1.getTime());
    }
}
