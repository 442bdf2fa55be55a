/*
 * Shows one top-level comment with its replies and lets the user like, dislike, reply to or report
 * them. The comment is fetched by the TopParentIDC intent extra, and the response is posted to the
 * handler, which parses it with Gson and passes it to Particular to fill the views and attach the
 * listeners. Network callbacks never touch views themselves: message 0 carries the comment detail
 * and message 1 carries a report result. Login comes from the "Register" preferences keys "state"
 * and "UserIDC", and logged-out taps open RegisterActivity instead. The particularsBean and
 * dialShareDialog fields are shared by the handler, the listeners and both report dialogs.
 */
package com.fenlavio.app.zearp.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.signature.StringSignature;
import com.google.gson.Gson;
import com.fenlavio.R;
import com.fenlavio.app.login.activity.RegisterActivity;
import com.fenlavio.app.zearp.Montage;
import com.fenlavio.app.zearp.adapter.MyRecyclerAdapter;
import com.fenlavio.app.zearp.adapter.ParticularsAdapter;
import com.fenlavio.app.zearp.app.MyApplication;
import com.fenlavio.app.zearp.bean.ParticularsBean;
import com.fenlavio.app.zearp.jlink.BaseListener;
import com.fenlavio.app.zearp.widget.CustomImageView;
import com.fenlavio.app.zearp.widget.MyDecoration;
import com.fenlavio.utils.HttpUtil;
import com.fenlavio.utils.ImageLoaderUtil;
import com.fenlavio.utils.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;
import com.fenlavio.utils.Httpurlconnection;

/**
 * Implements View.OnClickListener so that one onClick serves both the back row and the publish
 * button, telling them apart by view id.
 */
public class particularsActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout particulars_fh;
    private ImageView GoodPoint,BadPoint,report;
    private CustomImageView toux;
    private TextView particulars_name, PublishDate, GoodCount, BadCount, Content, publish;
    private RecyclerView particulars_item;
    /**
     * Stays null until the first detail response is parsed in the handler. Every listener that
     * reads it is attached in Particular, which runs only after that point.
     */
    private ParticularsBean particularsBean;
    private SharedPreferences preferences;
    /**
     * Holds only the most recently opened report dialog, either the reply or the top-comment one.
     * The handler dismisses whatever this field points to when a report result arrives.
     */
    private Dialog dialShareDialog;
    /**
     * Report reason labels. The report dialog lists them in this order, and the tapped position
     * indexes back into this array, so the label at that index is sent as the Reason field.
     */
    private String[] str = {"政治敏感", "发布淫秽信息", "广告等垃圾内容", "欺诈骗钱", "人身攻击", "其他"};
    /**接收数据处理*/
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Detail response. Any exception in parsing or in Particular, such as a missing
                // Data object or a null field, is caught below. The rest of Particular is then
                // skipped, which leaves the listeners it would attach unset.
                case 0:
                    try {
                        String strrm = msg.obj.toString();
                        Log.e("VideoPlaybackPage", strrm);
                        Gson gson = new Gson();
                        particularsBean = gson.fromJson(strrm, ParticularsBean.class);
                        Particular(particularsBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Report response. getString throws when a key is absent, so a reply without
                // "Data" jumps to the catch and the Error check never runs. Only these two exact
                // replies close the dialog; any other reply leaves it open.
                case 1:
                    try {
                        String strrm = msg.obj.toString();
                        JSONObject object = new JSONObject(strrm);
                        if (object.getString("Data").equals("success")){
                            Toast.makeText(getApplicationContext(),"举报成功",Toast.LENGTH_LONG).show();
                            dialShareDialog.dismiss();
                        }
                        if (object.getString("Error").equals("已经举报过该条评论，请耐心等待工作人员处理！")){
                            Toast.makeText(getApplicationContext(),"已经举报过该条评论，请耐心等待工作人员处理！",Toast.LENGTH_LONG).show();
                            dialShareDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**数据处理*/
    private void Particular(final ParticularsBean particularsBean){
        particulars_name.setText(particularsBean.getData().getNickName());
        PublishDate.setText(particularsBean.getData().getPublishDate());
        // The counts arrive as strings and are shown unchanged. The like and dislike taps later
        // parse them as integers.
        GoodCount.setText(particularsBean.getData().getGoodCount());
        BadCount.setText(particularsBean.getData().getBadCount());
        Content.setText(particularsBean.getData().getContent());
        /**子评论*/
        particulars_item.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The reply list backs both item listeners. The position they receive indexes this same
        // getReplayData() list.
        ParticularsAdapter particularsAdapter = new ParticularsAdapter(getApplicationContext(), particularsBean.getData().getReplayData());
        particulars_item.setAdapter(particularsAdapter);
        particulars_item.addItemDecoration(new MyDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL));
        /**子评论点击事件*/
        particularsAdapter.setOnItemClickListener(new ParticularsAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap on a reply opens CommentitemActivity when logged in. The extras carry the
                // reply's IDC and the top comment's IDC, so the new comment is tied to that reply.
                boolean state = preferences.getBoolean("state", false);
                final String UserIDC = preferences.getString("UserIDC","");
                if (state) {
                    Intent intent = new Intent(getApplicationContext(), CommentitemActivity.class);
                    intent.putExtra("UserIDC",UserIDC);
                    intent.putExtra("VideoIDC",particularsBean.getData().getVideoIDC());
                    intent.putExtra("VideoDetailIDC",particularsBean.getData().getVideoDetailIDC());
                    /**子评论IDC*/
                    intent.putExtra("ReplayCommentIDC",particularsBean.getData().getReplayData().get(position).getCurIDC());
                    /**顶级评论IDC*/
                    intent.putExtra("TopParentCommentIDC",particularsBean.getData().getIDC());
                    startActivity(intent);
                    overridePendingTransition(R.anim.ap2,R.anim.ap1);
                } else {
                    Intent intent = new Intent(getApplicationContext(), RegisterActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.ap2,R.anim.ap1);
                }
            }
        });
        /**子评论长按事件*/
        particularsAdapter.setOnItemLongClickListener(new ParticularsAdapter.OnRecyclerItemLongListener() {
            @Override
            public void onItemLongClick(View view, int position) {

                // A long press on a reply opens the reply report dialog when logged in. The int
                // overload of dialog is chosen because position is an int.
                boolean state = preferences.getBoolean("state", false);
                /**举报评论*/
                if (state) {
                    dialog(position);

                } else {
                    Intent intent = new Intent(getApplicationContext(), RegisterActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.ap2,R.anim.ap1);
                }
            }
        });

        /**头像图片*/
        if (particularsBean.getData().getPicture().startsWith("http")) {
            // A signature built from the current time gives each load a new cache key. A load at
            // 1000 ms and one at 1001 ms therefore never share a cached avatar.
            String str = String.valueOf(System.currentTimeMillis());
            Glide.with(getApplicationContext())
                    .load(particularsBean.getData().getPicture())
                    .asBitmap()
                    .centerCrop()
                    .signature(new StringSignature(str))
                    .override(200, 200)
                    .placeholder(R.mipmap.t01ffbdf36cec97ff43)
                    .error(R.mipmap.t01ffbdf36cec97ff43)
                    .into(new BitmapImageViewTarget(toux) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            toux.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        } else {
            String str = String.valueOf(System.currentTimeMillis());
            Glide.with(getApplicationContext())
                    .load(ImageLoaderUtil.image + particularsBean.getData().getPicture())
                    .asBitmap()
                    .centerCrop()
                    .signature(new StringSignature(str))
                    .override(200, 200)
                    .placeholder(R.mipmap.t01ffbdf36cec97ff43)
                    .error(R.mipmap.t01ffbdf36cec97ff43)
                    .into(new BitmapImageViewTarget(toux) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            toux.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        }

        /**点赞状态*/
        if (particularsBean.getData().getGoodPoint().equals("yes")) {
            GoodPoint.setImageResource(R.mipmap.zann);
        } else if (particularsBean.getData().getGoodPoint().equals("no")) {
            GoodPoint.setImageResource(R.mipmap.zan);
            GoodPoint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean state = preferences.getBoolean("state", false);
                    String UserIDC = preferences.getString("UserIDC", "");
                    if (state) {
                        // Sends the like request. Its reply is only logged, so the icon and count
                        // below change whether or not the server accepts it.
                        content("good",UserIDC, particularsBean.getData().getIDC());

                        // The tap shows the loaded count plus one: a loaded "5" shows "6". The
                        // listener is then removed, so no second like is sent. A non-numeric count
                        // throws from parseInt.
                        if (particularsBean.getData().getGoodPoint().equals("no")) {
                            GoodPoint.setImageResource(R.mipmap.zann);
                            int count = Integer.parseInt(particularsBean.getData().getGoodCount());

                            GoodCount.setText((count + 1) + "");
                            GoodPoint.setOnClickListener(null);
                        }
                    } else {
                        Intent intent = new Intent(getApplicationContext(), RegisterActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.ap2,R.anim.ap1);
                    }
                }
            });
        }
        /**踩的状态*/
        if (particularsBean.getData().getBadPoint().equals("yes")) {
            BadPoint.setImageResource(R.mipmap.bzan);

        } else if (particularsBean.getData().getBadPoint().equals("no")) {
            BadPoint.setImageResource(R.mipmap.buzan);
            BadPoint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean state = preferences.getBoolean("state", false);
                    String UserIDC = preferences.getString("UserIDC", "");
                    if (state) {
                        content("bad",UserIDC, particularsBean.getData().getIDC());

                        if (particularsBean.getData().getBadPoint().equals("no")) {
                            BadPoint.setImageResource(R.mipmap.bzan);

                            int count = Integer.parseInt(particularsBean.getData().getBadCount());

                            BadCount.setText((count + 1) + "");
                            BadPoint.setOnClickListener(null);
                        }
                    } else {
                        Intent intent = new Intent(getApplicationContext(), RegisterActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.ap2,R.anim.ap1);
                    }
                }
            });
        }

        /**顶级评论举报*/
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog(particularsBean.getData().getIDC());
            }
        });

        // The publish listener is attached here rather than in initClicked, so the publish branch
        // of onClick only runs once particularsBean is set.
        publish.setOnClickListener(this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_particulars);
        // preferences is assigned before startRun, so any of this class's methods reached from
        // startRun can read the login keys.
        preferences = getSharedPreferences("Register", MODE_PRIVATE);
        startRun();
    }

    @Override
    public void findView() {
        particulars_fh = (LinearLayout) findViewById(R.id.particulars_fh);
        GoodPoint = (ImageView) findViewById(R.id.GoodPoint);
        BadPoint = (ImageView) findViewById(R.id.BadPoint);
        report = (ImageView) findViewById(R.id.report_ite);
        toux = (CustomImageView) findViewById(R.id.toux);
        particulars_name = (TextView) findViewById(R.id.particulars_name);
        PublishDate = (TextView) findViewById(R.id.PublishDate);
        GoodCount = (TextView) findViewById(R.id.GoodCount);
        BadCount = (TextView) findViewById(R.id.BadCount);
        Content = (TextView) findViewById(R.id.Content);
        particulars_item = (RecyclerView) findViewById(R.id.particulars);
        publish = (TextView) findViewById(R.id.publish);
    }

    @Override
    public void initData() {
        // A missing extra gives null. JSONObject.put with a null value removes the key, so the
        // request then goes out without TopParentIDC.
        String TopParentIDC = getIntent().getStringExtra("TopParentIDC");
        particulars(TopParentIDC);
    }

    /**获取子评论数据*/
    private void particulars(String topParentIDC){
        try {
            String url = "3108";
            JSONObject job = new JSONObject();
            job.put("TopParentIDC", topParentIDC);
             String UserIDC ="";
            boolean state = preferences.getBoolean("state", false);
            if (state){

                UserIDC = preferences.getString("UserIDC", "");

            }
            job.put("UserIDC", UserIDC);
            String urls = Montage.getString(job);
            Log.e("请求数据", urls);
            HttpUtil.enquPost(url, urls, new BaseListener() {
                @Override
                public void onSuccess(String string) {
                    String strrm = string.toString();
                    // The body is a JSON string literal wrapping the reply; decoding it keeps escapes inside values.
                    strrm = Httpurlconnection.JSONTokener(strrm);
                    Log.e("3100", strrm);
                    // The parsed work is handed to the handler as message 0, so that views are
                    // updated only on the main thread.
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = strrm;
                    handler.sendMessage(msg);
                }

                @Override
                public void onFailed() {
                    // On failure nothing is posted, so the screen keeps its layout defaults and
                    // publish stays without a listener.
                    Log.e("3100", "请求失败");
                }
            });
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initClicked() {
        particulars_fh.setOnClickListener(this);
    }

    @Override
    public void updateUI() {

    }

    /**
     * The back row finishes the activity. The publish button opens CommentActivity when logged in
     * and RegisterActivity otherwise. Publish is reachable only after Particular has attached its
     * listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.particulars_fh:
                finish();
                break;
            case R.id.publish:
                boolean state = preferences.getBoolean("state", false);
                final String UserIDC = preferences.getString("UserIDC","");
                if (state) {
                    // The top comment IDC is read again from the launching intent rather than from
                    // particularsBean. This is the same value that initData sent with the request.
                    String TopParentIDC = getIntent().getStringExtra("TopParentIDC");

                    Intent intent = new Intent(getApplicationContext(), CommentActivity.class);
                    intent.putExtra("UserIDC",UserIDC);
                    intent.putExtra("VideoIDC",particularsBean.getData().getVideoIDC());
                    intent.putExtra("VideoDetailIDC",particularsBean.getData().getVideoDetailIDC());
                    intent.putExtra("TopParentIDC",TopParentIDC);
                    startActivity(intent);
                    overridePendingTransition(R.anim.ap2,R.anim.ap1);
                } else {
                    Intent intent = new Intent(this, RegisterActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.ap2,R.anim.ap1);
                }
                break;
        }
    }

    /** 图片点赞没赞的操作*/
    private void content(String GoodOrBad, String UserIDC, String CommentIDC){
        try {
            String url = "3106";
            JSONObject job = new JSONObject();
            job.put("CommentIDC",CommentIDC);
            job.put("GoodOrBad",GoodOrBad);
            job.put("UserIDC", UserIDC);
            String urls = Montage.getString(job);
            Log.e("请求数据", urls);
            HttpUtil.enquPost(url, urls, new BaseListener() {
                @Override
                public void onSuccess(String string) {
                    String strrm = string.toString();
                    strrm = Httpurlconnection.JSONTokener(strrm);
                    Log.e("3100", strrm);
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

    /**子评论举报的弹框*/
    public void dialog(final int position) {
        dialShareDialog = new Dialog(this, R.style.dialog);
        dialShareDialog.setContentView(R.layout.goumaisp);
        dialShareDialog.setCanceledOnTouchOutside(true);
        //设置dialog在屏幕中的位置
        WindowManager.LayoutParams lp = dialShareDialog.getWindow().getAttributes();
        //设置dialog对应屏幕亮度
        lp.dimAmount = 0.7f;
        //解决dialog在安卓某些手机上，铺满全屏的可能
        dialShareDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        //设置dialog宽高
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //设置dialog的gravity
        dialShareDialog.getWindow().setGravity(Gravity.NO_GRAVITY);
        dialShareDialog.show();

        // The close button only dismisses the dialog. No report is sent.
        Button iv_close = (Button) dialShareDialog.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialShareDialog.dismiss();
            }
        });
        //举报recycler
        RecyclerView recycler = (RecyclerView) dialShareDialog.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // Lists the reason labels from str, so the tapped position maps straight to a label.
        final MyRecyclerAdapter recycleAdapter = new MyRecyclerAdapter(getApplicationContext(), str);
        recycler.setAdapter(recycleAdapter);
        recycler.addItemDecoration(new MyDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL));
        recycleAdapter.setOnItemClickListener(new MyRecyclerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int posit) {
                boolean state = preferences.getBoolean("state", false);
                String UserIDC = preferences.getString("UserIDC","");

                if (state){
                    // Sends the chosen label for the reply at the long-pressed position. The
                    // dialog stays open until the handler sees a matching report result.
                    Reason(UserIDC,str[posit],particularsBean.getData().getReplayData().get(position).getCurIDC());

                }else {
                    // When logged out, this opens RegisterActivity without the slide animation
                    // that the other login redirects use.
                    Intent intent = new Intent(getApplicationContext(), RegisterActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**举报评论*/
    private void Reason(String UserIDC,String str , String CommentIDC){
        try {
            String url = "3107";
            JSONObject job = new JSONObject();
            job.put("CommentIDC",CommentIDC);
            job.put("Reason",str);
            job.put("UserIDC", UserIDC);
            String urls = Montage.getString(job);
            Log.e("请求数据", urls);
            HttpUtil.enquPost(url, urls, new BaseListener() {
                @Override
                public void onSuccess(String string) {
                    String strrm = string.toString();
                    // The body is a JSON string literal wrapping the reply; decoding it keeps escapes inside values.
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
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**顶级评论举报的弹框*/
    public void dialog(final String idc) {
        dialShareDialog = new Dialog(this, R.style.dialog);
        dialShareDialog.setContentView(R.layout.goumaisp);
        dialShareDialog.setCanceledOnTouchOutside(true);
        //设置dialog在屏幕中的位置
        WindowManager.LayoutParams lp = dialShareDialog.getWindow().getAttributes();
        //设置dialog对应屏幕亮度
        lp.dimAmount = 0.7f;
        //解决dialog在安卓某些手机上，铺满全屏的可能
        dialShareDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        //设置dialog宽高
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //设置dialog的gravity
        dialShareDialog.getWindow().setGravity(Gravity.NO_GRAVITY);
        dialShareDialog.show();

        Button iv_close = (Button) dialShareDialog.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialShareDialog.dismiss();
            }
        });
        //举报recycler
        RecyclerView recycler = (RecyclerView) dialShareDialog.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        final MyRecyclerAdapter recycleAdapter = new MyRecyclerAdapter(getApplicationContext(), str);
        recycler.setAdapter(recycleAdapter);
        recycler.addItemDecoration(new MyDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL));
        recycleAdapter.setOnItemClickListener(new MyRecyclerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int posit) {
                boolean state = preferences.getBoolean("state", false);
                String UserIDC = preferences.getString("UserIDC","");

                if (state){
                    // The report target is the captured idc, so picking a reason reports the top
                    // comment without touching the reply list.
                    Reason(UserIDC,str[posit],idc);

                }else {
                    Intent intent = new Intent(getApplicationContext(), RegisterActivity.class);
                    startActivity(intent);
                }
            }
        });
    }
}
