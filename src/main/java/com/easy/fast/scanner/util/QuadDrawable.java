/*
 * Draws the crop frame for four corner points: a solid closed outline through corners 1, 2, 3 and
 * 4 in that order, then six dashed lines. Three of these join points on edge 1-2 to the matching
 * points on edge 4-3, and three join edge 1-4 to edge 2-3, so the grid follows the quadrilateral's
 * shape. The corner fields are read only in draw, and the setters do not trigger a redraw
 * themselves.
 */
package com.easy.fast.scanner.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

/**
 * Quadrilateral outline with dashed grid lines at the quarter, half and
 * three-quarter positions between opposite edges.
 */
public class QuadDrawable extends Drawable {
    private int strokeWidth = 10;
    private int gridStrokeWidth = 5;
    /**
     * Both are fully opaque ARGB colors (alpha byte FF). strokeWidth and gridStrokeWidth are in
     * canvas units.
     */
    private int lineColor = 0xFFD93926;
    private int gridColor = 0xFFFFA000;
    private Paint paint = new Paint();
    private Point corner1;
    private Point corner2;
    private Point corner3;
    private Point corner4;
    /**
     * All four corners must be non-null before draw runs, or reading their coordinates throws.
     */
    public QuadDrawable(Context context, Point corner1, Point corner2, Point corner3, Point corner4){
        paint.setARGB(200, 50, 50, 50);
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setColor(lineColor);
        this.corner1 = corner1;
        this.corner2 = corner2;
        this.corner3 = corner3;
        this.corner4 = corner4;

    }

    public Point getCorner4() {
        return corner4;
    }

    public void setCorner4(Point corner4) {
        this.corner4 = corner4;
    }

    public Point getCorner1() {
        return corner1;
    }

    public void setCorner1(Point corner1) {
        this.corner1 = corner1;
    }

    public Point getCorner2() {
        return corner3;
    }

    public void setCorner2(Point corner3) {
        this.corner3 = corner3;
    }

    public Point getCorner3() {
        return corner2;
    }

    public void setCorner3(Point corner2) {
        this.corner2 = corner2;
    }

    @Override
    public void draw(Canvas canvas) {
        android.graphics.Path myPath = new android.graphics.Path();
        android.graphics.Paint myPaint = new android.graphics.Paint();
        myPaint.setStyle(Paint.Style.STROKE);
        myPaint.setAntiAlias(true);
        myPaint.setColor(lineColor);
        myPaint.setStrokeWidth(strokeWidth);
        // Corners are joined in argument order, so they must follow the perimeter; crossing them
        // would draw a self-intersecting bow-tie.
        myPath.moveTo(corner1.x, corner1.y);
        myPath.lineTo(corner2.x, corner2.y);
        myPath.lineTo(corner3.x, corner3.y);
        myPath.lineTo(corner4.x, corner4.y);
        myPath.close();
        canvas.drawPath(myPath, myPaint);


        Path path = null;

        // Dashes of 10 on and 10 off, repeating, with the pattern shifted by 1.
        DashPathEffect effect = new DashPathEffect(new float[] {10,10,10,10}, 1);


        Paint mPaint = new Paint(); //创建画笔
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setColor(gridColor);
        mPaint.setStrokeWidth(gridStrokeWidth);
        mPaint.setPathEffect(effect);


        path = new android.graphics.Path();
        // Runs from the midpoint of edge 1-2 to the midpoint of edge 4-3. Integer division
        // truncates, so corners at x 0 and 101 give 50.
        path.moveTo((corner1.x + corner2.x) / 2, (corner1.y + corner2.y) / 2);
        path.lineTo((corner4.x + corner3.x) / 2, (corner4.y + corner3.y) / 2);
        canvas.drawPath(path, mPaint);

        path = new android.graphics.Path();
        // A quarter point is the midpoint between the edge midpoint and corner1 (or corner4): with
        // x 0 and 101, (50 + 0) / 2 = 25.
        path.moveTo(((corner1.x + corner2.x) / 2 + corner1.x) / 2, ((corner1.y + corner2.y) / 2 + corner1.y) / 2);
        path.lineTo(((corner4.x + corner3.x) / 2 + corner4.x) / 2, ((corner4.y + corner3.y) / 2 + corner4.y) / 2);
        canvas.drawPath(path, mPaint);

        path = new android.graphics.Path();
        // The same construction toward corner2 and corner3 gives the three-quarter line: (50 +
        // 101) / 2 = 75.
        path.moveTo(((corner1.x + corner2.x) / 2 + corner2.x) / 2, ((corner1.y + corner2.y) / 2 + corner2.y) / 2);
        path.lineTo(((corner4.x + corner3.x) / 2 + corner3.x) / 2, ((corner4.y + corner3.y) / 2 + corner3.y) / 2);
        canvas.drawPath(path, mPaint);


        mPaint = new Paint(); //创建画笔
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setColor(gridColor);
        mPaint.setStrokeWidth(gridStrokeWidth);
        mPaint.setPathEffect(effect);

        path = new android.graphics.Path();
        // This second set runs across the other pair of opposite edges, from 1-4 to 2-3, at the
        // same fractions.
        path.moveTo((corner1.x + corner4.x) / 2, (corner1.y + corner4.y) / 2);
        path.lineTo((corner2.x + corner3.x) / 2, (corner2.y + corner3.y) / 2);
        canvas.drawPath(path, mPaint);

        path = new android.graphics.Path();
        path.moveTo(((corner1.x + corner4.x) / 2 + corner1.x) / 2, ((corner1.y + corner4.y) / 2 + corner1.y) / 2);
        path.lineTo(((corner2.x + corner3.x) / 2 + corner2.x) / 2, ((corner2.y + corner3.y) / 2 + corner2.y) / 2);
        canvas.drawPath(path, mPaint);

        path = new android.graphics.Path();
        path.moveTo(((corner1.x + corner4.x) / 2 + corner4.x) / 2, ((corner1.y + corner4.y) / 2 + corner4.y) / 2);
        path.lineTo(((corner2.x + corner3.x) / 2 + corner3.x) / 2, ((corner2.y + corner3.y) / 2 + corner3.y) / 2);
        canvas.drawPath(path, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    /**
     * Alpha and color filter changes are ignored.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}
