/*
 * Shows one notice: the WebView loads a page addressed by the VideoIDC extra, while a separate
 * POST fetches the same item's title and content. The reply goes through `handler`, which parses
 * it with Gson and Base64-decodes both fields into `Title` and `Content`. The share button uses
 * those fields and the page address when the stored "state" flag is true; otherwise it opens
 * RegisterActivity. On destroy, the item is written to the MyDblishi history that EightActivity
 * lists, after removing any older row with the same VideoIDC.
 */
package com.fenlavio.app.zearp.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.google.gson.Gson;
import com.fenlavio.R;
import com.fenlavio.app.login.activity.RegisterActivity;
import com.fenlavio.app.zearp.Montage;
import com.fenlavio.app.zearp.app.MyApplication;
import com.fenlavio.app.zearp.bean.NoticedetailsBean;
import com.fenlavio.app.zearp.db.MyDblishi;
import com.fenlavio.app.zearp.jlink.BaseListener;
import com.fenlavio.utils.HttpUtil;
import com.fenlavio.utils.ImageLoaderUtil;
import com.fenlavio.utils.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;
import com.fenlavio.utils.Httpurlconnection;

public class NoticedetailsActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout noticedetails_fh;
    private WebView webview;
    private ImageView fenxiang;
    /**
     * Page address set in Noticedetails(); it is reused as the share link and as the clipboard
     * text.
     */
    private String str;
    /**
     * Title and Content stay null until the reply has been parsed, so a share or onDestroy that
     * comes earlier uses null.
     */
    private String Title;
    private String Content;
    private String VideoIDC;
    private SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_noticedetails);
        // Set before startRun because content() and onClick read it.
        preferences = getSharedPreferences("Register", Context.MODE_PRIVATE);
        super.startRun();
    }

    @Override
    public void findView() {
        noticedetails_fh = (LinearLayout) findViewById(R.id.noticedetails_fh);
        webview = (WebView) findViewById(R.id.webview);
        fenxiang = (ImageView) findViewById(R.id.fenxiang);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        VideoIDC = intent.getStringExtra("VideoIDC");
    }

    @Override
    public void initView() {
        // The request is only started here; it finishes asynchronously, independent of the WebView
        // load that follows.
        content();
        Noticedetails();
    }

    @Override
    public void initClicked() {
        noticedetails_fh.setOnClickListener(this);
        fenxiang.setOnClickListener(this);
    }

    @Override
    public void updateUI() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.noticedetails_fh:
                finish();
                break;
            case R.id.fenxiang:
                boolean state = preferences.getBoolean("state", false);
                // Sharing needs the "state" flag; without it the user is sent to RegisterActivity
                // with a custom transition.
                if (state) {
                    showShare(str);
                } else {
                    Intent intent = new Intent(this, RegisterActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.ap2, R.anim.ap1);
                }
                break;
            default:
                break;
        }
    }

    private void Noticedetails() {
        // VideoIDC is appended unencoded; if the extra is missing, string concatenation appends
        // "null".
        str = "http://info.example/Parser/yxzg/InfomationShow.aspx?ID=" + VideoIDC;
        Log.e("str", str);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.loadUrl(str);
    }

    /**
     *  进行详情展示
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    try {
                        String strrm = msg.obj.toString();
                        Log.e("VideoPlaybackPage", strrm);
                        Gson gson = new Gson();
                        NoticedetailsBean besn = gson.fromJson(strrm, NoticedetailsBean.class);
                        // Both fields arrive Base64-encoded; any failure, such as a missing data
                        // object, is caught and leaves the previous values in place.
                        Title = HttpUtil.getFromBASE64(besn.getData().getTitle());
                        Log.e("getTitle", Title);
                        Content = HttpUtil.getFromBASE64(besn.getData().getContent());
                        Log.e("getContent", Content);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The history record is written here so it reflects whatever Title and Content were
        // received during the visit.
        MyDblishi lishi = new MyDblishi(getApplicationContext());

        String VideoIDC = getIntent().getStringExtra("VideoIDC");
        int num = lishi.queryCount(VideoIDC);
        if (num != 0) {
            // Deleting first keeps one row per VideoIDC and makes the new insert the latest row,
            // which EightActivity's reversed loop shows first.
            lishi.delete(VideoIDC);

        }
        String Picture = getIntent().getStringExtra("Picture");

        // VideoIDC fills both the third and ninth arguments; Title and Content may be null if the
        // reply never arrived.
        lishi.insertRecord("", Content, VideoIDC, "", "1", Picture, Title, "", VideoIDC, "", "", "");
    }

    /**
     *  进行分享功能
     */
    private void showShare(final String str) {

        // The share image address is the ImageLoaderUtil.image prefix followed by the Picture
        // extra.
        String Picture = getIntent().getStringExtra("Picture");
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle(Title);
        // titleUrl QQ和QQ空间跳转链接
        oks.setTitleUrl(str);
        // text是分享文本，所有平台都需要这个字段
        oks.setText(Content);
        // imageUrl网络图片rul
        oks.setImageUrl(ImageLoaderUtil.image + Picture);
        Log.e("ImageLoaderUtil.image", ImageLoaderUtil.image + Picture);
        // url在微信、微博，Facebook等平台中使用
        oks.setUrl(str);
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl(str);
        // Adds a custom copy entry to the share sheet whose listener puts the page address on the
        // clipboard through the older android.text.ClipboardManager.
        Bitmap enableLogo = BitmapFactory.decodeResource(getResources(), R.mipmap.fuzhi);
        String label = "复制";
        View.OnClickListener listener = new View.OnClickListener() {
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) NoticedetailsActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                // 调用剪贴板的setText()方法把要复制的文本内容放入到剪贴板中
                cmb.setText(str);
            }
        };
        oks.setCustomerLogo(enableLogo, label, listener);

        // 启动分享GUI
        oks.show(this);
    }

    /**
     * Builds {"UserIDC", "Language": "0", "VideoIDC"}, encodes it with Montage.getString and posts
     * it; on success the decoded reply goes to `handler` as what = 0, and on failure it is only
     * logged, which leaves Title and Content null.
     */
    private void content() {
        try {
            String url = "3003";
            String VideoIDC = getIntent().getStringExtra("VideoIDC");
            String UserIDC = preferences.getString("UserIDC", "");
            JSONObject job = new JSONObject();
            job.put("UserIDC", UserIDC);
            job.put("Language", "0");
            job.put("VideoIDC", VideoIDC);
            final String urls = Montage.getString(job);
            Log.e("请求数据", urls);
            HttpUtil.enquPost(url, urls, new BaseListener() {

                @Override
                public void onSuccess(String string) {
                    String strrm = string.toString();
                    // The body is a JSON string literal wrapping the reply; decoding it keeps escapes inside values.
                    strrm = Httpurlconnection.JSONTokener(strrm);
                    Log.e("3100", strrm);
                    // Passing the reply through the handler moves the parsing and the field writes
                    // onto the main thread.
                    Message msg = new Message();
                    msg.what = 0;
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

}
