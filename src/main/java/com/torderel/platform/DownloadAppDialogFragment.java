/*
 * Shows a dialog with a ViewPager holding one page per DownloadAppPagerEnum constant, each page
 * pairing a QR code image with a tip text, plus two dot indicators. The views are bound in
 * onCreateView and released in onDestroyView, and onPageSelected moves the highlight between the
 * dots.
 */
package com.torderel.platform;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Acts as its own page-change listener, but only onPageSelected does any work.
 */
public class DownloadAppDialogFragment extends DialogFragment implements ViewPager.OnPageChangeListener{

    @BindView(R.id.vp_container)
    ViewPager mContainerVp;
    @BindView(R.id.iv_dot1)
    ImageView mDot1Iv;
    @BindView(R.id.iv_dot2)
    ImageView mDot2Iv;

    private Unbinder mUnbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Applies the cusdom_dialog theme to the dialog; this is called in onCreate, before the
        // dialog is created.
        setStyle(STYLE_NORMAL, R.style.cusdom_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_dialog_download_app, container, false);

        // The Unbinder is kept so that onDestroyView can release the bound views.
        mUnbinder = ButterKnife.bind(this, contentView);

        initViewPager();
        return contentView;
    }

    private void initViewPager() {
        DownloadAppPagerAdapter pagerAdapter= new DownloadAppPagerAdapter(getActivity());
        mContainerVp.setAdapter(pagerAdapter);
        mContainerVp.setOnPageChangeListener(this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clears the bound views when the view hierarchy is destroyed, after the superclass has
        // run.
        mUnbinder.unbind();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 highlights the first dot; any other position highlights the second, as there are
        // only two dots.
        if (position == 0) {
            mDot1Iv.setBackgroundResource(R.drawable.dot_orange_selected);
            mDot2Iv.setBackgroundResource(R.drawable.dot_orange_normal);
        } else {
            mDot2Iv.setBackgroundResource(R.drawable.dot_orange_selected);
            mDot1Iv.setBackgroundResource(R.drawable.dot_orange_normal);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Each constant is one pager page, holding a QR code drawable and a tip string resource; there
     * is one constant, so the pager shows one page.
     */
    public enum DownloadAppPagerEnum{
        CASHBOX(R.drawable.cashbox_qr, R.string.tip_scan_the_qr_code_to_download_cashbox);

        private DownloadAppPagerEnum(int qrCodeResId, int tipResId){
            mQrCodeResId = qrCodeResId;
            mTipResId = tipResId;
        }

        private int mQrCodeResId;
        private int mTipResId;

        public int getQRCodeResId() {
            return mQrCodeResId;
        }

        public int getTipResId() {
            return mTipResId;
        }
    }

    private class DownloadAppPagerAdapter extends PagerAdapter {
        private Context mContext;

        public DownloadAppPagerAdapter(Context context) {
            mContext = context;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Uses the position as an index into values(), which stays in range because getCount
            // returns values().length.
            DownloadAppPagerEnum downLoadApp = DownloadAppPagerEnum.values()[position];
            View view = LayoutInflater.from(mContext).inflate(R.layout.container_pager_download_app, container, false);
            ImageView appQrCodeIv = (ImageView) view.findViewById(R.id.iv_app_qr_code);
            TextView tipAppDownloadTv = (TextView) view.findViewById(R.id.tv_tip_app_download);

            appQrCodeIv.setBackgroundResource(downLoadApp.getQRCodeResId());
            tipAppDownloadTv.setText(downLoadApp.getTipResId());
            // The page is added to the container and the view itself is returned as the key, which
            // is why isViewFromObject compares by identity.
            container.addView(view);
            return view;
        }

        @Override
        public int getCount() {
            return DownloadAppDialogFragment.DownloadAppPagerEnum.values().length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return object == view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem returned as the key for this position.
            container.removeView((View) object);
        }
    }
}
