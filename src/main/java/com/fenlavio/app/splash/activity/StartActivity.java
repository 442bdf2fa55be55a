/*
 * Shows the splash screen and fetches the label list that seeds two local tables before moving on
 * to MainActivity. findView sends the label request; its callback cleans the reply and posts it as
 * message 0 to the handler, which parses it with Gson, fills or tidies MyDbHelper and MyDbvideo,
 * then starts a thread that opens MainActivity after two seconds. The finish view skips the wait,
 * and initData goes straight to MainActivity when no network is available. Each of these paths
 * calls finish() after starting MainActivity.
 */
package com.fenlavio.app.splash.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fenlavio.R;
import com.fenlavio.app.zearp.MainActivity;
import com.fenlavio.app.zearp.app.MyApplication;
import com.fenlavio.app.zearp.bean.Label;
import com.fenlavio.app.zearp.db.MyDbHelper;
import com.fenlavio.app.zearp.db.MyDbvideo;
import com.fenlavio.app.zearp.jlink.BaseListener;
import com.fenlavio.utils.HttpUtil;
import com.fenlavio.utils.NetUtil;
import com.fenlavio.utils.base.BaseActivity;

import java.util.List;
import com.fenlavio.utils.Httpurlconnection;

public class StartActivity extends BaseActivity{
    private TextView finish;
    private SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_start);
        preferences = this.getSharedPreferences("start", MODE_PRIVATE);
        super.startRun();
    }

    @Override
    public void findView() {
        // The request runs asynchronously and its reply only touches the database and the handler,
        // not the finish view, so it can start before that lookup.
        requestLabels();
        finish = (TextView) findViewById(R.id.finish);
    }

    @Override
    public void initData() {
        // Without a network connection MainActivity opens at once instead of waiting for the label
        // reply.
        boolean flag = NetUtil.isNetworkAvailable(this);
        if (!flag){
            Intent intent = new Intent(StartActivity.this, MainActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.ap2, R.anim.ap1);
            finish();
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initClicked() {
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StartActivity.this, MainActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.ap2, R.anim.ap1);
                finish();
            }
        });
    }

    @Override
    public void updateUI() {

    }


    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * whatever thread the HTTP callback used; only what == 0 is handled.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:try {
                    // Any exception in this block, such as a malformed reply or a null Data list,
                    // is printed and swallowed, so the steps after it, including the delayed
                    // launch, are skipped.
                    String strrm= msg.obj.toString();
                    Gson gson = new Gson();
                    Label label=gson.fromJson(strrm, Label.class);
                    Log.e("Economy",label.getData().toString());
                    MyDbHelper mydb =new MyDbHelper(StartActivity.this);
                    MyDbvideo video=new MyDbvideo(StartActivity.this);
                    List<Label.DataBean> str= mydb.queryData();
                    // Replaces the field read in onCreate with the coun file, whose flag records
                    // whether the tables were already seeded; the default false means first run.
                    preferences = StartActivity.this.getSharedPreferences("coun", MODE_PRIVATE);
                    boolean flag = preferences.getBoolean("flag", false);
                    if (!flag) {
                        // 首次启动：前 6 个标签写入首页栏目，其余写入视频栏目
                        mydb.dbclose();
                        mydb.insertRecord("0","首页","05");
                        // Assumes at least six labels; indices 0 to 5 go to the home table after a
                        // fixed record with IDC 0.
                        for (int i = 0;i<6;i++){
                            mydb.insertRecord(label.getData().get(i).getIDC(),label.getData().get(i).getName(),label.getData().get(i).getViewType());
                        }
                        video.dbclose();
                        // Only indices 6 and up go to the video table; with 10 labels, the home
                        // table gets the fixed record plus 6 rows and the video table gets 4.
                        for (int i = 0;i<label.getData().size();i++){
                            if(i>5){
                                video.insertRecord(label.getData().get(i).getIDC(),label.getData().get(i).getName(),label.getData().get(i).getViewType());
                            }
                        }
                        SharedPreferences.Editor editor = preferences.edit();
                        // Set only after both tables are filled, so a failure above leaves the
                        // flag false and seeding is tried again next launch.
                        editor.putBoolean("flag", true);
                        editor.commit();
                    }else {
                        // 删除视频栏目中与首页栏目重名的记录
                        List<Label.DataBean>strr= video.queryData();
                        // Compares every home name with every video name, so n home and m video
                        // rows take n times m checks; each match deletes that video row by its
                        // IDC.
                        for (int i =0;i<str.size();i++){
                            for (int n=0;n<strr.size();n++){
                                if (strr.get(n).getName().equals(str.get(i).getName())){
                                    Log.e("nnnnnnnnnnnnnnnnn",str.get(i).getName());
                                   video.delete(strr.get(n).getIDC());
                                }
                            }
                        }
                    }



                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            try {
                                sleep(2000);
                                // 已点“跳过”时首页已经打开过了
                                if (isFinishing()) {
                                    return;
                                }
                                Intent intent = new Intent(StartActivity.this, MainActivity.class);
                                startActivity(intent);
                                overridePendingTransition(R.anim.ap2, R.anim.ap1);
                                finish();

                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();


                }catch (Exception e){
                    e.printStackTrace();
                }
                    break;
            }
        }

    };

    private void requestLabels(){
        // The endpoint string handed to HttpUtil.enquPost is just 3001; the body below is a fixed
        // JSON literal with empty user fields.
        String url="3001";
        String urls="{\n" +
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
                "               \"Language\" : \"0\"\n" +
                "          }\n" +
                "     }\n" +
                "}";
        HttpUtil.enquPost(url, urls, new BaseListener() {
            @Override
            public void onSuccess(String string) {
                String strrm = string.toString();
                // 去掉首尾引号和转义反斜杠
                strrm = Httpurlconnection.JSONTokener(strrm);
                Log.e("3001",strrm);
                Message msg = new Message();
                msg.what = 0;
                msg.obj = strrm;
                handler.sendMessage(msg);

            }

            @Override
            public void onFailed() {
                Log.e("3001","请求失败");
            }

        });

    }
}
