// Stand-in for android-pdfview's page-change listener: told the shown page (1-based) and the page count.
package com.joanzapata.pdfview.a;

public interface c {
    void a(int page, int pageCount);
}
