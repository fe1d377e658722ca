/*
 * Shows a list of menu titles, colouring the row at currentSelectIndex orange and every other row
 * grey. Data arrives through setLeftMenuDataBeans, and the selection changes either through
 * setCurrentSelectIndex or by tapping a row. Both paths redraw every row with
 * notifyDataSetChanged, so the old and new selected rows are repainted together. A tap also passes
 * the item and its position to the listener, if one is set.
 */
package com.it.lepandiscount.module.rights.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.it.lepandiscount.R;
import com.it.lepandiscount.module.rights.bean.LeftMenuDataBean;

import java.util.List;

public class LeftMenuAdapter extends RecyclerView.Adapter<LeftMenuAdapter.LeftMenuViewHolder> {
    /**
     * Position of the highlighted row; it starts at 0 so the first item appears selected, and a
     * value outside the list simply highlights no row.
     */
    private int currentSelectIndex = 0;
    private List<LeftMenuDataBean> leftMenuDataBeans;
    private Context mContext;
    private OnLeftMenuItemClickListener onLeftMenuItemClickListener;

    public void setOnLeftMenuItemClickListener(OnLeftMenuItemClickListener onLeftMenuItemClickListener) {
        this.onLeftMenuItemClickListener = onLeftMenuItemClickListener;
    }

    public void setCurrentSelectIndex(int currentSelectIndex) {
        this.currentSelectIndex = currentSelectIndex;
        notifyDataSetChanged();
    }

    public LeftMenuAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setLeftMenuDataBeans(List<LeftMenuDataBean> leftMenuDataBeans) {
        this.leftMenuDataBeans = leftMenuDataBeans;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public LeftMenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LeftMenuViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_left_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LeftMenuViewHolder holder, int position) {
        // Passes the position so the holder can compare it with currentSelectIndex.
        holder.bindData(leftMenuDataBeans.get(position),position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data is set.
        return leftMenuDataBeans != null ? leftMenuDataBeans.size() : 0;
    }

    public class LeftMenuViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView tv_content;

        public LeftMenuViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            tv_content = rootView.findViewById(R.id.tv_content);

        }

        public void bindData(LeftMenuDataBean leftMenuDataBean,int index) {
            tv_content.setText(leftMenuDataBean.getTitle());
            if (index == currentSelectIndex) {
                tv_content.setTextColor(Color.parseColor("#EC7F46"));
            } else {
                tv_content.setTextColor(Color.parseColor("#6B6B6B"));
            }
            // The click handler captures this bind's item and index; rebinding a recycled holder
            // replaces it with one for the new position.
            rootView.setOnClickListener(view -> {
                // The selection changes before the callback, and the full refresh afterwards
                // recolours both the previously selected row and this one.
                currentSelectIndex = index;
                if (onLeftMenuItemClickListener!=null){
                    onLeftMenuItemClickListener.onLeftMenuItemClick(leftMenuDataBean,index);
                }
                notifyDataSetChanged();
            });
        }
    }

    /**
     * Callback that receives the tapped item and its position.
     */
    public interface OnLeftMenuItemClickListener {
        void onLeftMenuItemClick(LeftMenuDataBean leftMenuDataBean,int index);
    }
}
