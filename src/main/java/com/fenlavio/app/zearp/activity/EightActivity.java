/*
 * Lists locally stored history entries and lets the user delete a selection of them. onResume
 * rebuilds `list` from MyDblishi.queryData() in reverse order and attaches a fresh EightAdapter;
 * every click handler then reads and edits that shared `list` and refreshes the same adapter. The
 * delete icon toggles an edit mode that shows the select-all checkbox and bottom bar. Submitting
 * removes checked entries from the database and the list, and when the stored "state" flag is true
 * it also posts their VideoIDC values to the server.
 */
package com.fenlavio.app.zearp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlavio.R;
import com.fenlavio.app.zearp.Montage;
import com.fenlavio.app.zearp.adapter.EightAdapter;
import com.fenlavio.app.zearp.app.MyApplication;
import com.fenlavio.app.zearp.bean.EightEntity;
import com.fenlavio.app.zearp.bean.HistoryBean;
import com.fenlavio.app.zearp.db.MyDblishi;
import com.fenlavio.app.zearp.jlink.BaseListener;
import com.fenlavio.utils.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.fenlavio.utils.Httpurlconnection;

public class EightActivity extends Activity implements View.OnClickListener{
	private ListView lv;
	private EightAdapter adapter;
	/**
	 * Recreated on every onResume and shared with the adapter; the click handlers assume onResume
	 * has already filled it.
	 */
	private ArrayList<EightEntity> list;
	public CheckBox allCb;
	public Button bSubmit;
	
	private LinearLayout backTv;
	private TextView headline;
	private RelativeLayout rlBottom;
	
	private TextView delete_icon;
	private SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.eight_activity);
		// The "Register" preferences supply the "state" flag and "UserIDC" used when deletions are
		// reported to the server.
		preferences = getSharedPreferences("Register", Context.MODE_PRIVATE);
		lv = (ListView) findViewById(R.id.lv);
		allCb = (CheckBox) findViewById(R.id.allCb);
		bSubmit = (Button) findViewById(R.id.bSubmit);
		backTv = (LinearLayout) findViewById(R.id.backTv);
		headline = (TextView)findViewById(R.id.headline);
		rlBottom = (RelativeLayout)findViewById(R.id.rlBottom);
		delete_icon = (TextView)findViewById(R.id.delete_icon);
		backTv.setOnClickListener(this);
		delete_icon.setOnClickListener(this);
		Intent intent = getIntent();
		String headli = intent.getStringExtra("headline");
		headline.setText(headli);
		// This click listener only handles unchecking; checking is handled by the change listener
		// below, which ignores isChecked == false, so entries are cleared only on a user click.
		allCb.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(!allCb.isChecked()) {
					for (EightEntity entity : list) {
						entity.setChecked(false);
					}
					adapter.notifyDataSetChanged();
				}
			}
		});
		allCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked) {
					for (EightEntity entity : list) {
						entity.setChecked(true);
					}
					adapter.notifyDataSetChanged();
				}
			}
		});
		//移除数据
		bSubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				boolean flag = false;
				// Deletes every checked entry and refreshes the list.
				deleteMsg();
				if(flag) {
					allCb.setVisibility(View.GONE);
					rlBottom.setVisibility(View.GONE);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backTv:
			finish();
			break;
		case R.id.delete_icon:
			// The checkbox's visibility doubles as the edit-mode flag.
			if(allCb.getVisibility() == View.GONE) {
				rlBottom.setVisibility(View.VISIBLE);
				allCb.setVisibility(View.VISIBLE);
				delete_icon.setText("完成");
				// Entering edit mode marks every entry checked, so submitting straight away
				// deletes them all; leaving edit mode keeps the flags.
				for(EightEntity eightEntity : list) {
					eightEntity.setChecked(true);
				}
			}else {
				delete_icon.setText("编辑");
				rlBottom.setVisibility(View.GONE);
				allCb.setVisibility(View.GONE);
			}
			adapter.notifyDataSetChanged();
			break;
		}
	}

	/**
	 * 移除选中数据
	 */
	public void deleteMsg() {
		// 记录哪些数据是要被移除的
		List<EightEntity> deleteList = new ArrayList<EightEntity>();
		// VideoIDC values of the removed entries, sent to the server later.
		ArrayList<String> str = new ArrayList<>();
		MyDblishi lishi = new MyDblishi(getApplicationContext());
		for (EightEntity entity : list) {
			if (entity.isChecked()) { // 被选中
				deleteList.add(entity);
				Log.e("123456", entity.getVideoIDC());
				str.add(entity.getVideoIDC());
				// The database row is removed at once, before any server call and whatever that
				// call returns.
				lishi.delete(entity.getVideo());
				
			}
		}
		
		// 原始数据容器中移除
		list.removeAll(deleteList);
		
		boolean state = preferences.getBoolean("state", false);
		if(state){
			String UserIDC = preferences.getString("UserIDC", "");
			// Runs even when nothing was checked, which sends an empty IDCList; with two checked
			// entries "a" and "b" the body holds IDCList ["a","b"].
			content(str,UserIDC);
			
		}
		adapter.setList(list);
		// 刷新adapter页面
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Builds {"UserIDC": ..., "IDCList": [...]}, encodes it with Montage.getString and posts it
	 * through HttpUtil.enquPost; the reply is only logged, and a JSONException from put skips the
	 * request.
	 */
	private void content(ArrayList<String> str,String UserIDC){
		try{
		String url = "3204";
		JSONObject job = new JSONObject();
		JSONArray jsonarray = new JSONArray(); 
        for(int i =  0;i < str.size(); i++) 
        { 
            jsonarray.put(str.get(i)); 
        } 
		job.put("UserIDC", UserIDC);
		job.put("IDCList", jsonarray);
		final String urls = Montage.getString(job);
		Log.e("请求数据", urls);
		HttpUtil.enquPost(url, urls, new BaseListener() {
			
			@Override
			public void onSuccess(String string) {
				String strrm = string.toString();
				// The body is a JSON string literal wrapping the reply; decoding it keeps escapes inside values.
				strrm = Httpurlconnection.JSONTokener(strrm);
				Log.e("3100", strrm);
			}
			
			@Override
			public void onFailed() {
				Log.e("3100", "请求失败");
			}
		});
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// A new list and adapter on each resume pick up database changes made elsewhere and reset
		// all check marks.
		list = new ArrayList<EightEntity>();
		MyDblishi lishi = new MyDblishi(getApplicationContext());
		List<HistoryBean> str = lishi.queryData();
		// Iterates backwards so the last row returned by queryData is shown first.
		for (int i = str.size()-1;i>=0; i--) {
			// Every entry starts unchecked.
			EightEntity entity = new EightEntity(false, str.get(i).getCurNum(), str.get(i).getExpl(), str.get(i).getVideo(), str.get(i).getIDC(), str.get(i).getInfoType(), str.get(i).getPicture(), str.get(i).getTitle(), str.get(i).getTotalNum(), str.get(i).getVideoIDC(), str.get(i).getVideo(), str.get(i).getTime(), str.get(i).getViewTime());
			list.add(entity);
		}
		Log.e("list", list.toString());
		adapter = new EightAdapter(this, list);
		lv.setAdapter(adapter);
	}
}
