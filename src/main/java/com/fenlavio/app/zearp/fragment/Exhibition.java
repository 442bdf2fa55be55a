/*
 * Fetches one list of exhibition items with a single POST request in onCreate, parses the reply in
 * handler and binds it through ExhibitionAdapter into a vertical RecyclerView. Tapping an item
 * opens XiangcedatuActivity with the whole parsed bean, the tapped position and that item's name.
 * The adapter is kept on the instance so that initView can attach it again when the view is
 * rebuilt. There is no refresh or paging, so the list is loaded at most once per instance.
 */
package com.fenlavio.app.zearp.fragment;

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
import com.fenlavio.app.zearp.activity.XiangcedatuActivity;
import com.fenlavio.app.zearp.adapter.ExhibitionAdapter;
import com.fenlavio.app.zearp.bean.ExhibitionBean;
import com.fenlavio.app.zearp.jlink.BaseListener;
import com.fenlavio.app.zearp.widget.SpacesItemDecoration;
import com.fenlavio.utils.HttpUtil;
import com.fenlavio.utils.base.BaseFragment;

import org.json.JSONException;
import org.json.JSONObject;
import com.fenlavio.utils.Httpurlconnection;

public class Exhibition  extends BaseFragment {
    /**
     * Static and shared by all Exhibition instances. Each Exhibition(int) call overwrites it, and
     * onCreateView compares against the latest value.
     */
    private static int mSerial = 0;
    private boolean hidd;
    /**
     * Set by the first reply that handler accepts and never cleared in this class, so the list is
     * parsed once per instance.
     */
    private boolean IS_LOADED=false;
    private RecyclerView recyclerView;
    /**
     * Kept across view rebuilds; initView attaches it to the new RecyclerView.
     */
    private ExhibitionAdapter exhibitionAdapter;
    /**
     * Set by setTabPos or restored in onCreate, and compared with the static mSerial in
     * onCreateView.
     */
    private int mTabPos = 0;
    private boolean isFirst = true;
    /**
     * Category id sent as VideoTypeIDC; it must be set before onCreate sends the request.
     */
    private String VideoIDC;
    // 系统重建 fragment 时用无参构造，setTabPos 的值在 onCreate 里从保存的状态取回
    public Exhibition(){
    }
    public Exhibition(int serial){
        System.gc();
        mSerial = serial;
        isFirst=true;
    }
    /**
     * 接收数据并解析
     */
    private Handler handler = new Handler() {
        // Ignores msg.what; only the first message that carries a reply is processed.
        public void handleMessage(Message msg) {
            Log.e("tag","IS_LOADED="+IS_LOADED );
            // A message without obj (from sendMessage) is skipped. IS_LOADED is set before
            // parsing, so the first reply uses up the guard even if parsing fails. Any later
            // message is ignored.
            if (!IS_LOADED && msg.obj != null) {
                IS_LOADED = true;
                Log.e("tag","我是page"+(mTabPos + 1) );
                try {
                    String strrm = msg.obj.toString();
                     Log.e("Exhibition", strrm);
                    Gson gson = new Gson();
                    final ExhibitionBean exhibitionBean = gson.fromJson(strrm, ExhibitionBean.class);
                    // The adapter and the click listener share the same parsed bean, so a tapped
                    // position indexes its data directly.
                    exhibitionAdapter = new ExhibitionAdapter(getActivity(), exhibitionBean);
                    recyclerView.setAdapter(exhibitionAdapter);
                    exhibitionAdapter.setOnItemClickListener(new ExhibitionAdapter.OnRecyclerViewItemClickListener() {
                        /**
                         * 获取点击事件item的位置
                         */
                        @Override
                        public void onItemClick(View view, int position) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), XiangcedatuActivity.class);
                            Bundle bundle = new Bundle();
                            // The whole bean goes to the next screen under "user", together with
                            // the position. For example, tapping the third row sends position 2
                            // and the name of data item 2.
                            bundle.putSerializable("user", exhibitionBean);
                            intent.putExtras(bundle);
                            intent.putExtra("position", position);
                            intent.putExtra("Name",exhibitionBean.getData().get(position).getName());
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.ap2, R.anim.ap1);
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /*
    * 向handler发送消息，以异步方式加载数据
    * */
    public void sendMessage(){
        // obtainMessage() leaves what at 0 and obj null, so handler skips it.
        Message message = handler.obtainMessage();
        message.sendToTarget();
    }
    /**
     * Read by onCreate's request and by the serial check in onCreateView, so it has to be called
     * before the fragment is created.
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
        View view = inflater.inflate(R.layout.activity_gallery, null);
        startRun(view);
        // Only the instance whose tab position equals the serial of the latest Exhibition(int)
        // call takes this branch, and at most once.
        if(isFirst && mTabPos == mSerial){
            isFirst=false;
            sendMessage();

        }
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the keys onCreate reads back when the system recreates the fragment.
        outState.putInt("mTabPos", mTabPos);
        outState.putString("VideoIDC", VideoIDC);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("tag","onCreate()方法执行");
        // Restored before exhibition() runs, because the request sends VideoIDC.
        if (savedInstanceState != null) {
            mTabPos = savedInstanceState.getInt("mTabPos");
            VideoIDC = savedInstanceState.getString("VideoIDC");
        }
        // The only request this class makes; its reply reaches the view through handler.
        exhibition();
    }

    @Override
    public void findView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.gallery_recyclerView);
    }

    @Override
    public void initData() {

    }


    @Override
    public void initView() {
        // The layout manager and the spacing decoration are set each time initView runs.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(10);
        recyclerView.addItemDecoration(itemDecoration);
        // 视图重建时（实例还在）把已有的列表交给新的 RecyclerView
        if (exhibitionAdapter != null) {
            recyclerView.setAdapter(exhibitionAdapter);
        }
    }

    @Override
    public void initClicked() {

    }

    @Override
    public void updateUI() {

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("tag","onDestroyView()方法执行");
    }


    /**
     * 网络请求，获取展览列表数据
     */
    private void exhibition() {
        try {
            String url = "3000";
            JSONObject job = new JSONObject();
            // Same body as Economy's banner request: PartIndex "0", page 1 and 10 items.
            job.put("VideoTypeIDC", VideoIDC);
            job.put("PartIndex", "0");
            job.put("PageIndex", "1");
            job.put("PageSize", "10");
            job.put("Language", "0");

            String urls = Montage.getString(job);
            // onSuccess runs on whatever thread HttpUtil calls back on; sending the reply to
            // handler moves the parsing and adapter setup onto handler's looper.
            Log.e("请求数据", urls);
            HttpUtil.enquPost(url, urls, new BaseListener() {
                @Override
                public void onSuccess(String string) {
                    String strrm = string.toString();
                    // The body is a JSON string literal wrapping the reply; decoding it keeps escapes inside values.
                    String ime = Httpurlconnection.JSONTokener(strrm);
                    Log.e("Mainpage", ime);
                    Message msg = new Message();
                    // msg.what is left at 0, which handler does not check; the non-null obj is
                    // what lets the reply pass the guard.
                    msg.obj = ime;
                    handler.sendMessage(msg);
                }

                @Override
                public void onFailed() {
                    // Failure only logs: no message is sent, IS_LOADED stays false and the list
                    // stays empty.
                    Log.e("Mainpage", "请求失败");
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
