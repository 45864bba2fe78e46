/*
 * Keeps the machine list of one merchant for a data-bound RecyclerView. loadMachines empties the
 * list and asks MerchantApiManager for the merchant's machines. On success it pushes the result
 * through an RxJava observer into addMachines. The list, its adapter and the empty flag are shared
 * state that every change updates together, so the layout can switch between rows and the empty
 * view. Network and status failures only show a toast, and the list stays empty because the load
 * cleared it first.
 */
package com.torderel.platform.viewmodel;

import android.databinding.ObservableBoolean;
import android.support.v7.widget.LinearLayoutManager;

import com.android.volley.VolleyError;
import com.torderel.platform.R;
import com.torderel.platform.adapter.BindingRecyclerAdapter;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.fragment.MachineView;
import com.torderel.platform.model.MachineInfoModle;
import com.torderel.platform.network.NetworkErrorHelper;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.util.MessageUtil;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class MachineInfoViewModel {
    /**
     * True while machines holds no rows. It starts true so the empty state shows before the first
     * load.
     */
    public ObservableBoolean empty = new ObservableBoolean(true);
    private MachineView view;
    /**
     * The list given to the adapter. Every change made here is followed by notifyDataSetChanged
     * and checkEmptyDatas, so go through these methods rather than editing it directly.
     */
    public ArrayList<MachineInfoModle> machines = new ArrayList<>();
    public BindingRecyclerAdapter adapter;
    private String merchantId;
    public LinearLayoutManager layoutManager;
    /**
     * Observer of the latest load, kept so the next load can dispose it before starting.
     */
    private DisposableObserver<List<MachineInfoModle>> loadObserver;


    public MachineInfoViewModel(MachineView view, String merchantId) {
        this.view = view;
        this.merchantId = merchantId;
        initAdapter();
    }

    private void initAdapter() {
        adapter = new BindingRecyclerAdapter<>(machines, R.layout.item_perf_merchine_info, 10);
        layoutManager = new LinearLayoutManager(view.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    }

    public void setEmpty(Boolean bool) {
        this.empty.set(bool);
    }

    /**
     * Appends rather than replaces. loadMachines clears first, so a full reload ends with just the
     * new rows.
     */
    public void addMachines(List<MachineInfoModle> models) {
        machines.addAll(models);
        adapter.notifyDataSetChanged();
        checkEmptyDatas();
    }

    /**
     * empty follows the row count after every change: adding 3 rows sets it false, and clearing
     * sets it back to true.
     */
    private void checkEmptyDatas() {
        if (machines.size() == 0) {
            setEmpty(true);
        } else {
            setEmpty(false);
        }
    }

    public void clearMachines() {
        machines.clear();
        adapter.notifyDataSetChanged();
        checkEmptyDatas();
    }

    private void cancelRequest() {
        if (loadObserver != null) {
            loadObserver.dispose();
        }
    }

    /**
     * There is no paging. Each call starts from an empty list and stops delivery to any earlier
     * load's observer, so only the newest response fills the list.
     */
    public void loadMachines() {
        clearMachines();
        cancelRequest();
        loadObserver = new DisposableObserver<List<MachineInfoModle>>() {
            @Override
            public void onNext(List<MachineInfoModle> value) {
                handleMachines(value);
            }

            void handleMachines(List<MachineInfoModle> value) {
                addMachines(value);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
        // Captured in a final local so the callback delivers to this load's observer even after a
        // later call replaces loadObserver. If that observer has been disposed by then, the stale
        // result is dropped.
        final DisposableObserver<List<MachineInfoModle>> observer = loadObserver;
        MerchantApiManager.getInstance().queryMachineInfo(merchantId, new ResponseCallback<List<MachineInfoModle>>() {
            @Override
            public void onSuccess(List<MachineInfoModle> machineInfoModles) {
                emitMachines(machineInfoModles);
            }

            void emitMachines(List<MachineInfoModle> machineInfoModles) {
                Observable.just(machineInfoModles).subscribe(observer);
            }

            @Override
            public void onNetError(VolleyError error) {
                // A network failure shows a toast built from the error and leaves the list empty.
                MessageUtil.showShortToast(view.getContext(), NetworkErrorHelper.getErrorMessage(error, view.getContext()));
            }

            @Override
            public void onOtherStatus(String code, String message) {
                // The server message is shown with its code in brackets, for example message
                // "busy" with code "E1" shows "busy[E1]".
                MessageUtil.showShortToast(view.getContext(), message+"["+code+"]");
            }
        });
    }
}
