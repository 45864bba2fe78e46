/*
 * Lists submitted merchant audit records newest first and, for approved merchants, lets the user
 * open a dialog with their credit details. setData sorts by modify time and notifies observers,
 * and getItemViewType puts each record into one of four row kinds. getView creates rows whose
 * ViewHolder is bound by ButterKnife and fills them in bindRow. Approved rows show an amount whose
 * click calls queryMerchantCredit; the callback parses the reply and builds a RecyclerView dialog
 * listing either credit entries or reasons. Day headers group consecutive rows, which depends on
 * the list being sorted first.
 */
package com.torderel.platform.adapter;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.R;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.model.AuditMaterialModel;
import com.torderel.platform.model.SingleMerchantCreditModel;
import com.torderel.platform.network.callback.ApiCallback;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.util.JsonUtil;
import com.torderel.platform.util.MessageUtil;
import com.torderel.platform.util.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SubmitListAdapter extends BaseAdapter {

    private Context context;

    /**
     * Holds the list passed to setData, sorted in place; null until then.
     */
    private List<AuditMaterialModel> materials;

    private LayoutInflater inflater;
    /**
     * Shared by every row: each click stores a new loading dialog here, and the callback's
     * onFinish dismisses whichever one is stored.
     */
    private com.afollestad.materialdialogs.MaterialDialog loadingDialog;

    public SubmitListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setData(List<AuditMaterialModel> materials) {
        // Sorting runs before the redraw so that row order and day headers agree.
        this.materials = sortByModifyTime(materials);
        notifyDataSetChanged();
    }

    /**
     * Status "2" with valid "1" gives 4. Status "2" with a positive credit amount such as "150"
     * gives 3. Status "2" otherwise, for example an amount of "0" or an empty one, gives 1. Any
     * other status gives 2.
     */
    @Override
    public int getItemViewType(int position) {
        AuditMaterialModel rowData = materials.get(position);
        if ("2".equals(rowData.getStatus())) {
            if ("1".equals(rowData.getValid())) {
                return 4;
            } else  if (StringUtils.isNotEmpty(rowData.getCreditAmount()) && 0 < Float.valueOf(rowData.getCreditAmount())) {
                return 3;
            } else {
                return 1;

            }
        } else {
            return 2;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Types run from 1 to 4 and each must be below this count, so 5 is the smallest value that
        // fits.
        return 5;
    }

    /**
     * Converts each element of detailList to a SingleMerchantCreditModel with Gson and keeps only
     * entries whose formatted amount parses as a positive int. Null or empty input gives an empty
     * list.
     */
    private static ArrayList<SingleMerchantCreditModel> parseCredits(JSONArray jsonArray) {
        ArrayList<SingleMerchantCreditModel> creditModels = new ArrayList<>();
        if (jsonArray != null && jsonArray.length() != 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = JsonUtil.getJSONObjectAt(jsonArray, i);
                SingleMerchantCreditModel model = new Gson().fromJson(jsonObject.toString(), SingleMerchantCreditModel.class);
                try {
                    // A formatted value that is not a plain integer, such as one with a decimal
                    // point, makes parseInt throw; the entry is then logged and skipped. A value
                    // of "0" is dropped without logging.
                    if (Integer.parseInt(StringUtils.formatAmount(model.getAmount())) > 0) {
                        creditModels.add(model);
                    }
                } catch (NumberFormatException e) {
                    Log.e("Exception", "error", e);
                }
            }
        }
        return creditModels;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // New rows get their holder tag in createItemView; recycled rows keep theirs, and bindRow
        // sets every view state again on each bind.
        if (convertView == null) {
            convertView = createItemView();
        }
        bindRow(position, convertView);
        return convertView;
    }

    private void bindRow(final int position, View convertView) {
        ViewHolder holder = (ViewHolder) convertView.getTag();
        final int viewType = getItemViewType(position);
        holder.mTvMerchantName.setText(materials.get(position).getMerchantName());
        holder.mTime.setText(materials.get(position).getModifyTime());
        // Visibility is reset on each bind so that the amount and status views match this row's
        // type.
        holder.mTvSingleAmount.setVisibility(View.GONE);
        holder.mAuditingOrSubmit.setVisibility(View.VISIBLE);
        if (viewType == 1) {
            // Type 1 and type 2 rows show a status label, blue for type 1 and orange otherwise.
            // Types 3 and 4 replace the label with a clickable amount.
            holder.mAuditingOrSubmit.setText(getStatusText(materials.get(position).getStatus()));
            holder.mAuditingOrSubmit.setTextColor(context.getResources().getColor(R.color.marketbox_blue_nor));
        } else if (viewType == 3) {
            try {
                // If formatting throws NumberFormatException, bindAmount is skipped and the row
                // keeps the reset state: amount hidden and status view visible.
                bindAmount(holder, position, viewType, StringUtils.formatAmount(materials.get(position).getCreditAmount()));
            } catch (NumberFormatException e) {
                Log.e("Exception", "error", e);
            }
        } else if (viewType == 4) {
            // Type 4 rows always show an amount of "0"; their dialog lists reasons instead of
            // credit entries.
            bindAmount(holder, position, viewType, "0");
        } else {
            holder.mAuditingOrSubmit.setText(getStatusText(materials.get(position).getStatus()));
            holder.mAuditingOrSubmit.setTextColor(context.getResources().getColor(R.color.marketbox_orange));
        }

        // The header appears on the first row and wherever the day label changes from the previous
        // row. The short-circuit keeps position - 1 from being read at position 0.
        if (position == 0 || !getDayLabel(materials.get(position).getModifyTime())
                .equals(getDayLabel(materials.get(position - 1).getModifyTime()))) {
            holder.mTodayTomorrow.setVisibility(View.VISIBLE);
            holder.mTodayTomorrow.setText(getDayLabel(materials.get(position).getModifyTime()));
        } else {
            holder.mTodayTomorrow.setVisibility(View.GONE);
            holder.mTodayTomorrow.setText("");
        }
    }

    /**
     * The callback captures position and viewType as they were at bind time. setOnClickListener
     * replaces any listener left from an earlier bind of this view.
     */
    private void bindAmount(ViewHolder holder, final int position, final int viewType, String s) {
        holder.mAuditingOrSubmit.setVisibility(View.GONE);
        holder.mTvSingleAmount.setVisibility(View.VISIBLE);
        holder.mTvSingleAmount.setText(context.getString(R.string.credit_amount, s));
        final ResponseCallback callback = new ApiCallback() {
            @Override
            public void onFinish() {
                MessageUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onSuccess(Object responseObj) {
                super.onSuccess(responseObj);
                // The reply's "result" object supplies the merchant name, defaulting to empty, and
                // the total amount, defaulting to "0".
                JSONObject jsonObject = JsonUtil.getJSONObject((JSONObject) responseObj, "result");
                String mchtName = JsonUtil.getStringOrDefault(jsonObject, "mchtName", "");
                String amount = JsonUtil.getStringOrDefault(jsonObject, "totalAmount", "0");
                if (viewType == 3) {
                    JSONArray jsonArray = JsonUtil.getJSONArray(jsonObject, "detailList");
                    ArrayList<SingleMerchantCreditModel> creditModels = parseCredits(jsonArray);
                    showCreditDialog(mchtName, amount, new SingleMerchantCreditAdapter(creditModels));
                } else {
                    JSONArray jsonArray = JsonUtil.getJSONArray(jsonObject, "reasonList");
                    // If reasonList is absent, no dialog is opened.
                    if (jsonArray != null) {
                        String[] strings = new Gson().fromJson(jsonArray.toString(), String[].class);
                        showCreditDialog(mchtName, amount, new ValidateReasonAdapter(Arrays.asList(strings)));
                    }
                }
            }
        };
        holder.mTvSingleAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The loading dialog is created before the request so that onFinish has a dialog
                // to dismiss.
                loadingDialog = MessageUtil.buildDialog(context, R.string.loading, true);
                // Sends the current user's access token and this row's merchant number; the reply
                // goes to the callback built above.
                MerchantApiManager.getInstance().queryMerchantCredit(IApplication.getApplication().getUserInfo().getAccessToken(), materials.get(position).getMerchantNo(), callback);
            }
        });
    }

    /**
     * Builds a new cancelable dialog on each call, sized to 80% by 60% of the display, and fills
     * its header and list from the callback's values.
     */
    private void showCreditDialog(String mchtName, String amount, RecyclerView.Adapter rvAdapter) {
        Dialog mDialog = new Dialog(context, R.style.cusdom_dialog);
        View mDialogView = inflater.inflate(R.layout.dialog_single_merchant_credit, null);
        mDialog.setContentView(mDialogView);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        setDialogSize(mDialog, 0.8, 0.6);

        TextView mTotalAmount = (TextView) mDialogView.findViewById(R.id.tx_single_merchant_credit_total_amount);
        TextView mTvMerchantName = (TextView) mDialogView.findViewById(R.id.tx_single_merchant_name);
        RecyclerView mRecyclerView = (RecyclerView) mDialogView.findViewById(R.id.rv_single_merchant_credit);
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setHasFixedSize(true);
        try {
            // Non-positive totals show as "0", so "-5" becomes "0". An unparseable total is logged
            // and the total text is left unset.
            amount = 0 >= Float.valueOf(amount) ? "0" : amount;
            mTotalAmount.setText(StringUtils.formatAmount(amount));
        } catch (NumberFormatException e) {
            Log.e("Exception", "error", e);
        }
        mTvMerchantName.setText(mchtName);
        mRecyclerView.setAdapter(rvAdapter);

        if (!(mDialog instanceof Dialog)) {
            mDialog.show();
        } else {
            VdsAgent.showDialog((Dialog) mDialog);
        }
    }

    /**
     * The ratios apply to the default display's full size: 1080 by 1920 pixels with 0.8 and 0.6
     * gives an 864 by 1152 dialog, truncated to int and centered.
     */
    private void setDialogSize(Dialog dialog, double widthRatio, double heightRatio) {
        Window dialogWindow = dialog.getWindow();
        WindowManager manager = dialogWindow.getWindowManager();
        Display display = manager.getDefaultDisplay();
        int height = display.getHeight();
        int width = display.getWidth();
        // 获取对话框当前的参数值
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (width * widthRatio); // 宽度
        lp.height = (int) (height * heightRatio); // 高度
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
    }

    private View createItemView() {
        View convertView;
        // The ViewHolder constructor binds its fields through ButterKnife, and the holder stays
        // with the row as its tag.
        convertView = inflater.inflate(R.layout.item_submit, null);
        convertView.setTag(new ViewHolder(convertView));
        return convertView;
    }

    /**
     * Maps status codes 1, 2, 4, 5, 6 and 7 to their strings; any other code, such as "3", yields
     * an empty label.
     */
    public String getStatusText(String status) {
        return status.equals("1") ? context.getString(R.string.waitfor_audit) :
                status.equals("2") ? context.getString(R.string.audit_pass) :
                        status.equals("4") ? context.getString(R.string.auditstatus_forbidden) :
                                status.equals("5") ? context.getString(R.string.auditstatus_first_regist) :
                                        status.equals("6") ? context.getString(R.string.auditstatus_reaudit) :
                                                status.equals("7") ? context.getString(R.string.auditstatus_exception) : "";
    }

    @Override
    public int getCount() {
        return materials != null ? materials.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return materials.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * The ids here must match item_submit, since the binding requires every view to exist.
     */
    static class ViewHolder {
        @BindView(R.id.today_tomorrow)
        TextView mTodayTomorrow;
        @BindView(R.id.tv_merchant_name)
        TextView mTvMerchantName;
        @BindView(R.id.time)
        TextView mTime;
        @BindView(R.id.auditing_or_submit)
        TextView mAuditingOrSubmit;
        @BindView(R.id.tv_single_amount)
        TextView mTvSingleAmount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Sort by update date Desc
     */
    private List<AuditMaterialModel> sortByModifyTime(List<AuditMaterialModel> data) {
        // Compares the second item's time with the first's, which gives newest-first order: 10:00
        // sorts before 09:00 on the same day. If either time fails to parse, the pair is treated
        // as equal.
        Collections.sort(data, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareModifyTime((AuditMaterialModel) o1, (AuditMaterialModel) o2);
            }

            public int compareModifyTime(AuditMaterialModel object1, AuditMaterialModel object2) {
                String modify2 = object2.getModifyTime();
                String modify1 = object1.getModifyTime();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                try {
                    Date dateb1 = sdf.parse(modify2);
                    Date dateb2 = sdf.parse(modify1);
                    return Long.valueOf(dateb1.getTime()).compareTo(Long.valueOf(dateb2.getTime()));
                } catch (ParseException e) {
                    Log.e("Exception", "error", e);
                }
                return 0;
            }
        });
        return data;
    }

    /**
     * Returns an empty string for null, empty or unparseable text. Otherwise it places the time
     * against the local midnights of today and yesterday.
     */
    public static String getDayLabel(String itemDay) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String label = "";
        if (itemDay == null || "".equals(itemDay)) {
            return label;
        }
        Date dateItem = null;
        try {
            dateItem = sdf.parse(itemDay);
        } catch (ParseException e) {
            Log.e("Exception", "error", e);
            return label;
        }
        Calendar calendarNow = Calendar.getInstance();
        Calendar calendarToday = Calendar.getInstance();
        calendarToday.set(Calendar.YEAR, calendarNow.get(Calendar.YEAR));
        calendarToday.set(Calendar.MONTH, calendarNow.get(Calendar.MONTH));
        calendarToday.set(Calendar.DAY_OF_MONTH, calendarNow.get(Calendar.DAY_OF_MONTH));
        calendarToday.set(Calendar.HOUR_OF_DAY, 0);
        calendarToday.set(Calendar.MINUTE, 0);
        calendarToday.set(Calendar.SECOND, 0);

        // Yesterday's boundary subtracts one from the day of month; at the start of a month the
        // lenient Calendar turns day 0 into the previous month's last day.
        Calendar calendarYesterday = Calendar.getInstance();
        calendarYesterday.set(Calendar.YEAR, calendarNow.get(Calendar.YEAR));
        calendarYesterday.set(Calendar.MONTH, calendarNow.get(Calendar.MONTH));
        calendarYesterday.set(Calendar.DAY_OF_MONTH, calendarNow.get(Calendar.DAY_OF_MONTH) - 1);
        calendarYesterday.set(Calendar.HOUR_OF_DAY, 0);
        calendarYesterday.set(Calendar.MINUTE, 0);
        calendarYesterday.set(Calendar.SECOND, 0);
        Calendar calendarDateItem = Calendar.getInstance();
        calendarDateItem.setTime(dateItem);

        // A time later today gives the today label, one between yesterday's and today's midnight
        // gives yesterday, and anything else gives earlier.
        if (calendarDateItem.after(calendarToday)) {
            label = "今天";
        } else if (calendarDateItem.before(calendarToday) && calendarDateItem.after(calendarYesterday)) {
            label = "昨天";
        } else {
            label = "更早";
        }

        return label;
    }
}
