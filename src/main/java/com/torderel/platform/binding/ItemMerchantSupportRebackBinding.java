/*
 * Fills a merchant support list item from a MerchantSupportDetailModel: merchant name, user name,
 * last name, and an image loaded by URI. Only setModel (0x1) and invalidateAll (0x2) make the
 * binding dirty. Any pass with either bit set rewrites all four bound views and the last name's
 * visibility.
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

public class ItemMerchantSupportRebackBinding extends ViewDataBinding {

    private static final IncludedLayouts includedLayouts = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // tv_desc is found by id at slot 5. descText is exposed as a field, but this binding never
        // writes it.
        sViewsWithIds.put(R.id.tv_desc, 5);
    }

    public final SimpleDraweeView imageView;
    public final TextView descText;
    public final TextView lastNameText;
    public final TextView mchtNameText;
    public final TextView userNameText;
    private final RelativeLayout container;
    private MerchantSupportDetailModel model;
    /**
     * Holds -1 until the constructor's invalidateAll sets 0x2. 0x4 and 0x8 are branch bits that
     * exist only in the local copy during a pass.
     */
    private long dirtyFlags = -1;

    public ItemMerchantSupportRebackBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, so onFieldChange always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includedLayouts, sViewsWithIds);
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.imageView = (SimpleDraweeView) bindings[1];
        this.imageView.setTag(null);
        // This view comes from the id-mapped slot 5 and, unlike the others, is not tag-cleared.
        this.descText = (TextView) bindings[5];
        this.lastNameText = (TextView) bindings[2];
        this.lastNameText.setTag(null);
        this.mchtNameText = (TextView) bindings[4];
        this.mchtNameText.setTag(null);
        this.userNameText = (TextView) bindings[3];
        this.userNameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is inside the 0x3 mask, so the next pass rewrites every bound view.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // 10 is the generated binding id of the model variable
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (10 == variableId) {
            setModel((MerchantSupportDetailModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * A null model is allowed. All texts and the image URI become null, and the last name stays
     * visible.
     */
    public void setModel(MerchantSupportDetailModel model) {
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Starts at 0, which is View.VISIBLE, and switches to INVISIBLE only when an image is
        // present. For example, img "" keeps the last name visible, while any non-empty URI hides
        // it.
        int lastNameVisibility = 0;
        String modelUserName = null;
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a model set during the pass leads to
        // another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MerchantSupportDetailModel model = this.model;
        String modelMchtName;
        String modelImg;
        String modelLastName;

        if ((dirtyFlags & 0x3L) != 0) {

            if (model != null) {
                modelMchtName = model.getMchtName();
                modelImg = model.getImg();
                modelLastName = model.getLastName();
                modelUserName = model.getUserName();
            } else {
                // With no model, every string is null. The image check then reports empty, which
                // keeps the last name visible with null text.
                modelLastName = null;
                modelImg = null;
                modelMchtName = null;
            }

            boolean imgEmpty = TextUtils.isEmpty(modelImg);

            if ((dirtyFlags & 0x3L) != 0) {
                if (imgEmpty) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            // The last name is only shown when there is no image
            if (!imgEmpty) {
                lastNameVisibility = View.INVISIBLE;
            }
        } else {
            modelLastName = null;
            modelImg = null;
            modelMchtName = null;
        }

        // All views are written together, because every input depends on the single model bit or
        // the refresh bit.
        if ((dirtyFlags & 0x3L) != 0) {
            imageView.setImageURI(modelImg);
            TextViewBindingAdapter.setText(lastNameText, modelLastName);
            lastNameText.setVisibility(lastNameVisibility);
            TextViewBindingAdapter.setText(mchtNameText, modelMchtName);
            TextViewBindingAdapter.setText(userNameText, modelUserName);
        }
    }

    public static ItemMerchantSupportRebackBinding bind(View view, DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // The root's tag must equal this layout's tag string. Anything else, including no tag,
        // throws RuntimeException.
        if (!"layout/item_merchant_support_reback_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ItemMerchantSupportRebackBinding(bindingComponent, view);
    }

}
