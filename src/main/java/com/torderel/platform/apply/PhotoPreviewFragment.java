package com.torderel.platform.apply;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torderel.platform.PhotoPreviewActivity;
import com.torderel.platform.PhotoPreviewDetailActivity;
import com.torderel.platform.R;
import com.torderel.platform.base.BaseFragment;
import com.torderel.platform.model.MaterialModel;
import com.torderel.platform.model.PhotoModel;
import com.torderel.platform.photo.BusinessPhotoManager;
import com.torderel.platform.photo.PersonPhotoManager;
import com.torderel.platform.ui.PhotoPreView;

import java.util.ArrayList;

/**
 * 照片录入：按商户类型列出要拍的照片（两列），点一张进入大图页拍照或从相册选取。
 * 照片存在 pictureCache/<手机号>_<照片名>.jpg，路径记入资料。
 */
public class PhotoPreviewFragment extends BaseFragment {

    @BindView(R.id.rv_photo_preview)
    RecyclerView mPhotoPreviewRv;

    private MerchantInfoEntryActivity activity;
    private ArrayList<PhotoModel> photoModels = new ArrayList<>();
    private Unbinder unbinder;

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        activity = (MerchantInfoEntryActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo_preview, container, false);
        unbinder = ButterKnife.bind(this, view);
        activity.setTitle("照片录入");
        mPhotoPreviewRv.setLayoutManager(new GridLayoutManager(activity, 2));
        mPhotoPreviewRv.setAdapter(new PhotoAdapter());
        loadPhotoModels();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void loadPhotoModels() {
        MaterialModel model = activity.getModel();
        if ("2".equals(model.getLevel())) {
            photoModels = new BusinessPhotoManager(activity).getPhotoModels();
        } else {
            photoModels = new PersonPhotoManager(activity).getPhotoModels();
        }
        for (PhotoModel photo : photoModels) {
            String path = model.getPicPath(photo.getPhotoName());
            photo.setBmpPath(path == null ? "" : path);
        }
        mPhotoPreviewRv.getAdapter().notifyDataSetChanged();
    }

    private void openDetail(int index) {
        Intent intent = new Intent(activity, PhotoPreviewDetailActivity.class);
        intent.putParcelableArrayListExtra("PhotoModel", photoModels);
        intent.putExtra("photo_index", index);
        intent.putExtra("bundle_material_model", activity.getModel());
        intent.putExtra("extra_key", activity.getModel().getMobile());
        intent.putExtra("isFastOpen", true);
        startActivityForResult(intent, 1017);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (1017 != requestCode || 1017 != resultCode || data == null) {
            return;
        }
        MaterialModel model = (MaterialModel) data.getSerializableExtra("bundle_material_model");
        if (model != null) {
            activity.setModel(model);
        }
        Bundle bundle = data.getBundleExtra(Bundle.class.getSimpleName());
        SparseArray<Parcelable> modified = bundle == null ? null : bundle.getSparseParcelableArray("photo_index");
        if (modified != null) {
            for (int i = 0; i < modified.size(); i++) {
                PhotoModel photo = (PhotoModel) modified.valueAt(i);
                if (TextUtils.isEmpty(photo.getBmpPath())) {
                    activity.getModel().removePic(photo.getPhotoName());
                } else {
                    activity.getModel().addPicPath(photo.getPhotoName(), photo.getBmpPath());
                }
            }
        }
        activity.saveModel();
        loadPhotoModels();
    }

    private class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PhotoPreView tile = new PhotoPreView(parent.getContext());
            tile.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(tile) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            PhotoPreviewActivity.bindTile((PhotoPreView) holder.itemView, photoModels.get(position));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDetail(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return photoModels.size();
        }
    }
}
