/*
 * Copies the PDF view from the layout root into the activity's mPDFView field and nulls it on
 * unbind. The lookup throws if the id is missing or has the wrong type, and unbinding twice
 * throws.
 */
package com.torderel.platform;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.joanzapata.pdfview.PDFView;

public class ShowLocalPDFActivity_ViewBinding implements Unbinder {
    private ShowLocalPDFActivity target;

    public ShowLocalPDFActivity_ViewBinding(ShowLocalPDFActivity target, View source) {
        this.target = target;

        target.mPDFView = Utils.findRequiredViewAsType(source, R.id.pdfview, "field 'mPDFView'", PDFView.class);
    }

    @Override
    public void unbind() {
        ShowLocalPDFActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPDFView = null;
    }
}
