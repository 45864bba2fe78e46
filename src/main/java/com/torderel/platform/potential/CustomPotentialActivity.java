/*
 * Shows a paged list of potential clients (sourceFrom 0) or potential partners (sourceFrom 1) and
 * lets the user open, add or delete entries. The source_from extra picks the title, the
 * empty-state text, which query loadPersons sends and which delete call a long press makes. Pages
 * arrive through listCallback into the shared personList, which the adapter renders. pageNo is
 * reset to 1 on resume, on a top pull and after an add returns RESULT_OK, and it is advanced on a
 * bottom pull. The adapter is built in call() but nothing is fetched there; the first load comes
 * from onResume.
 */
package com.torderel.platform.potential;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Menu;
import android.view.MenuItem;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.BaseActivity;
import com.torderel.platform.R;
import com.torderel.platform.adapter.PossiblePersonRecyclerAdapter;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.binding.ActivityCustomPotentialBinding;
import com.torderel.platform.model.PotentialPersonSimpleModel;
import com.torderel.platform.network.NetworkErrorHelper;
import com.torderel.platform.network.callback.ApiCallback2;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.ui.swiperefreshlayout.SwipeRefreshLayout;
import com.torderel.platform.ui.swiperefreshlayout.SwipeRefreshLayoutDirection;
import com.torderel.platform.util.MessageUtil;
import com.torderel.platform.viewmodel.PromptViewModel;

import java.util.ArrayList;

public class CustomPotentialActivity extends BaseActivity implements PossiblePersonRecyclerAdapter.PossiblePersonClickListener, PossiblePersonRecyclerAdapter.PossiblePersonLongClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * onActivityResult reloads page 1 only when a result comes back with this request code and
     * RESULT_OK.
     */
    public static final int REQUEST_CODE = 1995;
    /**
     * Public and observable so the binding, which receives this activity through setActivity, can
     * read the adapter; it is set once in call().
     */
    public ObservableField<PossiblePersonRecyclerAdapter> adapter = new ObservableField<>();
    private ActivityCustomPotentialBinding binding;
    private PossiblePersonRecyclerAdapter potentialAdapter;
    /**
     * Stays -1 when the extra is missing. With -1, setupTitle does nothing, loadPersons sends no
     * request and a long press opens no dialog.
     */
    private int sourceFrom = -1;
    /**
     * 1-based page sent as a decimal string. A bottom pull raises it before the request, and
     * listCallback lowers it again when a later page is empty or fails.
     */
    private int pageNo = 1;
    /**
     * The same list object is handed to the adapter in the constructor and in setPersons, so it is
     * changed in place rather than replaced.
     */
    private ArrayList<PotentialPersonSimpleModel> personList = new ArrayList<>();
    /**
     * visible shows the empty-list prompt and title holds its text.
     */
    private PromptViewModel viewModel = new PromptViewModel();

    /**
     * Starts this screen with source_from set; setupTitle maps 0 to clients and any other value to
     * partners.
     */
    public static void nagtive(Context mContext, int sourceFrom) {
        Intent intent = new Intent(mContext, CustomPotentialActivity.class);
        intent.putExtra("source_from", sourceFrom);
        VdsAgent.startActivity(mContext,intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_custom_possible);
        binding.setActivity(this);
        binding.setViewModel(viewModel);
        // Must run before setupTitle, which reads sourceFrom.
        readIntent();
        setupTitle();
        call();
    }

    private void call() {
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        potentialAdapter = new PossiblePersonRecyclerAdapter(personList);
        potentialAdapter.setOnItemClickListener(this);
        potentialAdapter.setOnItemLongClickListener(this);
        // No setAdapter call is made on the RecyclerView here; the adapter reaches the view only
        // through the observable field.
        adapter.set(potentialAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
    }

    private ApiCallback2<ArrayList<PotentialPersonSimpleModel>> listCallback = new ApiCallback2<ArrayList<PotentialPersonSimpleModel>>() {
        @Override
        public void onSuccess(ArrayList<PotentialPersonSimpleModel> data) {
            onPersonsLoaded(data);
        }

        // On page 1, a non-empty result hides the prompt and replaces the list, while an empty one
        // shows the prompt and leaves the old rows. On a later page, rows are appended, or an
        // empty result undoes the increment: pageNo 3 with no rows goes back to 2, so the next
        // bottom pull asks for page 3 again.
        public void onPersonsLoaded(ArrayList<PotentialPersonSimpleModel> result) {
            progressDialogBoxDismiss();
            if (result != null && result.size() != 0) {
                if (pageNo == 1) {
                    viewModel.visible.set(false);
                    personList.clear();
                }
                personList.addAll(result);
                potentialAdapter.setPersons(personList);
            } else {
                if (pageNo == 1) {
                    viewModel.visible.set(true);
                } else {
                    pageNo--;
                }
            }
        }

        @Override
        public void onNetError(VolleyError error) {
            progressDialogBoxDismiss();
            // Only a later page rolls back, since page 1 is the floor.
            if (pageNo != 1) {
                pageNo--;
            }
            MessageUtil.showShortToast(mContext, NetworkErrorHelper.getErrorMessage(error, mContext));
        }

        @Override
        public void onOtherStatus(String status, String msg) {
            progressDialogBoxDismiss();
            if (pageNo != 1) {
                pageNo--;
            }
            MessageUtil.showShortToast(mContext, msg + "[" + status + "]");
        }
    };

    /**
     * Both queries report to listCallback; any sourceFrom other than 0 or 1 sends nothing and
     * shows no progress dialog.
     */
    private void loadPersons() {
        if (sourceFrom == 0) {
            progressDialogBoxShow("正在请求中...", false);
            MerchantApiManager.getInstance().queryPotentialPersonsPage(pageNo + "", listCallback);
        }
        if (sourceFrom == 1) {
            progressDialogBoxShow("正在请求中...", false);
            MerchantApiManager.getInstance().queryPotentialPersonsByIndex(pageNo + "", listCallback);
        }
    }

    private void setupTitle() {
        if (sourceFrom != -1) {
            // Any value other than 0 gets the partner title and text; -1 is filtered out above.
            showActionBarWithTitle(sourceFrom == 0 ? R.string.custom_possible : R.string.partner_possible);
            viewModel.title.set(sourceFrom == 0 ? getResources().getString(R.string.no_potential_client) : getResources().getString(R.string.no_potential_partner));
        }
    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            sourceFrom = intent.getIntExtra("source_from", -1);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_tag_editor_activity, menu);
        // The tag editor menu is reused, and its submit item shows an add icon.
        menu.findItem(R.id.action_submit).setIcon(R.drawable.icn_add);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        // The superclass result is discarded; only the submit item is reported as handled.
        super.onOptionsItemSelected(item);
        if(item.getItemId() == R.id.action_submit){
            AddPotentialActivity.nagtive(sourceFrom, this);
            VdsAgent.handleClickResult(new Boolean(true));
            return true;
        }
        VdsAgent.handleClickResult(new Boolean(false));
        return false;
    }

    @Override
    public void onRefresh(SwipeRefreshLayoutDirection direction) {
        // The library spinner is stopped at once because loadPersons shows its own progress
        // dialog. TOP restarts at page 1, and BOTTOM requests the next page.
        switch (direction) {
            case TOP:
                binding.swipeRefreshLayout.setRefreshing(false);
                pageNo = 1;
                loadPersons();
                break;
            case BOTTOM:
                binding.swipeRefreshLayout.setRefreshing(false);
                pageNo++;
                loadPersons();
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        // position indexes personList, the same list the adapter displays.
        CustomPotentialDetailActivity.nagtive(this, personList.get(position), sourceFrom);
    }

    @Override
    public boolean onItemLongClick(int position) {
        // Stays false for any sourceFrom other than 0 or 1, so the long press is not consumed.
        boolean result = false;
        if (sourceFrom == 0) {
            result = true;
            new MaterialDialog.Builder(this)
                    .title(R.string.title_warm_tips)
                    .content(R.string.delete_potential_client)
                    .positiveText(R.string.delete_opr)
                    .negativeText(R.string.alert_dialog_cancel)
                    .onPositive((dialog, which) -> deleteCustomPerson(personList.get(position)))
                    .show();
        } else if (sourceFrom == 1) {
            result = true;
            new MaterialDialog.Builder(this)
                    .title(R.string.title_warm_tips)
                    .content(R.string.delete_potential_partner)
                    .positiveText(R.string.delete_opr)
                    .negativeText(R.string.alert_dialog_cancel)
                    .onPositive((dialog, which) -> deletePartnerPerson(personList.get(position)))
                    .show();
        }
        return result;
    }

    /**
     * After deletePotentialPerson succeeds, the row is dropped locally and the list is not fetched
     * again.
     */
    private void deleteCustomPerson(PotentialPersonSimpleModel model) {
        progressDialogBoxShow("正在删除...", false);
        MerchantApiManager.getInstance().deletePotentialPerson(model.getId(), new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                handleDeleteSuccess(data);
            }

            public void handleDeleteSuccess(String result) {
                progressDialogBoxDismiss();
                MessageUtil.showShortToast(CustomPotentialActivity.this, "删除成功");
                // remove(Object) matches by equals; if no element matches, the list is left
                // unchanged.
                personList.remove(model);
                potentialAdapter.setPersons(personList);
            }

            @Override
            public void onNetError(VolleyError err) {
                progressDialogBoxDismiss();
                MessageUtil.showShortToast(mContext, NetworkErrorHelper.getErrorMessage(err, mContext));
            }

            @Override
            public void onOtherStatus(String status, String msg) {
                progressDialogBoxDismiss();
                MessageUtil.showShortToast(mContext, msg + "[" + status + "]");
            }
        });
    }

    /**
     * Partner rows go through confirmPotentialPerson instead of deletePotentialPerson; each
     * outcome is handled locally the same way as in deleteCustomPerson.
     */
    private void deletePartnerPerson(PotentialPersonSimpleModel model) {
        progressDialogBoxShow("正在删除...", false);
        MerchantApiManager.getInstance().confirmPotentialPerson(model.getId(), new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                handleDeleteSuccess(data);
            }

            public void handleDeleteSuccess(String result) {
                progressDialogBoxDismiss();
                MessageUtil.showShortToast(CustomPotentialActivity.this, "删除成功");
                personList.remove(model);
                potentialAdapter.setPersons(personList);
            }

            @Override
            public void onNetError(VolleyError err) {
                progressDialogBoxDismiss();
                MessageUtil.showShortToast(mContext, NetworkErrorHelper.getErrorMessage(err, mContext));
            }

            @Override
            public void onOtherStatus(String status, String msg) {
                progressDialogBoxDismiss();
                MessageUtil.showShortToast(mContext, msg + "[" + status + "]");

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloading from page 1 replaces the list, so the new entry shows in its server position.
        if(resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE){
            pageNo = 1;
            loadPersons();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 each time the screen comes back to the front.
        pageNo = 1;
        loadPersons();
    }
}
