/*
 * Collects up to childAmount digits from key events and draws them in a row of equal square cells,
 * styled either as underlines or as rounded rectangles. The constructor reads attributes first and
 * then sizes the buffer, installs the key listener, prepares the blink handler and builds the
 * paints, because those steps use the attribute values. Each key edit changes the shared
 * StringBuffer, notifies the InputListener and schedules a redraw. onDraw reads the same buffer to
 * colour cells, place the cursor and draw digits or asterisks, while a main-looper runnable
 * toggles cursorOn between attach and detach.
 */
package com.sybetor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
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
import com.sybetor.widget.util.DimenUtils;

/**
 * Digit input view that draws one box or underline per character.
 */
public class GirdEditView extends View {

    /**
     * Cell drawing style, chosen by the integer read from the gird_edit_style attribute.
     */
    enum EditStyle {
        UNDERLINE, RECTANGLE;

        /**
         * Maps an attribute integer back to a style by ordinal: 0 gives UNDERLINE, 1 gives
         * RECTANGLE, and any other value, such as 5 or -1, falls back to UNDERLINE.
         */
        public static EditStyle fromOrdinal(int ordinal) {
            for (EditStyle style : EditStyle.values()) {
                if (style.ordinal() == ordinal) {
                    return style;
                }
            }
            return EditStyle.UNDERLINE;
        }
    }

    /**
     * Callbacks from the key listener: onTextChanged after each digit added or deleted, onTextFull
     * when a digit brings the length to childAmount, and onConfirm on Enter with whether every
     * cell is filled. Each receives the view's own StringBuffer rather than a String, so it
     * reflects later edits.
     */
    public interface InputListener {
        void onTextChanged(CharSequence text);

        void onTextFull(CharSequence text);

        void onConfirm(CharSequence text, boolean isFull);
    }

    /**
     * Set once from attributes; decides which measurements are read, which paints exist and how
     * onDraw draws the cells.
     */
    private EditStyle style;
    /**
     * Created only for RECTANGLE, so it stays null in UNDERLINE mode; it outlines each cell in
     * fillColor or emptyColor.
     */
    private Paint borderPaint;
    /**
     * Fills cell backgrounds with solidColor for RECTANGLE, and draws the underline bars for
     * UNDERLINE, where drawUnderlines sets its colour per cell.
     */
    private Paint boxPaint;
    private Paint textPaint;

    private Paint cursorPaint;

    /**
     * Number of cells and the maximum text length; also the initial capacity of the text buffer.
     */
    private int childAmount;

    private boolean cursorEnable;
    private boolean cipherEnable;

    private int childMargin;
    /**
     * Side of each square cell in pixels, set from the text size in readAttributes and recomputed
     * by onMeasure when the width is exact.
     */
    private int childSize;

    /**
     * Digits typed so far; the key listener refuses digits once it holds childAmount of them.
     */
    private StringBuffer text;
    private InputMethodManager inputMethodManager;

    private Handler handler;
    private Runnable blinkRunnable;
    private int cursorColor;
    private int cursorWidth;
    /**
     * Delay in milliseconds between cursor toggles, passed to Handler.postDelayed.
     */
    private int cursorBlinkTime;

    private int textColor;
    private int textSize;
    private int emptyColor;
    private int fillColor;

    /**
     * Flipped by blinkRunnable; the cursor is drawn only in the phases where it is false.
     */
    private boolean cursorOn;

    private int rectStroke;
    private int solidColor;
    private int rectRadius;

    private int bottomLineStroke;
    /**
     * Space above and below the text inside an underline cell; it is counted twice in childSize.
     */
    private int bottomLinePadding;
    private InputListener inputListener;


    public GirdEditView(Context context) {
        this(context, null);
    }

    public GirdEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GirdEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private void initView() {
        initInput();
        initCursorBlink();
        initPaints();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GirdEditView);

        textColor = typedArray.getColor(R.styleable.GirdEditView_gird_edit_text_color, Color.BLACK);
        textSize = typedArray.getDimensionPixelOffset(R.styleable.GirdEditView_gird_edit_text_size, DimenUtils.sp(20.0F));

        emptyColor = typedArray.getColor(R.styleable.GirdEditView_gird_edit_empty_color, Color.GRAY);
        fillColor = typedArray.getColor(R.styleable.GirdEditView_gird_edit_fill_color, Color.BLACK);

        // The style is read as an integer and mapped through fromOrdinal, so an unknown value ends
        // up as UNDERLINE.
        style = EditStyle.fromOrdinal(typedArray.getLayoutDimension(R.styleable.GirdEditView_gird_edit_style, EditStyle.UNDERLINE.ordinal()));

        switch (style) {
            case UNDERLINE:
                bottomLinePadding = typedArray.getDimensionPixelOffset(R.styleable.GirdEditView_gird_edit_bottom_line_padding, DimenUtils.dp(8.0F));
                bottomLineStroke = typedArray.getDimensionPixelOffset(R.styleable.GirdEditView_gird_edit_bottom_line_stroke, DimenUtils.dp(1.2f));

                // Example: textSize 40 and padding 16 give a cell of 40 + 2 * 16 = 72 px.
                childSize = textSize + bottomLinePadding * 2;
                break;
            case RECTANGLE:
                solidColor = typedArray.getColor(R.styleable.GirdEditView_gird_edit_rectangle_solid_color, Color.TRANSPARENT);
                rectStroke = typedArray.getDimensionPixelOffset(R.styleable.GirdEditView_gird_edit_rectangle_stroke, DimenUtils.dp(1.0f));

                rectRadius = typedArray.getDimensionPixelOffset(R.styleable.GirdEditView_gird_edit_rectangle_radius, DimenUtils.dp(8.0F));

                float textWeight = typedArray.getFloat(R.styleable.GirdEditView_gird_edit_text_weight, 0.5f);
                // Caps the share of the cell taken by text at 0.8, so a cell stays at least 1.25
                // times the text size.
                if (textWeight >= 0.8) {
                    textWeight = 0.8f;
                }

                // The cell is the text size divided by its weight: textSize 40 at weight 0.5 gives
                // 80, and weight 0.9 is capped to 0.8 and gives 50. A weight of 0 makes the float
                // quotient infinite, which Math.round turns into Integer.MAX_VALUE.
                childSize = Math.round(textSize / textWeight);
                break;
        }

        cipherEnable = typedArray.getBoolean(R.styleable.GirdEditView_gird_edit_cipher_enable, false);

        cursorEnable = typedArray.getBoolean(R.styleable.GirdEditView_gird_edit_cursor_enable, true);
        cursorBlinkTime = typedArray.getInt(R.styleable.GirdEditView_gird_edit_cursor_blink_time, 500);
        cursorColor = typedArray.getColor(R.styleable.GirdEditView_gird_edit_cursor_color, getResources().getColor(R.color.color_999999));
        cursorWidth = typedArray.getDimensionPixelOffset(R.styleable.GirdEditView_gird_edit_cursor_width, DimenUtils.dp(1.0F));


        childAmount = typedArray.getInteger(R.styleable.GirdEditView_gird_edit_child_amount, 4);
        childMargin = typedArray.getDimensionPixelOffset(R.styleable.GirdEditView_gird_edit_child_margin, DimenUtils.dp(12.0F));


        typedArray.recycle();

        // Runs last because initInput sizes the buffer from childAmount and initPaints switches on
        // style and cursorEnable, all of which are set above.
        initView();
    }

    /**
     * Draws one bar below each cell, starting at paddingTop + childSize and bottomLineStroke tall,
     * which is why onMeasure adds the stroke to the height. onDraw passes boxPaint in as the paint
     * parameter.
     */
    private void drawUnderlines(Canvas canvas, Paint textPaint) {
        textPaint.setColor(fillColor);
        // The colour switches once the index reaches the text length and stays switched: with text
        // "12" and 4 cells, cells 0 and 1 use fillColor and cells 2 and 3 use emptyColor.
        for (int index = 0; index < childAmount; index++) {
            if (index >= text.length()) {
                textPaint.setColor(emptyColor);
            }

            // Cells step by childSize + childMargin: with no padding, size 80 and margin 20, cell
            // 2 spans x 200 to 280. drawRectangles, drawCursor and drawText place cells with the
            // same step.
            int startX = getPaddingLeft() + (childSize + childMargin) * index;
            int startY = getPaddingTop() + childSize;

            int endX = startX + childSize;
            int endY = startY + bottomLineStroke;

            canvas.drawRect(startX, startY, endX, endY, textPaint);
        }

    }

    /**
     * Draws each cell as a rounded rectangle, filled with boxPaint first and then outlined with
     * borderPaint so the border lies over the fill.
     */
    private void drawRectangles(Canvas canvas, Paint boxPaint, Paint borderPaint) {
        RectF rect = null;
        borderPaint.setColor(fillColor);
        for (int index = 0; index < childAmount; index++) {
            rect = new RectF();
            // As in drawUnderlines, filled cells get fillColor and the remaining cells get
            // emptyColor.
            if (index >= text.length()) {
                borderPaint.setColor(emptyColor);
            }

            int startX = getPaddingLeft() + (childSize + childMargin) * index;
            int startY = getPaddingTop();

            int endX = startX + childSize;
            int endY = startY + childSize;

            // inset by half the stroke so the border stays inside the cell
            rect.left = startX + rectStroke / 2;
            rect.right = endX - rectStroke / 2;
            rect.top = startY + rectStroke / 2;
            rect.bottom = endY - rectStroke / 2;

            canvas.drawRoundRect(rect, rectRadius, rectRadius, boxPaint);
            canvas.drawRoundRect(rect, rectRadius, rectRadius, borderPaint);
        }
    }

    /**
     * Builds the paints for the chosen style, reading the style, strokes, colours and cursorEnable
     * values that readAttributes has already set.
     */
    private void initPaints() {
        boxPaint = new Paint();
        boxPaint.setAntiAlias(true);

        switch (style) {
            case UNDERLINE:
                // No colour is set here because drawUnderlines sets it per cell.
                boxPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                boxPaint.setStrokeWidth(bottomLineStroke);
                break;
            case RECTANGLE:
                boxPaint.setStyle(Paint.Style.FILL);
                boxPaint.setColor(solidColor);

                borderPaint = new Paint();
                borderPaint.setStyle(Paint.Style.STROKE);
                borderPaint.setStrokeWidth(rectStroke);
                borderPaint.setAntiAlias(true);
                break;
        }


        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setStyle(Paint.Style.FILL);


        if (cursorEnable) {
            cursorPaint = new Paint();

            cursorPaint.setColor(cursorColor);
            cursorPaint.setStrokeWidth(cursorWidth);
            cursorPaint.setStyle(Paint.Style.FILL);
            cursorPaint.setAntiAlias(true);
        }
    }

    /**
     * Draws a vertical bar through the centre of the cell after the last digit. The bar is
     * textSize tall and centred vertically. It is skipped in the blink phase where cursorOn is
     * true, when the cursor is disabled, when every cell is filled, and when the view has no focus. The early return means
     * the null cursorPaint is never used when disabled.
     */
    private void drawCursor(Canvas canvas, Paint cursorPaint) {
        int textLength = text.length();
        if (cursorOn
                || !cursorEnable
                || textLength >= childAmount
                || !hasFocus()) {
            return;
        }

        // Centre of the first empty cell: textLength 2, size 80, margin 20 and no padding give x =
        // 40 + 2 * 100 = 240. Vertically the bar is centred, so size 80 and text 40 run it from y
        // 20 to 60.
        int startX = getPaddingLeft() + childSize / 2 + textLength * (childSize + childMargin);
        int startY = getPaddingTop() + (childSize - textSize) / 2;
        int stopX = startX;
        int stopY = startY + textSize;
        canvas.drawLine(startX, startY, stopX, stopY, cursorPaint);
    }

    /**
     * Creates the buffer and gets the input method service, makes the view focusable by touch so
     * it can receive key events, and installs the key listener, which is the only code that edits
     * text.
     */
    private void initInput() {
        text = new StringBuffer(childAmount);
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        setFocusableInTouchMode(true);
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-down events are handled; key-up and repeats of other actions return
                // false and pass on.
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }

                // Delete on empty text is still consumed. The listener hears about every delete,
                // including the one that empties the text.
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (TextUtils.isEmpty(text)) {
                        return true;
                    }

                    text.deleteCharAt(text.length() - 1);

                    if (inputListener != null) {
                        inputListener.onTextChanged(text);
                    }
                    postInvalidate();
                    return true;
                }

                if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
                    // Extra digits on a full view are consumed and dropped.
                    if (text.length() >= childAmount) {
                        return true;
                    }
                    // StringBuffer.append(int) writes the decimal value, so KEYCODE_7 minus
                    // KEYCODE_0 appends the character 7.
                    text.append(keyCode - KeyEvent.KEYCODE_0);

                    if (inputListener != null) {
                        inputListener.onTextChanged(text);


                        // Fires when the digit just typed brings the length to childAmount.
                        if (text.length() >= childAmount) {
                            inputListener.onTextFull(text);
                        }
                    }
                    postInvalidate();

                    return true;
                }

                // Enter leaves the text unchanged and reports whether it fills every cell: with 3
                // of 4 digits isFull is false.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (inputListener != null) {
                        inputListener.onConfirm(text, text.length() >= childAmount);
                    }

                    return true;
                }
                // Any other key is left for other handlers.
                return false;
            }
        });
    }

    /**
     * Draws each digit, or an asterisk in its place when cipherEnable is set, centred in its cell.
     */
    private void drawText(Canvas canvas, Paint textPaint) {
        textPaint.setTextSize(textSize);

        Rect rect = new Rect();
        canvas.getClipBounds(rect);

        String sampleText = "*";


        // The clip bounds read into rect are replaced here by the bounds of the asterisk, so each
        // character's x offset is computed from the asterisk's width.
        textPaint.getTextBounds(sampleText, 0, sampleText.length(), rect);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Baseline that centres the font's ascent-to-descent height in the cell, with ascent
        // negative: childSize 100, ascent -40 and descent 10 give (100 - 50) / 2 + 40 = 65.
        float baseline = (childSize - (fontMetrics.descent - fontMetrics.ascent)) / 2 - fontMetrics.ascent;

        for (int index = 0; index < text.length(); index++) {
            String readText = String.valueOf(text.charAt(index));
            if (TextUtils.isEmpty(readText)) {
                continue;
            }

            if (cipherEnable) {
                readText = sampleText;
            }


            canvas.drawText(readText,
                    getPaddingLeft() + (childSize - rect.width()) / 2 + (childSize + childMargin) * index,
                    getPaddingTop() + baseline,
                    textPaint);
        }
    }

    /**
     * The runnable flips cursorOn, requests a redraw and reposts itself after cursorBlinkTime, so
     * a single post keeps it running until its callbacks are removed.
     */
    private void initCursorBlink() {
        handler = new Handler(Looper.getMainLooper());
        blinkRunnable = new Runnable() {
            @Override
            public void run() {
                cursorOn = !cursorOn;
                postInvalidate();
                handler.postDelayed(this, cursorBlinkTime);
            }
        };
    }

    /**
     * Returns a String of the current digits.
     */
    public String getText() {
        return text.toString();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts the blink loop, which keeps reposting itself until onDetachedFromWindow removes
        // it.
        handler.post(blinkRunnable);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Asks the input method for a numeric keyboard, matching the key listener, which handles
        // only digits, delete and Enter.
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER;
        return super.onCreateInputConnection(outAttrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(blinkRunnable);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Cells are drawn first, then the cursor and the text over them.
        switch (style) {
            case UNDERLINE:
                drawUnderlines(canvas, boxPaint);
                break;
            case RECTANGLE:
                drawRectangles(canvas, boxPaint, borderPaint);
                break;
        }
        drawCursor(canvas, cursorPaint);
        drawText(canvas, textPaint);
    }

    /**
     * With an exact width, childSize is recomputed so the cells and margins fill it. For example,
     * width 400, margin 20 and 4 cells give (400 - 60) / 4 = 85. Otherwise the width comes from
     * the childSize set from attributes. Padding is added around the cells. Height is one cell
     * plus vertical padding, plus the line stroke for UNDERLINE.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;

        switch (MeasureSpec.getMode(widthMeasureSpec)) {
            case MeasureSpec.EXACTLY:
                width = MeasureSpec.getSize(widthMeasureSpec);
                childSize = (width - getPaddingLeft() - getPaddingRight() - childMargin * (childAmount - 1)) / childAmount;
                break;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                width = childSize * childAmount + childMargin * (childAmount - 1) + getPaddingLeft() + getPaddingRight();
                break;
        }

        height = childSize + getPaddingTop() + getPaddingBottom();
        if (style == EditStyle.UNDERLINE) {
            height += bottomLineStroke;
        }

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldw, int oldh) {
        super.onSizeChanged(width, height, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // A press requests focus and forces the soft keyboard up; returning true consumes it,
            // so the rest of the gesture is delivered here too.
            case MotionEvent.ACTION_DOWN: {
                requestFocus();
                inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_FORCED);
                return true;
            }
        }

        return super.onTouchEvent(event);
    }

    /**
     * Hides the soft keyboard when the window loses focus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (!hasWindowFocus) {
            inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    /**
     * The listener may be null; each place that calls it checks first.
     */
    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }
}
