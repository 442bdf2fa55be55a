/*
 * Supplies rows to an AdapterView from a CollectBean, one row per getData() element, showing the
 * video title, the episode count and the picture. Recycled rows are reused through a holder stored
 * in the view's tag.
 */
package com.fenlavio.app.zearp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlavio.R;
import com.fenlavio.app.zearp.activity.CollectActivity;
import com.fenlavio.app.zearp.bean.CollectBean;
import com.fenlavio.utils.ImageLoaderUtil;

public class CollectAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private CollectActivity activity;
    private CollectBean collect;
    public  CollectAdapter(CollectActivity mContext,CollectBean collect){
        this.activity=mContext;
        this.collect=collect;
    }
    @Override
    public int getCount() {
        return collect.getData().size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the data entry, and getItemId mirrors it.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        inflater=LayoutInflater.from(activity);
        holder h=null;
        // A new row is inflated and its views are looked up once. The holder is then kept as the
        // view's tag, so recycled rows skip the lookups.
        if(convertView==null){
            h=new holder();
            convertView = inflater.inflate(R.layout.collect_item, null);
            h.content= (TextView) convertView.findViewById(R.id.tv);
            h.contenttv= (TextView) convertView.findViewById(R.id.contenttv);
            h.Picture= (ImageView) convertView.findViewById(R.id.Picture);
            convertView.setTag(h);
        }else{
            h= (holder) convertView.getTag();
        }
        h.content.setText(collect.getData().get(position).getVideoTitle());
        // The total is wrapped in a count label, so a total of 12 is shown as 共12集.
        h.contenttv.setText("共"+collect.getData().get(position).getTotalNum()+"集");
        h.Picture= (ImageView) convertView.findViewById(R.id.Picture);
        // Full http URLs are loaded as given. Other paths get ImageLoaderUtil.image in front.
        if (collect.getData().get(position).getPicture().startsWith("http")){
            ImageLoaderUtil.displayBannerImage(collect.getData().get(position).getPicture(),h.Picture);
        }else {
            ImageLoaderUtil.displayBannerImage(ImageLoaderUtil.image+collect.getData().get(position).getPicture(),h.Picture);
        }
        return convertView;
    }
    class holder{
        private TextView content;
        private TextView contenttv;
        private ImageView Picture;
    }
}
