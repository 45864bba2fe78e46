/*
 * Share dialog base: it binds a close view and two WeChat views and hooks each to a small listener
 * class that calls back into a method here. The WeChat buttons lead to shareWebpage, which stops
 * with a toast when WeChat is missing and otherwise fetches the thumbnail through FrescoUtil.
 * Whether the fetch succeeds or fails, sendWebpage builds a webpage message and sends it through
 * the wxApi that shareWebpage stored. Subclasses choose the theme and window placement.
 */
package com.torderel.platform.ui.fragmentdialog;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.torderel.platform.R;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.util.FrescoUtil;
import com.torderel.platform.util.MessageUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.platformtools.Util;

/**
 * getStyleId stays abstract, so each concrete subclass must name the dialog theme.
 */
public abstract class ShareDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tv_close)
    ImageView tvClose;
    @BindView(R.id.iv_wechat)
    TextView tvWechat;
    @BindView(R.id.iv_wechats)
    TextView tvWechats;
    /**
     * Assigned in shareWebpage and read in sendWebpage from the image callback, so a send depends
     * on shareWebpage having run first.
     */
    private IWXAPI wxApi;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bottom;
    }


    @Override
    protected void readArguments() {
        getArguments().getString("xxx");
    }

    @Override
    protected void initViews() {

        // initViews runs after ButterKnife.bind in BaseDialogFragment.onCreateDialog, so the three
        // bound views are set when the listeners are attached.
        setListeners();
    }

    private void setListeners() {
        tvClose.setOnClickListener(new CloseClickListener(this));
        tvWechat.setOnClickListener(new WechatClickListener(this));
        tvWechats.setOnClickListener(new WechatsClickListener(this));
    }


    /**
     * Package-private so the listener classes can call it, and final so subclasses cannot override
     * it.
     */
    final void onCloseClick(View view) {
        dismiss();
    }

    final void onWechatFriendClick(View view) {
        shareDefaultArticle();
    }

    final void onWechatMomentsClick(View view) {
        shareDefaultArticle();
    }


    /**
     * dismiss() does not wait for the share: shareWebpage only starts the thumbnail fetch and the
     * message goes out later from the callback; when WeChat is missing, the toast appears and the
     * dialog still closes.
     */
    public void shareDefaultArticle() {
        shareWebpage("合伙人", "https://blog.example/article/details/1/", "xxx", "https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=331214596,556538132&fm=27&gp=0.jpg", 0);
        dismiss();
    }


    /**
     * 分享网页到微信，缩略图加载完成后发送
     */
    protected void shareWebpage(String title, String webpageUrl, String description, String thumbUrl, int scene) {
        // A new API object is made on each share; without WeChat installed the method returns
        // before Fresco is initialized or any fetch starts.
        wxApi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
        if (!wxApi.isWXAppInstalled()) {
            MessageUtil.showShortToast(getContext(), R.string.uninstall_weixin);
            return;
        }
        Fresco.initialize(getContext());
        loadThumbnailAndShare(title, webpageUrl, description, thumbUrl, scene);
    }

    protected void loadThumbnailAndShare(String title, String webpageUrl, String description, String thumbUrl, int scene) {
        // Both outcomes send the share; sendWebpage looks at the byte count to decide whether to
        // swap in the app icon.
        FrescoUtil.fetchImageBytes(thumbUrl, getActivity(), new FrescoUtil.ImageLoadCallback() {
            @Override
            public void onImageLoaded(byte[] data) {
                sendWebpage(title, webpageUrl, description, data, scene);
            }

            @Override
            public void onImageLoadFailed(byte[] data) {
                sendWebpage(title, webpageUrl, description, data, scene);
            }
        });
    }

    private void sendWebpage(String title, String webpageUrl, String description, byte[] thumbData, int scene) {
        // 单字节数据表示没有可用的缩略图，改用应用图标
        // The dialog is dismissed right after the share starts, so the thumbnail answer comes when
        // this fragment has no context any more: the icon is read through the application.
        if (thumbData.length == 1) {
            thumbData = Util.bmpToByteArray(BitmapFactory.decodeResource(
                    IApplication.getContext().getResources(), R.drawable.icon), true);
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        msg.thumbData = thumbData;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The send time in milliseconds labels the request, so a later WeChat response can be
        // matched to it.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // A scene other than 0 or 1 leaves req.scene as the Req object already had it.
        switch (scene) {
            case 0:    //微信朋友圈
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                break;
            case 1:  //微信好友
                req.scene = SendMessageToWX.Req.WXSceneSession;
                break;
        }
        wxApi.sendReq(req);
    }

}
