// Stand-in for android-pdfview's draw listener: lets the caller draw over the shown page.
package com.joanzapata.pdfview.a;

import android.graphics.Canvas;

public interface a {
    void a(Canvas canvas, float pageWidth, float pageHeight, int displayedPage);
}
