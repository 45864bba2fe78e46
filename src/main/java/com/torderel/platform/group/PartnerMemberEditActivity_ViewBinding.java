/*
 * Connects a PartnerMemberEditActivity layout to the activity's fields and click handlers. The
 * constructor looks up each required view by id in source, casts it to the expected type and
 * stores it on the target. It then attaches debounced click listeners to three containers, which
 * call clickChoose, search and clickSort. unbind clears every target field, detaches those
 * listeners and may succeed only once.
 */
package com.torderel.platform.group;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torderel.platform.R;
import com.torderel.platform.ui.swiperefreshlayout.SwipeRefreshLayout;

public class PartnerMemberEditActivity_ViewBinding implements Unbinder {
    private PartnerMemberEditActivity target;

    /**
     * Kept only so unbind can remove the click listeners from these views.
     */
    private View chooseView;
    private View searchView;
    private View sortView;

    /**
     * The description strings name the field or method being bound, for use in the error raised
     * when a required view is absent or of the wrong type.
     */
    public PartnerMemberEditActivity_ViewBinding(final PartnerMemberEditActivity target, View source) {
        this.target = target;

        target.mRvTeamService = Utils.findRequiredViewAsType(source, R.id.rv_team_service, "field 'mRvTeamService'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        View view;
        // One lookup serves both the field and the click binding, so the description names both.
        view = Utils.findRequiredView(source, R.id.ll_choose, "field 'mLLChoose' and method 'clickChoose'");
        target.mLLChoose = Utils.castView(view, R.id.ll_choose, "field 'mLLChoose'", LinearLayout.class);
        chooseView = view;
        // The debouncing listener keeps rapid repeated taps from running clickChoose more than
        // once at a time.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickChoose();
            }
        });

        target.mTVChoose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'mTVChoose'", TextView.class);
        target.mIVChoose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'mIVChoose'", ImageView.class);
        target.mTVSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'mTVSort'", TextView.class);
        target.mIVSort = Utils.findRequiredViewAsType(source, R.id.iv_sort, "field 'mIVSort'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_search, "field 'mRlSearch' and method 'search'");
        target.mRlSearch = Utils.castView(view, R.id.rl_search, "field 'mRlSearch'", RelativeLayout.class);
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.search();
            }
        });

        target.mLlChooseNull = Utils.findRequiredViewAsType(source, R.id.ll_choose_null, "field 'mLlChooseNull'", LinearLayout.class);
        // ll_sort has only a click binding and no field, so the view is kept just in sortView.
        view = Utils.findRequiredView(source, R.id.ll_sort, "method 'clickSort'");
        sortView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickSort();
            }
        });
    }

    @Override
    public void unbind() {
        // The field is copied to a local and nulled before clearing, so any later unbind call hits
        // the exception instead of clearing twice.
        PartnerMemberEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvTeamService = null;
        target.mSwipeRefreshLayout = null;
        target.mLLChoose = null;
        target.mTVChoose = null;
        target.mIVChoose = null;
        target.mTVSort = null;
        target.mIVSort = null;
        target.mRlSearch = null;
        target.mLlChooseNull = null;

        // Detaching the listeners stops these views from calling back into the activity after
        // unbinding.
        chooseView.setOnClickListener(null);
        chooseView = null;
        searchView.setOnClickListener(null);
        searchView = null;
        sortView.setOnClickListener(null);
        sortView = null;
    }
}
