package com.torderel.platform.potential;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torderel.platform.BaseActivity;
import com.torderel.platform.R;
import com.torderel.platform.adapter.SearchPossiblePersonAdapter;
import com.torderel.platform.model.PotentialPersonSimpleModel;
import com.torderel.platform.ui.SearchView;

import java.util.ArrayList;

/**
 * Searches the phone contacts handed over by AddPotentialActivity by name or number and lets the
 * user choose among the matches. "完成" sends the whole contact list, with the choices, back under
 * AddPotentialActivity.EXTRA_CONTACT (request 1001).
 */
public class SearchPotentialActivity extends BaseActivity {

    private ArrayList<PotentialPersonSimpleModel> contacts = new ArrayList<>();
    private final ArrayList<PotentialPersonSimpleModel> matches = new ArrayList<>();
    private SearchPossiblePersonAdapter adapter;
    private TextView emptyText;

    public static void nagtive(ArrayList<PotentialPersonSimpleModel> contacts, Activity from) {
        Intent intent = new Intent(from, SearchPotentialActivity.class);
        intent.putExtra(AddPotentialActivity.EXTRA_CONTACT, contacts);
        from.startActivityForResult(intent, 1001);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_potential);
        ArrayList<PotentialPersonSimpleModel> extra =
                (ArrayList<PotentialPersonSimpleModel>) getIntent().getSerializableExtra(AddPotentialActivity.EXTRA_CONTACT);
        if (extra != null) {
            contacts = extra;
        }
        emptyText = (TextView) findViewById(R.id.tv_tip);
        ListView listView = (ListView) findViewById(R.id.listview);
        adapter = new SearchPossiblePersonAdapter(this);
        adapter.setPersons(matches);
        listView.setAdapter(adapter);
        SearchView searchView = (SearchView) findViewById(R.id.sv_search);
        searchView.getEtSearch().setHint("请输入姓名或手机号");
        searchView.setOnTextChangeListener(this::search);
    }

    private void search(Editable editable) {
        String keyword = editable.toString().trim();
        matches.clear();
        if (!TextUtils.isEmpty(keyword)) {
            for (PotentialPersonSimpleModel contact : contacts) {
                if ((contact.getName() != null && contact.getName().contains(keyword))
                        || (contact.getPhone() != null && contact.getPhone().contains(keyword))) {
                    matches.add(contact);
                }
            }
        }
        adapter.notifyDataSetChanged();
        emptyText.setVisibility(!TextUtils.isEmpty(keyword) && matches.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_tag_editor_activity, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_submit) {
            Intent data = new Intent();
            data.putExtra(AddPotentialActivity.EXTRA_CONTACT, contacts);
            setResult(RESULT_OK, data);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
