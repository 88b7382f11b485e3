package com.obnovik.speed.activity;

import android.view.View;

class HideBarClickListener implements View.OnClickListener {
    final ObnoVikActivity activity;

    HideBarClickListener(ObnoVikActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ObnoVikActivity.setBarsHidden(activity, false);
    }
}
