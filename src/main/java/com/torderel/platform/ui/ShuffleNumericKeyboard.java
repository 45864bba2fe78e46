package com.torderel.platform.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;

import com.torderel.platform.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 乱序数字键盘：4 行 3 列共 12 个键，数字 0-9 的位置每次创建时随机打乱，
 * 第 10 个键（下标 9）为隐藏键盘（R.id.hide），最后一个键（下标 11）为删除（R.id.clear）。
 */
public class ShuffleNumericKeyboard extends TableLayout {
    private static final int KEY_COUNT = 12;
    private static final int HIDE_INDEX = 9;
    private static final int CLEAR_INDEX = 11;

    private final Button[] keys = new Button[KEY_COUNT];

    public ShuffleNumericKeyboard(Context context) {
        super(context);
        init(context);
    }

    public ShuffleNumericKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        List<String> digits = new ArrayList<String>();
        for (int i = 0; i <= 9; i++) {
            digits.add(String.valueOf(i));
        }
        Collections.shuffle(digits);

        int digitIndex = 0;
        KeyboardTableRow row = null;
        for (int i = 0; i < KEY_COUNT; i++) {
            if (i % 3 == 0) {
                row = new KeyboardTableRow(context);
                addView(row, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(context, 54)));
            }
            Button key = new Button(context);
            key.setGravity(Gravity.CENTER);
            if (i == HIDE_INDEX) {
                key.setId(R.id.hide);
                key.setText("隐藏");
            } else if (i == CLEAR_INDEX) {
                key.setId(R.id.clear);
                key.setText("删除");
            } else {
                key.setText(digits.get(digitIndex++));
            }
            keys[i] = key;
            row.addView(key);
        }
    }

    private static int dp(Context context, int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * @param index 0-11
     */
    public View getKeyView(int index) {
        return keys[index];
    }
}
