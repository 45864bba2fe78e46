package com.torderel.platform.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.torderel.platform.R;
import com.torderel.platform.adapter.MerchantSupportAdapter;
import com.torderel.platform.model.MerchantSupportDetailModel;
import com.torderel.platform.model.PotentialPersonSimpleModel;
import com.torderel.testing.AppBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Runs on a plain Application: it checks the binding layer, not the app's start. */
@Config(application = Application.class)
public class BindingLayoutsTest extends AppBase {

    private static final String[][] LAYOUTS = {
            {"activity_camera", "ActivityCameraBinding"},
            {"activity_choose_bank", "ActivityChooseBankBinding"},
            {"activity_merchant_account_cashbox_info", "ActivityMerchantAccountCashboxInfoBinding"},
            {"activity_merchant_account_haoda_info", "ActivityMerchantAccountHaodaInfoBinding"},
            {"activity_merchant_business_info_cashbox", "ActivityMerchantBusinessInfoCashboxBinding"},
            {"activity_merchant_business_info_haoda", "ActivityMerchantBusinessInfoHaodaBinding"},
            {"activity_merchant_business_license", "ActivityMerchantBusinessLicenseBinding"},
            {"activity_merchant_detail", "ActivityMerchantDetailBinding"},
            {"activity_merchant_extra_info", "ActivityMerchantExtraInfoBinding"},
            {"activity_merchant_fail_reason", "ActivityMerchantFailReasonBinding"},
            {"activity_merchant_group_detail_info", "ActivityMerchantGroupDetailInfoBinding"},
            {"activity_merchant_industry_license", "ActivityMerchantIndustryLicenseBinding"},
            {"activity_merchant_info_preview", "ActivityMerchantInfoPreviewBinding"},
            {"activity_merchant_pay_status_detail", "ActivityMerchantPayStatusDetailBinding"},
            {"activity_merchant_person_info", "ActivityMerchantPersonInfoBinding"},
            {"activity_merchant_protocol_account_info", "ActivityMerchantProtocolAccountInfoBinding"},
            {"activity_merchant_public_account_info", "ActivityMerchantPublicAccountInfoBinding"},
            {"activity_merchant_shop_photo", "ActivityMerchantShopPhotoBinding"},
            {"activity_merchant_type_choose", "ActivityMerchantTypeChooseBinding"},
            {"activity_open_bank_branch", "ActivityOpenBankBranchBinding"},
            {"activity_open_merchant", "ActivityOpenMerchantBinding"},
            {"activity_open_product_service_detail", "ActivityOpenProductServiceDetailBinding"},
            {"activity_open_wechat_alipay_service", "ActivityOpenWechatAlipayServiceBinding"},
            {"activity_preview_and_reset_photo", "ActivityPreviewAndResetPhotoBinding"},
            {"activity_product_service", "ActivityProductServiceBinding"},
            {"activity_rate_list", "ActivityRateListBinding"},
            {"activity_result", "ActivityResultBinding"},
            {"activity_upload_merchant_info", "ActivityUploadMerchantInfoBinding"},
            {"activity_upload_success_cashbox_merchant", "ActivityUploadSuccessCashboxMerchantBinding"},
            {"activity_upload_success_haoda_merchant", "ActivityUploadSuccessHaodaMerchantBinding"},
            {"item_join_merchant_group", "ItemJoinMerchantGroupBinding"},
            {"item_merchant_support_active", "ItemMerchantSupportActiveBinding"},
            {"item_merchant_support_reback", "ItemMerchantSupportRebackBinding"},
            {"item_merchant_support_wait_open", "MerchantSupportWaitOpenBinding"},
            {"item_possible_person_simple", "ItemPossiblePersonSimpleBinding"},
            {"open_merchant_activity_inner_browser", "OpenMerchantActivityInnerBrowserBinding"},
            {"view_toolbar", "ViewToolbarBinding"},
            {"item_possible_person_simple", "ItemPossiblePersonSimpleBinding"}
    };

    private static Context themed() {
        Context app = RuntimeEnvironment.application;
        if (!Fresco.hasBeenInitialized()) {
            // Robolectric leaves nativeLibraryDir unset, which Fresco's SoLoader reads.
            app.getApplicationInfo().nativeLibraryDir = app.getFilesDir().getPath();
            Fresco.initialize(app);
        }
        return new ContextThemeWrapper(app, R.style.AppTheme);
    }

    /** Every data-binding layout inflates through DataBindingUtil into its own binding class. */
    @Test
    public void everyLayoutInflatesToItsBinding() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(themed());
        List<String> failures = new ArrayList<>();
        for (String[] row : LAYOUTS) {
            try {
                int id = R.layout.class.getField(row[0]).getInt(null);
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, id, null, false);
                if (binding == null || !binding.getClass().getSimpleName().equals(row[1])) {
                    failures.add(row[0] + ": " + binding);
                    continue;
                }
                assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
            } catch (Throwable t) {
                Throwable root = t;
                while (root.getCause() != null) {
                    root = root.getCause();
                }
                failures.add(row[0] + ": " + t + (root != t ? " <- " + root : ""));
            }
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    /** A person row shows the bound person's first character, as the potential customer list binds it. */
    @Test
    public void personRowShowsBoundPerson() {
        ItemPossiblePersonSimpleBinding binding = DataBindingUtil.inflate(LayoutInflater.from(themed()),
                R.layout.item_possible_person_simple, null, false);
        PotentialPersonSimpleModel person = new PotentialPersonSimpleModel();
        person.setFirstName("王");
        person.setName("王小明");
        binding.setPotentialPerson(person);
        binding.executePendingBindings();
        assertEquals("王", binding.firstNameView.getText().toString());
    }

    /** The merchant support list binds its wait-open rows through the binding found on the row. */
    @Test
    public void waitOpenRowBindsModel() {
        MerchantSupportDetailModel model = new MerchantSupportDetailModel();
        model.setMchtName("测试商户");
        model.setIntervalsTime("7");
        MerchantSupportAdapter adapter = new MerchantSupportAdapter(
                new ArrayList<>(Collections.singletonList(model)), 10, "3");
        FrameLayout parent = new FrameLayout(themed());
        MerchantSupportAdapter.MerchantSupportViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 0);
        MerchantSupportWaitOpenBinding binding = DataBindingUtil.getBinding(holder.itemView);
        assertEquals("测试商户", binding.mchtNameText.getText().toString());
        assertEquals("已有7天无交易记录", binding.descText.getText().toString());
    }
}
