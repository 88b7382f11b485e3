/*
 * Holds the title, URL and detail flag of one history row, plus the match position that
 * HistoryFilter sets and MatchPositionComparator sorts by. Equality and hashing depend only on
 * title and URL, which lets HistoryAdapter drop duplicates through a HashSet.
 */
package com.obnovik.speed.view;

public class HistoryEntry {
    final HistoryAdapter adapter;
    private int matchPosition;
    boolean showDetail;
    private String title;
    private String url;

    protected HistoryEntry(HistoryAdapter adapter, String title, String url, boolean showDetail) {
        this.adapter = adapter;

        // Stays MAX_VALUE until a filter match sets a real index, so an unmatched entry sorts
        // after any match.
        matchPosition = Integer.MAX_VALUE;

        this.title = title;
        this.url = url;
        this.showDetail = showDetail;
    }

    protected String getTitle() {
        return title;
    }

    protected void setMatchPosition(int matchPosition) {
        this.matchPosition = matchPosition;
    }

    public String getUrl() {
        return url;
    }

    protected String getDisplayUrl() {
        return this.url;
    }

    protected int getMatchPosition() {
        return matchPosition;
    }

    @Override
    public boolean equals(Object entryObject) {
        boolean equal = false;

        if (entryObject instanceof HistoryEntry) {
            HistoryEntry entry = (HistoryEntry) entryObject;
            equal = entry.getTitle().equals(HistoryEntry.this.title)
                    && entry.getDisplayUrl().equals(HistoryEntry.this.url);
        }

        return equal;
    }

    @Override
    public int hashCode() {
        // Combines the two hashes with bitwise AND, so equal entries get equal hashes; the result
        // is 0 when either field is null. For example, hashes 6 and 3 give 2.
        int hash = 0;
        if (HistoryEntry.this.title != null && HistoryEntry.this.url != null)
            hash = HistoryEntry.this.title.hashCode() & HistoryEntry.this.url.hashCode();

        return hash;
    }
}
