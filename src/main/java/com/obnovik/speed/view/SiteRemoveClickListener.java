/*
 * Removes the domain given at construction from the adapter when the row's remove button is
 * clicked; the clicked view is ignored.
 */
package com.obnovik.speed.view;

import android.view.View;

/**
 * The remove button of one whitelist row.
 */
class SiteRemoveClickListener implements View.OnClickListener {
    final SiteAdapter adapter;
    private final String domain;

    SiteRemoveClickListener(SiteAdapter adapter, String domain) {
        this.adapter = adapter;
        this.domain = domain;
    }

    @Override
    public void onClick(View v) {
        adapter.removeSite(domain);
    }
}
