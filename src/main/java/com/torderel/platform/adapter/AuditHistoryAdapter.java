/*
 * BaseAdapter that lists audit history entries, each row showing a formatted operation time as the
 * caption and the operation description as the content. The list is held untyped and each item is
 * cast to AuditHistoryModel when drawn, so every element must be of that type. A null list shows
 * no rows.
 */
package com.torderel.platform.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torderel.platform.R;
import com.torderel.platform.model.AuditHistoryModel;
import com.torderel.platform.util.StringUtils;

import java.util.List;

/**
 * 审核历史适配器
 */
public class AuditHistoryAdapter extends BaseAdapter {
    private Context context;
    private List models;

    public AuditHistoryAdapter(Context context, List models) {
        this.context = context;
        this.models = models;
    }

    @Override
    public int getCount() {
        return models == null ? 0 : models.size();
    }

    @Override
    public Object getItem(int i) {
        return models == null ? null : models.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, or -1 when there is no list.
        return models == null ? -1 : i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AuditHistoryViewHolder holder;
        if (convertView == null) {
            holder = new AuditHistoryViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_audit_history, null);
            holder.captionText = (TextView) convertView.findViewById(R.id.tv_history_caption);
            holder.contentText = (TextView) convertView.findViewById(R.id.tv_history_content);
            convertView.setTag(holder);
        } else {
            holder = (AuditHistoryViewHolder) convertView.getTag();
        }

        AuditHistoryModel model = (AuditHistoryModel) models.get(position);
        String oprTime = model.getOprTime();
        String oprDesc = model.getOprDesc();
        // oprTime goes through StringUtils.formatTime before display; the raw value is never
        // shown.
        String formatTime = StringUtils.formatTime(oprTime);

        holder.captionText.setText(formatTime);
        holder.contentText.setText(oprDesc);

        return convertView;
    }

    static class AuditHistoryViewHolder {
        TextView captionText;
        TextView contentText;
    }
}
