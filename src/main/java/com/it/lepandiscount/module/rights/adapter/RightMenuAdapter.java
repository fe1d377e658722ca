/*
 * Shows one section per LeftMenuDataBean: its title above a four-column grid of its goods, drawn
 * by a nested RightMenuChildAdapter. The click listener set here is handed to each nested adapter
 * when its section binds, so taps on any grid cell reach one callback. A section already on screen
 * keeps the listener it was given until it is bound again, so the listener should be set before
 * the sections bind.
 */
package com.it.lepandiscount.module.rights.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.it.lepandiscount.R;
import com.it.lepandiscount.module.rights.bean.LeftMenuDataBean;

import java.util.List;

public class RightMenuAdapter extends RecyclerView.Adapter<RightMenuAdapter.RightMenuViewHolder> {
    private List<LeftMenuDataBean> leftMenuDataBeans;
    private Context mContext;
    /**
     * Never called by this adapter itself; it is only forwarded to each section's child grid.
     */
    private RightMenuChildAdapter.OnRightChildMenuClickListener onRightChildMenuClickListener;

    public void setOnRightChildMenuClickListener(RightMenuChildAdapter.OnRightChildMenuClickListener onRightChildMenuClickListener) {
        this.onRightChildMenuClickListener = onRightChildMenuClickListener;
    }

    public RightMenuAdapter(Context mContext) {
        this.mContext = mContext;
    }


    public void setLeftMenuDataBeans(List<LeftMenuDataBean> leftMenuDataBeans) {
        this.leftMenuDataBeans = leftMenuDataBeans;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RightMenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RightMenuViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_right_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RightMenuViewHolder holder, int position) {
        holder.bindData(leftMenuDataBeans.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before data is set.
        return leftMenuDataBeans != null ? leftMenuDataBeans.size() : 0;
    }

    public class RightMenuViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView tv_title;
        private RecyclerView rlv_child_list;

        public RightMenuViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            tv_title = rootView.findViewById(R.id.tv_title);
            rlv_child_list = rootView.findViewById(R.id.rlv_child_list);
        }

        public void bindData(LeftMenuDataBean leftMenuDataBean) {
            tv_title.setText(leftMenuDataBean.getTitle());
            // A new layout manager and child adapter are built on every bind, so a recycled holder
            // shows the new section's goods instead of the previous section's.
            rlv_child_list.setLayoutManager(new GridLayoutManager(mContext, 4));
            RightMenuChildAdapter rightMenuChildAdapter = new RightMenuChildAdapter(mContext, leftMenuDataBean.getGoodsLists());
            rlv_child_list.setAdapter(rightMenuChildAdapter);
            // Setting the listener after setAdapter still works, because each cell reads the
            // listener field only when it is tapped.
            rightMenuChildAdapter.setOnRightChildMenuClickListener(onRightChildMenuClickListener);
        }
    }
}
