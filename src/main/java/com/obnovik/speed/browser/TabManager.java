/*
 * Keeps the app-wide ordered list of open tabs in one static list. Methods that change it are
 * synchronized and destroy a BrowserWebView before dropping or replacing it, so a removed web tab
 * releases its WebView; reads are not synchronized.
 */
package com.obnovik.speed.browser;

import com.obnovik.speed.view.BrowserWebView;

import java.util.LinkedList;
import java.util.List;

public class TabManager {

    private static List tabs = new LinkedList<Tab>();

    public static Tab getTab(int position) {
        return (Tab) tabs.get(position);
    }

    /**
     * Returns the live list itself, so callers see later changes and can modify it without the
     * destroy step.
     */
    public static List getTabs() {
        return tabs;
    }

    public synchronized static void addTab(Tab newTab) {
        tabs.add(newTab);
    }

    public synchronized static void replaceTab(Tab tab, int index) {
        // The old tab at index is destroyed before being overwritten; an index outside 0 to size
        // minus one throws before anything changes.
        if (tabs.get(index) instanceof BrowserWebView) {
            ((BrowserWebView) tabs.get(index)).destroy();
        }
        tabs.set(index, tab);
    }

    public static int getTabCount() {
        return tabs.size();
    }

    public synchronized static void removeTabAt(int index) {
        if (tabs.get(index) instanceof BrowserWebView) {
            ((BrowserWebView) tabs.get(index)).destroy();
        }
        tabs.remove(index);
    }

    public synchronized static void removeTab(Tab tab) {
        if (tab instanceof BrowserWebView) {
            ((BrowserWebView) tab).destroy();
        }
        tabs.remove(tab);
    }

    public static synchronized void insertTab(Tab tab, int position) {
        tabs.add(position, tab);
    }

    public static int indexOfTab(Tab tab) {
        return tabs.indexOf(tab);
    }

    public synchronized static void clearTabs() {
        for (Object tab : tabs) {
            if (tab instanceof BrowserWebView) {
                ((BrowserWebView) tab).destroy();
            }
        }
        tabs.clear();
    }

}
