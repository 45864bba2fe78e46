/*
 * Shows a list of GroupModel in a RecyclerView, one row per group. Each row has the name, cut to
 * 15 characters plus "..." when longer, followed by the member count in full-width parentheses.
 * Row clicks pass the position and the whole list to an optional listener. The list is held by
 * reference, and a null list shows no rows.
 */
package com.torderel.platform.group;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.R;
import com.torderel.platform.model.GroupModel;

import java.util.List;

public class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.GroupViewHolder> {

    private List<GroupModel> groups;
    private OnItemClickListener<GroupModel> listener;

    public GroupAdapter(List<GroupModel> groups) {
        this.groups = groups;
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself. The parent is still
     * passed so layout params resolve.
     */
    public GroupViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_item, parent, false);
        GroupViewHolder vh = new GroupViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final GroupViewHolder holder, final int position) {
        bindGroup(holder, position);
    }

    /**
     * The position is captured in the click listener when the row is bound, so the click reports
     * that value.
     */
    public void bindGroup(final GroupViewHolder holder, final int position) {
        GroupModel model = groups.get(position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Clicks do nothing until setOnItemClickListener has supplied a listener.
                if (listener != null) {
                    listener.onItemClickListener(position, groups);
                }
            }
        });
        StringBuilder keys = new StringBuilder();
        String groupName = model.getGroupName();
        // Example: a 20-character name with 8 members shows its first 15 characters, then
        // "...（8）". A name of exactly 15 characters is shown whole.
        if (groupName.length() > 15) {
            keys.append(groupName.substring(0, 15)).append("...");
        } else {
            keys.append(groupName);
        }
        keys.append("（").append(model.getMemberNum()).append("）");

        holder.titleView.setText(keys.toString());
    }

    @Override
    public int getItemCount() {
        return groups == null ? 0 : groups.size();
    }

    /**
     * Takes the raw interface type, so any listener compiles here. It is always called with the
     * GroupModel list.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener<T> {
        void onItemClickListener(int position, List<T> Ts);
    }

    /**
     * Looks up the title TextView once per holder so binding does not search the view tree again.
     */
    class GroupViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;

        public GroupViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title_name);
        }
    }
}
