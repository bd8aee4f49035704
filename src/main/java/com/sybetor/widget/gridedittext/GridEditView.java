/*
 * Draws a row of fixed-size input cells, as underlines or rounded rectangles, and fills them from
 * left to right with digits typed on the keyboard. The constructor reads the XML attributes, which
 * fix the style and the cell size, then builds the text buffer, the key handling and the paints.
 * The key listener edits the StringBuffer, tells the InputListener and requests a redraw. onDraw
 * then paints the cells, each character (or an asterisk) centred in its cell, and a cursor in the
 * next empty cell. While the view is attached, a self-reposting Runnable flips cursorVisible to
 * make the cursor blink, and onMeasure can replace the cell size when the width is fixed.
 */
package com.sybetor.widget.gridedittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import com.sybetor.electrombile.R;
import com.sybetor.widget.utils.DensityUtils;

/**
 * 功能描述：单行输入框，综合风格，背景为下划线和矩形背景
 */
public class GridEditView extends View {
    private Paint textPaint;
    private Paint cursorPaint;
    private int textSize;
    private int textColor;
    private int emptyColor; //未输入内容填充颜色，默认为灰色
    private int fillColor; //输入内容填充颜色，默认为黑色
    private int cursorColor; //光标颜色
    private int cursorWidth;
    private int cursorBlinkTime;
    private boolean cursorEnabled; //是否开启光标
    private int childAmount; //子view的数量
    /**
     * Set in parseAttributes from the style, and replaced in onMeasure when the width is EXACTLY;
     * every draw method lays cells out at paddingLeft + i * (childSize + childMargin).
     */
    private int childSize; //子view边长
    private int childMargin; //子view之间的间距

    private Style style;
    //下划线部分
    private int bottomLinePadding; //文字到底部输入线的距离
    private int bottomLineStroke; //底部下划线的宽度
    //矩形填充
    private Paint fillPaint;
    private Paint strokePaint;
    private int rectSolidColor;
    private int rectStroke;  //矩形边宽
    private int rectRadius;  //矩形圆角

    /**
     * Created on the first attach and reused; it reposts itself, so only removeCallbacks in
     * onDetachedFromWindow stops it.
     */
    private Runnable blinkTask;
    /**
     * Flipped by blinkTask; drawCursor draws the cursor while this is false, so the cursor shows
     * on every other tick.
     */
    private boolean cursorVisible;

    private boolean cipherEnabled; //密文

    //input
    private StringBuffer text;
    private InputListener inputListener;
    private InputMethodManager inputMethodManager;


    public GridEditView(Context context) {
        this(context, null);
    }

    public GridEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttributes(context, attrs);

    }


    private void init() {
        initInput();
        initPaints();
    }

    private void parseAttributes(Context context, AttributeSet attrs) {
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GridEditView);
        //文本属性
        textColor = typedArray.getColor(R.styleable.GridEditView_grid_edittext_text_color, Color.BLACK);
        textSize = typedArray.getDimensionPixelOffset(R.styleable.GridEditView_grid_edittext_text_size, DensityUtils.sp2px(20.0f));
        emptyColor = typedArray.getColor(R.styleable.GridEditView_grid_edittext_empty_color, Color.GRAY);
        fillColor = typedArray.getColor(R.styleable.GridEditView_grid_edittext_fill_color, Color.BLACK);
        //样式
        style = Style.fromOrdinal(typedArray.getLayoutDimension(R.styleable.GridEditView_grid_edittext_style, Style.UNDERLINE.ordinal()));
        switch (style) {
            case RECTANGLE:
                rectSolidColor = typedArray.getColor(R.styleable.GridEditView_grid_edittext_rectangle_solid_color, Color.TRANSPARENT);
                rectStroke = typedArray.getDimensionPixelOffset(R.styleable.GridEditView_grid_edittext_rectangle_stroke, DensityUtils.dp2px(1.0f));
                rectRadius = typedArray.getDimensionPixelOffset(R.styleable.GridEditView_grid_edittext_rectangle_radius, DensityUtils.dp2px(8.0f));
                // Weight is the text size divided by the cell side, capped at 0.8 so the cell is
                // always at least 1.25 times the text size. Example: textSize 40 with weight 0.5
                // gives childSize 80; a weight of 1.0 is capped to 0.8 and gives 50.
                float weight = typedArray.getFloat(R.styleable.GridEditView_grid_edittext_text_weight, 0.5f);
                if (weight >= 0.8) {
                    weight = 0.8f;
                }
                childSize = Math.round(textSize / weight);
                break;
            case UNDERLINE:
                bottomLinePadding = typedArray.getDimensionPixelOffset(R.styleable.GridEditView_grid_edittext_bottom_line_padding, DensityUtils.dp2px(8.0f));
                bottomLineStroke = typedArray.getDimensionPixelOffset(R.styleable.GridEditView_grid_edittext_bottom_line_stroke, DensityUtils.dp2px(1.2f));
                // The padding goes both above and below the text. Example: textSize 40 and padding
                // 16 give childSize 72.
                childSize = textSize + (bottomLinePadding * 2);
                break;
        }


        //public attrs
        cipherEnabled = typedArray.getBoolean(R.styleable.GridEditView_grid_edittext_cipher_enable, false);
        cursorEnabled = typedArray.getBoolean(R.styleable.GridEditView_grid_edittext_cursor_enable, true);
        cursorBlinkTime = typedArray.getInt(R.styleable.GridEditView_grid_edittext_cursor_blink_time, 500);
        cursorColor = typedArray.getColor(R.styleable.GridEditView_grid_edittext_cursor_color, getResources().getColor(R.color.grid_edittext_color_999999));
        cursorWidth = typedArray.getDimensionPixelOffset(R.styleable.GridEditView_grid_edittext_cursor_width, DensityUtils.dp2px(1.0f));
        childAmount = typedArray.getInteger(R.styleable.GridEditView_grid_edittext_child_amount, 4);
        childMargin = typedArray.getDimensionPixelOffset(R.styleable.GridEditView_grid_edittext_child_margin, DensityUtils.dp2px(12.0f));

        //释放资源
        typedArray.recycle();
        // Must run last: initInput sizes the buffer from childAmount, and initPaints depends on
        // the style, colors and cursor flag read above.
        init();
    }

    private void drawUnderline(Canvas canvas, Paint fillPaint) {
        //画下线
        fillPaint.setColor(fillColor);
        for (int i = 0; i < childAmount; i++) {
            if (i >= text.length()) {
                fillPaint.setColor(emptyColor);
            }
            //绘制下横线
            int left = getPaddingLeft() + (i * (childSize + childMargin));
            // The bar sits directly below the cell square, which is why onMeasure adds
            // bottomLineStroke to the height in this style.
            int top = getPaddingTop() + childSize;
            int right = left + childSize;
            int bottom = top + bottomLineStroke;
            //下横线
            canvas.drawRect(left, top, right, bottom, fillPaint);
        }
    }

    private void drawRectangles(Canvas canvas,Paint fillPaint,Paint strokePaint) {

        strokePaint.setColor(fillColor);
        for (int i = 0; i < childAmount; i++) {
            RectF rectF = new RectF();
            // The outline color switches from fillColor to emptyColor at the first empty cell and
            // stays, as in drawUnderline.
            if (i >= text.length()) {
                strokePaint.setColor(emptyColor);
            }
            int beginX = getPaddingLeft() + (i * (childSize + childMargin));
            int beginY = getPaddingTop();

            // A stroke is centred on the path, so the rectangle is inset by half its width to keep
            // the outline inside the cell; integer division rounds it down, e.g. a stroke of 3
            // gives an inset of 1.
            final int halfStrokWidth = rectStroke / 2;
            rectF.left = beginX + halfStrokWidth;
            rectF.right = beginX + childSize - halfStrokWidth;
            rectF.top = beginY + halfStrokWidth;
            rectF.bottom = beginY + childSize - halfStrokWidth;

            //矩形中的背景色和边框
            canvas.drawRoundRect(rectF, rectRadius, rectRadius, fillPaint);
            canvas.drawRoundRect(rectF, rectRadius, rectRadius, strokePaint);
        }
    }

    private void initPaints() {
        //下划线或矩形，样式
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        switch (style) {
            case RECTANGLE:
                //下划线或矩形，样式
                fillPaint.setStyle(Paint.Style.FILL);
                fillPaint.setColor(rectSolidColor);

                //矩形
                strokePaint = new Paint();
                strokePaint.setStyle(Paint.Style.STROKE); //空心矩形
                strokePaint.setStrokeWidth(rectStroke);
                strokePaint.setAntiAlias(true);
                break;
            case UNDERLINE:
                fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                fillPaint.setStrokeWidth(bottomLineStroke);
                break;
            default:
                break;
        }

        // 初始化用来画字符的Paint
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setStyle(Paint.Style.FILL);

        if (cursorEnabled) {
            // 初始化用来画光标的Paint
            cursorPaint = new Paint();
            cursorPaint.setColor(cursorColor);
            cursorPaint.setStrokeWidth(cursorWidth);
            cursorPaint.setStyle(Paint.Style.FILL);
            cursorPaint.setAntiAlias(true);
        }
    }

    private void drawText(Canvas canvas, Paint textPaint) {
        //画字符
        textPaint.setTextSize(textSize);
        Rect rect = new Rect();
        canvas.getClipBounds(rect);
        // This overwrites the clip bounds just read, so rect ends up holding the bounds of "*",
        // and its width centres every character horizontally.
        textPaint.getTextBounds("*", 0, "*".length(), rect);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // This gives the baseline that vertically centres the font box in the cell; ascent is
        // negative, so subtracting it moves down from the box top. Example: childSize 72, ascent
        // -37, descent 10 gives (72 - 47) / 2 + 37 = 49.5.
        final float step = ((childSize - (fontMetrics.descent - fontMetrics.ascent)) / 2) - fontMetrics.ascent;
        for (int i = 0; i < text.length(); i++) {
            //获取文字
            String s = String.valueOf(text.charAt(i));
            if (TextUtils.isEmpty(s)) {
                continue;
            }
            // Cipher mode draws the same glyph whose width was measured above.
            if (cipherEnabled) {
                s = "*";
            }
            final int left = getPaddingLeft() + (childSize - rect.width()) / 2 + i * (childSize + childMargin);
            final float top = step + getPaddingTop();
            canvas.drawText(s, left, top, textPaint);
        }
    }

    private void initInput() {
        //文字内容
        text = new StringBuffer(childAmount);

        //软键盘
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        //键盘事件处理
        this.setFocusableInTouchMode(true);
        this.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Only key presses are handled; key releases and other actions fall through to
                // return false.
                switch (event.getAction()) {
                    case KeyEvent.ACTION_DOWN: {
                        // Delete removes the last character; on an empty buffer the key is still
                        // consumed, but no callback or redraw follows.
                        if (keyCode == KeyEvent.KEYCODE_DEL) {
                            if (TextUtils.isEmpty(text)) {
                                return true;
                            }
                            text.deleteCharAt(text.length() - 1);
                            if (inputListener != null) {
                                final boolean full = text.length() >= childAmount;
                                inputListener.onTextChanged(text, full);
                            }
                            postInvalidate();
                            return true;
                        }

                        // KEYCODE_0 to KEYCODE_9 are consecutive, so the difference is the digit,
                        // e.g. KEYCODE_7 appends 7. When the buffer is full, the key is consumed
                        // and dropped.
                        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
                            if (text.length() < childAmount) {
                                text.append(keyCode - KeyEvent.KEYCODE_0);
                                if (inputListener != null) {
                                    final boolean full = text.length() == childAmount;
                                    inputListener.onTextChanged(text, full);
                                }
                                postInvalidate();
                            }
                            return true;
                        }


                        // Enter reports the current text without changing it.
                        if (keyCode == KeyEvent.KEYCODE_ENTER) {
                            if (inputListener != null) {
                                final boolean full = text.length() >= childAmount;
                                inputListener.onEnter(text, full);
                            }
                            return true;
                        }

                    }
                }
                // Keys not handled above return false, so the framework's default key handling
                // still applies.
                return false;
            }
        });
    }

    private void drawCursor(Canvas canvas, Paint cursorPaint) {
        //画光标
        final int delta = text.length();
        // A null cursorPaint (cursor disabled) is never reached, because cursorEnabled is checked
        // first. No cursor is drawn once every cell is filled or while the view lacks focus.
        if (!cursorVisible && cursorEnabled && delta < childAmount && hasFocus()) {
            // The x position is the horizontal centre of the cell at index text.length(), and the
            // line spans textSize centred vertically. Example: childSize 72, textSize 40, margin
            // 12, one character, no padding gives x = 36 + 84 = 120 and y from 16 to 56.
            final int startX = getPaddingLeft() + childSize / 2;
            final int x = startX + delta * (childSize + childMargin);
            final int startY = getPaddingTop() + (childSize - textSize) / 2;
            final int y = startY + textSize;
            canvas.drawLine(x, startY, x, y, cursorPaint);
        }
    }


    public String getText() {
        return text.toString();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Built once; each attach posts it again so blinking restarts after a detach.
        if (blinkTask == null) {
            blinkTask = new Runnable() {
                @Override
                public void run() {
                    cursorVisible = !cursorVisible;
                    postInvalidate();
                    postDelayed(this, cursorBlinkTime);
                }
            };
        }
        post(blinkTask);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Asks the input method for a number keyboard; the connection itself comes from the
        // default View implementation.
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER;
        return super.onCreateInputConnection(outAttrs);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        //解除钩子
        if (blinkTask != null) {
            removeCallbacks(blinkTask);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        switch (style) {
            case RECTANGLE:
                //矩形
                drawRectangles(canvas, fillPaint, strokePaint);
                break;
            case UNDERLINE:
                //下划线
                drawUnderline(canvas,fillPaint);
                break;
        }
        //文字
        drawText(canvas,textPaint);
        //光标
        drawCursor(canvas,cursorPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = 0;
            // The height spec is not consulted; the height always comes from the cell size below.
            switch (widthMode) {
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED: {
                // Cells plus the gaps between them, plus horizontal padding. Example with no
                // padding: 4 x 56 + 3 x 12 = 260.
                width = childAmount * childSize + childMargin * (childAmount - 1) + getPaddingLeft() + getPaddingRight();
            }
            break;

            case MeasureSpec.EXACTLY: {
                width = MeasureSpec.getSize(widthMeasureSpec);
                // A fixed width overrides the cell size from the attributes; integer division
                // drops any leftover pixels. Example: 300px, no padding, 4 cells, 12px margin gives
                // (300 - 36) / 4 = 66.
                childSize = (width - getPaddingLeft() - getPaddingRight() - childMargin * (childAmount - 1)) / childAmount;
            }
            break;
        }
        //高度，下划线样式需加上下划线宽度
        int height = (style == Style.UNDERLINE?childSize + bottomLineStroke:childSize) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean consume = false;
        switch (event.getAction()) {
            // A press takes focus and forces the soft keyboard open; it is consumed, so only other
            // actions reach super.onTouchEvent.
            case MotionEvent.ACTION_DOWN: {
                requestFocus();
                inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_FORCED);
                consume = true;
            }
            break;
        }
        if (!consume) {
            consume = super.onTouchEvent(event);
        }
        return consume;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // The keyboard is hidden whenever the window loses focus.
        if (!hasWindowFocus) {
            inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    /**
     * Both callbacks receive the view's own StringBuffer, which later keystrokes keep changing, so
     * a listener that keeps the text should copy it. The flag is true once all childAmount cells
     * are filled.
     */
    public interface InputListener {
        void onTextChanged(CharSequence text, boolean full);

        void onEnter(CharSequence text, boolean full);
    }

    public enum Style {
        UNDERLINE,
        RECTANGLE;

        /**
         * Linear search over the constants; any unmatched value yields UNDERLINE instead of
         * failing.
         */
        public static Style fromOrdinal(int ordinal) {
            for (Style style : Style.values()) {
                if (style.ordinal() == ordinal) {
                    return style;
                }
            }
            return UNDERLINE;
        }
    }
}
