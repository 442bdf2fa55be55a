/*
 * Binds a list of EightEntity rows into an AdapterView for EightActivity, and keeps a delete-mode
 * selection in step with that activity's controls. getView fills each recycled row from its entity
 * and loads the picture. It also wires click handlers that open video playback or notice details
 * for that row's entity. Each row's check box writes its state back into the entity. The check
 * listener then updates the activity's select-all box (allCb) and enables or greys out its submit
 * button (bSubmit) based on the whole list. The adapter reads those two activity fields directly,
 * so they must exist before rows are bound.
 */
package com.fenlavio.app.zearp.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlavio.R;
import com.fenlavio.app.zearp.activity.EightActivity;
import com.fenlavio.app.zearp.activity.NoticedetailsActivity;
import com.fenlavio.app.zearp.activity.VideoPlaybackPageActivity;
import com.fenlavio.app.zearp.bean.EightEntity;
import com.fenlavio.utils.ImageLoaderUtil;

import java.util.ArrayList;

public class EightAdapter extends BaseAdapter {
    /**
     * Backing rows; each entity also carries its checked state, so the selection survives view
     * recycling.
     */
    private ArrayList<EightEntity> list;
    /**
     * Owning screen; getView and the check listener read and change its allCb and bSubmit fields.
     */
    private EightActivity activity;
    private LayoutInflater inflater;
    /**
     * Count of checked entities. selectCount() recomputes it, and getView's listener calls that
     * only when a box becomes checked.
     */
    public int selectCount = 0;

    public EightAdapter(EightActivity mContext, ArrayList<EightEntity> list) {
        super();
        this.activity = mContext;
        this.list = list;
    }

    /**
     * Swaps the backing list without notifying, so rows change only after notifyDataSetChanged is
     * called.
     */
    public void setList(ArrayList<EightEntity> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself rather than the entity, so callers needing data must index
        // the list.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The inflater is fetched again on every call; the constructor never sets it.
        inflater = LayoutInflater.from(activity);
         holder h;
        if (view == null) {
            h = new holder();
            view = inflater.inflate(R.layout.eight_item, null);
            h.checkBox = (CheckBox) view.findViewById(R.id.checkBox);
            h.content = (TextView) view.findViewById(R.id.tv);
            h.contenttv = (TextView) view.findViewById(R.id.contenttv);
            h.Picture = (ImageView) view.findViewById(R.id.Picture);
            h.ling = (LinearLayout) view.findViewById(R.id.ling);
            h.yi = (LinearLayout) view.findViewById(R.id.yi);
            h.tv1 = (TextView) view.findViewById(R.id.tv1);
            h.TotalNum = (TextView) view.findViewById(R.id.TotalNum);
            h.ViewTime = (LinearLayout) view.findViewById(R.id.ViewTime);
            h.Time = (TextView) view.findViewById(R.id.Time);
            // The holder is stored as the tag so a recycled row can skip the findViewById lookups
            // above.
            view.setTag(h);
        } else {
            h = (holder) view.getTag();
        }
        final EightEntity entity = list.get(i);
        // Values starting with "http" load as given; anything else is taken as a relative path and
        // prefixed with ImageLoaderUtil.image, e.g. "a.jpg" becomes image + "a.jpg".
        if (entity.getPicture().startsWith("http")){
            ImageLoaderUtil.displayBannerImage(entity.getPicture(), h.Picture);
        }else {
            ImageLoaderUtil.displayBannerImage(ImageLoaderUtil.image + entity.getPicture(), h.Picture);
        }

        h.content.setText(entity.getTitle());
        h.contenttv.setText(entity.getExpl());
        // The view time is shown after a fixed label prefix.
        h.Time.setText("剩余："+entity.getViewTime());
        h.tv1.setText(entity.getTitle());
        // A non-empty TotalNum shows the link, which opens playback at that number; the ViewTime
        // and tv1 links below open at getCurNum instead.
        if (!entity.getTotalNum().equals("")) {
            h.TotalNum.setVisibility(View.VISIBLE);
            h.TotalNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(activity, VideoPlaybackPageActivity.class);
                    intent.putExtra("VideoIDC",entity.getVideo());
                    intent.putExtra("VideoIndex",entity.getTotalNum());
                    activity.startActivity(intent);
                    activity.overridePendingTransition( R.anim.ap2, R.anim.ap1);
                }
            });
        }else if(entity.getTotalNum().equals("")){
            h.TotalNum.setVisibility(View.GONE);
        }
        // Starts VideoPlaybackPageActivity with the entity's video and current number, using the
        // ap2/ap1 transition shared by every launch in this adapter.
        h.ViewTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(activity, VideoPlaybackPageActivity.class);
                intent.putExtra("VideoIDC",entity.getVideo());
                intent.putExtra("VideoIndex",entity.getCurNum());
                activity.startActivity(intent);
                activity.overridePendingTransition( R.anim.ap2, R.anim.ap1);
            }
        });

        h.tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(activity, VideoPlaybackPageActivity.class);
                intent.putExtra("VideoIDC",entity.getVideo());
                intent.putExtra("VideoIndex",entity.getCurNum());
                activity.startActivity(intent);
                activity.overridePendingTransition( R.anim.ap2, R.anim.ap1);
            }
        });

        h.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Title and explanation both open NoticedetailsActivity, passing the raw picture
                // value without the image prefix applied above.
                Intent intent=new Intent(activity, NoticedetailsActivity.class);
                intent.putExtra("VideoIDC",entity.getVideo());
                intent.putExtra("Picture",entity.getPicture());
                activity.startActivity(intent);
                activity.overridePendingTransition( R.anim.ap2, R.anim.ap1);
            }
        });
        h.contenttv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(activity,NoticedetailsActivity.class);
                intent.putExtra("VideoIDC",entity.getVideo());
                intent.putExtra("Picture",entity.getPicture());
                activity.startActivity(intent);
                activity.overridePendingTransition( R.anim.ap2, R.anim.ap1);
            }
        });

        // InfoType "1" shows ling and "0" shows yi; any other value leaves whatever visibility the
        // recycled row last had.
        if (entity.getInfoType().equals("1")) {
            h.ling.setVisibility(View.VISIBLE);
            h.yi.setVisibility(View.GONE);
        } else if (entity.getInfoType().equals("0")){
            h.ling.setVisibility(View.GONE);
            h.yi.setVisibility(View.VISIBLE);
        }

        // 删除模式
        if (activity.allCb.getVisibility() == View.VISIBLE) {
            // Boxes follow allCb's visibility at bind time, so a change of mode reaches a row only
            // when it is rebound.
            h.checkBox.setVisibility(View.VISIBLE);
        } else {
            h.checkBox.setVisibility(View.GONE);
        }

        /* 注意顺序, 先移除旧监听器并设置值, 再设置监听器 */
        h.checkBox.setOnCheckedChangeListener(null);
        // Without clearing the listener first, setting a recycled box would fire the previous
        // row's listener and write this state into that row's entity.
        h.checkBox.setChecked(entity.isChecked());
        h.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // 更新checkbox选择状态
                if (!b) {
                    // Any uncheck clears select-all, since not every row is checked now.
                    activity.allCb.setChecked(false);
                }
                entity.setChecked(b);
                // Rebinds the visible rows, which rerun the steps above from the entity states.
                notifyDataSetChanged();
                if (b) {
                    // Example: with 3 rows and 2 checked, checking the third gives selectCount 3,
                    // which equals list.size(), so allCb is set.
                    selectCount();
                    if (selectCount == list.size()) {
                        activity.allCb.setChecked(true);
                    }
                }
                // Submit stays enabled with the orange fill while at least one entity is checked,
                // and turns grey and disabled once none are.
                if (hasChecked()) {
                    activity.bSubmit.setEnabled(true);
                    activity.bSubmit.setBackgroundColor(Color.parseColor("#EE9A49"));
                } else {
                    activity.bSubmit.setEnabled(false);
                    activity.bSubmit.setBackgroundColor(Color.parseColor("#B1B1B1"));
                }

            }
        });

        return view;
    }

    /**
     * Counts checked entities across the whole list, not only the visible rows; an empty list
     * gives 0.
     */
    public void selectCount() {
        selectCount = 0;
        for (EightEntity bean : list) {
            if (bean.isChecked()) {
                selectCount++;

            }
        }
    }

    /**
     * Stops at the first checked entity; an empty list returns false.
     */
    public boolean hasChecked() {
        for (EightEntity bean : list) {
            if (bean.isChecked()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Cached row views, kept as the row's tag by getView.
     */
    class holder {
        private CheckBox checkBox;
        private TextView content,contenttv,tv1,Time,TotalNum;
        private ImageView Picture;
        private LinearLayout ling,yi,ViewTime;
    }
}
