/*
 * Lists a course's finished downloads for the current user, lets the user open or delete them, and
 * shows their total size against free space. onCreate reads courseid, loads the finished missions
 * from the download database into items, which the adapter shares, and then fills the storage
 * line; that second query reads userId, which the loading step sets, so their order matters. The
 * menu item toggles editMode, which switches the adapter's selection mode and swaps the bottom bar
 * for select-all and delete buttons. Outside edit mode a tap plays a video full screen or opens a
 * PDF.
 */
package com.torderel.platform.download;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayer;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.BaseActivity;
import com.torderel.platform.R;
import com.torderel.platform.ShowLocalPDFActivity;
import com.torderel.platform.adapter.FileListAdapter;
import com.torderel.platform.adapter.SelectableAdapter;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.download.db.DownloadDbHelper;
import com.torderel.platform.model.ControlExtModel;
import com.torderel.platform.model.StudyFileModelMission;
import com.torderel.platform.ui.CustomToast;
import com.torderel.platform.util.StringUtils;
import com.torderel.platform.video.HhrFullScreenPlayer;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import zlc.season.rxdownload3.RxDownload;
import zlc.season.rxdownload3.helper.UtilsKt;

public class DownCompleteActivity extends BaseActivity implements View.OnClickListener, SelectableAdapter.OnItemClickListener<StudyFileModelMission> {

    /**
     * List handed to FileListAdapter; it is cleared and refilled in place, so the adapter always
     * reads this same list.
     */
    private List<ControlExtModel<StudyFileModelMission>> items = new ArrayList<>();
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.stroge)
    TextView mStroge;
    @BindView(R.id.tv_select_all)
    Button mTvSelectAll;
    @BindView(R.id.tv_select_delete)
    Button mTvSelectDelete;
    @BindView(R.id.ll_delete)
    LinearLayout mLlDelete;
    @BindView(R.id.download_more)
    TextView mDownloadMore;
    private FileListAdapter adapter;
    private MenuItem deleteMenuItem;
    /**
     * True while rows are being selected for deletion; flipped by the menu item and reset after a
     * delete.
     */
    private boolean editMode;
    private String courseId;
    /**
     * Set only by loadCompletedFiles and only for a non-empty courseId; otherwise it stays null
     * when the size query runs.
     */
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_down_complete);
        ButterKnife.bind(this);
        showActionBarWithTitle("下载详情");
        courseId = getIntent().getStringExtra("courseid");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.setLayoutManager(layoutManager);
        adapter = new FileListAdapter(items);
        mRv.setAdapter(adapter);
        bindListeners();
        loadCompletedFiles(courseId);
        call();

    }

    /**
     * With an empty courseId nothing is queried and the list stays empty; on success the rows are
     * replaced on the main thread and the adapter redrawn.
     */
    private void loadCompletedFiles(String courseId) {
        if (!TextUtils.isEmpty(courseId)) {
            DownloadDbHelper helper = new DownloadDbHelper(getApplicationContext(), "torderel_file_down.db", null, 1);
            userId = String.valueOf(IApplication.getApplication().getUserInfo().getSystemId());
            helper.queryFinishedByCourse(userId, courseId)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(missions -> {
                        items.clear();
                        items.addAll(missions);
                        adapter.notifyDataSetChanged();
                    }, new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            handleError((Throwable) o);
                        }

                        public void handleError(Throwable throwable) throws Exception {
                            helper.close();
                        }
                    }, new io.reactivex.functions.Action() {
                        @Override
                        public void run() throws Exception {
                            helper.close();
                        }
                    });
        }

    }

    /**
     * Free space of the files directory is read once, then the finished total is formatted with
     * RxDownload's formatSize to give 已下载课程 total, 可用空间 free; the helper is closed on error or
     * completion.
     */
    private void call() {
        String aLong = StringUtils.getAvailableSpace(this, getFilesDir().getPath());
        DownloadDbHelper helper = new DownloadDbHelper(getApplicationContext(), "torderel_file_down.db", null, 1);
        helper.querySumFinishedSize(userId)
                .subscribe(aLong1 -> {
                    String formatSize = UtilsKt.formatSize(aLong1);
                    mStroge.setText("已下载课程" + formatSize + ",可用空间" + aLong);
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable throwable) throws Exception {
                        helper.close();
                    }
                }, new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                        helper.close();
                    }
                });
    }

    private void bindListeners() {
        adapter.setOnItemClickListener(this);
        mDownloadMore.setOnClickListener(this);
        mTvSelectAll.setOnClickListener(this);
        mTvSelectDelete.setOnClickListener(this);

    }

    @Override
    public void onBackPressed() {
        // A true result from HhrFullScreenPlayer.backPress() consumes the back press.
        if (HhrFullScreenPlayer.backPress()) {
            return;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any playing video is released whenever the screen is paused.
        HhrFullScreenPlayer.releaseAllVideos();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);
        // The shared menu item becomes a rubbish-bin icon that enters and leaves edit mode.
        deleteMenuItem = menu.findItem(R.id.menu_next);
        deleteMenuItem.setIcon(R.drawable.icon_rubbish_box);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        // Both handled cases still go on to super, whose result is what gets returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.menu_next:
                //切换编辑模式
                editMode = !editMode;
                toggleEditMode();
                break;
        }
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    /**
     * Entering edit mode drops the icon for the title 取消 and sets selection mode 1; leaving
     * restores the icon, deselects every row and sets mode 0.
     */
    private void toggleEditMode() {
        if (editMode) {
            deleteMenuItem.setIcon(0);
            deleteMenuItem.setTitle("取消");
            adapter.setSelectionMode(1);
        } else {
            deleteMenuItem.setIcon(R.drawable.icon_rubbish_box);
            setAllSelected(false);
            adapter.setSelectionMode(0);
        }
        //修改底部布局
        updateBottomBar();
    }

    private void setAllSelected(boolean b) {
        for (ControlExtModel<StudyFileModelMission> item : items) {
            item.setSelect(b);
        }
    }

    /**
     * Edit mode shows the delete bar and hides the storage line and download-more link; leaving
     * does the reverse.
     */
    private void updateBottomBar() {
        mLlDelete.setVisibility(editMode ? View.VISIBLE : View.GONE);
        mStroge.setVisibility(editMode ? View.GONE : View.VISIBLE);
        mDownloadMore.setVisibility(editMode ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onItemClickListener(boolean isSelectionMode, int position, List<ControlExtModel<StudyFileModelMission>> items) {
        // position indexes the list passed in. In selection mode a tap flips that row's flag;
        // otherwise the file at savePath/saveName opens by type: 1 plays full screen after other
        // players are released, 2 only shows a toast, 3 opens the local PDF viewer, and any other
        // type does nothing.
        ControlExtModel<StudyFileModelMission> controlExtModel = items.get(position);
        if (isSelectionMode) {
            controlExtModel.setSelect(!controlExtModel.isSelect());
            adapter.notifyDataSetChanged();
        } else {
            StudyFileModelMission model = controlExtModel.getData();
            String courseName = model.getCourseName();
            String savePath = model.getSavePath();
            String saveName = model.getSaveName();
            String path = savePath + "/" + saveName;
            int type = model.getType();
            if (type == 1) {//视频
                JZVideoPlayer.releaseAllVideos();
                HhrFullScreenPlayer.startFullscreen(this, HhrFullScreenPlayer.class, path, courseName);
            } else if (type == 2) {//音频
                CustomToast.showToast(this, "当前版本不支持打开音频", Toast.LENGTH_SHORT);
            } else if (type == 3) {//pdf
                Intent intent = new Intent(this, ShowLocalPDFActivity.class);
                intent.putExtra("file_path", path);
                intent.putExtra("file_name", saveName);
                if (!(this instanceof Context)) {
                    startActivity(intent);
                } else {
                    VdsAgent.startActivity((Context) this, intent);
                }
            }
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tv_select_all:
                setAllSelected(true);
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_select_delete:
                deleteSelected();
                break;
            case R.id.download_more:
                // Opens the download list for the same course and closes this screen.
                Intent intent = new Intent(this, CourseResListActivity.class);
                intent.putExtra("courseid", courseId);
                if (!(this instanceof Context)) {
                    startActivity(intent);
                } else {
                    VdsAgent.startActivity((Context) this, intent);
                }
                finish();
                break;
        }
    }

    private void deleteSelected() {
        // Each selected mission is deleted, then cleared from RxDownload, and the list is reloaded
        // from the database once per finished delete. Edit mode ends at once, without waiting for
        // the deletions to finish.
        for (ControlExtModel<StudyFileModelMission> item : items) {
            if (item.isSelect()) {
                StudyFileModelMission data = item.getData();
                RxDownload.INSTANCE
                        .delete(data, true)
                        .subscribe(
                                o -> {
                                    RxDownload.INSTANCE
                                            .clear(data)
                                            .subscribe();
                                    loadCompletedFiles(courseId);
                                }
                        );
            }
        }
        adapter.setSelectionMode(0);
        deleteMenuItem.setIcon(R.drawable.icon_rubbish_box);
        editMode = false;
        updateBottomBar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
