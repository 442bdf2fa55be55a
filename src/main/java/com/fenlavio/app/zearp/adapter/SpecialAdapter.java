/*
 * Feeds a RecyclerView with one image tile for each entry in the GalleryBean's data list, using
 * the activity_gallery_item layout. onCreateViewHolder inflates a row and gives the new holder the
 * click and long-click listeners the adapter holds at that moment. onBindViewHolder then loads
 * that entry's picture into the row. Holders pass taps on the whole row to those listeners along
 * with the row position. The setters at the end only reach holders created after they run, so call
 * them before the list first lays out rows.
 */
package com.fenlavio.app.zearp.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenlavio.R;
import com.fenlavio.app.zearp.bean.GalleryBean;
import com.fenlavio.utils.ImageLoaderUtil;

public class SpecialAdapter extends RecyclerView.Adapter<SpecialAdapter.MyViewHolder> {
	private Context context;
	private GalleryBean galleryBean;
	private LayoutInflater inflater;

	public SpecialAdapter(FragmentActivity context, GalleryBean galleryBean) {
		this.context = context;
		this.galleryBean = galleryBean;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Copied into each holder in onCreateViewHolder, so holders that already exist keep the value
	 * that was here when they were made.
	 */
	private OnRecyclerViewItemClickListener mOnItemClickListener = null;
	private OnRecyclerItemLongListener mOnItemLong = null;

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.activity_gallery_item, parent, false);
		MyViewHolder holder = new MyViewHolder(view, mOnItemClickListener, mOnItemLong);
		return holder;
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
		// A picture starting with "http" is loaded as given; any other value, such as "a.jpg",
		// becomes ImageLoaderUtil.image + "a.jpg". A null picture throws at startsWith.
		if (galleryBean.getData().get(position).getPicture().startsWith("http")) {
			ImageLoaderUtil.displayBannerImage(galleryBean.getData().get(position).getPicture(), holder.Picture);
		} else {
			ImageLoaderUtil.displayBannerImage(ImageLoaderUtil.image + galleryBean.getData().get(position).getPicture(), holder.Picture);
		}
	}

	@Override
	public int getItemCount() {
		// Read from the list on every call, so after the list changes the adapter must be notified
		// before the view shows the change.
		return galleryBean.getData().size();
	}

	// 自定义的ViewHolder，持有每个Item的的所有界面元素
	public  static class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
		private ImageView Picture;

		private OnRecyclerViewItemClickListener mOnItemClickListener = null;
		private OnRecyclerItemLongListener mOnItemLong = null;

		public MyViewHolder(View itemView, OnRecyclerViewItemClickListener mListener, OnRecyclerItemLongListener longListener) {
			super(itemView);
			this.mOnItemClickListener = mListener;
			this.mOnItemLong = longListener;

			Picture = (ImageView) itemView.findViewById(R.id.Picture);

			// The whole row takes the taps, not just the image.
			itemView.setOnClickListener(this);
			itemView.setOnLongClickListener(this);

		}

		@Override
		public void onClick(View v) {
			if (mOnItemClickListener != null) {
				// getAdapterPosition gives RecyclerView.NO_POSITION (-1) while the row is being
				// removed or an update is pending, and that value is passed on unchanged.
				mOnItemClickListener.onItemClick(v, getAdapterPosition());
			}
		}

		@Override
		public boolean onLongClick(View v) {
			if (mOnItemLong != null) {
				// Reports the layout position from getPosition, which can differ from the adapter
				// position used for plain clicks while updates are pending.
				mOnItemLong.onItemLongClick(v, getPosition());
			}
			// Returning true consumes the long press, so no plain click fires after it.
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
