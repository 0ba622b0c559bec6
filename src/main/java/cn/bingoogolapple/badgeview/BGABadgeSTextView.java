/*
 * Puts a badge (a dot, text or a bitmap) on an STextView by handing drawing, touches and badge
 * state to one BGABadgeViewHelper made in the constructor. onDraw lets the text draw before the
 * helper paints. onTouchEvent does not call super, so callSuperOnTouchEvent is the helper's only
 * way back to the ordinary text view touch handling.
 */
package cn.bingoogolapple.badgeview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.evnevo.shunhing.ui.widgets.STextView;

/**
 * The project's STextView with the badge of bga-badgeview, made like the library's own
 * BGABadgeTextView: the helper draws the badge after the text and sees the touches first. The
 * badge sits at the top right unless the layout sets badge_gravity.
 */
public class BGABadgeSTextView extends STextView implements BGABadgeable {
    private BGABadgeViewHelper mBadgeViewHelper;

    public BGABadgeSTextView(Context context) {
        this(context, null);
    }

    public BGABadgeSTextView(Context context, AttributeSet attrs) {
        // Uses the platform text view style as the default, as a plain TextView from XML would, so
        // the default text look stays the same.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BGABadgeSTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The helper gets attrs and RightTop as its fallback gravity. Every other method relies on
        // it being set here and does no null check.
        mBadgeViewHelper = new BGABadgeViewHelper(this, context, attrs, BGABadgeViewHelper.BadgeGravity.RightTop);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The helper's answer is returned as is. The text view's own handling runs only if the
        // helper calls back through callSuperOnTouchEvent.
        return mBadgeViewHelper.onTouchEvent(event);
    }

    @Override
    public boolean callSuperOnTouchEvent(MotionEvent event) {
        // The ordinary TextView touch handling, kept reachable for the helper because onTouchEvent
        // above skips super.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mBadgeViewHelper.drawBadge(canvas);
    }

    @Override
    public void showCirclePointBadge() {
        mBadgeViewHelper.showCirclePointBadge();
    }

    @Override
    public void showTextBadge(String badgeText) {
        mBadgeViewHelper.showTextBadge(badgeText);
    }

    @Override
    public void hiddenBadge() {
        mBadgeViewHelper.hiddenBadge();
    }

    @Override
    public void showDrawableBadge(Bitmap bitmap) {
        mBadgeViewHelper.showDrawable(bitmap);
    }

    @Override
    public void setDragDismissDelegage(BGADragDismissDelegate delegate) {
        mBadgeViewHelper.setDragDismissDelegage(delegate);
    }

    @Override
    public boolean isShowBadge() {
        return mBadgeViewHelper.isShowBadge();
    }

    @Override
    public BGABadgeViewHelper getBadgeViewHelper() {
        // Gives callers the same instance that draws and handles touches, so changes made through
        // it show on this view.
        return mBadgeViewHelper;
    }
}
