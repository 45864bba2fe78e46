/*
 * Lists the current user's unfinished downloads and lets the user start, stop or delete them. The
 * list is loaded from the database into missions, which the adapter displays, and it is reloaded
 * after every deletion and whenever the adapter reports a finished download. A menu toggle
 * switches between normal mode, which shows the start/stop bar, and edit mode, which shows
 * select-all and delete; editMode, the adapter's selection mode and each item's select flag must
 * stay in step. Starting a single item asks for confirmation when not on Wi-Fi, while start-all
 * does not check the network.
 */
package com.torderel.platform.download;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.BaseActivity;
import com.torderel.platform.R;
import com.torderel.platform.adapter.DownloadingListAdapter;
import com.torderel.platform.adapter.SelectableAdapter;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.download.db.DownloadDbHelper;
import com.torderel.platform.network.state.util.NetworkChecker;
import com.torderel.platform.model.ControlExtModel;
import com.torderel.platform.model.StudyFileModelMission;
import com.torderel.platform.ui.ConfirmDialog2;
import com.torderel.platform.ui.CustomToast;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import zlc.season.rxdownload3.RxDownload;

public class DownloadingActivity extends BaseActivity implements View.OnClickListener,
        DownloadingListAdapter.OnStartListener,
        DownloadingListAdapter.OnFinishListener,
        SelectableAdapter.OnItemClickListener<StudyFileModelMission> {
    @BindView(R.id.tv_select_all)
    TextView mTvSelectAll;
    @BindView(R.id.tv_select_delete)
    TextView mTvSelectDelect;
    @BindView(R.id.ll_delete_state)
    LinearLayout mLlDeleteState;
    @BindView(R.id.ll_down_control)
    LinearLayout mLlDownControl;
    @BindView(R.id.rv_downing)
    RecyclerView mRvDowning;
    @BindView(R.id.download_stop)
    Button mDownloadStop;
    @BindView(R.id.download_start)
    Button mDownloadStart;

    private DownloadingListAdapter adapter;

    /**
     * Set in onCreateOptionsMenu, so edit-mode updates assume the menu has been created.
     */
    private MenuItem menuDelete;
    /**
     * True while rows are selectable and the delete bar is visible.
     */
    private boolean editMode = false;
    /**
     * Each entry wraps a mission with a select flag; loadMissions refills this same instance.
     */
    private List<ControlExtModel<StudyFileModelMission>> missions = new ArrayList<>();
    /**
     * Kept so that a second warning is not stacked over one already showing.
     */
    private ConfirmDialog2 wifiDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_down_loading);
        ButterKnife.bind(this);
        showActionBarWithTitle("正在下载");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvDowning.setLayoutManager(manager);
        adapter = new DownloadingListAdapter(missions);
        adapter.setOnStartListener((DownloadingListAdapter.OnStartListener) this);
        adapter.setOnFinishListener((DownloadingListAdapter.OnFinishListener) this);
        mRvDowning.setAdapter(adapter);
        //加载数据
        loadMissions();
        bindListeners();
    }

    private void loadMissions() {
        DownloadDbHelper dbHelper = new DownloadDbHelper(getApplicationContext(), "torderel_file_down.db", null, 1);
        // Queries by the logged-in user's system id; the result replaces the list contents rather
        // than being appended.
        dbHelper.queryNotFinished(String.valueOf(IApplication.getApplication().getUserInfo().getSystemId()))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    missions.clear();
                    missions.addAll(list);
                    adapter.notifyDataSetChanged();
                }, error -> dbHelper.close(), () -> dbHelper.close());
    }

    private void bindListeners() {
        mTvSelectAll.setOnClickListener(this);
        mTvSelectDelect.setOnClickListener(this);
        mDownloadStop.setOnClickListener(this);
        mDownloadStart.setOnClickListener(this);
        adapter.setOnItemClickListener((SelectableAdapter.OnItemClickListener) this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);
        // The menu_next item is reused as the edit-mode toggle, shown with a rubbish-box icon.
        menuDelete = menu.findItem(R.id.menu_next);
        menuDelete.setIcon(R.drawable.icon_rubbish_box);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        if (item.getItemId() == R.id.menu_next) {
            //切换编辑模式
            editMode = !editMode;
            updateEditMode();
        }
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    /**
     * Entering edit mode clears every selection so old flags never carry into a new delete;
     * leaving restores the icon and switches the adapter back to mode 0.
     */
    private void updateEditMode() {
        if (editMode) {
            menuDelete.setIcon(0);
            menuDelete.setTitle("取消");
            adapter.setSelectionMode(1);
            selectAll(false);
        } else {
            menuDelete.setIcon(R.drawable.icon_rubbish_box);
            adapter.setSelectionMode(0);
        }
        updateControls();
    }

    private void updateControls() {
        mLlDeleteState.setVisibility(editMode ? View.VISIBLE : View.GONE);
        mLlDownControl.setVisibility(editMode ? View.GONE : View.VISIBLE);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tv_select_all:
                //全选
                selectAll(true);
                break;
            case R.id.tv_select_delete:
                //删除选中的item
                deleteSelected();
                break;
            case R.id.download_stop:
                //全部暂停
                stopAll();
                break;
            case R.id.download_start:
                //全部开始
                startAll();
                break;
        }
    }

    /**
     * Each selected mission is deleted on its own; edit mode ends at once without waiting for the
     * deletions, and each one triggers its own reload, so three selected rows cause three reloads.
     */
    private void deleteSelected() {
        for (ControlExtModel<StudyFileModelMission> model : missions) {
            if (model.isSelect()) {
                deleteMission(model.getData());
            }
        }
        adapter.setSelectionMode(0);
        menuDelete.setIcon(R.drawable.icon_rubbish_box);
        editMode = false;
        updateControls();
    }

    private void deleteMission(StudyFileModelMission mission) {
        if (mission != null) {
            RxDownload.INSTANCE.delete(mission, true)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // After deletion the mission record is also cleared, with its result
                            // and errors ignored; the list reloads whether deletion succeeded or
                            // failed.
                            RxDownload.INSTANCE.clear(mission).subscribe(result -> { }, error -> { });
                            loadMissions();
                        }
                    }, error -> loadMissions());
        }
    }

    private void selectAll(boolean select) {
        for (ControlExtModel<StudyFileModelMission> model : missions) {
            model.setSelect(select);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Starts every listed mission, one subscription each, without the Wi-Fi check that
     * onStartListener applies.
     */
    private void startAll() {
        //启动正在下载的
        for (ControlExtModel<StudyFileModelMission> model : missions) {
            StudyFileModelMission data = model.getData();
            RxDownload.INSTANCE.start(data).subscribe();
        }
    }

    private void stopAll() {
        RxDownload.INSTANCE.stopAll().subscribe();
    }

    @Override
    public void onItemClickListener(boolean selectMode, int index, List<ControlExtModel<StudyFileModelMission>> list) {
        ControlExtModel<StudyFileModelMission> model = list.get(index);
        if (selectMode) {
            model.setSelect(!model.isSelect());
            adapter.notifyDataSetChanged();
        } else {
            CustomToast.showToast(this, model.getData().getCourseName(), 0);
        }
    }

    @Override
    public void onStartListener(StudyFileModelMission mission) {
        // Only a Wi-Fi connection starts the download straight away; any other state, including no
        // connection, goes through the confirmation dialog.
        boolean networkAvaiable = NetworkChecker.isWifiConnected(getApplicationContext());
        if (networkAvaiable) {
            //开始下载
            RxDownload.INSTANCE.start(mission).subscribe();
        } else {
            //显示网络警告
            showMobileDataWarning(mission);
        }
    }

    private void showMobileDataWarning(StudyFileModelMission mission) {
        // A new dialog is built only when none is showing; if one is already open, this mission's
        // request is dropped and only the earlier mission can be confirmed.
        if (wifiDialog == null || !wifiDialog.isShowing()) {
            wifiDialog = new ConfirmDialog2(mContext, "网络提示", "正在使用非WIFI网络,下载将产生流量费用", "暂停", "确定");

            // Confirm starts the mission this dialog was built for; cancel just closes it.
            wifiDialog.setOnConfirmListener(() -> {
                //开始下载
                RxDownload.INSTANCE.start(mission).subscribe();
            });

            wifiDialog.setOnCancelListener(() -> dismissWifiDialog());

            ConfirmDialog2 dialog = wifiDialog;
            if (!(dialog instanceof Dialog)) {
                dialog.show();
            } else {
                VdsAgent.showDialog((Dialog) dialog);
            }
        }
    }

    private void dismissWifiDialog() {
        if (wifiDialog != null && wifiDialog.isShowing()) {
            wifiDialog.dismiss();
        }
    }

    @Override
    public void onFinishListener() {
        loadMissions();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
