/*
 * Builds a bottom-anchored action sheet: tappable text rows above a cancel row, inside a Dialog.
 * The constructor inflates the layout and creates the Dialog at once. addSheetItem collects rows
 * in order, and show turns them into TextViews before display, so items must be added before show.
 * A row tap calls that row's listener with its 1-based position, then dismisses. Taps on the
 * cancel row, the back key and outside touches all reach the cancel listener.
 */
package com.torderel.platform.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.R;

import java.util.ArrayList;
import java.util.List;

public class ActionSheetDialog {
	private Context context;
	private Dialog dialog;
	private TextView titleView;
	private TextView cancelView;
	private LinearLayout actionSheetLayout;
	private ScrollView scrollView;
	private LinearLayout contentLayout;
	/**
	 * Created lazily by the first addSheetItem; null means no rows were added.
	 */
	private List<SheetItem> items;
	private Display display;
	private View.OnClickListener cancelListener;
	private boolean hasCancel = false;

	public ActionSheetDialog(Context context) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
		initView();
	}

	private ActionSheetDialog initView() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.view_actionsheet, null);
		actionSheetLayout = (LinearLayout) view
				.findViewById(R.id.layout_actionsheet);
		// Makes the sheet at least as wide as the display.
		view.setMinimumWidth(display.getWidth());
		scrollView = (ScrollView) view.findViewById(R.id.scroll_content);
		contentLayout = (LinearLayout) view.findViewById(R.id.layout_content);
		titleView = (TextView) view.findViewById(R.id.tv_title);
		cancelView = (TextView) view.findViewById(R.id.tv_cancel);
		cancelView.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				// The dialog is dismissed before the cancel listener runs, and dismiss does not
				// fire the OnCancelListener from setCancelListener, so a cancel-row tap notifies
				// the listener once.
				dialog.dismiss();
				if (cancelListener != null) {
					cancelListener.onClick(v);
				}
			}
		});
		dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
		dialog.setContentView(view);
		Window dialogWindow = dialog.getWindow();
		// Left and bottom gravity with zero x and y offsets pins the window to the bottom-left of
		// the screen.
		dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0;
		lp.y = 0;
		dialogWindow.setAttributes(lp);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		return this;
	}
	
	public ActionSheetDialog addSheetItem(String strItem,
			SheetItemColor color, OnSheetItemClickListener listener) {
		if (items == null) {
			items = new ArrayList<SheetItem>();
		}
		items.add(new SheetItem(strItem, color, listener));
		return this;
	}
	
	private void addItemViews() {
		if (items == null || items.size() <= 0) {
			return;
		}
		int size = items.size();
		// Seven or more rows cap the scroll area at half the display height, so the list scrolls
		// instead of growing past the screen.
		if (size >= 7) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
			params.height = display.getHeight() / 2;
			scrollView.setLayoutParams(params);
		}
		for (int i = 1; i <= size; i++) {
			SheetItem sheetItem = items.get(i - 1);
			String strItem = sheetItem.text;
			SheetItemColor color = sheetItem.color;
			final OnSheetItemClickListener listener = sheetItem.listener;
			TextView textView = new TextView(context);
			textView.setText(strItem);
			textView.setTextSize(18);
			textView.setGravity(Gravity.CENTER);
			// A single row gets the single shape, or the bottom shape when hasCancel is set. With
			// no cancel row, three rows get top, middle and bottom in turn. With a cancel row, the
			// last item gets bottom and all the others get middle.
			if (size == 1) {
				if (hasCancel) {
					textView.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
				} else {
					textView.setBackgroundResource(R.drawable.actionsheet_single_selector);
				}
			} else {
				if (hasCancel) {
					if (i >= 1 && i < size) {
						textView.setBackgroundResource(R.drawable.actionsheet_middle_selector);
					} else {
						textView.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
					}
				} else {
					if (i == 1) {
						textView.setBackgroundResource(R.drawable.actionsheet_top_selector);
					} else if (i < size) {
						textView.setBackgroundResource(R.drawable.actionsheet_middle_selector);
					} else {
						textView.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
					}
				}
			}
			// A null color falls back to Green.
			if (color == null) {
				textView.setTextColor(Color.parseColor(SheetItemColor.Green
						.getName()));
			} else {
				textView.setTextColor(Color.parseColor(color.getName()));
			}

			float scale = context.getResources().getDisplayMetrics().density;
			// Converts 45dp to pixels. At density 2.0 this is 45 * 2 + 0.5 = 90.5, truncated to
			// 90.
			int height = (int) (45 * scale + 0.5f);
			textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
			
			// Captured per row so the listener gets the row's 1-based position: the third added
			// item reports 3.
			final int index = i;
			textView.setOnClickListener(new View.OnClickListener() {
				@Override
				@Instrumented
				public void onClick(View v) {
					VdsAgent.onClick(this, v);
					listener.onClick(index);
					dialog.dismiss();
				}
			});
			contentLayout.addView(textView);
		}
	}

	public void show() {
		// Rows become views only here, so items added after show are not displayed by that call.
		addItemViews();
		if (!(dialog instanceof Dialog)) {
			dialog.show();
		} else {
			VdsAgent.showDialog((Dialog) dialog);
		}
	}

	public interface OnSheetItemClickListener {
		void onClick(int which);
	}

	public class SheetItem {
		String text;
		SheetItemColor color;
		OnSheetItemClickListener listener;

		public SheetItem(String text, SheetItemColor color,
				OnSheetItemClickListener listener) {
			this.text = text;
			this.color = color;
			this.listener = listener;
		}
	}

	public enum SheetItemColor {
		Red("#FD4A2E"),
		Green("#2dbe60"),
		Orange("#ff6a00"),
		GRAY("#787878");
		private String mName;

		private SheetItemColor(String name) {
			this.mName = name;
		}

		public String getName() {
			return mName;
		}

		/**
		 * Changes the color string on the enum constant itself, which affects every later use of
		 * that constant.
		 */
		public void setName(String name) {
			this.mName = name;
		}

	}

	public void dismiss(){
		if(dialog != null && dialog.isShowing()){
			dialog.dismiss();
		}
	}

	public void setCancelListener(final View.OnClickListener listener){
		cancelListener = listener;
		// The back key or an outside touch reaches the listener with a null view, so the listener
		// must not rely on its argument.
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				listener.onClick(null);
			}
		});
	}
}
