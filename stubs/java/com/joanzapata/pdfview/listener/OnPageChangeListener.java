// Stand-in for android-pdfview's OnPageChangeListener: told the shown page (1-based) and the page count.
package com.joanzapata.pdfview.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
