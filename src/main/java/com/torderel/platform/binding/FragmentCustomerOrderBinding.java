/*
 * Binds a customer-order screen to a MachineInfoViewModel. The view model's layout manager and
 * adapter go to the RecyclerView, and its observable empty flag shows or hides the empty text.
 * Setters and field callbacks only set bits in mDirtyFlags and request a rebind. executeBindings
 * then applies those bits: 1 for an empty-flag change, 2 for a new view model and 4 for a full
 * refresh.
 */
package com.torderel.platform.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderel.platform.adapter.BindingRecyclerAdapter;
import com.torderel.platform.viewmodel.MachineInfoViewModel;

public class FragmentCustomerOrderBinding extends ViewDataBinding {
	private static final IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = null;
	private long mDirtyFlags = -1L;
	private MachineInfoViewModel customerOrder;
	private final LinearLayout rootLayout;
	private final TextView emptyText;
	public final RecyclerView recyclerView;

	public FragmentCustomerOrderBinding(DataBindingComponent bindingComponent, View root) {
		// The 1 reserves one listener slot: the one executeBindings registers for the empty flag
		// as slot 0.
		super(bindingComponent, root, 1);
		// Gathers the three tagged views into bindings in layout order, with the root at index 0.
		Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes,
				sViewsWithIds);
		this.rootLayout = ((LinearLayout) bindings[0]);
		this.rootLayout.setTag(null);
		this.emptyText = ((TextView) bindings[1]);
		this.emptyText.setTag(null);
		this.recyclerView = ((RecyclerView) bindings[2]);
		this.recyclerView.setTag(null);
		setRootTag(root);

		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.mDirtyFlags = 4L;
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
		// 12 is the only accepted variable id; false tells the caller that any other variable was
		// not used.
		if (12 == variableId) {
			setCustomerOrder((MachineInfoViewModel) variable);
		} else
			variableSet = false;
		return variableSet;
	}

	public void setCustomerOrder(MachineInfoViewModel customerOrder) {
		this.customerOrder = customerOrder;

		synchronized (this) {
			// Bit 2 makes the next pass refresh the adapter pair and the empty-text visibility.
			this.mDirtyFlags |= 2L;
		}
		notifyPropertyChanged(12);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object,
			int fieldId) {
		switch (localFieldId) {
		case 0:
			return onChangeEmpty((ObservableBoolean) object, fieldId);
		}
		return false;
	}

	private boolean onChangeEmpty(ObservableBoolean empty, int fieldId) {
		// Only field id 0, the whole observable, counts as a change.
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 1L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0L;
		boolean customerOrderEmptyGet = false;
		int customerOrderEmptyVal = 0;
		LinearLayoutManager customerOrderLayoutManager = null;
		BindingRecyclerAdapter customerOrderAdapter = null;
		ObservableBoolean customerOrderEmpty = null;
		// Taking and clearing the bits together under the lock keeps changes that arrive during
		// this pass for the next pass.
		synchronized (this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}
		MachineInfoViewModel customerOrder = this.customerOrder;

		if ((dirtyFlags & 7L) != 0L) {
			// Only bits 2 or 4 re-read the adapter and layout manager. A lone empty-flag change
			// (flags 1) gives 1 & 6 = 0, so the RecyclerView keeps its adapter.
			if ((dirtyFlags & 6L) != 0L) {
				if (customerOrder != null) {
					customerOrderLayoutManager = customerOrder.layoutManager;
					customerOrderAdapter = customerOrder.adapter;
				}
			}
			if (customerOrder != null) {
				customerOrderEmpty = customerOrder.empty;
			}
			// Re-registering on every pass moves the slot-0 listener to the current view model's
			// empty field, or drops it when there is none.
			updateRegistration(0, customerOrderEmpty);
			if (customerOrderEmpty != null) {
				customerOrderEmptyGet = customerOrderEmpty.get();
			}
			if ((dirtyFlags & 7L) != 0L) {
				if (customerOrderEmptyGet) {
					dirtyFlags |= 16L;
				} else {
					dirtyFlags |= 8L;
				}
			}
			// 0 is View.VISIBLE and 8 is View.GONE. The text shows only while the flag is true,
			// and a null view model hides it.
			customerOrderEmptyVal = customerOrderEmptyGet ? 0 : 8;
		}
		if ((dirtyFlags & 7L) != 0L) {
			this.emptyText.setVisibility(customerOrderEmptyVal);
		}
		if ((dirtyFlags & 6L) != 0L) {
			this.recyclerView.setLayoutManager(customerOrderLayoutManager);
			this.recyclerView.setAdapter(customerOrderAdapter);
		}
	}

	public static FragmentCustomerOrderBinding bind(View view,
			DataBindingComponent bindingComponent) {
		// Rejects any root not tagged for this layout before a view is cast.
		if (!"layout/frg_customer_order_0".equals(view.getTag())) {
			throw new RuntimeException(
					"view tag isn't correct on view:" + view.getTag());
		}
		return new FragmentCustomerOrderBinding(bindingComponent, view);
	}
}
