/*
 * Maps names of array resources to the integer ids used to fetch them through Android's Resources,
 * for menus, settings choices and license text.
 */
package com.obnovik.speed;

public final class R$array {
    public static final int holder_menu = 2131165184;
    public static final int list_menu = 2131165185;
    public static final int main_overflow = 2131165186;
    /**
     * Each setting_entries name has a setting_values twin whose id is one higher, such as
     * 2131165189 and 2131165190 for notification priority, so the two arrays sit side by side.
     */
    public static final int setting_entries_notification_priority = 2131165189;
    public static final int setting_entries_rendering = 2131165195;
    public static final int setting_entries_search_engine = 2131165187;
    public static final int setting_entries_user_agent = 2131165193;
    public static final int setting_entries_volume_control = 2131165191;
    public static final int setting_values_notification_priority = 2131165190;
    public static final int setting_values_rendering = 2131165196;
    public static final int setting_values_search_engine = 2131165188;
    public static final int setting_values_user_agent = 2131165194;
    public static final int setting_values_volume_control = 2131165192;
    public static final int weather = 2131165197;
    /**
     * The four license arrays take the consecutive ids 2131165198 through 2131165201.
     */
    public static final int license_titles = 2131165198;
    public static final int license_contents = 2131165199;
    public static final int license_authors = 2131165200;
    public static final int license_urls = 2131165201;
}
