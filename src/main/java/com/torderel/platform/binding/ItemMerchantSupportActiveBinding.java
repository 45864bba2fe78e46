/*
 * Fills a merchant support list item from a MerchantSupportDetailModel: merchant name, user name,
 * last name, growth rate with an up or down icon, and an image loaded by URI. The binding watches
 * no observable fields, so only setModel (0x1) and invalidateAll (0x2) make it dirty. Any pass
 * with either bit set rewrites every bound view.
 */
package com.torderel.platform.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torderel.platform.R;
import com.torderel.platform.model.MerchantSupportDetailModel;

public class ItemMerchantSupportActiveBinding extends ViewDataBinding {

    private static final IncludedLayouts includedLayouts = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // tv_amount is found by id at slot 6. amountText is exposed as a field, but this binding
        // never writes it.
        sViewsWithIds.put(R.id.tv_amount, 6);
    }

    private final TextView upDownText;
    public final SimpleDraweeView imageView;
    public final TextView nameText;
    public final TextView amountText;
    public final TextView lastNameText;
    public final TextView userNameText;
    private final RelativeLayout container;
    private MerchantSupportDetailModel model;
    /**
     * Holds -1 until the constructor's invalidateAll sets 0x2. Bits 0x4 to 0x20 record branch
     * choices, and only in the local copy inside executeBindings.
     */
    private long dirtyFlags = -1;

    public ItemMerchantSupportActiveBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includedLayouts, sViewsWithIds);
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.upDownText = (TextView) bindings[5];
        this.upDownText.setTag(null);
        this.imageView = (SimpleDraweeView) bindings[1];
        this.imageView.setTag(null);
        this.nameText = (TextView) bindings[4];
        this.nameText.setTag(null);
        // This view comes from the id-mapped slot 6 and, unlike the others, is not tag-cleared.
        this.amountText = (TextView) bindings[6];
        this.lastNameText = (TextView) bindings[2];
        this.lastNameText.setTag(null);
        this.userNameText = (TextView) bindings[3];
        this.userNameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is inside the 0x3 mask, so the next pass rewrites every view.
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
     * A null model is allowed. Every text becomes null, the increase icon is chosen and the last
     * name is made visible.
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
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a setModel call during the pass sets a
            // fresh bit and triggers another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String modelMchtName = null;
        String modelGrowthRate = null;
        Drawable upDownDrawable = null;
        MerchantSupportDetailModel model = this.model;
        String modelImg = null;
        String modelLastName = null;
        String modelUserName = null;
        int lastNameVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {

            int modelUpOrDown;
            if (model != null) {
                modelMchtName = model.getMchtName();
                modelGrowthRate = model.getGrowthRate();
                modelUpOrDown = model.getUpOrDown();
                modelImg = model.getImg();
                modelLastName = model.getLastName();
                modelUserName = model.getUserName();
            } else {
                // With no model, upOrDown counts as 0, which is not 2, so the increase icon is
                // used.
                modelUpOrDown = 0;
            }
            // Only the value 2 selects icn_decrease. For example, 1 or 0 give icn_increase and 2
            // gives icn_decrease.
            boolean isDown = (modelUpOrDown == 2);
            // A null or "" image string both count as empty.
            boolean imgEmpty = TextUtils.isEmpty(modelImg);

            if ((dirtyFlags & 0x3L) != 0) {
                if (isDown) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (imgEmpty) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            upDownDrawable = isDown ? getDrawableFromResource(upDownText, R.drawable.icn_decrease)
                    : getDrawableFromResource(upDownText, R.drawable.icn_increase);
            // The last name is only shown when there is no image
            lastNameVisibility = imgEmpty ? View.VISIBLE : View.INVISIBLE;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(upDownText, modelGrowthRate);
            TextViewBindingAdapter.setDrawableRight(upDownText, upDownDrawable);
            imageView.setImageURI(modelImg);
            TextViewBindingAdapter.setText(nameText, modelMchtName);
            TextViewBindingAdapter.setText(lastNameText, modelLastName);
            // INVISIBLE hides the last name but keeps its layout space while an image is shown.
            lastNameText.setVisibility(lastNameVisibility);
            TextViewBindingAdapter.setText(userNameText, modelUserName);
        }
    }

    public static ItemMerchantSupportActiveBinding bind(View view, DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // The root's tag must equal this layout's tag string. Anything else, including no tag,
        // throws RuntimeException.
        if (!"layout/item_merchant_support_active_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ItemMerchantSupportActiveBinding(bindingComponent, view);
    }

}
