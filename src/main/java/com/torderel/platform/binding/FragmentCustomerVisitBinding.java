/*
 * Binds a customer-visit screen to a VisitViewModel. Its layout manager and adapter are set on the
 * RecyclerView, and its observable empty flag toggles the empty text; the swipe-refresh layout is
 * only exposed as a field. Changes mark bits in mDirtyFlags: 1 for the empty flag, 4 for a new
 * view model and 8 for invalidateAll. executeBindings applies them in one pass under masks 13 and
 * 12.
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

import com.torderel.platform.R;
import com.torderel.platform.adapter.BindingRecyclerAdapter;
import com.torderel.platform.model.VisitModle;
import com.torderel.platform.ui.swiperefreshlayout.SwipeRefreshLayout;
import com.torderel.platform.viewmodel.VisitViewModel;

public class FragmentCustomerVisitBinding extends ViewDataBinding {
	private static final IncludedLayouts sIncludes = null;

	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		// The swipe-refresh layout carries an id instead of a binding tag, so this entry tells
		// mapBindings to put it at index 3.
		sViewsWithIds.put(R.id.swipe_refresh_layout, 3);
	}

	private long mDirtyFlags = -1L;
	private LinearLayoutManager layoutManager;
	private VisitViewModel visitData;
	private final LinearLayout rootLayout;
	private final TextView emptyText;
	public final RecyclerView recyclerView;
	public final SwipeRefreshLayout swipeRefresh;

	public FragmentCustomerVisitBinding(DataBindingComponent bindingComponent, View root) {
		// One listener slot, used for the view model's empty flag.
		super(bindingComponent, root, 1);
		Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes,
				sViewsWithIds);
		this.rootLayout = ((LinearLayout) bindings[0]);
		this.rootLayout.setTag(null);
		this.emptyText = ((TextView) bindings[1]);
		this.emptyText.setTag(null);
		this.recyclerView = ((RecyclerView) bindings[2]);
		this.recyclerView.setTag(null);
		this.swipeRefresh = ((SwipeRefreshLayout) bindings[3]);
		setRootTag(root);

		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.mDirtyFlags = 8L;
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
		// Id 11 takes a layout manager and 12 the visit view model; any other id returns false.
		if (11 == variableId)
			setLayoutManager((LinearLayoutManager) variable);
		else if (12 == variableId) {
			setVisitData((VisitViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setLayoutManager(LinearLayoutManager layoutManager) {
		// Only stores the value: no dirty bit is set and no rebind is requested.
		this.layoutManager = layoutManager;
	}

	public void setVisitData(VisitViewModel visitData) {
		this.visitData = visitData;
		synchronized (this) {
			// Bit 4 lies inside both masks 13 and 12, so the next pass reapplies the adapter pair
			// and the visibility.
			this.mDirtyFlags |= 4L;
		}
		notifyPropertyChanged(12);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object,
			int fieldId) {
		switch (localFieldId) {
		case 0:
			return onChangeVisitEmpty((ObservableBoolean) object, fieldId);
		}
		return false;
	}

	private boolean onChangeVisitEmpty(ObservableBoolean empty, int fieldId) {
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

		boolean visitEmptyGet = false;
		int visitEmptyVal = 0;
		ObservableBoolean visitEmpty = null;
		LinearLayoutManager visitDataLayoutManager = null;
		BindingRecyclerAdapter<VisitModle> visitDataAdapter = null;
		// The snapshot and the reset share one lock, so a bit set by a racing change survives into
		// the next pass.
		synchronized (this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}
		VisitViewModel visitData = this.visitData;

		// 13 is bits 1, 4 and 8. A lone empty-flag flip gives flags 1: it passes here but fails
		// the 12 test below, so only the visibility changes.
		if ((dirtyFlags & 13L) != 0L) {
			if ((dirtyFlags & 12L) != 0L) {
				if (visitData != null) {
					visitDataLayoutManager = visitData.layoutManager;
					visitDataAdapter = visitData.adapter;
				}
			}

			if (visitData != null) {
				visitEmpty = visitData.empty;
			}
			// Slot 0 follows whichever empty field the current view model holds; registering null
			// removes the old listener.
			updateRegistration(0, visitEmpty);
			if (visitEmpty != null) {
				visitEmptyGet = visitEmpty.get();
			}
			if ((dirtyFlags & 13L) != 0L) {
				if (visitEmptyGet) {
					dirtyFlags |= 32L;
				} else {
					dirtyFlags |= 16L;
				}
			}
			// True shows the text (0, View.VISIBLE). False or a null view model hides it (8,
			// View.GONE).
			visitEmptyVal = visitEmptyGet ? 0 : 8;
		}
		if ((dirtyFlags & 13L) != 0L) {
			this.emptyText.setVisibility(visitEmptyVal);
		}
		if ((dirtyFlags & 12L) != 0L) {
			this.recyclerView.setLayoutManager(visitDataLayoutManager);
			this.recyclerView.setAdapter(visitDataAdapter);
		}
	}

	public static FragmentCustomerVisitBinding bind(View view,
			DataBindingComponent bindingComponent) {
		// The root must carry this layout's tag; otherwise the RuntimeException reports the tag it
		// found.
		if (!"layout/frg_customer_visit_0".equals(view.getTag())) {
			throw new RuntimeException(
					"view tag isn't correct on view:" + view.getTag());
		}
		return new FragmentCustomerVisitBinding(bindingComponent, view);
	}
}
