/*
 * Builds a bottom-anchored choice sheet on a plain Dialog and reports the tapped row to an
 * OnItemClickLister as an integer code. The nested Builder stores the type and option flags
 * through private setters. Its build() requires a context, reads the default display and calls
 * init(). init() inflates the layout, lets initView() label the rows and attach listeners from the
 * flags, and configures the window. The flags are read only inside build(), so they must be set on
 * the Builder before it. The listener is read at tap time, so it may be set after build() but
 * before any row is tapped.
 */
package com.torderel.openmerchantsdk.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.openmerchantsdk.R;

public class ChooseTypeDialog {

    /**
     * Message of the RuntimeException that build() throws when no context was given to the
     * Builder.
     */
    private static final String PROMPT_SET_CONTEXT = "请先调用setContext方法";
    /**
     * Codes 2 to 6 are the values onItemClick receives, while 0 and 1 are the values setType takes
     * to pick the license sheet or the account sheet.
     */
    public static final int NO_BUSINESS_LICENSE = 2;
    public static final int HAVE_BUSINESS_LICENSE = 3;
    /**
     * Only 0 selects the license layout in initView; every other type, not just 1, gets the
     * account layout.
     */
    public static final int BUSINESS_LICENSE_TYPE = 0;
    public static final int ACCOUNT_INFO_TYPE = 1;
    public static final int ACCOUNT_LEGAL_PERSON = 4;
    public static final int ACCOUNT_PUBLIC = 5;
    public static final int ACCOUNT_PROTOCOL = 6;

    private Dialog mDialog;
    private Display mDisPlay;
    private TextView mTvContentFirst;
    private TextView mTvContentSecond;
    private TextView mTvContentProtocol;
    private TextView mTvCancle;
    /**
     * Called from every option row without a null check, so it must be set before a row is tapped.
     */
    private OnItemClickLister mItemClickLister;
    private int mType;
    private boolean mIsProtocol;
    private boolean mIsPublicAccountEnable;
    private boolean mIsNoBusinessEnable;
    private View mLineProtocol;
    private Context mContext;

    public void setOnItemClickLister(OnItemClickLister itemClickLister) {
        mItemClickLister = itemClickLister;
    }

    private ChooseTypeDialog init() {
        // The view is inflated with a null parent, so the root's layout attributes are not
        // applied; the display-width minimum set next stretches the sheet instead.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_choose, null);
        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(mDisPlay.getWidth());

        // 获取自定义Dialog布局中的控件
        mTvContentFirst = (TextView) view.findViewById(R.id.tv_content_first);
        mTvContentSecond = (TextView) view.findViewById(R.id.tv_content_second);
        mTvContentProtocol = (TextView) view.findViewById(R.id.tv_protocol);
        mTvCancle = (TextView) view.findViewById(R.id.tv_cancle);

        mLineProtocol = view.findViewById(R.id.line_protocol);
        // Must run after the views above are bound, because it sets their text, visibility and
        // listeners; the listeners capture mDialog, which is assigned just below and is only used
        // when a row is tapped.
        initView();
        // 定义Dialog布局和参数
        mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        mDialog.setContentView(view);
        Window dialogWindow = mDialog.getWindow();
        if (dialogWindow != null) {
            // LEFT|BOTTOM gravity with zero x and y offsets pins the sheet to the bottom-left
            // corner, and the display-wide minimum width makes it span the screen.
            dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.x = 0; // 新位置X坐标
            lp.y = 0; // 新位置Y坐标
            dialogWindow.setAttributes(lp);
        }

        // Back press, outside taps and the cancel row all dismiss without sending any code to the
        // listener.
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);

        // 设置取消按钮
        mTvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                mDialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Decides which rows appear and which code each reports, and every row notifies the listener
     * before dismissing. Example: type 0 with no-license enabled shows two rows reporting 2 and 3.
     * Type 0 without it shows one row reporting 3. Type 1 with public account and protocol both
     * enabled shows three rows reporting 4, 5 and 6.
     */
    private void initView() {
        // 如果单独弹出营业执照选择框
        if (mType == BUSINESS_LICENSE_TYPE) {
            mTvContentProtocol.setVisibility(View.GONE);
            mLineProtocol.setVisibility(View.GONE);
            if (mIsNoBusinessEnable) {
                // 选择框内容赋值
                mTvContentFirst.setText(R.string.no_business_license);
                mTvContentSecond.setText(R.string.have_business_license);
                // 选择项点击事件
                mTvContentFirst.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        mItemClickLister.onItemClick(NO_BUSINESS_LICENSE);
                        mDialog.dismiss();
                    }
                });
                mTvContentSecond.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        mItemClickLister.onItemClick(HAVE_BUSINESS_LICENSE);
                        mDialog.dismiss();
                    }
                });
            } else {
                // 不需要选择，只有一个选项
                mTvContentSecond.setVisibility(View.GONE);
                // With the second row hidden, the first row takes the have-license label and code
                // 3.
                mTvContentFirst.setText(R.string.have_business_license);
                mTvContentFirst.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        mItemClickLister.onItemClick(HAVE_BUSINESS_LICENSE);
                        mDialog.dismiss();
                    }
                });
            }
        } else {
            // In the account sheet the first row always offers the legal-person account.
            mTvContentFirst.setText(R.string.account_legal_person);
            // 判断是否可以提供开通对公户
            if (mIsPublicAccountEnable) {
                mTvContentSecond.setVisibility(View.VISIBLE);
                mTvContentSecond.setText(R.string.open_merchant_account_public);
            } else {
                mTvContentSecond.setVisibility(View.GONE);
            }
            // 是否显示协议
            mTvContentProtocol.setVisibility(mIsProtocol ? View.VISIBLE : View.GONE);
            mLineProtocol.setVisibility(mIsProtocol ? View.VISIBLE : View.GONE);
            mTvContentProtocol.setText(R.string.account_protocol);

            mTvContentFirst.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    mItemClickLister.onItemClick(ACCOUNT_LEGAL_PERSON);
                    mDialog.dismiss();
                }
            });

            // The listener is attached even when the row is hidden, but a GONE view receives no
            // taps, so code 5 is reported only when the public-account flag was set.
            mTvContentSecond.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    mItemClickLister.onItemClick(ACCOUNT_PUBLIC);
                    mDialog.dismiss();
                }
            });
            // In the same way, code 6 can only be reported when mIsProtocol made the protocol row
            // visible.
            mTvContentProtocol.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    mItemClickLister.onItemClick(ACCOUNT_PROTOCOL);
                    mDialog.dismiss();
                }
            });
        }
    }

    /**
     * Call only on an instance returned by build(), which creates mDialog; the dialog is handed to
     * VdsAgent.showDialog.
     */
    public void show() {
        Dialog dialog = mDialog;
        if (!(dialog instanceof Dialog)) {
            dialog.show();
        } else {
            VdsAgent.showDialog(dialog);
        }
    }

    private void setType(int type) {
        mType = type;
    }

    private void setProtocol(boolean isProtocol) {
        mIsProtocol = isProtocol;
    }

    private void setNoBusinessEnable(boolean noBusinessEnable) {
        mIsNoBusinessEnable = noBusinessEnable;
    }

    private void setIsPublicAccountEnable(boolean isPublicAccountEnable) {
        mIsPublicAccountEnable = isPublicAccountEnable;
    }

    private void setContext(Context context) {
        mContext = context;
    }

    public interface OnItemClickLister {
        void onItemClick(int position);
    }

    public static class Builder {
        /**
         * Each Builder wraps one dialog instance, so calling build() again re-runs init() on that
         * same object and returns it.
         */
        private ChooseTypeDialog mDialog = new ChooseTypeDialog();

        public Builder() {
        }

        public Builder setType(int type) {
            mDialog.setType(type);
            return this;
        }

        public Builder setProtocolEnable(boolean isProtocol) {
            mDialog.setProtocol(isProtocol);
            return this;
        }

        public Builder setPublicAccount(boolean isPublicAccountEnable) {
            mDialog.setIsPublicAccountEnable(isPublicAccountEnable);
            return this;
        }

        public Builder setNoLicenseEnable(boolean noBusinessEnable) {
            mDialog.setNoBusinessEnable(noBusinessEnable);
            return this;
        }

        public Builder setContext(Context context) {
            mDialog.setContext(context);
            return this;
        }

        public ChooseTypeDialog build() {
            // The context is the one required value, because init() needs it to inflate the layout
            // and create the Dialog.
            if (mDialog.mContext == null) {
                throw new RuntimeException(PROMPT_SET_CONTEXT);
            }
            // The default display supplies the width that init() uses as the sheet's minimum
            // width.
            WindowManager windowManager = (WindowManager) mDialog.mContext
                    .getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                mDialog.mDisPlay = windowManager.getDefaultDisplay();
            }
            mDialog.init();
            return mDialog;
        }
    }
}
