// Stand-in for the GrowingIO SDK's VdsAgent (no registry serves GrowingIO). Each call stands where the
// call it wraps stood, so it makes that call (start the activity, show the dialog/toast/popup, load the
// URL, set the client); the tracking hooks record nothing.
package com.growingio.android.sdk.agent;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;

public class VdsAgent {

    private VdsAgent() {
    }

    public static void startActivity(Context context, Intent intent) {
        context.startActivity(intent);
    }

    public static void showDialog(Dialog dialog) {
        dialog.show();
    }

    public static void showToast(Toast toast) {
        toast.show();
    }

    public static void showAsDropDown(PopupWindow popup, View anchor) {
        popup.showAsDropDown(anchor);
    }

    public static void showAsDropDown(PopupWindow popup, View anchor, int xoff, int yoff) {
        popup.showAsDropDown(anchor, xoff, yoff);
    }

    public static void showDialogFragment(DialogFragment fragment, FragmentManager manager, String tag) {
        fragment.show(manager, tag);
    }

    public static AlertDialog showAlertDialogBuilder(AlertDialog.Builder builder) {
        return builder.show();
    }

    public static void loadUrl(WebView view, String url) {
        view.loadUrl(url);
    }

    public static void setWebChromeClient(WebView view, WebChromeClient client) {
        view.setWebChromeClient(client);
    }

    /** Returns the field's text, as the caller's own getText() did. */
    public static Editable trackEditTextSilent(TextView view) {
        Editable text = view.getEditableText();
        return text != null ? text : Editable.Factory.getInstance().newEditable(view.getText());
    }

    /** For text views that are not TextViews (compound fields): calls their own getText(). */
    public static Editable trackEditTextSilent(Object view) {
        Object text;
        try {
            text = view.getClass().getMethod("getText").invoke(view);
        } catch (NoSuchMethodException | IllegalAccessException e) {
            throw new IllegalArgumentException("No getText() on " + view.getClass().getName(), e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        }
        if (text == null || text instanceof Editable) {
            return (Editable) text;
        }
        return Editable.Factory.getInstance().newEditable((CharSequence) text);
    }

    // Tracking hooks: nothing is recorded.

    public static void onClick(Object listener, View view) {
    }

    public static void onClick(Object listener, DialogInterface dialog, int which) {
    }

    public static void handleClickResult(Boolean result) {
    }

    public static void onOptionsItemSelected(Object owner, MenuItem item) {
    }

    public static void onMenuItemClick(Object listener, MenuItem item) {
    }

    public static void onItemClick(Object listener, AdapterView<?> parent, View view, int position, long id) {
    }

    public static void onItemSelected(Object listener, AdapterView<?> parent, View view, int position, long id) {
    }

    public static void onCheckedChanged(Object listener, RadioGroup group, int checkedId) {
    }

    public static void onCheckedChanged(Object listener, CompoundButton button, boolean isChecked) {
    }

    public static void onNewIntent(Object activity, Intent intent) {
    }

    public static void onFragmentResume(Object fragment) {
    }

    public static void onFragmentPause(Object fragment) {
    }

    public static void setFragmentUserVisibleHint(Object fragment, boolean isVisibleToUser) {
    }

    public static void onFragmentHiddenChanged(Object fragment, boolean hidden) {
    }

    public static void onReceiveLocation(Object listener, Object location) {
    }

    public static void onLocationChanged(Object listener, Object location) {
    }
}
