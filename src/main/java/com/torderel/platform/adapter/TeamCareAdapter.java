/*
 * Renders care notices for team members as RecyclerView rows: name, birthday, notice time and
 * text, an avatar, and an icon and text colour chosen by notice type. An optional header view
 * takes row 0 when set, and every position method shifts data rows by one to allow for it. Dates
 * arrive as strings, are parsed with one pattern and re-formatted with another, and fall back to
 * the raw strings when parsing fails. Taps on data rows report the bound model and its list index
 * to the listener.
 */
package com.torderel.platform.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.R;
import com.torderel.platform.model.TeamCareModel;
import com.torderel.wallet.kits.util.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class TeamCareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<TeamCareModel> models = new ArrayList<>();
    private View headerView;
    /**
     * Four SimpleDateFormat instances per adapter, used only from onBindViewHolder, which
     * RecyclerView calls on the main thread; apiDateFormat reads compact birthday strings and
     * isoDateFormat reads dashed notice times.
     */
    private SimpleDateFormat apiDateFormat = new SimpleDateFormat("yyyyMMdd");
    private SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Month and day only, so the birthday's year is dropped.
     */
    private SimpleDateFormat displayDateFormat = new SimpleDateFormat("MM月dd日");
    private SimpleDateFormat displayDateFormatCn = new SimpleDateFormat("yyyy年MM月dd日");
    private TeamCareItemClickListener itemClickListener;
    private Context context;

    public TeamCareAdapter(List<TeamCareModel> models, Context context) {
        this.models = models;
        this.context=context;
    }

    public void setOnItemClickListener(TeamCareItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    @Override
    public int getItemViewType(int position) {
        // Header only at position 0, and only when headerView is set.
        if(headerView != null && position == 0){
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(headerView != null && viewType == 0){
            return new TeamCareViewHolder(headerView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.team_care_item, parent, false);

        return new TeamCareViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header holder has no child views to fill.
        if(getItemViewType(position) == 0){
            return;
        }

        // With a header, layout position n reads models index n - 1.
        final int dataPosition = getDataPosition(holder);
        final TeamCareModel model = models.get(dataPosition);
        if (holder instanceof TeamCareViewHolder) {
            ((TeamCareViewHolder) holder).nameView.setText(model.getUserName());
            // The birthday goes from yyyyMMdd to MM月dd日 and the notice time from yyyy-MM-dd to
            // yyyy年MM月dd日. Both parses share one try, so if only the notice time fails, the catch
            // overwrites the already formatted birthday with its raw string.
            try {
                ((TeamCareViewHolder) holder).birthdayView.setText(displayDateFormat.format(apiDateFormat.parse(model.getUserBirthday())));
                ((TeamCareViewHolder) holder).notifyTimeView.setText(displayDateFormatCn.format(isoDateFormat.parse(model.getNotifyTime())));
            } catch (ParseException e) {
                ((TeamCareViewHolder) holder).birthdayView.setText(model.getUserBirthday());
                ((TeamCareViewHolder) holder).notifyTimeView.setText(model.getNotifyTime());
            }
            // An empty head image URL switches to the badge showing getLastName; both visibilities
            // are set on every bind since a recycled holder may come from the other case.
            if (StringUtil.isEmpty(model.getHeadImage())) {
                ((TeamCareViewHolder) holder).headTextView.setVisibility(View.VISIBLE);
                ((TeamCareViewHolder) holder).headImage.setVisibility(View.GONE);
                ((TeamCareViewHolder) holder).headTextView.setText(model.getLastName());
                ((TeamCareViewHolder) holder).headTextView.getBackground();
                // The badge background in team_care_item must be a GradientDrawable for this cast.
                GradientDrawable background = (GradientDrawable) ((TeamCareViewHolder) holder).headTextView.getBackground();
                if(StringUtil.isEmpty(model.getImgCol())) {
                    background.setColor(context.getResources().getColor(R.color.service_head_default));
                }else{
                    // A non-empty imgCol is read by Color.parseColor, which takes forms such as
                    // #RRGGBB or #AARRGGBB.
                    background.setColor(Color.parseColor(model.getImgCol()));
                }
            } else {
                ((TeamCareViewHolder) holder).headImage.setVisibility(View.VISIBLE);
                ((TeamCareViewHolder) holder).headTextView.setVisibility(View.GONE);
                ((TeamCareViewHolder) holder).headImage.setImageURI(model.getHeadImage());
            }
            ((TeamCareViewHolder) holder).notifyContentView.setText(model.getNotifyContent());

            // Type 1 gets notify_type1 and birthday_notify_1; every other value, including 0, gets
            // the type 2 icon and colour.
            if(model.getNotifyType() == 1){
                ((TeamCareViewHolder) holder).notifyTypeIcon.setImageResource(R.drawable.notify_type1);
                ((TeamCareViewHolder) holder).notifyContentView.setTextColor(context.getResources().getColor(R.color.birthday_notify_1));
            } else {
                ((TeamCareViewHolder) holder).notifyTypeIcon.setImageResource(R.drawable.notify_type2);
                ((TeamCareViewHolder) holder).notifyContentView.setTextColor(context.getResources().getColor(R.color.birthday_notify_2));
            }
            // Attached per bind; the handler keeps the dataPosition and model captured in this
            // bind.
            if(itemClickListener != null){
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        itemClickListener.onItemClick(dataPosition, model);
                    }
                });
            }
        }

    }

    public int getDataPosition(RecyclerView.ViewHolder holder){
        return headerView != null ? holder.getLayoutPosition() - 1: holder.getLayoutPosition();
    }

    @Override
    public int getItemCount() {
        // Adds one row for the header when present.
        return  headerView == null ? models.size() : models.size() + 1;
    }

    class TeamCareViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView headImage;
        ImageView notifyTypeIcon;
        TextView notifyContentView;
        TextView nameView;
        TextView notifyTimeView;
        TextView birthdayView;
        TextView headTextView;

        public TeamCareViewHolder(View view) {
            super(view);
            // The header view lacks the item ids, so its fields stay null; onBindViewHolder never
            // reads them for type 0.
            if(view == headerView){
                return;
            }
            headImage=(SimpleDraweeView)view.findViewById(R.id.sdv_head_img);
            notifyTypeIcon = (ImageView) view.findViewById(R.id.iv_notify_type);
            notifyContentView = (TextView) view.findViewById(R.id.tv_notify_content);
            nameView = (TextView) view.findViewById(R.id.tv_name);
            notifyTimeView = (TextView) view.findViewById(R.id.tv_notify_time);
            birthdayView = (TextView) view.findViewById(R.id.tv_birthday);
            headTextView = (TextView) view.findViewById(R.id.tv_head_img);
        }
    }

    public interface TeamCareItemClickListener{
        void onItemClick(int position, TeamCareModel model);
    }
}
