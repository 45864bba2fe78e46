/*
 * Receives an invite-code lookup's outcome: a registration model, a network error, or another
 * server status.
 */
package com.torderel.platform.j;

import com.android.volley.VolleyError;
import com.torderel.platform.model.RegistModel;

/**
 * @Description: 邀请查人网络请求回调
 */

public interface InviteCallback {

    void onSuccess(RegistModel registModel);

    void onError(VolleyError error);

    void onOtherStatus(String status, String msg);
}
