// Stand-in for lockpattern (com.star.lockpattern): a 3x3 grid on which a pattern is drawn by touch.
package com.star.lockpattern.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class LockPatternView extends View {

    public static final class Cell {
        private static final Cell[] CELLS = new Cell[9];

        static {
            for (int i = 0; i < 9; i++) {
                CELLS[i] = new Cell(i / 3, i % 3);
            }
        }

        private final int row;
        private final int column;

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        private static Cell of(int row, int column) {
            return CELLS[row * 3 + column];
        }

        /** 0..8, row by row. */
        public int getIndex() {
            return row * 3 + column;
        }
    }

    public enum DisplayMode {
        DEFAULT, ERROR
    }

    public interface OnPatternListener {
        void onPatternStart();

        void onPatternComplete(List<Cell> cells);
    }

    private static final int COLOR_IDLE = Color.parseColor("#C8C8C8");
    private static final int COLOR_DEFAULT = Color.parseColor("#2F8FEF");
    private static final int COLOR_ERROR = Color.parseColor("#F04848");

    private final List<Cell> pattern = new ArrayList<>();
    private final boolean[][] selected = new boolean[3][3];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DisplayMode displayMode = DisplayMode.DEFAULT;
    private OnPatternListener onPatternListener;
    private boolean drawing;
    private float fingerX;
    private float fingerY;

    private final Runnable clearPatternRunnable = new Runnable() {
        @Override
        public void run() {
            clearPattern();
        }
    };

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnPatternListener(OnPatternListener onPatternListener) {
        this.onPatternListener = onPatternListener;
    }

    /** Shows the current pattern in the given mode (ERROR draws it red). */
    public void setPattern(DisplayMode displayMode) {
        this.displayMode = displayMode;
        invalidate();
    }

    /** Clears the pattern after delay ms. */
    public void postClearPatternRunnable(long delay) {
        removeCallbacks(clearPatternRunnable);
        postDelayed(clearPatternRunnable, delay);
    }

    public void removePostClearPatternRunnable() {
        removeCallbacks(clearPatternRunnable);
    }

    private void clearPattern() {
        pattern.clear();
        for (boolean[] row : selected) {
            java.util.Arrays.fill(row, false);
        }
        displayMode = DisplayMode.DEFAULT;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(size, size);
    }

    private float cellSize() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float centerOf(int i) {
        return cellSize() * (i + 0.5f);
    }

    private Cell hit(float x, float y) {
        float size = cellSize();
        int column = (int) (x / size);
        int row = (int) (y / size);
        if (x < 0 || y < 0 || column > 2 || row > 2) {
            return null;
        }
        float dx = x - centerOf(column);
        float dy = y - centerOf(row);
        return dx * dx + dy * dy <= size * size * 0.1f ? Cell.of(row, column) : null;
    }

    private void add(Cell cell) {
        if (!pattern.isEmpty()) {
            Cell last = pattern.get(pattern.size() - 1);
            // A straight move over a middle cell takes that cell too.
            if ((last.row + cell.row) % 2 == 0 && (last.column + cell.column) % 2 == 0) {
                Cell middle = Cell.of((last.row + cell.row) / 2, (last.column + cell.column) / 2);
                if (!selected[middle.row][middle.column]) {
                    selected[middle.row][middle.column] = true;
                    pattern.add(middle);
                }
            }
        }
        selected[cell.row][cell.column] = true;
        pattern.add(cell);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        fingerX = event.getX();
        fingerY = event.getY();
        Cell cell = hit(fingerX, fingerY);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                removePostClearPatternRunnable();
                clearPattern();
                drawing = true;
                if (onPatternListener != null) {
                    onPatternListener.onPatternStart();
                }
                if (cell != null) {
                    add(cell);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (drawing && cell != null && !selected[cell.row][cell.column]) {
                    add(cell);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (drawing) {
                    drawing = false;
                    if (!pattern.isEmpty() && onPatternListener != null) {
                        onPatternListener.onPatternComplete(new ArrayList<>(pattern));
                    }
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = cellSize();
        int color = displayMode == DisplayMode.ERROR ? COLOR_ERROR : COLOR_DEFAULT;
        paint.setStrokeWidth(size * 0.05f);
        paint.setColor(color);
        for (int i = 1; i < pattern.size(); i++) {
            Cell a = pattern.get(i - 1);
            Cell b = pattern.get(i);
            canvas.drawLine(centerOf(a.column), centerOf(a.row), centerOf(b.column), centerOf(b.row), paint);
        }
        if (drawing && !pattern.isEmpty()) {
            Cell last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerOf(last.column), centerOf(last.row), fingerX, fingerY, paint);
        }
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                boolean on = selected[row][column];
                paint.setStyle(on ? Paint.Style.FILL : Paint.Style.STROKE);
                paint.setColor(on ? color : COLOR_IDLE);
                canvas.drawCircle(centerOf(column), centerOf(row), size * (on ? 0.2f : 0.25f), paint);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
    }
}
