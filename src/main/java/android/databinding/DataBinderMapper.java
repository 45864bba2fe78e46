package android.databinding;

/**
 * Maps each data-binding layout of the app to its binding class, for DataBindingUtil. A binding
 * layout's root carries the tag "layout/<name>_0"; the binding class is chosen by that tag and
 * looked up by name, and the layout id of a tag is read from the app's R by the layout's name.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 15;

    public DataBinderMapper() {
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, android.view.View view, int layoutId) {
        Object tag = view.getTag();
        if (!(tag instanceof String)) {
            return null;
        }
        switch ((String) tag) {
            case "layout/activity_camera_0":
                return bind("com.torderel.openmerchantsdk.databinding.ActivityCameraBinding", view, bindingComponent);
            case "layout/activity_choose_bank_0":
                return bind("com.torderel.openmerchantsdk.databinding.ActivityChooseBankBinding", view, bindingComponent);
            case "layout/activity_choose_group_0":
                return bind("com.torderel.platform.binding.ActivityChooseGroupBinding", view, bindingComponent);
            case "layout/activity_custom_possible_0":
                return bind("com.torderel.platform.binding.ActivityCustomPotentialBinding", view, bindingComponent);
            case "layout/activity_customer_info_0":
                return bind("com.torderel.platform.binding.ActivityCustomerInfoBinding", view, bindingComponent);
            case "layout/activity_join_merchant_group_0":
                return bind("com.torderel.openmerchantsdk.databinding.ActivityJoinMerchantGroupBinding", view, bindingComponent);
            case "layout/activity_merchant_account_cashbox_info_0":
                return bind("com.torderel.openmerchantsdk.databinding.ActivityMerchantAccountCashboxInfoBinding", view, bindingComponent);
            case "layout/activity_merchant_account_haoda_info_0":
                return bind("com.torderel.openmerchantsdk.databinding.ActivityMerchantAccountHaodaInfoBinding", view, bindingComponent);
            case "layout/activity_merchant_business_info_cashbox_0":
                return bind("com.torderel.openmerchantsdk.databinding.ActivityMerchantBusinessInfoCashboxBinding", view, bindingComponent);
            case "layout/activity_merchant_business_info_haoda_0":
                return bind("com.torderel.openmerchantsdk.databinding.ActivityMerchantBusinessInfoHaodaBinding", view, bindingComponent);
            case "layout/activity_merchant_business_license_0":
                return bind("com.torderel.openmerchantsdk.databinding.ActivityMerchantBusinessLicenseBinding", view, bindingComponent);
            case "layout/activity_merchant_detail_0":
                return bind("com.torderel.openmerchantsdk.databinding.ActivityMerchantDetailBinding", view, bindingComponent);
            case "layout/activity_merchant_extra_info_0":
                return bind("com.torderel.openmerchantsdk.databinding.ActivityMerchantExtraInfoBinding", view, bindingComponent);
            case "layout/activity_merchant_fail_reason_0":
                return bind("com.torderel.openmerchantsdk.databinding.ActivityMerchantFailReasonBinding", view, bindingComponent);
            case "layout/activity_merchant_group_detail_info_0":
                return bind("com.torderel.openmerchantsdk.databinding.ActivityMerchantGroupDetailInfoBinding", view, bindingComponent);
            case "layout/activity_merchant_industry_license_0":
                return bind("com.torderel.openmerchantsdk.databinding.ActivityMerchantIndustryLicenseBinding", view, bindingComponent);
            case "layout/activity_merchant_info_preview_0":
                return bind("com.torderel.openmerchantsdk.databinding.ActivityMerchantInfoPreviewBinding", view, bindingComponent);
            case "layout/activity_merchant_pay_status_detail_0":
                return bind("com.torderel.openmerchantsdk.databinding.ActivityMerchantPayStatusDetailBinding", view, bindingComponent);
            case "layout/activity_merchant_person_info_0":
                return bind("com.torderel.openmerchantsdk.databinding.ActivityMerchantPersonInfoBinding", view, bindingComponent);
            case "layout/activity_merchant_protocol_account_info_0":
                return bind("com.torderel.openmerchantsdk.databinding.ActivityMerchantProtocolAccountInfoBinding", view, bindingComponent);
            case "layout/activity_merchant_public_account_info_0":
                return bind("com.torderel.openmerchantsdk.databinding.ActivityMerchantPublicAccountInfoBinding", view, bindingComponent);
            case "layout/activity_merchant_shop_photo_0":
                return bind("com.torderel.openmerchantsdk.databinding.ActivityMerchantShopPhotoBinding", view, bindingComponent);
            case "layout/activity_merchant_support_0":
                return bind("com.torderel.platform.binding.ActivityMerchantSupportBinding", view, bindingComponent);
            case "layout/activity_merchant_type_choose_0":
                return bind("com.torderel.openmerchantsdk.databinding.ActivityMerchantTypeChooseBinding", view, bindingComponent);
            case "layout/activity_open_bank_branch_0":
                return bind("com.torderel.openmerchantsdk.databinding.ActivityOpenBankBranchBinding", view, bindingComponent);
            case "layout/activity_open_merchant_0":
                return bind("com.torderel.openmerchantsdk.databinding.ActivityOpenMerchantBinding", view, bindingComponent);
            case "layout/activity_open_product_service_detail_0":
                return bind("com.torderel.openmerchantsdk.databinding.ActivityOpenProductServiceDetailBinding", view, bindingComponent);
            case "layout/activity_open_wechat_alipay_service_0":
                return bind("com.torderel.openmerchantsdk.databinding.ActivityOpenWechatAlipayServiceBinding", view, bindingComponent);
            case "layout/activity_partner_info_0":
                return bind("com.torderel.platform.binding.PartnerInfoActivityBinding", view, bindingComponent);
            case "layout/activity_partner_labels_show_0":
                return bind("com.torderel.platform.binding.PartnerLabelsShowActivityBinding", view, bindingComponent);
            case "layout/activity_preview_and_reset_photo_0":
                return bind("com.torderel.openmerchantsdk.databinding.ActivityPreviewAndResetPhotoBinding", view, bindingComponent);
            case "layout/activity_product_service_0":
                return bind("com.torderel.openmerchantsdk.databinding.ActivityProductServiceBinding", view, bindingComponent);
            case "layout/activity_rate_list_0":
                return bind("com.torderel.openmerchantsdk.databinding.ActivityRateListBinding", view, bindingComponent);
            case "layout/activity_result_0":
                return bind("com.torderel.openmerchantsdk.databinding.ActivityResultBinding", view, bindingComponent);
            case "layout/activity_service_money_account_0":
                return bind("com.torderel.platform.binding.ServiceMoneyAccountActivityBinding", view, bindingComponent);
            case "layout/activity_upload_merchant_info_0":
                return bind("com.torderel.openmerchantsdk.databinding.ActivityUploadMerchantInfoBinding", view, bindingComponent);
            case "layout/activity_upload_success_cashbox_merchant_0":
                return bind("com.torderel.openmerchantsdk.databinding.ActivityUploadSuccessCashboxMerchantBinding", view, bindingComponent);
            case "layout/activity_upload_success_haoda_merchant_0":
                return bind("com.torderel.openmerchantsdk.databinding.ActivityUploadSuccessHaodaMerchantBinding", view, bindingComponent);
            case "layout/activity_visitstate_0":
                return bind("com.torderel.platform.binding.ActivityVisitStateBinding", view, bindingComponent);
            case "layout/fl_my_join_team_0":
                return bind("com.torderel.platform.binding.MyJoinTeamBinding", view, bindingComponent);
            case "layout/fragment_merchant_support_0":
                return bind("com.torderel.platform.binding.FragmentMerchantSupportBinding", view, bindingComponent);
            case "layout/frg_customer_order_0":
                return bind("com.torderel.platform.binding.FragmentCustomerOrderBinding", view, bindingComponent);
            case "layout/frg_customer_visit_0":
                return bind("com.torderel.platform.binding.FragmentCustomerVisitBinding", view, bindingComponent);
            case "layout/frg_performance_month_0":
                return bind("com.torderel.platform.binding.FragmentPerformanceMonthBinding", view, bindingComponent);
            case "layout/item_join_merchant_group_0":
                return bind("com.torderel.openmerchantsdk.databinding.ItemJoinMerchantGroupBinding", view, bindingComponent);
            case "layout/item_merchant_support_active_0":
                return bind("com.torderel.platform.binding.ItemMerchantSupportActiveBinding", view, bindingComponent);
            case "layout/item_merchant_support_reback_0":
                return bind("com.torderel.platform.binding.ItemMerchantSupportRebackBinding", view, bindingComponent);
            case "layout/item_merchant_support_wait_open_0":
                return bind("com.torderel.platform.binding.MerchantSupportWaitOpenBinding", view, bindingComponent);
            case "layout/item_perf_base_info_0":
                return bind("com.torderel.platform.binding.PerfBaseInfoBinding", view, bindingComponent);
            case "layout/item_perf_merchine_info_0":
                return bind("com.torderel.platform.binding.PerfMerchineInfoBinding", view, bindingComponent);
            case "layout/item_perf_month_0":
                return bind("com.torderel.platform.binding.PerfMonthBinding", view, bindingComponent);
            case "layout/item_perf_status_0":
                return bind("com.torderel.platform.binding.PerfStatusBinding", view, bindingComponent);
            case "layout/item_perf_visit_0":
                return bind("com.torderel.platform.binding.ItemPerfVisitBinding", view, bindingComponent);
            case "layout/item_possible_person_simple_0":
                return bind("com.torderel.platform.binding.ItemPossiblePersonSimpleBinding", view, bindingComponent);
            case "layout/item_visit_state_0":
                return bind("com.torderel.platform.binding.ItemVisitStateBinding", view, bindingComponent);
            case "layout/my_team_info_sample_0":
                return bind("com.torderel.platform.binding.MyTeamInfoSampleBinding", view, bindingComponent);
            case "layout/open_merchant_activity_inner_browser_0":
                return bind("com.torderel.openmerchantsdk.databinding.OpenMerchantActivityInnerBrowserBinding", view, bindingComponent);
            case "layout/view_holder_app_item_0":
                return bind("com.torderel.platform.binding.ViewHolderAppItemBinding", view, bindingComponent);
            case "layout/view_holder_download_item_0":
                return bind("com.torderel.platform.binding.ViewHolderDownloadItemBinding", view, bindingComponent);
            case "layout/view_toolbar_0":
                return bind("com.torderel.openmerchantsdk.databinding.ViewToolbarBinding", view, bindingComponent);
            case "layout/widget_layout_empty_0":
                return bind("com.torderel.platform.binding.WidgetLayoutEmptyBinding", view, bindingComponent);
        }
        return null;
    }

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, android.view.View[] views, int layoutId) {
        // No layout of the app has a merge root.
        return null;
    }

    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/activity_camera_0":
                return layoutId("activity_camera");
            case "layout/activity_choose_bank_0":
                return layoutId("activity_choose_bank");
            case "layout/activity_choose_group_0":
                return layoutId("activity_choose_group");
            case "layout/activity_custom_possible_0":
                return layoutId("activity_custom_possible");
            case "layout/activity_customer_info_0":
                return layoutId("activity_customer_info");
            case "layout/activity_join_merchant_group_0":
                return layoutId("activity_join_merchant_group");
            case "layout/activity_merchant_account_cashbox_info_0":
                return layoutId("activity_merchant_account_cashbox_info");
            case "layout/activity_merchant_account_haoda_info_0":
                return layoutId("activity_merchant_account_haoda_info");
            case "layout/activity_merchant_business_info_cashbox_0":
                return layoutId("activity_merchant_business_info_cashbox");
            case "layout/activity_merchant_business_info_haoda_0":
                return layoutId("activity_merchant_business_info_haoda");
            case "layout/activity_merchant_business_license_0":
                return layoutId("activity_merchant_business_license");
            case "layout/activity_merchant_detail_0":
                return layoutId("activity_merchant_detail");
            case "layout/activity_merchant_extra_info_0":
                return layoutId("activity_merchant_extra_info");
            case "layout/activity_merchant_fail_reason_0":
                return layoutId("activity_merchant_fail_reason");
            case "layout/activity_merchant_group_detail_info_0":
                return layoutId("activity_merchant_group_detail_info");
            case "layout/activity_merchant_industry_license_0":
                return layoutId("activity_merchant_industry_license");
            case "layout/activity_merchant_info_preview_0":
                return layoutId("activity_merchant_info_preview");
            case "layout/activity_merchant_pay_status_detail_0":
                return layoutId("activity_merchant_pay_status_detail");
            case "layout/activity_merchant_person_info_0":
                return layoutId("activity_merchant_person_info");
            case "layout/activity_merchant_protocol_account_info_0":
                return layoutId("activity_merchant_protocol_account_info");
            case "layout/activity_merchant_public_account_info_0":
                return layoutId("activity_merchant_public_account_info");
            case "layout/activity_merchant_shop_photo_0":
                return layoutId("activity_merchant_shop_photo");
            case "layout/activity_merchant_support_0":
                return layoutId("activity_merchant_support");
            case "layout/activity_merchant_type_choose_0":
                return layoutId("activity_merchant_type_choose");
            case "layout/activity_open_bank_branch_0":
                return layoutId("activity_open_bank_branch");
            case "layout/activity_open_merchant_0":
                return layoutId("activity_open_merchant");
            case "layout/activity_open_product_service_detail_0":
                return layoutId("activity_open_product_service_detail");
            case "layout/activity_open_wechat_alipay_service_0":
                return layoutId("activity_open_wechat_alipay_service");
            case "layout/activity_partner_info_0":
                return layoutId("activity_partner_info");
            case "layout/activity_partner_labels_show_0":
                return layoutId("activity_partner_labels_show");
            case "layout/activity_preview_and_reset_photo_0":
                return layoutId("activity_preview_and_reset_photo");
            case "layout/activity_product_service_0":
                return layoutId("activity_product_service");
            case "layout/activity_rate_list_0":
                return layoutId("activity_rate_list");
            case "layout/activity_result_0":
                return layoutId("activity_result");
            case "layout/activity_service_money_account_0":
                return layoutId("activity_service_money_account");
            case "layout/activity_upload_merchant_info_0":
                return layoutId("activity_upload_merchant_info");
            case "layout/activity_upload_success_cashbox_merchant_0":
                return layoutId("activity_upload_success_cashbox_merchant");
            case "layout/activity_upload_success_haoda_merchant_0":
                return layoutId("activity_upload_success_haoda_merchant");
            case "layout/activity_visitstate_0":
                return layoutId("activity_visitstate");
            case "layout/fl_my_join_team_0":
                return layoutId("fl_my_join_team");
            case "layout/fragment_merchant_support_0":
                return layoutId("fragment_merchant_support");
            case "layout/frg_customer_order_0":
                return layoutId("frg_customer_order");
            case "layout/frg_customer_visit_0":
                return layoutId("frg_customer_visit");
            case "layout/frg_performance_month_0":
                return layoutId("frg_performance_month");
            case "layout/item_join_merchant_group_0":
                return layoutId("item_join_merchant_group");
            case "layout/item_merchant_support_active_0":
                return layoutId("item_merchant_support_active");
            case "layout/item_merchant_support_reback_0":
                return layoutId("item_merchant_support_reback");
            case "layout/item_merchant_support_wait_open_0":
                return layoutId("item_merchant_support_wait_open");
            case "layout/item_perf_base_info_0":
                return layoutId("item_perf_base_info");
            case "layout/item_perf_merchine_info_0":
                return layoutId("item_perf_merchine_info");
            case "layout/item_perf_month_0":
                return layoutId("item_perf_month");
            case "layout/item_perf_status_0":
                return layoutId("item_perf_status");
            case "layout/item_perf_visit_0":
                return layoutId("item_perf_visit");
            case "layout/item_possible_person_simple_0":
                return layoutId("item_possible_person_simple");
            case "layout/item_visit_state_0":
                return layoutId("item_visit_state");
            case "layout/my_team_info_sample_0":
                return layoutId("my_team_info_sample");
            case "layout/open_merchant_activity_inner_browser_0":
                return layoutId("open_merchant_activity_inner_browser");
            case "layout/view_holder_app_item_0":
                return layoutId("view_holder_app_item");
            case "layout/view_holder_download_item_0":
                return layoutId("view_holder_download_item");
            case "layout/view_toolbar_0":
                return layoutId("view_toolbar");
            case "layout/widget_layout_empty_0":
                return layoutId("widget_layout_empty");
        }
        return 0;
    }

    private static ViewDataBinding bind(String bindingClass, android.view.View view, DataBindingComponent bindingComponent) {
        try {
            return (ViewDataBinding) Class.forName(bindingClass)
                    .getMethod("bind", android.view.View.class, DataBindingComponent.class)
                    .invoke(null, view, bindingComponent);
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no binding class " + bindingClass, e);
        }
    }

    private static int layoutId(String name) {
        try {
            return com.torderel.platform.R.layout.class.getField(name).getInt(null);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            return 0;
        }
    }

    String convertBrIdToString(int id) {
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }

    private static class InnerBrLookup {
        static String[] sKeys = new String[]{
            "_all",
            "accountName",
            "act",
            "adapter",
            "context",
            "cotent",
            "currentStateLabel",
            "emptyIconRes",
            "fragment",
            "item",
            "itemModel",
            "manager",
            "model",
            "serviceMoney",
            "state",
            "viewmodel"};
    }
}
