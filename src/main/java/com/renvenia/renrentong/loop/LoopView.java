package com.renvenia.renrentong.loop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text items that turns round: the item after the last is the first again. The middle
 * row is the selected one. A drag or fling turns it, and when it has come to rest on a row the
 * listener's onItemSelected is called. setInitPosition moves it without calling the listener.
 * The list given to setItems is kept, not copied, so its owner may change it later.
 */
public class LoopView extends View {
    // Rows shown at once; the selected one is the middle row.
    private static final int VISIBLE_ITEMS = 5;
    // One settle step every FRAME_MS, each covering a quarter of the remaining distance.
    private static final int FRAME_MS = 16;

    private List<String> items = new ArrayList<String>();
    private int selectedItem;
    // Distance dragged away from the selected row, in pixels. Positive means later items move up.
    private float offset;
    private float lastY;
    private VelocityTracker velocityTracker;
    private OnItemSelectedListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private float target;

    private final Runnable settle = new Runnable() {
        @Override
        public void run() {
            float step = (target - offset) / 4;
            if (Math.abs(target - offset) < 1) {
                offset = target;
                normalize();
                invalidate();
                if (listener != null) {
                    listener.onItemSelected(LoopView.this);
                }
                return;
            }
            offset += step;
            normalize();
            invalidate();
            handler.postDelayed(this, FRAME_MS);
        }
    };

    public LoopView(Context context) {
        super(context);
        init();
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xffd0d0d0);
        linePaint.setStrokeWidth(1);
    }

    public void setItems(List<String> items) {
        this.items = items;
        invalidate();
    }

    public List<String> getItems() {
        return items;
    }

    public int getSelectedItem() {
        return selectedItem;
    }

    public void setInitPosition(int position) {
        handler.removeCallbacks(settle);
        selectedItem = position;
        offset = 0;
        target = 0;
        invalidate();
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private float itemHeight() {
        return Math.max(1, getHeight() / (float) VISIBLE_ITEMS);
    }

    /**
     * Folds whole rows of the offset into selectedItem, so offset stays within half a row of it.
     * The target moves with it.
     */
    private void normalize() {
        int n = items.size();
        if (n == 0) {
            return;
        }
        float h = itemHeight();
        int rows = Math.round(offset / h);
        if (rows != 0) {
            selectedItem = ((selectedItem + rows) % n + n) % n;
            offset -= rows * h;
            target -= rows * h;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handler.removeCallbacks(settle);
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                offset += lastY - event.getY();
                lastY = event.getY();
                normalize();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                // A fling runs on for about a fifth of a second at its speed, then snaps to a row.
                float h = itemHeight();
                float fling = -velocityTracker.getYVelocity() / 5;
                target = Math.round((offset + fling) / h) * h;
                velocityTracker.recycle();
                velocityTracker = null;
                handler.post(settle);
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = items.size();
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, linePaint);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, linePaint);
        if (n == 0) {
            return;
        }
        float textSize = h * 0.45f;
        for (int k = -VISIBLE_ITEMS / 2 - 1; k <= VISIBLE_ITEMS / 2 + 1; k++) {
            String text = items.get(((selectedItem + k) % n + n) % n);
            float y = centerY + k * h - offset;
            boolean middle = Math.abs(y - centerY) < h / 2;
            textPaint.setColor(middle ? 0xff333333 : 0xffaaaaaa);
            textPaint.setTextSize(middle ? textSize * 1.2f : textSize);
            canvas.drawText(text, getWidth() / 2f, y - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }
}
