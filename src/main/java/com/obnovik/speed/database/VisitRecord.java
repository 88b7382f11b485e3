/*
 * Holds one VISIT row with the same fields as BrowseRecord, plus num, the visit count that
 * BrowserDao reads from column 3, sorts by, and writes through updateVisitCount.
 */
package com.obnovik.speed.database;

public class VisitRecord {

  /**
   * check and isUrl exist only in memory; BrowserDao neither stores nor reads them.
   */
  private boolean isUrl = true;
  private String title = null;
  private String url = null;
  private long time = 0;
  private boolean check;
  /**
   * insertVisit rejects a record whose num is 0, but it stores 1 whatever the value.
   */
  private int num;       //标记使用次数

  @Override
  public String toString() {
    return "Visit [title=" + title + ", url=" + url + ", time=" + time
        + ", check=" + check + ", isUrl=" + isUrl + ", num=" + num + "]";
  }

  public VisitRecord() {


  }

  public VisitRecord(String title, String url, long time, int num) {
    this.title = title;
    this.url = url;
    this.time = time;
    this.num = num;

  }

  public String getTitle() {
    return title;
  }

  public void setNum(int num) {
    this.num = num;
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
  public int getNum() {
    return num;
  }


}
