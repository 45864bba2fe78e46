/*
 * Opens a store page in the inherited WebView and adds native behaviour around it. show builds the
 * start URL from a base URL plus a query made from the given parameters. A JavaScript bridge lets
 * the page open the province picker, and the chosen area is packed as JSON and pushed back into
 * the page's setAddress function. The menu item loads the order list, and back presses are handled
 * specially on the order-success and goods-list pages.
 */
package com.torderel.platform;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.JavascriptInterface;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.base.AppConfig;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.inner.browser.InnerBrowserActivity;
import com.torderel.platform.model.DetailAreaModel;
import com.torderel.platform.util.AppUtil;
import com.orhanobut.logger.Logger;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 集采商城界面
 *
 */
@Deprecated
public class OrderBoxActivity extends InnerBrowserActivity {
    /**
     * Refreshed on every onPrepareOptionsMenu so the current menu item can be reached later.
     */
    private MenuItem nextMenuItem;

    /**
     * 显示集采商城界面
     *
     * @param context
     * @param url
     * @param title
     * @param param
     */
    public static void show(Context context, String url, String title, TreeMap<String, String> param) {
        Intent intent = new Intent(context, OrderBoxActivity.class);
        // A TreeMap keeps parameters in key order, so the same values always yield the same query
        // string.
        intent.putExtra("URL", AppUtil.appendQuery(url, AppUtil.buildQuery(param)));
        intent.putExtra("TITLE", title);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupJsBridge();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void setupJsBridge() {
        // Registered under "__JSBridge__", the name page scripts use to call openAddressWindow.
        mWebView.addJavascriptInterface(new JsAddressBridge(), "__JSBridge__");
        //先判断当前的accessToken是否合法,如果不合法则按登录超时处理
        if ("123".equals(IApplication.getApplication().getUserInfo().getAccessToken()) ||
                !AppUtil.isNotEmpty(IApplication.getApplication().getUserInfo().getAccessToken())) {
            // An empty token and one equal to the fixed literal are both handled as an expired
            // login.
            loginTimeout();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //添加actionMenu
        getMenuInflater().inflate(R.menu.action_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        nextMenuItem = menu.findItem(R.id.menu_next);
        // Relabels the shared action_menu item so that it opens the order list.
        nextMenuItem.setTitle(R.string.title_orderbox_my_order);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        boolean flag;
        switch (item.getItemId()) {
            case R.id.menu_next:
                //查看已经下单的列表
                mWebView.loadUrl(AppConfig.H5_BASE_URL + "mall/findOrderList");
                item.setEnabled(false);
                flag = true;
                break;
            default:
                flag = super.onOptionsItemSelected(item);
                break;
        }
        return flag;
    }

    @Override
    public void onBackPressed() {
        // The back action is chosen by substrings of the WebView's current URL; a null or empty
        // URL falls back to the parent behaviour.
        String url = mWebView.getUrl();
        if (!TextUtils.isEmpty(url)) {
            //下单成功页面点击返回时重新加载初始页面，并且清空历史
            if (url.contains("/mall/submitSucc")) {
                //加载初始页面
                mWebView.loadUrl(this.url);
                //清空历史记录
                mWebView.clearHistory();
                //如果是兑换商城首页
            } else if (url.contains("mall/redirectToGoodsList")) {
                //直接finish
                finish();
            } else {
                // Any other page uses the inherited back handling.
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 1103:
                    // This branch expects ProvinceActivity to return a DetailAreaModel under
                    // "extraAreaModel" whenever it reports RESULT_OK for 1103.
                    DetailAreaModel model = (DetailAreaModel) data.getSerializableExtra("extraAreaModel");
                    String addressCode = "";
                    String districtCode = model.getDistrictCode();
                    //省市县的三个长度为2的地址简码，用","分隔开
                    if (AppUtil.isNotEmpty(districtCode) && districtCode.length() == 6) {
                        String provinceCode = districtCode.substring(0, 2);
                        String cityCode = districtCode.substring(2, 4);
                        String countyCode = districtCode.substring(4, 6);
                        // For example, the six-character district code "123456" becomes
                        // "12,34,56"; any other length leaves addressCode empty, though
                        // addressName is still sent.
                        addressCode = provinceCode + "," + cityCode + "," + countyCode;
                    }
                    // Names are joined with commas in the same province, city, district order as
                    // the codes.
                    String addressName = model.getProvName() + "," + model.getCityName() + ","+model.getDistrictName();
                    JSONObject jsonObj = new JSONObject();
                    try {
                        jsonObj.put("addressCode",addressCode);
                        jsonObj.put("addressName",addressName);
                        if (mWebView != null) {
                            Logger.e(jsonObj.toString());
                            // The JSON text is embedded in a single-quoted JavaScript string, so
                            // the page's setAddress receives it as a string.
                            mWebView.loadUrl("javascript:setAddress('"+jsonObj+"')");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                default:
                    break;
            }
        }

        // Checked apart from the RESULT_OK branch: a result code of 1 for request code 1 reloads
        // the starting URL.
        if (1 == resultCode && 1 == requestCode) {
            mWebView.loadUrl(url);
        }
    }

    class JsAddressBridge {
        @JavascriptInterface
        public void openAddressWindow() {
            Logger.e("openAddressWindow");
            // 1103 is the request code matched in onActivityResult, which sends the chosen area
            // back to the page.
            startActivityForResult(new Intent(OrderBoxActivity.this, ProvinceActivity.class), 1103);
        }
    }
}
