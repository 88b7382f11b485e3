/*
 * Wraps a context, sets the ObnoVikActivityTheme on the wrapped context when built, and returns
 * that context's theme from getTheme.
 */
package com.obnovik.speed.view;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import com.obnovik.speed.R;

public class ThemedContext extends ContextWrapper {
    private Context baseContext;

    public ThemedContext(Context base) {
        super(base);
        baseContext = base;
        // setTheme changes the base context itself, not only this wrapper.
        baseContext.setTheme(R.style.ObnoVikActivityTheme);
    }

    @Override
    public Resources.Theme getTheme() {
        return baseContext.getTheme();
    }
}
