package com.fenlavio.app.zearp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.fenlavio.R;
import com.fenlavio.app.zearp.adapter.NewsAdapter;
import com.fenlavio.app.zearp.adapter.RecommendAdapter;
import com.fenlavio.app.zearp.app.MyApplication;
import com.fenlavio.app.zearp.widget.MyDecoration;
import com.fenlavio.utils.base.BaseActivity;

/**
 * Shows the notice list. Every row opens NoticedetailsActivity with no extras, so the details
 * screen gets no hint of which row was tapped.
 */
public class AnnouncementActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    private LinearLayout announcement_fh;
    private NewsAdapter newsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_announcement);
        super.startRun();
    }

    @Override
    public void findView() {
        announcement_fh= (LinearLayout) findViewById(R.id.announcement_fh);
        recyclerView= (RecyclerView)findViewById(R.id.announcement_recyclerView);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the application context rather than this activity.
        newsAdapter = new NewsAdapter(getApplicationContext());
        recyclerView.setAdapter(newsAdapter);
        recyclerView.addItemDecoration(new MyDecoration(this,1));
    }

    @Override
    public void initClicked() {
        // newsAdapter is created in initView, so initView has to run before this method.
        announcement_fh.setOnClickListener(this);
        // The listener type is taken from RecommendAdapter, not NewsAdapter.
        newsAdapter.setOnItemClickListener(new RecommendAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent=new Intent(AnnouncementActivity.this,NoticedetailsActivity.class);
                startActivity(intent);
                AnnouncementActivity.this.overridePendingTransition(R.anim.ap2, R.anim.ap1);
            }
        });

    }

    @Override
    public void updateUI() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.announcement_fh:
                finish();
                break;
        }
    }
}
