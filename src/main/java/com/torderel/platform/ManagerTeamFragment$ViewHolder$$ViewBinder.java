/*
 * Fills the five row views of ManagerTeamFragment.ViewHolder from one inflated member row and
 * clears them on unbind.
 */
package com.torderel.platform;

import android.view.View;

import butterknife.ButterKnife;

public class ManagerTeamFragment$ViewHolder$$ViewBinder<T extends com.torderel.platform.ManagerTeamFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup must succeed: a missing id, or a view that is not of the field's type, stops
        // binding with an error naming the field.
        target.ivImage = finder.castView((View) finder.findRequiredView(source, R.id.iv_memeber_image, "field 'ivImage'"), R.id.iv_memeber_image, "field 'ivImage'");
        target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tv_memeber_name, "field 'tvName'"), R.id.tv_memeber_name, "field 'tvName'");
        // ivCall takes the view with id tv_memeber_call, so the row layout must give that id to a
        // view castable to the field's type.
        target.ivCall = finder.castView((View) finder.findRequiredView(source, R.id.tv_memeber_call, "field 'ivCall'"), R.id.tv_memeber_call, "field 'ivCall'");
        target.tvTip1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_memeber_tip1, "field 'tvTip1'"), R.id.tv_memeber_tip1, "field 'tvTip1'");
        target.tvTip2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_memeber_tip2, "field 'tvTip2'"), R.id.tv_memeber_tip2, "field 'tvTip2'");
    }

    @Override
    public void unbind(T target) {
        target.ivImage = null;
        target.tvName = null;
        target.ivCall = null;
        target.tvTip1 = null;
        target.tvTip2 = null;
    }
}
