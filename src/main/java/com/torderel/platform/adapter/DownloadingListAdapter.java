/*
 * Lists active downloads in a selectable RecyclerView, with one row per mission wrapped in
 * ControlExtModel. Each row subscribes to the mission's RxDownload status stream while attached to
 * the window and disposes it on detach. Updates arrive on the main thread and refresh a progress
 * bar, a speed or state label and a size label. In selection mode 0, tapping a row starts or
 * pauses its download based on the last status received; in other modes a checkbox shows the
 * model's selection instead. Starting goes through OnStartListener when one is set, otherwise
 * straight to RxDownload, and a Succeed status calls OnFinishListener.
 */
package com.torderel.platform.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.R;
import com.torderel.platform.model.ControlExtModel;
import com.torderel.platform.model.StudyFileModelMission;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import zlc.season.rxdownload3.RxDownload;
import zlc.season.rxdownload3.core.Downloading;
import zlc.season.rxdownload3.core.Failed;
import zlc.season.rxdownload3.core.Normal;
import zlc.season.rxdownload3.core.Status;
import zlc.season.rxdownload3.core.Succeed;
import zlc.season.rxdownload3.core.Suspend;
import zlc.season.rxdownload3.core.Waiting;
import zlc.season.rxdownload3.helper.UtilsKt;

/**
 * @Description 下载列表适配器
 */
public class DownloadingListAdapter extends SelectableAdapter<StudyFileModelMission> {


    /**
     * Optional. When null, startDownload calls RxDownload.start itself.
     */
    private OnStartListener startListener;
    private OnFinishListener finishListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same row holder, which is why the attach and detach callbacks
        // can cast any holder to DownloadingViewHolder.
        return createItemViewHolder(parent, viewType);
    }

    public void setOnStartListener(OnStartListener listener) {
        this.startListener = listener;
    }

    /**
     * Despite its name, this sets the listener that updateProgress calls on a Succeed status.
     */
    public void setOnFinishListener(OnFinishListener listener) {
        this.finishListener = listener;
    }

    public DownloadingListAdapter(List<ControlExtModel<StudyFileModelMission>> items) {
        super(items);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position) {
        ((DownloadingViewHolder) holder).bind(items.get(position));
    }

    public DownloadingViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.down_loading_item, parent, false);
        return new DownloadingViewHolder(itemView);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ((DownloadingViewHolder) holder).subscribe();
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        ((DownloadingViewHolder) holder).unsubscribe();
    }


    class DownloadingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private StudyFileModelMission mission;
        /**
         * Last status received, which handleClick branches on. Until the first update arrives it
         * is null, and a tap matches no branch.
         */
        private Status status;
        /**
         * Time and progress at the previous Downloading update, kept per holder for the speed
         * calculation.
         */
        private long lastTime;
        private int lastBytes = 0;
        private Disposable progressDisposable;

        LinearLayout itemLayout;
        CheckBox checkBox;
        TextView nameView;
        ProgressBar progressBar;
        TextView speedView;
        TextView sizeView;

        public DownloadingViewHolder(View itemView) {
            super(itemView);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_item);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
            nameView = (TextView) itemView.findViewById(R.id.course_name);
            progressBar = (ProgressBar) itemView.findViewById(R.id.download_progress);
            speedView = (TextView) itemView.findViewById(R.id.download_speed);
            sizeView = (TextView) itemView.findViewById(R.id.course_size);
            // The click listener sits on the inner item layout rather than on the whole row view.
            itemLayout.setOnClickListener(this);
        }

        public void subscribe() {
            // mission must already be set by bind, which RecyclerView runs before attaching the
            // row.
            progressDisposable = RxDownload.INSTANCE.create(mission)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Status>() {
                        @Override
                        public void accept(Status status) throws Exception {
                            DownloadingViewHolder.this.status = status;
                            updateProgress(status);
                        }
                    });
        }

        private void updateProgress(Status status) {
            // Total and downloaded sizes are cast to int for the ProgressBar.
            int max = (int) status.getTotalSize();
            progressBar.setMax(max);

            final int progress = (int) status.getDownloadSize();
            progressBar.setProgress(progress);

            String speed = "";
            if (status instanceof Normal) {
                speedView.setTextColor(Color.BLACK);

                speed = "开始";
            } else if (status instanceof Suspend) {
                speedView.setTextColor(Color.parseColor("#FF9800"));

                speed = "已暂停";
            } else if (status instanceof Waiting) {
                speedView.setTextColor(Color.GRAY);

                speed = "等待下载";
            } else if (status instanceof Downloading) {
                // Speed is progress gained since the previous update divided by elapsed
                // milliseconds, times 1000. For example, 51200 more over 500 ms gives s = 102.4,
                // so formatSize receives 102400 and "/s" is appended. On the first update lastTime
                // is 0, so s comes out near zero.
                long current = System.currentTimeMillis();
                long time = current - lastTime;
                lastTime = current;

                int bytes = progress - lastBytes;
                lastBytes = progress;
                double s = (double) bytes / time;
                speedView.setTextColor(Color.BLACK);
                // A negative speed returns early and leaves both the speed and size labels
                // unchanged for this update. This happens when progress falls below lastBytes.
                if (s < 0) return;

                speed = UtilsKt.formatSize((long) (1000 * s)) + "/s";
            } else if (status instanceof Failed) {
                speedView.setTextColor(Color.RED);

                speed = "下载失败,点击重试";
            } else if (status instanceof Succeed) {
                speedView.setTextColor(Color.BLACK);
                // This is called on every Succeed status received while subscribed, so it can fire
                // again after the row reattaches.
                if (finishListener != null) {
                    finishListener.onFinishListener();
                }
                speed = "下载完成";
            }
            speedView.setText(speed);

            // formatString comes from the RxDownload Status and fills the size label for every
            // status that reaches this line.
            sizeView.setText(status.formatString());
        }

        public void unsubscribe() {
            UtilsKt.dispose(progressDisposable);
        }

        public void bind(ControlExtModel<StudyFileModelMission> model) {
            mission = model.getData();
            String name = mission.getCourseName();
            nameView.setText(name);


            // Mode 0 hides the checkbox; any other mode shows it, checked according to the model.
            checkBox.setVisibility(getSelectionMode() == 0 ? View.GONE : View.VISIBLE);
            checkBox.setChecked(model.isSelect());
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // Taps only start or pause downloads in mode 0. In other modes the click takes no
            // action here.
            if (getSelectionMode() == 0) {
                handleClick();
            }
        }

        private void handleClick() {
            // Normal, Suspend, Waiting and Failed statuses start the download, Downloading pauses
            // it, and Succeed does nothing.
            if (status instanceof Normal) {
                startDownload();
            } else if (status instanceof Suspend) {
                startDownload();
            } else if (status instanceof Waiting) {
                startDownload();
            } else if (status instanceof Failed) {
                startDownload();
            } else if (status instanceof Downloading) {
                pauseDownload();
            } else if (status instanceof Succeed) {

            }
        }

        /**
         * A listener, when set, takes over completely, and RxDownload.start is not called here.
         */
        private void startDownload() {
            if (startListener != null) {
                startListener.onStartListener(mission);
            } else {
                // Subscribing with no callbacks runs the start request and ignores its outcome.
                RxDownload.INSTANCE.start(mission).subscribe();
            }

        }

        private void pauseDownload() {
            // Same pattern as start: the stop request runs on subscribe and its result is ignored.
            RxDownload.INSTANCE.stop(mission).subscribe();

        }
    }


    public interface OnStartListener {
        void onStartListener(StudyFileModelMission mission);
    }

    public interface OnFinishListener {
        void onFinishListener();
    }
}
