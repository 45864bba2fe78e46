/*
 * Lets the user tick customers to add to or remove from a group, then submits the selection.
 * Intent extras pick the group and the mode (1 add, 0 remove). loadMembers fetches pages of
 * candidates with the current turnover filter and sort, and handleMembers replaces or extends the
 * members list that the adapter shows. Pull-to-refresh, the filter popup and the sort popup all
 * lead to reloadFromStart or a next-page load, and pageIndex is stepped back when a page fails or
 * comes back empty. The ticks live in the adapter, where search, the save item, back navigation
 * and the save dialog all read them.
 */
package com.torderel.platform.group;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.BaseActivity;
import com.torderel.platform.R;
import com.torderel.platform.adapter.PartnerSampleAdapter3;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.model.PartnerSampleModel;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.network.NetworkErrorHelper;
import com.torderel.platform.ui.ConfirmDialog;
import com.torderel.platform.ui.CustomPopupWindow;
import com.torderel.platform.ui.DividerItemDecoration2;
import com.torderel.platform.ui.swiperefreshlayout.SwipeRefreshLayout;
import com.torderel.platform.ui.swiperefreshlayout.SwipeRefreshLayoutDirection;
import com.torderel.platform.util.MessageUtil;
import com.torderel.platform.util.StringUtils;
import com.torderel.wallet.kits.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class CustMemberEditActivity extends BaseActivity implements View.OnClickListener, PartnerSampleAdapter3.PartnerItemClickListener, SwipeRefreshLayout.OnRefreshListener {

	/**变更时间*/
	public static final int CUSTOMER_SORT_TIME = 1;
	/**交易量*/
	public static final int CUSTOMER_SORT_TRADE = 2;

	@BindView(R.id.rv_team_service)
	RecyclerView mRvTeamService;//列表view
	@BindView(R.id.swipe_refresh_layout)
	SwipeRefreshLayout mSwipeRefreshLayout;
	@BindView(R.id.ll_choose)
	LinearLayout mLLChoose;//筛选
	@BindView(R.id.tv_choose)
	TextView mTVChoose;//筛选文字
	@BindView(R.id.iv_choose)
	ImageView mIVChoose;//筛选icon
	@BindView(R.id.tv_sort)
	TextView mTVSort;//排序
	@BindView(R.id.iv_sort)
	ImageView mIVSort;//排序icon
	@BindView(R.id.ll_choose_null)
	LinearLayout mLlChooseNull;//查询空
	/**
	 * The adapter is the only record of which customers are ticked; save, search, back handling
	 * and the menu all query getCheckedIds.
	 */
	private PartnerSampleAdapter3 memberAdapter;
	private LinearLayoutManager layoutManager;
	
	private CustomPopupWindow choosePopup;//筛选的popwindow
	/**
	 * Both inputs exist only after initChoosePopup has run on the first tap of the filter bar.
	 */
	private EditText minTurnoverInput;
	private EditText maxTurnoverInput;
	/**
	 * Raw texts of the filter inputs, sent unchanged with every page request; they stay null until
	 * the filter confirm is first pressed, and only that handler changes them.
	 */
	private String minTurnover;
	private String maxTurnover;

	private CustomPopupWindow sortPopup; //排序Popwindow
	/**
	 * These four views are set by initSortPopup, so resetSortIcons and clickSort can use them only
	 * after it has run.
	 */
	private ImageView sortTradeIcon;
	private ImageView sortTimeIcon;
	private TextView sortTradeText;
	private TextView sortTimeText;
	private int sortType = CUSTOMER_SORT_TIME;

	/**
	 * pageIndex 0 marks a fresh load, which makes handleMembers clear members; larger values
	 * append the page to what is shown.
	 */
	private long pageIndex;
	private long pageSize = 20;
	
	/**
	 * groupId and editMode default to -1 when the extras are absent; the title and the request
	 * type treat 1 as add and 0 as remove.
	 */
	private int groupId;
	private int editMode;
	/**
	 * Stays null until onCreateOptionsMenu runs.
	 */
	private MenuItem nextMenuItem;
	
	private boolean fromGroupInfo;
	private String groupName;
	
	/**
	 * Handed to the adapter in initViews; handleMembers changes this list in place and then
	 * notifies the adapter, so it is never replaced by a new list.
	 */
	private List<PartnerSampleModel> members = new ArrayList<PartnerSampleModel>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cust_group_info);
		ButterKnife.bind(this);
		
		Intent intent = getIntent();
		this.groupId = intent.getIntExtra("group_id", -1);
		this.editMode = intent.getIntExtra("group_edit", -1);
		this.fromGroupInfo = intent.getBooleanExtra("group_source", false);
		this.groupName = intent.getStringExtra("group_name");
		
		updateActionBarTitle(editMode);
		initViews();
		// initViews has already sent the first request, and its callbacks dismiss this dialog when
		// the reply arrives.
		mBaseProgressDialog = progressDialogBoxShow("数据加载中...", true);
	}

	private void updateActionBarTitle(int editMode) {
		// Any editMode other than 0 or 1 leaves the title null.
		String title = null;
		if(editMode == 0) {
			title = "移除客户";
		} else if(editMode == 1) {
			title = "添加客户";
		}
		showActionBarWithTitle(title);
	}
	
	private void initViews() {
		memberAdapter = new PartnerSampleAdapter3(members, this);
		memberAdapter.setOnItemClickListener(this);

		mRvTeamService.setHasFixedSize(true);
		layoutManager = new LinearLayoutManager(this);
		mRvTeamService.setLayoutManager(layoutManager);
		mRvTeamService.addItemDecoration(new DividerItemDecoration2(this, 1));
		mRvTeamService.setAdapter(memberAdapter);

		mSwipeRefreshLayout.setOnRefreshListener(this);
		mSwipeRefreshLayout.setColorSchemeResources(R.color.orange);

		initData();
	}


	@Override
	public void onRefresh(SwipeRefreshLayoutDirection direction) {
		// TOP restarts at page 0. BOTTOM advances pageIndex before the request, for example from 2
		// to 3, and the callbacks step it back to 2 if that page fails or comes back empty.
		switch (direction){
			case TOP:
				reloadFromStart();
				break;
			case BOTTOM:
				++pageIndex;
				loadMembers();
				break;
			default:
				break;
		}
	}

	/**
	 * 点击搜索
	 */
	@OnClick(R.id.rl_search)
	protected void search() {
		Intent searchIntent = new Intent(this, CustEditGroupInSearchActivity.class);
		searchIntent.putExtra("group_edit", this.editMode);
		searchIntent.putExtra("group_id", this.groupId);
		// The current ticks go to the search screen, and request code 1000 ties its reply to
		// onActivityResult.
		searchIntent.putExtra("group_select", this.memberAdapter.getCheckedIds());
		startActivityForResult(searchIntent, 1000);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful search reply is handled; the returned merchant's tick is flipped, so
		// picking an already-ticked customer unticks it.
		if(requestCode == 1000 && resultCode == RESULT_OK) {
			PartnerSampleModel model = (PartnerSampleModel) data.getSerializableExtra("data");
			memberAdapter.toggleChecked(model.getMerchantId());
			updateSaveButton();
		}
	}
	
	/**
	 * 点击筛选
	 */
	@OnClick(R.id.ll_choose)
	protected void clickChoose() {
		// The popup is built on the first tap and reused after that.
		if (choosePopup == null){
			initChoosePopup();
		}
		// The label stays highlighted while the popup is open; the dismiss listener restores gray.
		mTVChoose.setTextColor(this.getResources().getColorStateList(R.color.orange_press));
		mIVChoose.setImageDrawable(getResources().getDrawable(R.drawable.ic_choose_press));
		mTVChoose.requestFocus();
		VdsAgent.showAsDropDown(choosePopup, mLLChoose);

	}
	
	/**
	 * 点击排序
	 */
	@OnClick(R.id.ll_sort)
	protected void clickSort() {
		if (sortPopup == null){
			initSortPopup();
		}
		// Both options are reset before the current sortType is marked, and sortType only ever
		// holds the two constants, so exactly one option shows as chosen.
		resetSortIcons();
		if(sortType == CUSTOMER_SORT_TIME) {
			sortTimeIcon.setVisibility(View.VISIBLE);
			sortTimeText.setTextColor(getResources().getColor(R.color.service_sort_checked));
		} else if(sortType == CUSTOMER_SORT_TRADE) {
			sortTradeIcon.setVisibility(View.VISIBLE);
			sortTradeText.setTextColor(getResources().getColor(R.color.service_sort_checked));
		}
		
		mTVSort.setTextColor(this.getResources().getColorStateList(R.color.orange_press));
		mIVSort.setImageDrawable(getResources().getDrawable(R.drawable.ic_sort_press));
		VdsAgent.showAsDropDown(sortPopup, mLLChoose);
	}

	//点击筛选
	private void initChoosePopup() {
		View popupView = LayoutInflater.from(this).inflate(R.layout.pop_choose, null);
		this.choosePopup = new CustomPopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		this.choosePopup.setTouchable(true);
		// A background drawable is set together with outside touch, so a tap outside closes the
		// popup and fires the dismiss listener.
		this.choosePopup.setBackgroundDrawable(new BitmapDrawable());
		this.choosePopup.setOutsideTouchable(true);
		this.choosePopup.setAnimationStyle(com.torderel.platform.R.style.popup_window_anim);

		this.choosePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				mTVChoose.setTextColor(CustMemberEditActivity.this.getResources().getColorStateList(R.color.gray));
				mIVChoose.setImageDrawable(getResources().getDrawable(R.drawable.ic_choose_default));
			}
		});
		//筛选的条件，最低和最高销售额
		this.minTurnoverInput = (EditText) popupView.findViewById(R.id.ed_minTurnover);
		this.maxTurnoverInput = (EditText)popupView.findViewById(R.id.ed_maxTurnover);
		popupView.findViewById(R.id.ll_confirm).setOnClickListener(new View.OnClickListener() {

			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				
				// The fields are assigned before validation, so even a rejected pair stays stored
				// and is sent by the next page request.
				CustMemberEditActivity.this.minTurnover = VdsAgent.trackEditTextSilent(minTurnoverInput).toString();
				CustMemberEditActivity.this.maxTurnover = VdsAgent.trackEditTextSilent(maxTurnoverInput).toString();
				// The order check runs only when both texts pass StringUtil.isNumeric; otherwise
				// they go to the server unchecked. For example, min "500" and max "100" give 100 <
				// 500, so a toast shows, the popup stays open and nothing reloads.
				if (StringUtil.isNumeric(VdsAgent.trackEditTextSilent(minTurnoverInput).toString())
						&& StringUtil.isNumeric(VdsAgent.trackEditTextSilent(maxTurnoverInput).toString())) {
					if (Long.parseLong(CustMemberEditActivity.this.maxTurnover) < Long.parseLong(CustMemberEditActivity.this.minTurnover)) {
						displayToast(R.string.alert_max_less_than_min);
						return;
					}
				}
				// Clearing the inputs does not touch the fields copied above, so reloadFromStart
				// still sends the confirmed range.
				resetChooseFilter();
				reloadFromStart();
			}
		});

		//重置按钮
		popupView.findViewById(R.id.ll_reset).setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				// Reset only empties the inputs; the stored filter and the list stay unchanged
				// until confirm is pressed.
				minTurnoverInput.setText("");
				maxTurnoverInput.setText("");
			}
		});

		// A tap on the blank area goes through onClick to resetChooseFilter, which clears the
		// inputs but keeps the stored filter values.
		popupView.findViewById(R.id.ll_choose_blank).setOnClickListener(this);

	}

	private void resetSortIcons() {
		sortTradeIcon.setVisibility(View.GONE);
		sortTradeText.setTextColor(getResources().getColor(R.color.service_text_default));
		sortTimeIcon.setVisibility(View.GONE);
		sortTimeText.setTextColor(getResources().getColor(R.color.service_text_default));
	}

	//点击排序
	private void initSortPopup(){
		View popupView = LayoutInflater.from(this).inflate(R.layout.pop_customer_sort, null);
		this.sortPopup = new CustomPopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		this.sortPopup.setTouchable(true);
		this.sortPopup.setBackgroundDrawable(new BitmapDrawable());
		this.sortPopup.setOutsideTouchable(true);
		this.sortPopup.setAnimationStyle(com.torderel.platform.R.style.popup_window_anim);

		this.sortTradeIcon = (ImageView)popupView.findViewById(R.id.iv_sort_trade);
		this.sortTimeIcon = (ImageView)popupView.findViewById(R.id.iv_sort_time);
		this.sortTradeText = (TextView)popupView.findViewById(R.id.tv_sort_trade);
		this.sortTimeText = (TextView)popupView.findViewById(R.id.tv_sort_time);

		this.sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				mTVSort.setTextColor(CustMemberEditActivity.this.getResources().getColorStateList(R.color.gray));
				mIVSort.setImageDrawable(getResources().getDrawable(R.drawable.ic_sort_default));
			}
		});
		// All five sort views go through onClick, where the row and the icon of the same option
		// share a case.
		popupView.findViewById(R.id.ll_sort_trade).setOnClickListener(this);
		popupView.findViewById(R.id.ll_sort_time).setOnClickListener(this);
		popupView.findViewById(R.id.ll_sort_blank).setOnClickListener(this);
		sortTradeIcon.setOnClickListener(this);
		sortTimeIcon.setOnClickListener(this);

	}

	private void initData() {
		loadMembers();
	}
	
	private void loadMembers() {
		int type;
		// Maps editMode to the request type: 1 gives 1, 0 gives 2, and anything else gives -1.
		if(editMode == 1) {
			type = 1;
		} else if(editMode == 0) {
			type = 2;
		} else {
			type = -1;
		}
		
		// The request is asynchronous. The success path goes through handleMembers, and every path
		// ends by stopping the refresh indicator and dismissing the progress dialog.
		MerchantApiManager.getInstance().queryGroupPartnerSamples(
				new ResponseCallback() {//回调

					@Override
					public void onSuccess(Object obj) {
						handleMembers((List<PartnerSampleModel>)obj);
					}

					@Override
					public void onNetError(VolleyError error) {
						MessageUtil.showShortToast(CustMemberEditActivity.this, NetworkErrorHelper.getErrorMessage(error, CustMemberEditActivity.this));
						// Both error paths stop the spinner and the dialog, leave members unchanged
						// and step pageIndex back.
						if (pageIndex > 0) pageIndex -= 1;
						mSwipeRefreshLayout.setRefreshing(false);
						progressDialogBoxDismiss();
						
					}

					@Override
					public void onOtherStatus(String status, String msg) {
						MessageUtil.showShortToast(CustMemberEditActivity.this, msg + "[" + status + "]");
						if (pageIndex > 0) pageIndex -= 1;
						mSwipeRefreshLayout.setRefreshing(false);
						progressDialogBoxDismiss();
					}
				}
				//filter,
				, ""
				//minTurnover最小交易金额
				, minTurnover
				//maxTurnover最大交易金额
				, maxTurnover
				//sortType,变更时间或交易量
				, sortType
				, pageIndex
				, pageSize
				// groupId
				, groupId
				//type
				, type
				//searchKey
				, null);
	}
	
	/**
	 * 处理请求来的商户列表
	 * @param currentMembers
	 */
	private void handleMembers(List<PartnerSampleModel> currentMembers) {
		// A null or empty page keeps the current list and steps a load-more's pageIndex back; only
		// the empty-state visibility below is updated.
		if(pageIndex == 0) {
			// A fresh load empties the list before adding, so a reload replaces rows instead of
			// duplicating them.
			members.clear();
		}
		if(currentMembers != null && currentMembers.size() > 0) {
			int start = members.size();
			members.addAll(currentMembers);

			// Scrolls near the start of the new rows: with 20 rows already shown, start is 20 and
			// the list moves to position 21.
			mRvTeamService.scrollToPosition(start + 1);
		} else if (pageIndex > 0) {
			// An empty load-more undoes the earlier increment, so the next pull-up asks for the
			// same page again.
			pageIndex -= 1;
		}

		// The adapter is notified after every reply, including empty ones; an empty list then
		// swaps the refresh layout for the empty-result view.
		memberAdapter.notifyDataSetChanged();
		mSwipeRefreshLayout.setRefreshing(false);
		progressDialogBoxDismiss();
		if (members == null || members.size() <= 0){
			mLlChooseNull.setVisibility(View.VISIBLE);
			mSwipeRefreshLayout.setVisibility(View.GONE);
		}else {
			mLlChooseNull.setVisibility(View.GONE);
			mSwipeRefreshLayout.setVisibility(View.VISIBLE);
		}
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);
        nextMenuItem = menu.findItem(R.id.menu_next);
        nextMenuItem.setTitle("保存");
        // Save starts disabled; updateSaveButton enables it once something is ticked.
        nextMenuItem.setEnabled(false);
        return super.onCreateOptionsMenu(menu);
	}

	@Instrumented
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		VdsAgent.onOptionsItemSelected(this, item);
		int id = item.getItemId();
		// The tick count is read before branching so that the Up arrow behaves like onBackPressed.
		int size = memberAdapter.getCheckedIds().size();
        if (id == R.id.menu_next) {
        	// After saving, control falls through to the super call below, whose result is
        	// reported and returned.
        	this.saveGroup();
        } else if(id == android.R.id.home) {
			// With unsaved ticks, Up opens the save dialog and consumes the event instead of
			// leaving.
			if(size > 0) {
				showSaveDialog();
				// Every return first reports its result to VdsAgent.handleClickResult.
				VdsAgent.handleClickResult(new Boolean(true));
				return true;
			} else {
				boolean result = super.onOptionsItemSelected(item);
				VdsAgent.handleClickResult(new Boolean(result));
				return result;
			}
		}
		boolean result = super.onOptionsItemSelected(item);
		VdsAgent.handleClickResult(new Boolean(result));
		return result;
	}
	
	@Override
	public void onBackPressed() {
		// Leaving with ticks pending asks whether to save; with none ticked the screen closes
		// normally.
		int size = memberAdapter.getCheckedIds().size();
		if(size > 0) {
			showSaveDialog();
		} else {
			super.onBackPressed();
		}
	}
	
	private void showSaveDialog() {
		ConfirmDialog dialog = new ConfirmDialog(CustMemberEditActivity.this, "是否保存本次编辑?", "不保存", "保存");
		// Cancel finishes without submitting. Confirm submits, and the screen closes only if that
		// submit succeeds.
		dialog.setOnCancelListener(() -> {
			CustMemberEditActivity.this.finish();
		});
		
		dialog.setOnConfirmListener(() -> {
			CustMemberEditActivity.this.saveGroup();
		});
		VdsAgent.showDialog(dialog);
	}
	
	private void saveGroup() {
		ArrayList<String> ids = memberAdapter.getCheckedIds();
		// All ticked ids are sent together with editMode.
		MerchantApiManager.getInstance().submitGroupMembers(groupId, ids, editMode,new ResponseCallback(){
			

				@Override
				public void onSuccess(Object obj) {
					// Only success leaves the screen; network and status errors show a toast and
					// keep the ticks so the user can try again.
					onSaveSuccess((String)obj);
				}

				@Override
				public void onNetError(VolleyError error) {
					MessageUtil.showShortToast(CustMemberEditActivity.this, NetworkErrorHelper.getErrorMessage(error, CustMemberEditActivity.this));
				}

				@Override
				public void onOtherStatus(String status, String msg) {
					MessageUtil.showShortToast(CustMemberEditActivity.this, msg + "[" + status + "]");
				}
			});
	}
	
	public void onSaveSuccess(String msg){
		// When opened from the group info screen, a new CustGroupInfoActivity is started with the
		// group id and name; otherwise the caller receives RESULT_OK.
		if(fromGroupInfo) {
			Intent intent = new Intent(CustMemberEditActivity.this, CustGroupInfoActivity.class);
			intent.putExtra("group_id", this.groupId);
			intent.putExtra("group_name", this.groupName);
			VdsAgent.startActivity(this, intent);
			finish();
		} else {
			this.setResult(RESULT_OK);
			finish();
		}
	}
	
	@Override
	public void onItemClick(int pos, PartnerSampleModel model) {
		// Each item click rechecks the save item against the adapter's tick count.
		updateSaveButton();
	}
	
	private void updateSaveButton() {
		if(memberAdapter != null) {
			ArrayList<String> ids = memberAdapter.getCheckedIds();
			if(ids != null) {
				int size = ids.size();
				// 只在选中数为 0 或 1 时切换保存按钮状态
				if(size <= 1) {
					// A change from 0 to 1 enables save and a change from 1 to 0 disables it,
					// while 1 to 2 leaves it enabled; nextMenuItem must already exist from
					// onCreateOptionsMenu.
					nextMenuItem.setEnabled(size > 0);
				}
			}
		}
	}

	private void reloadFromStart() {
		// Page 0 makes handleMembers clear the list before it shows the first page.
		pageIndex = 0;
		loadMembers();
	}

	private void resetChooseFilter(){
		StringUtils.clearText(minTurnoverInput);
		StringUtils.clearText(maxTurnoverInput);
		// choosePopup must already exist; both callers run from views inside that popup.
		choosePopup.dismiss();
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		switch (v.getId()){
			case R.id.ll_choose_blank:
				resetChooseFilter();
				break;
			case R.id.ll_sort_time:
			case R.id.iv_sort_time:
				// The list reloads from page 0 only when the choice changes; tapping the current
				// option just closes the popup.
				if (sortType != CUSTOMER_SORT_TIME){
					sortType = CUSTOMER_SORT_TIME;
					reloadFromStart();
				}
				sortPopup.dismiss();
				break;
			case R.id.ll_sort_trade:
			case R.id.iv_sort_trade:
				if(sortType != CUSTOMER_SORT_TRADE){
					sortType = CUSTOMER_SORT_TRADE;
					reloadFromStart();
				}
				sortPopup.dismiss();
				break;
			case R.id.ll_sort_blank:
				sortPopup.dismiss();
				break;
		}
	}
}
