/*
 * Shows one special-topic page chosen by the Name and IDC intent extras: a title, a picture
 * banner, a news list and a two-column video grid. initView sends one request keyed by IDC. Its
 * decoded reply is posted to handler, which parses it into specialitemBean, passes the banner
 * picture URLs to initBanner and then calls shouye to build both lists. The bean is kept in a
 * field because banner taps read it later by page position. A GoogleApiClient reports the page to
 * App Indexing between onStart and onStop.
 */
package com.fenlavio.app.zearp.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.CBPageAdapter;
import com.bigkoo.convenientbanner.CBViewHolderCreator;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.fenlavio.R;
import com.fenlavio.app.zearp.Montage;
import com.fenlavio.app.zearp.adapter.SpecialEconomyAdapter;
import com.fenlavio.app.zearp.adapter.SpecialLatestNewsAdapter;
import com.fenlavio.app.zearp.app.MyApplication;
import com.fenlavio.app.zearp.bean.SpecialitemBean;
import com.fenlavio.app.zearp.jlink.BaseListener;
import com.fenlavio.app.zearp.widget.MyDecoration;
import com.fenlavio.app.zearp.widget.SpacesItemDecoration;
import com.fenlavio.utils.HttpUtil;
import com.fenlavio.utils.ImageLoaderUtil;
import com.fenlavio.utils.base.BaseActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import com.fenlavio.utils.Httpurlconnection;

public class SpecialitemActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout specialitem_fh;
    /**
     * Topic key read from the intent and sent as SpecVideoTypeIDC; Name is the title that initData
     * shows.
     */
    private String IDC;
    private String Name;
    private TextView name;
    private ConvenientBanner convenientBanner;
    private RecyclerView message_recyclerView;
    private SpecialLatestNewsAdapter latestNewsAdapter;
    private RecyclerView video_recyclerView;
    private SpecialEconomyAdapter videoAdapter;
    /**
     * Assigned by handleMessage from the reply and null before it; banner click handlers read it
     * by page position.
     */
    private SpecialitemBean specialitemBean  ;
    /**
     * Built in onCreate, connected in onStart and disconnected in onStop around the App Indexing
     * calls.
     */
    private GoogleApiClient client;
    /**
     * view and textView frame the news section, and view1 and textView1 frame the video section;
     * shouye makes each visible only when its list has items.
     */
    private View view;
    private View view1;
    private TextView textView;
    private TextView textView1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_specialitem);
        super.startRun();
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    @Override
    public void findView() {
        // getStringExtra returns null when an extra is absent, so Name or IDC can be null here.
        Name = getIntent().getStringExtra("Name");
        IDC = getIntent().getStringExtra("IDC");
        name = (TextView) findViewById(R.id.name);
        specialitem_fh = (LinearLayout) findViewById(R.id.specialitem_fh);
        convenientBanner = (ConvenientBanner) findViewById(R.id.economy_convenientBanner);
        message_recyclerView = (RecyclerView) findViewById(R.id.message_recyclerView);
        video_recyclerView = (RecyclerView) findViewById(R.id.video_recyclerView);
        view = findViewById(R.id.view);
        view1 = findViewById(R.id.view1);
        textView = (TextView)findViewById(R.id.textView);
        textView1 = (TextView)findViewById(R.id.textView1);
    }

    @Override
    public void initData() {

        name.setText(Name);
    }

    @Override
    public void initView() {

        specialitem();

    }

    @Override
    public void initClicked() {

        specialitem_fh.setOnClickListener(this);
    }

    @Override
    public void updateUI() {

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.specialitem_fh:

                finish();
                break;
        }



    }

    /**
     * Bound to the activity's thread because it has no explicit Looper. It ignores msg.what, since
     * specialitem is the only code that posts to it.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

                try {

                    // msg.obj is the decoded reply string sent by specialitem.
                    String strrm = msg.obj.toString();

                    Log.e("Gallery", strrm);

                    Gson gson = new Gson();
                    specialitemBean   = gson.fromJson(strrm, SpecialitemBean.class);

                    ArrayList<String> mList = new ArrayList<>();

                    // URLs are collected in getBanners order, so a banner page position also
                    // indexes getBanners in the holder's click handler.
                    for (int i = 0; i <specialitemBean.getData().getBanners().size() ; i++) {

                        mList.add(specialitemBean.getData().getBanners().get(i).getPictureURL());

                    }

                    initBanner(mList);
                    shouye(specialitemBean);

                } catch (Exception e) {
                    // Any failure while parsing or building views, such as an absent data block,
                    // is printed and skips the remaining steps of this method.
                    e.printStackTrace();
                }

            }

    };


    /**
     * Both adapters receive the whole data block. The click handlers index getNData for news and
     * getVData for videos by the tapped position.
     */
    private void  shouye(final SpecialitemBean  specialitemBean) {

        // Sections are only ever made visible here; with zero news items, the header, divider view
        // and list keep the visibility set in the layout.
        if (specialitemBean.getData().getNData().size()>0){
            view.setVisibility(View.VISIBLE);
            textView.setVisibility(View.VISIBLE);
            message_recyclerView.setVisibility(View.VISIBLE);
        }
        message_recyclerView.setFocusable(false);
        //垂直布局
        message_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //添加分割线
        message_recyclerView.addItemDecoration(new MyDecoration(this, LinearLayoutManager.VERTICAL));
        latestNewsAdapter = new SpecialLatestNewsAdapter(this, specialitemBean.getData());
        message_recyclerView.setAdapter(latestNewsAdapter);


        if (specialitemBean.getData().getVData().size()>0){
            view1.setVisibility(View.VISIBLE);
            textView1.setVisibility(View.VISIBLE);
            video_recyclerView.setVisibility(View.VISIBLE);
        }
        // Videos use a two-column vertical staggered grid with a spacing decoration of 10.
        video_recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        SpacesItemDecoration decoration = new SpacesItemDecoration(10);
        video_recyclerView.addItemDecoration(decoration);
        videoAdapter = new SpecialEconomyAdapter(this, specialitemBean.getData());
        video_recyclerView.setAdapter(videoAdapter);


        // A news tap opens the detail screen, passing the item's IDC under the VideoIDC key and
        // its Picture.
        latestNewsAdapter.setOnItemClickListener(new SpecialLatestNewsAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                  Intent intent = new Intent(SpecialitemActivity.this, NoticedetailsActivity.class);
                  intent.putExtra("VideoIDC", specialitemBean.getData().getNData().get(position).getIDC());
                  intent.putExtra("Picture", specialitemBean.getData().getNData().get(position).getPicture());

                  startActivity(intent);
                  SpecialitemActivity.this.overridePendingTransition(R.anim.ap2, R.anim.ap1);

            }

        });

        // A video tap opens playback with the item's IDC and an empty VideoIndex.
        videoAdapter.setOnItemClickListener(new SpecialEconomyAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(SpecialitemActivity.this, VideoPlaybackPageActivity.class);
                intent.putExtra("VideoIDC", specialitemBean.getData().getVData().get(position).getIDC());
                intent.putExtra("VideoIndex","");

                startActivity(intent);
                SpecialitemActivity.this.overridePendingTransition(R.anim.ap2, R.anim.ap1);
            }

        });

    }
    /**
     * mList holds one picture path per page, and each page gets a LocalImageHolderView. The two
     * drawables serve as horizontally centered page indicators. Pages advance every 2000 ms and
     * can also be swiped by hand.
     */
    private void initBanner( ArrayList<String> mList  ) {

        convenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {

                return new LocalImageHolderView();
            }

        }, mList);
        //设置指示器是否可见
        convenientBanner.setPointViewVisible(true);
        //设置自定义指示器
        convenientBanner.setPageIndicator(new int[]{R.drawable.normal, R.drawable.unnormal});
        //设置指示器的对齐方式
        convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        convenientBanner.startTurning(2000);
        convenientBanner.setManualPageable(true);//设置可以手动翻页
    }



    /**
     * Inner class, so its click handler can read the enclosing activity's specialitemBean. Each
     * holder owns the one ImageView made in createView and fills it in UpdateUI.
     */
    class LocalImageHolderView implements CBPageAdapter.Holder<String> {
        private ImageView imageView;
        @Override
        public View createView(final Context context) {
            //你可以通过layout文件来创建，不一定是Image，任何控件都可以进行翻页
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // A bundled image is set first; UpdateUI then requests the page's picture into the
            // same view.
            imageView.setImageResource(R.mipmap.t01ffbdf36cec97ff44);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, final int position, String data) {

            // Values starting with "http" are used as they are; any other value is prefixed with
            // ImageLoaderUtil.image, so "pics/a.jpg" becomes ImageLoaderUtil.image followed by
            // "pics/a.jpg".
            if (data.startsWith("http")){
                ImageLoaderUtil.displayBannerImage(data, imageView);

            }else {
                ImageLoaderUtil.displayBannerImage(ImageLoaderUtil.image + data, imageView);
            }


            // The listener is set again on each UpdateUI call, so the current position decides
            // which banner entry a tap reads.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A LinkField that is not all digits is treated as a web address. isDigitsOnly
                    // is true for an empty string, so an empty or missing LinkField opens no web page.
                    if (specialitemBean.getData().getBanners().get(position).getLinkField() != null && !TextUtils.isDigitsOnly(specialitemBean.getData().getBanners().get(position).getLinkField())) {
                        // WebviewActivity reads this address from the Webview extra and loads it.
                        Intent intent = new Intent(SpecialitemActivity.this, WebviewActivity.class);
                        intent.putExtra("Webview", specialitemBean.getData().getBanners().get(position).getLinkField());
                        startActivity(intent);
                        SpecialitemActivity.this.overridePendingTransition(R.anim.ap2, R.anim.ap1);
                    }

                    // Otherwise Infotype "0" opens video playback and "1" opens a detail screen,
                    // both keyed by the banner's VideoIDC. Any other value, or null, opens nothing.
                    else if (specialitemBean.getData().getBanners().get(position).getInfotype()!=null){

                        if (specialitemBean.getData().getBanners().get(position).getInfotype().equals("0")){

                            Intent intent = new Intent(SpecialitemActivity.this, VideoPlaybackPageActivity.class);
                            intent.putExtra("VideoIDC", specialitemBean.getData().getBanners().get(position).getVideoIDC());
                            intent.putExtra("VideoIndex","");
                            startActivity(intent);
                            SpecialitemActivity.this.overridePendingTransition(R.anim.ap2, R.anim.ap1);

                        }else if (  specialitemBean.getData().getBanners().get(position).getInfotype().equals("1")){
                            // The detail screen gets the banner's PictureURL as Picture, alongside
                            // the same VideoIDC key the playback branch uses.
                            Intent intent = new Intent(SpecialitemActivity.this, NoticedetailsActivity.class);
                            intent.putExtra("VideoIDC", specialitemBean.getData().getBanners().get(position).getVideoIDC());
                            intent.putExtra("Picture", specialitemBean.getData().getBanners().get(position).getPictureURL());
                            startActivity(intent);
                            SpecialitemActivity.this.overridePendingTransition(R.anim.ap2, R.anim.ap1);

                        }

                    }




                }
            });
        }
    }



    /**
     * Sends Language "0" with the topic IDC as SpecVideoTypeIDC, wrapped by Montage.getString. A
     * JSONException while building the body is printed, and then no request goes out.
     */
    private void specialitem() {
        try {
            String url = "3002";
            //创建Json对象
            JSONObject job = new JSONObject();
            job.put("Language", "0");
            job.put("SpecVideoTypeIDC", IDC);
            String urls = Montage.getString(job);

            Log.e("请求数据", urls);
            HttpUtil.enquPost(url, urls, new BaseListener() {

                @Override
                public void onSuccess(String string) {

                    String strrm = string.toString();
                    // The body is a JSON string literal wrapping the reply; decoding it keeps escapes inside values.
                    strrm = Httpurlconnection.JSONTokener(strrm);


                    Log.e("Mainpage", strrm);
                    Message msg = new Message();
                    msg.obj = strrm;
                    // No what code is set, because the handler reads only obj.
                    handler.sendMessage(msg);
                }

                @Override
                public void onFailed() {
                    // Failure is only logged, so nothing on the page changes beyond the title set
                    // in initData.
                    Log.e("Mainpage", "请求失败");


                }
            });
        } catch (JSONException e1) {
            e1.printStackTrace();
        }


    }

    /**
     * Builds a completed view action for this page; onStart and onStop each build a fresh one.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("Specialitem Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();
        client.connect();
        // The client is connected before the page view starts being recorded.
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    @Override
    public void onStop() {
        super.onStop();
        // onStop reverses onStart: it ends the page view first and then disconnects the client.
        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }

}
