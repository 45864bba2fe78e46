/*
 * Shows a team through a data-bound layout backed by a TeamViewModel built with argument 2 and
 * loaded once when the activity is created. Progress callbacks from the view model are copied into
 * two Percent200OrderView widgets found in onCreateView, and the fragment, bound to the layout as
 * presenter, can open the dialer for the view model's member number.
 */
package com.torderel.platform;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.torderel.platform.base.BaseFragment;
import com.torderel.platform.binding.MyJoinTeamBinding;
import com.torderel.platform.ui.CustomToast;
import com.torderel.platform.ui.Percent200OrderView;
import com.torderel.platform.util.StringUtils;
import com.torderel.platform.viewmodel.TeamViewModel;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class MyJoinTeamFragment extends BaseFragment implements
        TeamViewModel.ProgressListener {
    private MyJoinTeamBinding binding;
    private TeamViewModel viewModel;
    /**
     * Looked up in onCreateView; the progress callbacks use these without null checks, so
     * callbacks must not fire before the view exists.
     */
    private Percent200OrderView epProgressView;
    private Percent200OrderView turProgressView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fl_my_join_team, container, false);
        View view = binding.getRoot();
        epProgressView = (Percent200OrderView) view.findViewById(R.id.progress_ep);
        turProgressView = (Percent200OrderView) view.findViewById(R.id.progress_tur);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loaded here rather than in onResume, so coming back to this screen does not refresh the
        // team.
        viewModel = new TeamViewModel(2);
        viewModel.setListener(this);
        binding.setViewModel(viewModel);
        binding.setPresenter(this);
        viewModel.loadTeam();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Opening the dialer needs no permission, so it is opened directly.
     */
    public void onDialClick(View view) {
        dialPhone();
    }

    /**
     * Checks the number from memberNum in order: empty or null shows one toast, a string
     * StringUtils.isPhoneNumber rejects shows another, and only then is ACTION_DIAL fired with a
     * "tel:" URI, which opens the dialer prefilled without placing the call.
     */
    private void dialPhone() {
        String mNumber = viewModel.memberNum.get();
        if (TextUtils.isEmpty(mNumber)) {
            CustomToast.showToast(getActivity(), "电话号码为空", Toast.LENGTH_SHORT);
        } else if (!StringUtils.isPhoneNumber(mNumber)) {
            CustomToast.showToast(getActivity(), "非法的电话号码", Toast.LENGTH_SHORT);
        } else {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + mNumber);
            intent.setData(data);
            // A Fragment is not a Context, so the first branch runs and the fragment itself starts
            // the dialer.
            if (!((Object) this instanceof Context)) {
                startActivity(intent);
            } else {
                VdsAgent.startActivity((Context) (Object) this, intent);
            }
        }
    }

    @AfterPermissionGranted(123)
    private void requestDevicePermission() {
        String[] perms = {Manifest.permission.READ_PHONE_STATE};
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            dialPhone();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this,
                    getString(R.string.rationale_permission),
                    123, perms);
        }
    }


    @Override
    public void onEpProgress(boolean epPercent200, int epPercent) {
        epProgressView.setSetting(epPercent200);
        epProgressView.setPrograss(epPercent);
    }

    @Override
    public void onTurProgress(boolean turPercent200, int turPercent) {
        turProgressView.setSetting(turPercent200);
        turProgressView.setPrograss(turPercent);
    }

}
