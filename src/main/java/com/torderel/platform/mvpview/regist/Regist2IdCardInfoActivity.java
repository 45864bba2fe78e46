/*
 * Runs a screen with three photo rows (ciIdcardPre, ciIdcardNat, ciIdcardWithHand) and a confirm
 * button, acting as the view for IdCardPhotoPresenter, which holds the logic. Clicks on the rows
 * and the button go to the presenter, and activity results such as camera results are passed back
 * to the same presenter. The presenter sets the row icons and the button through the state setters
 * and reads them back through the getters. The screen closes through viewSetResult, back or home,
 * each of which involves the presenter.
 */
package com.torderel.platform.mvpview.regist;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.R;
import com.torderel.platform.identity.HandIdCardContract;
import com.torderel.platform.regist.presenter.IdCardPhotoPresenter;
import com.torderel.platform.mvpview.MvpBaseActivity;
import com.torderel.platform.ui.ItemTrueOrNotIconRelativeLayout;

/**
 * 影像信息
 */
public class Regist2IdCardInfoActivity extends MvpBaseActivity implements View.OnClickListener, HandIdCardContract.HandIdCardView {

    @BindView(R.id.ci_idcard_pre)
    ItemTrueOrNotIconRelativeLayout ciIdcardPre;

    @BindView(R.id.ci_idcard_nat)
    ItemTrueOrNotIconRelativeLayout ciIdcardNat;

    @BindView(R.id.ci_idcard_with_hand)
    ItemTrueOrNotIconRelativeLayout ciIdcardWithHand;

    @BindView(R.id.btn_sure)
    Button btnSure;

    /**
     * Created in onCreate after the views are bound, so it is non-null before any click, start or
     * result callback can reach it.
     */
    private IdCardPhotoPresenter idCardPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg_idcard_info);
        ButterKnife.bind(this);
        // Listeners are wired only after ButterKnife.bind, because before that the fields are null
        // and setOnClickListener would throw a NullPointerException.
        call();
        idCardPresenter = new IdCardPhotoPresenter(this, this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Called on every start, including when the screen returns from an activity launched for a
        // result, not just on the first launch.
        idCardPresenter.start();
    }

    @Override
    public Intent getExtraIntent() {
        // Gives the presenter the intent that launched this screen, and with it the caller's
        // extras.
        return getIntent();
    }

    private void call() {
        ciIdcardPre.setOnClickListener(this);
        ciIdcardNat.setOnClickListener(this);
        ciIdcardWithHand.setOnClickListener(this);
        btnSure.setOnClickListener(this);
    }

    @Override
    public void preIdCardState(ItemTrueOrNotIconRelativeLayout.IconStatus status) {
        // If the binding's unbind has cleared the view fields, these null checks turn the setters
        // into no-ops instead of letting them throw.
        if (ciIdcardPre != null) {
            ciIdcardPre.setIconStatus(status);
        }
    }

    @Override
    public void natIdCardState(ItemTrueOrNotIconRelativeLayout.IconStatus status) {
        if (ciIdcardNat != null) {
            ciIdcardNat.setIconStatus(status);
        }
    }

    @Override
    public void handIdCardState(ItemTrueOrNotIconRelativeLayout.IconStatus status) {
        if (ciIdcardWithHand != null) {
            ciIdcardWithHand.setIconStatus(status);
        }
    }

    @Override
    public ItemTrueOrNotIconRelativeLayout.IconStatus getPreIdCardState() {
        // Returns null instead of a status once the row field is cleared, so callers must handle a
        // null status.
        return ciIdcardPre != null ? ciIdcardPre.getEnumStatus() : null;
    }

    @Override
    public ItemTrueOrNotIconRelativeLayout.IconStatus getNatIdCardState() {
        return ciIdcardNat != null ? ciIdcardNat.getEnumStatus() : null;
    }

    @Override
    public ItemTrueOrNotIconRelativeLayout.IconStatus getHandIdCardState() {
        return ciIdcardWithHand != null ? ciIdcardWithHand.getEnumStatus() : null;
    }

    @Override
    public void setButtonState(boolean isEnabled) {
        if (btnSure != null) {
            btnSure.setEnabled(isEnabled);
        }
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Each of the four bound views maps to one presenter action, and clicks from any other
        // view are ignored.
        switch (view.getId()) {
            case R.id.ci_idcard_pre:
                idCardPresenter.openPreIdCardCamera();
                break;
            case R.id.ci_idcard_nat:
                idCardPresenter.openNatIdCardCamera();
                break;
            case R.id.ci_idcard_with_hand:
                idCardPresenter.openHandIdCardCamera();
                break;
            case R.id.btn_sure:
                idCardPresenter.saveAndFinish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The presenter sets the result before the default back handling finishes the screen,
        // since a result set after finish never reaches the caller.
        idCardPresenter.returnResult();
        super.onBackPressed();
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        switch (item.getItemId()) {
            case android.R.id.home:
                // The presenter's cancel path runs first. The item is then still passed to the
                // base implementation, and its return value is what gets reported and returned.
                idCardPresenter.cancelAndReturn();
                break;
        }
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed to the presenter unchanged, whatever its request code.
        idCardPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void viewSetResult(Intent data) {
        // Always reports RESULT_OK with whatever intent the presenter built, then closes the
        // screen.
        setResult(RESULT_OK, data);
        finish();
    }

}
