/*
 * A dialog that draws its own content: a full-size root holds an overlay and, above it, a panel
 * positioned by gravity, holding the view from createContentView. Each constructor stores its
 * settings and builds the layout immediately, so createContentView runs before subclass
 * constructors finish. show() and dismiss() animate both views, with the hidden flag gating each
 * call. Real window dismissal and the onDismissed hook come only when the close animation ends.
 */
package com.obnovik.speed.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.obnovik.speed.R;

public class SlideDialog extends Dialog {
    /**
     * False from show() until DismissAnimationListener sets it back at the end of the close
     * animation.
     */
    boolean hidden;
    @SuppressWarnings("boxing")
    boolean outsideDismissible;
    protected Context context;
    private boolean dim;
    private final int stateOn;
    private final int stateOff;
    private LinearLayout panel;
    private View overlay;

    /**
     * animStyle 0 picks the first open and close animations; any other value, such as 1 from
     * ConfirmDialog, picks the 2 variants.
     */
    private int gravity, width, height, animStyle;

    public SlideDialog(Context context, int theme) {
	super(context, theme);
	hidden = true;
	outsideDismissible = true;
	gravity = Gravity.BOTTOM;
	width = LayoutParams.MATCH_PARENT;
	height = LayoutParams.WRAP_CONTENT;
	stateOn = 1;
	stateOff = 0;
	animStyle = 0;

	// Must be set before setUpContent, since both it and subclasses' createContentView use
	// context.
	this.context = context;
	getWindow().setGravity(Gravity.BOTTOM);
	getWindow().setBackgroundDrawableResource(android.R.color.transparent);
	setUpContent();
    }

    public SlideDialog(Context context, int theme, int gravity, int width, int height, int animStyle) {
	super(context, theme);
	hidden = true;
	outsideDismissible = true;
	stateOn = 1;
	stateOff = 0;
	this.animStyle = 0;
	this.context = context;
	this.gravity = gravity;
	this.width = width;
	this.height = height;
	this.animStyle = animStyle;
	getWindow().setGravity(Gravity.BOTTOM);
	getWindow().setBackgroundDrawableResource(android.R.color.transparent);
	setUpContent();
    }

    public SlideDialog(Context context, int theme, boolean dim) {
	super(context, theme);
	this.hidden = true;
	this.outsideDismissible = true;
	this.gravity = Gravity.BOTTOM;
	this.width = LayoutParams.MATCH_PARENT;
	this.height = LayoutParams.WRAP_CONTENT;
	this.stateOn = 1;
	this.stateOff = 0;
	this.animStyle = 0;
	this.context = context;
	this.dim = dim;
	getWindow().setGravity(Gravity.BOTTOM);
	getWindow().setBackgroundDrawableResource(android.R.color.transparent);
	setUpContent();
    }

    void dismissSuper() {
	super.dismiss();
    }

    private void setUpContent() {
	InputMethodManager imm = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
	// The context is cast to Activity here, so a non-Activity context fails whenever the input
	// method is active.
	if (imm.isActive()) {
	    View focusedView = ((Activity) this.context).getCurrentFocus();
	    if (focusedView != null) {
		imm.hideSoftInputFromWindow(focusedView.getWindowToken(), android.view.inputmethod.InputMethodManager.RESULT_UNCHANGED_SHOWN);
	    }
	}
	getWindow().setContentView(buildLayout());
    }

    @SuppressWarnings("deprecation")
    private View buildLayout() {
	// root view
	FrameLayout root = new FrameLayout(context);
	FrameLayout.LayoutParams rlp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	rlp.gravity = Gravity.BOTTOM;
	root.setLayoutParams(rlp);

	// overlay view
	overlay = new View(context);
	overlay.setLayoutParams(new WindowManager.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	// dim has a value this early only when it was passed to the three-argument constructor;
	// otherwise it is false here.
	if (dim)
	    overlay.setBackgroundResource(R.drawable.bk_overlay);
	else
	    overlay.setBackgroundResource(R.drawable.bk_overlay_dialog);
	overlay.setVisibility(View.INVISIBLE);
	overlay.setOnClickListener(new OverlayClickListener(this));

	// panel view
	panel = new LinearLayout(context);
	FrameLayout.LayoutParams tableParam = new FrameLayout.LayoutParams(width, height);
	tableParam.gravity = gravity;
	panel.setLayoutParams(tableParam);
	panel.setOrientation(LinearLayout.VERTICAL);
	// Registering even a null listener makes the panel clickable. Taps on it stop there instead of
	// falling through to the overlay and dismissing.
	panel.setOnClickListener(null);
	panel.setVisibility(View.INVISIBLE);

	// add content
	View content = createContentView();
	if (content != null)
	    panel.addView(content);

	// add to root view
	root.addView(overlay);
	root.addView(panel);
	return root;
    }

    /**
     * The default leaves the panel empty. It runs during construction, before subclass field
     * initializers.
     */
    protected View createContentView() {
	return null;
    }

    /**
     * Only stores the value, since gravity, like dim, is read once in buildLayout during
     * construction.
     */
    public void setPanelGravity(int gravity) {
	this.gravity = gravity;
    }

    public void setDim(boolean dim) {
	this.dim = dim;
    }

    public SlideDialog setOutsideDismissible(boolean outsideDismissible) {
	this.outsideDismissible = outsideDismissible;
	return this;
    }

    protected void onDismissed() {
    }

    /**
     * hidden stays false until the animation ends, so a show() during closing is ignored. The
     * views go invisible now, yet still draw while their animations run.
     */
    @Override
    public void dismiss() {
	if (!hidden) {
	    Animation panelAnim;
	    if (animStyle == 0)
		panelAnim = AnimationUtils.loadAnimation(context, R.anim._slidedialog_panel_close);
	    else
		panelAnim = AnimationUtils.loadAnimation(context, R.anim._slidedialog_panel_close2);
	    panelAnim.setAnimationListener(new DismissAnimationListener(this));
	    panel.startAnimation(panelAnim);
	    overlay.startAnimation(AnimationUtils.loadAnimation(context, R.anim._slidedialog_overlay_close));
	    panel.setVisibility(View.INVISIBLE);
	    overlay.setVisibility(View.INVISIBLE);
	}
    }

    @Override
    public void show() {
	// A show() on a dialog that is already visible does nothing.
	if (hidden) {
	    super.show();
	    overlay.startAnimation(AnimationUtils.loadAnimation(context, R.anim._slidedialog_overlay_open));
	    if (animStyle == 0)
		panel.startAnimation(AnimationUtils.loadAnimation(context, R.anim._slidedialog_panel_open));
	    else
		panel.startAnimation(AnimationUtils.loadAnimation(context, R.anim._slidedialog_panel_open2));
	    panel.setVisibility(View.VISIBLE);
	    overlay.setVisibility(View.VISIBLE);
	    hidden = false;
	}
    }
}
