/*
 * Tracks one pattern as both an ordered list and a 3x3 grid of flags: touches feed cells through
 * addTouchedCell, setPattern feeds them from outside, and onDraw reads both. A shared clear
 * runnable, posted by setPattern and resetDelayed and cancelled by every reset and on detach,
 * empties the pad after a delay. Geometry is worked out from the current size on each call, so
 * nothing needs updating on layout.
 */
package evlavo.android.piggy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3 gesture pad. A finger drawn across the dots joins them in order; lifting it hands the
 * joined cells to the listener. Type 1 is the small preview: it takes no touches and only shows
 * the pattern given to setPattern. With hide on, the joined dots and lines are not drawn.
 */
public class LockPatternView extends View {

    private static final int COLOR_NORMAL = 0xFFBBBDCB;
    private static final int COLOR_SELECTED = 0xFF5782B1;
    private static final int COLOR_ERROR = 0xFFF14A51;

    /**
     * Kept in step with selected: a cell is in the list exactly when its flag is set, so no cell
     * is joined twice.
     */
    private final List<Cell> pattern = new ArrayList<>();
    private final boolean[][] selected = new boolean[3][3];
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPatternListener mOnPatternListener;
    private boolean isHide;
    private boolean error;
    /**
     * True between a touch-down and the lift; it gates move handling and the line to the finger.
     */
    private boolean drawing;
    private int typePatten;
    private float touchX, touchY;
    /**
     * One stored instance so removeCallbacks can cancel the exact runnable that was posted.
     */
    private final Runnable clearRunnable = this::reset;

    /** One dot of the pad, row and column from 0 to 2. */
    public static class Cell {
        private final int row;
        private final int column;

        public Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Cell && ((Cell) o).row == row && ((Cell) o).column == column;
        }

        @Override
        public int hashCode() {
            // Distinct for each of the nine cells: (2,1) gives 7.
            return row * 3 + column;
        }

        @Override
        public String toString() {
            return "(row=" + row + ",clmn=" + column + ")";
        }
    }

    public interface OnPatternListener {
        void onPatternDetected(List<Cell> pattern);
    }

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setmOnPatternListener(OnPatternListener listener) {
        mOnPatternListener = listener;
    }

    /** 1: preview that shows a given pattern and takes no touches. */
    public void setType_Patten(int type) {
        typePatten = type;
        invalidate();
    }

    public void setIsHide(boolean hide) {
        isHide = hide;
        invalidate();
    }

    /** Verify mode draws and reports like set-up mode; kept for the unlock screen's call. */
    public void setIsVeriy(boolean veriy) {
    }

    /** Shows the cells, in the error colour when error is set; a delay over 0 clears them after it. */
    public void setPattern(List<Cell> cells, boolean error, long clearDelayMs) {
        // Cancels any pending clear first so an older timer does not wipe the new pattern.
        removeCallbacks(clearRunnable);
        clear();
        for (Cell cell : cells) {
            addCell(cell);
        }
        this.error = error;
        invalidate();
        if (clearDelayMs > 0) {
            postDelayed(clearRunnable, clearDelayMs);
        }
    }

    public void reset() {
        removeCallbacks(clearRunnable);
        clear();
        invalidate();
    }

    /** Keeps the pattern on screen, in the error colour unless it is cleared at once, then clears it. */
    public void resetDelayed(long delayMs) {
        removeCallbacks(clearRunnable);
        // A delay of zero or less clears at once without showing the error colour.
        if (delayMs <= 0) {
            reset();
            return;
        }
        error = true;
        invalidate();
        postDelayed(clearRunnable, delayMs);
    }

    public void clearPattern(long delayMs) {
        resetDelayed(delayMs);
    }

    private void clear() {
        pattern.clear();
        for (boolean[] row : selected) {
            java.util.Arrays.fill(row, false);
        }
        error = false;
        drawing = false;
    }

    private void addCell(Cell cell) {
        if (!selected[cell.row][cell.column]) {
            selected[cell.row][cell.column] = true;
            pattern.add(cell);
        }
    }

    private float cellSize() {
        // The grid is square, sized by the smaller inner side: a 300 by 360 view with no padding
        // gives cells of 100.
        return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    private float centerX(int column) {
        float size = cellSize();
        // Centres the grid in the spare space: in that view left is 0 and centerX(0) is 50, while
        // top is 30 and centerY(0) is 80.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size * 3) / 2;
        return left + size * column + size / 2;
    }

    private float centerY(int row) {
        float size = cellSize();
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size * 3) / 2;
        return top + size * row + size / 2;
    }

    private Cell cellAt(float x, float y) {
        // Hits count within a third of a cell from a dot centre, about 33 px for 100 px cells, so
        // touches between dots select nothing.
        float radius = cellSize() / 3;
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                if (Math.hypot(x - centerX(column), y - centerY(row)) <= radius) {
                    return new Cell(row, column);
                }
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Height follows width unless the layout fixes it exactly, so the pad is square by
        // default.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : width;
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets a disabled pad or the preview pass touches on.
        if (!isEnabled() || typePatten == 1) {
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch cancels any pending clear and wipes the last pattern; a touch-down
                // away from every dot still starts drawing.
                reset();
                drawing = true;
                addTouchedCell();
                break;
            case MotionEvent.ACTION_MOVE:
                if (drawing) {
                    addTouchedCell();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (drawing) {
                    addTouchedCell();
                    drawing = false;
                    if (!pattern.isEmpty() && mOnPatternListener != null) {
                        // The listener gets a copy, so later resets of the view don't change the
                        // list it holds; an empty pattern is not reported.
                        mOnPatternListener.onPatternDetected(new ArrayList<>(pattern));
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture is dropped without a report.
                reset();
                break;
            default:
                break;
        }
        invalidate();
        // Consuming the down event is what makes the view receive the following moves and the
        // lift.
        return true;
    }

    private void addTouchedCell() {
        Cell cell = cellAt(touchX, touchY);
        if (cell == null) {
            return;
        }
        Cell last = pattern.isEmpty() ? null : pattern.get(pattern.size() - 1);
        // A jump over the middle dot of a row, column or diagonal takes that dot too.
        if (last != null && (last.row + cell.row) % 2 == 0 && (last.column + cell.column) % 2 == 0) {
            // Example: from (0,0) to (0,2) adds (0,1) first, from (0,0) to (2,2) adds (1,1); from
            // (0,0) to (2,1) the column sum is odd and nothing is added. A middle dot already
            // taken is not added again.
            addCell(new Cell((last.row + cell.row) / 2, (last.column + cell.column) / 2));
        }
        addCell(cell);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = cellSize();
        // Before layout the size is zero and nothing is drawn.
        if (size <= 0) {
            return;
        }
        boolean show = !isHide || typePatten == 1;
        int active = error ? COLOR_ERROR : COLOR_SELECTED;
        // Preview dots are larger: radius a quarter of a cell against a sixth.
        float dot = typePatten == 1 ? size / 4 : size / 6;
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                dotPaint.setColor(show && selected[row][column] ? active : COLOR_NORMAL);
                canvas.drawCircle(centerX(column), centerY(row), dot, dotPaint);
            }
        }
        if (!show || pattern.isEmpty() || typePatten == 1) {
            return;
        }
        linePaint.setColor(active);
        linePaint.setStrokeWidth(size / 16);
        for (int i = 1; i < pattern.size(); i++) {
            Cell a = pattern.get(i - 1);
            Cell b = pattern.get(i);
            canvas.drawLine(centerX(a.column), centerY(a.row), centerX(b.column), centerY(b.row), linePaint);
        }
        // While the finger is down a line also runs from the last joined dot to the finger; the
        // list is not empty here, as checked above.
        if (drawing) {
            Cell last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last.column), centerY(last.row), touchX, touchY, linePaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops a pending clear from running after the view leaves the window.
        removeCallbacks(clearRunnable);
        super.onDetachedFromWindow();
    }
}
