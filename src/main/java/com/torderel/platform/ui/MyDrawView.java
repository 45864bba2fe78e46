/*
 * Draws a half-transparent black mask over a width-by-height area, leaving a clear hole at frame,
 * then draws scan-blue corner brackets just outside the hole. frame must be set before the first
 * draw, since onDraw reads it without a check.
 */
package com.torderel.platform.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.torderel.platform.R;

public class MyDrawView extends View {

	private Paint maskPaint;
	private Path maskPath;
	/**
	 * Size of the masked area; onDraw uses these values, not the measured view size.
	 */
	public int width = 1080;
	public int height = 1920;
	public Rect frame;

	public MyDrawView(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		Rect frame = this.frame;
		Rect r = new Rect(0, 0, this.width, this.height);
		
		maskPath = new Path();
		maskPath.addRect(new RectF(r), Path.Direction.CW);
		// The inner rectangle winds opposite to the outer one, so under the default non-zero fill
		// rule the frame area cancels out and is left unmasked.
		maskPath.addRect(new RectF(frame), Path.Direction.CCW);
		
		maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		maskPaint.clearShadowLayer();
		maskPaint.setStyle(Paint.Style.FILL);
		maskPaint.setColor(Color.BLACK);
		// 128 of 255 is about half opacity.
		maskPaint.setAlpha(128);
		canvas.drawPath(maskPath, maskPaint);
		
		Paint linePaint = new Paint();
		linePaint.setAntiAlias(true);
		linePaint.setColor(getResources().getColor(R.color.scan_blue));
		linePaint.setStrokeWidth(5);
		linePaint.setStyle(Paint.Style.STROKE);
		
		// Each corner arm is one eighth of the frame height plus 4 px: top 400 and bottom 1000
		// give 604 / 8 = 75.5. The arms sit 2 px outside the frame, and the vertical arms reach 2
		// px past the horizontal ones.
		float corDes = (frame.bottom + 2.0F - (frame.top - 2.0F)) / 8.0F;
		//左上-->右
		canvas.drawLine(frame.left - 2, frame.top - 2, frame.left - 2 + corDes, frame.top - 2, linePaint);
		//右上-->左
		canvas.drawLine(frame.right + 2 - corDes, frame.top - 2, frame.right + 2, frame.top - 2, linePaint);
		//左上-->下
		canvas.drawLine(frame.left - 2, frame.top - 4, frame.left - 2, frame.top - 2 + corDes, linePaint);
		//右上-->下
		canvas.drawLine(frame.right + 2, frame.top - 4, frame.right + 2, frame.top - 2 + corDes, linePaint);
		//左下-->右
		canvas.drawLine(frame.left - 2, frame.bottom + 2, frame.left - 2 + corDes, frame.bottom + 2, linePaint);
		//左下-->上
		canvas.drawLine(frame.left - 2, frame.bottom + 2 - corDes, frame.left - 2, frame.bottom + 4, linePaint);
		//右下-->左
		canvas.drawLine(frame.right + 2 - corDes, frame.bottom + 2, frame.right + 2, frame.bottom + 2, linePaint);
		//右下-->上
		canvas.drawLine(frame.right + 2, frame.bottom + 2 - corDes, frame.right + 2, frame.bottom + 4, linePaint);
	}
}
