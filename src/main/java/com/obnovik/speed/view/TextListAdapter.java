/*
 * Shows a list of CharSequence values in rows built from a given layout. Each value goes into the
 * row's R.id.text view, and recycled rows reuse their holders.
 */
package com.obnovik.speed.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.obnovik.speed.R;

import java.util.List;

public class TextListAdapter extends ArrayAdapter {
    private Context mContext;
    private int mLayoutResId;
    /**
     * The same list is passed to ArrayAdapter; getView reads items from it by position.
     */
    private List mData;

    public TextListAdapter(Context context, int layoutResId, List mData) {
        super(context, layoutResId, mData);
        this.mContext = context;
        this.mLayoutResId = layoutResId;
        this.mData = mData;
    }

    @Override
    public View getView(int i, View view, ViewGroup root) {
        TextViewHolder viewHolder;

        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // Inflates against root to get layout params without attaching, since the list
            // attaches the row itself.
            view = inflater.inflate(mLayoutResId, root, false);
            viewHolder = new TextViewHolder();
            viewHolder.textView = (TextView) view.findViewById(R.id.text);
            view.setTag(viewHolder);
        } else {
            viewHolder = (TextViewHolder) view.getTag();
        }

        // Each item must be a CharSequence; any other type throws ClassCastException.
        viewHolder.textView.setText((CharSequence) mData.get(i));
        return view;
    }
}
