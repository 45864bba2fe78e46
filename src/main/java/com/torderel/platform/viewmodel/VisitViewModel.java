/*
 * Keeps the paged visit records shown by a VisitRecordFragment. loadVisits fetches a page through
 * MerchantApiManager and hands the result to an RxJava observer, which appends it, updates the
 * adapter and empty flag, and tells the fragment the load finished. Page 0 clears the list first,
 * and each new load disposes the previous observer, so an older response no longer adds rows. Row
 * clicks and long clicks become (position, visit) callbacks for the screen. Deleting goes through
 * a confirmation dialog, then a server call, then local removal.
 */
package com.torderel.platform.viewmodel;

import android.databinding.ObservableBoolean;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.VolleyError;
import com.torderel.platform.R;
import com.torderel.platform.adapter.BindingRecyclerAdapter;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.fragment.VisitRecordFragment;
import com.torderel.platform.model.VisitModle;
import com.torderel.platform.network.NetworkErrorHelper;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.util.MessageUtil;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class VisitViewModel implements BindingRecyclerAdapter.OnItemClickListener, BindingRecyclerAdapter.OnItemLongClickListener {

    public ObservableBoolean empty = new ObservableBoolean(true);

    private String queryId;//查询的id

    public ArrayList<VisitModle> visits = new ArrayList<>();

    public BindingRecyclerAdapter<VisitModle> adapter;

    /**
     * Sent as a string with every page request, alongside the page index.
     */
    private String pageSize = "20"; //条数

    public LinearLayoutManager layoutManager;

    /**
     * Supplies the context for the layout manager, toasts and the dialog, and receives
     * onLoadFinished.
     */
    public VisitRecordFragment view;

    private DisposableObserver<List<VisitModle>> loadObserver;

    public interface ItemLongClickListener {
        void onItemLongClick(int position, VisitModle visit);
    }

    public interface ItemClickListener {
        void onItemClick(int position, VisitModle visit);
    }

    /**
     * Both may stay null. Clicks then do nothing, and long presses still return true.
     */
    public ItemLongClickListener longClickListener;
    public ItemClickListener clickListener;


    public VisitViewModel(VisitRecordFragment view, String queryId) {
        this.view = view;
        this.queryId = queryId;
        initAdapter();
    }

    private void initAdapter() {
        // The adapter gets this object as its click and long-click listener, so taps arrive at
        // onItemClick and onItemLongClick with the row position.
        adapter = new BindingRecyclerAdapter<>(visits, R.layout.item_perf_visit, 10);
        adapter.setOnItemLongClickListener(this);
        adapter.setOnItemClickListener(this);
        layoutManager = new LinearLayoutManager(view.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    }

    public void setEmpty(Boolean bool) {
        this.empty.set(bool);
    }

    public void addVisits(List<VisitModle> visitList) {
        visits.addAll(visitList);
        adapter.notifyDataSetChanged();
        checkEmptyDatas();
    }

    /**
     * position must be a valid index, because ArrayList.remove throws IndexOutOfBoundsException
     * otherwise.
     */
    public void removeVisit(int position) {
        visits.remove(position);
        adapter.notifyDataSetChanged();
        checkEmptyDatas();
    }

    private void checkEmptyDatas() {
        if (visits.size() == 0) {
            setEmpty(true);
        } else {
            setEmpty(false);
        }
    }

    public void clearVisits() {
        visits.clear();
        adapter.notifyDataSetChanged();
        checkEmptyDatas();
    }

    public void loadVisits(final int pageIndex) {
        // Disposing first means a slower earlier request can no longer append its rows after this
        // one starts. The earlier request itself still runs.
        cancelRequest();
        // Only page 0 clears. Pages 0, 1 and 2 build one list of up to 60 rows, and calling page 0
        // again starts over.
        if (pageIndex == 0) {
            clearVisits();
        }
        loadObserver = new DisposableObserver<List<VisitModle>>() {
            @Override
            public void onNext(List<VisitModle> value) {
                handleVisits(value);
            }

            void handleVisits(List<VisitModle> value) {
                addVisits(value);
                // Only reached for the load that is still current. A disposed observer receives
                // nothing, so a stale response neither adds rows nor signals the fragment.
                view.onLoadFinished();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };

        // A final local, so this callback feeds the observer created for this call even if
        // loadObserver is replaced meanwhile.
        final DisposableObserver<List<VisitModle>> observer = loadObserver;
        MerchantApiManager.getInstance().queryVisits(queryId, pageIndex + "", pageSize, new ResponseCallback<List<VisitModle>>() {
            @Override
            public void onSuccess(List<VisitModle> models) {
                emitVisits(models);
            }

            void emitVisits(List<VisitModle> models) {
                // Emits the single result synchronously to the observer of this load. RxJava rejects a
                // null list here with an exception.
                Observable.just(models).subscribe(observer);
            }

            @Override
            public void onNetError(VolleyError error) {
                // Both failure paths also call onLoadFinished, so the fragment is told about the
                // end of every load that reports back.
                MessageUtil.showShortToast(view.getContext(), NetworkErrorHelper.getErrorMessage(error, view.getContext()));
                view.onLoadFinished();
            }

            @Override
            public void onOtherStatus(String code, String message) {
                MessageUtil.showShortToast(view.getContext(), message+"["+code+"]");
                view.onLoadFinished();
            }
        });
    }

    private void cancelRequest() {
        if (loadObserver != null) {
            loadObserver.dispose();
        }
    }

    @Override
    public void onItemClick(int position) {
        if (clickListener != null) {
            VisitModle v = visits.get(position);
            clickListener.onItemClick(position, v);
        }
    }

    @Override
    public boolean onItemLongClick(View v, int pos) {
        if (longClickListener != null) {
            VisitModle visit = visits.get(pos);
            longClickListener.onItemLongClick(pos, visit);
        }
        // Always returns true, whether or not a listener is set.
        return true;
    }

    /**
     * Only the positive button deletes. position is fixed when the dialog is built, so it must
     * still point at the same row when the user confirms.
     */
    public void confirmDelete(final int position) {
        new MaterialDialog.Builder(view.getContext())
                .title("温馨提示")
                .content("确定删除这条回访吗?")
                .positiveText("删除")
                .negativeText("取消")
                .onPositive((dialog, which) -> {
                            deleteVisit(position);
                        }
                )
                .show();
    }

    /**
     * The id is read before the request. The row leaves the list only after the server call
     * succeeds; a network or status failure keeps it and shows nothing.
     */
    public void deleteVisit(final int position) {
        String id = visits.get(position).getId();
        MerchantApiManager.getInstance().queryById(id, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String s) {
                handleDeleted(s);
            }

            void handleDeleted(String s) {
                removeVisit(position);
            }

            @Override
            public void onNetError(VolleyError error) {

            }

            @Override
            public void onOtherStatus(String code, String message) {

            }
        });
    }

    public void setOnItemLongClickListener(ItemLongClickListener clickListener) {
        this.longClickListener = clickListener;
    }

    public void setOnItemClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
