/*
 * Collects comment text and shows a live length counter. On the send button it reads the video,
 * detail and user ids from the intent, disables the button and calls publish. publish builds the
 * "3102" request, and both of its callbacks feed the outcome into published, which is the only
 * place the button is re-enabled or the screen closed. Request failure, a reply that is not JSON
 * and a server rejection all go down the same error path.
 */
package com.fenlavio.app.zearp.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenlavio.R;
import com.fenlavio.app.zearp.Montage;
import com.fenlavio.app.zearp.app.MyApplication;
import com.fenlavio.app.zearp.jlink.BaseListener;
import com.fenlavio.utils.HttpUtil;
import com.fenlavio.utils.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;
import com.fenlavio.utils.Httpurlconnection;

/**
 * Writes a new comment for the video named in the intent extras and sends it with request "3102".
 * The screen closes only when the server accepts it; otherwise its reason is shown.
 */
public class CommentActivity extends BaseActivity implements View.OnClickListener {
    private int max = 50;
    private EditText editText;
    private TextView hasnum;
    private TextView delete_icon;
    private LinearLayout finish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().addActivity(CommentActivity.this);
        setContentView(R.layout.activity_comment);
        startRun();
    }

    @Override
    public void findView() {
        editText = (EditText) findViewById(R.id.et_content);
        hasnum = (TextView) findViewById(R.id.tv_num);
        delete_icon = (TextView) findViewById(R.id.delete_icon);
        finish = (LinearLayout) findViewById(R.id.finish);
    }

    @Override
    public void initData() {
        editText.addTextChangedListener(lengthWatcher());
    }

    @Override
    public void initView() {

    }

    @Override
    public void initClicked() {
        delete_icon.setOnClickListener(this);
        finish.setOnClickListener(this);

    }

    @Override
    public void updateUI() {

    }

    private TextWatcher lengthWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter is the current character count over max; for example, 12 typed
                // characters show "12/50".
                int length = s.length();
                hasnum.setText(length + "/" + max);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }

    //发表评论
    private void publish(String edtext,String VideoIDC,String VideoDetailIDC,String UserIDC) {
        try {
           // The single TopParentIDC extra fills both ReplayCommentIDC and TopParentCommentIDC. If
           // the extra is absent it is null, and JSONObject.put with a null value leaves that key
           // out of the request.
           String TopParentIDC =  getIntent().getStringExtra("TopParentIDC");
            String url = "3102";
            JSONObject job = new JSONObject();
            job.put("UserIDC", UserIDC);
            job.put("VideoIDC", VideoIDC);
            job.put("VideoDetailIDC", VideoDetailIDC);
            job.put("Content", edtext);
            job.put("ReplayCommentIDC", TopParentIDC);
            job.put("TopParentCommentIDC",TopParentIDC);
            String urls = Montage.getString(job);
            Log.e("请求数据", urls);
            HttpUtil.enquPost(url, urls, new BaseListener() {
                @Override
                public void onSuccess(String string) {
                    String strrm = string.toString();
                    // 截去前后的双引号
                    strrm = Httpurlconnection.JSONTokener(strrm);
                    Log.e("3100", strrm);
                    // 只有服务端回 success 才算发表成功，否则提示它给的原因
                    String error = "发表失败";
                    try {
                        JSONObject object = new JSONObject(strrm);
                        // getString throws when "Data" is missing, which keeps the default
                        // message. Any other "Data" value takes the server's "Error", or the
                        // default if there is none; for example, {"Data":"fail","Error":"x"} shows
                        // "x", and only "Data":"success" yields null.
                        error = object.getString("Data").equals("success") ? null : object.optString("Error", error);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    published(error);
                }

                @Override
                public void onFailed() {
                    Log.e("3100", "请求失败");
                    // A failed request reports the same default message as an unreadable reply.
                    published("发表失败");
                }
            });

        } catch (JSONException e1) {
            e1.printStackTrace();
        }

    }

    /** 发表的结果回到界面线程：成功（error 为 null）提示审核并关闭，失败提示原因，输入留着可再发 */
    private void published(final String error) {
        // The Toast, finish and button change are posted to the main thread, whichever thread
        // delivers the HTTP callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    Toast.makeText(getApplicationContext(),"发表成功，请耐心等待审核",Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(),error,Toast.LENGTH_LONG).show();
                    delete_icon.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Closes without sending anything.
            case R.id.finish:
                finish();
                break;
            //发表评论
            case R.id.delete_icon:
                String edtext = editText.getText().toString();
                // The ids are read from the intent on each tap, and UserIDC comes from the extras
                // rather than from stored preferences.
                String VideoIDC = getIntent().getStringExtra("VideoIDC");
                String VideoDetailIDC = getIntent().getStringExtra("VideoDetailIDC");
                String UserIDC = getIntent().getStringExtra("UserIDC");
                // 等待结果时不能再点，免得重复发表
                delete_icon.setEnabled(false);
                publish(edtext,VideoIDC,VideoDetailIDC,UserIDC);
                break;
        }

    }
}
