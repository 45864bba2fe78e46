/*
 * BaseAdapter for a list of team achievements; each row shows an image loaded from a URI into a
 * SimpleDraweeView and a description. Rows use the view-holder pattern: the layout is inflated
 * only when no convertView is offered, and the holder is kept in the view's tag for reuse.
 */
package com.torderel.platform.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torderel.platform.R;
import com.torderel.platform.model.AchievementInfoModel;

import java.util.List;

/**
 * 团队成就适配器
 */
public class AchievementAdapter extends BaseAdapter {
    private Context context;
    private List<AchievementInfoModel> achievements;

    public AchievementAdapter(Context context, List<AchievementInfoModel> achievements) {
        super();
        this.context = context;
        this.achievements = achievements;
    }

    @Override
    public int getCount() {
        // A null or empty list gives 0 rows.
        return achievements == null || achievements.size() <= 0 ? 0 : achievements.size();
    }

    @Override
    public Object getItem(int i) {
        return achievements.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        AchievementViewHolder holder;
        if (convertView == null) {
            holder = new AchievementViewHolder();
            // Inflated with no parent; the ListView supplies layout params when it attaches the
            // row.
            convertView = View.inflate(context, R.layout.adapter_achievement_item, null);
            holder.imageView = (SimpleDraweeView) convertView.findViewById(R.id.iv_achievement_item_image);
            holder.descText = (TextView) convertView.findViewById(R.id.tv_achievement_item_desc);
            convertView.setTag(holder);
        } else {
            holder = (AchievementViewHolder) convertView.getTag();
        }
        AchievementInfoModel model = achievements.get(i);
        holder.imageView.setImageURI(model.getAliImage());
        // The description appears only when getShow() equals "0"; any other value, null included,
        // shows the fixed no-show tip string instead.
        holder.descText.setText("0".equals(model.getShow()) ? model.getAliInfo() : context.getString(R.string.team_achievement_no_show_tips));
        return convertView;
    }

    public static class AchievementViewHolder {
        SimpleDraweeView imageView;
        TextView descText;
    }
}
