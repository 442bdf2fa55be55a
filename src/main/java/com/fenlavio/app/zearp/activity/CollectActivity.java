/*
 * Shows the collected videos of the user whose UserIDC is stored in the "Register" preferences, as
 * a paged list fetched with request "3202", ten items per page. onResume and pull-down reload page
 * 1 through initData, and pull-up advances PageIndex and fetches the next page through loadMore.
 * Both post the cleaned reply text to the handler, where what 0 means replace and what 1 means
 * append. On the main thread the handler parses the text into CollectBean, rebuilds the adapter
 * over the shared collect field and wires item taps to the playback screen. Appending works on
 * collect, so it needs a page-1 reply to have set that field first.
 */
package com.fenlavio.app.zearp.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fenlavio.R;
import com.fenlavio.app.zearp.Montage;
import com.fenlavio.app.zearp.adapter.CollectAdapter;
import com.fenlavio.app.zearp.app.MyApplication;
import com.fenlavio.app.zearp.bean.CollectBean;
import com.fenlavio.app.zearp.jlink.BaseListener;
import com.fenlavio.app.zearp.widget.SwipeRefreshLayout;
import com.fenlavio.utils.HttpUtil;

import org.json.JSONException;
import org.json.JSONObject;
import com.fenlavio.utils.Httpurlconnection;

public class CollectActivity extends Activity implements View.OnClickListener {
    private LinearLayout backTv;
    private TextView headline;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ListView lv;
    private SharedPreferences preferences;
    private CollectBean collect;
    private CollectAdapter adapter;
    /**
     * Current 1-based page, shared by the refresh and load listeners and by onResume. The initData
     * and loadMore parameters of the same name shadow it, so each request uses the value passed
     * in.
     */
    private int PageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().addActivity(CollectActivity.this);
        setContentView(R.layout.ollect_activity);
        // These preferences hold the UserIDC sent with every page request; if no entry is stored,
        // an empty string is sent.
        preferences = getSharedPreferences("Register", MODE_PRIVATE);
        lv = (ListView) findViewById(R.id.lv);
        headline = (TextView) findViewById(R.id.headline);
        backTv = (LinearLayout) findViewById(R.id.backTv);
        backTv.setOnClickListener(this);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.SwipeRefreshLayout);
        String headli = getIntent().getStringExtra("headline");
        headline.setText(headli);

        // BOTH turns on pull-down and pull-up, and the top and bottom indicators each get their
        // own four-colour scheme.
        swipeRefreshLayout.setMode(SwipeRefreshLayout.Mode.BOTH);
        swipeRefreshLayout.setColorSchemeResources(R.color.color1,
                R.color.color2, R.color.color3, R.color.color4);
        swipeRefreshLayout.setColorSchemeResourcesBottom(R.color.color5,
                R.color.color6, R.color.color7, R.color.color8);

        // 下拉刷新
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 and clears the spinner at once, before the reply
                // arrives; the list is replaced later, when the handler receives message 0.
                PageIndex=1;
                initData(PageIndex);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        // 加载更多
        swipeRefreshLayout.setOnLoadListener(new SwipeRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // The counter advances before the request, so after page 1 the first pull-up asks
                // for page 2 and the next for page 3. The rows are added later, when the handler
                // receives message 1.
                PageIndex++;
                loadMore(PageIndex);
                swipeRefreshLayout.setLoading(false);

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back strip is the only view registered with this listener.
            case R.id.backTv:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the first page, since message 0 replaces the whole list.
        PageIndex = 1;
        initData(PageIndex);
    }

    /**
     * Builds the page request as JSON with UserIDC, PageIndex and PageSize (the string "10"),
     * passes it through Montage.getString and posts it under request code "3202". A reply reaches
     * the handler as message 0, which replaces the whole list; a failure is only logged, so the
     * current list stays on screen.
     */
    public void initData(int PageIndex) {
        try {
            String url = "3202";
            JSONObject job = new JSONObject();
            String UserIDC = preferences.getString("UserIDC","");
            job.put("UserIDC", UserIDC);
            job.put("PageIndex", PageIndex);
            job.put("PageSize", "10");
            String urls = Montage.getString(job);
            Log.e("videobean", urls);
            HttpUtil.enquPost(url, urls, new BaseListener() {
                @Override
                public void onSuccess(String string) {
                    String strrm = string.toString();
                    // 截去前后的双引号
                    strrm = Httpurlconnection.JSONTokener(strrm);
                    Log.e("3100", strrm);
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = strrm;
                    handler.sendMessage(msg);
                }

                @Override
                public void onFailed() {
                    Log.e("3100", "请求失败");
                }
            });

        } catch (JSONException e1) {
            e1.printStackTrace();
        }

    }

    /**
     * Sends the same "3202" request as initData for the given page, but tags the reply as message
     * 1 so the handler appends it to collect instead of replacing it.
     */
    public void loadMore(int PageIndex) {
        try {
            String url = "3202";
            JSONObject job = new JSONObject();
            String UserIDC = preferences.getString("UserIDC","");
            job.put("UserIDC", UserIDC);
            job.put("PageIndex", PageIndex);
            job.put("PageSize", "10");
            String urls = Montage.getString(job);
            Log.e("videobean", urls);
            HttpUtil.enquPost(url, urls, new BaseListener() {
                @Override
                public void onSuccess(String string) {
                    String strrm = string.toString();
                    // 截去前后的双引号
                    strrm = Httpurlconnection.JSONTokener(strrm);
                    Log.e("3100", strrm);
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = strrm;
                    handler.sendMessage(msg);
                }

                @Override
                public void onFailed() {
                    Log.e("3100", "请求失败");
                }
            });

        } catch (JSONException e1) {
            e1.printStackTrace();
        }

    }


    /**
     * A Handler built with no arguments binds to the looper of the thread that constructs the
     * activity, which is the main thread, so the list and adapter changes below run there
     * whichever thread sends the message.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    try {
                        String strrm = msg.obj.toString();
                        Log.e("VideoPlaybackPage", strrm);
                        Gson gson = new Gson();
                        // Replacing collect drops all earlier pages. The item listener reads this
                        // same field at tap time, so a tap indexes the list that is currently
                        // shown.
                        collect = gson.fromJson(strrm, CollectBean.class);
                        adapter = new CollectAdapter(CollectActivity.this, collect);
                        lv.setAdapter(adapter);
                        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent = new Intent(CollectActivity.this, VideoPlaybackPageActivity.class);
                                // The tapped position indexes collect's data directly, and the
                                // video's CurNum is passed on as "VideoIndex".
                                intent.putExtra("VideoIDC", collect.getData().get(position).getVideoIDC());
                                intent.putExtra("VideoIndex", collect.getData().get(position).getCurNum());
                                startActivity(intent);
                                overridePendingTransition(R.anim.ap2, R.anim.ap1);
                            }
                        });
                    } catch (Exception e) {
                        // A parse failure or missing data is only printed, and the list stays as
                        // it was.
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    try {
                        String strrm = msg.obj.toString();
                        Log.e("VideoPlaybackPage", strrm);
                        Gson gson = new Gson();
                        CollectBean colle = gson.fromJson(strrm, CollectBean.class);
                        // An empty page leaves collect and the adapter untouched.
                        if (colle.getData().size() > 0) {
                            for (int i = 0; i < colle.getData().size(); i++) {
                                // Each appended row is rebuilt from five fields in the
                                // constructor's order: CurNum, Picture, TotalNum, VideoIDC,
                                // VideoTitle.
                                collect.getData().add(new CollectBean.DataBean(colle.getData().get(i).getCurNum(), colle.getData().get(i).getPicture(),colle.getData().get(i).getTotalNum(), colle.getData().get(i).getVideoIDC(), colle.getData().get(i).getVideoTitle()));
                            }
                            // A fresh adapter over the grown collect shows every loaded page
                            // together; for example, two full pages give 20 rows.
                            adapter = new CollectAdapter(CollectActivity.this, collect);
                            lv.setAdapter(adapter);
                            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent intent = new Intent(CollectActivity.this, VideoPlaybackPageActivity.class);
                                    intent.putExtra("VideoIDC", collect.getData().get(position).getVideoIDC());
                                    intent.putExtra("VideoIndex", collect.getData().get(position).getCurNum());
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.ap2, R.anim.ap1);
                                }
                            });
                        }
                    } catch (Exception e) {
                        // If no page-1 reply has set collect yet, the append throws, lands here,
                        // and the fetched page is dropped.
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
