// Stand-in for Baidu's MapView: no map tiles (there is no map service); it holds a BaiduMap and, while
// the user's position is shown, marks it as a dot at the centre when the map is centred on it.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {

    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean destroyed;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        destroyed = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        MyLocationData data = map.myLocationData;
        if (destroyed || !map.myLocationEnabled || data == null || map.center == null
                || map.center.latitude != data.latitude || map.center.longitude != data.longitude) {
            return;
        }
        paint.setColor(Color.BLUE);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, 12 * getResources().getDisplayMetrics().density, paint);
    }
}
