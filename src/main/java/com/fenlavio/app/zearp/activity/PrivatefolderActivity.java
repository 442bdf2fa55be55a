/*
 * Loads a profile with request 3207, fills the nickname, sex, signature and avatar views, and
 * saves edits with request 3206. Both requests go through post(), which forwards the reply text to
 * the handler tagged 0 for loading or 1 for saving. The handler parses the reply into Nick and
 * then either fills the form or sets result 1500 and closes the page. The user id for both
 * requests comes from the UserIDC entry in the "Register" preferences.
 */
package com.fenlavio.app.zearp.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.fenlavio.R;
import com.fenlavio.app.zearp.Montage;
import com.fenlavio.app.zearp.app.MyApplication;
import com.fenlavio.app.zearp.bean.Nick;
import com.fenlavio.app.zearp.jlink.BaseListener;
import com.fenlavio.app.zearp.widget.CustomImageView;
import com.fenlavio.utils.HttpUtil;
import com.fenlavio.utils.ImageLoaderUtil;
import com.fenlavio.utils.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;
import com.fenlavio.utils.Httpurlconnection;

/*zearp_个人资料：显示3207的资料，修改昵称、性别、签名后用3206保存，返回1500让我的页面刷新*/
public class PrivatefolderActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout privatefolder_fh;//返回
    private CustomImageView toux;//头像
    private EditText NickName;//昵称
    private RadioGroup Sex;//性别 1男 2女
    private EditText SignContent;//签名
    private Button save;//保存
    private SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_privatefolder);
        preferences = getSharedPreferences("Register", MODE_PRIVATE);
        super.startRun();
    }

    @Override
    public void findView() {
        privatefolder_fh = (LinearLayout) findViewById(R.id.privatefolder_fh);
        toux = (CustomImageView) findViewById(R.id.toux);
        NickName = (EditText) findViewById(R.id.NickName);
        Sex = (RadioGroup) findViewById(R.id.Sex);
        SignContent = (EditText) findViewById(R.id.SignContent);
        save = (Button) findViewById(R.id.save);
    }

    @Override
    public void initData() {
        JSONObject job = new JSONObject();
        try {
            // A missing UserIDC is sent as an empty string.
            job.put("UserIDC", preferences.getString("UserIDC", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post("3207", job, 0);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initClicked() {
        privatefolder_fh.setOnClickListener(this);
        save.setOnClickListener(this);
    }

    @Override
    public void updateUI() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.privatefolder_fh:
                finish();
                break;
            case R.id.save:
                try {
                    JSONObject job = new JSONObject();
                    job.put("UserIDC", preferences.getString("UserIDC", ""));
                    job.put("NickName", NickName.getText().toString());
                    // The checked button maps to "1" for man and "2" for woman, and to "0" when
                    // neither is checked.
                    job.put("Sex", Sex.getCheckedRadioButtonId() == R.id.man ? "1" : Sex.getCheckedRadioButtonId() == R.id.woman ? "2" : "0");
                    job.put("SignContent", SignContent.getText().toString());
                    post("3206", job, 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /*0 显示资料，1 保存后返回*/
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A failed request carries no obj, and a reply without data also yields null, so both
            // cases end in the same failure toast.
            Nick.DataBean data = msg.obj == null ? null : new Gson().fromJson(msg.obj.toString(), Nick.class).getData();
            if (data == null) {
                Toast.makeText(PrivatefolderActivity.this, msg.what == 0 ? "资料加载失败" : "保存失败", Toast.LENGTH_SHORT).show();
                return;
            }
            if (msg.what == 1) {
                Toast.makeText(PrivatefolderActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                // 1500 tells the calling page to refresh; the form is not reloaded here.
                setResult(1500);
                finish();
                return;
            }
            NickName.setText(data.getNickName());
            // check(-1) clears the selection when sex is neither "1" nor "2".
            Sex.check("1".equals(data.getSex()) ? R.id.man : "2".equals(data.getSex()) ? R.id.woman : -1);
            SignContent.setText(data.getSignContent());
            // Absolute URLs are used as they are; anything else is treated as a path under the
            // ImageLoaderUtil.image prefix.
            String picture = data.getPicture().startsWith("http") ? data.getPicture() : ImageLoaderUtil.image + data.getPicture();
            Glide.with(PrivatefolderActivity.this).load(picture).placeholder(R.mipmap.t01ffbdf36cec97ff43).error(R.mipmap.t01ffbdf36cec97ff43).into(toux);
        }
    };

    /*请求接口，回复交给handler*/
    private void post(String url, JSONObject job, final int what) {
        HttpUtil.enquPost(url, Montage.getString(job), new BaseListener() {
            @Override
            public void onSuccess(String string) {
                // The raw reply first passes through Httpurlconnection.JSONTokener, and only that
                // result reaches the handler.
                String strrm = Httpurlconnection.JSONTokener(string);
                Log.e(what == 0 ? "3207" : "3206", strrm);
                // what carries the 0/1 tag so that the handler knows which request answered.
                handler.sendMessage(handler.obtainMessage(what, strrm));
            }

            @Override
            public void onFailed() {
                // There is no obj here, which the handler treats as failure.
                handler.sendMessage(handler.obtainMessage(what));
            }
        });
    }
}
