/*
 * Connects GroupListActivity's list, empty layout, add button and tip text to their layout views.
 * Debounced taps on the add button go to submit along with the tapped view. unbind nulls those
 * fields and removes the button's listener, and it throws if called a second time.
 */
package com.torderel.platform.group;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torderel.platform.R;

public class GroupListActivity_ViewBinding implements Unbinder {
  private GroupListActivity target;

  /**
   * This is kept only so that unbind can detach the add button's click listener.
   */
  private View viewAddGroup;

  public GroupListActivity_ViewBinding(final GroupListActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRlNoMumber = Utils.findRequiredViewAsType(source, R.id.rl_no_mumber, "field 'mRlNoMumber'", RelativeLayout.class);
    // The add button is looked up once, then cast for the mAddGroup field and given the listener.
    view = Utils.findRequiredView(source, R.id.add_group, "field 'mAddGroup' and method 'submit'");
    target.mAddGroup = Utils.castView(view, R.id.add_group, "field 'mAddGroup'", Button.class);
    viewAddGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped add button, passed straight through to submit.
        target.submit(p0);
      }
    });
    target.mGroupTips = Utils.findRequiredViewAsType(source, R.id.group_tips, "field 'mGroupTips'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupListActivity target = this.target;
    // Nulling the stored target first makes any later unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRlNoMumber = null;
    target.mAddGroup = null;
    target.mGroupTips = null;

    // Removing the listener drops the button's reference to the activity, which the anonymous
    // listener captures.
    viewAddGroup.setOnClickListener(null);
    viewAddGroup = null;
  }
}
