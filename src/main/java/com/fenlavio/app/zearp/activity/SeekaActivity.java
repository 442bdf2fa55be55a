/*
 * Searches content by keyword. On start it fetches suggested keywords into a three-column grid.
 * The search button or a tapped keyword sends a search, and its results replace the grid with a
 * vertical list. Both requests go through HttpUtil.enquPost, whose listener decodes the reply and
 * posts it to handler, so JSON parsing and all view changes happen in handleMessage. The message
 * code tells the two replies apart: 0 for search results and 1 for keywords.
 */
package com.fenlavio.app.zearp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fenlavio.R;
import com.fenlavio.app.zearp.Montage;
import com.fenlavio.app.zearp.adapter.SeekaAdapter;
import com.fenlavio.app.zearp.adapter.SeekalistAdapter;
import com.fenlavio.app.zearp.app.MyApplication;
import com.fenlavio.app.zearp.bean.KeyBean;
import com.fenlavio.app.zearp.bean.SeekaBean;
import com.fenlavio.app.zearp.jlink.BaseListener;
import com.fenlavio.app.zearp.widget.MyDecoration;
import com.fenlavio.app.zearp.widget.SpacesItemDecoration;
import com.fenlavio.utils.HttpUtil;
import com.fenlavio.utils.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;
import com.fenlavio.utils.Httpurlconnection;

public class SeekaActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Back control; its click finishes the activity.
     */
    private LinearLayout seeka_fh;
    /**
     * One list serves both views: it shows keywords as a staggered grid until a search reply
     * arrives, then handleMessage swaps in a LinearLayoutManager and the results adapter.
     */
    private RecyclerView recyclerView;

    private EditText edittext;
    private TextView seeka_an;

    /**
     * Rebuilt on every keyword reply, as resultAdapter is rebuilt on every search reply.
     */
    private SeekaAdapter seekaAdapter;

    private TextView textview;
    private SeekalistAdapter resultAdapter;
    /**
     * Null until the first search reply; handleMessage checks it to tell whether a divider is
     * already on recyclerView.
     */
    private MyDecoration divider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_seeka);
        // startRun comes after setContentView, so any view lookups it leads to see the inflated
        // activity_seeka layout.
        super.startRun();

    }

    @Override
    public void findView() {
        seeka_fh = (LinearLayout) findViewById(R.id.seeka_fh);
        recyclerView = (RecyclerView) findViewById(R.id.seeka_recyclerView);
        edittext = (EditText) findViewById(R.id.seeka_edittext);
        textview = (TextView) findViewById(R.id.seeka_textview);
        seeka_an = (TextView) findViewById(R.id.seeka_an);
    }

    @Override
    public void initData() {



    }

    @Override
    public void initView() {


        // Three-column vertical grid for keywords with a spacing decoration of 2; this decoration
        // is never removed, so it stays on the list after results switch it to a linear layout.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        SpacesItemDecoration decoration = new SpacesItemDecoration(2);
        recyclerView.addItemDecoration(decoration);
        // loadKeywords loads the keyword list; search runs a search.
        loadKeywords();
    }

    @Override
    public void initClicked() {

        seeka_fh.setOnClickListener(this);
        edittext.setOnClickListener(this);
        seeka_an.setOnClickListener(this);

    }

    @Override
    public void updateUI() {

    }

    @Override
    public void onClick(View v) {

        // Only the three views registered in initClicked reach this switch.
        switch (v.getId()) {
            case R.id.seeka_fh:
                finish();

            break;
            case R.id.seeka_edittext:

                // Tapping the text box hides both the label and the list, and only the search
                // button makes the list visible again; no branch here shows the label again.
                textview.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);

            break;
            case R.id.seeka_an:

                textview.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // The text is sent as typed.
                String SearchKey = edittext.getText().toString();
                search(SearchKey);

                // peekDecorView returns null while the window has no decor view, hence the check;
                // when it exists, its window token lets InputMethodManager close the keyboard.
                View view = getWindow().peekDecorView();//隐藏软键盘

                if (view != null) {

                    InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

                    inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            break;
        }


    }

    /**
     * The request always asks for PageIndex "1" with PageSize "10": the first page of at most ten
     * results for SearchKey. A JSONException from building the body is printed, and then no
     * request is sent.
     */
    private void search(String SearchKey) {

        try {
            String url = "3004";
            JSONObject job = new JSONObject();

            job.put("SearchKey", SearchKey);
            job.put("PageIndex", "1");
            job.put("PageSize", "10");
            String urls = Montage.getString(job);
            Log.e("=========",url+"=="+urls);
        // onSuccess does not touch views; it hands the decoded text to handler with what 0.
        // onFailed only logs, so the screen stays as it was.
        HttpUtil.enquPost(url, urls, new BaseListener() {

            @Override
            public void onSuccess(String string) {

                String strrm = string.toString();
                // The body is a JSON string literal wrapping the reply; decoding it keeps escapes inside values.
                strrm = Httpurlconnection.JSONTokener(strrm);
                Log.e("3004", strrm);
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
     * Requests suggested keywords with a fixed body: a LoginContext block plus
     * ParaData.Content.KeyCount of "5". Unlike search, it sends this literal text without passing
     * it through Montage.getString, and the reply reaches handler with what 1.
     */
    private void loadKeywords() {

        String url = "3005";

        String     urls = "{\n" +
                "     \"LoginContext\" : {\n" +
                "          \"EntCode\" : \"yxzg\",\n" +
                "          \"OrgCode\" : \"\",\n" +
                "          \"UserCode\" : \"\",\n" +
                "          \"Password\" : \"\",\n" +
                "          \"ClientID\" : \"\",\n" +
                "          \"Platform\" : \"ios\"\n" +
                "     },\n" +
                "     \"ParaData\" : {\n" +
                "          \"Content\" : {\n" +
                "               \"KeyCount\" : \"5\"\n" +
                "          }\n" +
                "     }\n" +
                "}";


                Log.e("3005urls", urls);


        HttpUtil.enquPost(url, urls, new BaseListener() {

            @Override
            public void onSuccess(String string) {

                String strrm = string.toString();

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


    }

    /**
     * Built with no explicit Looper while the activity is created, so handleMessage runs on the
     * activity's thread, where the RecyclerView and its adapters may be changed.
     */
    private Handler handler = new Handler() {
        @Override

        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            switch (msg.what) {
                case 0://请求数据
                    try {
                        String strrm = (String) msg.obj;

                        Gson gson = new Gson();
                        // A malformed reply throws inside this try block and is only printed, so
                        // the list keeps whatever adapter it had before.
                        final SeekaBean  seekaBean = gson.fromJson(strrm, SeekaBean.class);
                        // The layout manager is replaced on every search reply, which turns the
                        // keyword grid into a one-column result list.
                        recyclerView.setLayoutManager(new LinearLayoutManager(SeekaActivity.this));
                         resultAdapter = new SeekalistAdapter(SeekaActivity.this, seekaBean);
                        recyclerView.setAdapter(resultAdapter);

                        // The divider is added once, on the first search.
                        if (divider == null) {
                            divider = new MyDecoration(SeekaActivity.this, LinearLayoutManager.VERTICAL);
                            recyclerView.addItemDecoration(divider);
                        }

                        resultAdapter.setOnItemClickListener(new SeekalistAdapter.OnRecyclerViewItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {

                                // position indexes the same SeekaBean data the adapter was built
                                // from; a null InfoType or any value other than "1" makes the tap
                                // do nothing.
                                if (seekaBean.getData().get(position).getInfoType()!=null){

                                    if (seekaBean.getData().get(position).getInfoType().equals("1")){
                                        Intent intent = new Intent(SeekaActivity.this, NoticedetailsActivity.class);
                                        intent.putExtra("VideoIDC", seekaBean.getData().get(position).getIDC());
                                        intent.putExtra("Picture", seekaBean.getData().get(position).getPicture());

                                        startActivity(intent);
                                        // ap2 is the enter animation for the new screen and ap1
                                        // the exit animation for this one.
                                        SeekaActivity.this.overridePendingTransition(R.anim.ap2, R.anim.ap1);
                                    }

                                }

                            }
                        });


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case 1:

                    try {
                        String strrm = (String) msg.obj;

                        Gson gson = new Gson();
                        final KeyBean   keyBean = gson.fromJson(strrm, KeyBean.class);
                         // A keyword reply replaces only the adapter and keeps whatever layout
                         // manager the list has; only search replies change the layout.
                         seekaAdapter = new SeekaAdapter(SeekaActivity.this, keyBean);
                        recyclerView.setAdapter(seekaAdapter);
                        seekaAdapter.setOnItemClickListener(new SeekaAdapter.OnRecyclerViewItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                textview.setVisibility(View.GONE);

                                // Tapping a keyword searches for it directly, bypassing the text
                                // box and the keyboard handling in onClick.
                                search(keyBean.getData().get(position).getKey());

                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;


            }





        }
    };
}
