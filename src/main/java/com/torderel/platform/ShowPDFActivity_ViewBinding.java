/*
 * Copies the PDF view, the loading layout and the progress bar from the layout root into the
 * activity's fields, and nulls all three on unbind. Each lookup throws if its id is missing or the
 * view has another type. Because the first unbind clears target, a second one throws.
 */
package com.torderel.platform;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.joanzapata.pdfview.PDFView;

public class ShowPDFActivity_ViewBinding implements Unbinder {
    private ShowPDFActivity target;

    public ShowPDFActivity_ViewBinding(ShowPDFActivity target, View source) {
        this.target = target;

        target.mPDFView = Utils.findRequiredViewAsType(source, R.id.pdfview, "field 'mPDFView'", PDFView.class);
        target.mGifView = Utils.findRequiredViewAsType(source, R.id.ll_progress_show, "field 'mGifView'", LinearLayout.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar2, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        ShowPDFActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPDFView = null;
        target.mGifView = null;
        target.mProgressBar = null;
    }
}
