/*
 * Copies the aim-name text view and the aim edit text from the layout root into the activity's
 * fields, and clears both again on unbind. A missing id or a view of the wrong type makes the
 * lookup throw, naming the field in the message.
 */
package com.torderel.platform;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SetTeamAimActivity_ViewBinding implements Unbinder {
    private SetTeamAimActivity target;

    public SetTeamAimActivity_ViewBinding(SetTeamAimActivity target, View source) {
        this.target = target;

        target.mTvAimName = Utils.findRequiredViewAsType(source, R.id.tv_aim_name, "field 'mTvAimName'", TextView.class);
        target.mEtAim = Utils.findRequiredViewAsType(source, R.id.et_aim, "field 'mEtAim'", EditText.class);
    }

    @Override
    public void unbind() {
        SetTeamAimActivity target = this.target;
        // Only one unbind is allowed: the first call nulls target, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvAimName = null;
        target.mEtAim = null;
    }
}
