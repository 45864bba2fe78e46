/*
 * Assigns the search view, tip text and list view of GroupMerchantBusinissSlectActivity from views
 * found by id under a root view, and nulls them on unbind. A missing or differently typed view
 * makes findRequiredViewAsType fail, and a second unbind throws IllegalStateException because the
 * target is already cleared.
 */
package com.torderel.platform.mvpview;

import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;

public class GroupMerchantBusinissSlectActivity_ViewBinding implements Unbinder {
    private GroupMerchantBusinissSlectActivity target;

    public GroupMerchantBusinissSlectActivity_ViewBinding(GroupMerchantBusinissSlectActivity target, View source) {
        this.target = target;

        target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchview, "field 'mSearchView'", SearchView.class);
        target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
    }

    @Override
    public void unbind() {
        GroupMerchantBusinissSlectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind stop at the check above.
        this.target = null;

        target.mSearchView = null;
        target.mTvInfo = null;
        target.mListView = null;
    }
}
