/*
 * Shows one web page in a WebView; initData reads the address from the Webview intent extra and
 * loads it, as when SpecialitemActivity sends a banner link.
 */
package com.fenlavio.app.zearp.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.fenlavio.R;
import com.fenlavio.app.zearp.app.MyApplication;
import com.fenlavio.utils.base.BaseActivity;

public class WebviewActivity extends BaseActivity {

      private WebView webview ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_webview);
        super.startRun();
    }

    @Override
    public void findView() {
        webview  = (WebView)findViewById(R.id.webview);
    }

    @Override
    public void initData() {

        // Passed to loadUrl unchanged; getStringExtra yields null when the extra is absent.
        String Webview = getIntent().getStringExtra("Webview");

        webview.loadUrl(Webview);


    }

    @Override
    public void initView() {





    }

    @Override
    public void initClicked() {

    }

    @Override
    public void updateUI() {

    }







}
