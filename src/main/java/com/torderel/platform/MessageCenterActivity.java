/*
 * Shows the signed-in user's messages in a paged pull-to-refresh list and opens each tapped
 * message in the inner browser. onCreate shows the list passed in the "message_list" extra. If
 * that list is absent or empty, it fetches page 1 from MerchantApiManager behind a progress
 * dialog. Refresh, load-more and that first fetch share one ResponseCallback, which replaces or
 * merges results into messageList, toggles load-more and stops the list's spinner. pageIndex and
 * loadingMore are the state these paths share. Loaded lists go to a per-user file cache, and read
 * flags and the first message id go to CacheHelper.
 */
package com.torderel.platform;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.adapter.MessageAdapter;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.inner.browser.InnerBrowserActivity;
import com.torderel.platform.model.MessageModel;
import com.torderel.platform.model.UserModel;
import com.torderel.platform.network.NetworkErrorHelper;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.ui.XListView;
import com.torderel.platform.util.CacheHelper;
import com.torderel.platform.util.FileCacheUtils;
import com.torderel.platform.util.MessageUtils;
import com.torderel.platform.util.ToastUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;

@Deprecated
public class MessageCenterActivity extends BaseStuffActivity implements AdapterView.OnItemClickListener, XListView.IXListViewListener {
    private XListView listView;
    private TextView emptyView;

    private MessageAdapter adapter;
    private ArrayList<MessageModel> messageList;

    /**
     * 1-based page number sent to queryPagedList. onRefresh resets it, onLoadMore advances it, and
     * a failed load-more steps it back.
     */
    int pageIndex = 1;
    int pageSize = 10;
    /**
     * Set only for the initial fetch in onCreate, so the callback clears messageList before adding
     * the first page, the same as on a refresh.
     */
    boolean loadingMore = false;

    private UserModel user;
    /**
     * Total count reported by the first passed-in message. It stays 0 when absent or unparsable,
     * which keeps load-more off.
     */
    private int totalElements;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        setTitle(R.string.message_center);
        // call binds listView and emptyView, so it must run before the code below touches
        // listView.
        call();
        messageList = new ArrayList<MessageModel>();
        ArrayList<MessageModel> temp = (ArrayList<MessageModel>) getIntent().getSerializableExtra("message_list");
        if (temp != null && temp.size() > 0) {
            try {
                totalElements = Integer.parseInt(temp.get(0).getTotalElements());
            } catch (NumberFormatException e) {
                Logger.e(e, "");
            }
        }
        // Load-more is offered only when the passed list fills a page but is short of the total.
        // For example, 10 items with a total of 25 enables it, while 10 of 10 or 7 of 25 does not.
        if (temp != null && temp.size() >= pageSize && temp.size() < totalElements) {
            listView.setPullLoadEnable(true);
        } else {
            listView.setPullLoadEnable(false);
        }
        if (temp != null && temp.size() > 0) {
            messageList.addAll(temp);
        }else{
            loadingMore = true;
            // No usable list was passed, so page 1 is requested here. The adapter starts with an
            // empty list that the callback fills.
            MerchantApiManager.getInstance().queryPagedList(IApplication.getApplication().getUserInfo().getAccessToken(), pageIndex, pageSize, callback);
            progressDialogBoxShow(getResources().getString(R.string.loading_wait), true);
        }
        user = IApplication.getApplication().getUserInfo();
        adapter = new MessageAdapter(this, messageList, user);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    private void call() {
        listView = (XListView) findViewById(R.id.trans_record_lv);
        emptyView = (TextView) findViewById(R.id.tv_data_null);
        listView.setPullRefreshEnable(true);
        emptyView.setText(R.string.message_empty);
        listView.setEmptyView(emptyView);
        listView.setXListViewListener(this);
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        MerchantApiManager.getInstance().queryPagedList(IApplication.getApplication().getUserInfo().getAccessToken
                (), pageIndex, pageSize, callback);
    }

    @Override
    public void onLoadMore() {
        // Requests the next page. onNetError decrements pageIndex again on failure, so a retry
        // asks for the same page.
        pageIndex = pageIndex + 1;
        MerchantApiManager.getInstance().queryPagedList(IApplication.getApplication().getUserInfo().getAccessToken
                (), pageIndex, pageSize, callback);
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // Position 0 is ignored, and the other positions are shifted by the header count. With one
        // header, position 3 reads messageList index 2.
        if (position != 0) {
            Logger.d("消息中心" + "----position==" + position + "mLv.getHeaderViewsCount()==" + listView.getHeaderViewsCount());
            MessageModel msg = messageList.get(position - listView.getHeaderViewsCount());
            // Type "1" and all other types go to different InnerBrowserActivity.show overloads,
            // with getContent in a different argument slot in each.
            if (TextUtils.equals(msg.getMsgType(), "1")) {
                InnerBrowserActivity.show(this, getString(R.string.back), msg.getContent());
            } else {
                InnerBrowserActivity.show(this, msg.getContent(), getString(R.string.back), false, null);
            }
            try {
                // The %1$s placeholder is filled after the user suffix is appended. For system id
                // 7 and message id 42, the key becomes cachedir_message_read_flag_42_7.
                String key = "cachedir_message_read_flag_%1$s";
                if (user != null) {
                    key = key + "_" + user.getSystemId();
                }
                CacheHelper.getInstance(this).put(String.format(key, "" + msg.getId()), "read");
            } catch (Exception e) {
                Log.e("Exception", "error", e);
            }
            // Redraws the list after the message is marked read.
            adapter.notifyDataSetChanged();
        }
    }

    ResponseCallback callback = new ResponseCallback() {

        @SuppressWarnings("unchecked")
        @Override
        public void onSuccess(Object object) {
            onMessagesLoaded((ArrayList<MessageModel>) object);
        }

        public void onMessagesLoaded(ArrayList<MessageModel> list) {
            if (!isFinishing()) {
                progressDialogBoxDismiss();
                // A refresh or the initial load replaces the list, while a load-more page is
                // merged into what is already shown.
                if (listView.isRefreshing() || loadingMore) {
                    loadingMore = false;
                    messageList.clear();
                }
                if (list != null && list.size() > 0) {
                    Logger.e("-----------刷新通知中心获取数据-------------" + list.toString());
                    // A full page suggests more may follow, so load-more stays on. A short page,
                    // for example 6 of 10, turns it off.
                    if (list.size() >= pageSize) {
                        listView.setPullLoadEnable(true);
                    } else {
                        listView.setPullLoadEnable(false);
                    }
                    Collections.sort(list);
                    MessageUtils.mergeNewMessages(messageList, list);
                    adapter.setMessages(messageList);
                    cacheMessages();
                } else {
                    // A null or empty page ends paging, and a toast tells the user there is
                    // nothing more.
                    listView.setPullLoadEnable(false);
                    ToastUtils.showShortToast(MessageCenterActivity.this, R.string.records_toast_nomoredata);
                }
                // Stops whichever spinner is active. When the list is not refreshing, stopLoadMore
                // is called, including after the initial fetch.
                if (listView.isRefreshing()) {
                    listView.stopRefresh();
                } else {
                    listView.stopLoadMore();
                }
            }
        }

        @Override
        public void onNetError(VolleyError error) {
            progressDialogBoxDismiss();
            if (listView.isRefreshing()) {
                listView.stopRefresh();
            } else {
                // Takes back the failed load-more page, never going below 1, so the next
                // onLoadMore asks for it again.
                if (pageIndex > 1) {
                    pageIndex = pageIndex - 1;
                }
                listView.stopLoadMore();
            }

            ToastUtils.showShortToast(MessageCenterActivity.this, NetworkErrorHelper.getErrorMessage(error, MessageCenterActivity.this));
        }

        @Override
        public void onOtherStatus(String code, String message) {
            progressDialogBoxDismiss();

            ToastUtils.showShortToast(MessageCenterActivity.this, message + "[" + code + "]");
        }
    };

    private void cacheMessages() {
        // Runs the file write off the UI thread. It saves the whole messageList under the key
        // message_file_<systemId> and is skipped when no user is known.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (user != null) {
                    String key = "message_file_" + user.getSystemId();
                    FileCacheUtils.saveObject(messageList, MessageCenterActivity.this, key);
                }
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stores the first entry's id as message_last_id_<systemId>, or as message_last_id when
        // there is no user. An empty list stores nothing.
        if (messageList != null && messageList.size() > 0) {
            try {
                String key = "message_last_id";
                if (user != null) {
                    key = key + "_" + user.getSystemId();
                }
                CacheHelper.getInstance(this).put(key, messageList.get(0).getId() + "");
            } catch (Exception e) {
                Logger.e(e, "");
            }
        }
    }
}
