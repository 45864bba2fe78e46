/*
 * A row with a title and either a content text or a status icon, all set from XML attributes. The
 * constructor reads the attributes, inflates the layout and resolves the integer status to an
 * IconStatus. It then shows the content when it is non-empty, or otherwise the icon for the
 * status. Later, setIconStatus updates the icon and the stored status together and reports the old
 * and new status to the listener. pass and nopass differ only in the icon's enabled flag. There is
 * no Context-only constructor, so the view needs attributes.
 */
package com.torderel.platform.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderel.platform.R;

public class ItemTrueOrNotIconRelativeLayout extends RelativeLayout {

    /**
     * 状态 枚举
     */
    public enum IconStatus {
        normal, pass, nopass,
    }

    private Context context;
    /**
     * ARGB fallbacks, used when the content or title color attribute is missing.
     */
    private int defaultContentColor = 0xFFF37810;
    private int defaultTitleColor = 0xFF5D5D5D;
    private String contentText;
    private String titleText;
    private ImageView statusIcon;
    private TextView titleView;
    private TextView contentView;
    private IconStatus iconStatus = IconStatus.normal;
    private StatusChangeListener statusChangeListener;
    /**
     * The raw integer from XML, matched against enum ordinals.
     */
    private int iconStatusIndex;
    private int contentColor;
    private int titleColor;
    private Drawable icon;


    public ItemTrueOrNotIconRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemTrueOrNotIconRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ItemTrueOrNotIconRelativeLayout, defStyleAttr, 0);
        //获取内容，标题，颜色和图标
        contentText = typedArray.getString(R.styleable.ItemTrueOrNotIconRelativeLayout_itnA1Content);
        contentColor = typedArray.getColor(R.styleable.ItemTrueOrNotIconRelativeLayout_itnA2ContentColor, defaultContentColor);
        titleText = typedArray.getString(R.styleable.ItemTrueOrNotIconRelativeLayout_itnA3Title);
        titleColor = typedArray.getColor(R.styleable.ItemTrueOrNotIconRelativeLayout_itnA4TitleColor, defaultTitleColor);
        icon = typedArray.getDrawable(R.styleable.ItemTrueOrNotIconRelativeLayout_itnA0Icon);
        // When the attribute is absent, this defaults to normal's ordinal, 0.
        iconStatusIndex = typedArray.getInt(R.styleable.ItemTrueOrNotIconRelativeLayout_itnA5Status, IconStatus.normal.ordinal());
        //获取icon在iconstatus中的位置，从而进行对应的显示
        for (IconStatus iconStatus : IconStatus.values()) {
            // A value matching no ordinal leaves the status normal; for example, 2 gives nopass,
            // while 7 stays normal.
            if (iconStatusIndex == iconStatus.ordinal()) {
                this.iconStatus = iconStatus;
            }
        }
        // The attribute array is recycled only after every value has been read from it.
        typedArray.recycle();
        //加载视图
        LayoutInflater.from(context).inflate(R.layout.layout_item_true_or_not, this, true);
        statusIcon = (ImageView) findViewById(R.id.iv_item_status);
        titleView = (TextView) findViewById(R.id.tv_item_title);
        contentView = (TextView) findViewById(R.id.tv_item_content);
        //设置图标以及内容和标题
        statusIcon.setImageDrawable(icon);
        contentView.setText(contentText);
        contentView.setTextColor(contentColor);
        titleView.setText(titleText);
        titleView.setTextColor(titleColor);
        //根据contentText来决定icon和TextView的显示与隐藏
        setTvContent(contentText);
    }

    /**
     * 根据contentText来决定icon和TextView的显示与隐藏
     *
     * @param content
     */
    private void setTvContent(String content) {
        // With empty content, a normal status hides the icon, and pass or nopass shows it enabled
        // or disabled. With content, the text is shown and the icon is hidden whatever the status.
        if (TextUtils.isEmpty(content)) {
            if (iconStatus == IconStatus.normal) {
                statusIcon.setVisibility(GONE);
            } else {
                statusIcon.setEnabled(iconStatus == IconStatus.pass);
                statusIcon.setVisibility(VISIBLE);
            }
            contentView.setVisibility(GONE);
        } else {
            statusIcon.setVisibility(GONE);
            contentView.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置icon图标的选中状态并显示
     *
     * @param pass
     */
    public void setIconSelectStatus(boolean pass) {
        // Only the view changes here; iconStatus keeps its old value, so use setIconStatus to keep
        // the two in step.
        statusIcon.setEnabled(pass);
        statusIcon.setVisibility(VISIBLE);
    }

    private void setIconSelectVisibility(boolean isVisible) {
        statusIcon.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public IconStatus getEnumStatus() {
        return iconStatus;
    }

    public void setEnumStatus(IconStatus iconStatus) {
        // Changes only the stored value; the icon is not updated and the listener is not called.
        this.iconStatus = iconStatus;
    }

    /**
     * 切换iconStatus，若statusChangeListener不为null，则调用statusChangeListener的onStatusChanged方法，从而进行其他行为
     * @param iconStatus
     */
    public void setIconStatus(IconStatus iconStatus) {
        // The previous status is saved before the switch so the listener gets both values.
        IconStatus tempStatus = getEnumStatus();
        // Unlike the constructor, this ignores the content text, so a pass or nopass icon appears
        // even when content is showing.
        switch (iconStatus) {
            case normal:
                //false则没有icon
                setIconSelectVisibility(false);
                setEnumStatus(IconStatus.normal);
                break;
            case pass:
                setIconSelectStatus(true);
                setEnumStatus(IconStatus.pass);
                break;
            case nopass:
                setIconSelectStatus(false);
                setEnumStatus(IconStatus.nopass);
                break;
            default:
                break;
        }
        // The listener fires on every call, even when the old and new status are the same.
        if (statusChangeListener != null) {
            statusChangeListener.onStatusChanged(tempStatus, iconStatus);
        }
    }

    /**
     * 设置切换状态监听
     *
     * @param statusChangeListener
     */
    public void setStatusChangeListener(StatusChangeListener statusChangeListener) {
        this.statusChangeListener = statusChangeListener;
    }

    /**
     * 因icon状态的变化的不同，而进行不同方式的更新
     */
    public interface StatusChangeListener {
        void onStatusChanged(IconStatus oldStatus, IconStatus newStatus);
    }

}
