/*
 * Shows one category as a banner carousel above a two-column staggered list of videos. Both are
 * filled by POST requests to the same endpoint, which differ mainly in PartIndex: "0" for the
 * banner and "1" for the list. Requests start in onCreate and again on pull-down refresh, and
 * pull-up asks for the next list page. Each network callback posts the decoded reply string to
 * handler under a code (0 banner, 1 first page, 2 further page), and handler parses it with Gson
 * and updates the views. The parsed beans live on the instance, so onCreateView can refill a
 * rebuilt view from them.
 */
package com.fenlavio.app.zearp.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.CBPageAdapter;
import com.bigkoo.convenientbanner.CBViewHolderCreator;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.gson.Gson;
import com.fenlavio.R;
import com.fenlavio.app.zearp.Montage;
import com.fenlavio.app.zearp.activity.NoticedetailsActivity;
import com.fenlavio.app.zearp.activity.VideoPlaybackPageActivity;
import com.fenlavio.app.zearp.activity.WebviewActivity;
import com.fenlavio.app.zearp.adapter.EconomyAdapter;
import com.fenlavio.app.zearp.bean.EconomyBean;
import com.fenlavio.app.zearp.bean.EconomyBeanyi;
import com.fenlavio.app.zearp.jlink.BaseListener;
import com.fenlavio.app.zearp.widget.SpacesItemDecoration;
import com.fenlavio.app.zearp.widget.SwipeRefreshLayout;
import com.fenlavio.utils.HttpUtil;
import com.fenlavio.utils.ImageLoaderUtil;
import com.fenlavio.utils.base.BaseFragment;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import com.fenlavio.utils.Httpurlconnection;

public class Economy extends BaseFragment {
    /**
     * This is static, so every Economy(int) call overwrites it for all Economy instances.
     * onCreateView compares each instance's mTabPos against the serial of the most recently
     * constructed one.
     */
    private static int mSerial = 0;
    private boolean hidd;
    /**
     * Guards only the banner branch of handler. Once true, it stays true until the view is
     * rebuilt.
     */
    private boolean IS_LOADED = false;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private ArrayList<Integer> recommend;
    private EconomyAdapter recommendAdapter;
    private ConvenientBanner convenientBanner;
    /**
     * Position of this fragment among the tabs, set by setTabPos or restored in onCreate, and
     * compared with the static mSerial in onCreateView.
     */
    private int mTabPos = 0;
    /**
     * Cleared the first time onCreateView finds mTabPos equal to mSerial, so that branch runs at
     * most once per instance.
     */
    private boolean isFirst = true;
    /**
     * Last banner reply processed. The banner click listeners index its data by page position, and
     * onCreateView re-posts it when the view is rebuilt.
     */
    private EconomyBean economyBean;
    /**
     * Data behind the list: replaced by each first-page reply, grown in place by shou, and indexed
     * by the item click listeners.
     */
    private EconomyBeanyi economyBeanyi;
    /**
     * Page of the list most recently requested; starts at 1, is reset to 1 on refresh and is
     * incremented before each pull-up request.
     */
    private int PageIndex = 1;
    private ScrollView scrollView;
    /**
     * Category id sent as VideoTypeIDC in every request, so it has to be set before onCreate runs
     * the first requests.
     */
    private String VideoIDC;
    /**
     * Used instead of the carousel when the banner reply has exactly one item.
     */
    private ImageView imageView;
    private TextView toubu2;

    // 系统重建 fragment 时用无参构造，setTabPos 的值在 onCreate 里从保存的状态取回
    public Economy() {
    }

    public Economy(int serial) {
        System.gc();
        mSerial = serial;
        isFirst = true;
    }

    /**
     * 接收数据并解析
     */
    private Handler handler = new Handler() {
        // Dispatch on msg.what: 0 is banner data from economy(), 1 is the first list page from
        // economyyi() and replaces the list, 2 is a further page from economyNextPage() and is appended.
        // Any exception in a branch is printed and that message is dropped.
        public void handleMessage(Message msg) {
            Log.e("tag", "IS_LOADED=" + IS_LOADED);
            switch (msg.what) {
                case 0:
                    // A message without obj (from sendMessage) is skipped. IS_LOADED is set
                    // before parsing, so only the first banner reply is processed, whether or not
                    // its parse succeeds. Banner results from later refreshes are ignored.
                    if (!IS_LOADED && msg.obj != null) {
                        IS_LOADED = true;
                        Log.e("tag", "我是page" + (mTabPos + 1));
                        try {
                            String strrm = msg.obj.toString();
                             Log.e("MEconomy", strrm);
                            Gson gson = new Gson();
                            economyBean = gson.fromJson(strrm, EconomyBean.class);
                            Log.e("Economy", economyBean.getData().toString());
                            //轮播图片地址
                            ArrayList<String> mList = new ArrayList<>();
                            // mList is filled only for two or more items. With one item it stays
                            // empty and the picture goes to imageView instead. With zero items
                            // neither view changes and initBanner gets an empty list.
                            if (economyBean.getData().size() > 1) {
                                for (int i = 0; i < economyBean.getData().size(); i++) {
                                    mList.add(economyBean.getData().get(i).getPictureURL());
                                }
                            }
                            if (economyBean.getData().size() == 1) {
                                imageView.setVisibility(View.VISIBLE);
                                convenientBanner.setVisibility(View.GONE);
                                // A picture URL starting with "http" (which also covers https) is
                                // used as is; any other value is treated as relative and prefixed
                                // with ImageLoaderUtil.image.
                                if (economyBean.getData().get(0).getPictureURL().startsWith("http")) {
                                    ImageLoaderUtil.displayBannerImage(economyBean.getData().get(0).getPictureURL(), imageView);
                                } else {
                                    ImageLoaderUtil.displayBannerImage(ImageLoaderUtil.image + economyBean.getData().get(0).getPictureURL(), imageView);
                                }
                            }
                            //图片
                            initBanner(mList);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    break;
                case 1:
                    try {
                        // The scroll container is made visible only here and in case 2, once a
                        // list reply has arrived.
                        scrollView.setVisibility(View.VISIBLE);
                        String strrmyi = msg.obj.toString();
                        Gson gsonyi = new Gson();
                        // The field is replaced, so a refresh drops any pages that shou appended
                        // earlier and starts again from page 1.
                        economyBeanyi = gsonyi.fromJson(strrmyi, EconomyBeanyi.class);
                        shouye(economyBeanyi);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        scrollView.setVisibility(View.VISIBLE);
                        String strrmyi = msg.obj.toString();
                        Gson gsonyi = new Gson();
                        EconomyBeanyi economy = gsonyi.fromJson(strrmyi, EconomyBeanyi.class);
                        // An empty page leaves the list as it is; PageIndex keeps the value onLoad
                        // already advanced, so the next pull-up asks for the page after it.
                        if(economy.getData().size()>0){
                        shou(economy);}

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Binds a fresh adapter over the given bean. A tap opens VideoPlaybackPageActivity with that
     * item's VideoIDC and an empty VideoIndex. Both callers pass the economyBeanyi field, so the
     * listener and the adapter see the same list.
     */
    private void shouye(final EconomyBeanyi economyBeanyi) {
        if (economyBeanyi.getData().size() > 0) {
            // toubu2 is only ever shown here, never hidden, so it stays visible after a later
            // empty reply.
            toubu2.setVisibility(View.VISIBLE);
        }
        recommendAdapter = new EconomyAdapter(getActivity(), economyBeanyi);
        recyclerView.setAdapter(recommendAdapter);

        recommendAdapter.setOnItemClickListener(new EconomyAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int data) {
                Intent intent = new Intent(getActivity(), VideoPlaybackPageActivity.class);
                intent.putExtra("VideoIDC", economyBeanyi.getData().get(data).getVideoIDC());
                intent.putExtra("VideoIndex", "");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.ap2, R.anim.ap1);
            }
        });
    }

    /**
     * Copies each item of the new page into the current list as a new DataBean holding only
     * picture, title and VideoIDC, then binds a new adapter over the whole list. For example, 10
     * items on screen plus a page of 10 gives a list of 20, and the RecyclerView is bound again
     * from the first item.
     */
    private void shou(final EconomyBeanyi economy) {
        for (int i = 0; i < economy.getData().size(); i++) {
            economyBeanyi.getData().add(new EconomyBeanyi.DataBean(economy.getData().get(i).getPicture(), economy.getData().get(i).getTitle(), economy.getData().get(i).getVideoIDC()));
        }
        recommendAdapter = new EconomyAdapter(getActivity(), economyBeanyi);
        recyclerView.setAdapter(recommendAdapter);

        recommendAdapter.setOnItemClickListener(new EconomyAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int data) {
                Intent intent = new Intent(getActivity(), VideoPlaybackPageActivity.class);
                intent.putExtra("VideoIDC", economyBeanyi.getData().get(data).getVideoIDC());
                intent.putExtra("VideoIndex", "");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.ap2, R.anim.ap1);
            }
        });
    }

    /*
  * 向handler发送消息，以异步方式加载数据
  * */
    public void sendMessage() {
        // obtainMessage() leaves what at 0 and obj null, so this reaches the banner branch of
        // handler, which skips it.
        Message message = handler.obtainMessage();
        message.sendToTarget();
    }

    /**
     * Both values are read by onCreate's requests and by the serial check in onCreateView, so they
     * must be set before the fragment is created; onSaveInstanceState keeps them for a rebuilt
     * instance.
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
        // Inflated without a parent, so the layout root gets no layout params from a container.
        View view = inflater.inflate(R.layout.activity_economy, null);
        super.startRun(view);
        // Only the instance whose tab position equals the serial of the most recently constructed
        // Economy takes this branch.
        if (isFirst && mTabPos == mSerial) {
            isFirst = false;
            sendMessage();
        }
        // 视图重建时（实例还在）把已取到的轮播和列表重新填进新视图
        if (economyBean != null) {
            // IS_LOADED is cleared so that handler accepts the re-posted banner. The bean is
            // turned back into JSON and sent as code 0, so the banner is rebuilt through the same
            // parse path after this method returns.
            IS_LOADED = false;
            handler.obtainMessage(0, new Gson().toJson(economyBean)).sendToTarget();
        }
        if (economyBeanyi != null) {
            // Unlike the banner, the list is rebound at once, because shouye only needs the
            // already parsed bean and the views found for this view.
            shouye(economyBeanyi);
        }
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same keys that onCreate reads back when the system recreates the
        // fragment through the no-argument constructor.
        outState.putInt("mTabPos", mTabPos);
        outState.putString("VideoIDC", VideoIDC);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("tag", "onCreate()方法执行");
        // Saved values are restored before the requests below, because both requests send
        // VideoIDC.
        if (savedInstanceState != null) {
            mTabPos = savedInstanceState.getInt("mTabPos");
            VideoIDC = savedInstanceState.getString("VideoIDC");
        }
        // The first requests start here, before any view exists; their replies reach the views
        // only through handler.
        economy();
        economyyi(PageIndex);

    }

    @Override
    public void findView(View view) {
        //图片轮播
        convenientBanner = (ConvenientBanner) view.findViewById(R.id.economy_convenientBanner);
        recyclerView = (RecyclerView) view.findViewById(R.id.economy_recyclerView);
        scrollView = (ScrollView) view.findViewById(R.id.scrollView);
        toubu2 = (TextView) view.findViewById(R.id.toubu2);
        imageView = (ImageView) view.findViewById(R.id.imageView);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.SwipeRefreshLayout);
    }

    @Override
    public void initData() {
        //保持瀑布流具体参数
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        //划分item的间距
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(10);
        recyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    public void initView() {
        recyclerView.setFocusable(false);
    }

    @Override
    public void initClicked() {
        // Both pull-down and pull-up are handled, through the two listeners set below.
        swipeRefreshLayout.setMode(SwipeRefreshLayout.Mode.BOTH);
        // 设置下拉刷新的按钮的颜色

        swipeRefreshLayout.setColorSchemeResources(R.color.color1, R.color.color2, R.color.color3, R.color.color4);
        // 设置上拉加载时按钮的颜色

        swipeRefreshLayout.setColorSchemeResourcesBottom(R.color.color5, R.color.color6, R.color.color7, R.color.color8);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            // 监听下拉刷新的动作
            @Override
            public void onRefresh() {
                // The banner is requested again, but handler drops banner replies while IS_LOADED
                // is true, so the carousel only changes after the view is rebuilt.
                economy();
                // Reset before the request so that its reply, sent under code 1, replaces the list
                // with page 1.
                PageIndex = 1;
                economyyi(PageIndex);
                // 顶部刷新按钮消失
                swipeRefreshLayout.setRefreshing(false);

            }
        });
        swipeRefreshLayout.setOnLoadListener(new SwipeRefreshLayout.OnLoadListener() {
            // 监听上拉加载的动作
            @Override
            public void onLoad() {
                // Advanced before the request. After the first page is shown, pulls ask for pages
                // 2, 3 and so on; a refresh sets it back to 1.
                PageIndex++;
                economyNextPage(PageIndex);
                // 底部上拉刷新旋转图标消失
                swipeRefreshLayout.setLoading(false);

            }
        });


    }

    @Override
    public void updateUI() {

    }


    private void initBanner(final ArrayList<String> recommend) {
        // Each page gets a LocalImageHolderView, bound with the URL at the same index in the given
        // list.
        convenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new LocalImageHolderView();
            }
        }, recommend);
        //显示指示器
        convenientBanner.setPointViewVisible(true);
        convenientBanner.setPageIndicator(new int[]{R.drawable.normal, R.drawable.unnormal});
        //设置指示器水平居中
        convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        //设置自动切换（同时设置了切换时间间隔）
        convenientBanner.startTurning(2000);
        //允许手动切换
        convenientBanner.setManualPageable(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("tag", "onDestroyView()方法执行");
    }

    /**
     * CBPageAdapter.Holder<String>泛型，自由定义
     */
    class LocalImageHolderView implements CBPageAdapter.Holder<String> {
        /**
         * The holder's own view, separate from the fragment's imageView field of the same name.
         */
        private ImageView imageView;

        @Override
        public View createView(Context context) {   //作为构造函数使用
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The bundled placeholder is shown until the loader replaces it.
            imageView.setImageResource(R.mipmap.t01ffbdf36cec97ff44);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, final int position, String data) {  //作为updateUI使用
            // Same URL rule as for the single banner image: only values not starting with "http"
            // get the ImageLoaderUtil.image prefix.
            if (data.startsWith("http")) {
                ImageLoaderUtil.displayBannerImage(data, imageView);
            } else {
                ImageLoaderUtil.displayBannerImage(ImageLoaderUtil.image + data, imageView);
            }
            // position is valid in economyBean's data because mList was built from that list in
            // the same order.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A LinkField with any non-digit character opens as a web page; only otherwise
                    // is the Infotype checked, so one click starts at most one activity. A missing LinkField
                    // counts as an empty one.
                    if(economyBean.getData().get(position).getLinkField() != null && !TextUtils.isDigitsOnly(economyBean.getData().get(position).getLinkField())){
                        Intent intent = new Intent(getActivity(), WebviewActivity.class);
                        intent.putExtra("Webview", economyBean.getData().get(position).getLinkField());
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.ap2,R.anim.ap1);
                    }
                    else if(economyBean.getData().get(position).getInfotype() != null){
                    // Infotype "0" opens video playback, and "1" opens the notice details with the
                    // item's VideoIDC and picture URL. Any other value, or a null Infotype, does
                    // nothing.
                    if (economyBean.getData().get(position).getInfotype().equals("0")) {
                        Intent intent = new Intent(getActivity(), VideoPlaybackPageActivity.class);
                        intent.putExtra("VideoIDC", economyBean.getData().get(position).getVideoIDC());
                        intent.putExtra("VideoIndex", "");
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.ap2, R.anim.ap1);
                    } else if(economyBean.getData().get(position).getInfotype().equals("1")) {
                        Intent intent = new Intent(getActivity(), NoticedetailsActivity.class);
                        intent.putExtra("VideoIDC", economyBean.getData().get(position).getVideoIDC());
                        intent.putExtra("Picture", economyBean.getData().get(position).getPictureURL());
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.ap2, R.anim.ap1);}
                    }
                }
            });

        }
    }

    /**
     * 网络请求，获取轮播图数据
     */
    private void economy() {
        try {
            String url = "3000";
            JSONObject job = new JSONObject();
            // Same body as the list requests except for PartIndex "0" and a fixed PageIndex "1".
            job.put("VideoTypeIDC", VideoIDC);
            job.put("PartIndex", "0");
            job.put("PageIndex", "1");
            job.put("PageSize", "10");
            job.put("Language", "0");
            String urls = Montage.getString(job);
            Log.e("请求数据", urls);
            // onSuccess runs on whatever thread HttpUtil calls back on. Passing the reply through
            // handler moves the parsing and the view updates onto the handler's looper.
            HttpUtil.enquPost(url, urls, new BaseListener() {
                @Override
                public void onSuccess(String string) {
                    String strrm = string.toString();
                    // The body is a JSON string literal wrapping the reply; decoding it keeps escapes inside values.
                    String ime = Httpurlconnection.JSONTokener(strrm);
                    Log.e("Economy", ime);
                    Message msg = new Message();
                    // Code 0 routes the reply to the banner branch, which accepts it only while
                    // IS_LOADED is false.
                    msg.what = 0;
                    msg.obj = ime;
                    handler.sendMessage(msg);
                }

                @Override
                public void onFailed() {
                    // Failure only logs: no message is sent, so the banner and IS_LOADED stay as
                    // they were.
                    Log.e("Economy", "请求失败");
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 网络请求，获取指定页的视频列表
     */
    private void economyyi(int PageIndex) {
        // Sends the same request as economyNextPage(). Only the handler code differs: 1 replaces the
        // list, 2 appends to it.
        try {
            String url = "3000";
            JSONObject job = new JSONObject();
            job.put("VideoTypeIDC", VideoIDC);
            job.put("PartIndex", "1");
            // PageIndex is put as a number, while the other values are strings.
            job.put("PageIndex", PageIndex);
            job.put("PageSize", "10");
            job.put("Language", "0");

            String urls = Montage.getString(job);
            Log.e("请求数据", urls);
            HttpUtil.enquPost(url, urls, new BaseListener() {
                @Override
                public void onSuccess(String string) {
                    String strrm = string.toString();
                    // The body is a JSON string literal wrapping the reply; decoding it keeps escapes inside values.
                    String ime = Httpurlconnection.JSONTokener(strrm);
                    Log.e("Economy", ime);
                    Message msg = new Message();
                    // Code 1 makes handler replace economyBeanyi and bind a new adapter.
                    msg.what = 1;
                    msg.obj = ime;
                    handler.sendMessage(msg);
                }

                @Override
                public void onFailed() {
                    // No message on failure, so the list on screen stays unchanged.
                    Log.e("Economy", "请求失败");
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 网络请求，上拉加载更多视频
     */
    private void economyNextPage(int PageIndex) {
        try {
            String url = "3000";
            JSONObject job = new JSONObject();
            job.put("VideoTypeIDC", VideoIDC);
            job.put("PartIndex", "1");
            job.put("PageIndex", PageIndex);
            job.put("PageSize", "10");
            job.put("Language", "0");
            String urls = Montage.getString(job);
            Log.e("请求数据", urls);
            HttpUtil.enquPost(url, urls, new BaseListener() {
                @Override
                public void onSuccess(String string) {
                    String strrm = string.toString();
                    // The body is a JSON string literal wrapping the reply; decoding it keeps escapes inside values.
                    String ime = Httpurlconnection.JSONTokener(strrm);
                    Log.e("Economy", ime);
                    Message msg = new Message();
                    // Code 2 makes handler append the items to the current list through shou.
                    msg.what = 2;
                    msg.obj = ime;
                    handler.sendMessage(msg);
                }

                @Override
                public void onFailed() {
                    // Only logged; PageIndex keeps the value onLoad already advanced.
                    Log.e("Economy", "请求失败");
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
