/*
 * Shows one of four fixed info pages chosen by the "about" extra, and that same extra becomes the
 * title text. Three choices show a string resource in the character view, and the fourth shows the
 * asregards layout instead.
 */
package com.fenlavio.app.zearp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlavio.R;
import com.fenlavio.app.zearp.app.MyApplication;
import com.fenlavio.utils.base.BaseActivity;

public class ContactusActivity extends BaseActivity implements View.OnClickListener {
     private LinearLayout contactus_fh;
    private TextView us;
    private LinearLayout asregards;
    private TextView character;
    private String as;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().addActivity(ContactusActivity.this);
        setContentView(R.layout.activity_contactus);
        super.startRun();

    }

    @Override
    public void findView() {
        contactus_fh = (LinearLayout) findViewById(R.id.contactus_fh);
        us = (TextView) findViewById(R.id.us);
        asregards = (LinearLayout) findViewById(R.id.asregards);
        character = (TextView) findViewById(R.id.character);
    }

    @Override
    public void initData() {
        as = getIntent().getStringExtra("about");
        us.setText(as);
    }

    @Override
    public void initView() {
        // The extra must match one of these titles exactly. Any other value leaves both views at
        // their layout defaults, with only the title set.
        switch (as){
            case "联系我们":
                character.setVisibility(View.VISIBLE);
                asregards.setVisibility(View.GONE);
                character.setText(getString(R.string.contactus));
                break;
            case "合作机构":
                character.setVisibility(View.VISIBLE);
                asregards.setVisibility(View.GONE);
                character.setText(getString(R.string.cooperation));
                break;
            case "版权声明":
                character.setVisibility(View.VISIBLE);
                asregards.setVisibility(View.GONE);
                character.setText(getString(R.string.copyright));
                break;
            // The follow page hides the text view and shows the asregards layout in its place.
            case  "关注我们":
                character.setVisibility(View.GONE);
                asregards.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void initClicked() {
        contactus_fh.setOnClickListener(this);

    }

    @Override
    public void updateUI() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back strip is the only clickable view registered here.
            case R.id.contactus_fh:
                finish();
                break;
        }

    }
}
