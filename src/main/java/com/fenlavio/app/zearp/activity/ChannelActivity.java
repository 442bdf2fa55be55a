/*
 * Shows a four-column grid for editing channels, built from two local tables. Names read through
 * MyDbHelper become the user's channels, and names read through MyDbvideo become the recommended
 * ones. onCreate sets the result and calls initView, which configures the grid and fills both
 * lists through initData. Only then does initView create ChannelAdapter from the lists, in
 * non-editing mode. The result code 1050 is set again on the back button and in onDestroy.
 */
package com.fenlavio.app.zearp.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.common.api.GoogleApiClient;
import com.fenlavio.R;
import com.fenlavio.app.zearp.adapter.ChannelAdapter;
import com.fenlavio.app.zearp.app.MyApplication;
import com.fenlavio.app.zearp.bean.Label;
import com.fenlavio.app.zearp.bean.ProjectChannelBean;
import com.fenlavio.app.zearp.db.MyDbHelper;
import com.fenlavio.app.zearp.db.MyDbvideo;
import com.fenlavio.utils.GridItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ChannelActivity extends AppCompatActivity implements View.OnClickListener, ChannelAdapter.ChannelItemClickListener {
    private RecyclerView mRecyclerView;
    private ChannelAdapter mRecyclerAdapter;
    private LinearLayout backTv;
    private Context context;
    private SharedPreferences preferences;
    private boolean flag = true;
    private boolean isEdit = false;//是否是编辑状态
    private List<ProjectChannelBean> mMyChannelList; //我的频道
    private List<ProjectChannelBean> mRecChannelList;//推荐频道
    private MyDbHelper mydb;
    private MyDbvideo video;
    private GoogleApiClient client;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_channel);
        preferences = getSharedPreferences("homepage", Context.MODE_PRIVATE);
        // 1050 is the result however the screen is left, the back key included: a result set
        // only in onDestroy comes after finish has already sent it.
        setResult(1050);
        initView();
    }

    public void initView() {
        backTv = (LinearLayout) findViewById(R.id.backTv);
        backTv.setOnClickListener(this);
        context = this;
        mRecyclerView = (RecyclerView) findViewById(R.id.id_tab_recycler_view);
        //创建一个GridLayoutManager
        GridLayoutManager gridLayout = new GridLayoutManager(context, 4);
        //视图类型为0或2的项占满一行
        gridLayout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The lookup asks the adapter for each position's view type only during layout,
                // which comes after setAdapter. So mRecyclerAdapter being null when the lookup is
                // created does no harm. Any other view type takes one of the four columns, so four
                // such items share a row.
                boolean isSpan = mRecyclerAdapter.getItemViewType(position) != 0 &&
                        mRecyclerAdapter.getItemViewType(position) != 2 ? false
                        : true;
                return isSpan ? 4 : 1;
            }
        });
        mRecyclerView.setLayoutManager(gridLayout);
        mRecyclerView.addItemDecoration(new GridItemDecoration(5));
        //得到数据
        initData();
        mRecyclerAdapter = new ChannelAdapter(context, mRecyclerView, mMyChannelList, mRecChannelList, 1, 1, isEdit);
        mRecyclerAdapter.setChannelItemClickListener(this);
        mRecyclerView.setAdapter(mRecyclerAdapter);


    }

    private void initData() {
        //查询本地
        mydb = new MyDbHelper(this);
        video = new MyDbvideo(this);
        List<Label.DataBean> dataBeen = mydb.queryData();
        // Names are copied out first. An empty table gives an empty array and so an empty channel
        // list.
        String[] strings= new String[dataBeen.size()];
        for (int i = 0; i < dataBeen.size(); i++) {
            strings[i]= dataBeen.get(i).getName();
        }
        mMyChannelList = new ArrayList<ProjectChannelBean>();
        for (int i = 0; i < strings.length; i++) {
            ProjectChannelBean channelBean = new ProjectChannelBean();
            channelBean.setTname(strings[i]);
            // Tab types by index: 0 gives 0, 1 and 2 give 1, and the rest give 2. Five stored
            // channels become types 0, 1, 1, 2, 2.
            channelBean.setTabType(i == 0 ? 0 : i == 1 ?
                    1 : i == 2 ? 1 : 2);
            mMyChannelList.add(channelBean);
        }

        List<Label.DataBean> dataBeen1 = video.queryData();
        String[] strings1=new String[dataBeen1.size()];
        for (int i = 0; i < dataBeen1.size(); i++) {
            strings1[i] = dataBeen1.get(i).getName();
        }
        mRecChannelList = new ArrayList<ProjectChannelBean>();
        for (int i = 0; i < strings1.length; i++) {
            ProjectChannelBean channelBean = new ProjectChannelBean();
            channelBean.setTname(strings1[i]);
            // Unlike the user's channels, the recommended ones all share tab type 2 whatever their
            // position.
            channelBean.setTabType(2);
            mRecChannelList.add(channelBean);
        }
    }

    @Override
    public void onChannelItemClick(List<ProjectChannelBean> mRecChannelList, int position) {
    }

    //点击触发
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backTv:
                // Repeats the code already set in onCreate just before finish returns it.
                setResult(1050);
                finish();
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        setResult(1050);

    }
}
