/*
 * Lists the merchant application drafts saved on the device, reloading them from MaterialHelper on
 * every resume so that edits and deletions show up. The adapter sorts the loaded list in place:
 * finished drafts come first, and each group runs from newest to oldest. It draws a status heading
 * above the first row and wherever the finished flag changes. Tapping a row opens
 * MerchantInfoEntryActivity with that model. Long-pressing offers a delete entry that removes the
 * draft's cached pictures and stored record, then reloads. Because the sort works in place, the
 * activity's drafts field and the adapter share one ordered list, and the delete handler indexes
 * it.
 */
package com.torderel.platform.apply;

import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torderel.platform.BaseActivity;
import com.torderel.platform.R;
import com.torderel.platform.material.MaterialHelper;
import com.torderel.platform.model.MaterialModel;
import com.torderel.platform.ui.XListView;
import com.torderel.platform.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class DraftListActivity extends BaseActivity {

    private TextView emptyView;
    private XListView listView;

    /**
     * The adapter is rebuilt on every non-empty load. drafts is the same list object the adapter
     * sorts, so its order matches the rows on screen.
     */
    DraftAdapter adapter;
    ArrayList<MaterialModel> drafts;

    /**
     * Holds one row's text views and is stored as the row view's tag, so recycled rows skip the
     * findViewById lookups.
     */
    static class DraftViewHolder {
        TextView merchantName;
        TextView countyName;
        TextView submitTime;
        TextView editSubmit;
    }

    @Override
    protected void onResume() {
        // Loading here instead of in onCreate refreshes the list each time the screen comes back
        // to the front, for example after returning from the entry screen opened by a row tap.
        super.onResume();

        loadDrafts();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draftlist);

        // call must run first because initListView and initListeners both use listView. onResume
        // follows onCreate, so loadDrafts only runs once the views are found.
        call();
        initListView();
        initListeners();

    }

    private void call() {
        emptyView = (TextView) findViewById(R.id.tv_data_null);
        listView = (XListView) findViewById(R.id.draft_list);
    }

    private void initListView() {
        setTitle(R.string.not_commit);

        // 设置刷新和加载功能
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);

    }

    private void initListeners() {
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {

            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                // Item id 0 is the value that case 0 in onContextItemSelected matches to delete
                // the long-pressed draft.
                menu.add(0, 0, 0, getString(R.string.delete));
            }
        });
    }

    private void loadDrafts() {
        // A null or empty result clears the adapter and shows the empty text. Otherwise a new
        // adapter is built, which re-sorts the list. Any exception is logged and swallowed, so the
        // previous list stays on screen.
        try {
            drafts = MaterialHelper.getLocalMaterials();
            if (drafts == null || drafts.isEmpty()) {
                listView.setAdapter(null);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                adapter = new DraftAdapter(drafts);
                listView.setAdapter(adapter);
                emptyView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.e("Exception", "error", e);
        }
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The model is taken through the list view rather than straight from drafts.
            MaterialModel material = (MaterialModel) listView.getItemAtPosition(position);
            MerchantInfoEntryActivity.show(DraftListActivity.this, material);
        }
    };

    private class DraftAdapter extends BaseAdapter {

        private ArrayList<MaterialModel> drafts;
        private LayoutInflater inflater;

        public DraftAdapter(ArrayList<MaterialModel> drafts) {
            // 排序
            Collections.sort(drafts, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareByStatus((MaterialModel) o1, (MaterialModel) o2);
                }

                // A missing timestamp is first written back into its model as a fixed fallback
                // time, so sorting changes the drafts and those rows later show that time.
                // Finished drafts come before unfinished ones, and within either group
                // date2.compareTo(date1) puts the newest first. Example: A finished at 10:00, B
                // unfinished, and C finished at 12:00 sort as C, A, B.
                public int compareByStatus(MaterialModel userVo1, MaterialModel userVo2) {
                    // 按照lastModifiedTime进行降序排列
                    if (!StringUtils.isNotEmpty(userVo1.getLastModifiedTime())) {
                        userVo1.setLastModifiedTime("2014-04-26 10:00:00");
                    }
                    if ((!StringUtils.isNotEmpty(userVo2.getLastModifiedTime()))) {
                        userVo2.setLastModifiedTime("2014-04-26 10:00:00");
                    }
                    if (userVo1.isFinished() && userVo2.isFinished()) {
                        Date date1 = StringUtils.parseDate(userVo1.getLastModifiedTime());
                        Date date2 = StringUtils.parseDate(userVo2.getLastModifiedTime());
                        // 对日期字段进行降序，如果更早返回1
                        return date2.compareTo(date1);

                    } else if (userVo1.isFinished() && !userVo2.isFinished()) {

                        return -1;
                    } else if (!userVo1.isFinished() && userVo2.isFinished()) {

                        return 1;
                    } else {

                        // 对日期字段进行降序，如果更早返回1
                        Date date1 = StringUtils.parseDate(userVo1.getLastModifiedTime());
                        Date date2 = StringUtils.parseDate(userVo2.getLastModifiedTime());

                        return date2.compareTo(date1);
                    }

                }
            });
            this.drafts = drafts;
            inflater = LayoutInflater.from(DraftListActivity.this);
        }

        @Override
        public int getCount() {
            return drafts.size();
        }

        @Override
        public Object getItem(int position) {
            return drafts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DraftViewHolder holder;
            String merchantName = "";
            // A new row view is inflated and its holder built only when no recycled view is
            // supplied; a recycled view brings its holder back through the tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_draft, null);
                holder = new DraftViewHolder();
                holder.countyName = (TextView) convertView.findViewById(R.id.tv_county_name);
                holder.merchantName = (TextView) convertView.findViewById(R.id.tv_merchant_name);
                holder.submitTime = (TextView) convertView.findViewById(R.id.tv_submit_time);
                holder.editSubmit = (TextView) convertView.findViewById(R.id.tv_edit_submit);
                convertView.setTag(holder);
            } else {
                holder = (DraftViewHolder) convertView.getTag();
            }
            // 商户名称优先展示merchantName，其次merchantContact，最后mobile
            if (drafts.get(position).getMerchantName() != null && StringUtils.isNotEmpty(drafts.get(position).getMerchantName())) {
                merchantName = drafts.get(position).getMerchantName();
            } else if (drafts.get(position).getMerchantContact() != null && StringUtils.isNotEmpty(drafts.get(position).getMerchantContact())) {
                merchantName = drafts.get(position).getMerchantContact();
            } else if (drafts.get(position).getMobile() != null && StringUtils.isNotEmpty(drafts.get(position).getMobile())) {
                merchantName = drafts.get(position).getMobile();
            } else {
                merchantName = "";
            }
            holder.merchantName.setText(merchantName);
            // Shows the raw timestamp string, which may be the fallback written during sorting.
            holder.submitTime.setText(drafts.get(position).getLastModifiedTime());

            com.orhanobut.logger.Logger.e("-------现在是资料柜排序了--" + "状态是--------" + drafts.get(position).isFinished());
            // Relies on the grouping made by the sort. With the order C, A, B, the heading shows
            // on C as the first row and on B where the flag changes, and is hidden on A. The hide
            // branch is needed because a recycled row may still have its heading visible.
            if (position == 0) {
                // 如果是第一个，总显示状态
                holder.editSubmit.setText(getStatusText(drafts.get(position).isFinished()));
                holder.editSubmit.setVisibility(View.VISIBLE);

            }
            // 其他的，状态变化的时候（finished==false到true或true到false）显示状态headtitle
            else {
                // 跟前面的item判断isFinished==true是否改变了，改变了就显示isFinished，没变化就不显示
                if (drafts.get(position - 1).isFinished() != drafts.get(position).isFinished()) {
                    holder.editSubmit.setText(getStatusText(drafts.get(position).isFinished()));
                    holder.editSubmit.setVisibility(View.VISIBLE);

                } else {
                    holder.editSubmit.setVisibility(View.GONE);

                }
            }

            return convertView;
        }

        /**
         * Finished drafts get the waitfor_submit text and unfinished ones get
         * draft_waitfor_modify.
         */
        public String getStatusText(boolean isFinished) {
            return isFinished ? getString(R.string.waitfor_submit) : getString(R.string.draft_waitfor_modify);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 0:
                // Removes the long-pressed draft's cached pictures and then its stored record,
                // which is keyed by mobile number. It then reloads, so the list or empty view
                // reflects the removal. The guard skips all of this when no drafts are loaded.
                if (drafts != null && drafts.size() > 0) {
                    AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item
                            .getMenuInfo();
                    int position = menuInfo.position;
                    MaterialModel materialModel = drafts.get(position - 1);

                    MaterialHelper.deleteCachedPictures(this, materialModel);
                    MaterialHelper.deleteMaterial(materialModel.getMobile());
                    loadDrafts();
                }
                break;
            default:
                break;
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any options item closes the screen.
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen directly and consumes the key event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
