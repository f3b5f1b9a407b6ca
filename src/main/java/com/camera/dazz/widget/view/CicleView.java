/*
 * Draws a filled, anti-aliased circle centred in the view's bounds. Its colour and radius come
 * from the Cicle_View XML attributes, falling back to white and 10 pixels. setColor changes the
 * colour later and repaints the view.
 */
package com.camera.dazz.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.camera.dazz.R;

public class CicleView extends View {

    private Paint paint;

    private int mColor = 0xFFFFFFFF;
    /**
     * Pixel value used when the layout supplies no radius attribute.
     */
    private int radius = 10;

    public CicleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public CicleView(Context context) {
        this(context, null);
        init(context, null);
    }

    public CicleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs);
    }

    private void init(Context mContext, AttributeSet atts) {
        // Below API 18 the view draws through a software layer instead of hardware acceleration.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        TypedArray ta = mContext.obtainStyledAttributes(atts, R.styleable.Cicle_View);
        mColor = ta.getColor(R.styleable.Cicle_View_mColor, mColor);
        // The dimension is converted to whole pixels, so 5dp on a screen with density 2.0 gives
        // 10.
        radius = ta.getDimensionPixelOffset(R.styleable.Cicle_View_radius, radius);
        ta.recycle();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(mColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(8);
        // Integer division sets the centre, so a view 25 pixels wide is centred at x = 12.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, paint);

    }

    public void setColor(int mColor) {
        this.mColor = mColor;
        // invalidate schedules a redraw so the new colour appears.
        invalidate();
    }

}
