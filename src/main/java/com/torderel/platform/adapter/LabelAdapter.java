/*
 * Shows text labels as CheckBox cells, optionally with a non-clickable header label at position 0.
 * When checkable, it lets the user pick several labels. Selections live in checkedLabels, keyed by
 * adapter position (the header slot included), and are restored on each bind so recycled cells
 * show the right state. setLabels rebuilds the list with the header in front but keeps existing
 * selections, so callers that change the labels may need clearChecked.
 */
package com.torderel.platform.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 标签Adapter适配器
 */
public class LabelAdapter extends BaseAdapter {
    private List<String> labels = new ArrayList<String>();
    private Context context;

    /**
     * Keys are positions in labels, so with a header the first real label is key 1.
     */
    private Map<Integer, String> checkedLabels = new HashMap<Integer, String>();

    /**
     * 是否展示标题头
     */
    private boolean showHeader = false;
    /**
     * 标题头
     */
    private String headerLabel;
    /**
     * 是否可选
     */
    private boolean checkable = false;

    /**
     * 已选标签
     */
    public Map<Integer, String> getCheckedLabels() {
        return checkedLabels;
    }

    public LabelAdapter(Context context, List<String> labels, String headerLabel, boolean showHeader) {
        this.headerLabel = headerLabel;
        this.context = context;
        this.showHeader = showHeader;
        fillLabels(labels);
    }


    @Override
    public int getCount() {
        // This is effectively labels.size(), since labels starts initialised and is only cleared
        // and refilled.
        return labels == null || labels.size() == 0 ? 0 : labels.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the label text.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View contentView, ViewGroup viewGroup) {
        LabelHolder holder;
        if (contentView == null) {
            holder = new LabelHolder();
            contentView = View.inflate(context, R.layout.item_team_label, null);
            holder.checkBox = (CheckBox) contentView.findViewById(R.id.tv_team_item);
            contentView.setTag(holder);
        } else {
            holder = (LabelHolder) contentView.getTag();
        }
        holder.checkBox.setText(labels.get(position));

        //处理标题头
        if (hasHeader() && position == 0) {
            // Clearing the background and clickability shows the header as plain text; its checked
            // state is not set here.
            holder.checkBox.setBackgroundResource(0);
            holder.checkBox.setClickable(false);
        } else {
            holder.checkBox.setBackgroundResource(R.drawable.select_label_item_bg);
            // A recycled cell takes its checked state from checkedLabels, not from the row it
            // showed before.
            holder.checkBox.setChecked(checkedLabels.containsKey(position));
        }

        //处理标签多选
        if (isCheckable() && !(hasHeader() && position == 0)) {
            holder.checkBox.setClickable(true);
            // A new listener is set on every bind, replacing any listener left from a previous
            // row.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    String label = labels.get(position);
                    // The CheckBox has already toggled itself when onClick runs, so isChecked is
                    // the new state.
                    if (((CheckBox) v).isChecked()) {
                        if (!checkedLabels.containsKey(position)) {
                            checkedLabels.put(position, label);
                        }
                    } else {
                        if (checkedLabels.containsKey(position)) {
                            checkedLabels.remove(position);
                        }
                    }
                }
            });
        } else {
            // Cells of a non-checkable adapter, and the header cell, do not respond to taps.
            holder.checkBox.setClickable(false);
        }
        return contentView;
    }

    private void fillLabels(List<String> labels) {
        this.labels.clear();
        if (hasHeader()) {
            this.labels.add(headerLabel);
        }
        // Example: header "Tags" with labels [a, b] gives [Tags, a, b].
        this.labels.addAll(labels);
    }

    /**
     * 是否展示标题头
     */
    private boolean hasHeader() {
        // A header needs both the flag and non-null text.
        return showHeader && headerLabel != null;
    }

    /**
     * 是否是多选
     */
    public boolean isCheckable() {
        return checkable;
    }

    /**
     * 清空已选标签
     */
    public void clearChecked() {
        Map<Integer, String> checkedLabels = getCheckedLabels();
        if (null != checkedLabels) {
            checkedLabels.clear();
            notifyDataSetChanged();
        }
    }

    public void setCheckable(boolean checkable) {
        // Takes effect for cells bound afterwards; no refresh is triggered here.
        this.checkable = checkable;
    }

    public void setLabels(List<String> labels) {
        fillLabels(labels);
        notifyDataSetChanged();
    }

    static class LabelHolder {
        CheckBox checkBox;
    }
}
