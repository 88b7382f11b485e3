/*
 * Starts AddWebsiteActivity with extra from=privacy, asking for a result under REQUEST_ADD. The
 * reply therefore reaches PrivateRoomActivity.onActivityResult, which reloads the list.
 */
package com.obnovik.speed.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens AddWebsiteActivity on the private list; the room reloads when it returns.
 */
class PrivateRoomAddClickListener implements View.OnClickListener {
    final PrivateRoomActivity activity;

    PrivateRoomAddClickListener(PrivateRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AddWebsiteActivity.class);
        intent.putExtra("from", "privacy");
        activity.startActivityForResult(intent, PrivateRoomActivity.REQUEST_ADD);
    }
}
