/*
 * Lets the user pick an assessment method from a server-loaded list and hands it back to the
 * launching activity. onCreateView reads the launch arguments, sets up the list and starts the
 * query, and the response fills the remark text and the adapter. A tapped row goes to
 * onMethodSelected. That method either returns the choice at once or, for one request type, first
 * sends it to the server with boxSn and returns it only after that call succeeds. The submit path
 * casts the host to AssessmentMethodSelectedActivity, so it needs that host.
 */
package com.torderel.platform.apply;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.R;
import com.torderel.platform.base.BaseFragment;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.model.AssessmentMethod;
import com.torderel.platform.network.callback.ModelCallback;
import com.torderel.platform.network.NetworkErrorHelper;
import com.torderel.platform.network.model.AssessmentMethodResponseModel;
import com.torderel.platform.util.MessageUtil;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class AssessmentMethodSelectedFragment extends BaseFragment {

    @BindView(R.id.tv_assessment_method_remark)
    TextView mAssessmentMethodRemarkTv;

    @BindView(R.id.rv_assessment_method)
    RecyclerView mAssessmentMethodRv;

    /**
     * Sent with the chosen method on the submit path; null when the screen was launched without
     * extras.
     */
    private String boxSn;

    /**
     * Read from the arguments and 0 when absent, which leads to the plain return path.
     */
    private int requestType;
    /**
     * Set in onCreateView and released in onDestroyView; each bind may be unbound only once.
     */
    private Unbinder unbinder;

    public static AssessmentMethodSelectedFragment newInstance(Bundle args) {
        AssessmentMethodSelectedFragment fragment = new AssessmentMethodSelectedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the fragment for options-menu callbacks from its host.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_assessment_method, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The arguments are the activity's intent extras, so they are null when the activity was
        // started without any, and the fields then keep their defaults.
        Bundle arguments = getArguments();
        if (arguments != null) {
            requestType = arguments.getInt("extra_request_type");
            boxSn = arguments.getString("extra_box_sn");
        }
        getActivity().setTitle(R.string.select_assessment_method);

        // The adapter starts with no list, so the RecyclerView shows zero rows until the response
        // arrives.
        adapter = new AssessmentMethodAdapter();
        // Row changes never resize the RecyclerView itself, which lets it skip a full layout pass
        // when items change.
        mAssessmentMethodRv.setHasFixedSize(true);
        mAssessmentMethodRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAssessmentMethodRv.setAdapter(adapter);

        // Loading runs every time the view is created, so a recreated view queries the server
        // again.
        loadAssessmentMethods();
        return view;
    }

    private void loadAssessmentMethods() {
        // The waiting dialog is dismissed in onFinish rather than in each outcome handler.
        final MaterialDialog dialog = MessageUtil.buildDialog(getActivity(), R.string.load_waiting, false);
        ModelCallback<AssessmentMethodResponseModel> callback = new ModelCallback<AssessmentMethodResponseModel>() {

            // Assumes the host is AssessmentMethodSelectedActivity; any other host fails this
            // cast. A fragment that has left its activity in the meantime has no host to tell.
            @Override
            public void onLoginTimeout() {
                if (getActivity() != null) {
                    ((AssessmentMethodSelectedActivity) getActivity()).loginTimeout();
                }
            }

            @Override
            public void onFinish() {
                MessageUtil.dismissDialog(dialog);
            }

            @Override
            public void onSuccess(AssessmentMethodResponseModel response) {
                // The view may be gone (screen left or turned) before the answer arrives.
                if (getView() == null) {
                    return;
                }
                showResponse(response);
            }

            @Override
            public void onNetError(VolleyError error) {
                MessageUtil.showShortToast(getActivity(), NetworkErrorHelper.getErrorMessage(error, getActivity()));
            }

            @Override
            public void onOtherStatus(String responseCode, String msg) {
                // Shows the server message followed by its code in brackets, e.g. message "busy"
                // with code "500" becomes "busy[500]".
                MessageUtil.showShortToast(getActivity(), msg + "[" + responseCode + "]");
            }
        };
        MerchantApiManager.getInstance().queryAssessmentMethods(callback);
    }

    private void showResponse(AssessmentMethodResponseModel response) {
        // A null response changes nothing; a null method array updates the remark but keeps
        // whatever rows the adapter already had.
        if (response != null) {
            mAssessmentMethodRemarkTv.setText(getString(R.string.info_with_args, response.getRemark()));

            AssessmentMethod[] methodArray = response.getMethodList();
            if (methodArray != null) {
                // Arrays.asList wraps the array as a fixed-size list without copying it, so the
                // adapter reads the response's own array.
                adapter.setMethods(Arrays.asList(methodArray));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; a reply that arrives later is stopped by the getView check in
        // onSuccess before it reaches these fields.
        unbinder.unbind();
    }

    private void onMethodSelected(AssessmentMethod method) {
        // this request type submits the choice for the box before returning it
        if (requestType == 43521) {
            submitSelectedMethod(method);
        } else {
            returnSelectedMethod(method);
        }
    }

    /**
     * Puts the method under extra_selected_assessment_method for the launching activity's
     * onActivityResult, then closes the screen.
     */
    private void returnSelectedMethod(AssessmentMethod method) {
        Intent intent = new Intent();
        intent.putExtra("extra_selected_assessment_method", method);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    private void submitSelectedMethod(final AssessmentMethod method) {
        // The activity is captured once, so the callbacks below keep using it even if the fragment
        // detaches meanwhile.
        final AssessmentMethodSelectedActivity activity = ((AssessmentMethodSelectedActivity) getActivity());
        activity.progressDialogBoxShow(getString(R.string.load_waiting), false);
        ModelCallback<JSONObject> callback = new ModelCallback<JSONObject>() {
            @Override
            public void onLoginTimeout() {
                activity.loginTimeout();
            }

            @Override
            public void onFinish() {
                activity.progressDialogBoxDismiss();
            }

            @Override
            public void onSuccess(JSONObject response) {
                // Only a successful submit returns the method; the error handlers just toast and
                // leave the list open for another choice.
                returnSelectedMethod(method);
            }

            @Override
            public void onNetError(VolleyError error) {
                MessageUtil.showShortToast(getActivity(), NetworkErrorHelper.getErrorMessage(error, getActivity()));
            }

            @Override
            public void onOtherStatus(String responseCode, String msg) {
                MessageUtil.showShortToast(getActivity(), msg + "[" + responseCode + "]");
            }
        };
        // Sends boxSn and the method's assesMethod value; the method object returned later is the
        // local one, not anything the server sends back.
        MerchantApiManager.getInstance().queryAssessmentByBox(boxSn, method.getAssesMethod(), callback);
    }


    /**
     * Holds the methods shown as rows; setMethods replaces the list as a whole and nothing edits
     * it in place.
     */
    public class AssessmentMethodAdapter extends RecyclerView.Adapter {

        private List<AssessmentMethod> methodList;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Every holder comes from createItemViewHolder, so this cast holds for any row.
            bindItemViewHolder((ViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        public void setMethods(List<AssessmentMethod> methods) {
            methodList = methods;
            // Redraws all rows, since the new list bears no relation to the old one.
            notifyDataSetChanged();
        }

        public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_assessment_method, parent, false);
            return new ViewHolder(itemView);
        }

        public void bindItemViewHolder(ViewHolder holder, int position) {
            if (methodList != null) {
                final AssessmentMethod method = methodList.get(position);
                holder.mMethodNameTv.setText(method.getMethodName());
                holder.mFreeRentExplainTv.setText(getString(R.string.free_rent_explain, method.getFreeRentExplain()));
                holder.mRentCycleTv.setText(getString(R.string.rent_cycle, method.getRentCycle()));
                holder.mRentStandardTv.setText(getString(R.string.rent_standard, method.getRentStandard()));
                // A new listener on each bind captures this row's method, so a recycled row
                // reports the method it currently shows.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        // Reports the click to VdsAgent before acting on it.
                        VdsAgent.onClick(this, v);
                        onMethodSelected(method);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return methodList == null ? 0 : methodList.size();
        }

    }

    /**
     * The four TextViews are filled by ButterKnife.bind in the constructor, through the matching
     * ViewBinding class.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_method_name)
        TextView mMethodNameTv;

        @BindView(R.id.tv_free_rent_explain)
        TextView mFreeRentExplainTv;

        @BindView(R.id.tv_rent_cycle)
        TextView mRentCycleTv;

        @BindView(R.id.tv_rent_standard)
        TextView mRentStandardTv;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Created in onCreateView before the query starts, so showResponse always finds it set.
     */
    private AssessmentMethodAdapter adapter;

}
