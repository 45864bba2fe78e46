/*
 * Shows a vertical list of authentication types and opens AgreementActivity with the type the user
 * taps. A JSON array cached under a fixed key is shown at once if present, then a network request
 * replaces it and rewrites the cache. onCreate reads the intent extras and builds the RecyclerView
 * and its adapter before loading, because showing any list goes through adapter.setModels. The
 * extras decide whether a tap forwards the caller's pending result and closes this screen, or
 * passes the registration city and code on and keeps it.
 */
package com.torderel.platform;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torderel.platform.adapter.AuthSelectAdapter;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.model.AuthModel;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.util.CacheManager;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 选择认证类型页面
 */
public class AuthTypeSelectActivity extends BaseActivity implements AuthSelectAdapter.ItemClickListener {

    /**
     * Read from activity_source_inner and false when absent; it picks the forward-result branch in
     * onItemClick.
     */
    private boolean fromInnerSource;
    /**
     * These stay null when the extras are missing and are forwarded unchanged only on the
     * non-inner path.
     */
    private String registerCity;
    private String registerCode;
    /**
     * Assigned in loadAuthTypes before the request starts, since the response callback writes
     * through it.
     */
    private CacheManager cache;

    private AuthSelectAdapter adapter;

    @BindView(R.id.list)
    RecyclerView mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auth_type_select_activity);
        ButterKnife.bind(this);
        showActionBarWithTitle("认证类型");
        // call runs first so the flags are set before any tap, and setupList comes before
        // loadAuthTypes because a cached list goes to the adapter straight away.
        call();
        setupList();
        loadAuthTypes();
    }

    private void call() {
        Intent intent = getIntent();
        if (intent != null) {
            fromInnerSource = intent.getBooleanExtra("activity_source_inner", false);
            registerCity = intent.getStringExtra("register_v2_city");
            registerCode = intent.getStringExtra("register_v2_code");
        }
    }

    private void setupList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mList.setLayoutManager(manager);
        adapter = new AuthSelectAdapter();
        adapter.setOnItemClickListener(this);
        mList.setAdapter(adapter);
    }

    private void loadAuthTypes() {
        try {
            // The request is inside the same try, so an exception while opening or reading the
            // cache also skips the network refresh.
            cache = CacheManager.getCache(this, "AuthTypeSelectActivity");
            JSONArray cachedAuthTypes = cache.getJsonArray("authtypeselectactivity_key");
            if (cachedAuthTypes != null) {
                showAuthTypes(cachedAuthTypes);
            }
            // Runs whether or not a cached list was shown, so cached rows are replaced when the
            // response arrives.
            requestAuthTypes();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestAuthTypes() {
        // The response is parsed as a JSON array string; network errors and other statuses do
        // nothing, leaving any cached list on screen.
        MerchantApiManager.getInstance().queryAccessTokenStatus(new ResponseCallback() {

            @Override
            public void onSuccess(Object response) {
                parseAuthTypes((String) response);
            }

            @Override
            public void onNetError(VolleyError error) {

            }

            @Override
            public void onOtherStatus(String code, String message) {

            }

            public void parseAuthTypes(String response) {
                try {
                    // Text that is not a JSON array throws JSONException here, and then neither
                    // the cache nor the list changes.
                    JSONArray authTypes = new JSONArray(response);
                    if (authTypes != null) {
                        cache.putJsonArray("authtypeselectactivity_key", authTypes);
                        showAuthTypes(authTypes);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void showAuthTypes(JSONArray authTypes) {
        if (authTypes != null) {
            // The anonymous TypeToken subclass keeps the generic type ArrayList<AuthModel>, so
            // Gson builds AuthModel elements instead of plain maps.
            Type listType = new TypeToken<ArrayList<AuthModel>>() {
            }.getType();
            ArrayList<AuthModel> authModels = new Gson().fromJson(authTypes.toString(), listType);
            adapter.setModels(authModels);
        }
    }

    @Override
    public void onItemClick(int position, ArrayList<AuthModel> models) {
        Intent intent = new Intent(this, AgreementActivity.class);
        int authType = models.get(position).getType();
        if (fromInnerSource) {
            // FLAG_ACTIVITY_FORWARD_RESULT hands the result this screen owes its caller to
            // AgreementActivity, and finish removes this screen so the reply goes straight back.
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            intent.putExtra("AgreemType", authType);
            startActivity(intent);
            finish();
        } else {
            // Here the registration extras ride along and this screen stays on the back stack.
            intent.putExtra("register_v2_city", registerCity);
            intent.putExtra("register_v2_code", registerCode);
            intent.putExtra("AgreemType", authType);
            startActivity(intent);
        }
    }
}
