/*
 * Shows up to four related videos from a VideoPlaybackPageBean's Data.RVideos as
 * activity_recommend_item rows with an image and a title. onCreateViewHolder inflates a row and
 * gives the holder the adapter's current click and long-click listeners. onBindViewHolder reads
 * the RVideos entry at the position. getItemCount limits how many positions are ever bound.
 * Listeners must be set before rows are created, because each holder keeps the listeners it was
 * built with.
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
import com.fenlavio.utils.ImageLoaderUtil;

public class VideoRecommendAdapter extends RecyclerView.Adapter<VideoRecommendAdapter.MyViewHolder> {

	private Context context;
	/**
	 * Only Data.RVideos is read, on every bind and count, so Data and RVideos must both be set
	 * before the adapter is attached or those calls throw.
	 */
	private VideoPlaybackPageBean videoPlaybackPageBean;
	private LayoutInflater inflater;

	public VideoRecommendAdapter(Context context, VideoPlaybackPageBean videoPlaybackPageBean) {
		this.context = context;
		this.videoPlaybackPageBean = videoPlaybackPageBean;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Copied into holders at creation; setting them later affects only new holders.
	 */
	private OnRecyclerViewItemClickListener mOnItemClickListener = null;
	private OnRecyclerItemLongListener mOnItemLong = null;

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.activity_recommend_item, parent, false);
		MyViewHolder holder = new MyViewHolder(view, mOnItemClickListener, mOnItemLong);
		return holder;
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
        // Picture values starting with "http" load directly; others, such as "r/2.jpg", load as
        // ImageLoaderUtil.image + "r/2.jpg". A null picture throws at startsWith.
        if (videoPlaybackPageBean.getData().getRVideos().get(position).getPicture().startsWith("http")) {
			ImageLoaderUtil.displayBannerImage(videoPlaybackPageBean.getData().getRVideos().get(position).getPicture(), holder.imageView);
		} else {
			ImageLoaderUtil.displayBannerImage(ImageLoaderUtil.image + videoPlaybackPageBean.getData().getRVideos().get(position).getPicture(), holder.imageView);
		}
		holder.title.setText(videoPlaybackPageBean.getData().getRVideos().get(position).getTitle());
	}

	@Override
	public int getItemCount() {
		// Caps the count at four: with 7 related videos the first 4 show, with 3 all 3 show, and
		// with 0 none show. Entries past index 3 are never bound.
		return videoPlaybackPageBean.getData().getRVideos().size() <= 4 ? videoPlaybackPageBean.getData().getRVideos().size() : 4;
	}

	// 自定义的ViewHolder，持有每个Item的的所有界面元素
	public  static class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
		private ImageView imageView;
		private TextView title;

		private OnRecyclerViewItemClickListener mOnItemClickListener = null;
		private OnRecyclerItemLongListener mOnItemLong = null;

		public MyViewHolder(View itemView, OnRecyclerViewItemClickListener mListener, OnRecyclerItemLongListener longListener) {
			super(itemView);
			this.mOnItemClickListener = mListener;
			this.mOnItemLong = longListener;

			imageView = (ImageView) itemView.findViewById(R.id.imageView);
			title = (TextView) itemView.findViewById(R.id.title);

			// The whole row reacts to taps and long presses.
			itemView.setOnClickListener(this);
			itemView.setOnLongClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (mOnItemClickListener != null) {
				// The position may be RecyclerView.NO_POSITION (-1) if the row is being removed;
				// it is passed through as is.
				mOnItemClickListener.onItemClick(v, getAdapterPosition());
			}
		}

		@Override
		public boolean onLongClick(View v) {
			if (mOnItemLong != null) {
				// getPosition is the layout position, which can differ from the adapter position
				// given to plain clicks while updates are pending.
				mOnItemLong.onItemLongClick(v, getPosition());
			}
			// Consumes the long press, so no plain click follows it.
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
