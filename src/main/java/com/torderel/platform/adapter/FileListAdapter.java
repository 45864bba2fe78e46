/*
 * Lists downloaded files in a selectable RecyclerView, showing each mission's name, a type label
 * and a formatted size. A checkbox appears outside selection mode 0. While a row is attached it
 * holds a subscription to the mission's RxDownload create stream, with no status handling, and
 * disposes it on detach.
 */
package com.torderel.platform.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torderel.platform.R;
import com.torderel.platform.model.ControlExtModel;
import com.torderel.platform.model.StudyFileModelMission;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import zlc.season.rxdownload3.RxDownload;
import zlc.season.rxdownload3.helper.UtilsKt;

/**
 * @Description 已下载文件列表适配器
 */
public class FileListAdapter extends SelectableAdapter<StudyFileModelMission> {

    public FileListAdapter(List<ControlExtModel<StudyFileModelMission>> items) {
        super(items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position) {
        ((FileViewHolder) holder).bind(items.get(position));
    }

    public FileViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.down_com_item, parent, false);
        return new FileViewHolder(itemView);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ((FileViewHolder) holder).startDownload();
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        ((FileViewHolder) holder).stopDownload();
    }

    class FileViewHolder extends RecyclerView.ViewHolder {

        private StudyFileModelMission mission;
        private Disposable downloadDisposable;

        CheckBox checkBox;
        TextView nameView;
        TextView sizeView;
        TextView typeView;


        public FileViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
            nameView = (TextView) itemView.findViewById(R.id.file_name);
            sizeView = (TextView) itemView.findViewById(R.id.file_size);
            typeView = (TextView) itemView.findViewById(R.id.file_type);
        }

        public void bind(ControlExtModel<StudyFileModelMission> model) {
            mission = model.getData();

            nameView.setText(mission.getCourseName());

            // Types 1, 2 and 3 map to video, audio and PDF labels. Any other value leaves typeText
            // null, which a TextView shows as empty.
            int type = mission.getType();
            String typeText = null;
            if (type == 1){
                typeText = "视频";
            }else if (type == 2){
                typeText = "音频";
            }else if (type == 3){
                typeText = "PDF";
            }
            typeView.setText(typeText);


            // The file size is formatted into a readable size. On a NumberFormatException the
            // error is logged and the size label keeps its previous text.
            try {
                long size = mission.getFileSize();
                String capacity = UtilsKt.formatSize(size);
                sizeView.setText(capacity);
            } catch (NumberFormatException e) {
                Log.e("Exception", "error", e);
            }
            // Selection mode 0 hides the checkbox; other modes show it with the model's selection
            // state.
            checkBox.setVisibility(getSelectionMode() == 0 ? View.GONE : View.VISIBLE);
            checkBox.setChecked(model.isSelect());
        }

        public void startDownload() {
            // The Disposable is kept so stopDownload can end this subscription when the row leaves
            // the window.
            downloadDisposable = RxDownload.INSTANCE.create(mission)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe();
        }

        public void stopDownload() {
            UtilsKt.dispose(downloadDisposable);
        }

    }
}
