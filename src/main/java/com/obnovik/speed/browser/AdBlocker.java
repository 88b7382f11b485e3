/*
 * Decides which request URLs to block or let through. Blocking uses a static set of host names
 * that a HostsLoader thread fills from the bundled hosts asset, matched exactly against the host
 * taken from each URL. Exceptions are user rules: domain strings kept in the browser database
 * through BrowserDao and mirrored in a static list, which every constructor reloads and the add,
 * remove and clear methods update in both places. Because both collections are static, all
 * instances share them.
 */
package com.obnovik.speed.browser;

import android.content.Context;
import android.content.res.AssetManager;

import com.obnovik.speed.database.BrowserDao;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class AdBlocker {
    private static final String hostsFileName = "hosts.txt";
    private static final String cacheFileName = "cachejson.txt";
    /**
     * Filled once per process: the constructor starts loading only while the set is empty, and
     * loading runs on a background thread, so the constructor returns before the set is complete.
     * If the asset cannot be read the set stays empty and each new instance starts another load.
     */
    final static Set blockedHosts = new HashSet();
    private static final List<String> userRules = new ArrayList();
    /**
     * Captured once at class load and used for every lowercasing, so host entries and looked-up
     * hosts fold case the same way.
     */
    final static Locale locale = Locale.getDefault();
    private Context context;

    public AdBlocker(Context context) {
        this.context = context;
        if (blockedHosts.isEmpty()) {
            loadHosts(context);
        }
        loadUserRules(context);
    }

    /**
     * Joins the asset's lines with no separator between them; on a read error it returns whatever
     * was read before the failure, which may be nothing.
     */
    public static String readCacheJson(Context context) {
        final StringBuilder buf = new StringBuilder();
        final AssetManager assetManager = context.getAssets();
        BufferedReader in = null;
        try {
            in = new BufferedReader(new InputStreamReader(assetManager.open(cacheFileName)));
            String str;
            while ((str = in.readLine()) != null) {
                buf.append(str);
            }
        } catch (final IOException ignored) {
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (final IOException ignored) {
                }
            }
        }
        return buf.toString();
    }

    private static void loadHosts(Context context) {
        new Thread(new HostsLoader(context)).start();
    }

    /**
     * Replaces the in-memory list with the stored whitelist, so rules stored through any instance
     * appear after the next construction.
     */
    private synchronized static void loadUserRules(Context context) {
        final BrowserDao dao = new BrowserDao(context);
        dao.openDatabase(false);
        userRules.clear();
        final List<String> urlList = dao.getWhitelistDomains();
        for (String url : urlList) {
            userRules.add(url);
        }
        dao.closeDatabase();
    }

    private static String extractHost(final String url) throws URISyntaxException {
        String mUrl = url.toLowerCase(locale);
        int slashSlash = mUrl.indexOf('/', 8);
        if (slashSlash != -1) {
            mUrl = mUrl.substring(0, slashSlash);
        }
        final URI uri = new URI(mUrl);
        String realHost;
        String host = uri.getHost();
        if (host != null) {
            realHost = host.startsWith("www.") ? host.substring(4) : host;
        } else {
            // With no host, as in a URL without an authority, the whole lowercased string is used
            // and must equal a set entry exactly.
            realHost = mUrl;
        }
        return realHost;
    }

    public synchronized void clearUserRules() {
        final BrowserDao dao = new BrowserDao(context);
        dao.openDatabase(true);
        dao.clearWhitelist();
        dao.closeDatabase();
        userRules.clear();
    }

    public boolean matchesUserRule(String url) {
        for (String rule : userRules) {
            if (url.contains(rule)) {
                return true;
            }
        }
        return false;
    }

    public boolean isBlockedHost(String url) {
        final String host;
        try {
            host = extractHost(url);
        } catch (final URISyntaxException ignored) {
            // A URL that cannot be parsed is never blocked.
            return false;
        }
        return blockedHosts.contains(host.toLowerCase(locale));
    }

    /**
     * Writes to the database first, then to the shared list, so the rule survives restarts and
     * takes effect at once.
     */
    public synchronized void addUserRule(String url) {
        final BrowserDao dao = new BrowserDao(context);
        dao.openDatabase(true);
        dao.insertWhitelistDomain(url);
        dao.closeDatabase();
        userRules.add(url);
    }

    public synchronized void removeUserRule(String url) {
        final BrowserDao dao = new BrowserDao(context);
        dao.openDatabase(true);
        dao.deleteWhitelistDomain(url);
        dao.closeDatabase();
        userRules.remove(url);
    }
}
