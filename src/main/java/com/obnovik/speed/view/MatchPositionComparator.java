/*
 * Orders HistoryEntry objects by ascending match position for HistoryFilter's sort.
 */
package com.obnovik.speed.view;

import java.util.Comparator;

class MatchPositionComparator implements Comparator {
    final HistoryFilter filter;

    MatchPositionComparator(HistoryFilter filter) {
        this.filter = filter;
    }

    public int comparePosition(HistoryEntry first, HistoryEntry second) {
        // Explicit comparisons keep positions of MAX_VALUE from overflowing, as subtraction could;
        // positions 2 and 5 give -1.
        return first.getMatchPosition() < second.getMatchPosition() ? -1 : (first.getMatchPosition() > second.getMatchPosition() ? 1 : 0);
    }

    @Override
    public int compare(Object firstArg, Object secondArg) {
        return comparePosition((HistoryEntry) firstArg, (HistoryEntry) secondArg);
    }
}
