/*
 * Shows a bottom sheet for sharing a web page to WeChat. On a tap, it fetches a thumbnail through
 * FrescoUtil and sends a webpage request through IWXAPI. The constructor stores the title, url,
 * description and image URL, then builds the dialog with only the close button wired. The two
 * share views get listeners only when bindClickListeners is called, so that must happen before
 * they respond to taps. A share tap dismisses the dialog, loads the image bytes asynchronously and
 * calls sendWebpage from either callback.
 */
package com.torderel.platform.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.growingio.android.sdk.agent.VdsAgent;
import com.torderel.platform.R;
import com.torderel.platform.util.FrescoUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.platformtools.Util;

public class ShareDialog {
    private TextView wechatView;
    private TextView momentsView;
    private Context context;
    private Dialog dialog;
    private Display display;
    private IWXAPI api;
    private String url;
    private String description;
    private String title;
    private String imageUrl;

    public ShareDialog(Context context, String title, String url, String description, String imageUrl) {
        this.context = context;
        this.title = title;
        this.url = url;
        this.description = description;
        this.imageUrl = imageUrl;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // The default display is used only to give the sheet a minimum width equal to the screen
        // width.
        display = windowManager.getDefaultDisplay();
        initDialog();
    }

    private ShareDialog initDialog() {
        // The handle is kept in api and used only by sendWebpage.
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        // Fresco is initialized every time a dialog is built, before FrescoUtil loads any
        // thumbnail.
        Fresco.initialize(context);

        View view = LayoutInflater.from(context).inflate(R.layout.view_share, null);
        view.setMinimumWidth(display.getWidth());
        // momentsView holds the iv_wechats view and wechatView holds the iv_wechat view;
        // bindClickListeners decides which share type each one triggers.
        momentsView = (TextView) view.findViewById(R.id.iv_wechats);
        wechatView = (TextView) view.findViewById(R.id.iv_wechat);
        ImageView close = (ImageView) view.findViewById(R.id.tv_close);
        close.setOnClickListener(new ShareCloseClickListener(this));
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.x = 0;
            lp.y = 0;
            dialogWindow.setAttributes(lp);
        }

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        return this;
    }

    final void onCloseClicked(View v) {
        dialog.dismiss();
    }

    /**
     * This only shows the dialog; it does not call bindClickListeners.
     */
    public void show() {
        VdsAgent.showDialog(dialog);
    }

    public void bindClickListeners() {
        // momentsView gets WechatClickListener (share type 0, timeline) and wechatView gets
        // MomentsClickListener (share type 1, session).
        momentsView.setOnClickListener(new WechatClickListener(this));
        wechatView.setOnClickListener(new MomentsClickListener(this));
    }

    final void onWechatClicked(View v) {
        dismissAndShare(title, url, description, imageUrl, 0);
    }

    final void onMomentsClicked(View v) {
        dismissAndShare(title, url, description, imageUrl, 1);
    }

    /**
     * Dismissal comes before the asynchronous fetch, so the sheet closes immediately rather than
     * after the image loads.
     */
    private void dismissAndShare(String title, String url, String description, String imageUrl, int shareType) {
        dialog.dismiss();
        shareWithThumbnail(title, url, description, imageUrl, shareType);
    }

    private void shareWithThumbnail(final String title, final String url, final String description, String imageUrl, final int shareType) {
        // The context is cast to Activity here, so the dialog must be built with an Activity or a
        // ClassCastException is thrown.
        FrescoUtil.fetchImageBytes(imageUrl, (Activity) context, new FrescoUtil.ImageLoadCallback() {
            @Override
            public void onImageLoaded(byte[] bitmapByte) {
                sendWebpage(title, url, description, bitmapByte, shareType);
            }

            // A failed load still sends the share, using whatever bytes FrescoUtil passes; a
            // one-byte array makes sendWebpage fall back to the app icon.
            @Override
            public void onImageLoadFailed(byte[] bitmapByte) {
                sendWebpage(title, url, description, bitmapByte, shareType);
            }
        });
    }

    private void sendWebpage(String title, String url, String description, byte[] defaultByte, int shareType) {
        byte[] data;
        // A one-byte array is treated as having no usable thumbnail, and the R.drawable.icon
        // bitmap is encoded instead.
        if (defaultByte.length == 1) {
            Resources res = context.getResources();
            Bitmap bmp = BitmapFactory.decodeResource(res, R.drawable.icon);
            data = Util.bmpToByteArray(bmp, true);
        } else {
            data = defaultByte;
        }
        // 初始化一个WXWebpageObject，填写url
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        // 用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        msg.thumbData = data;

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction identifier.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // 调用api接口发送数据到微信
        switch (shareType) {
            // Share type 0 maps to the timeline scene and 1 to the session scene; any other value
            // leaves the request's default scene unchanged.
            case 0:
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                break;
            case 1:
                req.scene = SendMessageToWX.Req.WXSceneSession;
                break;
            default:
                break;
        }
        api.sendReq(req);
    }
}
