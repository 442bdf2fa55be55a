/*
 * Runs the main tab screen. onCreate shows a toast when no network is found, sets the layout and
 * runs the base-class startup, and opens RegisterActivity on the first launch only. findView
 * builds the four-button bottom bar and its four fragments and hands them to FragmentTabAdapter.
 * The SharedPreferences file "main" holds one boolean, also named "main", that records the first
 * launch as done.
 */
package com.fenlavio.app.zearp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.Bind;

import com.fenlavio.R;
import com.fenlavio.app.login.activity.RegisterActivity;
import com.fenlavio.app.zearp.fragment.Growthvalue;
import com.fenlavio.app.zearp.fragment.Homepage;
import com.fenlavio.app.zearp.fragment.Mine;
import com.fenlavio.app.zearp.fragment.Recommend;
import com.fenlavio.app.zearp.widget.FragmentTabAdapter;
import com.fenlavio.utils.NetUtil;
import com.fenlavio.utils.base.ExitActivityUtil;

import java.util.ArrayList;

public class MainActivity extends ExitActivityUtil{

    private RadioButton homepage;
    private RadioButton recommend;
    private RadioButton growthvalue;
    private RadioButton mine;
    private ArrayList<Fragment> mfragment = new ArrayList<Fragment>();
    private SharedPreferences preferences;
    /**
     * Set from R.id.toolbar by MainActivity$$ViewBinder.bind and set back to null by its unbind.
     */
    @Bind(R.id.toolbar)
    protected Toolbar mBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        preferences = getSharedPreferences("main", MODE_PRIVATE);
        // The layout must be set before any findViewById lookup, such as those in findView, or
        // those lookups return null.
        setContentView(R.layout.activity_main);
        boolean aBoolean = NetUtil.isNetworkAvailable(MainActivity.this);
        // A missing connection only shows a long toast, and startup goes on either way.
        if (!aBoolean){
            Toast.makeText(MainActivity.this,"网络连接异常",Toast.LENGTH_LONG).show();
        }
        super.startRun();
        // 首次启动时进入注册页
        Boolean main = preferences.getBoolean("main",false);
        // The flag defaults to false, so only a launch with no stored value opens
        // RegisterActivity. The flag becomes true right after that screen starts, whether or not
        // registration is finished, and commit writes it synchronously.
        if (!main){
            Intent intent = new Intent(MainActivity.this, RegisterActivity.class);
            intent.putExtra("ent","ent");
            startActivity(intent);
            this.overridePendingTransition(R.anim.ap2, R.anim.ap1);
            SharedPreferences.Editor edit = preferences.edit();
            edit.putBoolean("main",true);
            edit.commit();
        }

    }
    @Override
    public void findView() {
        homepage = (RadioButton) findViewById(R.id.homepage);
        recommend = (RadioButton) findViewById(R.id.recommend);
        growthvalue = (RadioButton) findViewById(R.id.growthvalue);
        mine = (RadioButton) findViewById(R.id.mine);

        // setCompoundDrawables draws each drawable at its own bounds, so each icon first gets a 50
        // by 50 pixel box. Without that box the bounds stay empty and no icon shows.
        Drawable hometop = getResources().getDrawable(R.drawable.homepage);
        hometop.setBounds(0, 0, 50, 50);//左、上、右、下边界
        homepage.setCompoundDrawables(null, hometop, null, null);

        Drawable newdrawable = getResources().getDrawable(R.drawable.recommend);
        newdrawable.setBounds(0, 0, 50, 50);//左、上、右、下边界
        recommend.setCompoundDrawables(null, newdrawable, null, null);

        Drawable newdrawable2 = getResources().getDrawable(R.drawable.growthvalue);
        newdrawable2.setBounds(0, 0, 50, 50);//左、上、右、下边界
        growthvalue.setCompoundDrawables(null, newdrawable2, null, null);

        Drawable newdrawable3 = getResources().getDrawable(R.drawable.mine);
        newdrawable3.setBounds(0, 0, 50, 50);//左、上、右、下边界
        mine.setCompoundDrawables(null, newdrawable3, null, null);

        RadioGroup rg = (RadioGroup) findViewById(R.id.rg_main);
        // Each call appends four new fragments to the field list in the order Homepage, Recommend,
        // Growthvalue, Mine. FragmentTabAdapter receives them in that order, together with the
        // radio group and the R.id.content container.
        mfragment.add(new Homepage());
        mfragment.add(new Recommend());
        mfragment.add(new Growthvalue());
        mfragment.add(new Mine());

        new FragmentTabAdapter(this, mfragment, R.id.content, rg);
    }


}
