/*
 * Side filter panel with three grids of checkable labels. Views are bound in onCreateView, and
 * onActivityCreated then gives each grid its own checkable LabelAdapter and registers the fragment
 * as click listener. Tapping finish, or the area outside the panel, collects the checked labels of
 * all three adapters, posts them together as one TagEvent on the default EventBus and asks the
 * host MainActivity to hide the panel; clear unchecks all three grids without posting.
 */
package com.torderel.platform;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.adapter.LabelAdapter;
import com.torderel.platform.base.BaseFragment;
import com.torderel.platform.main.MainActivity;
import com.torderel.platform.model.event.TagEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PopFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.gv_new_old_member)
    GridView mGvNewOldMember;
    @BindView(R.id.gv_activity)
    GridView mGvActivity;
    @BindView(R.id.gv_input_goods)
    GridView mGvInputGoods;
    @BindView(R.id.btn_clear)
    Button mBtnClear;
    @BindView(R.id.btn_finish)
    Button mBtnFinish;
    @BindView(R.id.side_navigation_outside_view)
    View mSideNavigationOutsideView;
    /**
     * Backing lists, one per grid, created empty in initAdapters.
     */
    private ArrayList<String> newOldMemberList;
    private ArrayList<String> activityList;
    private ArrayList<String> inputGoodsList;
    /**
     * Checked labels per grid as returned by its adapter, keyed by Integer; replaced on each
     * finish.
     */
    private Map<Integer, String> newOldMemberSelections;
    private Map<Integer, String> activitySelections;
    private Map<Integer, String> inputGoodsSelections;
    private LabelAdapter newOldMemberAdapter;
    private LabelAdapter activityAdapter;
    private LabelAdapter inputGoodsAdapter;
    private Unbinder unbinder;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_pop, container, false);
        // Keeps the Unbinder so onDestroyView can release the views bound here.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both steps need the grids and buttons bound in onCreateView, which has already run by
        // this callback.
        initAdapters();
        bindClickListeners();

    }

    /**
     * Each grid gets a separate list and adapter, so checks in one grid are tracked apart from the
     * others.
     */
    private void initAdapters() {
        newOldMemberList = new ArrayList<>();
        activityList = new ArrayList<>();
        inputGoodsList = new ArrayList<>();
        newOldMemberAdapter = new LabelAdapter(getActivity(), newOldMemberList, null, false);
        newOldMemberAdapter.setCheckable(true);
        mGvNewOldMember.setAdapter(newOldMemberAdapter);
        activityAdapter = new LabelAdapter(getActivity(), activityList, null, false);
        activityAdapter.setCheckable(true);
        mGvActivity.setAdapter(activityAdapter);
        inputGoodsAdapter = new LabelAdapter(getActivity(), inputGoodsList, null, false);
        inputGoodsAdapter.setCheckable(true);
        mGvInputGoods.setAdapter(inputGoodsAdapter);
    }

    private void bindClickListeners() {
        mBtnClear.setOnClickListener(this);
        mBtnFinish.setOnClickListener(this);
        // The outside view shares the finish path in onClick, so dismissing by tapping outside
        // still applies the selection.
        mSideNavigationOutsideView.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the Butter Knife bindings made in onCreateView, once per view creation.
        unbinder.unbind();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.side_navigation_outside_view:
            case R.id.btn_finish:
                newOldMemberSelections = new HashMap<>();
                newOldMemberSelections = newOldMemberAdapter.getCheckedLabels();
                activitySelections = new HashMap<>();
                activitySelections = activityAdapter.getCheckedLabels();
                inputGoodsSelections = new HashMap<>();
                inputGoodsSelections = inputGoodsAdapter.getCheckedLabels();
                // All three maps go out in one event, in the order new/old member, activity, input
                // goods; the cast on the next line requires the host to be MainActivity, or it
                // throws ClassCastException.
                EventBus.getDefault().post(new TagEvent(newOldMemberSelections, activitySelections, inputGoodsSelections));
                ((MainActivity) getActivity()).hide();
                break;
            case R.id.btn_clear:
                // Clears checks only; no event is posted, so subscribers keep the last finished
                // selection until finish or the outside area is tapped again.
                newOldMemberAdapter.clearChecked();
                activityAdapter.clearChecked();
                inputGoodsAdapter.clearChecked();
                break;
            default:
                break;
        }
    }
}
