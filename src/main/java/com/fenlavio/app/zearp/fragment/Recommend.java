/*
 * Shows a recommended-content screen: a picture banner at the top and a two-column grid of video
 * items below, with pull-down to reload and pull-up to fetch more. Three request methods post to
 * the same endpoint code. Each hands its reply, unwrapped from a JSON string, to one Handler as a
 * message whose what field marks it as banner (0), first list page (1) or next page (2). Only
 * handleMessage touches views: it parses each reply with Gson and builds the banner or a fresh
 * EconomyAdapter. Shared state is the parsed banner bean, the growing list bean, the page counter
 * and the refresh counter that lets outdated next-page replies be dropped.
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

public class Recommend extends BaseFragment {

    /**
     * Starts false for each new instance; only the handler's banner case reads or changes it.
     */
    private boolean IS_LOADED = false;
    /**
     * Last value passed to onHiddenChanged; onCreateView reads it to decide whether to call
     * startRun.
     */
    private boolean hidd;
    private EconomyAdapter recommendAdapter;
    private TextView toubu, toubu2;
    private View toubu1;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Banner reply as parsed; the banner click handler indexes its data list by page position,
     * which lines up because the page URLs are taken from this list in the same order.
     */
    private EconomyBean recommendBean;
    /**
     * List shown in the grid; replaced by each first-page reply, extended in place by each
     * accepted next-page reply, and null until a first page has been parsed.
     */
    private EconomyBeanyi economyBeanyi;
    private ConvenientBanner convenientBanner;
    private ScrollView scrollView;
    private int mTabPos = 0;
    private ImageView imageView;
    /**
     * Page number of the latest list request: reset to 1 by a refresh and raised by one for each
     * pull-up, whether or not that page's reply later arrives.
     */
    private int PageIndex = 1;
    // Counts pull-down refreshes; a further page asked for before the latest refresh is dropped.
    private int refreshes = 0;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        hidd = hidden;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With no parent given, the layout attributes on the root element are not turned into
        // layout params here.
        View view = inflater.inflate(R.layout.activity_economy, null);
        // When the fragment was last reported hidden, startRun is skipped and the bare inflated
        // view is returned.
        if (!hidd) {
            super.startRun(view);
        }
        return view;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("tag", "onCreate()方法执行");
        // Both requests go out in onCreate, before onCreateView has inflated anything, so a reply
        // can reach the handler before the views are looked up; the handler's try blocks absorb
        // that case.
        economy();
        economyyi(PageIndex);
    }

    @Override
    public void findView(View view) {
        convenientBanner = (ConvenientBanner) view.findViewById(R.id.economy_convenientBanner);
        recyclerView = (RecyclerView) view.findViewById(R.id.economy_recyclerView);
        toubu = (TextView) view.findViewById(R.id.toubu);
        toubu2 = (TextView) view.findViewById(R.id.toubu2);
        toubu1 = view.findViewById(R.id.toubu1);
        scrollView = (ScrollView) view.findViewById(R.id.scrollView);
        imageView = (ImageView) view.findViewById(R.id.imageView);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.SwipeRefreshLayout);
    }


    @Override
    public void initData() {
        toubu.setVisibility(View.VISIBLE);
        toubu2.setText("精品推荐");
        toubu1.setVisibility(View.VISIBLE);
    }

    @Override
    public void initView() {
        //瀑布式
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        //设置间隔
        SpacesItemDecoration decoration = new SpacesItemDecoration(10);
        recyclerView.addItemDecoration(decoration);
        // Made non-focusable so the grid does not take focus from the surrounding layout.
        recyclerView.setFocusable(false);

    }

    @Override
    public void initClicked() {
        swipeRefreshLayout.setMode(SwipeRefreshLayout.Mode.BOTH);
        //顶部刷新样式
        swipeRefreshLayout.setColorSchemeResources(R.color.color1, R.color.color2, R.color.color3, R.color.color4);
        //底部刷新样式
        swipeRefreshLayout.setColorSchemeResourcesBottom(R.color.color5, R.color.color6, R.color.color7, R.color.color8);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Raised before the new requests go out, so any next-page request made earlier now
                // carries an older count and its reply is dropped in case 2.
                refreshes++;
                // A new banner reply is fetched, but the handler ignores it once the banner has
                // been built.
                economy();
                // Reset before economyyi so the next pull-up asks for page 2 of the reloaded list.
                PageIndex = 1;
                economyyi(PageIndex);
                // Cleared right away: sendMessage only queues the replies, so the spinner stops
                // before any new data reaches the grid.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        swipeRefreshLayout.setOnLoadListener(new SwipeRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // Advanced before the request and not taken back if the reply fails or is dropped.
                // Example: with PageIndex 2, a pull-up requests page 3; if that reply is lost, the
                // next pull-up requests page 4.
                PageIndex = PageIndex + 1;
                economyNextPage(PageIndex);
                // Like the refresh spinner, the loading indicator is cleared without waiting for
                // the reply.
                swipeRefreshLayout.setLoading(false);
            }
        });

    }

    @Override
    public void updateUI() {

    }

    /**
     * Receives one picture path per page, in the same order as the banner bean's data, so page
     * positions match the click handler's indexes.
     */
    private void initBanner(ArrayList<String> recommend) {
        convenientBanner.setPages(
                new CBViewHolderCreator() {
                    @Override
                    public Object createHolder() {
                        return new LocalImageHolderView();
                    }
                }, recommend)
        ;
        //设置是否显示点
        convenientBanner.setPointViewVisible(true);
        // //设置指示器的图片
        convenientBanner.setPageIndicator(new int[]{R.drawable.normal, R.drawable.unnormal});
        //设置指示器的方向  居中
        convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // 开始自动翻页
        convenientBanner.startTurning(2000);
        //设置可以手动滑动
        convenientBanner.setManualPageable(true);

    }

    /**
     * One holder per banner page: createView builds a plain ImageView, and UpdateUI loads that
     * page's picture and binds its click by position.
     */
    class LocalImageHolderView implements CBPageAdapter.Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            //你可以通过layout文件来创建，也可以像我一样用代码创建一个ImageView
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Placeholder picture shown until the loader fills in the page's real image.
            imageView.setImageResource(R.mipmap.t01ffbdf36cec97ff44);

            return imageView;
        }

        @Override
        public void UpdateUI(Context context, final int position, String data) {
            // Full URLs, https ones included, are loaded as given; anything else is treated as a
            // path and prefixed, so "img/a.jpg" becomes ImageLoaderUtil.image + "img/a.jpg".
            if (data.startsWith("http")) {
                ImageLoaderUtil.displayBannerImage(data, imageView);
            } else {
                ImageLoaderUtil.displayBannerImage(ImageLoaderUtil.image + data, imageView);
            }

            // position is the page index, which is also the index into recommendBean's data
            // because initBanner received the URLs from that list in order.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A link field that is not all digits opens as a web page; only otherwise is
                    // the infotype checked, so one click starts one activity. A missing link counts
                    // as an empty one.
                    if (recommendBean.getData().get(position).getLinkField() != null && !TextUtils.isDigitsOnly(recommendBean.getData().get(position).getLinkField())) {
                        //如果非纯数字就跳转
                        Intent intent = new Intent(getActivity(), WebviewActivity.class);
                        intent.putExtra("Webview", recommendBean.getData().get(position).getLinkField());
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.ap2, R.anim.ap1);
                    } else if (recommendBean.getData().get(position).getInfotype() != null) {
                        if (recommendBean.getData().get(position).getInfotype().equals("0")) {
                            //如果是视频 跳转
                            Intent intent = new Intent(getActivity(), VideoPlaybackPageActivity.class);
                            intent.putExtra("VideoIDC", recommendBean.getData().get(position).getVideoIDC());
                            // Passed as an empty string, the same as in the grid's click handlers.
                            intent.putExtra("VideoIndex", "");
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.ap2, R.anim.ap1);
                        } else if (recommendBean.getData().get(position).getInfotype().equals("1")) {
                            //如果是资讯  跳转到资讯页面详情
                            Intent intent = new Intent(getActivity(), NoticedetailsActivity.class);
                            intent.putExtra("VideoIDC", recommendBean.getData().get(position).getVideoIDC());
                            intent.putExtra("Picture", recommendBean.getData().get(position).getPictureURL());
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.ap2, R.anim.ap1);
                        }
                    }

                }
            });
        }


    }

    /**
     * Built with the no-argument constructor, so handleMessage runs on the looper of the thread
     * that creates the fragment; all three request callbacks route their replies here instead of
     * touching views themselves.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            Log.e("tag", "IS_LOADED=" + IS_LOADED);
            switch (msg.what) {
                case 0://banner
                    // The banner is built only once per fragment instance; banner replies from
                    // later pull-to-refresh calls are ignored. A reply that fails, unparsable or
                    // ahead of the views, clears the flag again so a refresh can still build it.
                    if (!IS_LOADED) {
                        IS_LOADED = true;
                        Log.e("tag", "我是page" + (mTabPos + 1));
                        try {
                            scrollView.setVisibility(View.VISIBLE);
                            String strrm = msg.obj.toString();
                            Log.e("MEconomy", strrm);
                            Gson gson = new Gson();
                            // Parse errors, a missing data list and null views all throw inside
                            // this try and land in the catch below.
                            recommendBean = gson.fromJson(strrm, EconomyBean.class);
                            Log.e("Economy", recommendBean.getData().toString());

                            //准备轮播数据
                            ArrayList<String> mList = new ArrayList<>();
                            // Example: three items give a three-entry mList in data order, which
                            // initBanner turns into three pages.
                            if (recommendBean.getData().size()>1) {
                            for (int i = 0; i < recommendBean.getData().size(); i++) {
                                mList.add(recommendBean.getData().get(i).getPictureURL());
                            }
                            }
                            // A single item is shown as a still image with the carousel hidden.
                            // mList stays empty in that case and when there are no items, and
                            // initBanner still runs with that empty list.
                            if (recommendBean.getData().size()==1) {
                                imageView.setVisibility(View.VISIBLE);
                                convenientBanner.setVisibility(View.GONE);
                                // Same http-or-prefix rule as the banner holder's UpdateUI.
                                if (recommendBean.getData().get(0).getPictureURL().startsWith("http")) {
                                    ImageLoaderUtil.displayBannerImage(recommendBean.getData().get(0).getPictureURL(), imageView);
                                }else {
                                    ImageLoaderUtil.displayBannerImage(ImageLoaderUtil.image+ recommendBean.getData().get(0).getPictureURL(), imageView);
                                }
                            }
                            initBanner(mList);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            IS_LOADED = false;
                        }
                    }
                    break;
                case 1://综合
                    try {
                        String strrmyi = msg.obj.toString();
                        Gson gsonyi = new Gson();
                        // The field is replaced, not merged, so the grid shows only this first
                        // page and later pull-ups append to it; an exception here is only printed
                        // and the grid stays as it was.
                        economyBeanyi = gsonyi.fromJson(strrmyi, EconomyBeanyi.class);
                        shouye(economyBeanyi);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    break;
                case 2: //上拉加载
                    try {
                        String strrmyi = msg.obj.toString();
                        Gson gsonyi = new Gson();
                        // Parsed into a local bean; shouy copies only its items into the field.
                        EconomyBeanyi economyBean = gsonyi.fromJson(strrmyi, EconomyBeanyi.class);
                        // Appends only when the list from case 1 holds items and no refresh came
                        // after the request. If case 1 has not arrived yet, economyBeanyi is null
                        // and the exception is caught below.
                        if (msg.arg1 == refreshes && economyBeanyi.getData().size()>0) {
                            shouy(economyBean);
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    break;

            }
        }
    };

    /**
     * Builds a new adapter over the given bean and sends item clicks to the video page with the
     * tapped item's VideoIDC.
     */
    private void shouye(EconomyBeanyi economyBeanyi) {
        // The heading view is shown only when the page has items; nothing here hides it again.
        if (economyBeanyi.getData().size()>0) {
            toubu2.setVisibility(View.VISIBLE);
        }
        recommendAdapter = new EconomyAdapter(getActivity(), economyBeanyi);
        recyclerView.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(new EconomyAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int data) {
                //跳转到视频详情页面
                Intent intent = new Intent(getActivity(), VideoPlaybackPageActivity.class);
                // Reads the parameter, which the handler passes as the field, so it is the same
                // object that shouy later appends to.
                intent.putExtra("VideoIDC", economyBeanyi.getData().get(data).getVideoIDC());
                intent.putExtra("VideoIndex", "");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.ap2, R.anim.ap1);
            }
        });
    }

    /**
     * Appends the next page to the current list, then builds a new adapter over the whole list
     * instead of notifying the existing one.
     */
    private void shouy(EconomyBeanyi economyBean) {
        for (int i = 0; i < economyBean.getData().size(); i++) {
            // Each item is copied with only its picture, title and VideoIDC; other fields of the
            // next-page items are not carried over.
            economyBeanyi.getData().add(new EconomyBeanyi.DataBean(economyBean.getData().get(i).getPicture(),
                    economyBean.getData().get(i).getTitle(),
                    economyBean.getData().get(i).getVideoIDC()));
        }
        recommendAdapter = new EconomyAdapter(getActivity(), economyBeanyi);
        recyclerView.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(new EconomyAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int data) {
                //跳转到视频详情页面
                Intent intent = new Intent(getActivity(), VideoPlaybackPageActivity.class);
                // Reads the field at click time, so it indexes whatever list the grid currently
                // shows.
                intent.putExtra("VideoIDC", economyBeanyi.getData().get(data).getVideoIDC());
                intent.putExtra("VideoIndex", "");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.ap2, R.anim.ap1);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("tag", "onDestroyView()方法执行");

    }

    //首页banner
    private void economy() {
        // Same endpoint code as the list requests; the handler tells the replies apart only by the
        // what value each callback sets.
        String url = "3105";
        // Fixed body: always page 1 with page size 10 and PartIndex "0", while the list requests
        // put PartIndex "1" and the current page into their content.
        String urls = "{\n" +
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
                "               \"PageIndex\" : \"1\",\n" +
                "               \"PageSize\" : \"10\",\n" +
                "               \"PartIndex\" : \"0\",\n" +
                "               \"Language\" : \"0\"\n" +
                "          }\n" +
                "     }\n" +
                "}";
        Log.e("请求数据", urls);

        HttpUtil.enquPost(url, urls, new BaseListener() {
            @Override
            public void onSuccess(String string) {
                String strrm = string.toString();
                // The body is a JSON string literal wrapping the reply; decoding it keeps escapes inside values.
                strrm = Httpurlconnection.JSONTokener(strrm);
                Log.e("Economy", strrm);
                Message msg = new Message();
                msg.what = 0;
                msg.obj = strrm;
                // sendMessage queues the reply for handleMessage instead of touching views from
                // this callback.
                handler.sendMessage(msg);
            }


            @Override
            public void onFailed() {
                Log.e("Economy", "请求失败");
            }
        });
    }

    //首页列表
    private void economyyi(int PageIndex) {
        try {
            String url = "3105";
            JSONObject job = new JSONObject();
            // PageIndex goes in as a number while the other fields are strings.
            job.put("PageIndex", PageIndex);
            job.put("PageSize", "10");
            job.put("PartIndex", "1");
            job.put("Language", "0");
            // The content object is passed to Montage.getString, and its result is sent as the
            // request body.
            String urls = Montage.getString(job);
            Log.e("请求数据", urls);

            HttpUtil.enquPost(url, urls, new BaseListener() {
                @Override
                public void onSuccess(String string) {
                    String strrm = string.toString();
                    strrm = Httpurlconnection.JSONTokener(strrm);
                    Log.e("Economy", strrm);
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = strrm;
                    handler.sendMessage(msg);
                }

                @Override
                public void onFailed() {
                    // A failed first page leaves the grid and PageIndex unchanged.
                    Log.e("Economy", "请求失败");
                }
            });
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

    }

    //上拉加载下一页
    private void economyNextPage(int PageIndex) {
        try {
            String url = "3105";
            // The refresh count is captured when the request is made and sent back as msg.arg1, so
            // case 2 can tell whether a pull-down has happened since.
            final int refresh = refreshes;
            JSONObject job = new JSONObject();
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
                    strrm = Httpurlconnection.JSONTokener(strrm);
                    Log.e("Economy", strrm);
                    Message msg = new Message();
                    msg.what = 2;
                    msg.arg1 = refresh;
                    msg.obj = strrm;
                    handler.sendMessage(msg);
                }

                @Override
                public void onFailed() {
                    // A failed next page posts nothing, and PageIndex stays advanced.
                    Log.e("Economy", "请求失败");
                }
            });
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }


}
