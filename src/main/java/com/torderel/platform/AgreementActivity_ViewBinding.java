/*
 * Looks up AgreementActivity's web view, button and tips text under the given root and assigns
 * them to its fields, throwing if any is missing or of the wrong type. unbind nulls those fields
 * once and throws on a second call.
 */
package com.torderel.platform;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.ui.AdvancedWebView;

public class AgreementActivity_ViewBinding implements Unbinder {
    private AgreementActivity target;

    public AgreementActivity_ViewBinding(AgreementActivity target, View source) {
        this.target = target;

        target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", AdvancedWebView.class);
        target.mBt = Utils.findRequiredViewAsType(source, R.id.bt, "field 'mBt'", Button.class);
        target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    }

    @Override
    public void unbind() {
        AgreementActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebview = null;
        target.mBt = null;
        target.mTvTips = null;
    }
}
