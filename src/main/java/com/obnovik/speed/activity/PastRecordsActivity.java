/*
 * Builds the home grid once, in onCreate: reads the top visits through BrowserDao, pads them with
 * blank records up to PAGE_TILES, and adds the privacy tile last. The list then goes to
 * PastRecordsAdapter, and taps go to PastRecordsClickListener. When the password screen answers
 * RESULT_OK, onActivityResult opens PrivateRoomActivity.
 */
package com.obnovik.speed.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import com.obnovik.speed.R;
import com.obnovik.speed.database.BrowserDao;
import com.obnovik.speed.database.VisitRecord;

import java.util.ArrayList;

/**
 * The most visited pages as tiles, then the privacy collection tile, which asks for the password
 * before the private sites open.
 */
public class PastRecordsActivity extends Activity {

    /** Page tiles before the privacy tile, as many as getTopVisits returns at most. */
    private static final int PAGE_TILES = 5;

    Context context;
    ArrayList records;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.home_history);

        BrowserDao dao = new BrowserDao(this);
        // The database is opened only for this one read and is closed before the grid is built.
        dao.openDatabase(false);
        // The visits are copied into a new ArrayList, so the padding below never changes the list
        // the DAO returned.
        records = new ArrayList(dao.getTopVisits());
        dao.closeDatabase();
        // Free places show as empty tiles, whose empty title makes a tap do nothing.
        while (records.size() < PAGE_TILES) {
            records.add(new VisitRecord("", "", 0, 0));
        }
        // With 3 visits the list holds 3 pages and 2 blanks, and this tile lands at index 5. With
        // 5 visits it also lands at index 5.
        records.add(new VisitRecord(getString(R.string.privacy_collection), "", 0, 0));

        GridView grid = (GridView) findViewById(R.id.gridview_most_visit);
        grid.setAdapter(new PastRecordsAdapter(this, records));
        grid.setOnItemClickListener(new PastRecordsClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SetPwdActivity answers RESULT_OK once the password is set or given right.
        if (requestCode == 3000 && resultCode == RESULT_OK) {
            startActivity(new Intent(this, PrivateRoomActivity.class));
        }
    }
}
