package com.torderel.platform.fragment;

import com.torderel.platform.PartnerInfoActivity;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.model.AchievementInfoModel;
import com.torderel.platform.model.TitleContentModle;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 合伙人详情 - 业绩：本月各项业绩
 */
public class PerformanceFragment extends TitleContentListFragment {

    @Override
    protected void load() {
        String month = new SimpleDateFormat("yyyyMM", Locale.CHINA).format(new Date());
        MerchantApiManager.getInstance().queryAchievements(month, argument(PartnerInfoActivity.EXT_ID), new RowsCallback<List<AchievementInfoModel>>() {
            @Override
            public void onSuccess(List<AchievementInfoModel> list) {
                List<TitleContentModle> out = new ArrayList<>();
                if (list != null) {
                    for (AchievementInfoModel item : list) {
                        out.add(row(item.getAliInfo(), item.getShow()));
                    }
                }
                showRows(out);
            }
        });
    }
}
