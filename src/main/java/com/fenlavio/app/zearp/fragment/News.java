/*
 * Shows one news tab: a picture banner above a paged list, both filled from the same endpoint with
 * different PartIndex values. onCreate sends the banner request and the first list page. Each HTTP
 * callback unwraps the reply and posts it to handler with what 0 (banner), 1 (first page,
 * replacing the list) or 2 (later page, appended to the list held in latestNews), and the handler
 * parses it with Gson and updates the views. Pull-down resets PageIndex to 1 and repeats both
 * requests, while pull-up raises PageIndex and asks for that page. Tapping a banner picture or a
 * list row opens a detail, video or web screen chosen from that item's fields.
 */
package com.fenlavio.app.zearp.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.bigkoo.convenientbanner.CBPageAdapter;
import com.bigkoo.convenientbanner.CBViewHolderCreator;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.gson.Gson;
import com.fenlavio.R;
import com.fenlavio.app.zearp.Montage;
import com.fenlavio.app.zearp.activity.NoticedetailsActivity;
import com.fenlavio.app.zearp.activity.VideoPlaybackPageActivity;
import com.fenlavio.app.zearp.activity.WebviewActivity;
import com.fenlavio.app.zearp.adapter.LatestNewsAdapter;
import com.fenlavio.app.zearp.bean.EconomyBean;
import com.fenlavio.app.zearp.bean.LatestNews;
import com.fenlavio.app.zearp.jlink.BaseListener;
import com.fenlavio.app.zearp.widget.MyDecoration;
import com.fenlavio.app.zearp.widget.SwipeRefreshLayout;
import com.fenlavio.utils.HttpUtil;
import com.fenlavio.utils.ImageLoaderUtil;
import com.fenlavio.utils.base.BaseFragment;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import com.fenlavio.utils.Httpurlconnection;

public class News extends BaseFragment {
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Latest parsed banner reply; the banner click handler indexes into its data with the page
     * position, which lines up because mList is built from it in the same order.
     */
    private EconomyBean economyBean;
    /**
     * List model shown by the adapter; a first-page reply replaces it, and later pages are
     * appended to its data list.
     */
    private LatestNews latestNews;
    /**
     * Static, so every instance shares it: each News(int) call overwrites it, and onCreateView
     * compares this instance's mTabPos with the serial from the most recent construction.
     */
    private static int mSerial = 0;
    private ConvenientBanner convenientBanner;
    private RecyclerView recyclerView;
    private LatestNewsAdapter latestNewsAdapter;
    private ScrollView scrollView;
    private boolean IS_LOADED = false;
    /**
     * Sent as VideoTypeIDC in every request, so it has to be set through setTabPos, or restored
     * from saved state, before onCreate sends the first requests.
     */
    private String VideoIDC;
    private boolean hidd;
    private int mTabPos = 0;
    /**
     * Guards the one-time sendMessage in onCreateView; it starts true with either constructor and
     * is cleared the first time that branch runs.
     */
    private boolean isFirst = true;
    private ImageView imageView;
    /**
     * Last list page requested: reset to 1 on pull-down, and raised before each pull-up request so
     * that it already names the page being fetched.
     */
    private int PageIndex = 1;

    public News(int serial) {
        System.gc();
        mSerial = serial;
        isFirst = true;
    }

    /**
     * Used when the framework recreates the fragment; the values set through setTabPos come back
     * from the saved state in onCreate.
     */
    public News() {
    }

    /**
     * Takes effect for the first requests only if called before onCreate, which reads VideoIDC;
     * onSaveInstanceState keeps both values for recreation.
     */
    public void setTabPos(int mTabPos, String VideoIDC) {
        this.mTabPos = mTabPos;
        this.VideoIDC = VideoIDC;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        hidd = hidden;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_news, null);
        startRun(view);
        // Runs at most once per instance, and only when this tab's position equals the shared
        // static mSerial.
        if (isFirst && mTabPos == mSerial) {
            isFirst = false;
            sendMessage();
        }
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("tag", "onCreate()方法执行");
        // Restored before the requests below so that they carry the saved VideoIDC rather than
        // null.
        if (savedInstanceState != null) {
            mTabPos = savedInstanceState.getInt("mTabPos");
            VideoIDC = savedInstanceState.getString("VideoIDC");
        }
        // Both requests start here, before any view exists; their replies reach handler later as
        // what 0 and what 1.
        news();
        newsyi(PageIndex);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys match the ones read back in onCreate.
        outState.putInt("mTabPos", mTabPos);
        outState.putString("VideoIDC", VideoIDC);
    }

    /**
     * Created with no Looper argument, so it is bound to the thread that builds the fragment, and
     * every view update runs there whatever thread the HTTP callbacks use. Each case catches all
     * exceptions, so a malformed or null reply, or views that are still null, only drops that one
     * message.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @SuppressLint("ResourceType")
        @Override
        public void handleMessage(Message msg) {
            Log.e("tag", "IS_LOADED=" + IS_LOADED);
            switch (msg.what) {
                case 0:
                    // The banner is applied at most once per instance: IS_LOADED is set only once it
                    // has been applied, so a message that fails (such as the empty one from
                    // sendMessage) leaves room for the next reply, while later what=0 replies,
                    // including those from pull-to-refresh, are ignored.
                    if (!IS_LOADED) {
                        Log.e("tag", "我是page" + (mTabPos + 1));
                        try {
                            scrollView.setVisibility(View.VISIBLE);
                            String strrm = msg.obj.toString();
                            Log.e("MEconomy", strrm);
                            Gson gson = new Gson();
                            economyBean = gson.fromJson(strrm, EconomyBean.class);
                            Log.e("Economy", economyBean.getData().toString());
                            ArrayList<String> mList = new ArrayList<>();
                            //判断大于需要轮询
                            if (economyBean.getData().size() > 1) {
                                for (int i = 0; i < economyBean.getData().size(); i++) {
                                    mList.add(economyBean.getData().get(i).getPictureURL());
                                }
                            }
                            //判断等于不需要轮询
                            if (economyBean.getData().size() == 1) {
                                imageView.setVisibility(View.VISIBLE);
                                convenientBanner.setVisibility(View.GONE);
                                // Relative paths get ImageLoaderUtil.image put in front; any value
                                // starting with http, https included, is used as it is.
                                if (economyBean.getData().get(0).getPictureURL().startsWith("http")) {
                                    ImageLoaderUtil.displayBannerImage(economyBean.getData().get(0).getPictureURL(), imageView);
                                } else {
                                    ImageLoaderUtil.displayBannerImage(ImageLoaderUtil.image + economyBean.getData().get(0).getPictureURL(), imageView);
                                }
                            }
                            // Called for every size, so the banner is set up even when mList is
                            // empty.
                            initBanner(mList);
                            IS_LOADED = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 1:
                    try {
                        // First page: replaces latestNews and installs a new adapter, dropping any
                        // rows appended by earlier next-page replies.
                        scrollView.setVisibility(View.VISIBLE);
                        String strrmyi = msg.obj.toString();
                        Gson gsonyi = new Gson();
                        latestNews = gsonyi.fromJson(strrmyi, LatestNews.class);
                        shouye(latestNews);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        scrollView.setVisibility(View.VISIBLE);
                        String strrmyi = msg.obj.toString();
                        Gson gsonyi = new Gson();
                        LatestNews latest = gsonyi.fromJson(strrmyi, LatestNews.class);
                        // An empty page changes nothing. shouy appends to latestNews, so if no
                        // first-page reply has been applied yet, latestNews is null and the
                        // exception is caught.
                        if (latest.getData().size() > 0) {
                            shouy(latest);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * obtainMessage() leaves what at 0 and obj null, so this lands in case 0 with nothing to
     * parse.
     */
    public void sendMessage() {
        Message message = handler.obtainMessage();
        message.sendToTarget();
    }

    /**
     * The click listener reads from the latestNews parameter, the same object the adapter shows,
     * so the clicked position maps to the row that was tapped.
     */
    private void shouye(final LatestNews latestNews) {
        latestNewsAdapter = new LatestNewsAdapter(getActivity(), latestNews);
        recyclerView.setAdapter(latestNewsAdapter);
        latestNewsAdapter.setOnItemClickListener(new LatestNewsAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int data) {
                Intent intent = new Intent(getActivity(), NoticedetailsActivity.class);
                intent.putExtra("VideoIDC", latestNews.getData().get(data).getVideoIDC());
                intent.putExtra("Picture", latestNews.getData().get(data).getPicture());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.ap2, R.anim.ap1);
            }
        });
    }


    /**
     * Copies each item of the new page into latestNews's data list as a fresh DataBean holding
     * only content, picture, title and VideoIDC, then builds a new adapter over the grown list.
     * Example: a first page of 10 and a next page of 10 give 20 rows, and tapping zero-based
     * position 15 opens the sixth item of the second page.
     */
    private void shouy(final LatestNews latest) {
        for (int i = 0; i < latest.getData().size(); i++) {
            latestNews.getData().add(new LatestNews.DataBean(latest.getData().get(i).getContent(), latest.getData().get(i).getPicture(),
                    latest.getData().get(i).getTitle(), latest.getData().get(i).getVideoIDC()));
        }
        latestNewsAdapter = new LatestNewsAdapter(getActivity(), latestNews);
        recyclerView.setAdapter(latestNewsAdapter);
        latestNewsAdapter.setOnItemClickListener(new LatestNewsAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int data) {
                Intent intent = new Intent(getActivity(), NoticedetailsActivity.class);
                intent.putExtra("VideoIDC", latestNews.getData().get(data).getVideoIDC());
                intent.putExtra("Picture", latestNews.getData().get(data).getPicture());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.ap2, R.anim.ap1);
            }
        });
    }


    @Override
    public void findView(View view) {
        // The handler reads these views, so they stay null until this runs.
        convenientBanner = view.findViewById(R.id.news_convenientBanner);
        recyclerView = view.findViewById(R.id.news_recyclerView);
        scrollView = view.findViewById(R.id.scrollView);
        imageView = view.findViewById(R.id.imageView);
        swipeRefreshLayout = view.findViewById(R.id.SwipeRefreshLayout);
    }

    @Override
    public void initData() {
        recyclerView.setFocusable(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new MyDecoration(getActivity(), LinearLayoutManager.VERTICAL));
    }

    @Override
    public void initView() {

    }

    @Override
    public void initClicked() {

        //刷新
        swipeRefreshLayout.setMode(SwipeRefreshLayout.Mode.BOTH);
        swipeRefreshLayout.setColorSchemeResources(
                R.color.color1, R.color.color2,
                R.color.color3, R.color.color4);
        // 设定上拉加载时的颜色
        swipeRefreshLayout.setColorSchemeResourcesBottom(
                R.color.color5, R.color.color6,
                R.color.color7, R.color.color8);
        // 设置下拉刷新的监听
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Repeats the banner request, but IS_LOADED stops its reply from being applied;
                // the list reply comes back as what 1 and replaces the list from page 1.
                news();
                PageIndex = 1;
                newsyi(PageIndex);
                // The spinner stops at once, not when the replies arrive.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        swipeRefreshLayout.setOnLoadListener(new SwipeRefreshLayout.OnLoadListener() {

            @Override
            public void onLoad() {
                // Raised first so that the request asks for the next page; its reply arrives as
                // what 2 and is appended.
                PageIndex++;
                newsNextPage(PageIndex);
                swipeRefreshLayout.setLoading(false);
            }
        });
    }


    @Override
    public void updateUI() {

    }

    //初始化广告
    private void initBanner(ArrayList<String> mList) {
        // Each page gets a LocalImageHolderView, which is given the URL from mList and the page
        // position. Pages turn every 2000 ms and can also be swiped, with two indicator drawables
        // centred horizontally.
        convenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new LocalImageHolderView();
            }
        }, mList)
                //设置指示器是否可见
                .setPointViewVisible(true)
                //设置指示器的图片
                .setPageIndicator(new int[]{R.drawable.normal, R.drawable.unnormal})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                //设置自动切换（同时设置了切换时间间隔）
                .startTurning(2000)
                //设置是否可以手动滑动
                .setManualPageable(true);
    }


    //广告实现数据

    class LocalImageHolderView implements CBPageAdapter.Holder<String> {
        /**
         * Set in createView and used again by UpdateUI, so each holder serves one page view.
         */
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // A bundled placeholder shows until the remote image loads.
            imageView.setImageResource(R.mipmap.t01ffbdf36cec97ff44);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, final int position, String data) {
            // Same prefix rule as the single-image case in the handler.
            if (data.startsWith("http")) {
                ImageLoaderUtil.displayBannerImage(data, imageView);
            } else {
                ImageLoaderUtil.displayBannerImage(ImageLoaderUtil.image + data, imageView);
            }
            // The listener is replaced on every UpdateUI so that it uses the current position,
            // which indexes economyBean's data in the same order as mList.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent;
                    // A LinkField containing any non-digit character opens the web view; otherwise
                    // the Infotype branches below apply, so one tap starts at most one activity.
                    // A missing LinkField counts as an empty one.
                    if (economyBean.getData().get(position).getLinkField() != null && !TextUtils.isDigitsOnly(economyBean.getData().get(position).getLinkField())) {
                        intent = new Intent(getActivity(), WebviewActivity.class);
                        intent.putExtra("Webview", economyBean.getData().get(position).getLinkField());
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.ap2, R.anim.ap1);
                    } else if (economyBean.getData().get(position).getInfotype() != null) {
                        // Infotype "0" opens video playback with an empty VideoIndex, "1" opens
                        // the notice details with the banner picture, and any other value does
                        // nothing.
                        if (economyBean.getData().get(position).getInfotype().equals("0")) {
                            intent = new Intent(getActivity(), VideoPlaybackPageActivity.class);
                            intent.putExtra("VideoIDC", economyBean.getData().get(position).getVideoIDC());
                            intent.putExtra("VideoIndex", "");
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.ap2, R.anim.ap1);
                        } else if (economyBean.getData().get(position).getInfotype().equals("1")) {
                            intent = new Intent(getActivity(), NoticedetailsActivity.class);
                            intent.putExtra("VideoIDC", economyBean.getData().get(position).getVideoIDC());
                            intent.putExtra("Picture", economyBean.getData().get(position).getPictureURL());
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.ap2, R.anim.ap1);
                        }
                    }
                }
            });
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("tag", "onDestroyView()方法执行");
    }

    private void news() {
        try {
            // This request sends PartIndex 0 and a fixed first page of 10, and its reply is read
            // as banner data; the two list requests send PartIndex 1 to the same url.
            String url = "3000";
            JSONObject job = new JSONObject();
            job.put("VideoTypeIDC", VideoIDC);
            job.put("PartIndex", "0");
            job.put("PageIndex", "1");
            job.put("PageSize", "10");
            job.put("Language", "0");
            String urls = Montage.getString(job);
            Log.e("请求数据", urls);
            // The callback doesn't touch any views; it hands the reply to handler as what 0.
            HttpUtil.enquPost(url, urls, new BaseListener() {
                @Override
                public void onSuccess(String string) {
                    String strrm = string.toString();
                    // The body is a JSON string literal wrapping the reply; decoding it keeps escapes inside values.
                    strrm = Httpurlconnection.JSONTokener(strrm);
                    Log.e("Mainpage", strrm);
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = strrm;
                    handler.sendMessage(msg);

                }

                @Override
                public void onFailed() {
                    // A failed request is only logged, so the banner stays empty and IS_LOADED
                    // stays false.
                    Log.e("Mainpage", "请求失败");
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the list request, with PageIndex sent as a JSON number while the other fields are
     * strings. onCreate and onRefresh call it with page 1, and its reply (what 1) replaces the
     * list.
     */
    private void newsyi(int PageIndex) {
        try {
            String url = "3000";
            JSONObject job = new JSONObject();
            job.put("VideoTypeIDC", VideoIDC);
            job.put("PageIndex", PageIndex);
            job.put("PageSize", "10");
            job.put("PartIndex", "1");
            job.put("Language", "0");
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
                    msg.what = 1;
                    msg.obj = strrm;
                    handler.sendMessage(msg);

                }

                @Override
                public void onFailed() {
                    // Only logged; the list keeps whatever it showed before.
                    Log.e("Mainpage", "请求失败");
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends the same body as newsyi and differs only in the message code, so its reply is appended
     * to the list instead of replacing it.
     */
    private void newsNextPage(int PageIndex) {
        try {
            String url = "3000";
            JSONObject job = new JSONObject();
            job.put("VideoTypeIDC", VideoIDC);
            job.put("PageIndex", PageIndex);
            job.put("PageSize", "10");
            job.put("PartIndex", "1");
            job.put("Language", "0");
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
                    msg.what = 2;
                    msg.obj = strrm;
                    handler.sendMessage(msg);

                }

                @Override
                public void onFailed() {
                    // Only logged; PageIndex keeps the value raised in onLoad.
                    Log.e("Mainpage", "请求失败");
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
