/*
 * Shows one channel's image-and-text list in a RecyclerView with pull-to-refresh and pull-up
 * paging. onCreate asks the server for page 1 of the channel named by VideoIDC. Each reply is
 * decoded in a network callback and handed to handler as a Message. There, what 0 replaces the
 * list and builds a fresh adapter, and what 1 appends a page to the same list. galleryBean holds
 * the list across view rebuilds, PageIndex is the one page counter shared by refresh and load, and
 * tapping a row opens SpecialitemActivity for that item.
 */
package com.fenlavio.app.zearp.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.fenlavio.R;
import com.fenlavio.app.zearp.Montage;
import com.fenlavio.app.zearp.activity.SpecialitemActivity;
import com.fenlavio.app.zearp.adapter.SpecialAdapter;
import com.fenlavio.app.zearp.bean.GalleryBean;
import com.fenlavio.app.zearp.jlink.BaseListener;
import com.fenlavio.app.zearp.widget.SpacesItemDecoration;
import com.fenlavio.app.zearp.widget.SwipeRefreshLayout;
import com.fenlavio.utils.HttpUtil;
import com.fenlavio.utils.base.BaseFragment;

import org.json.JSONException;
import org.json.JSONObject;
import com.fenlavio.utils.Httpurlconnection;

@SuppressLint("ValidFragment")
public class Gallery extends BaseFragment {
    private boolean hidd;
    private GalleryBean galleryBean; //图文列表
    private RecyclerView recyclerView;  //列表控件
    private SwipeRefreshLayout swipeRefreshLayout; //下拉刷新
    /**
	 * 是否已被加载过，仅用于日志输出
	 */
	private boolean IS_LOADED = false;
	//当前Fragment的下标
	private int mTabPos = 0;
    /**
     * Channel code sent as VideoTypeIDC in every page request; set by setTabPos, saved in
     * onSaveInstanceState and restored in onCreate.
     */
    private String VideoIDC;
    /**
     * Static, so every Gallery instance shares it and the most recent Gallery(int) call sets it
     * for all.
     */
    private static int mSerial = 0;   //构造时传入的序号
    /**
     * Cleared in onCreateView when it sends the start message, so a later rebuilt view of the same
     * instance does not send it again.
     */
    private boolean isFirst = true;  //是否还未触发首次消息
    /**
     * Page number of the latest request: refresh resets it to 1 and each pull-up raises it by one,
     * so after two loads it is 3.
     */
    private int PageIndex = 1;  //第几页数据
    // 系统重建 fragment 时用无参构造，setTabPos 的值在 onCreate 里从保存的状态取回
    public Gallery(){
    }
    /**
     * Overwrites the shared static mSerial with serial, replacing whatever an earlier Gallery(int)
     * call stored.
     */
    public Gallery(int serial){
        System.gc();
        mSerial = serial;
        this.isFirst = true;
    }

    //处理请求结果
    private Handler handler = new Handler(){
        public void handleMessage(android.os.Message msg) {
            Log.e("tag","IS_LOADED="+IS_LOADED);
            switch (msg.what) {
                // First page or refresh: the parsed reply is stored in galleryBean before shouye
                // runs, so if the view is not built yet the caught exception leaves the list
                // stored and initData shows it later; a parse failure keeps the previous list.
                case 0:
                    try {
                        //得到结果
                        String strrm = msg.obj.toString();
                        Log.e("Gallery", strrm);
                        Gson gson = new Gson();
                        galleryBean = gson.fromJson(strrm,GalleryBean.class);
                        shouye(galleryBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Next page: the reply is parsed into a local bean and appended only when it holds
                // at least one item, so an empty page changes nothing on screen.
                case 1:
                    try {
                        //得到结果
                        String strrm = msg.obj.toString();
                        Log.e("Gallery", strrm);
                        Gson gson = new Gson();
                        GalleryBean gallery = gson.fromJson(strrm,GalleryBean.class);
                        if (gallery.getData().size()>0){
                            shou(gallery);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    //第一次请求数据 填入数据源
    private void shouye(final GalleryBean galleryBean) {
        SpecialAdapter galleryAdapter = new SpecialAdapter(getActivity(),galleryBean);
        recyclerView.setAdapter(galleryAdapter);
        galleryAdapter.setOnItemClickListener(new SpecialAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {             //点击recyclerView
                Intent intent = new Intent(getActivity(),SpecialitemActivity.class);
                intent.putExtra("Name",galleryBean.getData().get(position).getName());
                intent.putExtra("IDC",galleryBean.getData().get(position).getIDC());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.ap2,R.anim.ap1);
            }
        });
    }
    //第二次请求数据 往数据源后面添加数据
    private void shou(GalleryBean gallery) {
        for (int i = 0; i < gallery.getData().size(); i++) {
            galleryBean.getData().add(new GalleryBean.DataBean(gallery.getData().get(i).getIDC(), gallery.getData().get(i).getName(), gallery.getData().get(i).getPicture()));
        }
        SpecialAdapter galleryAdapter = new SpecialAdapter(getActivity(),galleryBean);
        // swapAdapter 保留已有的行，列表停在原处，不跳回顶部
        recyclerView.swapAdapter(galleryAdapter, false);
        galleryAdapter.setOnItemClickListener(new SpecialAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {             //点击recyclerView
                Intent intent = new Intent(getActivity(),SpecialitemActivity.class);
                intent.putExtra("Name",galleryBean.getData().get(position).getName());
                intent.putExtra("IDC",galleryBean.getData().get(position).getIDC());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.ap2,R.anim.ap1);
            }
        });
    }

    /**
     * Takes a message from handler's pool with the default what of 0 and no obj, so handleMessage
     * receives it in case 0.
     */
    public void sendMessage() {
		Message message = handler.obtainMessage();
		message.sendToTarget();
	}

	/**
	 * pos is compared with mSerial in onCreateView to decide whether this page sends the start
	 * message; VideoIDC is sent with every request.
	 */
	public void setTabPos(int pos,String VideoIDC) {
		this.mTabPos = pos;
                this.VideoIDC = VideoIDC;
	}
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        hidd = hidden;
    }
    //初始化布局
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_gallery, null);
        super.startRun(view);
        // Sends the start message only on the first view build and only when this page's tab
        // position equals the shared mSerial.
        if (isFirst && mTabPos == mSerial) {
            isFirst = false;
            sendMessage();
        }
        return view;
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("mTabPos", mTabPos);
        outState.putString("VideoIDC", VideoIDC);
    }

    //第一次启动,请求第一页数据
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("tag","onCreate()方法执行");
        if (savedInstanceState != null) {
            mTabPos = savedInstanceState.getInt("mTabPos");
            VideoIDC = savedInstanceState.getString("VideoIDC");
        }
        // Runs after the saved values are restored, so a recreated fragment asks for page 1 of its
        // own channel; the request starts before any view exists.
        gallery(PageIndex);
    }

    @Override
    public void findView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.gallery_recyclerView);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.SwipeRefreshLayout);
    }
    @Override
    public void initData() {
        // A fresh layout manager and one spacing decoration of 10 go on each new RecyclerView;
        // nothing carries over from an earlier view.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));   //线性布局
        SpacesItemDecoration decoration = new SpacesItemDecoration(10);       //设置Item间隔
        recyclerView.addItemDecoration(decoration);
        // 视图重建时（实例还在）把已取到的列表重新填进新视图
        if (galleryBean != null) {
            shouye(galleryBean);
        }
    }

    @Override
    public void initView() {
    }

    @Override
    public void initClicked() {
        //设置刷新模式和颜色
        swipeRefreshLayout.setMode(SwipeRefreshLayout.Mode.BOTH);
        swipeRefreshLayout.setColorSchemeResources(R.color.color1,R.color.color2,R.color.color3,R.color.color4);
        swipeRefreshLayout.setColorSchemeResourcesBottom(R.color.color5,R.color.color6,R.color.color7,R.color.color8);
        //下拉刷新，重新请求第一页
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Starts again from page 1; the reply arrives as what 0 and replaces the whole
                // list. The spinner is stopped at once, not when the reply comes.
                PageIndex = 1;
                gallery(PageIndex);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        //上拉加载下一页
        swipeRefreshLayout.setOnLoadListener(new SwipeRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // Raises the page before requesting it, so the first pull-up after page 1 asks for
                // page 2; the reply arrives as what 1 and is appended. The loading indicator is
                // stopped at once.
                PageIndex++;
                galleryNextPage(PageIndex);
                swipeRefreshLayout.setLoading(false);
            }
        });
    }

    @Override
    public void updateUI() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("tag","onDestroyView()方法执行");
    }
    
	// 请求图文一览列表数据
	private void gallery(final int PageIndex) {
		// Posts to endpoint "3000" a body built by Montage.getString from these fields; PageIndex
		// goes in as a number while PageSize and PartIndex are strings. On success the decoded
		// reply goes to handler as what 0; on failure only a log line is written and the list
		// stays as it was.
		try {
			 String url = "3000";
			 JSONObject job = new JSONObject();
			 job.put("VideoTypeIDC",VideoIDC);
			 job.put("PartIndex","0");
			 job.put("PageIndex",PageIndex);
			 job.put("PageSize","10");
			 job.put("Language","0");
			 String urls = Montage.getString(job);
			Log.e("请求数据", urls);
			HttpUtil.enquPost(url, urls, new BaseListener() {
				@Override
				public void onSuccess(String string) {
					// 回调成功
					String strrm = string.toString();// 获得接口返回的数据
					// The body is a JSON string literal wrapping the reply; decoding it keeps escapes inside values.
					strrm = Httpurlconnection.JSONTokener(strrm);
					Log.e("Mainpage", strrm);
					Message msg = new Message();// 启用发送信息的handler
					msg.what = 0;
					msg.obj = strrm;// 接口返回的数据传递msg中给handler
					handler.sendMessage(msg);// 发送数据to handler
				}
				@Override
				public void onFailed() {
					// 回调失败
					Log.e("Mainpage", "请求失败");
				}
			});
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}

	//请求下一页图文一览列表数据
	private void galleryNextPage(final int PageIndex) {
		// Builds the same request as gallery; only the what of 1 on the posted message differs, so
		// the reply is appended instead of replacing the list.
		try {
			 String url = "3000";
			 JSONObject job = new JSONObject();
			 job.put("VideoTypeIDC",VideoIDC);
			 job.put("PartIndex","0");
			 job.put("PageIndex",PageIndex);
			 job.put("PageSize","10");
			 job.put("Language","0");
			String urls = Montage.getString(job);
			Log.e("请求数据", urls);
			HttpUtil.enquPost(url, urls, new BaseListener() {
				@Override
				public void onSuccess(String string) {
					// 回调成功
					String strrm = string.toString();// 获得接口返回的数据
					strrm = Httpurlconnection.JSONTokener(strrm);
					Log.e("Mainpage", strrm);
					Message msg = new Message();// 启用发送信息的handler
					msg.what = 1;
					msg.obj = strrm;// 接口返回的数据传递msg中给handler
					handler.sendMessage(msg);// 发送数据to handler
				}
				@Override
				public void onFailed() {
					// 回调失败
					Log.e("Mainpage", "请求失败");
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
