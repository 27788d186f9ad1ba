package com.easy.fast.scanner;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import com.easy.fast.scanner.util.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.junit.Assert;
import org.robolectric.shadows.ShadowLooper;

/** Files the tests make: an empty app folder, pictures and document pages. */
public class TestFiles {
	/** Empties PdfScanner/ (its path is fixed once per JVM, so it outlives each test). */
	public static void reset() {
		AppUtils.deleteRecursively(new File(AppUtils.appDir));
		// page() joins documentsDir and the folder name with no separator, so documentsDir must
		// end in one.
		new File(AppUtils.documentsDir).mkdirs();
		new File(AppUtils.tempDir).mkdirs();
		// Robolectric's native graphics look up their JNI classes on the first file decode; done
		// here on the test's thread, the app's background threads never race to do it.
		try {
			File probe = page("probe", "probe.jpg", 2, 2);
			BitmapFactory.decodeFile(probe.getPath());
			AppUtils.deleteRecursively(probe.getParentFile());
		} catch (Exception e) {
			// The checked exception is wrapped, so callers need no throws clause.
			throw new AssertionError(e);
		}
	}

	/** A dark picture with a light rectangle from (left, top) to (right, bottom). */
	public static Bitmap picture(int width, int height, int left, int top, int right, int bottom) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.rgb(30, 30, 30));
		Paint paint = new Paint();
		paint.setColor(Color.rgb(240, 240, 240));
		new Canvas(bitmap).drawRect(left, top, right, bottom, paint);
		return bitmap;
	}

	public static byte[] jpeg(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
		return out.toByteArray();
	}

	/** Writes a page image of the given size into Documents/folder/name and returns it. */
	public static File page(String folder, String name, int width, int height) throws Exception {
		File dir = new File(AppUtils.documentsDir + folder);
		dir.mkdirs();
		File file = new File(dir, name);
		FileOutputStream out = new FileOutputStream(file);
		// The top-left quarter is light: a 100 by 80 page gets a rectangle to (50, 40).
		out.write(jpeg(picture(width, height, 0, 0, width / 2, height / 2)));
		out.close();
		return file;
	}

	/** A finger's touch on view at the given fractions of its width and height, sent through its window. */
	public static void touch(Window window, long down, int action, View view, float across, float along) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		// The view's place in its window plus the fractions of its size: 0.5, 0.5 is the centre.
		float x = at[0] + view.getWidth() * across, y = at[1] + view.getHeight() * along;
		window.getDecorView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0));
	}

	/** Waits up to 10 s for a background thread's result, running the main looper meanwhile. */
	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Up to 1000 checks 10 ms apart, about 10 s. A condition that is already true returns
		// without sleeping.
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		// On timeout the test fails here instead of going on with a result that is not there yet.
		Assert.assertTrue(done.getAsBoolean());
	}
}
