/*
 * Draws the bitmap centred in the view, then draws the quad under the same translation, so corner
 * points stay in bitmap pixels and only touches need shifting back by the offset. Touches are
 * clamped to the bitmap and move whichever corner was nearest at the press. getPoint flattens the
 * corners, and the two select methods reset them to the full bitmap or to the detected points.
 */
package com.easy.fast.scanner.customviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import com.easy.fast.scanner.util.QuadDrawable;

/**
 * The preview bitmap, centred, with the crop quad over it; a touch drags the nearest corner.
 * Corners are kept in the bitmap's pixels, in the order TL, TR, BR, BL.
 */
@SuppressLint("ViewConstructor")
public class CropOverlayView extends View {
	private final Bitmap bitmap;
	private final Point[] detected;
	private final Point[] corners = new Point[4];
	private final QuadDrawable quad;
	private Point dragged;

	public CropOverlayView(Context context, Bitmap bitmap, Point topLeft, Point topRight, Point bottomRight, Point bottomLeft) {
		super(context);
		this.bitmap = bitmap;
		detected = new Point[] { topLeft, topRight, bottomRight, bottomLeft };
		for (int i = 0; i < 4; i++) {
			// Copies, so dragging never changes the detected points that selectDetectedArea
			// restores from.
			corners[i] = new Point(detected[i]);
		}
		// The drawable holds these same points, so moving a corner moves the quad.
		quad = new QuadDrawable(context, corners[0], corners[1], corners[2], corners[3]);
	}

	private float left() {
		// Centring offset: a 1080-wide view and a 640-wide bitmap give 220; a bitmap wider than
		// the view gives a negative offset.
		return (getWidth() - bitmap.getWidth()) / 2F;
	}

	private float top() {
		return (getHeight() - bitmap.getHeight()) / 2F;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(bitmap, left(), top(), null);
		canvas.save();
		canvas.translate(left(), top());
		quad.draw(canvas);
		canvas.restore();
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Clamped to 0..width, so a finger outside the picture pins the corner to its edge: with
		// left 220, touch x 100 gives -120, then 0.
		int x = Math.round(Math.min(bitmap.getWidth(), Math.max(0, event.getX() - left())));
		int y = Math.round(Math.min(bitmap.getHeight(), Math.max(0, event.getY() - top())));
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Picks the corner nearest the press by straight-line distance; the strict comparison
			// lets the earlier corner in TL, TR, BR, BL order win a tie.
			dragged = corners[0];
			for (Point p : corners) {
				if (Math.hypot(p.x - x, p.y - y) < Math.hypot(dragged.x - x, dragged.y - y)) {
					dragged = p;
				}
			}
		}
		// Runs for the press, every move and the release, so the corner ends where the finger
		// lifts.
		if (dragged != null) {
			dragged.set(x, y);
			invalidate();
		}
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			dragged = null;
		}
		// Returning true keeps the rest of the gesture coming to this view.
		return true;
	}

	public int[] getPoint() {
		// Laid out as x0, y0, x1, y1, x2, y2, x3, y3 in TL, TR, BR, BL order.
		int[] points = new int[8];
		for (int i = 0; i < 4; i++) {
			points[2 * i] = corners[i].x;
			points[2 * i + 1] = corners[i].y;
		}
		return points;
	}

	public void selectFullArea() {
		corners[0].set(0, 0);
		corners[1].set(bitmap.getWidth(), 0);
		corners[2].set(bitmap.getWidth(), bitmap.getHeight());
		corners[3].set(0, bitmap.getHeight());
		invalidate();
	}

	public void selectDetectedArea() {
		for (int i = 0; i < 4; i++) {
			corners[i].set(detected[i].x, detected[i].y);
		}
		invalidate();
	}
}
