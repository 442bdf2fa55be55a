/*
 * Shows the VData list of a SpecialitemBean.DataBean as activity_recommend_item rows, each with an
 * image and a title. onCreateViewHolder inflates a row and passes the adapter's current click and
 * long-click listeners into the new holder. onBindViewHolder fills the image and title for the
 * position from VData. Holders forward taps to those listeners, so the setters at the end must run
 * before the first rows are created to take effect.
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

public class SpecialEconomyAdapter extends RecyclerView.Adapter<SpecialEconomyAdapter.MyViewHolder> {
	private Context context;
	private SpecialitemBean.DataBean economyBeanyi;
	private LayoutInflater inflater;

	public SpecialEconomyAdapter(Context context, SpecialitemBean.DataBean economyBeanyi) {
		this.context = context;
		this.economyBeanyi = economyBeanyi;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Captured by each holder when it is created; later calls to the setters reach only holders
	 * made afterwards.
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
		// Values beginning with "http" load directly; a relative value such as "b.png" is loaded
		// from ImageLoaderUtil.image + "b.png". A null picture throws here.
		if (economyBeanyi.getVData().get(position).getPicture().startsWith("http")) {
			ImageLoaderUtil.displayBannerImage(economyBeanyi.getVData().get(position).getPicture(), holder.imageView);
		} else {
			ImageLoaderUtil.displayBannerImage(ImageLoaderUtil.image + economyBeanyi.getVData().get(position).getPicture(), holder.imageView);
		}
		// TextView shows a null title as empty text.
		holder.title.setText(economyBeanyi.getVData().get(position).getTitle());
	}

	@Override
	public int getItemCount() {
		// Equals the VData size, so an empty list shows no rows and onBindViewHolder is never
		// called.
		return economyBeanyi.getVData().size();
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

			// Looked up once per holder, so binding does not search the row again; an id missing
			// from the layout leaves the field null, and binding then throws.
			imageView = (ImageView) itemView.findViewById(R.id.imageView);
			title = (TextView) itemView.findViewById(R.id.title);

			itemView.setOnClickListener(this);
			itemView.setOnLongClickListener(this);

		}

		@Override
		public void onClick(View v) {
			if (mOnItemClickListener != null) {
				// Can pass RecyclerView.NO_POSITION (-1) if the row is mid-removal or an update is
				// pending.
				mOnItemClickListener.onItemClick(v, getAdapterPosition());
			}
		}

		@Override
		public boolean onLongClick(View v) {
			if (mOnItemLong != null) {
				// Uses the layout position from getPosition, which can lag behind the adapter
				// position given to plain clicks.
				mOnItemLong.onItemLongClick(v, getPosition());
			}
			// Consumes the long press so no plain click follows.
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
