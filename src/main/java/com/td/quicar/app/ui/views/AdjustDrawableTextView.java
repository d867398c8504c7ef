package com.td.quicar.app.ui.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import timber.log.Timber;

/**
 * Shifts its right compound drawable so it sits right after the text rather than at the view's
 * right edge. Touches on the text and the drawable reach the base handling, so a tap on either
 * clicks the view; touches in the empty area beyond the drawable are consumed here and do nothing.
 */
public class AdjustDrawableTextView extends TextView {

    private int rightPadding;

    public AdjustDrawableTextView(Context context) {
        super(context);
    }

    public AdjustDrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdjustDrawableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        try {
            int textWidth = (int) getPaint().measureText(getText().toString());
            // Index 2 is the right drawable (order left, top, right, bottom). Without one this is
            // null, and the catch below leaves the padding unchanged.
            Drawable drawable = getCompoundDrawables()[2];
            int width = drawable.getBounds().width();
            // Example: measured 300, text 120, drawable 24, left padding 16, drawable padding 8
            // gives right padding 132.
            rightPadding = getMeasuredWidth() - textWidth - width - getPaddingLeft() - getCompoundDrawablePadding();

            setPadding(getPaddingLeft(), getPaddingTop(), rightPadding, getPaddingBottom());
        } catch (NullPointerException npe) {
            Timber.e(npe, "Probably there's no drawable");
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches to the right of this point return true without reaching the base handling.
        return event.getAxisValue(MotionEvent.AXIS_X) > getWidth() - rightPadding + getCompoundDrawablePadding()
                || super.onTouchEvent(event);
    }
}
