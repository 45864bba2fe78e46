/*
 * Shows a list of PhotoModel entries in a RecyclerView, one IvTvCustomView row per entry with the
 * image and a title looked up from PhotoModel.TITLE_MAP. The adapter keeps its own list:
 * updateModelList replaces all entries, updateModel replaces one, and both redraw the whole list.
 * Row clicks pass through each LicenseHolder to the listener set by setOnClickListener, with the
 * clicked position and its model. getModelList hands out the live list, so changes made through it
 * appear only after the next notify.
 */
package com.torderel.openmerchantsdk.activity.industrylicense.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.model.PhotoModel;
import com.torderel.openmerchantsdk.ui.IvTvCustomView;

import java.util.ArrayList;
import java.util.List;

public class PhotoModelAdapter extends RecyclerView.Adapter<PhotoModelAdapter.LicenseHolder> {

    /**
     * Created once and never reassigned; only its contents change, so a reference from
     * getModelList keeps seeing later updates.
     */
    private List<PhotoModel> mModelList = new ArrayList<>();
    private OnClickListener mOnClickListener;

    public PhotoModelAdapter(List<PhotoModel> initModelList) {
        updateModelList(initModelList);
    }

    /**
     * 提交新的图片模型列表，会自动更新界面
     *
     * @param modelList 新的图片模型列表
     */
    public void updateModelList(List<PhotoModel> modelList) {
        // Copying is needed when the caller passes back the list from getModelList: without it,
        // clear() would empty the source before addAll, so a 3-item list would become 0 items.
        List<PhotoModel> entries = modelList == mModelList ? new ArrayList<>(modelList) : modelList;
        mModelList.clear();
        mModelList.addAll(entries);
        notifyDataSetChanged();
    }

    /**
     * 更新某一项
     *
     * @param position 对应mModelList的索引
     * @param model 对应的图片模型
     */
    public void updateModel(int position, PhotoModel model) {
        // Replaces an entry but never adds one, so position must be in 0..size-1 or set() throws.
        mModelList.set(position, model);
        notifyDataSetChanged();
    }

    /**
     * 获取某个图片模型对象
     *
     * @param position 要获取的已提供item的位置
     * @return 图片模型对象，如果Position不合法，返回null
     */
    public PhotoModel getItemPhotoModel(int position) {
        // Out-of-range input gives null instead of an exception; with 3 items, position 3 or -1
        // returns null.
        return (position < mModelList.size() && position >= 0) ? mModelList.get(position) : null;
    }

    /**
     * 获取条目已提供的内部图片list
     *
     * @return 内部mModelList资源引用
     */
    public List<PhotoModel> getModelList() {
        return mModelList;
    }

    /**
     * 创建ViewHolder
     */
    @Override
    public LicenseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_open_merchant_license_view,
            parent, false);
        return new LicenseHolder(itemView);
    }

    /**
     * 绑定数据到每个ViewHolder
     *
     * @param holder ViewHolder对象
     * @param position 索引
     */
    @Override
    public void onBindViewHolder(LicenseHolder holder, int position) {
        PhotoModel model = mModelList.get(position);
        holder.mLiceItv.loadImage(model);
        // A null or empty photoNameKey falls back to the fixed title "图片".
        if (!TextUtils.isEmpty(model.photoNameKey)){
            holder.mLiceItv.setText(PhotoModel.TITLE_MAP.get(model.photoNameKey));
        }else {
            holder.mLiceItv.setText("图片");
        }
    }

    @Override
    public int getItemCount() {
        return mModelList.size();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    class LicenseHolder extends RecyclerView.ViewHolder {

        IvTvCustomView mLiceItv;

        public LicenseHolder(View itemView) {
            super(itemView);
            mLiceItv = (IvTvCustomView) itemView.findViewById(R.id.license_itv);
            // The click handler is attached once, when the holder is created, and reads
            // mOnClickListener at click time, so a listener set later still gets clicks.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (mOnClickListener != null) {
                        // The layout position is resolved at click time, so a recycled holder
                        // reports the row it currently shows.
                        int layoutPosition = getLayoutPosition();
                        PhotoModel model = mModelList.get(layoutPosition);
                        mOnClickListener.onClick(layoutPosition, model);
                    }
                }
            });
        }
    }


    /**
     * 条目点击事件
     */
    public interface OnClickListener {
        void onClick(int position, PhotoModel photoModel);
    }
}
