/*
 * Binds each domain string to a row with a remove button; removeSite deletes the domain's user
 * rule through AdBlocker, then drops it from the backing list and redraws.
 */
package com.obnovik.speed.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.obnovik.speed.R;
import com.obnovik.speed.browser.AdBlocker;

import java.util.List;

/**
 * Rows of the ad-block whitelist: the domain and a button that removes its user rule.
 */
public class SiteAdapter extends ArrayAdapter {
    private Context mContext;
    private int mLayoutResId;
    private List mData;

    public SiteAdapter(Context context, int layoutResId, List domains) {
        super(context, layoutResId, domains);
        this.mContext = context;
        this.mLayoutResId = layoutResId;
        this.mData = domains;
    }

    @Override
    public View getView(int i, View view, ViewGroup root) {
        SiteViewHolder viewHolder;

        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(mLayoutResId, root, false);
            viewHolder = new SiteViewHolder();
            viewHolder.domain = (TextView) view.findViewById(R.id.whilelist_item_domain);
            viewHolder.cancel = view.findViewById(R.id.whilelist_item_cancel);
            // The holder is stored on the row so recycled rows skip the findViewById lookups.
            view.setTag(viewHolder);
        } else {
            viewHolder = (SiteViewHolder) view.getTag();
        }

        String domain = (String) mData.get(i);
        viewHolder.domain.setText(domain);
        // Set on every bind because a recycled row may now show another domain; the new listener
        // replaces the old.
        viewHolder.cancel.setOnClickListener(new SiteRemoveClickListener(this, domain));
        return view;
    }

    /**
     * Drops the domain from the ad blocker's user rules and from the list.
     */
    final void removeSite(String domain) {
        new AdBlocker(mContext).removeUserRule(domain);
        // List.remove(Object) takes out only the first equal string.
        mData.remove(domain);
        // Tells the list to rebind its rows from the changed data.
        notifyDataSetChanged();
    }
}
