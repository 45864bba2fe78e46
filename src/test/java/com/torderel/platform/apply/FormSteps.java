package com.torderel.platform.apply;

import static com.torderel.testing.App.*;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.torderel.platform.ui.TipsEditText;

/** Steps on the merchant and account forms that several tests share. */
public final class FormSteps {
    private FormSteps() {
    }

    /** Types into a field named by id name or hint (the EditText inside a TipsEditText too). */
    public static void typeInto(String name, String text) {
        View v = find(name);
        EditText edit = v instanceof TipsEditText ? ((TipsEditText) v).getEditText() : (EditText) v;
        edit.requestFocus();
        edit.setText(text);
        settle();
    }

    public static void tapField(String name) {
        click(((TipsEditText) find(name)).getEditText());
    }

    public static String fieldText(String name) {
        return ((TipsEditText) find(name)).getTrimText();
    }

    /** Taps the first row of the list with this id on the top screen. */
    public static void pickFirst(int listId) {
        assertTrue(screenTexts(), waitUntil(() -> top().findViewById(listId) != null && ((AdapterView<?>) top().findViewById(listId)).getCount() > 0, 8000));
        AdapterView<?> list = top().findViewById(listId);
        int position = list instanceof android.widget.ListView ? ((android.widget.ListView) list).getHeaderViewsCount() : 0;
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        settle();
    }
}
