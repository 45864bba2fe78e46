// Stand-in for android-pdfview's OnPageChangeListener: told the shown page (1-based) and the page count.
package com.joanzapata.pdfview.listener;

public interface OnPageChangeListener {
    void a(int page, int pageCount);
}
