/*
 * Shows the downloadable files of one course and drives their downloads. A courseid extra, from
 * show or a new intent, goes to loadList, which fetches the missions, gives each a per-user save
 * folder and tag, registers them with RxDownload and then recounts the stored downloads. Row
 * actions and the download-all menu item check network and free space, asking first on mobile
 * data, and the bottom button shows downloadCount, which starts, deletes and the database count
 * all update. Tapping that button opens DownManagerActivity.
 */
package com.torderel.platform.download;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.BaseActivity;
import com.torderel.platform.R;
import com.torderel.platform.adapter.StudyFileAdapter;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.download.db.DownloadDbHelper;
import com.torderel.platform.framework.net.util.NetworkChecker;
import com.torderel.platform.model.StudyFileModelMission;
import com.torderel.platform.network.callback.PagedCallback;
import com.torderel.platform.ui.AnimHooldeView;
import com.torderel.platform.ui.ConfirmDialog;
import com.torderel.platform.ui.ConfirmDialog2;
import com.torderel.platform.ui.CustomToast;
import com.torderel.platform.util.StringUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import zlc.season.rxdownload3.RxDownload;
import zlc.season.rxdownload3.core.Status;

/**
 * @Desrciption: 课程资料下载跳转的列表
 **/

public class CourseResListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Opens the list for courseId, passed as the "courseid" extra, with a bottom slide-in; finish
     * plays the matching slide-out.
     */
    public static void show(Activity curActivity, String courseId) {
        Intent intent = new Intent(curActivity, CourseResListActivity.class);
        intent.putExtra("courseid", courseId);
        if (!(curActivity instanceof Context)) {
            curActivity.startActivity(intent);
        } else {
            VdsAgent.startActivity((Context) curActivity, intent);
        }
        curActivity.overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out_pre);
    }

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.bt_download)
    TextView mBtDownload;
    private StudyFileAdapter adapter;
    /**
     * Figure shown on the bottom button: replaced by the database count, raised or lowered by one
     * as single downloads start or are deleted, and set to the full row count by startAllNow.
     */
    private int downloadCount = 0;
    private String courseId;
    /**
     * One prompt shared by the single-file and download-all paths; a new one is built only when
     * none is showing.
     */
    private ConfirmDialog2 mobileDialog;
    private int screenWidth;
    private MenuItem menuNext;
    /**
     * Total size reported with the file list; it stays null until the first successful load, and
     * while null the download-all action does nothing.
     */
    private Long totalSize;
    private ConfirmDialog cancelDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_res_list);
        ButterKnife.bind(this);
        showActionBarWithTitle("课程下载");
        mBtDownload.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvList.setLayoutManager(layoutManager);
        adapter = new StudyFileAdapter();
        // Adding checks connectivity first; removing acts only when a status is known, asking
        // before cancelling a mission that already has bytes and deleting one with none at once.
        adapter.setDownloadListener(new StudyFileAdapter.StudyFileViewHolder.OnDownloadActionListener() {
            @Override
            public void onDownloadAction(boolean adding, View view, StudyFileModelMission mission, Status status) {
                if (adding) {
                    if (NetworkChecker.isNetworkUnavailable(getApplicationContext())) {//无网络，提示设置网络
                        CustomToast.showToast(CourseResListActivity.this, "当前网络环境异常,请调整网络后在进行尝试!", Toast.LENGTH_SHORT);
                        return;
                    }
                    if (NetworkChecker.isWifiConnected(getApplicationContext())) {//wifi，直接下载
                        startDownload(view, mission);
                    } else {//2g/3g/4g，弹出网络提示框
                        showMobileDataDialog(view, mission);
                    }
                } else {
                    if (status != null) {
                        if (status.getDownloadSize() > 0) {//正在下载，弹出取消提示框
                            showCancelDialog(mission);
                        } else {//下载失败或取消的
                            deleteMission(mission);
                        }
                    }
                }
            }

        });
        mRvList.setAdapter(adapter);
        // Screen width in pixels, kept for the fly animation's start and end x positions.
        WindowManager wm = this.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;

        // The course id is read only after the adapter is attached, because loadList clears and
        // fills that adapter.
        courseId = getIntent().getStringExtra("courseid");
        loadList(courseId);//加载课件列表

    }

    /**
     * Deletes the mission through RxDownload with the true flag and, when the delete emits on the
     * main thread, lowers the count by one and redraws the button.
     */
    private void deleteMission(final StudyFileModelMission mission) {

        RxDownload.INSTANCE
                .delete(mission, true)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        downloadCount--;
                        updateDownloadButton(downloadCount);
                    }
                });


    }

    /**
     * 开始/继续下载
     *
     * @param view
     * @param mission
     */
    private void startDownload(View view, final StudyFileModelMission mission) {
        // Space is checked before anything starts; with too little space only a toast appears and
        // no animation plays.
        if (isSpaceInsufficient(mission)) {
            showInsufficientSpaceToast();
        } else {
            RxDownload
                    .INSTANCE
                    .start(mission)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            downloadCount++;
                            updateDownloadButton(downloadCount);
                        }
                    });
            // The animation plays right away rather than after the start emits.
            playFlyAnimation(view);
        }
    }

    /**
     * 判断当前手机剩余空间是否小于当前要下载文件的大小
     *
     * @return
     */
    private boolean isSpaceInsufficient(StudyFileModelMission model) {
        // True only when the file is strictly larger than free internal space; with 500 bytes free
        // a 500-byte file still counts as fitting.
        long memorySize = StringUtils.getAvailableInternalSize(this);
        if (model.getFileSize() > memorySize) {
            return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 显示空间不足的吐丝
     */
    private void showInsufficientSpaceToast() {
        CustomToast.showToast(this, "手机空间不足", Toast.LENGTH_SHORT);
    }

    /**
     * 加载下载列表
     *
     * @param courseId 课程id
     */
    private void loadList(String courseId) {
        // The adapter is emptied first so rows from an earlier course are not shown while the new
        // query runs.
        adapter.clearMissions();
        PagedCallback<ArrayList<StudyFileModelMission>, Long> callback = new PagedCallback<ArrayList<StudyFileModelMission>, Long>() {
            @Override
            public void onFinish() {
                // After the query ends the stored count is read again for this.courseId, the
                // field, which both callers set to the same id just before calling.
                Observable
                        .just(1)
                        .subscribe(integer -> queryDownloadCount(CourseResListActivity.this.courseId));
            }

            @Override
            public void onSuccess(ArrayList<StudyFileModelMission> missions, Long totalSize) {
                // totalSize is saved for the download-all space check, and the missions are
                // prepared before super.onSuccess runs.
                CourseResListActivity.this.totalSize = totalSize;
                prepareMissions(missions);
                super.onSuccess(missions, totalSize);
            }
        };
        MerchantApiManager.getInstance().queryCourseFiles(courseId, callback);
    }

    /**
     * Fills in what each mission needs before it is shown and registered: every file goes under
     * filesDir/userId, created if missing, and the tag joins user, course and url, so user "42",
     * course 7 and url U give "42_7_U". A mission with an empty url gets no save name.
     */
    private void prepareMissions(ArrayList<StudyFileModelMission> missions) {
        //获取用户id
        String userId = String.valueOf(IApplication.getApplication().getUserInfo().getSystemId());
        //保存路径设置为文件路径下的userId
        File filesDir = getFilesDir();
        File torderel = new File(filesDir, userId);
        if (!torderel.exists()) {
            torderel.mkdir();
        }
        for (StudyFileModelMission mission : missions) {
            String url = mission.getDownloadOd();
            int courseId = mission.getCourseId();
            mission.setUserId(userId);
            mission.setUrl(url);
            mission.setTag(userId + "_" + courseId + "_" + url);
            String courseName = mission.getCourseName();
            if (!TextUtils.isEmpty(url)) {
                String suffix = NetworkChecker.getFileSuffix(url);
                mission.setSaveName(courseName + "_" + suffix);
            }
            mission.setSavePath(torderel.getAbsolutePath());
        }
        // The adapter and createAll receive the same list, so rows and RxDownload work with the
        // same mission objects.
        adapter.setMissions(missions);
        startMissions(missions);

    }

    /**
     * 播放飞入动画
     */
    private void playFlyAnimation(View view) {
        // Adds an overlay to the decor view that flies from 30 dp left of the right edge, 20 dp
        // below the tapped view's top, to the download button; with a 1080-pixel-wide screen the
        // end x is 540, the middle, and the end y is the button's top in the window.
        final AnimHooldeView imageView = new AnimHooldeView(CourseResListActivity.this);
        int[] startLocation = new int[2];
        view.getLocationInWindow(startLocation);
        int startX = screenWidth - StringUtils.dip2px(this, 30);
        int startY = startLocation[1] + StringUtils.dip2px(this, 20);
        imageView.setStartPosition(new Point(startX, startY));
        ((ViewGroup) getWindow().getDecorView()).addView(imageView);
        int[] endLocation = new int[2];
        mBtDownload.getLocationInWindow(endLocation);
        int endX = screenWidth / 2;
        imageView.setEndPosition(new Point(endX, endLocation[1]));

        imageView.startAnimation();
    }

    private void startMissions(List<StudyFileModelMission> missions) {
        // Registers every prepared mission with RxDownload; the result is not observed.
        RxDownload
                .INSTANCE
                .createAll(missions)
                .subscribe();
    }


    /**
     * 查询userid和课程id的下载个数
     *
     * @param courseId
     */
    private void queryDownloadCount(String courseId) {
        // The numeric system id is turned into a string for the count query, matching the userId
        // prepareMissions uses.
        int userId = IApplication.getApplication().getUserInfo().getSystemId();
        // The database is "torderel_file_down.db", version 1, the same name and version
        // DownCompleteActivity opens. The helper is closed on either error or completion.
        DownloadDbHelper helper = new DownloadDbHelper(getApplicationContext(), "torderel_file_down.db", null, 1);

        helper.countByCourse(String.valueOf(userId), courseId)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    updateDownloadButton(integer);//左下角显示正在下载有几个课件
                    downloadCount = integer;
                }, throwable -> {
                    helper.close();
                }, () -> {
                    helper.close();
                });


    }

    private void updateDownloadButton(Integer integer) {
        // For a count of 3 the text is 查看下载（3）: the count part starts at index 4 after the four
        // leading characters and ends at 7, and only that range is colored.
        String countString = "（" + integer + "）";
        StringBuilder builder = new StringBuilder();
        builder.append("查看下载").append(countString);
        int start = builder.indexOf(countString);
        int end = start + countString.length();
        SpannableStringBuilder style = new SpannableStringBuilder(builder);
        int color = Color.parseColor("#ff9800");
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        // Only the bracketed count is orange; the rest uses the black text color set next.
        style.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mBtDownload.setTextColor(Color.BLACK);
        mBtDownload.setText(style);
    }


    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        // A new courseid reaching this existing screen replaces the current course and reloads the
        // list; a null intent changes nothing.
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        if (intent != null) {
            courseId = intent.getStringExtra("courseid");

            loadList(courseId);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The shared action_menu item is reused and retitled 全部下载, download all.
        getMenuInflater().inflate(R.menu.action_menu, menu);
        menuNext = menu.findItem(R.id.menu_next);
        menuNext.setTitle("全部下载");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        int itemId = item.getItemId();
        // Until the menu has been created, any selection is consumed without doing anything.
        if (menuNext == null) {
            VdsAgent.handleClickResult(new Boolean(true));
            return true;
        }
        if (itemId == R.id.menu_next) {
            startAllDownloads();
            VdsAgent.handleClickResult(new Boolean(true));
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    /**
     * Does nothing before the list has loaded; otherwise the whole course size must fit in free
     * internal space, then Wi-Fi starts everything at once while other networks ask first.
     */
    private void startAllDownloads() {
        long memorySize = StringUtils.getAvailableInternalSize(this);
        if (totalSize == null) {
            return;
        }
        if (totalSize > memorySize) {//判断手机存储是否可以容纳要下载的东西
            showInsufficientSpaceToast();
            return;
        }

        if (NetworkChecker.isWifiConnected(getApplicationContext())) {//wifi，直接下载
            startAllNow();
        } else {//2g/3g/4g，弹出网络提示框
            showMobileDataDialogForAll();
        }
    }

    private void showMobileDataDialogForAll() {

        // A prompt is built only if none is showing, so repeated taps do not stack dialogs;
        // confirming starts every download and the other button closes the prompt.
        if (mobileDialog == null || !mobileDialog.isShowing()) {
            mobileDialog = new ConfirmDialog2(mContext, "网络提示",
                    "正在使用非WIFI网络,下载将产生流量费用",
                    "暂停", "确定");
            mobileDialog.setOnPositiveListener(() ->
                    startAllNow());
            mobileDialog.setOnNegativeListener(() ->
                    dismissDialog());
            ConfirmDialog2 dialog = mobileDialog;
            if (!(dialog instanceof Dialog)) {
                dialog.show();
            } else {
                VdsAgent.showDialog((Dialog) dialog);
            }
        }
    }

    private void showCancelDialog(final StudyFileModelMission mission) {

        // Confirming deletes the mission, which also lowers the count by one.
        if (cancelDialog == null || !cancelDialog.isShowing()) {
            cancelDialog = new ConfirmDialog(mContext,
                    "该章节正在下载，确定要取消下载么？",
                    "取消", "确定");
            cancelDialog.setOnPositiveListener(() ->
                    deleteMission(mission));
            cancelDialog.setOnNegativeListener(() ->
                    dismissDialog());
            ConfirmDialog dialog = cancelDialog;
            if (!(dialog instanceof Dialog)) {
                dialog.show();
            } else {
                VdsAgent.showDialog((Dialog) dialog);
            }
        }
    }

    /**
     * 开始执行下载
     */
    private void startAllNow() {
        // The count is set to the number of rows before any download starts, and each mission is
        // started with no result handling and no space check per file.
        downloadCount = adapter.getItemCount();
        updateDownloadButton(downloadCount);
        List<StudyFileModelMission> missions = adapter.getMissions();
        for (StudyFileModelMission mission : missions) {
            RxDownload
                    .INSTANCE
                    .start(mission)
                    .subscribe();
        }
    }

    /**
     * 弹出切流量提示框
     */
    private void showMobileDataDialog(final View view, final StudyFileModelMission mission) {
        // Same prompt as for download all, but confirming runs startDownload for this one file,
        // including its space check and animation.
        if (mobileDialog == null || !mobileDialog.isShowing()) {
            mobileDialog = new ConfirmDialog2(mContext, "网络提示",
                    "正在使用非WIFI网络,下载将产生流量费用",
                    "暂停", "确定");
            mobileDialog.setOnPositiveListener(() ->
                    startDownload(view, mission));
            mobileDialog.setOnNegativeListener(() ->
                    dismissDialog());
            ConfirmDialog2 dialog = mobileDialog;
            if (!(dialog instanceof Dialog)) {
                dialog.show();
            } else {
                VdsAgent.showDialog((Dialog) dialog);
            }
        }
    }

    /**
     * Only the mobile-data prompt is closed here.
     */
    private void dismissDialog() {
        if (mobileDialog != null && mobileDialog.isShowing()) {
            mobileDialog.dismiss();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Exit animation that pairs with the slide-in used by show.
        overridePendingTransition(0, R.anim.slide_bottom_out);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The download button is the only view given this listener, so any click opens the
        // download manager.
        Intent intent = new Intent(this, DownManagerActivity.class);
        if (!(this instanceof Context)) {
            startActivity(intent);
        } else {
            VdsAgent.startActivity((Context) this, intent);
        }
    }
}
