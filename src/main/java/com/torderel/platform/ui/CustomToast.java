package com.torderel.platform.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.torderel.platform.R;

public class CustomToast {
    /**
     * Inflates torderel_toast with msg and pins it to the top of the screen. The toast is offset
     * down by half the display height, e.g. 960 px on a 1920 px screen.
     */
    public static void showToast(Context context, String msg, int duration) {
        View view = LayoutInflater.from(context).inflate(R.layout.torderel_toast, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_content);
        textView.setText(msg);
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.TOP, 0, ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight() / 2);
        toast.setDuration(duration);
        toast.setView(view);
        VdsAgent.showToast(toast);
    }
}
