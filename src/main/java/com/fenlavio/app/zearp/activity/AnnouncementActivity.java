/*
 * Fetches one page of notices for a locally stored channel and shows it. initData picks the
 * channel IDC from MyDbHelper and posts the request. The success callback forwards the processed
 * response to a main-thread Handler, which parses it with Gson into latestNews and gives it to
 * newsAdapter. latestNews is shared by that Handler and the row click listener. newsAdapter is
 * created in initView and must exist before the Handler or initClicked uses it.
 */
package com.fenlavio.app.zearp.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.fenlavio.R;
import com.fenlavio.app.zearp.Montage;
import com.fenlavio.app.zearp.adapter.NewsAdapter;
import com.fenlavio.app.zearp.adapter.RecommendAdapter;
import com.fenlavio.app.zearp.app.MyApplication;
import com.fenlavio.app.zearp.bean.Label;
import com.fenlavio.app.zearp.bean.LatestNews;
import com.fenlavio.app.zearp.db.MyDbHelper;
import com.fenlavio.app.zearp.jlink.BaseListener;
import com.fenlavio.app.zearp.widget.MyDecoration;
import com.fenlavio.utils.HttpUtil;
import com.fenlavio.utils.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;
import com.fenlavio.utils.Httpurlconnection;

/**
 * Shows the notice list: the first page of the first home channel whose ViewType is "1". A row
 * opens NoticedetailsActivity with that notice's VideoIDC and Picture.
 */
public class AnnouncementActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    private LinearLayout announcement_fh;
    private NewsAdapter newsAdapter;
    private LatestNews latestNews;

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
        // Stays null when no stored channel has ViewType "1". In that case org.json drops the
        // VideoTypeIDC key instead of sending a null value.
        String VideoIDC = null;
        for (Label.DataBean label : new MyDbHelper(this).queryData()) {
            if (label.getViewType().equals("1")) {
                VideoIDC = label.getIDC();
                break;
            }
        }
        try {
            JSONObject job = new JSONObject();
            job.put("VideoTypeIDC", VideoIDC);
            // The paging values go out as strings: page 1 with 10 rows per page.
            job.put("PageIndex", "1");
            job.put("PageSize", "10");
            job.put("PartIndex", "1");
            job.put("Language", "0");
            // The request code "3000" is passed as given, and Montage.getString wraps the body.
            HttpUtil.enquPost("3000", Montage.getString(job), new BaseListener() {
                @Override
                public void onSuccess(String string) {
                    String strrm = Httpurlconnection.JSONTokener(string);
                    Log.e("Announcement", strrm);
                    // The Handler was created on the main thread with that thread's Looper.
                    // Posting through it therefore moves parsing and the adapter update onto the
                    // UI thread, whatever thread this callback runs on.
                    handler.sendMessage(handler.obtainMessage(0, strrm));
                }

                @Override
                public void onFailed() {
                    // On failure only a log line is written, so latestNews stays null and the list
                    // stays empty.
                    Log.e("Announcement", "请求失败");
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each message replaces latestNews and the adapter's data with the newly parsed page.
            latestNews = new Gson().fromJson(msg.obj.toString(), LatestNews.class);
            newsAdapter.setLatestNews(latestNews);
        }
    };

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        newsAdapter = new NewsAdapter(getApplicationContext());
        recyclerView.setAdapter(newsAdapter);
        recyclerView.addItemDecoration(new MyDecoration(this, LinearLayoutManager.VERTICAL));
    }

    @Override
    public void initClicked() {
        announcement_fh.setOnClickListener(this);
        newsAdapter.setOnItemClickListener(new RecommendAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent=new Intent(AnnouncementActivity.this,NoticedetailsActivity.class);
                // position indexes the same LatestNews data list that the Handler gave to the
                // adapter. A tap on row 3 therefore sends the fourth notice's VideoIDC and
                // Picture.
                intent.putExtra("VideoIDC", latestNews.getData().get(position).getVideoIDC());
                intent.putExtra("Picture", latestNews.getData().get(position).getPicture());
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
