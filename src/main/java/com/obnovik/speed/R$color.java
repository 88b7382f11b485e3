/*
 * Gives each color resource a constant int id, and code passes that id to Android's Resources or
 * Context to get the actual color, which is not stored here. These are static final primitives, so
 * Java copies their values into any class that reads them at compile time. A changed id here has
 * no effect on those classes until they are rebuilt.
 */
package com.obnovik.speed;

public final class R$color {
    /**
     * Ids are not in name order: blue_900 holds the lowest, 2131230720 (0x7f080000), while
     * blue_100 is 2131230728, so never derive one color's id from a neighbouring field.
     */
    public static final int app_backgroud_color = 2131230767;
    public static final int backgroud_content = 2131230768;
    public static final int background_dark = 2131230741;
    public static final int background_light = 2131230742;
    public static final int black = 2131230738;
    /**
     * The two black_mode ids, 2131230769 and 2131230770, are adjacent, as are night_normal and
     * night_pressed at 2131230746 and 2131230747.
     */
    public static final int black_mode_color = 2131230769;
    public static final int black_mode_color_title = 2131230770;
    public static final int blue = 2131230765;
    public static final int blue_100 = 2131230728;
    public static final int blue_200 = 2131230727;
    public static final int blue_300 = 2131230726;
    public static final int blue_400 = 2131230725;
    public static final int blue_500 = 2131230724;
    public static final int blue_600 = 2131230723;
    public static final int blue_700 = 2131230722;
    public static final int blue_800 = 2131230721;
    public static final int blue_900 = 2131230720;
    public static final int dividers = 2131230753;
    public static final int gray = 2131230760;
    public static final int gray_100 = 2131230737;
    public static final int gray_200 = 2131230736;
    public static final int gray_300 = 2131230735;
    public static final int gray_400 = 2131230734;
    public static final int gray_500 = 2131230733;
    public static final int gray_600 = 2131230732;
    public static final int gray_700 = 2131230731;
    public static final int gray_800 = 2131230730;
    public static final int gray_900 = 2131230729;
    public static final int hint = 2131230752;
    public static final int light = 2131230743;
    public static final int light_black = 2131230748;
    public static final int light_gray = 2131230763;
    public static final int line = 2131230761;
    public static final int line_night = 2131230762;
    public static final int menu_divider = 2131230755;
    public static final int menu_item_nightmodel = 2131230759;
    public static final int menu_item_pressed = 2131230758;
    public static final int menu_text_blue = 2131230757;
    public static final int menu_text_normal = 2131230756;
    public static final int night_normal = 2131230746;
    public static final int night_pressed = 2131230747;
    public static final int privacy_policy_desc_text_color = 2131230771;
    public static final int shadow_dark = 2131230739;
    public static final int shadow_light = 2131230740;
    public static final int text = 2131230750;
    public static final int text_secondary = 2131230751;
    public static final int translucent = 2131230754;
    public static final int translucent_white = 2131230744;
    public static final int transparent = 2131230749;
    public static final int user_policy_btn_start_default_color = 2131230772;
    public static final int user_policy_btn_start_pressed_color = 2131230773;
    public static final int view_gray = 2131230766;
    /**
     * Ids span 2131230720 to 2131230774, a range of 55 values, and the class declares 55 fields.
     */
    public static final int weather_normal = 2131230774;
    public static final int white = 2131230745;
    public static final int white_f6 = 2131230764;
}
