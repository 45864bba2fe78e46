/*
 * Tracks the three ID-card photos of registration (front, back and hand-held) on a RegisetV2Model
 * that arrives in the launching intent. Each photo slot opens the same camera screen with type 0,
 * 1 or 2 under request code 1000. The returned model and type come back through onActivityResult,
 * and only the matching slot is re-checked. A slot is marked pass when its image file exists, or,
 * in photo mode, when the model's flag for that slot is off. The submit button and the model's
 * ID-card flag turn on only when all three slots show pass.
 */
package com.torderel.platform.regist.presenter;

import android.content.Intent;

import com.torderel.platform.BaseActivity;
import com.torderel.platform.identity.HandIdCardContract.IdCardStateBasePresenter;
import com.torderel.platform.identity.HandIdCardContract.HandIdCardView;
import com.torderel.platform.model.RegisetV2Model;
import com.torderel.platform.mvpview.regist.Regist2TakephotoActivity;
import com.torderel.platform.ui.ItemTrueOrNotIconRelativeLayout;
import com.torderel.platform.util.FileUtil2;

import java.util.HashMap;

public class IdCardPhotoPresenter implements IdCardStateBasePresenter {

    private final boolean photoMode; // 为 true 时由各证件的标记决定是否检查照片
    private BaseActivity activity;
    private HandIdCardView view;
    private RegisetV2Model model;
    /**
     * Holds the type from the latest camera result; only onActivityResult reads it.
     */
    private int takePhotoType;

    public IdCardPhotoPresenter(BaseActivity activity, HandIdCardView view) {
        this.activity = activity;
        this.view = view;
        Intent intent = view.getExtraIntent();
        view.showTitle("上传证件照片");
        // The launching intent must carry the model. Without it, model is null and start fails at
        // getPictures.
        model = (RegisetV2Model) intent.getSerializableExtra("register_v2_model");
        // Defaults to false, so without this extra every slot requires its file.
        photoMode = intent.getBooleanExtra("register_v2_imag_type", false);
    }

    public void openPreIdCardCamera() {
        Intent intent = new Intent();
        intent.setClass(activity, Regist2TakephotoActivity.class);
        intent.putExtra("register_v2_model", model);
        // onActivityResult reads the type back under this key, and 0 selects checkPreIdCard.
        intent.putExtra("register_v2_takephoto", 0);
        activity.startActivityForResult(intent, 1000);
    }

    public void openNatIdCardCamera() {
        Intent intent = new Intent();
        intent.setClass(activity, Regist2TakephotoActivity.class);
        intent.putExtra("register_v2_model", model);
        // Type 1 maps to checkNatIdCard in onActivityResult.
        intent.putExtra("register_v2_takephoto", 1);
        activity.startActivityForResult(intent, 1000);
    }

    public void openHandIdCardCamera() {
        Intent intent = new Intent();
        intent.setClass(activity, Regist2TakephotoActivity.class);
        intent.putExtra("register_v2_model", model);
        // Type 2 maps to checkHandIdCard in onActivityResult.
        intent.putExtra("register_v2_takephoto", 2);
        activity.startActivityForResult(intent, 1000);
    }

    public void saveAndFinish() {
        Intent intent = new Intent();
        // The current model, including the ID-card flag set by updateSubmitState, goes back to the
        // caller before the screen closes.
        intent.putExtra("register_v2_model_back", model);
        view.viewSetResult(intent);
        activity.finish();
    }

    public void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("register_v2_model_back", model);
        // Sets the same result as saveAndFinish but leaves the screen open, so finishing is up to
        // the caller.
        view.viewSetResult(intent);
    }

    public void cancelAndReturn() {
        Intent intent = new Intent();
        intent.putExtra("register_v2_model_back", model);
        view.viewSetResult(intent);
    }

    public void start() {
        // Must run before submit state is trusted, since the button state is derived from the slot
        // states the checks put on the view.
        initAll();
    }

    // 初始化界面
    private void initAll() {
        checkPreIdCard();
        checkNatIdCard();
        checkHandIdCard();
        // Runs last because it reads back from the view the three states just set.
        updateSubmitState();
    }

    private void checkPreIdCard() {
        HashMap<String, String> imgPaths = model.getPictures();

        // In photo mode with the front flag off, the slot passes with no file at all. For example,
        // photoMode true and isbPositiveFlag false give pass even when IDCARDPRE is missing.
        // Outside photo mode the file is always checked.
        if (photoMode) {
            if (model.isbPositiveFlag()) {
                // 证件正面照是否存在
                if (FileUtil2.fileExists(imgPaths.get("IDCARDPRE"))) {
                    view.preIdCardState(ItemTrueOrNotIconRelativeLayout.IconStatus.pass);
                } else {
                    view.preIdCardState(ItemTrueOrNotIconRelativeLayout.IconStatus.normal);
                }
            } else {
                view.preIdCardState(ItemTrueOrNotIconRelativeLayout.IconStatus.pass);
            }
        } else {
            // 证件正面照是否存在
            if (FileUtil2.fileExists(imgPaths.get("IDCARDPRE"))) {
                view.preIdCardState(ItemTrueOrNotIconRelativeLayout.IconStatus.pass);
            } else {
                view.preIdCardState(ItemTrueOrNotIconRelativeLayout.IconStatus.normal);
            }
        }
    }

    private void checkNatIdCard() {
        HashMap<String, String> imgPaths = model.getPictures();

        if (photoMode) {
            // Same rule as the front slot, driven by the back flag and the IDCARDBAK path.
            if (model.isbNegativeFlag()) {
                // 证件反面照是否存在
                if (FileUtil2.fileExists(imgPaths.get("IDCARDBAK"))) {
                    view.natIdCardState(ItemTrueOrNotIconRelativeLayout.IconStatus.pass);
                } else {
                    view.natIdCardState(ItemTrueOrNotIconRelativeLayout.IconStatus.normal);
                }
            } else {
                view.natIdCardState(ItemTrueOrNotIconRelativeLayout.IconStatus.pass);
            }
        } else {
            // 证件反面照是否存在
            if (FileUtil2.fileExists(imgPaths.get("IDCARDBAK"))) {
                view.natIdCardState(ItemTrueOrNotIconRelativeLayout.IconStatus.pass);
            } else {
                view.natIdCardState(ItemTrueOrNotIconRelativeLayout.IconStatus.normal);
            }
        }
    }

    private void checkHandIdCard() {
        HashMap<String, String> imgPaths = model.getPictures();

        if (photoMode) {
            // Same rule again, driven by the hand-held flag and the IDCARDHAND path.
            if (model.isbManFlag()) {
                // 手持证件照是否存在
                if (FileUtil2.fileExists(imgPaths.get("IDCARDHAND"))) {
                    view.handIdCardState(ItemTrueOrNotIconRelativeLayout.IconStatus.pass);
                } else {
                    view.handIdCardState(ItemTrueOrNotIconRelativeLayout.IconStatus.normal);
                }
            } else {
                view.handIdCardState(ItemTrueOrNotIconRelativeLayout.IconStatus.pass);
            }
        } else {
            // 手持证件照是否存在
            if (FileUtil2.fileExists(imgPaths.get("IDCARDHAND"))) {
                view.handIdCardState(ItemTrueOrNotIconRelativeLayout.IconStatus.pass);
            } else {
                view.handIdCardState(ItemTrueOrNotIconRelativeLayout.IconStatus.normal);
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Other request codes skip the model update but still recompute the submit state below.
        if (requestCode == 1000) {
            if (data == null) {
                return;
            }
            RegisetV2Model backModel = (RegisetV2Model) data.getSerializableExtra("register_v2_model_back");
            // A missing type defaults to 0, which re-checks the front slot.
            takePhotoType = data.getIntExtra("register_v2_takephoto", 0);
            // A result without a model returns early, so neither the slots nor the submit state
            // are refreshed.
            if (backModel == null) {
                return;
            }
            // The returned model replaces the current one whole, so later camera launches and
            // results carry this copy.
            model = backModel;
            // 手动更新界面
            switch (takePhotoType) {
            case 0:
                checkPreIdCard();
                break;
            case 1:
                checkNatIdCard();
                break;
            case 2:
                checkHandIdCard();
                break;
            default:
                break;
            }
        }

        updateSubmitState();
    }

    private void updateSubmitState() {
        ItemTrueOrNotIconRelativeLayout.IconStatus preIdCardState = view.getPreIdCardState();
        ItemTrueOrNotIconRelativeLayout.IconStatus natIdCardState = view.getNatIdCardState();
        ItemTrueOrNotIconRelativeLayout.IconStatus handIdCardState = view.getHandIdCardState();
        // All three slots must pass. For example, front and back at pass with hand-held at normal
        // disables the button and clears the model flag.
        if (preIdCardState == ItemTrueOrNotIconRelativeLayout.IconStatus.pass
                && natIdCardState == ItemTrueOrNotIconRelativeLayout.IconStatus.pass
                && handIdCardState == ItemTrueOrNotIconRelativeLayout.IconStatus.pass) {

            view.setButtonState(true);
            model.setIdCardItemFlag(true);
        } else {

            view.setButtonState(false);
            model.setIdCardItemFlag(false);
        }

    }

}
