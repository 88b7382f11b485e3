/*
 * Opens LabelActivity when tapped, passing the AddWebsiteActivity's source value as the "from"
 * extra.
 */
package com.obnovik.speed.activity;

import android.content.Intent;
import android.view.View;

/**
 * 打开标签页面
 */
class OpenLabelClickListener implements View.OnClickListener {
    final AddWebsiteActivity activity;

    OpenLabelClickListener(AddWebsiteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, LabelActivity.class);
        intent.putExtra("from", activity.source);
        activity.startActivity(intent);
    }
}
