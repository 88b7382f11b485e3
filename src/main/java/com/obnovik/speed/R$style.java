/*
 * Style and theme ids applied to activities, windows and views; ids are not in declaration order,
 * and PopupAnimation holds the lowest, 2131558400.
 */
package com.obnovik.speed;

public final class R$style {
    public static final int Animation = 2131558403;
    public static final int CustomCheckboxTheme = 2131558404;
    public static final int CustomCheckboxTheme2 = 2131558405;
    public static final int ObnoVikActivityTheme = 2131558401;
    public static final int PopupAnimation = 2131558400;
    public static final int TranslucentTheme = 2131558402;
}
