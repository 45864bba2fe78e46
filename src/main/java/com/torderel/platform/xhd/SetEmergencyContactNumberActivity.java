/*
 * Shows the phone numbers of one contact, passed in as the "contactModels" extra, and posts the
 * tapped one as a SetEmergencyEvent with true. Both this screen and the contact list finish on any
 * SetEmergencyEvent, so one tap closes both. The activity registers on EventBus in onCreate and
 * unregisters in onDestroy.
 */
package com.torderel.platform.xhd;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.BaseActivity;
import com.torderel.platform.R;
import com.torderel.platform.adapter.ContactPhoneAdapter;
import com.torderel.platform.model.event.SetEmergencyEvent;
import com.zhengtong.model.ContactModel;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SetEmergencyContactNumberActivity extends BaseActivity {


    @BindView(R.id.common_lv_list)
    ListView contactListView;


    public ContactPhoneAdapter contactAdapter;
    private ArrayList<ContactModel> contactModels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emergency_contact_number);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        contactModels = (ArrayList<ContactModel>) getIntent().getSerializableExtra("contactModels");
        // Registration above happens before this check, so with a missing or empty extra the
        // screen still finishes on an event; it only skips the title and the list.
        if (contactModels == null || contactModels.size() == 0) {
            return;
        }
        call();
        contactAdapter = new ContactPhoneAdapter(SetEmergencyContactNumberActivity.this, contactModels);
        contactListView.setAdapter(contactAdapter);
        contactListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                VdsAgent.onItemClick(this, adapterView, view, i, l);
                Log.e("aaa", "================" + contactModels.get(i));
                // The posted event finishes this activity through onEventMainThread as well as the
                // contact list screen.
                EventBus.getDefault().post(new SetEmergencyEvent(true, contactModels.get(i)));
            }
        });


    }

    /**
     * 修改标题栏
     */
    private void call() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Every entry built by getContactNumber carries the same contact name, so the first one
        // supplies the title.
        setTitle(contactModels.get(0).getName());
    }

    @Subscribe
    public void onEventMainThread(SetEmergencyEvent event) {
        finish();
    }


    @Override
    protected void onDestroy() {

        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
