/*
 * Shows a list of GoodsDataBean items in a RecyclerView, one item_tb_list row per item. The owner
 * hands in the whole list through setTypeGoodsDataBeans, which redraws every row, and each visible
 * row is filled by TypeGoodsViewHolder.bindData with image, title, prices, rebate and an optional
 * coupon badge. A row tap is passed to the listener set with setOnGoodsItemClickListener, which
 * may be set before or after the list.
 */
package com.it.lepandiscount.module.home.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.it.lepandiscount.R;
import com.it.lepandiscount.module.home.bean.GoodsDataBean;
import com.it.lepandiscount.utils.RoundRadiusTransform;
import com.xuexiang.xui.utils.DensityUtils;

import java.util.List;

public class TypeGoodsAdapter extends RecyclerView.Adapter<TypeGoodsAdapter.TypeGoodsViewHolder> {

    /**
     * Null until the first setTypeGoodsDataBeans call; the caller's list object itself is kept, so
     * changes made to it later show only after another notify.
     */
    private List<GoodsDataBean> typeGoodsDataBeans;
    private OnGoodsItemClickListener onGoodsItemClickListener;

    public interface OnGoodsItemClickListener{
        void onGoodsItemClick(GoodsDataBean goodsDataBean);
    }

    public void setTypeGoodsDataBeans(List<GoodsDataBean> typeGoodsDataBeans) {
        this.typeGoodsDataBeans = typeGoodsDataBeans;
        // Redraws all rows, since the new list may differ entirely from the old one.
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TypeGoodsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TypeGoodsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tb_list,parent,false));
    }



    @Override
    public void onBindViewHolder(@NonNull TypeGoodsViewHolder holder, int position) {
        holder.bindData(typeGoodsDataBeans.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound before a list is set.
        if(typeGoodsDataBeans != null){
            return typeGoodsDataBeans.size();
        }
        return 0;
    }

    public class TypeGoodsViewHolder extends RecyclerView.ViewHolder{
        //布局文件ValueById
        private View rootView;
        private ImageView iv_icon;
        private TextView tv_title;
        private TextView tv_market_price;
        private TextView tv_price;
        private TextView tv_back_price;
        private TextView tv_product_coupon;

        public TypeGoodsViewHolder(View itemView){
            super(itemView);
            this.rootView = itemView;
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_market_price = itemView.findViewById(R.id.tv_market_price);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_back_price = itemView.findViewById(R.id.tv_back_price);
            tv_product_coupon = itemView.findViewById(R.id.tv_product_coupon);
        }

        public void bindData(final GoodsDataBean goodsDataBean){

            // Set again on every bind because recycled holders get new items; the listener field
            // is read at tap time, so one set after binding still receives taps, and with none set
            // the tap is ignored.
            this.rootView.setOnClickListener(view -> {
                if(onGoodsItemClickListener != null){
                    onGoodsItemClickListener.onGoodsItemClick(goodsDataBean);
                }
            });

            RoundRadiusTransform transform = new RoundRadiusTransform(DensityUtils.dp2px(5));
            transform.setNeedCorner(true,true,false,false);
            Glide.with(rootView).load(goodsDataBean.getPictUrl()).transform(transform).into(iv_icon);
            tv_title.setText(goodsDataBean.getTitle());

            tv_market_price.setText("￥" + goodsDataBean.getZkFinalPrice());
            // Adds strike-through on top of the existing paint flags, keeping the others, so the
            // market price reads as a crossed-out original.
            tv_market_price.setPaintFlags(tv_market_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tv_price.setText(goodsDataBean.getLwzkPrice());
            // Concatenating an empty string turns the rebate value into text whatever type it has.
            tv_back_price.setText(goodsDataBean.getRebateMoney()+"");

            // Both branches set visibility because a recycled row may still show the badge of an
            // earlier item; a null or empty coupon hides it.
            if(goodsDataBean.getCouponAmount()!= null && !goodsDataBean.getCouponAmount().equals("")){
                tv_product_coupon.setVisibility(View.VISIBLE);
                tv_product_coupon.setText(goodsDataBean.getCouponAmount()+"券");
            } else {
                tv_product_coupon.setVisibility(View.GONE);
            }
        }
    }

    public void setOnGoodsItemClickListener(OnGoodsItemClickListener onGoodsItemClickListener) {
        this.onGoodsItemClickListener = onGoodsItemClickListener;
    }
}
