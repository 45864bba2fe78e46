/*
 * Shows the home screen's banner carousel. Once the view exists it requests the merchant's header
 * resources, which include the poster adverts, and feeds each advert's image URL to BannerLayout
 * in list order. Tapping a banner opens its detail URL in InnerBrowserActivity, hiding the native
 * header when the query asks for it. pauseBanner and resumeBanner let the host stop and restart
 * auto-scrolling.
 */
package com.torderel.platform.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torderel.platform.R;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.base.BaseFragment;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.inner.browser.InnerBrowserActivity;
import com.torderel.platform.model.BannerImagerModel;
import com.torderel.platform.model.RealNameAuthModel;
import com.torderel.platform.network.callback.RequestCallback;
import com.torderel.platform.ui.BannerLayout;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * Function : 首页Banner界面
 * </pre>
 */
public class BannerFragment extends BaseFragment {

    @BindView(R.id.bl_banner_bannerlayout)
    BannerLayout mBanner;
    @BindView(R.id.pb_banner_progressbar)
    ProgressBar mProgressbar;
    //所有的Banner数据
    private List<BannerImagerModel> banners = new ArrayList<>();
    // banner的图片链接
    private List<String> images = new ArrayList<>();
    /**
     * Set only by newInstance and returned by getContext; a fragment created any other way, such
     * as when the system recreates it, reports a null context.
     */
    private Context hostContext;
    private Unbinder unbinder;


    public static BannerFragment newInstance(Context context) {
        BannerFragment bannerFragment = new BannerFragment();
        bannerFragment.hostContext = context;
        return bannerFragment;
    }

    /**
     * 暂停Banner的定时切换
     */
    public void pauseBanner() {
        // mBanner is null until the view is bound and after it is unbound, so calls outside that
        // window do nothing.
        if (mBanner != null) {
            mBanner.pauseAutoScroll();
        }
    }

    /**
     * 恢复Banner的定时切换
     */
    public void resumeBanner() {
        if (mBanner != null) {
            mBanner.resumeAutoScroll();
        }
    }

    @Override
    public Context getContext() {
        return hostContext;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.homefragment_banner_fragment, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadBanners();
        mBanner.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position comes from the carousel and indexes banners directly, which holds
                // because images was filled from banners in the same order.
                String url = banners.get(position).getServerDetailUrl();
                if (!TextUtils.isEmpty(url)) {
                    try {
                        URL url1 = new URL(url);
                        String paramString = url1.getQuery();
                        // Defaults to showing the native header; a query a=1&nativeBar=0 splits
                        // into a=1 and nativeBar=0, the second matches, and filterHeader becomes
                        // false.
                        boolean filterHeader = true;
                        if(TextUtils.isEmpty(paramString)){
                            filterHeader = true;
                        }
                        else {
                            // 参数中含有nativeBar=0时不显示原生标题栏
                            String[] paramList = paramString.replaceAll(" ", "").split("&");
                            for (String para : paramList) {
                                // Matching ignores case and spaces, so "NativeBar = 0" also hides
                                // the header, while nativeBar=00 does not.
                                if ("nativeBar=0".equalsIgnoreCase(para)) {
                                    filterHeader = false;
                                }
                            }
                        }

                        InnerBrowserActivity.show(getActivity(), url, filterHeader, true);
                    } catch (MalformedURLException e) {
                        // A URL the URL class cannot parse, such as one without a protocol, opens
                        // nothing.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 加载首页Banner
     */
    private void loadBanners() {

        mProgressbar.setVisibility(View.VISIBLE);
        final RequestCallback callback = new RequestCallback<RealNameAuthModel>() {

            @Override
            public void onSuccess(RealNameAuthModel result) {
                super.onSuccess(result);
                // The view may be destroyed before the reply arrives; unbinding nulls the bound
                // fields, so this check keeps the handler off released views.
                if (mProgressbar == null) {
                    return;
                }
                mProgressbar.setVisibility(View.GONE);
                // 返回首页头部资源，包括实名认证信息，banner资源等
                if (banners != null) {
                    banners.clear();
                }
                banners = result.getPosterAdvert();
                // With no adverts, images and the carousel keep whatever they showed before.
                if (banners == null || banners.size() == 0) {
                    // 没有头部banner资源
                } else {

                    // images is rebuilt in place with one URL per advert before being handed to
                    // the carousel.
                    images.clear();
                    for (BannerImagerModel bm : banners) {
                        images.add(bm.getServerUrl());
                    }
                    mBanner.setViewUrls(images);
                }
            }

            @Override
            public void onLoginTimeout() {
            }

            @Override
            public void onFinish() {
            }

        };
        String access = IApplication.getApplication().getUserInfo().getAccessToken();
        // The banner list comes with the real-name authentication query, sent with the current
        // user's access token.
        MerchantApiManager.getInstance().queryRealNameAuth(access, callback);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings, nulling mBanner and mProgressbar for the null checks in
        // pauseBanner, resumeBanner and onSuccess.
        unbinder.unbind();
    }
}
