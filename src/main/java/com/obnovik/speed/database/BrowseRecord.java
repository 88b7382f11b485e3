/*
 * Plain holder for one bookmark, history or hot-word row: title, url and time map to the
 * BrowserDao columns of the same names, while check and isUrl live only in memory and are never
 * stored by BrowserDao.
 */
package com.obnovik.speed.database;

public class BrowseRecord {

    /**
     * Defaults to true; BrowserDao.getHotwords sets it false so hot-word entries can be told apart
     * from URL entries.
     */
    private boolean isUrl = true;
    private String title = null;
    private String url = null;
    /**
     * Defaults to 0; BrowserDao inserts accept a time of 0, but deleteHistory rejects it.
     */
    private long time = 0;
    private boolean check;

    public BrowseRecord() {

    }

    public BrowseRecord(String title, String url, long time) {
        this.title = title;
        this.url = url;
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setIsUrl(boolean isUrl) {
        this.isUrl = isUrl;
    }

    public long getTime() {
        return time;
    }

    public boolean isCheck() {
        return check;
    }

    public boolean isUrl() {
        return isUrl;
    }

    @Override
    public String toString() {
        return "Record [title=" + title + ", url=" + url + ", time=" + time
                + ", check=" + check + ", isUrl=" + isUrl + "]";
    }

}
