/*
 * Ids of menu resources, starting at 2131623936 (0x7f0e0000), which Android's MenuInflater reads
 * to build menu items, for example in an options menu.
 */
package com.obnovik.speed;

public final class R$menu {
    public static final int clear_menu = 2131623936;
    public static final int download_menu = 2131623937;
    public static final int readability_menu = 2131623938;
    public static final int setting_menu = 2131623939;
    public static final int token_menu = 2131623940;
    public static final int whilelist_menu = 2131623941;
}
