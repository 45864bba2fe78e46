/*
 * Shows eight fixed label strings in a grid. call builds them, keeps a copy in a second list and
 * logs it, and initLabelAdapter hands that copy to a LabelAdapter for the grid.
 */
package com.torderel.platform;

import android.os.Bundle;
import android.util.Log;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torderel.platform.adapter.LabelAdapter;

import java.util.ArrayList;

public class TeamInfoActivity extends BaseActivity {

    private ArrayList<String> mLabelList;
    private ArrayList<String> mLabelListCopy;

    @BindView(R.id.gv_label)
    GridView mGvLabel;
    @BindView(R.id.tv_mobile_phone)
    TextView mTvMobilePhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_info);
        ButterKnife.bind(this);
        call();
        // The adapter reads mLabelListCopy, so call must fill it first.
        initLabelAdapter();
        initPlaceholder();
    }

    private void call() {
        mLabelList = new ArrayList<>();
        mLabelListCopy = new ArrayList<>();
        mLabelList.add("标签1");
        mLabelList.add("标签2");
        mLabelList.add("标签3");
        mLabelList.add("标签4");
        mLabelList.add("标签5");
        mLabelList.add("标签6");
        mLabelList.add("标签7");
        mLabelList.add("标签8");
        // The grid is built from this copy, so changes to either list do not show up in the other.
        mLabelListCopy.addAll(mLabelList);

        Log.d(TAG, "initData: " + mLabelListCopy.toString());
    }

    private void initLabelAdapter() {
        LabelAdapter mAdapter = new LabelAdapter(this,mLabelListCopy,"标签",true);
        mGvLabel.setAdapter(mAdapter);
    }

    private void initPlaceholder() {
    }


}
