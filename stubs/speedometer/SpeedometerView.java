// Stand-in for the outside speedometer gauge library that activity_wifi_speed_test shows (no registry
// serves it): a small View that holds the speed in Mbps and draws it as a half-circle gauge and a number.
package speedometer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SpeedometerView extends View {
    private static final int MAX_SPEED = 100;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();
    private int speed;

    public SpeedometerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** Shows speed (Mbps) at once: the stand-in does not move the needle over moveDuration (ms). */
    public void setSpeed(int speed, long moveDuration) {
        this.speed = speed;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), cx = w / 2, cy = h * 0.75f, stroke = w / 12;
        float r = Math.min(cx, cy) - stroke;
        arc.set(cx - r, cy - r, cx + r, cy + r);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(arc, 180, 180, false, paint);
        paint.setColor(0xFF1565C0);
        canvas.drawArc(arc, 180, 180f * Math.min(speed, MAX_SPEED) / MAX_SPEED, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        paint.setTextSize(h / 6);
        canvas.drawText(speed + " Mbps", cx, h - paint.descent(), paint);
    }
}
