/*
 * Ids of XML resources, fetched with Resources.getXml or handed to Android APIs that accept an XML
 * resource id.
 */
package com.obnovik.speed;

public final class R$xml {
    public static final int global_tracker = 2131034112;
    public static final int preference_clear = 2131034113;
    public static final int preference_setting = 2131034114;
    public static final int searchable = 2131034115;
}
