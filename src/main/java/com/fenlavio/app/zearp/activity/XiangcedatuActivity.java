/*
 * Shows a swipeable image gallery for one entry of an exhibition bean passed in through the
 * launching Intent. findView reads the entry index, a title and the bean, and binds the views.
 * initData then installs a PagerAdapter that builds each page on demand from that entry's details,
 * so it depends on the fields findView sets. Tapping the back layout closes the screen.
 */
package com.fenlavio.app.zearp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlavio.R;
import com.fenlavio.app.zearp.app.MyApplication;
import com.fenlavio.app.zearp.bean.ExhibitionBean;
import com.fenlavio.utils.ImageLoaderUtil;
import com.fenlavio.utils.base.BaseActivity;

public class XiangcedatuActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager viewPager;
    private int pos;
    private ExhibitionBean exhibitionBean;
    private TextView text;
    private LinearLayout xiangce_fh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiangcedatu);
        MyApplication.getInstance().addActivity(this);
        super.startRun();
    }

    @Override
    public void findView() {
        Intent intent = getIntent();
        // Defaults to 0 when the "position" extra is absent, which selects the first entry of
        // getData().
        pos = getIntent().getIntExtra("position", 0);
        String Name = getIntent().getStringExtra("Name");
        // The adapter dereferences this bean and its entry at pos without checks, so it must be
        // present and hold at least pos + 1 entries.
        exhibitionBean = (ExhibitionBean) intent.getSerializableExtra("user");
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        text = (TextView) findViewById(R.id.text);
        xiangce_fh = (LinearLayout) findViewById(R.id.xiangcedatu_fh);
        text.setText(Name);
    }

    @Override
    public void initData() {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // One page per detail of the selected entry; for example, 5 details give pages 0
                // to 4.
                return exhibitionBean.getData().get(pos).getDetails().size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the inflated page view itself as its key, so an identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the page view that instantiateItem added once the pager no longer keeps
                // it.
                container.removeView((View) object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = View.inflate(XiangcedatuActivity.this, R.layout.qidong, null);
                ImageView iv = (ImageView) view.findViewById(R.id.yingdao);
                TextView textView = (TextView) view.findViewById(R.id.textView);
                // URLs beginning with "http" are loaded as they are; any other value is treated as
                // relative and prefixed with ImageLoaderUtil.image.
                if (exhibitionBean.getData().get(pos).getDetails().get(position).getURL().startsWith("http")) {
                    ImageLoaderUtil.displayBannerImage(exhibitionBean.getData().get(pos).getDetails().get(position).getURL(), iv);
                } else {
                    ImageLoaderUtil.displayBannerImage(ImageLoaderUtil.image + exhibitionBean.getData().get(pos).getDetails().get(position).getURL(), iv);
                }

                // Joins the 1-based index, the total and the content with no separator; position 2
                // of 5 with content "Hall" shows "3/5Hall".
                textView.setText((position + 1) + "/" + exhibitionBean.getData().get(pos).getDetails().size() + exhibitionBean.getData().get(pos).getDetails().get(position).getContent());
                // 3. 把View添加到容器
                container.addView(view);
                // 4. 把View对象返回给框架, 适配器
                return view;
            }
        });
    }

    @Override
    public void initView() {
    }

    @Override
    public void initClicked() {
        xiangce_fh.setOnClickListener(this);
    }

    @Override
    public void updateUI() {

    }

    @Override
    public void onClick(View v) {
        // Only the back layout is registered with this listener in initClicked, so this is the
        // only case handled.
        switch (v.getId()){
            case R.id.xiangcedatu_fh:
                finish();
                break;

        }


    }
}
