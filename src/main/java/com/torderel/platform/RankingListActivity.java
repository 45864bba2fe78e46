/*
 * Ranking hub screen with three tiles. The nationwide tile opens the native ranking list with rank
 * type 1. The other two tiles open web ranking pages under the configured web base URL in the
 * in-app browser, sending the logged-in user's token and ids as request headers. Views are bound
 * before listeners are set, so the tile fields are filled when clicks are wired.
 */
package com.torderel.platform;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.base.AppConfig;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.inner.browser.InnerBrowserActivity;
import com.torderel.platform.model.UserModel;

import java.util.TreeMap;

/**
 * 排行榜主页
 */

public class RankingListActivity extends BaseActivity implements View.OnClickListener {

	@BindView(R.id.fl_country_ranking_list)
	FrameLayout mFlCountryRankingList;
	@BindView(R.id.fl_internal_ranking_list)
	FrameLayout mFlInternalRankingList;
	@BindView(R.id.fl_internal_liviness_ranking_list)
	FrameLayout mFlInternalLivinessRankingList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ranking_list);
		ButterKnife.bind(this);
		call();
		setListeners();
	}
	private void call() {
		setTitle(R.string.ranking_board);
	}
	private void setListeners() {
		mFlCountryRankingList.setOnClickListener(this);
		mFlInternalRankingList.setOnClickListener(this);
		mFlInternalLivinessRankingList.setOnClickListener(this);
	}
	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		switch (v.getId()) {
			case R.id.fl_country_ranking_list:
				Intent intent = new Intent(RankingListActivity.this,
                    RankingListCountryActivity.class);
				// Rank type 1 selects the nationwide title and the summary query in
				// RankingListCountryActivity.
				intent.putExtra("rank_type", 1);
				// An activity is always a Context, so the start always goes through the analytics
				// wrapper.
				if (!(this instanceof Context)) {
					startActivity(intent);
				} else {
					VdsAgent.startActivity((Context) this, intent);
				}
				break;
			case R.id.fl_internal_ranking_list:
				openRankPage(AppConfig.WEB_BASE_URL + "rank/addMerchantRank.html", R.string.rank_internal);
				break;
			case R.id.fl_internal_liviness_ranking_list:
				openRankPage(AppConfig.WEB_BASE_URL + "rank/activeRateRank.html", R.string.rank_internal_liviness);
				break;
		}
	}

	private void openRankPage(String url, int resId) {
		// Needs a logged-in user, since every header value is read from it.
		UserModel userInfo = IApplication.getApplication().getUserInfo();

		// TreeMap keeps the headers ordered by name.
		TreeMap<String, String> headers = new TreeMap<>();
		headers.put("access_token", userInfo.getAccessToken());
		// The ids are made into strings because the header map holds only strings.
		headers.put("systemId", "" + userInfo.getSystemId());
		headers.put("proxyAdminFlag", userInfo.getProxyAdminFlag());
		headers.put("proxyId", "" + userInfo.getProxyId());
		InnerBrowserActivity.show(this, url, getString(resId), false, headers);
	}

}
