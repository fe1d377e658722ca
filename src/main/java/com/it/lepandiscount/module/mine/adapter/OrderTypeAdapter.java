/*
 * RecyclerView adapter that shows each order category as an icon loaded with Glide plus a title,
 * and forwards a tapped category's bean to an optional listener. The list is handed in whole by
 * setOrderTypeDataBeans, and each row reads the adapter's context and listener.
 */
package com.it.lepandiscount.module.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.it.lepandiscount.R;
import com.it.lepandiscount.module.mine.bean.OrderTypeDataBean;

import java.util.List;

public class OrderTypeAdapter extends RecyclerView.Adapter<OrderTypeAdapter.OrderTypeViewHolder> {
  private Context mContext;
  /**
   * Null until setOrderTypeDataBeans is called; getItemCount reports zero while it is null, so no
   * row is bound.
   */
  private List<OrderTypeDataBean> orderTypeDataBeans;
  private OnOrderTypeClickListener onOrderTypeClickListener;
  public OrderTypeAdapter(Context context) {
    mContext = context;
  }
  /**
   * Keeps the caller's list reference and redraws every row. Passing null empties the grid.
   */
  public void setOrderTypeDataBeans(List<OrderTypeDataBean> orderTypeDataBeans) {
    this.orderTypeDataBeans = orderTypeDataBeans;
    notifyDataSetChanged();
  }

  public void setOnOrderTypeClickListener(OnOrderTypeClickListener onOrderTypeClickListener) {
    this.onOrderTypeClickListener = onOrderTypeClickListener;
  }

  @Override
  public OrderTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // attachToRoot is false because RecyclerView attaches the row itself, while parent still
    // supplies the layout params.
    return new OrderTypeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_type, parent, false));
  }

  @Override
  public void onBindViewHolder(OrderTypeViewHolder holder, int position) {
    holder.bindData(orderTypeDataBeans.get(position));
  }

  @Override
  public int getItemCount() {
    if (orderTypeDataBeans != null) {
      return orderTypeDataBeans.size();
    }
    return 0;
  }

  public class OrderTypeViewHolder extends RecyclerView.ViewHolder {

    private View rootView;
    private ImageView iv_icon;
    private TextView tv_title;

    public OrderTypeViewHolder(View itemView) {
      super(itemView);
      rootView = itemView;
      iv_icon = rootView.findViewById(R.id.iv_icon);
      tv_title = rootView.findViewById(R.id.tv_title);
    }

    /**
     * The click handler reads onOrderTypeClickListener when the tap happens, so a listener set
     * after binding still receives taps, and a tap with no listener is ignored.
     */
    public void bindData(OrderTypeDataBean orderTypeDataBean) {
      Glide.with(mContext).load(orderTypeDataBean.getIcon()).into(iv_icon);
      tv_title.setText(orderTypeDataBean.getTitle());
      rootView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (onOrderTypeClickListener != null) {
            onOrderTypeClickListener.onOrderTypeClick(orderTypeDataBean);
          }
        }
      });
    }
  }
  /**
   * Gets the bean of the tapped row.
   */
  public interface OnOrderTypeClickListener {
    void onOrderTypeClick(OrderTypeDataBean orderTypeDataBean);
  }
}
