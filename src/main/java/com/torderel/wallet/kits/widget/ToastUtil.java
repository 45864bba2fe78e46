package com.torderel.wallet.kits.widget;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
