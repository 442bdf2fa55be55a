/*
 * Feeds a RecyclerView from the getChinaDocumentary() list of a MainpageBean.DataBean but skips
 * that list's first entry, so each row shows the picture and title of the entry one index further
 * on. The data object is held by reference and read on each bind and count. Click and long-click
 * listeners set on the adapter are handed to every holder as it is created. The holder calls them
 * with the row position, which is one less than the list index of the entry shown.
 */
package com.fenlavio.app.zearp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlavio.R;
import com.fenlavio.app.zearp.bean.MainpageBean;
import com.fenlavio.utils.ImageLoaderUtil;

public class ChinaDocumentaryAdapter extends RecyclerView.Adapter<ChinaDocumentaryAdapter.MyViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private MainpageBean.DataBean dataXiance;

    public ChinaDocumentaryAdapter(Context context, MainpageBean.DataBean dataXiance) {
        this.context = context;
        this.dataXiance = dataXiance;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ChinaDocumentaryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.activity_recommend_item, parent, false);
        // Listeners are passed in at creation, so the setters must run before holders are built
        // for them to take effect on those holders.
        ChinaDocumentaryAdapter.MyViewHolder holder = new ChinaDocumentaryAdapter.MyViewHolder(view, mOnItemClickListener, mOnItemLong);
        return holder;
    }

    // 调用需要实现的接口
    private ChinaDocumentaryAdapter.OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private ChinaDocumentaryAdapter.OnRecyclerItemLongListener mOnItemLong = null;

    @Override
    public void onBindViewHolder(ChinaDocumentaryAdapter.MyViewHolder holder, int position) {
        // Row positions are shifted by one into the list. With 5 entries, rows 0 to 3 show entries
        // 1 to 4, and entry 0 is never bound here. The http test keeps full URLs as they are and
        // prefixes other paths with ImageLoaderUtil.image.
        if (dataXiance.getChinaDocumentary().get(position + 1).getPicture().startsWith("http")) {
            ImageLoaderUtil.displayBannerImage(dataXiance.getChinaDocumentary().get(position + 1).getPicture(), holder.imageView);
        } else {
            ImageLoaderUtil.displayBannerImage(ImageLoaderUtil.image + dataXiance.getChinaDocumentary().get(position + 1).getPicture(), holder.imageView);
        }
        holder.title.setText(dataXiance.getChinaDocumentary().get(position + 1).getTitle());
    }

    @Override
    public int getItemCount() {
        // Subtracting one matches the shift in onBindViewHolder. The list needs at least one
        // entry, and a single entry gives zero rows.
        return dataXiance.getChinaDocumentary().size() - 1;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private ImageView imageView;
        private TextView title;
        private ChinaDocumentaryAdapter.OnRecyclerViewItemClickListener mOnItemClickListener = null;
        private ChinaDocumentaryAdapter.OnRecyclerItemLongListener mOnItemLong = null;

        public MyViewHolder(View itemView, ChinaDocumentaryAdapter.OnRecyclerViewItemClickListener mListener, ChinaDocumentaryAdapter.OnRecyclerItemLongListener longListener) {
            super(itemView);
            this.mOnItemClickListener = mListener;
            this.mOnItemLong = longListener;
            imageView = (ImageView) itemView.findViewById(R.id.imageView);
            title = (TextView) itemView.findViewById(R.id.title);
//          为ItemView添加点击事件
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // Listeners receive the row position, not the list index. Add one to reach the
                // entry that is shown.
                mOnItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (mOnItemLong != null) {
                mOnItemLong.onItemLongClick(v, getPosition());
            }
            // Returning true consumes the long press whether or not a listener is set.
            return true;
        }
    }

    //////////设置点击事件
    public void setOnItemClickListener(ChinaDocumentaryAdapter.OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(ChinaDocumentaryAdapter.OnRecyclerItemLongListener listener) {
        this.mOnItemLong = listener;
    }

    public static interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public static interface OnRecyclerItemLongListener {
        void onItemLongClick(View view, int position);
    }
}
