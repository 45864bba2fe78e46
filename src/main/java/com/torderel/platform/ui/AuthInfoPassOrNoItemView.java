/*
 * A clickable row that shows a title and a passed or needs-change status for one item of
 * verification info. The constructor reads the title and pass flag from XML attributes, inflates
 * its layout into itself, renders the status and registers itself as its own click listener.
 * Clicks are forwarded to the item listener. Every setPass call renders the status again and
 * notifies the status listener.
 */
package com.torderel.platform.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.R;

public class AuthInfoPassOrNoItemView extends LinearLayout implements View.OnClickListener{

    private Context context;

    private TextView titleView;
    private ImageView passIcon;
    private TextView passInfoView;

    private CharSequence title;
    private boolean pass;

    private OnAuthItemClickListener itemClickListener;
    private OnAuthStatusChangeListener statusChangeListener;

    public interface OnAuthItemClickListener {
        void onItemClick(View v);
    }

    public interface OnAuthStatusChangeListener {
        void onStatusChange(View v, boolean pass);
    }

    public AuthInfoPassOrNoItemView(Context context) {
        this(context, null);
    }

    public AuthInfoPassOrNoItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AuthInfoPassOrNoItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initAttrs(attrs, defStyle);
    }

    private void initAttrs(AttributeSet attrs, int defStyle) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AuthInfoPassOrNoItemView, defStyle, 0);
        // pass defaults to false.
        title = typedArray.getText(R.styleable.AuthInfoPassOrNoItemView_aipTitle);
        pass = typedArray.getBoolean(R.styleable.AuthInfoPassOrNoItemView_aipVerifyPassed, false);
        // The attributes are read and the array recycled before the layout is inflated, so title
        // and pass are ready when initView renders them.
        typedArray.recycle();

        initView();
        bindListener();
    }

    private void initView() {
        // Inflating with this as the root attaches the layout's views directly under this
        // LinearLayout.
        View parent = LayoutInflater.from(context).inflate(R.layout.auth_info_pass_no_view_item, this);
        titleView = (TextView) parent.findViewById(R.id.tv_item_title);
        passIcon = (ImageView) parent.findViewById(R.id.iv_pass_no);
        passInfoView = (TextView) parent.findViewById(R.id.tv_pass_no_info);

        titleView.setText(title);

        updateStatus();
    }

    private void bindListener() {
        this.setOnClickListener(this);
    }

    private void updateStatus() {
        // Passed hides the icon but keeps its space, and disables the info text. Not passed shows
        // the icon and enables the text.
        if(pass) {
            passIcon.setVisibility(INVISIBLE);
            passInfoView.setText("已通过");
            passInfoView.setEnabled(false);
        } else {
            passIcon.setVisibility(VISIBLE);
            passInfoView.setText("需修改");
            passInfoView.setEnabled(true);
        }
        // During construction the listener is still null, so the first status is not reported;
        // only later setPass calls notify.
        if(statusChangeListener != null) {
            statusChangeListener.onStatusChange(this, isPass());
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if(itemClickListener != null) {
            itemClickListener.onItemClick(v);
        }
    }

    public void setOnItemClickListener(OnAuthItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnStatusChangeClickListener(OnAuthStatusChangeListener statusChangeListener) {
        this.statusChangeListener = statusChangeListener;
    }

    public boolean isPass() {
        return pass;
    }

    public void setPass(boolean pass) {
        // There is no equality check, so setting the same value renders and notifies again.
        this.pass = pass;
        updateStatus();
    }
}
