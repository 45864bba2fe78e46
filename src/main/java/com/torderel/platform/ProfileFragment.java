/*
 * Shows the signed-in user's profile from IApplication's UserModel: name, mobile, an optional
 * invite code, and a share QR code when the user qualifies. onCreateView binds the views, fills
 * them, then registers this fragment as the click listener for three views. Clicks open a QR
 * dialog with a copy of the bitmap, the distribution-certificate page in the inner browser, or a
 * download-app dialog. onDestroyView unbinds the views and recycles the QR bitmap, which this
 * fragment owns.
 */
package com.torderel.platform;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torderel.platform.base.AppConfig;
import com.torderel.platform.base.BaseFragment;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.inner.browser.InnerBrowserActivity;
import com.torderel.platform.model.UserModel;
import com.torderel.platform.util.BrowserUtil;
import com.torderel.platform.util.StringUtils;

import java.util.TreeMap;

public class ProfileFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.iv_profile_qr_code)
    ImageView mProfileQrCodeIv;
    @BindView(R.id.tv_real_name)
    TextView mRealNameTv;
    @BindView(R.id.tv_invite_code)
    TextView mInviteCodeTv;
    @BindView(R.id.tv_mobile)
    TextView mMobileTv;
    @BindView(R.id.tv_distribution_certificate)
    TextView mDistributionCertificateTv;
    @BindView(R.id.tv_app_download)
    TextView mAppDownloadTv;
    @BindView(R.id.ll_invite_info)
    LinearLayout mInviteInfoLl;
    @BindView(R.id.line1)
    View mLine1;

    @BindView(R.id.tv_scan_regist)
    TextView mTvScanRegist;

    private Unbinder unbinder;
    /**
     * Non-null only when the user status is 0 and the auth status is "7". The dialog receives a
     * copy, so recycling this one in onDestroyView does not affect an open dialog.
     */
    Bitmap qrCodeBitmap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_profile, container, false);

        // Binding must come before fillUserInfo and bindListeners, since both read the @BindView
        // fields.
        unbinder = ButterKnife.bind(this, rootView);

        fillUserInfo();
        bindListeners();

        return rootView;
    }

    private void bindListeners() {
        mDistributionCertificateTv.setOnClickListener(this);
        mAppDownloadTv.setOnClickListener(this);
        mProfileQrCodeIv.setOnClickListener(this);
    }

    private void fillUserInfo() {
        getActivity().setTitle(R.string.profile);
        UserModel userInfo = IApplication.getApplication().getUserInfo();
        // Only status 0 with auth status "7" builds a QR code. In every other case the image is
        // disabled so it delivers no clicks, because the click path copies qrCodeBitmap, which
        // stays null here.
        if (userInfo.getUserStatus() == 0) {
            if ("7".equals(userInfo.getAuthStatus())) {
                qrCodeBitmap = BrowserUtil.createShareQrCode(userInfo);
                mProfileQrCodeIv.setImageBitmap(qrCodeBitmap);

                // The scan hint appears only for system type 1. Otherwise its visibility stays as
                // the layout defines it.
                if (1 == userInfo.getSystemType()) {
                    mTvScanRegist.setVisibility(View.VISIBLE);
                }
            } else {
                mProfileQrCodeIv.setEnabled(false);
                mTvScanRegist.setVisibility(View.GONE);
            }
        } else {
            mProfileQrCodeIv.setEnabled(false);
            mTvScanRegist.setVisibility(View.GONE);
        }

        // The certificate entry and its divider line are shown or hidden together, and only system
        // type 1 shows them.
        if (1 == userInfo.getSystemType()) {
            mDistributionCertificateTv.setVisibility(View.VISIBLE);
            mLine1.setVisibility(View.VISIBLE);
        } else {
            mDistributionCertificateTv.setVisibility(View.GONE);
            mLine1.setVisibility(View.GONE);
        }

        mRealNameTv.setText(userInfo.getUserName());
        mMobileTv.setText(userInfo.getMobile());

        // A null or empty invite code hides the whole invite row instead of showing a blank value.
        if (StringUtils.isNotEmpty(userInfo.getOprInviteCode())) {
            mInviteCodeTv.setText(userInfo.getOprInviteCode());
            mInviteInfoLl.setVisibility(View.VISIBLE);
        } else {
            mInviteInfoLl.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Sets the bound view fields back to null. The bitmap is then recycled and the field
        // cleared, so a later view creation builds a fresh one.
        unbinder.unbind();
        if (qrCodeBitmap != null) {
            qrCodeBitmap.recycle();
            qrCodeBitmap = null;
        }
    }
    @Override
    public void onClick(View v) {
        android.support.v4.app.FragmentManager fm = getActivity().getSupportFragmentManager();
        switch (v.getId()) {
            case R.id.iv_profile_qr_code:
                // The copy is an immutable ARGB_8888 bitmap passed as the dialog's Parcelable
                // argument, kept separate from the bitmap this fragment recycles.
                DialogFragment profileQRCodeFragment = ProfileQRCodeFragment.newInstance(qrCodeBitmap.copy(Bitmap.Config.ARGB_8888, false));
                profileQRCodeFragment.show(fm, "tag_profile_qr_code");
                break;
            case R.id.tv_distribution_certificate:
                openDistributionCertificate();
                break;

            case R.id.tv_app_download:
                DialogFragment downloadAppDialogFragment = new DownloadAppDialogFragment();
                downloadAppDialogFragment.show(fm, "tag_download_app");
                break;
        }

    }

    private void openDistributionCertificate() {
        // A TreeMap keeps the parameters sorted by key, so access_token comes before device_type.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("access_token", IApplication.getApplication().getUserInfo().getAccessToken());
        params.put("device_type", "1");
        // The page address is WEB_BASE_URL plus a fixed path, and the title comes from a string
        // resource.
        InnerBrowserActivity.show(getActivity(), AppConfig.WEB_BASE_URL + "ktbAuth/mbp/auth.html", getString(R.string.distribution_certificate), params);
    }
}
