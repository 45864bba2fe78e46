/*
 * Binds a merchant-support screen to a MerchantSupportViewModel through four observable fields.
 * title and countText fill two text views, hasData hides the status text, and adapterField
 * supplies the RecyclerView adapter. Each field has its own listener slot (0 to 3) and its own
 * dirty bit, so a change to one field refreshes only the view it feeds. Setting the view model, or
 * calling invalidateAll, sets a bit found in every mask, so executeBindings re-reads and
 * re-registers all four fields.
 */
package com.torderel.platform.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderel.platform.R;
import com.torderel.platform.adapter.MerchantSupportAdapter;
import com.torderel.platform.ui.swiperefreshlayout.SwipeRefreshLayout;
import com.torderel.platform.viewmodel.MerchantSupportViewModel;

public class FragmentMerchantSupportBinding extends ViewDataBinding {
	private static final IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		// Maps the swipe-refresh layout's id to index 5 so mapBindings finds it by id; no value is
		// bound to it.
		sViewsWithIds.put(R.id.swipe_refresh_layout, 5);
	}

	// Bits 0-3: observable fields, bit 4: view model, bit 5: full rebind.
	private long mDirtyFlags = -1L;
	private MerchantSupportViewModel supportData;
	private final LinearLayout rootLayout;
	public final RecyclerView recyclerView;
	public final SwipeRefreshLayout swipeRefresh;
	public final TextView titleText;
	public final TextView subtitleText;
	public final TextView statusText;

	public FragmentMerchantSupportBinding(DataBindingComponent bindingComponent, View root) {
		// Four listener slots, matching the updateRegistration ids 0 to 3 in executeBindings.
		super(bindingComponent, root, 4);
		// Six views: the tagged ones land at indices 1 to 4 in layout order, and the id-mapped one
		// at 5.
		Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes,
				sViewsWithIds);
		this.rootLayout = ((LinearLayout) bindings[0]);
		this.rootLayout.setTag(null);
		this.recyclerView = ((RecyclerView) bindings[3]);
		this.recyclerView.setTag(null);
		this.swipeRefresh = ((SwipeRefreshLayout) bindings[5]);
		this.titleText = ((TextView) bindings[1]);
		this.titleText.setTag(null);
		this.subtitleText = ((TextView) bindings[2]);
		this.subtitleText.setTag(null);
		this.statusText = ((TextView) bindings[4]);
		this.statusText.setTag(null);
		setRootTag(root);

		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.mDirtyFlags = 32L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.mDirtyFlags != 0L) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// 12 is the only accepted variable id.
		if (12 == variableId) {
			setMerchantSupport((MerchantSupportViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setMerchantSupport(MerchantSupportViewModel merchantSupport) {
		this.supportData = merchantSupport;

		synchronized (this) {
			// 16 appears in every field mask (49, 50, 52, 56). A new view model therefore
			// refreshes all four views and moves each listener to its new field.
			this.mDirtyFlags |= 16L;
		}
		notifyPropertyChanged(12);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object,
			int fieldId) {
		// localFieldId is the slot number passed to updateRegistration, so each case must match
		// the field registered under that number.
		switch (localFieldId) {
		case 0:
			return onChangeTitle((ObservableField<String>) object, fieldId);
		case 1:
			return onChangeSubtitle((ObservableField<String>) object, fieldId);
		case 2:
			return onChangeLoading((ObservableBoolean) object, fieldId);
		case 3:
			return onChangeAdapter(
					(ObservableField<MerchantSupportAdapter>) object, fieldId);
		}
		return false;
	}

	private boolean onChangeTitle(ObservableField<String> title, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 1L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeSubtitle(ObservableField<String> subtitle,
			int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 2L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Slot 2 is registered to the view model's hasData field, so this marks the status visibility
	 * dirty.
	 */
	private boolean onChangeLoading(ObservableBoolean loading, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 4L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeAdapter(
			ObservableField<MerchantSupportAdapter> adapter, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 8L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0L;
		String titleSupportDataTitleGet = null;
		ObservableField<String> supportDataTitle = null;

		String supportDataCountTextGet = null;
		ObservableField<String> supportDataCountText = null;

		boolean supportDataHasDataGet = false;
		int supportDataHasDataVal = 0;
		ObservableBoolean supportDataHasData = null;

		MerchantSupportAdapter supportDataAdapterFieldGet = null;
		ObservableField<MerchantSupportAdapter> supportDataAdapterField = null;
		// Pending bits are taken and cleared atomically; anything set after this point schedules a
		// later pass.
		synchronized (this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}
		MerchantSupportViewModel supportData = this.supportData;

		if ((dirtyFlags & 63L) != 0L) {
			// 49 is 1 | 16 | 32. If only the title changes (flags 1), 1 & 49 is nonzero while 1 &
			// 50, 1 & 52 and 1 & 56 are all 0, so only titleText is rewritten.
			if ((dirtyFlags & 49L) != 0L) {
				if (supportData != null) {
					supportDataTitle = supportData.title;
				}
				// Registering null when there is no view model removes the slot's earlier
				// listener.
				updateRegistration(0, supportDataTitle);
				if (supportDataTitle != null) {
					titleSupportDataTitleGet = supportDataTitle.get();
				}
			}
			if ((dirtyFlags & 50L) != 0L) {
				if (supportData != null) {
					supportDataCountText = supportData.countText;
				}
				updateRegistration(1, supportDataCountText);
				if (supportDataCountText != null) {
					supportDataCountTextGet = supportDataCountText.get();
				}
			}
			if ((dirtyFlags & 52L) != 0L) {
				if (supportData != null) {
					supportDataHasData = supportData.hasData;
				}
				updateRegistration(2, supportDataHasData);
				if (supportDataHasData != null) {
					supportDataHasDataGet = supportDataHasData.get();
				}
				if ((dirtyFlags & 52L) != 0L) {
					if (supportDataHasDataGet) {
						dirtyFlags |= 128L;
					} else {
						dirtyFlags |= 64L;
					}
				}
				// hasData true gives 8 (View.GONE) and hides the status text. False, or a missing
				// field, gives 0 (View.VISIBLE).
				supportDataHasDataVal = supportDataHasDataGet ? 8 : 0;
			}
			if ((dirtyFlags & 56L) != 0L) {
				if (supportData != null) {
					supportDataAdapterField = supportData.adapterField;
				}
				updateRegistration(3, supportDataAdapterField);
				if (supportDataAdapterField != null) {
					supportDataAdapterFieldGet = supportDataAdapterField
							.get();
				}
			}
		}

		if ((dirtyFlags & 56L) != 0L) {
			// With no view model, or an empty adapterField, the RecyclerView gets a null adapter.
			this.recyclerView.setAdapter(supportDataAdapterFieldGet);
		}
		if ((dirtyFlags & 49L) != 0L) {
			TextViewBindingAdapter.setText(this.titleText, titleSupportDataTitleGet);
		}
		if ((dirtyFlags & 50L) != 0L) {
			// subtitleText shows the view model's countText field.
			TextViewBindingAdapter.setText(this.subtitleText, supportDataCountTextGet);
		}
		if ((dirtyFlags & 52L) != 0L)
			this.statusText.setVisibility(supportDataHasDataVal);
	}

	public static FragmentMerchantSupportBinding bind(View view,
			DataBindingComponent bindingComponent) {
		// Only a root tagged for this layout is accepted; anything else throws with the tag it
		// found.
		if (!"layout/fragment_merchant_support_0".equals(view.getTag())) {
			throw new RuntimeException(
					"view tag isn't correct on view:" + view.getTag());
		}
		return new FragmentMerchantSupportBinding(bindingComponent, view);
	}
}
