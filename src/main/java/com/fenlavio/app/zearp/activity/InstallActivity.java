/*
 * Shows the settings entries from a string array in a vertical list with dividers, and clears the
 * image loader's memory and disk caches when the first entry is tapped. onCreate reads the array
 * before startRun so that initView can hand it to the adapter. initClicked then attaches the item
 * listener to that adapter, so it depends on initView having built it first. The back row closes
 * the page.
 */
package com.fenlavio.app.zearp.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.fenlavio.R;
import com.fenlavio.app.zearp.adapter.MineAdapter;
import com.fenlavio.app.zearp.app.MyApplication;
import com.fenlavio.app.zearp.widget.MyDecoration;
import com.fenlavio.utils.base.BaseActivity;

/*zearp_设置：R.array.install 的列表，清除缓存一项清掉图片的内存和磁盘缓存*/
public class InstallActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    private LinearLayout install_fh;
    private MineAdapter recycleAdapter;
    private String[] install;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_install);
        install = getResources().getStringArray(R.array.install);
        super.startRun();
    }

    @Override
    public void findView() {
        recyclerView = (RecyclerView) findViewById(R.id.install_recyclerView);
        install_fh = (LinearLayout) findViewById(R.id.install_fh);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recycleAdapter = new MineAdapter(this, install);
        recyclerView.setAdapter(recycleAdapter);
        recyclerView.addItemDecoration(new MyDecoration(this, LinearLayoutManager.VERTICAL));
    }

    @Override
    public void initClicked() {
        install_fh.setOnClickListener(this);
        // recycleAdapter is created in initView; if this ran first it would still be null.
        recycleAdapter.setOnItemClickListener(new MineAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Other positions have no action. Positions follow the array order, so moving the
                // cache entry within R.array.install means changing this index.
                if (position == 0) {//清除缓存
                    ImageLoader.getInstance().clearMemoryCache();
                    // Both caches are cleared, so images are not served from memory or disk
                    // afterwards.
                    ImageLoader.getInstance().clearDiskCache();
                    Toast.makeText(InstallActivity.this, "缓存已清除", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void updateUI() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.install_fh:
                finish();
                break;
        }
    }
}
