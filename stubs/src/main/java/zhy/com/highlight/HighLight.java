// Stand-in for the HighLight guide library (zhy.com.highlight.HighLight): a dimmed overlay with cut-out targets and tip views.
package zhy.com.highlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import zhy.com.highlight.interfaces.HighLightInterface;

/**
 * Guide overlay over an activity. Each highlight names a target view (by id), a tip layout, a
 * callback that places the tip, and the shape cut out around the target. show() puts the overlay
 * on the window; in "next" mode one highlight is shown at a time and next() moves on, removing
 * the overlay after the last one; otherwise all highlights are shown together.
 */
public class HighLight {

    private static final int MASK_COLOR = Color.argb(0xCC, 0, 0, 0);

    private final Activity activity;
    private final List<Item> items = new ArrayList<>();
    private boolean autoRemove = true;
    private boolean next;
    private int position;
    private OverlayView overlay;
    private HighLightInterface.OnRemoveCallback removeCallback;
    private HighLightInterface.OnClickCallback clickCallback;

    public HighLight(Context context) {
        this.activity = (Activity) context;
    }

    /** When true, a tap on the overlay removes it (after the click callback has run). */
    public HighLight autoRemove(boolean autoRemove) {
        this.autoRemove = autoRemove;
        return this;
    }

    /** Shows the highlights one at a time; see next(). */
    public HighLight enableNext() {
        this.next = true;
        return this;
    }

    /**
     * Runs the callback once, after the next layout pass of the activity's content (one is
     * requested here), so views added just before are measured and placed.
     */
    public HighLight setOnLayoutCallback(final HighLightInterface.OnLayoutCallback callback) {
        final View anchor = getAnchor();
        anchor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                anchor.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                callback.onLayouted();
            }
        });
        anchor.requestLayout();
        return this;
    }

    public HighLight addHighLight(int viewId, int tipLayoutId, OnPosCallback onPosCallback, LightShape lightShape) {
        items.add(new Item(viewId, tipLayoutId, onPosCallback, lightShape));
        return this;
    }

    public HighLight setOnRemoveCallback(HighLightInterface.OnRemoveCallback removeCallback) {
        this.removeCallback = removeCallback;
        return this;
    }

    public HighLight setClickCallback(HighLightInterface.OnClickCallback clickCallback) {
        this.clickCallback = clickCallback;
        return this;
    }

    /** Puts the overlay on the window and shows the first highlight (or all of them). */
    public HighLight show() {
        if (overlay == null) {
            overlay = new OverlayView(activity);
            overlay.setOnClickListener(v -> {
                if (clickCallback != null) {
                    clickCallback.onClick();
                }
                if (autoRemove) {
                    remove();
                }
            });
            getDecor().addView(overlay, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        position = 0;
        render();
        return this;
    }

    /** Moves to the next highlight; after the last one (or when not in "next" mode) removes the overlay. */
    public HighLight next() {
        if (overlay == null) {
            return this;
        }
        position++;
        if (!next || position >= items.size()) {
            remove();
        } else {
            render();
        }
        return this;
    }

    /** Takes the overlay off the window and reports it to the remove callback. */
    public void remove() {
        if (overlay == null) {
            return;
        }
        getDecor().removeView(overlay);
        overlay = null;
        if (removeCallback != null) {
            removeCallback.onRemove();
        }
    }

    private View getAnchor() {
        return activity.findViewById(android.R.id.content);
    }

    private ViewGroup getDecor() {
        return (ViewGroup) activity.getWindow().getDecorView();
    }

    private void render() {
        overlay.removeAllViews();
        overlay.holes.clear();
        if (items.isEmpty()) {
            overlay.invalidate();
            return;
        }
        List<Item> shown = next ? items.subList(position, position + 1) : items;
        ViewGroup decor = getDecor();
        int[] decorLocation = new int[2];
        decor.getLocationOnScreen(decorLocation);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Item item : shown) {
            View target = getAnchor().findViewById(item.viewId);
            if (target == null) {
                continue;
            }
            int[] location = new int[2];
            target.getLocationOnScreen(location);
            RectF rect = new RectF(location[0] - decorLocation[0], location[1] - decorLocation[1],
                    location[0] - decorLocation[0] + target.getWidth(),
                    location[1] - decorLocation[1] + target.getHeight());

            MarginInfo marginInfo = new MarginInfo();
            item.onPosCallback.getPos(decor.getWidth() - rect.right, decor.getHeight() - rect.bottom, rect, marginInfo);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = (int) marginInfo.leftMargin;
            lp.topMargin = (int) marginInfo.topMargin;
            lp.rightMargin = (int) marginInfo.rightMargin;
            lp.gravity = Gravity.TOP | (marginInfo.leftMargin == 0 && marginInfo.rightMargin != 0 ? Gravity.RIGHT : Gravity.LEFT);
            overlay.addView(inflater.inflate(item.tipLayoutId, overlay, false), lp);
            overlay.holes.add(new Hole(item.lightShape, rect));
        }
        overlay.invalidate();
    }

    /** Where the tip view goes, filled in by an OnPosCallback (pixels, relative to the window). */
    public static class MarginInfo {
        public float topMargin;
        public float leftMargin;
        public float rightMargin;
    }

    /**
     * Places the tip of one highlight. rightMargin and bottomMargin are the distances from the
     * target's right and bottom edges to the window's; rectF is the target's bounds.
     */
    public interface OnPosCallback {
        void getPos(float rightMargin, float bottomMargin, RectF rectF, MarginInfo marginInfo);
    }

    /** Draws the cut-out around a target with the given (clearing) paint. */
    public interface LightShape {
        void shape(Canvas canvas, Paint paint, RectF rectF);
    }

    private static final class Item {
        final int viewId;
        final int tipLayoutId;
        final OnPosCallback onPosCallback;
        final LightShape lightShape;

        Item(int viewId, int tipLayoutId, OnPosCallback onPosCallback, LightShape lightShape) {
            this.viewId = viewId;
            this.tipLayoutId = tipLayoutId;
            this.onPosCallback = onPosCallback;
            this.lightShape = lightShape;
        }
    }

    private static final class Hole {
        final LightShape shape;
        final RectF rect;

        Hole(LightShape shape, RectF rect) {
            this.shape = shape;
            this.rect = rect;
        }
    }

    private static final class OverlayView extends FrameLayout {
        final List<Hole> holes = new ArrayList<>();
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        OverlayView(Context context) {
            super(context);
            setWillNotDraw(false);
            setClickable(true);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int count = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawColor(MASK_COLOR);
            for (Hole hole : holes) {
                hole.shape.shape(canvas, clearPaint, hole.rect);
            }
            canvas.restoreToCount(count);
        }
    }
}
