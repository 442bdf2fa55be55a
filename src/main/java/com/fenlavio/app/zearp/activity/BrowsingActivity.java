/*
 * Sets up a screen with a back button and a vertical RecyclerView. onCreate registers the activity
 * with MyApplication, sets the layout and calls startRun. findView, initView and initClicked look
 * up the views, attach the layout manager, adapter and divider, and wire the back button. initData
 * and updateUI are left empty.
 */
package com.fenlavio.app.zearp.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.fenlavio.R;
import com.fenlavio.app.zearp.adapter.NewsAdapter;
import com.fenlavio.app.zearp.app.MyApplication;
import com.fenlavio.app.zearp.widget.MyDecoration;
import com.fenlavio.utils.base.BaseActivity;

/**
 * Shares NewsAdapter with AnnouncementActivity but hands it no list, so it shows no rows; only
 * the back button responds.
 */
public class BrowsingActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    private LinearLayout browsing_fh;
    private NewsAdapter newsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_browsing);
        super.startRun();
    }
    @Override
    public void findView() {
        browsing_fh= (LinearLayout) findViewById(R.id.browsing_fh);
        recyclerView= (RecyclerView) findViewById(R.id.browsing_recyclerView);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the application context, not the activity.
        newsAdapter = new NewsAdapter(getApplicationContext());
        recyclerView.setAdapter(newsAdapter);
        recyclerView.addItemDecoration(new MyDecoration(this, LinearLayoutManager.VERTICAL));
    }

    @Override
    public void initClicked() {
        // Unlike AnnouncementActivity, no item listener is set on the adapter.
        browsing_fh.setOnClickListener(this);
    }

    @Override
    public void updateUI() {

    }

    @Override
    public void onClick(View v) {
        // Only the back layout uses this listener, and a tap on it finishes the activity.
        switch (v.getId()){
            case R.id.browsing_fh:
                finish();
                break;
        }
    }
}
