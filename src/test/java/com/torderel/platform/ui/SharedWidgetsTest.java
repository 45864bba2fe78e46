package com.torderel.platform.ui;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torderel.platform.R;
import com.torderel.platform.util.StringUtils;
import com.torderel.testing.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The card-number field formatter, the two-button confirm dialog, the fullscreen video web view, the pull-to-refresh view, the pinch-and-drag image view, the field with a clear icon and the list divider. */
@RunWith(AppRunner.class)
@Config(application = Application.class)
public class SharedWidgetsTest {

    /** An activity showing the field above a tips view with id R.id.tips. */
    private static Activity showField(Activity activity, EditText editText) {
        LinearLayout root = new LinearLayout(activity);
        TextView tips = new TextView(activity);
        tips.setId(R.id.tips);
        root.addView(editText);
        root.addView(tips);
        activity.setContentView(root);
        return activity;
    }

    @Test
    public void formatWatcherGroupsDigitsAndChecksTheBareNumber() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText card = new EditText(activity);
        final FormatWatcher watcher = new FormatWatcher(showField(activity, card), card, R.id.tips);
        watcher.setChecker(new FormatWatcher.FormatChecker() {
            @Override
            public Enum check(View view) {
                return StringUtils.isValidBankCard(watcher.getText()) ? FormatWatcher.Result.OK : FormatWatcher.Result.WRONGFORMAT;
            }
        });
        card.setText("6222020200001234567");
        assertEquals("6222 0202 0000 1234 567", card.getText().toString());
        assertEquals("6222020200001234567", watcher.getText());
        assertEquals(FormatWatcher.Result.OK, watcher.getResult());
        card.setText("62220202");
        assertEquals(FormatWatcher.Result.WRONGFORMAT, watcher.getResult());

        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        EditText mobile = new EditText(other);
        FormatWatcher mobileWatcher = new FormatWatcher(showField(other, mobile), mobile, R.id.tips, FormatWatcher.MODE_MOBILE);
        mobile.setText("13800138000");
        assertEquals("138 0013 8000", mobile.getText().toString());
        assertEquals(FormatWatcher.Result.OK, mobileWatcher.getResult());
    }

    @Test
    public void confirmDialogClosesBeforeCallingBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> calls = new ArrayList<>();
        final ConfirmDialog dialog = new ConfirmDialog(activity, "确定退出吗", "取消", "确定");
        dialog.setOnPositiveListener(() -> calls.add("confirm showing=" + dialog.isShowing()));
        dialog.setOnNegativeListener(() -> calls.add("cancel"));
        dialog.show();
        ShadowLooper.idleMainLooper();
        findByText(dialog.getWindow().getDecorView(), "确定").performClick();
        assertFalse(dialog.isShowing());
        dialog.show();
        findByText(dialog.getWindow().getDecorView(), "取消").performClick();
        assertEquals("[confirm showing=false, cancel]", calls.toString());
    }

    @Test
    public void videoWebViewPlaysFullscreenInItsContainer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        TextView normal = new TextView(activity);
        Html5VideoWebView web = new Html5VideoWebView(activity);
        FrameLayout container = new FrameLayout(activity);
        container.setVisibility(View.GONE);
        root.addView(normal);
        root.addView(web);
        root.addView(container);
        activity.setContentView(root);
        web.setCustomViewContainer(container, normal);
        final List<String> calls = new ArrayList<>();
        View player = new View(activity);
        Shadows.shadowOf(web).getWebChromeClient().onShowCustomView(player, () -> calls.add("hidden"));
        assertEquals(View.VISIBLE, container.getVisibility());
        assertSame(player, container.getChildAt(0));
        assertEquals(View.GONE, web.getVisibility());
        assertEquals(View.GONE, normal.getVisibility());
        assertTrue(web.hideCustomView());
        assertEquals("[hidden]", calls.toString());
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.VISIBLE, normal.getVisibility());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void pullToRefreshCanPullAgainAfterTheRefreshIsDone() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final PullToRefreshView view = new PullToRefreshView(activity);
        ListView list = view.getListView();
        list.setPadding(0, 1, 0, 0);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[]{"记录1", "记录2"}));
        activity.setContentView(view);
        ShadowLooper.idleMainLooper();
        final List<String> calls = new ArrayList<>();
        view.setOnRefreshListener(() -> calls.add("refresh"));
        pull(view);
        assertEquals("[refresh]", calls.toString());
        assertEquals(0, view.getPaddingTop());
        // the listener's work is done
        view.onRefreshComplete();
        assertTrue(view.getPaddingTop() < 0);
        pull(view);
        assertEquals("[refresh, refresh]", calls.toString());
    }

    @Test
    public void multiTouchImageViewIsMadeForItsScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MutiTouchImageView view = new MutiTouchImageView(activity);
        activity.setContentView(view);
        assertTrue(view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
    }

    @Test
    public void clearIconClearsOnlyWhileShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ClearTextEditView field = new ClearTextEditView(activity);
        field.setCompoundDrawablesWithIntrinsicBounds(null, null, activity.getDrawable(android.R.drawable.ic_menu_close_clear_cancel), null);
        EditText related = new EditText(activity);
        related.setText("张伟");
        field.setRelativeEditTxt(related);
        final List<String> calls = new ArrayList<>();
        field.setClearListener(() -> calls.add("clear"));
        showField(activity, field);
        ShadowLooper.idleMainLooper();
        assertTrue(field.requestFocus());
        // empty: no icon is shown
        tapRightEdge(field);
        assertEquals("张伟", related.getText().toString());
        field.setText("6222");
        tapRightEdge(field);
        assertEquals("", field.getText().toString());
        assertEquals("", related.getText().toString());
        assertEquals("[clear]", calls.toString());
    }

    private static void tapRightEdge(View view) {
        int x = view.getWidth() - view.getPaddingRight() - 1;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, view.getHeight() / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_UP, x, view.getHeight() / 2, 0));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void dividerOfAVerticalListIsDrawnInTheGapBelowEachRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.addItemDecoration(new DividerItemDecoration2(activity, LinearLayoutManager.VERTICAL));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 60));
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("客户" + position);
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        });
        activity.setContentView(list);
        ShadowLooper.idleMainLooper();
        View row = list.getChildAt(0);
        Bitmap shot = Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888);
        list.draw(new Canvas(shot));
        assertEquals(row.getBottom() + 2, list.getChildAt(1).getTop());
        assertNotEquals(0, Color.alpha(shot.getPixel(row.getWidth() / 2, row.getBottom())));
    }

    /** A finger pulls the view down far past its header's height and lets go. */
    private static void pull(View view) {
        int[] ys = {10, 20, 1000, 1010};
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, i, MotionEvent.ACTION_MOVE, 50, ys[i], 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, ys.length, MotionEvent.ACTION_UP, 50, ys[ys.length - 1], 0));
        ShadowLooper.idleMainLooper();
    }

    private static View findByText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findByText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
