/*
 * Lists the strings of R.array.aboutus in a vertical RecyclerView through MineAdapter. Tapping a
 * row opens ContactusActivity and passes that row's text as the "about" extra, and the back layout
 * closes the screen. The array is read in onCreate, initView builds the adapter from it, and
 * initClicked attaches listeners to that adapter, so initView has to run before initClicked.
 */
package com.fenlavio.app.zearp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.fenlavio.R;
import com.fenlavio.app.zearp.adapter.MineAdapter;
import com.fenlavio.app.zearp.app.MyApplication;
import com.fenlavio.app.zearp.widget.MyDecoration;
import com.fenlavio.utils.base.BaseActivity;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    private LinearLayout install_fh;
    private MineAdapter recycleAdapter;
    private String[] aboutus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity with the shared MyApplication instance before the layout is set.
        MyApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_about_us);
        aboutus = getResources().getStringArray(R.array.aboutus);
        super.startRun();
    }
    @Override
    public void findView() {
        recyclerView= (RecyclerView) findViewById(R.id.about_us_recyclerView);
        install_fh= (LinearLayout) findViewById(R.id.about_us_fh);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recycleAdapter = new MineAdapter(this, aboutus);
        recyclerView.setAdapter(recycleAdapter);
        recyclerView.addItemDecoration(new MyDecoration(this, LinearLayoutManager.VERTICAL));
    }

    @Override
    public void initClicked() {
        install_fh.setOnClickListener(this);
        recycleAdapter.setOnItemClickListener(new MineAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(AboutUsActivity.this, ContactusActivity.class);
                // Rows 0 to 3 each pass aboutus[position], so tapping row 2 sends the array's
                // third string. Any higher position starts ContactusActivity with no "about"
                // extra.
                if (position==0){
                    intent.putExtra("about",aboutus[position]);
                }else if (position==1){
                    intent.putExtra("about",aboutus[position]);
                }else if (position==2){
                    intent.putExtra("about",aboutus[position]);
                }else if (position==3){
                    intent.putExtra("about",aboutus[position]);
                }
                startActivity(intent);
                // Uses ap2 for the entering screen and ap1 for the leaving one instead of the
                // default transition.
                AboutUsActivity.this.overridePendingTransition(R.anim.ap2, R.anim.ap1);
                return;
            }
        });

    }

    @Override
    public void updateUI() {

    }

    @Override
    public void onClick(View v) {
        // Only the back layout is registered with this listener, and a tap on it finishes the
        // activity.
        switch (v.getId()){
            case R.id.about_us_fh:
                finish();
                break;
        }
    }
}
