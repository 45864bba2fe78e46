/*
 * Shows study file download missions and lets each row start or stop its download through
 * RxDownload. A holder first binds a mission's name, type and size. While attached to the window
 * it subscribes to RxDownload's status stream for that mission, keeping the latest status and
 * switching the row icon. A click picks start or stop from that latest status. The choice goes to
 * the registered OnDownloadActionListener if there is one, or straight to RxDownload otherwise.
 */
package com.torderel.platform.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.R;
import com.torderel.platform.binding.ViewHolderAppItemBinding;
import com.torderel.platform.model.StudyFileModelMission;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class StudyFileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<StudyFileModelMission> missions;
    /**
     * Holds only the most recently created holder.
     */
    private StudyFileViewHolder holder;
    private StudyFileViewHolder.OnDownloadActionListener downloadListener;

    public StudyFileAdapter() {
        missions = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolderAppItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.view_holder_app_item, parent, false);
        holder = new StudyFileViewHolder(binding.getRoot());
        // Only holders created after setDownloadListener get the listener; holders made earlier
        // keep none.
        if (downloadListener != null) {
            holder.setListener(downloadListener);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((StudyFileViewHolder) holder).bind(missions.get(position));
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Status updates flow only while the row is attached. This relies on bind having set the
        // mission before the row is attached.
        super.onViewAttachedToWindow(holder);
        ((StudyFileViewHolder) holder).subscribe();
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        ((StudyFileViewHolder) holder).unsubscribe();
    }

    @Override
    public int getItemCount() {
        return missions != null ? missions.size() : 0;
    }

    public ArrayList<StudyFileModelMission> getMissions() {
        return missions;
    }

    /**
     * Copies the given items into the adapter's own list. getMissions returns that same live list.
     */
    public void setMissions(ArrayList<StudyFileModelMission> missions) {
        this.missions.clear();
        this.missions.addAll(missions);
        notifyDataSetChanged();
    }

    public void clearMissions() {
        missions.clear();
        notifyDataSetChanged();
    }

    /**
     * Must be called before the rows are created to reach them.
     */
    public void setDownloadListener(StudyFileViewHolder.OnDownloadActionListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public static class StudyFileViewHolder extends RecyclerView.ViewHolder {
        private final ViewHolderAppItemBinding binding;
        private StudyFileModelMission mission;
        private Disposable disposable;
        private zlc.season.rxdownload3.core.Status task;
        private OnDownloadActionListener listener;

        public StudyFileViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            binding.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    onActionClick(v);
                }
            });
        }

        /**
         * Normal and Deleted start the download, while Suspend, Waiting, Downloading and Failed
         * stop it. Succeed, or a null task before the first status arrives, matches no branch and
         * ignores the click.
         */
        private void onActionClick(View view) {
            if (task instanceof zlc.season.rxdownload3.core.Normal) {
                dispatchStart(view);
            } else if (task instanceof zlc.season.rxdownload3.core.Suspend) {
                dispatchStop(view);
            } else if (task instanceof zlc.season.rxdownload3.core.Waiting) {
                dispatchStop(view);
            } else if (task instanceof zlc.season.rxdownload3.core.Downloading) {
                dispatchStop(view);
            } else if (task instanceof zlc.season.rxdownload3.core.Succeed) {
                // a finished download ignores the click
            } else if (task instanceof zlc.season.rxdownload3.core.Deleted) {
                dispatchStart(view);
            } else if (task instanceof zlc.season.rxdownload3.core.Failed) {
                dispatchStop(view);
            }
        }

        /**
         * Without a listener, the holder starts the download itself.
         */
        private void dispatchStart(View view) {
            if (listener == null) {
                startDownload();
            } else {
                listener.onDownloadAction(true, view, mission, task);
            }
        }

        /**
         * Without a listener, the holder calls RxDownload's delete for the mission, passing true.
         */
        private void dispatchStop(View view) {
            if (listener == null) {
                zlc.season.rxdownload3.RxDownload.INSTANCE.delete(mission, true).subscribe();
            } else {
                listener.onDownloadAction(false, view, mission, task);
            }
        }


        public void bind(StudyFileModelMission mission) {
            this.mission = mission;
            binding.nameText.setText(mission.getCourseName());
            String style = null;
            // Types 1 and 2 get their text labels and type 3 gets "PDF". Any other type leaves
            // style null, so the style text is set from null.
            switch (mission.getType()) {
                case 1:
                    style = "视频";
                    break;
                case 2:
                    style = "音频";
                    break;
                case 3:
                    style = "PDF";
                    break;
            }
            binding.styleText.setText(style);
            // If formatSize throws NumberFormatException, the error is logged and the size text
            // keeps whatever a recycled row last showed.
            try {
                String size = zlc.season.rxdownload3.helper.UtilsKt.formatSize(mission.getFileSize());
                binding.sizeText.setText(size);
            } catch (NumberFormatException error) {
                Log.e("Exception", "error", error);
            }
        }

        public void subscribe() {
            // Each emitted Status is delivered on the main thread, stored in task and reflected in
            // the icon.
            disposable = zlc.season.rxdownload3.RxDownload.INSTANCE.create(mission)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<zlc.season.rxdownload3.core.Status>() {
                        @Override
                        public void accept(zlc.season.rxdownload3.core.Status task) throws Exception {
                            handleTask(task);
                        }
                    });
        }

        private void handleTask(zlc.season.rxdownload3.core.Status task) throws Exception {
            this.task = task;
            updateStatusIcon(task);
        }

        /**
         * Resource 0 clears the icon for Normal and Deleted. Suspend, Waiting, Downloading and
         * Failed share the in-progress icon, and Succeed shows the finished icon.
         */
        private void updateStatusIcon(zlc.season.rxdownload3.core.Status status) {
            if (status instanceof zlc.season.rxdownload3.core.Normal) {
                binding.downButton.setImageResource(0);
            } else if (status instanceof zlc.season.rxdownload3.core.Suspend) {
                binding.downButton.setImageResource(R.drawable.icon_down_ing);
            } else if (status instanceof zlc.season.rxdownload3.core.Waiting) {
                binding.downButton.setImageResource(R.drawable.icon_down_ing);
            } else if (status instanceof zlc.season.rxdownload3.core.Downloading) {
                binding.downButton.setImageResource(R.drawable.icon_down_ing);
            } else if (status instanceof zlc.season.rxdownload3.core.Succeed) {
                binding.downButton.setImageResource(R.drawable.icon_down_finish);
            } else if (status instanceof zlc.season.rxdownload3.core.Deleted) {
                binding.downButton.setImageResource(0);
            } else if (status instanceof zlc.season.rxdownload3.core.Failed) {
                binding.downButton.setImageResource(R.drawable.icon_down_ing);
            }
        }

        public void unsubscribe() {
            zlc.season.rxdownload3.helper.UtilsKt.dispose(disposable);
        }

        private void startDownload() {
            // Subscribes to start without any success or error handler.
            zlc.season.rxdownload3.RxDownload.INSTANCE.start(mission).subscribe();
        }

        public void setListener(OnDownloadActionListener listener) {
            this.listener = listener;
        }

        public interface OnDownloadActionListener {
            /**
             * isStart is true on the start paths and false on the stop paths, and the last known
             * status is passed along.
             */
            void onDownloadAction(boolean isStart, View view, StudyFileModelMission mission, zlc.season.rxdownload3.core.Status task);
        }
    }
}
