/*
 * Lists the ids of layout resources for activities, dialogs, list and grid items, menus and other
 * views. An id from here is what Android's setContentView or LayoutInflater.inflate take to build
 * a view tree. The layout markup lives in resource files, so this class holds only names mapped to
 * ints.
 */
package com.obnovik.speed;

public final class R$layout {
    /**
     * Ids rise by one in declaration order from 2130903040 (0x7f030000) to 2130903093
     * (0x7f030035), so activity_add_website_layout is entry 0 and whitelist_item is entry 53.
     */
    public static final int activity_add_website_layout = 2130903040;
    public static final int activity_bookmarks = 2130903041;
    public static final int activity_clear = 2130903042;
    public static final int activity_downloadpath_setting = 2130903043;
    public static final int activity_file_manager = 2130903044;
    public static final int activity_first = 2130903045;
    public static final int activity_private_space = 2130903046;
    /**
     * activity_serch_bar1 and activity_serch_column are distinct layouts, 2130903047 and
     * 2130903048; refer to them by the names exactly as spelled here.
     */
    public static final int activity_serch_bar1 = 2130903047;
    public static final int activity_serch_column = 2130903048;
    public static final int activity_set_pwd = 2130903049;
    /**
     * activity_setting and activity_setting1, like home_history and home_history2 further down,
     * are separate layouts with their own ids, not variants Android picks between automatically.
     */
    public static final int activity_setting = 2130903050;
    public static final int activity_setting1 = 2130903051;
    public static final int activity_shot = 2130903052;
    public static final int add_url_edit_layout = 2130903053;
    public static final int add_website_item = 2130903054;
    public static final int album = 2130903055;
    public static final int complete_item = 2130903056;
    public static final int dialog_desc = 2130903057;
    public static final int dialog_download_success_layout = 2130903058;
    public static final int dialog_edit = 2130903059;
    public static final int dialog_exit1 = 2130903060;
    public static final int dialog_license_item = 2130903061;
    public static final int dialog_list = 2130903062;
    public static final int dialog_password_notify = 2130903063;
    public static final int dialog_password_question = 2130903064;
    public static final int dialog_sign_in = 2130903065;
    public static final int dialog_text_item = 2130903066;
    public static final int download_delete_message = 2130903067;
    public static final int download_dialog_success = 2130903068;
    /**
     * Adding a layout between existing names shifts the ids of every later entry, so code must
     * reference these constants and never store or hard-code their numeric values.
     */
    public static final int download_list = 2130903069;
    public static final int download_list_item = 2130903070;
    public static final int download_listview_title = 2130903071;
    public static final int gridview_item_website = 2130903072;
    public static final int home = 2130903073;
    public static final int home_history = 2130903074;
    public static final int home_history2 = 2130903075;
    public static final int home_pagers = 2130903076;
    public static final int item_lineview = 2130903077;
    public static final int item_visit = 2130903078;
    public static final int listview_item_file = 2130903079;
    public static final int listview_item_native = 2130903080;
    public static final int main_top = 2130903081;
    public static final int menu_layout = 2130903082;
    public static final int menu_shot = 2130903083;
    public static final int my_checkbox = 2130903084;
    public static final int notify_search_layout = 2130903085;
    public static final int password_notify = 2130903086;
    public static final int privacy_activity = 2130903087;
    public static final int readability = 2130903088;
    public static final int record_item = 2130903089;
    public static final int record_list = 2130903090;
    public static final int token = 2130903091;
    public static final int whitelist = 2130903092;
    public static final int whitelist_item = 2130903093;
}
