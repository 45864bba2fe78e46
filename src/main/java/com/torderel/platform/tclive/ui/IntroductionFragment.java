/*
 * Shows the introduction of a live session. The views are looked up in onCreateView, and
 * onActivityCreated then fills the head image, title, host name and detail text from the LiveInfo
 * passed as the "liveInfo" argument.
 */
package com.torderel.platform.tclive.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torderel.platform.R;
import com.torderel.platform.adapter.BindingRecyclerAdapter;
import com.torderel.platform.base.BaseFragment;
import com.torderel.platform.model.TitleContentModle;
import com.torderel.platform.tclive.logic.LiveInfo;

import java.util.ArrayList;

public class IntroductionFragment extends BaseFragment {

    SimpleDraweeView sdvHead;
    TextView tvTitle;
    TextView tvName;
    TextView tvIntroduction;


    private BindingRecyclerAdapter<TitleContentModle> mAdapter;
    private ArrayList<TitleContentModle> mList = new ArrayList<>();
    private LiveInfo mLiveInfo;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_introduction, container, false);
        sdvHead = (SimpleDraweeView) view.findViewById(R.id.iv_icon);
        tvTitle = (TextView) view.findViewById(R.id.tv_live_title);
        tvName = (TextView) view.findViewById(R.id.tv_live_name);
        tvIntroduction = (TextView) view.findViewById(R.id.tv_introduction);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments mLiveInfo stays null, yet the lines below read it, so the fragment
        // must always be created with a "liveInfo" argument.
        if (bundle != null) {
            mLiveInfo = (LiveInfo) bundle.getSerializable("liveInfo");
        }
        // These setters use the view fields found in onCreateView, which runs before
        // onActivityCreated.
        sdvHead.setImageURI(mLiveInfo.headImage);
        tvTitle.setText(mLiveInfo.title);
        tvName.setText(mLiveInfo.userName);
        tvIntroduction.setText(mLiveInfo.detail);
    }
}
