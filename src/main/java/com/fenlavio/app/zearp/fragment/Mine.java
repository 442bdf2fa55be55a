/*
 * Shows the account page: a menu list built from the string array R.array.mine, an avatar, a
 * nickname and a logout button, all driven by the boolean "state" in the "Register" preferences.
 * Tapping a menu row, the avatar or the nickname opens a feature screen when state is true and the
 * registration screen otherwise, though three menu rows skip that check. When the fragment resumes
 * while logged in, or the profile screen returns result 1500 to request 1300, content() posts the
 * stored UserIDC. The reply passes through the handler, which parses it into Nick and fills in the
 * nickname and a circular avatar. Logout clears state and restores the placeholder avatar and the
 * "点击登录" text.
 */
package com.fenlavio.app.zearp.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.signature.StringSignature;
import com.google.gson.Gson;
import com.fenlavio.R;
import com.fenlavio.app.login.activity.RegisterActivity;
import com.fenlavio.app.zearp.Montage;
import com.fenlavio.app.zearp.activity.AboutUsActivity;
import com.fenlavio.app.zearp.activity.CollectActivity;
import com.fenlavio.app.zearp.activity.EightActivity;
import com.fenlavio.app.zearp.activity.InstallActivity;
import com.fenlavio.app.zearp.activity.MultiDownloadActivity;
import com.fenlavio.app.zearp.activity.MygrowthActivity;
import com.fenlavio.app.zearp.activity.PrivatefolderActivity;
import com.fenlavio.app.zearp.adapter.MineAdapter;
import com.fenlavio.app.zearp.bean.Nick;
import com.fenlavio.app.zearp.jlink.BaseListener;
import com.fenlavio.app.zearp.widget.CustomImageView;
import com.fenlavio.app.zearp.widget.MyDecoration;
import com.fenlavio.utils.HttpUtil;
import com.fenlavio.utils.base.BaseFragment;

import org.json.JSONException;
import org.json.JSONObject;
import com.fenlavio.utils.Httpurlconnection;

/*zearp_我的详情*/
public class Mine extends BaseFragment implements View.OnClickListener{
    /**
     * Menu labels, where index i labels row i; entries 0 and 3 are also passed on as the
     * "headline" extra. Stays null if the fragment was hidden when its view was created.
     */
    private String[] mine;
    private RecyclerView recyclerView;//recyclerView
    /**
     * Last value reported by onHiddenChanged; onCreateView loads the menu and starts setup only
     * while it is false.
     */
    private boolean hidd;//截取隐藏
    private CustomImageView toux;//头像
    private TextView NickName;//昵称
    private Button close;//关闭
    private String path = "/sdcard/myHead/";//图片地址
    private SharedPreferences preferences;//获取是否登录
    @Override
    public void onHiddenChanged(boolean hidden){
        super.onHiddenChanged(hidden);
        hidd = hidden;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_mine,null);
        // Fetched before the hidden check so onResume, the click handlers and content() can read
        // "state" even when setup was skipped.
        preferences = getActivity().getSharedPreferences("Register", Context.MODE_PRIVATE);
        if(!hidd) {
            mine = getActivity().getResources().getStringArray(R.array.mine);//获取数据
            // The findView, initView and initClicked overrides below rely on mine already being
            // loaded, and initClicked needs the adapter that initView creates, so initView has to
            // run before initClicked.
            super.startRun(view);
        }
        return view;
    }
    @Override
    public void findView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.mine_recyclerView);
        NickName = (TextView) view.findViewById(R.id.NickName);
        toux = (CustomImageView) view.findViewById(R.id.toux);
        close=(Button)view.findViewById(R.id.close);
    }
    @Override
    public void initData() {

    }
    private MineAdapter recycleAdapter;//recyclerView适配器
    @Override
    public void initView() {
        // Vertical list with a divider decoration between rows, each row labelled from the mine
        // array.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleAdapter = new MineAdapter(getActivity(), mine);
        recyclerView.setAdapter(recycleAdapter);
        recyclerView.addItemDecoration(new MyDecoration(getActivity(), LinearLayoutManager.VERTICAL));
    }
    @Override
    public void initClicked() {
        // Row position picks the target screen: positions 0 to 2 require login, positions 3, 5 and
        // 6 open directly, and any other position, such as 4, does nothing.
        recycleAdapter.setOnItemClickListener(new MineAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position == 0) {//收藏
                    // Read at tap time rather than cached, so a logout through the close button
                    // takes effect on the very next tap.
                    boolean state =preferences.getBoolean("state",false);
                    if (state) {//登录成功  进入个人收藏
                        Intent intent = new Intent(getActivity(), CollectActivity.class);
                        intent.putExtra("headline", mine[0]);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.ap2, R.anim.ap1);
                    } else {//未登录 进入登录
                        Intent intent = new Intent(getActivity(), RegisterActivity.class);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.ap2, R.anim.ap1);
                    }
                } else if (position == 1) {//我的成长
                    boolean state =  preferences.getBoolean("state",false);//查看是否登陆
                    if (state) {
                        Intent intent = new Intent(getActivity(), MygrowthActivity.class);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.ap2, R.anim.ap1);
                    } else {
                        Intent intent = new Intent(getActivity(), RegisterActivity.class);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.ap2, R.anim.ap1);
                    }

                } else if (position == 2) {//多线程下载
                    boolean state =  preferences.getBoolean("state",false);//查看是否登陆
                    if (state) {
                        Intent intent = new Intent(getActivity(), MultiDownloadActivity.class);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.ap2, R.anim.ap1);
                    } else {
                        Intent intent = new Intent(getActivity(), RegisterActivity.class);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.ap2, R.anim.ap1);
                    }
                } else if (position == 3) {
                    Intent intent = new Intent(getActivity(), EightActivity.class);
                    intent.putExtra("headline", mine[3]);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.ap2, R.anim.ap1);
                } else if (position == 5) {
                    Intent intent = new Intent(getActivity(), InstallActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.ap2, R.anim.ap1);
                } else if (position == 6) {//关于我们
                    Intent intent = new Intent(getActivity(), AboutUsActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.ap2, R.anim.ap1);
                }
            }
        });
        // Nickname and avatar are handled by one shared branch in onClick.
        NickName.setOnClickListener(this);
        toux.setOnClickListener(this);
        close.setOnClickListener(this);
    }
    @Override
    public void updateUI() {

    }
    @Override
    public void onResume() {
        super.onResume();
        // Only a logged-in user gets the close button shown and the profile reloaded; when state
        // is false nothing is reset here, because the logout branch of onClick resets the views
        // itself.
        Boolean state = preferences.getBoolean("state",false);
        if (state){
            close.setVisibility(View.VISIBLE);
            Log.e("content","content====");
          content();
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // NickName falls through to the avatar case, so both views behave the same.
            case R.id.NickName://昵称
            case R.id.toux://头像
                boolean state = preferences.getBoolean("state", false);//查看是否登陆
                if (state){
                    Intent intent = new Intent(getActivity(),PrivatefolderActivity.class);
                    // Request code 1300 is matched in onActivityResult, where result 1500 triggers
                    // a profile reload.
                    startActivityForResult(intent,1300);
                    getActivity().overridePendingTransition(R.anim.ap2,R.anim.ap1);
                }else{
                    Intent intent = new Intent(getActivity(),RegisterActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.ap2,R.anim.ap1);
                }
                break;
            case R.id.close://关闭
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("state", false);
                // commit writes synchronously, so the false value is stored before the views are
                // reset and before any later read of "state".
                editor.commit();
                toux.setImageResource(R.mipmap.t01ffbdf36cec97ff43);
                NickName.setText("点击登录");
                close.setVisibility(View.GONE);
                break;
        }
    }
    /*显示返回的昵称和头像*/
    private Handler handler = new Handler(){
        // Only what 0, which content()'s success callback sends, is handled. The no-argument
        // Handler binds to the Looper of the thread that creates the fragment, so the view updates
        // run there even if the network callback runs on another thread.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Any failure while parsing or reading the reply, such as a missing data
                    // object, is caught and printed, leaving the current nickname and avatar in
                    // place.
                    try {
                        String strrm = msg.obj.toString();
                        Log.e("VideoPlaybackPage",strrm);
                        Gson gson = new Gson();
                        // The reply must carry data.NickName and data.Picture; Picture is used as
                        // the address Glide loads.
                        Nick nick = gson.fromJson(strrm,Nick.class);
                        NickName.setText(nick.getData().getNickName());
                        Log.e("getPicture",nick.getData().getPicture());
                        String timestamp =String.valueOf(System.currentTimeMillis());
                        Glide.with(Mine.this.getActivity())//上下文
                                .load(nick.getData().getPicture())//图片地址
                                .asBitmap()//强制返回Bitmap格式的图片资源
                                .centerCrop()  //居中
                                .signature( new StringSignature( timestamp ) )//签名，每次不同以便重新加载
                                .override(200, 200)//重写尺寸大小
                                .placeholder(R.mipmap.t01ffbdf36cec97ff43)//设置占位图
                                .error(R.mipmap.t01ffbdf36cec97ff43)//设置错误图片
                                .into(new BitmapImageViewTarget(toux) {
                                    @Override
                                    protected void setResource(Bitmap resource) {
                                        // Overridden so the 200x200 center-cropped bitmap is
                                        // wrapped in a circular drawable instead of being shown
                                        // square.
                                        RoundedBitmapDrawable circularBitmapDrawable =
                                                RoundedBitmapDrawableFactory.create(getResources(), resource);
                                        circularBitmapDrawable.setCircular(true);//设置为圆圈
                                        toux.setImageDrawable(circularBitmapDrawable);
                                    }
                                });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    /*请求接口*/
    private void content(){
        try {
                String url = "3207";//地址
                JSONObject job = new JSONObject();
                // Stays empty when state is false, so the request still goes out, with an empty
                // UserIDC.
                String UserIDC ="";
                boolean state =preferences.getBoolean("state", false);
                if (state){
                    UserIDC = preferences.getString("UserIDC","");
                }
                job.put("UserIDC", UserIDC);
                String urls = Montage.getString(job);
                Log.e("videobean", urls);
                // The callback only forwards the reply; all view work happens in the handler.
                HttpUtil.enquPost(url, urls, new BaseListener(){
                    @Override
                    public void onSuccess(String string) {
                        String strrm =string.toString();
                        // The body is a JSON string literal wrapping the reply; decoding it keeps escapes inside values.
                        strrm = Httpurlconnection.JSONTokener(strrm);
                        Log.e("3100",strrm);
                        // what 0 matches the only case the handler handles; obj carries the
                        // decoded JSON text.
                        Message msg = new Message();
                        msg.what=0;
                        msg.obj = strrm;
                        handler.sendMessage(msg);
                    }
                    @Override
                    public void onFailed() {
                        // A failed request is only logged, and the views keep whatever they showed
                        // before.
                        Log.e("3100","请求失败");
                    }
                });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match; any other result, including a cancel, leaves the profile as it
        // is.
        if (requestCode == 1300 && resultCode==1500){
            content();
            Log.e("content","content====");
        }

    }
}
