/*
 * Fills a grid of goods cells, each with an icon loaded by Glide, a title and an optional tag. The
 * list is fixed at construction and there is no setter, so different data needs a new adapter.
 * Tapping a cell passes its RightMenuDataBean to the listener, which is read at tap time, so a
 * listener set after the adapter is attached is still used.
 */
package com.it.lepandiscount.module.rights.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.it.lepandiscount.R;
import com.it.lepandiscount.module.rights.bean.RightMenuDataBean;

import java.util.List;

public class RightMenuChildAdapter extends RecyclerView.Adapter<RightMenuChildAdapter.RightMenuChildViewHolder> {
    private List<RightMenuDataBean> rightMenuDataBeans;
    private Context mContext;
    private OnRightChildMenuClickListener onRightChildMenuClickListener;
    public void setOnRightChildMenuClickListener(OnRightChildMenuClickListener onRightChildMenuClickListener) {
        this.onRightChildMenuClickListener = onRightChildMenuClickListener;
    }
    public RightMenuChildAdapter(Context mContext,List<RightMenuDataBean> rightMenuDataBeans) {
        this.rightMenuDataBeans = rightMenuDataBeans;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public RightMenuChildViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflates with the context passed to the constructor rather than the parent's context.
        return new RightMenuChildViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_righ_menu_child, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RightMenuChildViewHolder holder, int position) {
        holder.bindData(rightMenuDataBeans.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the grid just shows no cells.
        return rightMenuDataBeans != null ? rightMenuDataBeans.size() : 0;
    }

    public class RightMenuChildViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private ImageView iv_icon;
        private TextView tv_title;
        private TextView tv_tag;

        public RightMenuChildViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            iv_icon = rootView.findViewById(R.id.iv_icon);
            tv_title = rootView.findViewById(R.id.tv_title);
            tv_tag = rootView.findViewById(R.id.tv_tag);
        }

        public void bindData(RightMenuDataBean rightMenuDataBean) {
            // Glide loads whatever getIcon returns into the cell's image, replacing any image left
            // from a recycled cell.
            Glide.with(mContext).load(rightMenuDataBean.getIcon()).into(iv_icon);
            tv_title.setText(rightMenuDataBean.getTitle());
            // The tag shows only for a non-null, non-empty topic; otherwise GONE removes it from
            // the layout, which also hides a tag left visible by a recycled cell.
            if (rightMenuDataBean.getTopic() != null && !rightMenuDataBean.getTopic().equals("")) {
                tv_tag.setVisibility(View.VISIBLE);
                tv_tag.setText(rightMenuDataBean.getTopic());
            } else {
                tv_tag.setVisibility(View.GONE);
            }
            // The listener field is read at tap time, so with none set a tap does nothing.
            rootView.setOnClickListener(view -> {
                if (onRightChildMenuClickListener!=null){
                    onRightChildMenuClickListener.onRightChildMenuClick(rightMenuDataBean);
                }
            });
        }
    }
    /**
     * Callback that receives the goods item of the tapped cell.
     */
    public interface OnRightChildMenuClickListener{
        void onRightChildMenuClick(RightMenuDataBean rightMenuDataBean);
    }
}
