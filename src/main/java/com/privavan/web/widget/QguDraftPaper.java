/*
 * Freehand drawing view kept as two stacks of Path objects: touches build strokes, onDraw paints
 * the strokes in order with one shared round-capped paint, and undo and redo move the newest path
 * between the stacks. Every change to either stack goes through changed(), which redraws and tells
 * the optional callback; plain drag moves only redraw.
 */
package com.privavan.web.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 草稿纸: each touch draws a stroke; undo moves the last stroke to the redo list, redo brings it
 * back, a new stroke empties the redo list. The callback hears every change of canUndo/canRedo.
 */
public class QguDraftPaper extends View {

    public interface Callback {
        void onUndoRedoStatusChanged();
    }

    /**
     * Drawn strokes, oldest first; the last one is the one undo takes.
     */
    private final List<Path> strokes = new ArrayList<>();
    /**
     * Undone strokes, with the last undone at the end, so redo restores them in reverse order:
     * after strokes A, B, C and two undos, the first redo brings back B.
     */
    private final List<Path> undone = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The path that moves extend; null outside a drag.
     */
    private Path current;
    private Callback callback;

    public QguDraftPaper(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        // 4 dp in pixels, for example 8 px on a screen with density 2.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                current = new Path();
                current.moveTo(event.getX(), event.getY());
                // The stroke is stored at touch-down, so it is drawn and can be undone before the
                // finger moves.
                strokes.add(current);
                undone.clear();
                changed();
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    current.lineTo(event.getX(), event.getY());
                    invalidate();
                }
                break;
            // Any other action, up and cancel included, ends the stroke, so stray moves are
            // ignored until the next down.
            default:
                current = null;
        }
        // Returning true claims the gesture; without it the view would not receive the moves that
        // follow the down.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Path path : strokes) {
            canvas.drawPath(path, paint);
        }
    }

    public boolean canUndo() {
        return !strokes.isEmpty();
    }

    public boolean canRedo() {
        return !undone.isEmpty();
    }

    public void undo() {
        if (canUndo()) {
            undone.add(strokes.remove(strokes.size() - 1));
            changed();
        }
    }

    public void redo() {
        if (canRedo()) {
            strokes.add(undone.remove(undone.size() - 1));
            changed();
        }
    }

    public void clear() {
        strokes.clear();
        undone.clear();
        // Drops a drag in progress, so further moves of that finger do not extend a path that is
        // no longer in either list.
        current = null;
        changed();
    }

    /**
     * Makes the paper blank and ready again, and reports the (empty) undo/redo state.
     */
    public void reUse() {
        clear();
    }

    private void changed() {
        invalidate();
        if (callback != null) {
            callback.onUndoRedoStatusChanged();
        }
    }
}
