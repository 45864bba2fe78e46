/*
 * Backs a list of messages, showing each one's send time, title, a read or unread marker and a
 * separator line. getView reuses rows through a MessageViewHolder kept in the view tag and formats
 * the "yyyy-MM-dd HH:mm:ss" add time through the message_date string. It looks up a per-message
 * read flag in CacheManager; the key also carries the user's system id when a user was given. A
 * non-empty cached value counts as read. The last row's separator is drawn without the left indent
 * used by the other rows.
 */
package com.torderel.platform.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderel.platform.R;
import com.torderel.platform.model.MessageModel;
import com.torderel.platform.model.UserModel;
import com.torderel.platform.util.CacheManager;
import com.torderel.platform.util.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class MessageAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;

    private List<MessageModel> messages;

    /**
     * May be null; it only decides whether the read-flag cache key includes the user's system id.
     */
    private UserModel user;

    public MessageAdapter(Context context, List<MessageModel> messages, UserModel user) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.messages = messages;
        this.user = user;
    }

    public void setMessages(List<MessageModel> messages) {
        this.messages = messages;

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the MessageModel at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MessageViewHolder holder ;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_message, null);
            holder = new MessageViewHolder();

            holder.timeText = (TextView) convertView.findViewById(R.id.item_message_time_tv);
            holder.titleText = (TextView) convertView.findViewById(R.id.item_message_title_tv);
            holder.flagImage = (ImageView) convertView.findViewById(R.id.msg_flag);
            holder.lineView = convertView.findViewById(R.id.line);

            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }
        MessageModel message = messages.get(position);

        // The time text is set only when the add time is non-empty and parses; otherwise setText
        // is not called for this row.
        if (StringUtils.isNotEmpty(message.getAddtime())) {
            Calendar toCal = Calendar.getInstance();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                toCal.setTime(format.parse(message.getAddtime()));
                // Calendar.MONTH is zero-based, so a March timestamp yields 2 and the +1 makes it
                // 3 before formatting. Day, hour and minute are passed as they are.
                holder.timeText.setText(context.getString(R.string.message_date,
                    StringUtils.formatTwoDigits(toCal.get(Calendar.MONTH) + 1),
                    StringUtils.formatTwoDigits(toCal.get(Calendar.DATE)),
                    StringUtils.formatTwoDigits(toCal.get(Calendar.HOUR_OF_DAY)),
                    StringUtils.formatTwoDigits(toCal.get(Calendar.MINUTE))));
            } catch (ParseException e) {
                Log.e("Exception", "error", e);
            }
        }
        holder.titleText.setText(message.getTitle());

        try {
            // For message id 42 and system id 7 the key becomes "cachedir_message_read_flag_42_7";
            // without a user it is "cachedir_message_read_flag_42".
            String flagPattern =
                user != null ? "cachedir_message_read_flag_%1$s_" + user.getSystemId()
                    : "cachedir_message_read_flag_%1$s";
            if (StringUtils.isNotEmpty(CacheManager.getInstance(context).getString(
                String.format(flagPattern, message.getId())))) {
                // Read messages hide the flag with INVISIBLE, which keeps its space so titles stay
                // aligned, and drop the fake bold. Unread messages show the flag and bold the
                // title.
                holder.flagImage.setVisibility(View.INVISIBLE);
                holder.titleText.getPaint().setFakeBoldText(false);
            } else {
                holder.flagImage.setVisibility(View.VISIBLE);
                holder.titleText.getPaint().setFakeBoldText(true);
            }
        } catch (Exception e) {
            // Any failure in the lookup is logged and leaves the flag and bold state unchanged.
            com.orhanobut.logger.Logger.e(e, "");
        }

        // The last row's separator spans the full width; the others are indented 38dp, converted
        // to pixels for the device density. Both branches set the margin because rows are recycled
        // and may carry the other value.
        if (position == getCount() - 1) {
            LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) holder.lineView.getLayoutParams();
            layoutParams.leftMargin = 0;
        } else {
            LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) holder.lineView.getLayoutParams();
            layoutParams.leftMargin = StringUtils.dpToPx(context, 38);
        }

        return convertView;
    }


    /**
     * Caches the row's four child views so recycled rows skip the lookups.
     */
    static class MessageViewHolder {
        TextView timeText;
        TextView titleText;
        ImageView flagImage;
        View lineView;
    }
}
