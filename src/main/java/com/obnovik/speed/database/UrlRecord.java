/*
 * Carries one common_url or error_url row from UrlListStore: the url, its md5 key, the recorded
 * count, and typeUrl, which getErrorUrls never sets and so stays null.
 */
package com.obnovik.speed.database;

public class UrlRecord {
    private String url;
    private String md5;

    private int count;
    private String typeUrl;

    public String getUrl() {
        return url;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public int getCount() {
        return count;
    }

    public void setTypeUrl(String typeUrl) {
        this.typeUrl = typeUrl;
    }

    public String getTypeUrl() {
        return typeUrl;
    }


}
