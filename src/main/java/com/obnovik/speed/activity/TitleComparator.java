/*
 * Orders BrowseRecord objects by title in String.compareTo order, which is case-sensitive; any
 * other element type fails the cast with ClassCastException.
 */
package com.obnovik.speed.activity;

import java.util.Comparator;

import com.obnovik.speed.database.BrowseRecord;

class TitleComparator implements Comparator {

    final ObnoVikActivity activity;

    TitleComparator(ObnoVikActivity activity) {this.activity = activity;}

    public int compareByTitle(BrowseRecord lhs, BrowseRecord rhs) {
        return lhs.getTitle().compareTo(rhs.getTitle());
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByTitle((BrowseRecord) lhs, (BrowseRecord) rhs);
    }
}
