/*
 * Looks up the password screen's two password fields and its next button in the given view and
 * stores them in the activity's fields. unbind clears those fields and the stored target.
 */
package com.torderel.platform;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.ui.NextButton;
import com.torderel.platform.ui.TipsEditText;

public class FindPasswrodActivity_ViewBinding implements Unbinder {

    private FindPasswrodActivity target;

    public FindPasswrodActivity_ViewBinding(FindPasswrodActivity target, View source) {
        this.target = target;

        // The quoted string names the field in the exception thrown when the id is missing or the
        // view has another type.
        target.mTetNewPassword = Utils.findRequiredViewAsType(source, R.id.tet_new_password, "field 'mTetNewPassword'", TipsEditText.class);
        target.mTetConfirmPassword = Utils.findRequiredViewAsType(source, R.id.tet_confirm_password, "field 'mTetConfirmPassword'", TipsEditText.class);
        target.mNbtnNext = Utils.findRequiredViewAsType(source, R.id.nbtn_next, "field 'mNbtnNext'", NextButton.class);
    }

    @Override
    public void unbind() {
        FindPasswrodActivity target = this.target;
        if (target == null) {
            // Because target is nulled below, a second unbind reaches this check and throws, so
            // each binding can be released only once.
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.mTetNewPassword = null;
        target.mTetConfirmPassword = null;
        target.mNbtnNext = null;
    }
}
