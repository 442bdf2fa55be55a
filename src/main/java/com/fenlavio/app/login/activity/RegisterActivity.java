/*
 * Starts WeChat authorization and closes itself once the "state" flag in the "Register"
 * preferences shows the login is done. onCreate loads the layout and the preferences, then calls
 * startRun. initData creates and registers the WeChat API object that the button's click handler
 * later uses to send the auth request. onResume checks the flag every time the page comes back to
 * the front, so returning from a finished login closes it.
 */
package com.fenlavio.app.login.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.fenlavio.R;
import com.fenlavio.app.zearp.app.MyApplication;
import com.fenlavio.utils.base.BaseActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 登录：通过微信授权登录，WXEntryActivity 完成登录后回到这里即关闭
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    private Button wx_login;//微信登录
    private IWXAPI api;
    private SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_register);
        preferences = getSharedPreferences("Register", MODE_PRIVATE);
        startRun();
    }

    @Override
    public void findView() {
        wx_login = (Button) findViewById(R.id.wx_login);
    }

    @Override
    public void initData() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        api.registerApp("YOUR_WX_APP_ID");
    }

    @Override
    public void initView() {

    }

    @Override
    public void initClicked() {
        wx_login.setOnClickListener(this);
    }

    @Override
    public void updateUI() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // 微信登录成功后回到此页，直接返回调用的界面
        if (preferences.getBoolean("state", false)) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Only wx_login gets this listener, so no view id check is needed. The scope
        // snsapi_userinfo asks for profile access, and the state value comes back with the
        // authorization result.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "fenlavio";
        api.sendReq(req);
    }
}
