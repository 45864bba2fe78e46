package com.torderel.platform.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torderel.platform.R;
import com.torderel.platform.model.AuthModel;

import java.util.ArrayList;

/**
 * 认证类型列表，点一项回调 ItemClickListener。
 */
public class AuthSelectAdapter extends RecyclerView.Adapter<AuthSelectAdapter.ViewHolder> {

    public interface ItemClickListener {
        void onItemClick(int position, ArrayList<AuthModel> models);
    }

    private ArrayList<AuthModel> models = new ArrayList<>();
    private ItemClickListener listener;

    public void setModels(ArrayList<AuthModel> models) {
        this.models = models == null ? new ArrayList<AuthModel>() : models;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_auth_type, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        AuthModel model = models.get(position);
        holder.name.setText(model.getName());
        holder.desc.setText(model.getDesc());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(holder.getAdapterPosition(), models);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView desc;

        ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_auth_type_name);
            desc = (TextView) itemView.findViewById(R.id.tv_auth_type_desc);
        }
    }
}
