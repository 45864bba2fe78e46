/*
 * Binds one MerchantSupportDetailModel into a merchant support row: its image URI goes to a
 * SimpleDraweeView, and its last name, merchant name and user name go to three TextViews. setModel
 * and invalidateAll only mark bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the object's lock, then writes every view in one pass. The
 * last name TextView is visible only when the image is empty, so the two stand in for each other.
 */
package com.torderel.platform.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torderel.platform.R;
import com.torderel.platform.model.MerchantSupportDetailModel;

public class MerchantSupportWaitOpenBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Maps the view with id tv_desc to binding slot 5, so mapBindings finds it by id rather
        // than by a numbered tag; descText never receives a model value.
        sViewsWithIds.put(R.id.tv_desc, 5);
    }

    public final TextView descText;
    public final SimpleDraweeView imageView;
    public final TextView lastNameText;
    public final TextView mchtNameText;
    private final RelativeLayout mboundView0;
    /**
     * Bit 1 means the model changed and bit 2 means a full redraw; executeBindings acts when
     * either bit of mask 3 is set. The constructor's invalidateAll overwrites this starting value
     * with 2.
     */
    private long mDirtyFlags = -1L;
    private MerchantSupportDetailModel mModel;
    public final TextView userNameText;

    public MerchantSupportWaitOpenBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Binding tags are cleared once read; descText was found by id, so its tag is left as it
        // is.
        this.mboundView0.setTag(null);
        this.imageView = (SimpleDraweeView) bindings[1];
        this.imageView.setTag(null);
        this.descText = (TextView) bindings[5];
        this.lastNameText = (TextView) bindings[2];
        this.lastNameText.setTag(null);
        this.mchtNameText = (TextView) bindings[4];
        this.mchtNameText.setTag(null);
        this.userNameText = (TextView) bindings[3];
        this.userNameText.setTag(null);
        setRootTag(root);
        // Makes the first pass write all views even before any model is set.
        invalidateAll();
    }

    public static MerchantSupportWaitOpenBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's name is accepted; any other tag, including null,
        // throws.
        if ("layout/item_merchant_support_wait_open_0".equals(view.getTag())) {
            return new MerchantSupportWaitOpenBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending model bit is folded into the full redraw.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 10 is the only variable; a value of the wrong type throws ClassCastException at the
        // cast, and other ids return false.
        if (10 == variableId) {
            setModel((MerchantSupportDetailModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(MerchantSupportDetailModel Model) {
        // A null model is accepted; the next pass then clears all three texts and the image.
        this.mModel = Model;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable fields, so there is never a field change to act
        // on.
        return false;
    }

    @Override
    protected void executeBindings() {
        String modelMchtName = null;
        String modelImg = null;
        int modelLastNameTextAndroidVisibility = 0;
        String modelLastName = null;
        String modelUserName = null;
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing the flags in one locked step means a setModel call made during
            // this pass sets fresh bits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MerchantSupportDetailModel Model = this.mModel;
        if ((dirtyFlags & 3) != 0) {
            if (Model != null) {
                modelMchtName = Model.getMchtName();
                modelImg = Model.getImg();
                modelLastName = Model.getLastName();
                modelUserName = Model.getUserName();
            }
            boolean modelImgIsEmpty = TextUtils.isEmpty(modelImg);
            if ((dirtyFlags & 3) != 0) {
                if (modelImgIsEmpty) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            // the last name is hidden while an image is shown
            if (!modelImgIsEmpty) {
                // 4 is View.INVISIBLE, which keeps the name's space in the layout; otherwise the
                // value stays 0, View.VISIBLE. For example, a null model leaves the image null,
                // TextUtils.isEmpty returns true, and the last name shows.
                modelLastNameTextAndroidVisibility = 4;
            }
        }
        if ((dirtyFlags & 3) != 0) {
            this.imageView.setImageURI(modelImg);
            TextViewBindingAdapter.setText(this.lastNameText, modelLastName);
            this.lastNameText.setVisibility(modelLastNameTextAndroidVisibility);
            TextViewBindingAdapter.setText(this.mchtNameText, modelMchtName);
            TextViewBindingAdapter.setText(this.userNameText, modelUserName);
        }
    }
}
