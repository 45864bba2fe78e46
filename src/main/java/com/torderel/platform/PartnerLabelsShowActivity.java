/*
 * Displays a partner's labels passed in through an intent. nagtive puts the list under the
 * "extra_labels" key and starts this activity; onCreate binds the layout, sets the title and calls
 * call(), which reads the same key back and either fills the label view or leaves mIsHaveLabels
 * false.
 */
package com.torderel.platform;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.os.Bundle;

import com.growingio.android.sdk.agent.VdsAgent;
import com.torderel.platform.binding.PartnerLabelsShowActivityBinding;
import com.torderel.platform.model.LabelModel;

import java.util.ArrayList;

/**
 * 合伙人标签
 */
public class PartnerLabelsShowActivity extends BaseActivity {

    private PartnerLabelsShowActivityBinding binding;


    /**
     * Bound through setActivity so the layout can switch between the label view and an empty
     * state; starts false.
     */
    public ObservableBoolean mIsHaveLabels = new ObservableBoolean(false);


    /**
     * 打开标签展示页
     */
    public static void nagtive(Context from, ArrayList<LabelModel> mLabels) {

        Intent intent = new Intent(from, PartnerLabelsShowActivity.class);
        // The list travels as a Serializable extra, so each LabelModel in it must be serializable.
        intent.putExtra("extra_labels", mLabels);
        if (!(from instanceof Context)) {
            from.startActivity(intent);
        } else {
            VdsAgent.startActivity((Context) from, intent);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_partner_labels_show);
        binding.setActivity(this);
        showActionBarWithTitle(getResources().getString(R.string.title_partner_labels));
        this.call();
    }


    private void call() {
        ArrayList<LabelModel> list = readLabelsExtra();
        // A null list, as forwarded when the partner has no labels, or an empty one sets the flag
        // false and leaves the label view unset.
        if (list != null && list.size() > 0) {
            mIsHaveLabels.set(true);
            binding.labelsView.setLabels(list);
        } else {
            mIsHaveLabels.set(false);
        }
    }


    private ArrayList<LabelModel> readLabelsExtra() {
        Intent in = getIntent();
        if (in == null)
            return null;
        // Unchecked cast of the extra stored by nagtive; yields null when the extra is absent.
        return (ArrayList<LabelModel>) in.getSerializableExtra("extra_labels");
    }


}
