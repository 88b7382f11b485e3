package com.obnovik.speed.ddms;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import java.util.ArrayList;

// Declared so the tree builds; written by the issue "Downloads: the ddms package, the app's own downloads provider, download list, download folder and file manager".
public class DownloadListAdapter extends BaseAdapter {

    public DownloadListAdapter(ArrayList<DownloadItem> items, Context context, DdmsClient client, DownloadListYourActivity activity) {
    }

    public void setItemListener(ItemSelectionListener listener) {
    }

    public void selectAll(boolean selected) {
        throw new UnsupportedOperationException("Downloads: the ddms package, the app's own downloads provider, download list, download folder and file manager");
    }

    public ArrayList<DownloadItem> getSelectedItems() {
        throw new UnsupportedOperationException("Downloads: the ddms package, the app's own downloads provider, download list, download folder and file manager");
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        throw new UnsupportedOperationException("Downloads: the ddms package, the app's own downloads provider, download list, download folder and file manager");
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        throw new UnsupportedOperationException("Downloads: the ddms package, the app's own downloads provider, download list, download folder and file manager");
    }
}
