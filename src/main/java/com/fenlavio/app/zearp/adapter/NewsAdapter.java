/*
 * Lists LatestNews entries, with RecommendAdapter's holder and listener types used for its rows.
 * It starts with no data. setLatestNews supplies the data and triggers a full rebind, after which
 * each row shows a picture, a title and content, read by position from latestNews.getData(). Click
 * and long-click listeners stored here are passed into each RecommendAdapter.MyViewHolder when
 * that holder is built.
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
import com.fenlavio.app.zearp.bean.LatestNews;
import com.fenlavio.utils.ImageLoaderUtil;

public class NewsAdapter extends RecyclerView.Adapter<RecommendAdapter.MyViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Null until setLatestNews is called, and only that method replaces it.
     */
    private LatestNews latestNews;


    /**
     * Typed with RecommendAdapter's interfaces, so callers register RecommendAdapter callbacks
     * through the setters below.
     */
    private RecommendAdapter.OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private RecommendAdapter.OnRecyclerItemLongListener mOnItemLong = null;

    public NewsAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecommendAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.activity_news_item, parent, false);
        // The holder keeps the listeners that are current at creation time, so setting them later
        // does not reach rows that already exist.
        RecommendAdapter.MyViewHolder holder = new RecommendAdapter.MyViewHolder(view, mOnItemClickListener, mOnItemLong);
        return holder;
    }

    /**
     * Binds picture, title and content as LatestNewsAdapter does.
     */
    @Override
    public void onBindViewHolder(final RecommendAdapter.MyViewHolder holder, final int position) {
        // Each view is found through holder.itemView by its id in activity_news_item on every
        // bind. A picture without an "http" prefix gets ImageLoaderUtil.image put in front of it,
        // as in the sibling adapters.
        String picture = latestNews.getData().get(position).getPicture();
        ImageLoaderUtil.displayBannerImage(picture.startsWith("http") ? picture : ImageLoaderUtil.image + picture, (ImageView) holder.itemView.findViewById(R.id.Picture));
        ((TextView) holder.itemView.findViewById(R.id.Title)).setText(latestNews.getData().get(position).getTitle());
        ((TextView) holder.itemView.findViewById(R.id.Content)).setText(latestNews.getData().get(position).getContent());
    }

    @Override
    public int getItemCount() {
        // No rows until a list is handed in.
        return latestNews == null ? 0 : latestNews.getData().size();
    }

    public void setLatestNews(LatestNews latestNews) {
        this.latestNews = latestNews;
        // notifyDataSetChanged makes the list re-query getItemCount and rebind every visible row.
        // The first non-null value therefore turns the empty list into data rows, and passing null
        // empties it again.
        notifyDataSetChanged();
    }

    /**
     * Registers itself as the row's click and long-click handler and forwards each event to the
     * listener it was given, if there is one.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener, View.OnLongClickListener {

        private ImageView imageView;


        private RecommendAdapter.OnRecyclerViewItemClickListener mOnItemClickListener = null;
        private RecommendAdapter.OnRecyclerItemLongListener mOnItemLong = null;

        public MyViewHolder(View itemView, RecommendAdapter.OnRecyclerViewItemClickListener listener, RecommendAdapter.OnRecyclerItemLongListener longListener) {
            super(itemView);
            this.mOnItemClickListener = listener;
            this.mOnItemLong = longListener;

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {

            if (mOnItemClickListener != null) {
                // Reports getAdapterPosition, which can be RecyclerView.NO_POSITION while the row
                // is being removed.
                mOnItemClickListener.onItemClick(v, getAdapterPosition());
            }

        }

        @Override
        public boolean onLongClick(View v) {

            if (mOnItemLong != null) {
                mOnItemLong.onItemLongClick(v, this.getPosition());
            }

            // Returning true consumes the long press, so no plain click follows it.
            return true;
        }
    }

    /**
     * Only holders created after this call receive the new listener.
     */
    public void setOnItemClickListener(RecommendAdapter.OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(RecommendAdapter.OnRecyclerItemLongListener listener) {
        this.mOnItemLong = listener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnRecyclerItemLongListener {
        void onItemLongClick(View view, int position);
    }
}
