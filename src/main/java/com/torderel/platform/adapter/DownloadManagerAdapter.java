/*
 * Shows download missions in a RecyclerView with up to three row kinds: an optional header that
 * tracks one mission's live download status, a title row, and one row per mission.
 * getItemViewType, getItemCount and getMissionPosition all apply the same offset, so the three
 * must change together: one row for the title, plus one more when headerMission is set. The header
 * row subscribes to RxDownload status updates when it is attached to the window and disposes that
 * subscription when it is detached. Item clicks pass the mission index and the whole list to the
 * registered listener.
 */
package com.torderel.platform.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.R;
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

public class DownloadManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list, held by reference; null counts as empty through getMissionCount.
     */
    private List<StudyFileModelMission> missions;
    private StudyFileModelMission headerMission;
    private OnManagerItemClickListener listener;

    public interface OnManagerItemClickListener {
        void onItemClickListener(int position, List<StudyFileModelMission> missions);
    }

    public DownloadManagerAdapter(List<StudyFileModelMission> missionList) {
        this.missions = missionList;
    }

    private int getMissionCount() {
        return missions == null ? 0 : missions.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (headerMission == null) {
            if (getMissionCount() > 0) {
                return position == 0 ? 1 : 0;
            } else {
                return 0;
            }
        } else {
            if (position == 0) {
                //头部
                return 2;

            } else {
                if (getMissionCount() > 0) {
                    return position == 1 ? 1 : 0;
                } else {
                    return 0;
                }
            }
        }
    }

    /**
     * Only stores the mission and raises no change notification. The mission reaches
     * HeaderViewHolder.bind the next time position 0 is bound.
     */
    public void setHeaderMission(StudyFileModelMission mission) {
        this.headerMission = mission;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Unknown view types fall back to the mission row layout, the same as type 0.
        switch (viewType) {
            case 0:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.down_manager_item, parent, false);
                holder = new ManagerItemViewHolder(view);
                break;
            case 1:
                View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.download_manager_title, parent, false);
                holder = new TitleViewHolder(view1);
                break;
            case 2:
                View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.download_header, parent, false);
                holder = new HeaderViewHolder(view2);
                break;
            default:
                View view3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.down_manager_item, parent, false);
                holder = new ManagerItemViewHolder(view3);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:
                ManagerItemViewHolder viewHolder = (ManagerItemViewHolder) holder;
                // getMissionPosition removes the header and title offset. For example, with a
                // header set, position 3 reads missions index 1.
                final StudyFileModelMission file = missions.get(getMissionPosition(position));
                //拼装文件大小显示单位
                long size = 0;
                String capacity = null;
                // The file size is parsed as a long and formatted. On a NumberFormatException the
                // error is logged and capacity stays null before it is joined into the text below.
                try {
                    size = Long.valueOf(file.getFileSize()).longValue();
                    capacity = UtilsKt.formatSize(size);
                } catch (NumberFormatException e) {
                    Log.e("Exception", "error", e);
                }

                viewHolder.accountView.setText(file.getAccount() + "个文件" + "  " + capacity);
                viewHolder.nameView.setText(file.getCourseTitle());
                viewHolder.posterView.setImageURI(file.getPosterUrl());

                // The listener is read at click time, so one set after binding still receives
                // clicks. The position used is the one captured at bind time.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        if(listener != null) {
                            listener.onItemClickListener(getMissionPosition(position), missions);
                        }
                    }
                });
                break;
            case 1:
                // The title row is shown as inflated, with nothing bound to it.
                break;
            case 2:
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                // bind must run before the holder is attached, because subscribe reads the mission
                // that bind stores.
                headerViewHolder.bind(headerMission);
                headerViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        if(listener != null) {
                            listener.onItemClickListener(getMissionPosition(position), missions);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        // Only the header row holds a subscription, so other row kinds are left alone here and on
        // detach.
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).subscribe();
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).unsubscribe();
        }
    }

    public void setOnItemClickListener(OnManagerItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        int missionCount = getMissionCount();

        if (headerMission == null) {
            // Without a header, 3 missions give 4 rows (the title plus 3) and no missions give 0
            // rows, so the title never appears on its own.
            return missionCount > 0 ? missionCount + 1 : 0;

        } else {
            return missionCount > 0 ? missionCount + 2 : 1;
            //当视图只有header一个的时候要返回1,不过要注意空白状态
        }
    }

    /**
     * Converts an adapter position to a missions index by removing the title row and, when set,
     * the header row. Returns -1 when there are no missions.
     */
    private int getMissionPosition(int position) {
        int missionCount = getMissionCount();
        if (headerMission == null) {
            return missionCount > 0 ? position - 1 : -1;
        } else {
            return missionCount > 0 ? position - 2 : -1;
        }
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {

        TextView completeView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            completeView = (TextView) itemView.findViewById(R.id.download_complete);
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        /**
         * Set by bind and read by subscribe to choose which download to observe.
         */
        private StudyFileModelMission mission;
        /**
         * Latest status from the subscription, overwritten on every update.
         */
        private Status status;
        private Disposable downloadDisposable;
        /**
         * lastTime and lastBytes keep the time and progress of the previous Downloading update for
         * the speed calculation. They stay on this holder across rebinding.
         */
        private long lastTime;
        private int lastBytes;

        ProgressBar progressBar;
        TextView stateView;
        TextView speedView;
        TextView courseNameView;


        public HeaderViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.pg_progress);
            stateView = (TextView) itemView.findViewById(R.id.tv_state);
            speedView = (TextView) itemView.findViewById(R.id.tv_speed);
            courseNameView = (TextView) itemView.findViewById(R.id.tv_coursename);
        }

        public void subscribe() {
            // Updates are moved to the main thread before views are touched. The Disposable is
            // kept so unsubscribe can end the stream on detach.
            downloadDisposable = RxDownload.INSTANCE.create(mission)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Status>() {
                        @Override
                        public void accept(Status status) throws Exception {
                            HeaderViewHolder.this.status = status;
                            updateProgress(status);
                        }
                    });
        }

        private void updateProgress(Status status) {
            // Sizes are cast from long to int because ProgressBar takes int values.
            int max = (int) status.getTotalSize();
            progressBar.setMax(max);

            int progress = (int) status.getDownloadSize();
            progressBar.setProgress(progress);

            String speed = null;
            if (status instanceof Normal) {
                speedView.setTextColor(Color.BLACK);
                speed = "";
            } else if (status instanceof Suspend) {
                speedView.setTextColor(Color.parseColor("#FF9800"));
                speed = "已暂停";
            } else if (status instanceof Waiting) {
                speedView.setTextColor(Color.GRAY);
                speed = "等待下载";
            } else if (status instanceof Downloading) {
                // Rate is progress gained divided by elapsed milliseconds, times 1000. For
                // example, 10240 more over 250 ms gives 40.96, so formatSize receives 40960. On the
                // first update lastTime is 0, so the rate is near zero.
                long current = System.currentTimeMillis();
                long time = current - lastTime;
                lastTime = current;

                int bytes = progress - lastBytes;
                lastBytes = progress;
                double s = (double) bytes / time;
                speedView.setTextColor(Color.BLACK);
                // A negative rate returns before the text is set, so the speed label keeps its
                // previous value. This happens when progress is below the stored lastBytes.
                if (s < 0) return;
                speed = UtilsKt.formatSize((long) (1000 * s)) + "/s";
            } else if (status instanceof Failed) {
                speedView.setTextColor(Color.RED);
                speed = "下载失败";
            } else if (status instanceof Succeed) {
                speedView.setTextColor(Color.BLACK);
                speed = "下载完成";
            }
            speedView.setText(speed);
        }

        public void unsubscribe() {
            UtilsKt.dispose(downloadDisposable);
        }

        public void bind(StudyFileModelMission mission) {
            this.mission = mission;
            String name = mission.getCourseName();
            courseNameView.setText(name);
            int downloadCount = mission.getAccount();
            // When the mission's account is 0, the state text is not set and keeps whatever it
            // showed before.
            if (downloadCount != 0) {
                stateView.setText("正在下载" + "(" + downloadCount + ")");
            }
        }
    }


    class ManagerItemViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView accountView;
        SimpleDraweeView posterView;

        public ManagerItemViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.course_name);
            accountView = (TextView) itemView.findViewById(R.id.course_file_account);
            posterView = (SimpleDraweeView) itemView.findViewById(R.id.course_image);
        }
    }
}
