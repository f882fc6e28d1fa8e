/*
 * A custom View that draws one Bitmap through a Matrix built from scale, transX and transY.
 * fitCenter picks the largest scale at which the whole bitmap still fits, and centres it, whenever
 * the bitmap or the view size changes. A ScaleGestureDetector changes the scale around the pinch
 * focus, between minScale and four times minScale. A GestureDetector pans on scroll and turns a
 * confirmed single tap into performClick. After each change, keepInside clamps the offsets and
 * redraws.
 */
package com.fenvozo.parentclub.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Shows a Bitmap fitted to the view; two fingers zoom it (up to 4 times), one finger moves a
 * zoomed picture, and a single tap is a click.
 */
public class ZoomImageView extends View {

	private Bitmap bitmap;
	private final Matrix matrix = new Matrix();
	private float scale = 1f;
	/**
	 * The fit-to-view scale; pinching never goes below it or above four times it.
	 */
	private float minScale = 1f;
	private float transX;
	private float transY;
	private ScaleGestureDetector scaleDetector;
	private GestureDetector gestureDetector;

	public ZoomImageView(Context context) {
		this(context, null);
	}

	public ZoomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// Example: minScale 0.5, scale 1.5 and a factor of 2 give min(3, 2) = 2, so
				// newScale is 2 and f is 2/1.5.
				float newScale = Math.max(minScale, Math.min(scale * detector.getScaleFactor(), minScale * 4));
				float f = newScale / scale;
				// Scaling the offset by f about the focus keeps the bitmap point under the fingers
				// in place. For example, focus 100, transX 40 and f 2 give 100 - 60*2 = -20.
				transX = detector.getFocusX() - (detector.getFocusX() - transX) * f;
				transY = detector.getFocusY() - (detector.getFocusY() - transY) * f;
				scale = newScale;
				keepInside();
				return true;
			}
		});
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				return performClick();
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// Panning is ignored during a pinch so the two gestures do not both move the
				// offset.
				if (!scaleDetector.isInProgress()) {
					// distanceX is the old finger position minus the new one, so it is subtracted
					// to make the picture follow the finger.
					transX -= distanceX;
					transY -= distanceY;
					keepInside();
				}
				return true;
			}
		});
	}

	public void setImage(Bitmap bitmap) {
		this.bitmap = bitmap;
		fitCenter();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitCenter();
	}

	private void fitCenter() {
		// Before layout the size is 0, so nothing is fitted; onSizeChanged fits again once the
		// size is known. Example: a 1080x1920 view and a 2160x1080 bitmap give minScale min(0.5,
		// 1.78) = 0.5, transX 0 and transY (1920 - 540)/2 = 690.
		if (bitmap != null && getWidth() > 0 && getHeight() > 0) {
			minScale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
			scale = minScale;
			transX = (getWidth() - bitmap.getWidth() * scale) / 2;
			transY = (getHeight() - bitmap.getHeight() * scale) / 2;
		}
		invalidate();
	}

	/** centres a side smaller than the view, otherwise leaves no gap at its edges */
	private void keepInside() {
		// Called only from gesture callbacks, which onTouchEvent feeds only while a bitmap is set.
		float w = bitmap.getWidth() * scale;
		float h = bitmap.getHeight() * scale;
		// Example: with a view width of 1080 and a scaled width of 2160, transX is held between
		// -1080 and 0. A scaled width of 540 is instead centred at 270.
		transX = w <= getWidth() ? (getWidth() - w) / 2 : Math.min(0, Math.max(getWidth() - w, transX));
		transY = h <= getHeight() ? (getHeight() - h) / 2 : Math.min(0, Math.max(getHeight() - h, transY));
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (bitmap == null) {
			return super.onTouchEvent(event);
		}
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		// Consuming every event while a bitmap is shown keeps the whole gesture on this view;
		// without a bitmap, the platform's handling applies.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmap != null) {
			// setScale then postTranslate scales about the origin first, so transX and transY are
			// the on-screen position of the bitmap's top-left corner.
			matrix.setScale(scale, scale);
			matrix.postTranslate(transX, transY);
			canvas.drawBitmap(bitmap, matrix, null);
		}
	}
}
