/*
 * Shows one potential client or partner, passed in as the extra_model extra, with a coloured
 * initial badge, the name, call and SMS buttons, and below them a paged list of visit records.
 * sourceFrom picks which API calls query and delete records: client calls for 0 and partner calls
 * for 1, while any other value sends nothing. Records collect in visitRecords through
 * recordsCallback, which advances pageNo only after a non-empty page. Swipe refresh is enabled
 * only while the app bar is fully collapsed. readIntent must run before call(), because bindHeader
 * and loadVisitRecords read personModel, customId and sourceFrom.
 */
package com.torderel.platform.potential;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.AddVisitActivity;
import com.torderel.platform.BaseActivity;
import com.torderel.platform.R;
import com.torderel.platform.adapter.VisitRecordAdapter;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.model.PotentialPersonSimpleModel;
import com.torderel.platform.model.VisitRecordSimpleModel;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.ui.CustomToast;
import com.torderel.platform.ui.swiperefreshlayout.SwipeRefreshLayout;
import com.torderel.platform.ui.swiperefreshlayout.SwipeRefreshLayoutDirection;
import com.torderel.platform.util.MessageUtil;
import com.torderel.platform.util.StringUtils;
import com.torderel.wallet.kits.util.StringUtil;

import java.util.ArrayList;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class CustomPotentialDetailActivity extends BaseActivity implements View.OnClickListener, VisitRecordAdapter.VisitRecordClickListener, VisitRecordAdapter.OnItemLongClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * onActivityResult reloads from page 1 only for this request code together with RESULT_OK.
     */
    public static final int REQUEST_CODE = 1003;

    /**
     * These views are injected by ButterKnife.bind in onCreate and are null until then.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_head_img)
    TextView mTvHeadImg;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.main_collapsing)
    CollapsingToolbarLayout mMainCollapsing;
    @BindView(R.id.main_appbar)
    AppBarLayout mMainAppbar;
    @BindView(R.id.tv_call)
    TextView mTvCall;
    @BindView(R.id.tv_sms)
    TextView mTvSms;
    @BindView(R.id.tv_visit_tip)
    TextView mTvVisitTip;
    @BindView(R.id.tv_default)
    TextView mTvDefault;
    @BindView(R.id.rl_visit_record)
    RecyclerView mRlVisitRecord;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private VisitRecordAdapter visitAdapter;
    private PotentialPersonSimpleModel personModel;
    /**
     * Copied from personModel in readIntent and sent with each record query.
     */
    private String customId;
    private int sourceFrom = -1;
    /**
     * The next page to request; recordsCallback raises it after each non-empty page.
     */
    private int pageNo = 1;
    /**
     * On page 1 this is replaced by the response list itself, so later appends and removals act on
     * that object.
     */
    private ArrayList<VisitRecordSimpleModel> visitRecords = new ArrayList<>();

    /**
     * Shows either the empty tip or the record list. Callers pass (VISIBLE, GONE) for empty and a
     * hidden tip with a VISIBLE list when there are rows.
     */
    private void toggleListVisibility(int tipVisibility, int recordVisibility) {
        mTvDefault.setVisibility(tipVisibility);
        mRlVisitRecord.setVisibility(recordVisibility);
    }

    /**
     * The model is read back by readIntent with getSerializableExtra and a cast.
     */
    public static void nagtive(Context mContext, final PotentialPersonSimpleModel userModel,
                               int userFrom) {
        Intent intent = new Intent(mContext, CustomPotentialDetailActivity.class);
        intent.putExtra("extra_model", userModel);
        intent.putExtra("source_from", userFrom);
        VdsAgent.startActivity(mContext,intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_potential_detail);
        ButterKnife.bind(this);
        setupToolbar();
        // Runs after the views are bound and before call(), which needs the model.
        readIntent();
        call();
    }

    private void call() {
        bindHeader();
        visitAdapter = new VisitRecordAdapter();
        visitAdapter.setItemClickListener(this);
        visitAdapter.setItemLongClickListener(this);
        mRlVisitRecord.setLayoutManager(new LinearLayoutManager(this));
        mRlVisitRecord.setAdapter(visitAdapter);
        mRlVisitRecord.setNestedScrollingEnabled(false);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The first page is loaded here; this screen has no reload in onResume.
        loadVisitRecords();
        // verticalOffset is zero when the app bar is expanded and grows negative as it collapses.
        // With a scroll range of 300, an offset of -300 enables refresh and -120 disables it. The
        // title is cleared on every change, so the collapsing layout never shows text.
        mMainAppbar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                mSwipeRefreshLayout.setEnabled(true);
            } else {
                mSwipeRefreshLayout.setEnabled(false);
            }
            mMainCollapsing.setTitle("");
        });
    }

    private void bindHeader() {
        applyHeadColor(personModel.getColor());
        mTvHeadImg.setText(personModel.getFirstName());
        mTvName.setText(personModel.getName());
        mTvCall.setOnClickListener(this);
        mTvSms.setOnClickListener(this);
    }

    private void applyHeadColor(String color) {
        // The cast expects the badge background to be a GradientDrawable; a null background leaves
        // the badge uncoloured.
        android.graphics.drawable.GradientDrawable shape = (android.graphics.drawable.GradientDrawable) mTvHeadImg.getBackground();
        if (shape != null) {
            if (StringUtil.isEmpty(color)) {
                // An empty colour falls back to a fixed grey. Any other value must be a form
                // Color.parseColor accepts, or it throws IllegalArgumentException.
                shape.setColor(Color.parseColor("#DCDCE8"));
            } else {
                shape.setColor(Color.parseColor(color));
            }
        }
    }

    private void loadVisitRecords() {
        switch (this.sourceFrom) {
            case 0://客户
                // customId and pageNo go out as strings, and both branches report to
                // recordsCallback.
                MerchantApiManager.getInstance().queryVisitRecordsByClient(customId, pageNo + "", recordsCallback);
                break;
            case 1://伙伴
                MerchantApiManager.getInstance().queryVisitRecordsByPartner(customId, pageNo + "", recordsCallback);
                break;
        }
    }

    private ResponseCallback<ArrayList<VisitRecordSimpleModel>> recordsCallback = new ResponseCallback<ArrayList<VisitRecordSimpleModel>>() {
        @Override
        public void onSuccess(ArrayList<VisitRecordSimpleModel> data) {
            onRecordsLoaded(data);
        }

        // With a non-empty result, page 1 replaces the list and later pages append, then pageNo
        // advances: after pages 1 and 2 it is 3. An empty page 1 shows the tip; an empty later
        // page changes nothing, so pageNo stays 3 and the next bottom pull asks for page 3 again.
        public void onRecordsLoaded(ArrayList<VisitRecordSimpleModel> result) {
            if (result != null && result.size() > 0) {
                if (pageNo == 1) {
                    visitRecords.clear();
                    visitRecords = result;
                } else {
                    visitRecords.addAll(result);
                }
                pageNo++;
                // INVISIBLE hides the tip but keeps its layout space, unlike the GONE used after a
                // delete.
                toggleListVisibility(View.INVISIBLE, View.VISIBLE);
                visitAdapter.setRecords(visitRecords);
            } else {
                if (pageNo == 1) {
                    toggleListVisibility(View.VISIBLE, View.GONE);
                }
            }
        }

        @Override
        public void onNetError(VolleyError error) {
            // Any failure shows the tip and hides the list, even when earlier pages were already
            // loaded.
            toggleListVisibility(View.VISIBLE, View.GONE);
            displayToast(R.string.error_network_connection);
        }

        @Override
        public void onOtherStatus(String status, String msg) {
            toggleListVisibility(View.VISIBLE, View.GONE);
            MessageUtil.showShortToast(CustomPotentialDetailActivity.this, msg + "[" + status + "]");
        }
    };

    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            sourceFrom = intent.getIntExtra("source_from", -1);
            personModel = (PotentialPersonSimpleModel) intent.getSerializableExtra("extra_model");
            customId = personModel.getId();
        }
    }

    private void setupToolbar() {
        // The transparent title text, together with the empty collapsing title, keeps the toolbar
        // textless, while the header shows the name.
        mToolbar.setTitleTextColor(Color.TRANSPARENT);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);
        // The shared action menu is reused, and its next item is retitled to add a visit.
        menu.findItem(R.id.menu_next).setTitle(R.string.string_add_visit);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        if (item.getItemId() == R.id.menu_next) {
            // A new record carries only the person's name and id, so the add screen starts a fresh
            // visit.
            VisitRecordSimpleModel model = new VisitRecordSimpleModel();
            model.setName(personModel.getName());
            model.setCustomId(personModel.getId());
            openAddVisit(model);
            VdsAgent.handleClickResult(new Boolean(true));
            return true;
        }
        // Other items, such as home-up, are left to the superclass.
        boolean returnBoolean = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(returnBoolean));
        return returnBoolean;
    }

    private void openAddVisit(VisitRecordSimpleModel visitModel) {
        AddVisitActivity.navigate(sourceFrom, this, visitModel);
    }

    @Override
    public void onItemClick(int position) {
        // The list element itself gets the name and id before the add screen opens it for editing.
        VisitRecordSimpleModel model = visitRecords.get(position);
        model.setName(personModel.getName());
        model.setCustomId(personModel.getId());
        openAddVisit(model);
    }

    @Override
    public boolean onItemClickLong(int position) {
        // position is captured now, and the record is looked up again only when the user confirms.
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content("确定删除这条回访吗?").positiveText("删除").negativeText("取消")
                .onPositive((dialog, which) -> deleteVisitRecord(position))
                .show();
        return false;
    }

    private void deleteVisitRecord(int position) {
        // Client records use deleteVisitRecord and partner records use confirmVisitRecord; both
        // remove the row locally on success.
        switch (this.sourceFrom) {
            case 0://客户
                MerchantApiManager.getInstance().deleteVisitRecord(visitRecords.get(position).getId(), new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        onRecordDeleted(data);
                    }

                    public void onRecordDeleted(String result) {
                        // remove(int) drops by index and shifts the later rows up, so position
                        // must still point at the same record when the response arrives.
                        visitRecords.remove(position);
                        // With rows left, the tip is hidden with GONE and the adapter is
                        // refreshed; an empty list shows the tip instead.
                        if (visitRecords.size() > 0 && visitRecords != null) {
                            toggleListVisibility(View.GONE, View.VISIBLE);
                            visitAdapter.setRecords(visitRecords);
                        } else {
                            toggleListVisibility(View.VISIBLE, View.GONE);
                        }
                    }

                    @Override
                    public void onNetError(VolleyError err) {
                        displayToast(R.string.error_network_connection);
                    }

                    @Override
                    public void onOtherStatus(String status, String msg) {
                        MessageUtil.showShortToast(CustomPotentialDetailActivity.this, msg + "[" + status + "]");
                    }
                });
                break;
            case 1://伙伴
                MerchantApiManager.getInstance().confirmVisitRecord(visitRecords.get(position).getId(), new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        onRecordDeleted(data);
                    }

                    public void onRecordDeleted(String result) {
                        visitRecords.remove(position);
                        if (visitRecords.size() > 0 && visitRecords != null) {
                            toggleListVisibility(View.GONE, View.VISIBLE);
                            visitAdapter.setRecords(visitRecords);
                        } else {
                            toggleListVisibility(View.VISIBLE, View.GONE);
                        }
                    }

                    @Override
                    public void onNetError(VolleyError err) {
                        displayToast(R.string.error_network_connection);
                    }

                    @Override
                    public void onOtherStatus(String status, String msg) {
                        MessageUtil.showShortToast(CustomPotentialDetailActivity.this, msg + "[" + status + "]");
                    }
                });
                break;
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tv_call:
                // Opening the dialer needs no permission, so it is opened directly.
                dialPhone();
                break;
            case R.id.tv_sms:
                // Opens a messaging app addressed to the person's number through an smsto URI.
                sendSms();
                break;
        }
    }

    private void sendSms(){
        // Same checks as dialPhone: an empty number and then a number rejected by
        // StringUtils.isPhoneNumber each show a toast and open nothing.
        String phone = personModel.getPhone();
        if (TextUtils.isEmpty(phone)) {
            CustomToast.showToast(this, "电话号码为空", 0);
        } else if (!StringUtils.isPhoneNumber(phone)) {
            CustomToast.showToast(this, "非法的电话号码", 0);
        } else {
            Uri smsToUri = Uri.parse("smsto:" + phone);
            Intent mIntent = new Intent(Intent.ACTION_VIEW, smsToUri);
            VdsAgent.startActivity(this,mIntent);
        }
    }

    private void dialPhone() {
        String phone = personModel.getPhone();
        if (TextUtils.isEmpty(phone)) {
            CustomToast.showToast(this, "电话号码为空", 0);
        } else if (!StringUtils.isPhoneNumber(phone)) {
            CustomToast.showToast(this, "非法的电话号码", 0);
        } else {
            // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call
            // to the user.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phone);
            intent.setData(data);
            VdsAgent.startActivity(this,intent);
        }
    }

    /**
     * If READ_PHONE_STATE is already held, it dials; otherwise it asks under request code 123. The
     * matching AfterPermissionGranted(123) annotation lets EasyPermissions run this method again
     * after the grant.
     */
    @AfterPermissionGranted(123)
    private void requestDevicePermission() {
        String[] perms = {Manifest.permission.READ_PHONE_STATE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            dialPhone();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_permission), 123, perms);
        }
    }

    @Override
    public void onRefresh(SwipeRefreshLayoutDirection direction) {
        // TOP restarts at page 1. BOTTOM leaves pageNo alone, because recordsCallback already
        // advanced it past the last page it loaded.
        switch (direction) {
            case TOP:
                mSwipeRefreshLayout.setRefreshing(false);
                pageNo = 1;
                loadVisitRecords();
                break;
            case BOTTOM:
                mSwipeRefreshLayout.setRefreshing(false);
                loadVisitRecords();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloading page 1 replaces the whole list, so added or edited visits appear.
        if(resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE){
            pageNo = 1;
            loadVisitRecords();
        }
    }
}
