/*
 * The handler swaps in fresh lists through setItems, while a set of ids (not the items) records
 * which rows are ticked, so a selection survives refreshes and recycled views. Checkbox taps and
 * selectAll both go through setSelected, which updates the set and tells the listener.
 * getSelectedItems maps the set back onto the current items. setItemListener must be called before
 * any selection, because setSelected calls the listener without checking it.
 */
package com.obnovik.speed.ddms;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obnovik.speed.R;
import com.obnovik.speed.utils.StorageInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Rows of the download list: the section title over the first row of each section, the file's
 * title, its size or progress, and in edit mode (the "downloadmanager"/"isEdit" preference) a
 * checkbox whose every change goes to the ItemSelectionListener. A long press opens the item
 * dialog.
 */
public class DownloadListAdapter extends BaseAdapter implements View.OnClickListener, AdapterView.OnItemLongClickListener {

    private ArrayList<DownloadItem> items;
    private final Context context;
    private final DownloadListYourActivity activity;
    private ItemSelectionListener listener;
    /** Selected download ids; kept across refreshes, which replace the items. */
    private final Set<Long> selectedIds = new HashSet<Long>();

    public DownloadListAdapter(ArrayList<DownloadItem> items, Context context, DdmsClient client, DownloadListYourActivity activity) {
        this.items = items;
        this.context = context;
        this.activity = activity;
        // Registers itself on the activity's list view, so listView must exist before the adapter
        // is built.
        activity.listView.setOnItemLongClickListener(this);
    }

    public void setItemListener(ItemSelectionListener listener) {
        this.listener = listener;
    }

    void setItems(ArrayList<DownloadItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    private void setSelected(DownloadItem item, boolean selected) {
        if (selected) {
            selectedIds.add(item.id);
        } else {
            selectedIds.remove(item.id);
        }
        listener.setItemSelected(selected, (int) item.id);
    }

    public void selectAll(boolean selected) {
        // Selecting adds only the ids of rows that are listed now, and the listener hears of every
        // row.
        for (DownloadItem item : items) {
            setSelected(item, selected);
        }
        if (!selected) {
            // This also drops the ids of rows that are no longer in items, which the loop could
            // not reach.
            selectedIds.clear();
        }
        notifyDataSetChanged();
    }

    public ArrayList<DownloadItem> getSelectedItems() {
        // Walks the current items rather than the set, so the result follows list order and leaves
        // out ids whose rows are gone.
        ArrayList<DownloadItem> selected = new ArrayList<DownloadItem>();
        for (DownloadItem item : items) {
            if (selectedIds.contains(item.id)) {
                selected.add(item);
            }
        }
        return selected;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(context).inflate(R.layout.yd_download_list_item, parent, false);
        }
        DownloadItem item = items.get(position);
        TextView section = (TextView) row.findViewById(R.id.yd_download_item_section);
        // The section title shows only where a section starts. For example, two downloading rows
        // followed by three completed rows show it at positions 0 and 2.
        boolean first = position == 0 || !item.section.equals(items.get(position - 1).section);
        section.setVisibility(first ? View.VISIBLE : View.GONE);
        section.setText(item.section);
        ((TextView) row.findViewById(R.id.yd_download_item_title)).setText(item.title);

        CheckBox check = (CheckBox) row.findViewById(R.id.yd_download_item_check);
        // Read on every bind, so a change of edit mode shows once the rows are redrawn.
        boolean edit = context.getSharedPreferences("downloadmanager", Context.MODE_PRIVATE).getBoolean("isEdit", false);
        check.setVisibility(edit ? View.VISIBLE : View.GONE);
        // A recycled row shows another item, so the checked state, tag and listener are reset on
        // every bind; the tag lets onClick find the item.
        check.setChecked(selectedIds.contains(item.id));
        check.setTag(item);
        check.setOnClickListener(this);

        TextView info = (TextView) row.findViewById(R.id.yd_download_item_info);
        ProgressBar progress = (ProgressBar) row.findViewById(R.id.yd_download_item_progress);
        if (!DownloadContract.isCompleted(item.status)) {
            progress.setVisibility(View.VISIBLE);
            // A total of 0 or less, such as -1 when the server sent no length, gives a spinning
            // bar and shows only the bytes received so far.
            progress.setIndeterminate(item.totalBytes <= 0);
            if (item.totalBytes > 0) {
                // Percent done: 300 of 1200 bytes gives 300 * 100 / 1200 = 25, computed in long
                // before the cast.
                progress.setProgress((int) (item.currentBytes * 100 / item.totalBytes));
                info.setText(StorageInfo.formatSize(item.currentBytes) + " / " + StorageInfo.formatSize(item.totalBytes));
            } else {
                info.setText(StorageInfo.formatSize(item.currentBytes));
            }
        } else {
            progress.setVisibility(View.GONE);
            if (item.status == DownloadContract.STATUS_SUCCESS) {
                // On success DownloadThread sets total_bytes to the bytes received, so this shows
                // the file's size.
                info.setText(StorageInfo.formatSize(item.totalBytes));
            } else {
                info.setText(R.string.yd_download_failed);
            }
        }
        return row;
    }

    /** A row checkbox was tapped. */
    @Override
    public void onClick(View v) {
        setSelected((DownloadItem) v.getTag(), ((CheckBox) v).isChecked());
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        activity.showItemDialog(items.get(position));
        // Returning true consumes the press, so no item click follows it.
        return true;
    }
}
