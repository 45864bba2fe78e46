/*
 * A dialog that shows the signed-in user's name, mobile, avatar, a label badge, an optional invite
 * code and a QR bitmap passed in through the arguments. newInstance stores the bitmap in a Bundle,
 * onCreate applies the dialog style, and onCreateView inflates and binds the layout before
 * fillData fills it. The logo overlay is visible only when a bitmap arrived in the arguments.
 */
package com.torderel.platform;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.model.LabelModel;
import com.torderel.platform.model.UserModel;
import com.torderel.platform.util.StringUtils;

public class ProfileQRCodeFragment extends android.support.v4.app.DialogFragment {

    @BindView(R.id.iv_avatar)
    SimpleDraweeView mIvAvatar;
    @BindView(R.id.tv_real_name)
    TextView mRealNameTv;
    @BindView(R.id.tv_invite_code)
    TextView mInviteCodeTv;
    @BindView(R.id.tv_mobile)
    TextView mMobileTv;
    @BindView(R.id.iv_qr_code)
    ImageView mQRCodeIv;
    @BindView(R.id.iv_logo)
    ImageView mLogoIv;
    @BindView(R.id.tv_sign)
    TextView mTvSign;

    private Unbinder unbinder;
    private UserModel userInfo;

    /**
     * The bitmap is stored as a Parcelable under "bundle_qr_code_bitmap". ProfileFragment passes a
     * copy here, not its own bitmap.
     */
    public static ProfileQRCodeFragment newInstance(Bitmap qrCodeBitmap) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("bundle_qr_code_bitmap", qrCodeBitmap);
        ProfileQRCodeFragment fragment = new ProfileQRCodeFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0 is DialogFragment.STYLE_NORMAL, used with the custom theme.
        setStyle(0, R.style.cusdom_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, so the container argument is not used.
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_profile_qr_code, null);

        unbinder = ButterKnife.bind(this, rootView);
        fillData();

        return rootView;
    }

    private void fillData() {
        userInfo = (IApplication.getApplication()).getUserInfo();

        // 实名名字
        mRealNameTv.setText(userInfo.getUserName());
        // 手机号
        mMobileTv.setText(userInfo.getMobile());
        // 加载/显示用户头像
        loadAvatar();

        setLabelStyle();

        if (StringUtils.isNotEmpty(userInfo.getOprInviteCode())) {
            mInviteCodeTv.setText(userInfo.getOprInviteCode());
            mInviteCodeTv.setVisibility(View.VISIBLE);
        } else {
            mInviteCodeTv.setVisibility(View.GONE);
        }

        // Both a missing arguments Bundle and a missing bitmap hide the logo and leave the QR
        // image as the layout defines it.
        Bundle bundle = getArguments();
        if (bundle != null) {
            Bitmap qrCodeBitmap = bundle.getParcelable("bundle_qr_code_bitmap");
            if (qrCodeBitmap != null) {
                mQRCodeIv.setImageBitmap(qrCodeBitmap);
                mLogoIv.setVisibility(View.VISIBLE);
                return;
            }
        }
        mLogoIv.setVisibility(View.GONE);
    }

    private void setLabelStyle() {
        LabelModel labelModel = userInfo.getLabelModel();
        // INVISIBLE rather than GONE, so the badge keeps its space in the layout when there is no
        // label.
        if (labelModel == null) {
            mTvSign.setVisibility(View.INVISIBLE);
        } else {
            mTvSign.setVisibility(View.VISIBLE);
            String labelName = labelModel.getLabelName();
            String labelColor = labelModel.getLabelColor();
            mTvSign.setText(labelName);

            GradientDrawable background = (GradientDrawable) mTvSign.getBackground();
            try {
                // Two fixed label names get fixed colours, and any other name uses the model's
                // colour string. Color.parseColor throws on a string it cannot parse, and the
                // catch then logs the error and leaves the background colour unchanged.
                if (TextUtils.equals(labelName, "已实名")) {
                    background.setColor(Color.parseColor("#FFA546"));
                } else if (TextUtils.equals(labelName, "未实名")) {
                    background.setColor(Color.parseColor("#CCCCCC"));
                } else {
                    background.setColor(Color.parseColor(labelColor));
                }
            } catch (Exception e) {
                Log.e("Exception", "error", e);
            }
        }
    }

    private void loadAvatar() {
        // An empty head-image string is turned into null before it reaches setImageURI.
        String uri = TextUtils.isEmpty(userInfo.getHeadImage()) ? null : userInfo.getHeadImage();
        mIvAvatar.setImageURI(uri);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields after super.onDestroyView().
        unbinder.unbind();
    }

}
