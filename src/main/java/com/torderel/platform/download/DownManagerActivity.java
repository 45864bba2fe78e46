/*
 * Shows the current user's download summary: bytes used by finished downloads against free
 * storage, one header row for unfinished downloads and one row per course with finished files.
 * Each query opens its own DownloadDbHelper on the same database, handles its result on the main
 * thread and closes the helper when it completes or fails. onResume reruns the count,
 * finished-list and header queries, with the header query deferred so it can read the missionCount
 * set by the count query. Tapping a row opens either the unfinished list or one course's finished
 * files.
 */
package com.torderel.platform.download;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.torderel.platform.BaseActivity;
import com.torderel.platform.R;
import com.torderel.platform.adapter.DownloadManagerAdapter;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.download.db.DownloadDbHelper;
import com.torderel.platform.model.ControlExtModel;
import com.torderel.platform.model.StudyFileModelMission;
import com.torderel.platform.util.StringUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.feezu.liuli.timeselector.utils.TextUtil;

public class DownManagerActivity extends BaseActivity implements DownloadManagerAdapter.OnManagerItemClickListener {
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.rv_downed)
    RecyclerView mRvDowned;
    @BindView(R.id.download_tip)
    TextView mTip;

    /**
     * Key for every database query, filled lazily by call().
     */
    private String systemId;

    private StudyFileModelMission currentMission;
    private DownloadManagerAdapter adapter;
    /**
     * Passed to the adapter in onCreate; the loaders clear and refill this same instance.
     */
    private ArrayList<StudyFileModelMission> missions = new ArrayList<>();
    /**
     * Count of unfinished downloads, copied onto the header mission as its account.
     */
    private int missionCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_down_manager);
        ButterKnife.bind(this);
        showActionBarWithTitle("下载管理");
        //显示空间剩余情况
        showFreeSpace();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRvDowned.setLayoutManager(manager);
        adapter = new DownloadManagerAdapter(missions);
        mRvDowned.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    /**
     * Reads the system id from the application's user info on first use, then reuses the cached
     * string.
     */
    private String call() {
        if (TextUtil.isEmpty(systemId)) {
            systemId = String.valueOf(IApplication.getApplication().getUserInfo().getSystemId());
        }
        return systemId;
    }

    @Override
    protected void onResume() {
        super.onResume();
        //加载数据
        reloadMissions();
    }

    private void reloadMissions() {
        //任务列表
        loadDownloadingCount();

        //加载已下载数据
        loadDownloadedList();

        //当前下载的课程
        Observable.just(1)
                .delay(500, TimeUnit.MILLISECONDS)
                .subscribe(i -> {
                    // This runs 500 ms after the count query starts so that missionCount is likely
                    // set; nothing actually waits for that query to finish.
                    loadCurrentMission();
                });
    }

    /**
     * Uses the latest mission as the header when its stored account is positive, otherwise defers
     * to the unfinished summary, which is also tried if this query fails.
     */
    private void loadCurrentMission() {
        DownloadDbHelper dbHelper = new DownloadDbHelper(getApplicationContext(), "torderel_file_down.db", null, 1);
        dbHelper.queryLatestMission(call())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(mission -> {
                    currentMission = mission;
                    if (mission.getAccount() > 0) {
                        mTip.setVisibility(View.GONE);
                        adapter.setHeaderMission(currentMission);
                    } else {
                        loadFallbackMission();
                    }
                    // The test above used the stored account; overwriting it with missionCount
                    // makes the header show the unfinished count, e.g. a stored 3 passes the test
                    // and then displays 2 if two downloads are unfinished.
                    currentMission.setAccount(missionCount);
                    adapter.notifyDataSetChanged();
                }, error -> {
                    dbHelper.close();
                    loadFallbackMission();
                }, () -> dbHelper.close());
    }

    private void loadFallbackMission() {
        //当前下载的课程
        DownloadDbHelper dbHelper = new DownloadDbHelper(getApplicationContext(), "torderel_file_down.db", null, 1);
        dbHelper.queryNotFinishedSummary(call())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(mission -> {
                    currentMission = mission;
                    // The count is written onto the same object before the test, so the branch
                    // really depends on missionCount: 0 removes the header, 2 shows this summary.
                    currentMission.setAccount(missionCount);
                    if (mission.getAccount() > 0) {
                        mTip.setVisibility(View.GONE);
                        adapter.setHeaderMission(currentMission);
                    } else {
                        adapter.setHeaderMission(null);
                    }
                    adapter.notifyDataSetChanged();
                }, error -> dbHelper.close(), () -> dbHelper.close());
    }

    private void loadDownloadedList() {
        DownloadDbHelper dbHelper = new DownloadDbHelper(getApplicationContext(), "torderel_file_down.db", null, 1);
        dbHelper.queryFinishedGroupedByCourse(call())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // Each grouped entry is one course; only its mission is kept, and clearing
                    // first drops courses that no longer have finished files.
                    missions.clear();
                    for (ControlExtModel<StudyFileModelMission> model : list) {
                        StudyFileModelMission data = model.getData();
                        missions.add(data);
                    }
                    if (missions.size() > 0) {
                        mTip.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                }, error -> dbHelper.close(), () -> dbHelper.close());
    }

    private void loadDownloadingCount() {
        DownloadDbHelper dbHelper = new DownloadDbHelper(getApplicationContext(), "torderel_file_down.db", null, 1);
        dbHelper.queryNotFinished(call())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    missionCount = list.size();
                    if (missionCount > 0) {
                        mTip.setVisibility(View.GONE);
                    }
                }, error -> dbHelper.close(), () -> dbHelper.close());
    }

    private void showFreeSpace() {
        DownloadDbHelper dbHelper = new DownloadDbHelper(getApplicationContext(), "torderel_file_down.db", null, 1);
        // Free space is measured once for the filesystem holding the app's files directory; the
        // used total is the database sum of finished sizes, formatted by the download library.
        String avaiableSpace = StringUtils.getAvailableSpace(this, getFilesDir().getPath());
        dbHelper.querySumFinishedSize(call())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(length -> {
                    String size = zlc.season.rxdownload3.helper.UtilsKt.formatSize(length);
                    mTvState.setText("已下载课程" + size + ",可用空间" + avaiableSpace);
                }, error -> dbHelper.close(), () -> dbHelper.close());
    }

    @Override
    public void onItemClickListener(int index, List<StudyFileModelMission> list) {
        // A negative index marks the header row for unfinished downloads; any other index is a
        // position in list.
        if (index < 0) {
            //跳转到正在下载
            Intent intent = new Intent(this, DownloadingActivity.class);
            // An Activity is always a Context, so the VdsAgent call is the branch taken.
            if (!(this instanceof Context)) {
                startActivity(intent);
            } else {
                VdsAgent.startActivity((Context) this, intent);
            }
        } else {
            StudyFileModelMission mission = list.get(index);
            //跳转到下载完成
            Intent intent = new Intent(this, DownCompleteActivity.class);
            String courseId = String.valueOf(mission.getCourseId());
            // The course id is sent as a String under the "courseid" extra.
            intent.putExtra("courseid", courseId);
            if (!(this instanceof Context)) {
                startActivity(intent);
            } else {
                VdsAgent.startActivity((Context) this, intent);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
