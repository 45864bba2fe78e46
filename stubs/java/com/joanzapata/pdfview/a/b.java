// Stand-in for android-pdfview's load-complete listener: told the page count once the file is open.
package com.joanzapata.pdfview.a;

public interface b {
    void a(int pageCount);
}
