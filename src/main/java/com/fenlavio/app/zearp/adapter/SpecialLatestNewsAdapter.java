/*
 * Lists the NData entries of a SpecialitemBean.DataBean as activity_news_item rows showing a
 * picture, a title and a content text. onCreateViewHolder inflates a row and hands the holder the
 * listeners the adapter holds at that moment. onBindViewHolder reads the entry at the position and
 * fills all three views. Holders turn taps on the row into listener calls with a position. As with
 * the other adapters, the listeners must be set before holders are created, because each holder
 * keeps its own copy.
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
import com.fenlavio.app.zearp.bean.SpecialitemBean;
import com.fenlavio.utils.ImageLoaderUtil;

public class SpecialLatestNewsAdapter extends RecyclerView.Adapter<SpecialLatestNewsAdapter.MyViewHolder> {
	private Context context;
	private SpecialitemBean.DataBean latestNews;
	private LayoutInflater inflater;

	public SpecialLatestNewsAdapter(Context context, SpecialitemBean.DataBean latestNews) {
		this.context = context;
		this.latestNews = latestNews;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Each holder copies these in its constructor, so a listener set after rows exist does not
	 * reach those rows.
	 */
	private OnRecyclerViewItemClickListener mOnItemClickListener = null;
	private OnRecyclerItemLongListener mOnItemLong = null;

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.activity_news_item, parent, false);
		MyViewHolder holder = new MyViewHolder(view, mOnItemClickListener, mOnItemLong);
		return holder;
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
		// An address starting with "http" is used whole; anything else, for example "n/1.jpg", is
		// loaded as ImageLoaderUtil.image + "n/1.jpg". A null picture throws at startsWith.
		if (latestNews.getNData().get(position).getPicture().startsWith("http")) {
			ImageLoaderUtil.displayBannerImage(latestNews.getNData().get(position).getPicture(), holder.Picture);
		} else {
			ImageLoaderUtil.displayBannerImage(ImageLoaderUtil.image + latestNews.getNData().get(position).getPicture(), holder.Picture);
		}
		holder.Title.setText(latestNews.getNData().get(position).getTitle());
		// Content is set as plain text with no trimming or length limit; TextView shows null as
		// empty.
		holder.Content.setText(latestNews.getNData().get(position).getContent());
	}

	@Override
	public int getItemCount() {
		// Read afresh on every call; after NData changes, the adapter must be notified so the list
		// matches.
		return latestNews.getNData().size();
	}

	// 自定义的ViewHolder，持有每个Item的的所有界面元素
	public  static class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
		private ImageView Picture;
		private TextView Title;
		private TextView Content;
		private OnRecyclerViewItemClickListener mOnItemClickListener = null;
		private OnRecyclerItemLongListener mOnItemLong = null;

		public MyViewHolder(View itemView, OnRecyclerViewItemClickListener mListener, OnRecyclerItemLongListener longListener) {
			super(itemView);
			this.mOnItemClickListener = mListener;
			this.mOnItemLong = longListener;

			// The three ids must exist in activity_news_item, or the field stays null and
			// onBindViewHolder throws when it sets text or an image.
			Picture = (ImageView) itemView.findViewById(R.id.Picture);
			Title = (TextView) itemView.findViewById(R.id.Title);
			Content = (TextView) itemView.findViewById(R.id.Content);

			itemView.setOnClickListener(this);
			itemView.setOnLongClickListener(this);

		}

		@Override
		public void onClick(View v) {
			if (mOnItemClickListener != null) {
				// getAdapterPosition is RecyclerView.NO_POSITION (-1) while the row is being
				// removed or before a pending update is laid out.
				mOnItemClickListener.onItemClick(v, getAdapterPosition());
			}
		}

		@Override
		public boolean onLongClick(View v) {
			if (mOnItemLong != null) {
				// getPosition gives the layout position, which can differ from the adapter
				// position during pending updates.
				mOnItemLong.onItemLongClick(v, getPosition());
			}
			// true marks the long press as handled, so no click is sent after it.
			return true;
		}
	}

	public interface OnRecyclerViewItemClickListener {
		void onItemClick(View view, int position);
	}

	public interface OnRecyclerItemLongListener {
		void onItemLongClick(View view, int position);
	}

	public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
		this.mOnItemClickListener = listener;
	}

	public void setOnItemLongClickListener(OnRecyclerItemLongListener listener) {
		this.mOnItemLong = listener;
	}
}
