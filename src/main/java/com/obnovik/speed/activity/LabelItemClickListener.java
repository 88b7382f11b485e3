/*
 * Marks a tapped record as added and redraws the list so its button shows Added. It then saves the
 * record through SiteDao to the store chosen by the activity's source string.
 */
package com.obnovik.speed.activity;

import android.view.View;
import android.widget.AdapterView;

import com.obnovik.speed.database.BrowseRecord;
import com.obnovik.speed.database.SiteDao;

import java.util.List;

class LabelItemClickListener implements AdapterView.OnItemClickListener {

    final LabelActivity activity;
    private final List items;
    private final LabelAdapter adapter;

    LabelItemClickListener(LabelActivity activity, List items, LabelAdapter adapter) {
        this.activity = activity;
        this.items = items;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BrowseRecord item = (BrowseRecord) items.get(position);
        // already added, nothing to do
        if (item.isCheck()) {
            return;
        }
        item.setCheck(true);
        adapter.notifyDataSetChanged();
        // save to db
        if ("add".equals(activity.source)) {
            SiteDao.getInstance().saveWebsite(activity.context, item);
        } else if ("privacy".equals(activity.source)) {
            SiteDao.getInstance().savePrivacySite(activity.context, item);
        }
    }
}
