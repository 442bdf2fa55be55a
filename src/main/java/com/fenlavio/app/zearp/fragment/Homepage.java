/*
 * Hosts the home screen: a TabLayout bound to a ViewPager whose pages come from channel labels
 * stored in the local database, plus buttons for channel management, search, browsing history,
 * announcements and a node request. initData reads the labels, and when there are any, handler
 * runs initremen. initremen maps each label's view type to a page fragment, drops labels with no
 * page and installs a new SimpleFragmentPagerAdapter. Returning from channel management with
 * request code 1050 reads the labels again and rebuilds every page. The adapter takes page objects
 * from mFragments but its count and titles from label, and initremen keeps the two the same
 * length.
 */
package com.fenlavio.app.zearp.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenlavio.R;
import com.fenlavio.app.zearp.Montage;
import com.fenlavio.app.zearp.activity.AnnouncementActivity;
import com.fenlavio.app.zearp.activity.ChannelActivity;
import com.fenlavio.app.zearp.activity.EightActivity;
import com.fenlavio.app.zearp.activity.SeekaActivity;
import com.fenlavio.app.zearp.bean.Label;
import com.fenlavio.app.zearp.db.MyDbHelper;
import com.fenlavio.app.zearp.jlink.BaseListener;
import com.fenlavio.utils.HttpUtil;
import com.fenlavio.utils.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import com.fenlavio.utils.Httpurlconnection;

public class Homepage extends BaseFragment implements View.OnClickListener {
    private boolean hidd;
    private ImageView imageView; //切换栏目
    private TabLayout mTabLayout; //控件
    private ViewPager mViewPager; //控件
    private SimpleFragmentPagerAdapter mAdapter; //适配器
    private ImageView image;  //选择联网节点控件
    private RelativeLayout seek; //搜索
    /**
     * Pages in tab order, one for each entry left in label after initremen; the whole list is
     * replaced on every rebuild.
     */
    private ArrayList<Fragment> mFragments;
    private ImageView announcement;  //公告
    private ImageView browsing; // 浏览历史
    private SharedPreferences preferences;

    //下面是用来显示频道的
    private List<Label.DataBean> label;
    /**
     * Runs on the thread that created the fragment; label() posts what 0 here after storing the
     * labels in the field, and case 0 shows the channel-switch icon and builds the pages.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    try {
                       imageView.setVisibility(View.VISIBLE);  //切换栏目图标
                       initremen(label);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        hidd = hidden;
    }

    //加载fragment
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_homepage, null);
        preferences = getActivity().getSharedPreferences("homepage", Context.MODE_PRIVATE);
        // While the fragment is hidden, the view is returned without calling startRun.
        if (!hidd) {
            super.startRun(view);
        }
        return view;
    }

    @Override
    public void findView(View view) {
        imageView = (ImageView) view.findViewById(R.id.homepage_imageview);  //切换栏目
        mTabLayout = (TabLayout) view.findViewById(R.id.qsg_splb_tablayout); //用来显示控制栏目
        mViewPager = (ViewPager) view.findViewById(R.id.qsg_splb_viewpager);
        image = (ImageView) view.findViewById(R.id.image);  //切换选择联网节点控件
        seek = (RelativeLayout) view.findViewById(R.id.homepage_seek); //搜索
        announcement = (ImageView) view.findViewById(R.id.homepage_announcement); //公告
        browsing = (ImageView) view.findViewById(R.id.homepage_browsing); //浏览历史
    }

    @Override
    public void initData() {
        // Reads the stored labels; when there are none, nothing is posted and the pager gets no
        // adapter.
        label();
    }

    @Override
    public void initView() {
    }

    @Override
    public void initClicked() {
        imageView.setOnClickListener(this);    //切换栏目
        image.setOnClickListener(this);
        seek.setOnClickListener(this);        //搜索
        announcement.setOnClickListener(this); //公告
        browsing.setOnClickListener(this);     //浏览历史
    }

    @Override
    public void updateUI() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.homepage_imageview:
                Intent intent = new Intent(getActivity(), ChannelActivity.class);
                // Request code 1050 is matched in onActivityResult to reload the labels once
                // ChannelActivity returns.
                startActivityForResult(intent,1050);
                getActivity().overridePendingTransition(R.anim.ap2,R.anim.ap1);
                // After opening channel management, the adapter keeps its own page list, which
                // matches label one for one. Before any channel has been loaded there is none.
                if (mAdapter != null) {
                    mAdapter.setData(mFragments);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.homepage_seek:
                Intent intent1 = new Intent(getActivity(), SeekaActivity.class);
                startActivity(intent1);
                getActivity().overridePendingTransition(R.anim.ap2,R.anim.ap1);
                break;
            case R.id.image:
                   // Only sends the node request; its reply is logged and nothing on screen
                   // changes.
                   content();
                break;
            case R.id.homepage_browsing:  //浏览历史
                Intent intent3 = new Intent(getActivity(), EightActivity.class);
                intent3.putExtra("headline","浏览历史");
                startActivity(intent3);
                getActivity().overridePendingTransition(R.anim.ap2, R.anim.ap1);
                break;
            case R.id.homepage_announcement:  //公告
                startActivity(new Intent(getActivity(), AnnouncementActivity.class));
                getActivity().overridePendingTransition(R.anim.ap2, R.anim.ap1);
                break;

        }
    }
    //栏目管理传回来的结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for request code 1050 whatever resultCode is, so leaving channel management
        // without a change still rebuilds every page.
        if (requestCode == 1050){
            label();
        }
    }
    //从数据库读取栏目
    private void label() {
        Log.e("kskksksks","ososoosos");
        MyDbHelper mydb = new MyDbHelper(getActivity());
        // queryData may give null or an empty list; either one leaves label and the existing pages
        // as they were.
        List<Label.DataBean> labels = mydb.queryData();
        if (labels != null && labels.size() > 0) {
            label = labels;
            //已经拿到了Label数据，执行发送给handler绘画fragment
            Message msg = new Message();
            msg.what = 0;
            // handleMessage reads the field label rather than msg.obj, and here both refer to the
            // same list.
            msg.obj = labels;
            handler.sendMessage(msg);// 发送数据
        }
    }


    private void initremen(final List<Label.DataBean> label) {
        // curTab stays 0, so every page is constructed with serial 0 and the pager opens on the
        // first tab.
        int curTab = 0;
        mFragments = new ArrayList<>();
        //往 fragment集合种填充fragment 用来给 adapter
        for (int i = 0; i < label.size(); i++) {
            Log.e("1301", label.get(i).getName() + label.get(i).getViewType());
            // ViewType "05" gives Mainpage, "1" News, "0" Gallery, "3" Economy and "2" Exhibition.
            // Any other or missing code gets no page, and its label is taken out of the list that
            // getCount counts.
            if ("05".equals(label.get(i).getViewType())) {
                Mainpage mainpage  =     new Mainpage(curTab);
                // The tab position passed is the label index i, which is also the index in
                // mFragments, since a label without a page has been taken out.
                mainpage.setTabPos(i,label.get(i).getIDC());
                mFragments.add(mainpage);
            }
            else if ("1".equals(label.get(i).getViewType())) {
                News news = new News(curTab);
                news.setTabPos(i,label.get(i).getIDC());
                mFragments.add(news);
            }
            else if ("0".equals(label.get(i).getViewType())) {
                Gallery gallery = new Gallery(curTab);
                gallery.setTabPos(i,label.get(i).getIDC());
                mFragments.add(gallery);
            }
            else if ("3".equals(label.get(i).getViewType())) {
                Economy economy = new Economy(curTab);
                economy.setTabPos(i,label.get(i).getIDC());
                mFragments.add(economy);
            }
            else if ("2".equals(label.get(i).getViewType())) {
                Exhibition exhibition = new Exhibition(curTab);
                exhibition.setTabPos(i,label.get(i).getIDC());
                mFragments.add(exhibition);
            }
            else {
                // Removing at i and stepping i back makes the next pass look at the label that
                // moved into slot i. For view types 05, 9, 1, the 9 is dropped and News gets tab
                // position 1, leaving two labels and two pages.
                label.remove(i--);
            }
        }
        Log.e("1301", mFragments.size() + "");
        // A new adapter is built on each rebuild over the activity's support fragment manager,
        // holding the same list objects as mFragments and label.
        mAdapter = new SimpleFragmentPagerAdapter(getActivity().getSupportFragmentManager(), mFragments, label);
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setSmoothScrollingEnabled(true);   //滚动时告诉是否平滑滚动
        // The later setTabMode call wins, so the tabs scroll instead of sharing the width.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED); //设置tableLayout模式
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        //设置tableLayout与ViewPager联动
        mTabLayout.setupWithViewPager(mViewPager);
        //设置切换到哪个fragment
        mViewPager.setCurrentItem(curTab);
    }
    
	//切换节点
	private void content() {
		// Posts Language "0" to endpoint "3001" along the same Montage and HttpUtil path as the
		// other requests; success only logs the decoded reply and failure only logs.
		try {
			 String url = "3001";
			 JSONObject job = new JSONObject();
			 job.put("Language","0");
			String urls = Montage.getString(job);
			Log.e("请求数据", urls);
			HttpUtil.enquPost(url, urls, new BaseListener() {
				@Override
				public void onSuccess(String string) {
					//回调成功
					String strrm = string.toString();//获得接口返回的数据
					strrm = Httpurlconnection.JSONTokener(strrm);
					Log.e("3100", strrm);
				}

				@Override
				public void onFailed() {
					//回调失败
					Log.e("3100", "请求失败");
				}
			});
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}
    
    //自定义FragmentPagerAdapter
    class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {
        /**
         * Read by getItem and getItemId; it must hold an entry for each position below getCount,
         * which comes from label.
         */
        private List<Fragment> fragments;
        private List<Label.DataBean> label;

        public SimpleFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<Label.DataBean> label) {
            super(fm);
            this.fragments = fragments;
            this.label = label;
        }

        /**
         * Replaces the page list but leaves label alone, so the caller must keep both lists the
         * same length.
         */
        public void setData(List<Fragment> fragments) {
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // The count comes from the labels, not the pages; initremen removes labels that have
            // no page, so both sizes match.
            return label.size();
        }

        @Override
        public CharSequence getPageTitle(int position) { //设置titlelayout的文字
            return label.get(position).getName();
        }

        //不销毁已创建的fragment
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public long getItemId(int position) {
            // FragmentPagerAdapter looks up an already-added page by a name built from this id, so
            // a rebuilt list of new fragment objects gets new ids and its pages come from getItem
            // instead of reusing old ones.
            return fragments.get(position).hashCode();//getHashcode
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) { //加载ViewPager
            // Delegates to FragmentPagerAdapter, which reattaches an existing fragment with a
            // matching id or else adds the one getItem returns.
            return super.instantiateItem(container, position);
        }
    }
}
