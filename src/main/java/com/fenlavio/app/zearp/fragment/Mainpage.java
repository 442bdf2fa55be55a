/*
 * Fetches a content feed when the fragment is created and fills a banner carousel, several grids
 * and a list from the reply; taps on those open VideoPlaybackPageActivity, WebviewActivity,
 * SpecialitemActivity or NoticedetailsActivity. onCreate calls mainpage, which posts the request
 * through HttpUtil. onSuccess passes the decoded reply text to handler. handleMessage parses it
 * with Gson into mainpageBean, sets up the banner or a single static image, then calls shouye to
 * bind the adapters and Clicked to attach listeners. mainpageBean is shared state read later by
 * every click listener, including the banner page holders. The tab position and video type id from
 * setTabPos, or from saved state, set the request's filter and decide whether onCreateView posts
 * an extra handler message.
 */
package com.fenlavio.app.zearp.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.CBPageAdapter;
import com.bigkoo.convenientbanner.CBViewHolderCreator;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.gson.Gson;
import com.fenlavio.R;
import com.fenlavio.app.zearp.Montage;
import com.fenlavio.app.zearp.activity.NoticedetailsActivity;
import com.fenlavio.app.zearp.activity.SpecialitemActivity;
import com.fenlavio.app.zearp.activity.VideoPlaybackPageActivity;
import com.fenlavio.app.zearp.activity.WebviewActivity;
import com.fenlavio.app.zearp.adapter.AuthorityreleaseAdapter;
import com.fenlavio.app.zearp.adapter.ChinaDocumentaryAdapter;
import com.fenlavio.app.zearp.adapter.HotspotAdapter;
import com.fenlavio.app.zearp.adapter.MiniVideoAdapter;
import com.fenlavio.app.zearp.adapter.PictureAdapter;
import com.fenlavio.app.zearp.adapter.PresscenterAdapter;
import com.fenlavio.app.zearp.adapter.RecommendAdapter;
import com.fenlavio.app.zearp.bean.MainpageBean;
import com.fenlavio.app.zearp.jlink.BaseListener;
import com.fenlavio.app.zearp.widget.MyDecoration;
import com.fenlavio.app.zearp.widget.SpacesItemDecoration;
import com.fenlavio.utils.HttpUtil;
import com.fenlavio.utils.ImageLoaderUtil;
import com.fenlavio.utils.base.BaseFragment;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import com.fenlavio.utils.Httpurlconnection;

/**
 * Content arrives asynchronously, so every view field used by handleMessage must already be
 * assigned by findView before the first reply is handled.
 */
public class Mainpage extends BaseFragment {

    /**
     * Two-column grid bound to pictureAdapter; its clicks index getTodaySelect() with the adapter
     * position as is.
     */
    private RecyclerView recyclerView;
    private PictureAdapter pictureAdapter;
    private ChinaDocumentaryAdapter chinaDocumentaryAdapter;
    private MiniVideoAdapter miniVideoAdapter;
    private AuthorityreleaseAdapter authorityreleaseAdapter;
    private HotspotAdapter hotspotAdapter;


    /**
     * Holds only the most recently created SpacesItemDecoration; shouye and take create a new one
     * for each list and overwrite this field each time.
     */
    private SpacesItemDecoration decoration;
    private ImageView newsCenter_iv;
    private TextView newsCenter_tv;
    private RecyclerView recordchina;
    private RecyclerView greatmicroview;
    private RecyclerView authoritative;
    private RecyclerView hots;
    private RecyclerView presscenter;
    private PresscenterAdapter presscenterAdapter;
    private ImageView hotspot_iv;
    private TextView hotspot_tv;
    private ImageView chinaDocumentary_iv;
    private TextView chinaDocumentary_tv;
    private ConvenientBanner convenientBanner;//顶部轮播控件
    /**
     * Assigned in handleMessage and read by the listeners at tap time; it stays null until the
     * first reply has been parsed.
     */
    private MainpageBean mainpageBean;


    /**
     * mSerial is static, so every instance compares its mTabPos with the Serial passed to the most
     * recently constructed Mainpage(int).
     */
    public Mainpage(int Serial){
        System.gc();
         mSerial=Serial;
        isFirst=true;
    }

    /**
     * Used when the framework recreates the fragment; the values set through setTabPos come back
     * from the saved state in onCreate.
     */
    public Mainpage(){
    }

    /**
     * The message carries no obj; handleMessage calls msg.obj.toString(), so this message ends in
     * its catch block, which prints the exception and draws nothing.
     */
    public void sendMessage() {
            Message message = handler.obtainMessage();
            message.sendToTarget();

    }
    /**
     * Lets onCreateView post at most one message per instance; the field initialiser makes it true
     * even for the no-argument constructor.
     */
    private boolean isFirst = true;
    /**
     * Not changed anywhere in this class; handleMessage only logs it.
     */
    private boolean IS_LOADED=false;
    /**
     * Shared by all instances through the static field; it is 0 until some Mainpage(int) is
     * constructed in the process.
     */
    private static int mSerial=0;
    /**
     * Sent as VideoTypeIDC in the request. When it is null, JSONObject.put removes the key, so the
     * request then goes out without that field.
     */
    private String VideoIDC;
    private int mTabPos=0;
    /**
     * Must run before onCreate for VideoIDC to reach the request, because mainpage reads it there;
     * both values are saved in onSaveInstanceState.
     */
    public void setTabPos (int tabPos,String VideoIDC) {
        this.mTabPos=tabPos;
        this.VideoIDC=VideoIDC;
    }
    private boolean hidd;

    /**
     * Only records the latest hidden state in hidd; no loading depends on it here.
     */
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        hidd=hidden;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null root means the layout's root attributes are not resolved against
        // container.
        View view = inflater.inflate(R.layout.activity_mainpage, null);
        startRun(view);
        // Example: after new Mainpage(2) and setTabPos(2, id), the first onCreateView posts a
        // message. A later view recreation does not, because isFirst is already false. A tab
        // position of 1 never posts one.
        if (isFirst&&mTabPos==mSerial) {
            isFirst=false;
            sendMessage();
        }
        return view;
    }
    @Override
    public void findView(View view) {
        // Every lookup here feeds handleMessage, shouye or Clicked, which dereference these fields
        // without null checks.
        convenientBanner = (ConvenientBanner) view.findViewById(R.id.mainpage_convenientBanner);
        recyclerView = (RecyclerView) view.findViewById(R.id.mainpage_recyclerView);
        recordchina = (RecyclerView) view.findViewById(R.id.recordchina);
        greatmicroview = (RecyclerView) view.findViewById(R.id.greatmicroview);
        authoritative = (RecyclerView) view.findViewById(R.id.authoritative);
        hots = (RecyclerView) view.findViewById(R.id.hots);
        presscenter = (RecyclerView) view.findViewById(R.id.presscenter);
        newsCenter_iv = (ImageView) view.findViewById(R.id.newsCenter_iv);
        newsCenter_tv = (TextView) view.findViewById(R.id.newsCenter_tv);
        hotspot_iv = (ImageView) view.findViewById(R.id.hotspot_iv);
        hotspot_tv = (TextView) view.findViewById(R.id.hotspot_tv);
        chinaDocumentary_iv = (ImageView) view.findViewById(R.id.chinaDocumentary_iv);
        chinaDocumentary_tv = (TextView) view.findViewById(R.id.chinaDocumentary_tv);
        // Static banner shown instead of convenientBanner when the reply holds exactly one banner
        // entry.
        imageView = (ImageView) view.findViewById(R.id.imageView);


    }
    private ImageView imageView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("tag", "onCreate()方法执行");
        // Restores the values from setTabPos when the framework recreates the fragment. This has
        // to come before mainpage(), or the request would go out with VideoIDC still null.
        if (savedInstanceState != null) {
            mTabPos=savedInstanceState.getInt("mTabPos");
            VideoIDC=savedInstanceState.getString("VideoIDC");
        }
        // The request starts here, before onCreateView, so the reply may arrive before or after
        // the views exist; handler only posts work to its looper's queue.
        mainpage();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // isFirst is field-initialised and mSerial is static, so neither is saved. After
        // recreation isFirst is true again, and mSerial holds whatever this process last set, or
        // 0.
        outState.putInt("mTabPos",mTabPos);
        outState.putString("VideoIDC",VideoIDC);
    }

    @Override
    public void initData() {
    }

    /**
     * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that constructs the fragment; messages sent from onSuccess are handled there.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            Log.e("tag","IS_LOADED="+IS_LOADED);
            try {
                String json = msg.obj.toString();
                Log.e("Mainpage===", json);
                Gson gson = new Gson();
                // Any exception from here to shouye, from parsing, a missing section or an empty
                // list, is caught below and printed. The steps after the failing one do not run.
                mainpageBean = gson.fromJson(json, MainpageBean.class);

                Log.e("Mainpage===", mainpageBean.getData().getBannerList().size() + "");

                ArrayList<String> mList = new ArrayList<String>();
                // Builds the carousel pages only when there are two or more banners. Example:
                // three banners give mList three URLs in bannerList order, and banner clicks rely
                // on that order.
                if (mainpageBean.getData().getBannerList().size() > 1) {
                    for (int i = 0; i < mainpageBean.getData().getBannerList().size(); i++) {
                        mList.add(mainpageBean.getData().getBannerList().get(i).getPictureURL());
                    }
                }
                // With exactly one banner, mList stays empty and the picture goes to the static
                // imageView. A relative URL is prefixed with ImageLoaderUtil.image, while one
                // starting with http is used as is.
                if (mainpageBean.getData().getBannerList().size() == 1) {
                    imageView.setVisibility(View.VISIBLE);
                    convenientBanner.setVisibility(View.GONE);
                    if (mainpageBean.getData().getBannerList().get(0).getPictureURL().startsWith("http")) {
                        ImageLoaderUtil.displayBannerImage(mainpageBean.getData().getBannerList().get(0).getPictureURL(), imageView);
                    } else {
                        ImageLoaderUtil.displayBannerImage(ImageLoaderUtil.image + mainpageBean.getData().getBannerList().get(0).getPictureURL(), imageView);
                    }
                }
                // Runs for every banner count. With zero or one banner it is handed an empty list,
                // and with zero banners convenientBanner stays visible.
                initBanner(mList);




                // Binding happens only after the banner step succeeds, since an exception there
                // skips shouye.
                shouye(mainpageBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Binds one adapter per section from the same data object, then attaches listeners. The
     * chinaDocumentary, hotspot and newsCenter lists must each hold at least one entry, because
     * entry 0 is read directly.
     */
    private void shouye(MainpageBean mainpageBean) {


        // addItemDecoration appends rather than replaces, so each call of shouye on the same views
        // adds another 10-spacing decoration.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));//2条数，方向属性为纵向
        decoration = new SpacesItemDecoration(10);//格子之间的距离
        recyclerView.addItemDecoration(decoration);
        pictureAdapter = new PictureAdapter(getActivity(), mainpageBean.getData());
        recyclerView.setAdapter(pictureAdapter);

        // Entry 0 goes to the large chinaDocumentary_iv and chinaDocumentary_tv, and the Clicked
        // listeners map grid positions to entries from 1 on. An empty list throws here, and the
        // handler's catch stops the rest of the setup.
        if (mainpageBean.getData().getChinaDocumentary().get(0).getPicture().startsWith("http")) {
            ImageLoaderUtil.displayBannerImage(mainpageBean.getData().getChinaDocumentary().get(0).getPicture(), chinaDocumentary_iv);
        } else {
            ImageLoaderUtil.displayBannerImage(ImageLoaderUtil.image + mainpageBean.getData().getChinaDocumentary().get(0).getPicture(), chinaDocumentary_iv);
        }
        chinaDocumentary_tv.setText(mainpageBean.getData().getChinaDocumentary().get(0).getTitle());

        recordchina.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));//2条数，方向属性为纵向
        decoration = new SpacesItemDecoration(10);//格子之间的距离
        recordchina.addItemDecoration(decoration);
        chinaDocumentaryAdapter = new ChinaDocumentaryAdapter(getActivity(), mainpageBean.getData());
        recordchina.setAdapter(chinaDocumentaryAdapter);

        greatmicroview.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));//2条数，方向属性为纵向
        decoration = new SpacesItemDecoration(10);//格子之间的距离
        greatmicroview.addItemDecoration(decoration);
        miniVideoAdapter = new MiniVideoAdapter(getActivity(), mainpageBean.getData());
        greatmicroview.setAdapter(miniVideoAdapter);


        authoritative.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));//2条数，方向属性为纵向
        decoration = new SpacesItemDecoration(10);//格子之间的距离
        authoritative.addItemDecoration(decoration);
        authorityreleaseAdapter = new AuthorityreleaseAdapter(getActivity(), mainpageBean.getData());
        authoritative.setAdapter(authorityreleaseAdapter);

        // Same entry-0 pattern as chinaDocumentary; it also needs a non-empty hotspot list.
        if (mainpageBean.getData().getHotspot().get(0).getPicture().startsWith("http")) {
            ImageLoaderUtil.displayBannerImage(mainpageBean.getData().getHotspot().get(0).getPicture(), hotspot_iv);
        } else {
            ImageLoaderUtil.displayBannerImage(ImageLoaderUtil.image + mainpageBean.getData().getHotspot().get(0).getPicture(), hotspot_iv);
        }
        hotspot_tv.setText(mainpageBean.getData().getHotspot().get(0).getTitle());


        hots.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));//2条数，方向属性为纵向
        decoration = new SpacesItemDecoration(10);//格子之间的距离
        hots.addItemDecoration(decoration);
        hotspotAdapter = new HotspotAdapter(getActivity(), mainpageBean.getData());
        hots.setAdapter(hotspotAdapter);


        // Same entry-0 pattern for newsCenter; presscenter clicks then map to entries from 1 on.
        if (mainpageBean.getData().getNewsCenter().get(0).getPicture().startsWith("http")) {
            ImageLoaderUtil.displayBannerImage(mainpageBean.getData().getNewsCenter().get(0).getPicture(), newsCenter_iv);
        } else {
            ImageLoaderUtil.displayBannerImage(ImageLoaderUtil.image + mainpageBean.getData().getNewsCenter().get(0).getPicture(), newsCenter_iv);
        }
        newsCenter_tv.setText(mainpageBean.getData().getNewsCenter().get(0).getTitle());


        // The only single-column list; it uses MyDecoration instead of SpacesItemDecoration.
        presscenter.setLayoutManager(new LinearLayoutManager(getActivity()));
        presscenterAdapter = new PresscenterAdapter(getActivity(), mainpageBean.getData());
        presscenter.setAdapter(presscenterAdapter);
        presscenter.addItemDecoration(new MyDecoration(getActivity(), LinearLayoutManager.VERTICAL));


        // Must stay last in shouye, because Clicked dereferences every adapter created above.
        Clicked(mainpageBean);

    }

    /**
     * Builds the request body from a JSONObject, converted to a string by Montage.getString. The
     * reply comes back through BaseListener, and only onSuccess leads to any UI change.
     */
    private void mainpage() {
        try {
            final String url="3000";
            JSONObject job=new JSONObject();
            job.put("VideoTypeIDC", VideoIDC);
            // All paging values are sent as strings; PageIndex "1" with PageSize "10" asks for the
            // first page of ten.
            job.put("PartIndex","0");
            job.put("PageIndex","1");
            job.put("PageSize","10");
            job.put("Language","0");
            String urls = Montage.getString(job);
            Log.e("请求数据",urls);
            // The JSONException caught below can come only from the put calls, before the request
            // is sent.
            HttpUtil.enquPost(url, urls, new BaseListener() {
                @Override
                public void onSuccess(String string) {
                    // The body is a JSON string literal wrapping the reply; decoding it keeps escapes inside values.
                    String cleaned = Httpurlconnection.JSONTokener(string);
                    Log.e("Mainpage",cleaned);
                    // The decoded reply becomes msg.obj, which handleMessage reads with
                    // toString().
                    Message msg = new Message();
                    msg.obj = cleaned;
                     handler.sendMessage(msg);
                }
                @Override
                public void onFailed() {
                    // A failed request only logs, so the views keep their inflated defaults.
                    Log.e("Mainpage","请求失败");

                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        // Turning focus off keeps the grid from taking focus when its data is bound.
        recyclerView.setFocusable(false);//使页面还是上移到顶部
    }

    /**
     * Gives a RecyclerView the same two-column staggered layout and 10-spacing decoration that
     * shouye uses, then sets the given RecommendAdapter.
     */
    private void take(RecyclerView recyclerView, RecommendAdapter recommendAdapter) {

        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));//2条数，方向属性为纵向
        decoration = new SpacesItemDecoration(10);//格子之间的距离
        recyclerView.addItemDecoration(decoration);

        recyclerView.setAdapter(recommendAdapter);
    }


    /**
     * Dereferences all five adapters and presscenterAdapter, so it must run after shouye has
     * created them.
     */
    public void Clicked(final MainpageBean mainpageBean) {
        // The listeners capture the mainpageBean parameter, so each tap reads the data that was
        // parsed when Clicked ran.
        pictureAdapter.setOnItemClickListener(new PictureAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int data) {
                Intent intent = new Intent(getActivity(), VideoPlaybackPageActivity.class);
                intent.putExtra("VideoIDC",mainpageBean.getData().getTodaySelect().get(data).getVideoIDC());
                intent.putExtra("VideoIndex", "");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.ap2,R.anim.ap1);
            }
        });

        chinaDocumentary_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), VideoPlaybackPageActivity.class);
                intent.putExtra("VideoIDC", mainpageBean.getData().getChinaDocumentary().get(0).getVideoIDC());
                intent.putExtra("VideoIndex", "");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.ap2,R.anim.ap1);
            }
        });
        // Adapter position data opens entry data + 1, skipping entry 0, which chinaDocumentary_iv
        // shows. Example: tapping position 0 opens entry 1.
        chinaDocumentaryAdapter.setOnItemClickListener(new ChinaDocumentaryAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int data) {
                Intent intent = new Intent(getActivity(), VideoPlaybackPageActivity.class);
                intent.putExtra("VideoIDC", mainpageBean.getData().getChinaDocumentary().get(data + 1).getVideoIDC());
                intent.putExtra("VideoIndex", "");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.ap2,R.anim.ap1);
            }
        });

        miniVideoAdapter.setOnItemClickListener(new MiniVideoAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int data) {
                Intent intent = new Intent(getActivity(), VideoPlaybackPageActivity.class);
                intent.putExtra("VideoIDC", mainpageBean.getData().getMiniVideo().get(data).getVideoIDC());
                intent.putExtra("VideoIndex", "");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.ap2,R.anim.ap1);
            }
        });

        authorityreleaseAdapter.setOnItemClickListener(new AuthorityreleaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int data) {
                Intent intent = new Intent(getActivity(), VideoPlaybackPageActivity.class);
                intent.putExtra("VideoIDC", mainpageBean.getData().getAuthorityrelease().get(data).getVideoIDC());
                intent.putExtra("VideoIndex", "");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.ap2,R.anim.ap1);
            }
        });

        // Opens SpecialitemActivity with the entry's title as Name and its VideoIDC as IDC, rather
        // than a video screen.
        hotspot_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().overridePendingTransition(R.anim.ap2,R.anim.ap1);
                Intent intent = new Intent(getActivity(), SpecialitemActivity.class);
                intent.putExtra("Name",mainpageBean.getData().getHotspot().get(0).getTitle());
                intent.putExtra("IDC",mainpageBean.getData().getHotspot().get(0).getVideoIDC());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.ap2,R.anim.ap1);
            }
        });

        // Uses the same +1 mapping as chinaDocumentaryAdapter, since entry 0 is shown in
        // hotspot_iv.
        hotspotAdapter.setOnItemClickListener(new HotspotAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int data) {
                Intent intent = new Intent(getActivity(), SpecialitemActivity.class);
                intent.putExtra("Name",mainpageBean.getData().getHotspot().get(data + 1).getTitle());
                intent.putExtra("IDC",mainpageBean.getData().getHotspot().get(data + 1).getVideoIDC());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.ap2,R.anim.ap1);
            }
        });
        newsCenter_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), NoticedetailsActivity.class);
                intent.putExtra("VideoIDC", mainpageBean.getData().getNewsCenter().get(0).getVideoIDC());
                intent.putExtra("Picture", mainpageBean.getData().getNewsCenter().get(0).getPicture());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.ap2,R.anim.ap1);
            }
        });
        // Position data opens newsCenter entry data + 1, because newsCenter_iv shows entry 0. It
        // passes Picture as well, like the newsCenter_iv listener.
        presscenterAdapter.setOnItemClickListener(new PresscenterAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int data) {
                Intent intent = new Intent(getActivity(), NoticedetailsActivity.class);
                intent.putExtra("VideoIDC", mainpageBean.getData().getNewsCenter().get(data + 1).getVideoIDC());
                intent.putExtra("Picture", mainpageBean.getData().getNewsCenter().get(data + 1).getPicture());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.ap2,R.anim.ap1);
            }
        });

    }


    @Override
    public void updateUI() {

    }

   /**
    * Each page gets its own LocalImageHolderView from the creator. The list order must match
    * bannerList, because page clicks index bannerList by position.
    */
   private void initBanner(ArrayList<String> recommend) {


        //设置图片，图片数据会在LocalImageHolderView中加载
        convenientBanner.setPages(new CBViewHolderCreator() {
                                      @Override
                                      public Object createHolder() {
                                          return new LocalImageHolderView();
                                      }
                                  }, recommend
        );

        convenientBanner.setPointViewVisible(true);
        // Two drawables for the page dots, passed to ConvenientBanner's setPageIndicator.
        convenientBanner.setPageIndicator(new int[]{R.drawable.normal, R.drawable.unnormal});
        //设置指示器的方向水平居中
        convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // Auto-turns every 2000 milliseconds; setManualPageable(true) also lets the user swipe.
        convenientBanner.startTurning(2000);
        convenientBanner.setManualPageable(true);

    }

    /**
     * Its imageView field shadows the fragment's single-banner imageView; each holder keeps its
     * own page view.
     */
    class LocalImageHolderView implements CBPageAdapter.Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            //你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页

            imageView = new ImageView(context);
            // FIT_XY stretches the picture to the page bounds. The mipmap shows until the loader
            // replaces it.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(R.mipmap.t01ffbdf36cec97ff44);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, final int position, String data) {
            // Uses the same URL rule as the single-banner case, prefixing ImageLoaderUtil.image
            // unless the string starts with http.
            if (data.startsWith("http")) {
                ImageLoaderUtil.displayBannerImage(data, imageView);
            } else {
                ImageLoaderUtil.displayBannerImage(ImageLoaderUtil.image + data, imageView);
            }

            // The listener reads mainpageBean when tapped, at index position. This matches because
            // handleMessage filled the page list in bannerList order.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   // A non-numeric link opens the web page; otherwise the Infotype check below
                   // applies, so one tap starts at most one page. A missing link counts as empty;
                   // with a null Infotype as well, nothing opens.
                   if(mainpageBean.getData().getBannerList().get(position).getLinkField()!=null&&!TextUtils.isDigitsOnly(mainpageBean.getData().getBannerList().get(position).getLinkField())){
                        Intent intent=new Intent(getActivity(), WebviewActivity.class);
                        intent.putExtra("Webview",mainpageBean.getData().getBannerList().get(position).getLinkField());
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.ap2,R.anim.ap1);
                    }else if(mainpageBean.getData().getBannerList().get(position).getInfotype()!=null){
                        // Infotype "0" opens the video player with VideoIndex "1", where the other
                        // video entries pass "". "1" opens NoticedetailsActivity with the banner
                        // picture. Any other value opens nothing.
                        if(mainpageBean.getData().getBannerList().get(position).getInfotype().equals("0")){
                            Intent intent = new Intent(getActivity(), VideoPlaybackPageActivity.class);
                            intent.putExtra("VideoIDC", mainpageBean.getData().getBannerList().get(position).getVideoIDC());
                            intent.putExtra("VideoIndex", "1");
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.ap2, R.anim.ap1);
                        }else if(mainpageBean.getData().getBannerList().get(position).getInfotype().equals("1")){
                            Intent intent = new Intent(getActivity(), NoticedetailsActivity.class);
                            intent.putExtra("VideoIDC", mainpageBean.getData().getBannerList().get(position).getVideoIDC());
                            intent.putExtra("Picture", mainpageBean.getData().getBannerList().get(position).getPictureURL());
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.ap2,R.anim.ap1);
                        }
                    } 

                }
            });


        }
    }

    /**
     * Left empty; listeners are attached in Clicked once data has arrived.
     */
    @Override
    public void initClicked() {

    }

    /**
     * Only logs. mainpageBean and the adapters remain in their fields after the view is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("tag","onDestroyView()方法执行");
    }
}
