/*
 * Shows the service-fee account screen. onCreate binds the layout to this activity and to a
 * ServiceMoneyModel whose balance starts as the placeholder "*.**". It then applies the title
 * passed through navigate. Every onResume runs loadBalance, which queries the server, adds
 * freeAmount and prepaidAmount, formats the sum to two decimals and writes it into that same bound
 * model. Layout-bound handlers open the business record list or the recharge page, and the help
 * menu item opens an explanation page in InnerBrowserActivity.
 */
package com.torderel.platform.useraccount;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.BaseActivity;
import com.torderel.platform.R;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.base.AppConfig;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.binding.ServiceMoneyAccountActivityBinding;
import com.torderel.platform.inner.browser.InnerBrowserActivity;
import com.torderel.platform.model.entity.ServiceMoneyModel;
import com.torderel.platform.network.NetworkErrorHelper;
import com.torderel.platform.network.callback.ApiCallback2;
import com.torderel.platform.util.MessageUtil;
import com.torderel.platform.util.StringUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.Locale;

/**
 * Description:服务费账户
 */
public class ServiceMoneyAccountActivity extends BaseActivity {

    /**
     * Intent extra key that navigate writes the screen title under and call reads back.
     */
    public static String EXTRA_SERVICE_MONEY_TITLE = "extra_service_money_title";
    ServiceMoneyAccountActivityBinding binding;

    /**
     * The single model instance the layout is bound to; loadBalance writes moneyDetailBig on this
     * object, not on the callback's own model.
     */
    ServiceMoneyModel model;

    /**
     * Static entry point, so callers only supply the title and this class owns the extra key.
     */
    public static void navigate(Activity activity, String title) {
        Intent intent = new Intent(activity, ServiceMoneyAccountActivity.class);
        intent.putExtra(EXTRA_SERVICE_MONEY_TITLE, title);

        if (activity instanceof Context)
            VdsAgent.startActivity(activity, intent);
        else
            activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_service_money_account);
        binding.setActivity(this);
        // initModel must run before binding.setModel, otherwise the layout would be bound to a
        // null model.
        initModel();
        binding.setModel(model);
        // The binding's title variable gets the logged-in user's name, while call then sets the
        // activity title from the intent extra; the two are separate values.
        binding.setTitle(IApplication.getApplication().getUserInfo().getUserName());
        call();
    }

    /**
     * When the intent carries no title extra, getStringExtra yields null and that null is what
     * reaches setTitle.
     */
    private void call() {
        Intent intent = getIntent();
        if (intent != null)
            setTitle(intent.getStringExtra(EXTRA_SERVICE_MONEY_TITLE));
    }

    private void initModel() {
        model = new ServiceMoneyModel();
        // The placeholder stays on screen until a balance query succeeds, so a failed load leaves
        // it visible.
        model.moneyDetailBig.set("*.**");
    }

    /**
     * Takes a View so the layout can bind it as a click handler through binding.setActivity;
     * passes accountType "serviceMoney" to the record screen.
     */
    public void toBusinessList(View v) {
        Intent intent = new Intent(this, UserAccountRecordActivity.class);
        intent.putExtra("accountType", "serviceMoney");

        if (this instanceof Context)
            VdsAgent.startActivity(this, intent);
        else
            startActivity(intent);
    }

    public void toRechargeUrl(View v) {
        InnerBrowserActivity.show(this, AppConfig.H5_BASE_URL + "index.html#/rechargeList", true, true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);
        // Reuses the shared action_menu and swaps menu_next's icon for a help icon; the null check
        // covers a menu without that item.
        MenuItem item = menu.findItem(R.id.menu_next);
        if (item != null) {
            item.setIcon(R.drawable.ic_help_orange );
        }
        return true;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        // menu_next is consumed here and returns true without reaching super; any other item goes
        // to super, and its result is reported to VdsAgent.
        switch (item.getItemId()){
            case R.id.menu_next:
                InnerBrowserActivity.show(this, AppConfig.H5_BASE_URL + "index.html#/knowServiceMoney", true, true);
                VdsAgent.handleClickResult(new Boolean(true));
                return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    private void loadBalance() {
        // Every callback below dismisses this dialog first, so it closes whichever way the request
        // ends.
        progressDialogBoxShow(getString(R.string.loading), true);
        MerchantApiManager.getInstance().queryServiceMoney(new ApiCallback2<ServiceMoneyModel>() {
            @Override
            public void onSuccess(ServiceMoneyModel model) {
                progressDialogBoxDismiss();
                // The callback parameter shadows the field, hence the outer class qualifier below.
                // Example: freeAmount 1234.5 plus prepaidAmount 100 gives 1334.5.
                BigDecimal balanceBigDecimal = new BigDecimal(String.valueOf(model.freeAmount.add(model.prepaidAmount)));
                // Locale.US keeps '.' as the decimal mark so the split works; "##0.00" rounds
                // half-even, so 1334.5 becomes "1334.50", split into "1334" and "50", and 2.345
                // would become "2.34".
                String[] strings = new DecimalFormat("##0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(balanceBigDecimal).split("\\.");
                try {
                    // The integer part goes through StringUtils.formatThousands, which declares
                    // ParseException; if it throws, the error is only logged and the previous text
                    // stays.
                    ServiceMoneyAccountActivity.this.model.moneyDetailBig.set(StringUtils.formatThousands(strings[0]) + "." + strings[1]);
                } catch (ParseException e1) {
                    com.orhanobut.logger.Logger.e(e1, "");
                }
            }

            @Override
            public void onNetError(VolleyError error) {
                progressDialogBoxDismiss();
                MessageUtil.showShortToast(ServiceMoneyAccountActivity.this, NetworkErrorHelper.getErrorMessage(error, ServiceMoneyAccountActivity.this));
            }

            @Override
            public void onOtherStatus(String status, String remark) {
                progressDialogBoxDismiss();
                // Non-success statuses show the server remark followed by the status code in
                // brackets, e.g. "remark[status]".
                MessageUtil.showShortToast(ServiceMoneyAccountActivity.this, remark + "[" + status + "]");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The balance is re-queried on every resume, so returning from the recharge page or the
        // record list shows a fresh value.
        loadBalance();
    }

}
