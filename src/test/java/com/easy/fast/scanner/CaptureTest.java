/*
 * Drives the capture path under Robolectric. A camera shot and a gallery pick must each start the
 * crop screen with a 300 by 400 picture in MyApplication.originalBitmap. Crop tests store a
 * picture in MyApplication, start DetectPDFActivity and wait for its crop view. They then check
 * the found corners, a corner drag, the area toggle, rotation, the page-size dialog and cancel.
 * TestFiles.reset runs before each test.
 */
package com.easy.fast.scanner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ListView;
import android.widget.TextView;

import com.easy.fast.scanner.customviews.CropOverlayView;
import com.easy.fast.scanner.model.MyApplication;
import com.easy.fast.scanner.util.AppUtils;
import com.micrologicapps.camscanner.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

// Robolectric's default (legacy) graphics draw no shapes into pixels: the detection needs native ones.
@RunWith(RobolectricTestRunner.class)
public class CaptureTest {
	@Before
	public void setUp() {
		TestFiles.reset();
	}

	@Test
	public void cameraShotOpensCropInPortraitThenSaveBroadcastCloses() {
		ActivityController<CameraPreviewActivity> controller = Robolectric.buildActivity(CameraPreviewActivity.class).setup();
		CameraPreviewActivity activity = controller.get();
		// Robolectric creates no surface, so each registered callback gets surfaceCreated by hand;
		// the camera must be previewing afterwards.
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) activity.findViewById(R.id.svPreview)).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		Camera camera = CameraPreviewActivity.camera;
		assertTrue(shadowOf(camera).isPreviewing());
		// The device hands the JPEG it shot; Robolectric's camera hands an empty array.
		byte[] jpeg = TestFiles.jpeg(TestFiles.picture(400, 300, 0, 0, 100, 300));
		Camera.PictureCallback app = activity.jpegCallback;
		// Wraps the activity's callback so the app's own code runs on the test's JPEG; it is
		// swapped in before the shutter press.
		activity.jpegCallback = (data, cam) -> app.onPictureTaken(jpeg, cam);
		activity.findViewById(R.id.ivShutter).performClick();
		// Firing the pending autofocus callback with success completes the shot.
		shadowOf(camera).invokeAutoFocusCallback(true, camera);
		assertEquals(DetectPDFActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		Bitmap picture = MyApplication.originalBitmap;
		// A 400 by 300 shot arrives as 300 by 400, turned to portrait.
		assertEquals(300, picture.getWidth());
		assertEquals(400, picture.getHeight());
		// Turned clockwise: the light strip on the left is now at the top.
		assertTrue(Color.red(picture.getPixel(150, 50)) > 200 && Color.red(picture.getPixel(150, 350)) < 80);
		// Pausing must release the camera and clear the static field.
		controller.pause();
		assertTrue(shadowOf(camera).isReleased());
		assertNull(CameraPreviewActivity.camera);
		// The broadcast is sent from the activity itself and delivered once the main looper idles;
		// the camera screen must then be finishing.
		activity.sendBroadcast(new Intent(""));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void galleryPickOpensCropWithThePicture() throws Exception {
		// A 300 by 400 picture written to the temp directory for the picker result to point at.
		File file = new File(AppUtils.tempDir, "picked.jpg");
		FileOutputStream out = new FileOutputStream(file);
		out.write(TestFiles.jpeg(TestFiles.picture(300, 400, 0, 0, 300, 100)));
		out.close();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.ivMainGallery).performClick();
		// The gallery button starts an activity for result; the test answers it with the file's
		// URI.
		Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
		shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		assertEquals(DetectPDFActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		Bitmap picture = MyApplication.originalBitmap;
		assertEquals(300, picture.getWidth());
		assertEquals(400, picture.getHeight());
		// The same pixel check as the camera test: the picked picture arrives at 300 by 400 with
		// its light area at the top.
		assertTrue(Color.red(picture.getPixel(150, 50)) > 200 && Color.red(picture.getPixel(150, 350)) < 80);
	}

	/**
	 * With clickFirst, save and cancel are pressed before cropView exists, and neither may start
	 * an activity or finish the screen; the helper then polls until cropView is set.
	 */
	private DetectPDFActivity openCrop(boolean clickFirst, Bitmap picture) throws InterruptedException {
		MyApplication.originalBitmap = picture;
		DetectPDFActivity crop = Robolectric.buildActivity(DetectPDFActivity.class).setup().get();
		if (clickFirst) {
			crop.findViewById(R.id.ivSave).performClick();
			crop.findViewById(R.id.ivCancel).performClick();
			assertNull(shadowOf(crop).getNextStartedActivity());
			assertFalse(crop.isFinishing());
		}
		TestFiles.waitFor(() -> crop.cropView != null);
		return crop;
	}

	@Test
	public void cropFindsTheDrawnPageAndSavesItsCorners() throws Exception {
		DetectPDFActivity crop = openCrop(true, TestFiles.picture(640, 960, 100, 150, 540, 800));
		// A drag from near the top-left corner moves that corner to where the finger lifts.
		CropOverlayView view = crop.cropView;
		// The same centring offsets CropOverlayView uses, so the touch coordinates below are in
		// preview pixels.
		float left = (view.getWidth() - crop.previewBitmap.getWidth()) / 2F, top = (view.getHeight() - crop.previewBitmap.getHeight()) / 2F;
		// A press at (50, 70) is nearest the top-left corner; releasing at (10, 12) leaves it
		// there.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, left + 50, top + 70, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, left + 10, top + 12, 0));
		crop.findViewById(R.id.ivSave).performClick();
		Intent effect = shadowOf(crop).getNextStartedActivity();
		assertEquals(EffectPDFActivity.class.getName(), effect.getComponent().getClassName());
		assertTrue(new File(effect.getStringExtra("path")).length() > 0);
		// The dragged corner is scaled back to full-picture pixels by previewScale, so a scale of
		// 0.5 gives (20, 24). The other three are the drawn page's TR, BR and BL corners. All
		// eight values are checked within 20 pixels.
		int[] expected = { (int) (10 / crop.previewScale), (int) (12 / crop.previewScale), 540, 150, 540, 800, 100, 800 };
		int[] found = effect.getIntArrayExtra("data");
		for (int i = 0; i < 8; i++) {
			assertEquals(expected[i], found[i], 20);
		}
		assertEquals(0, MyApplication.rotation);
	}

	@Test
	public void cropWithNoPageFoundOffersTheWholePicture() throws Exception {
		// A picture with no page drawn on it: the crop must offer the whole 640 by 960 picture,
		// within 3 pixels.
		DetectPDFActivity crop = openCrop(false, TestFiles.picture(640, 960, 0, 0, 0, 0));
		crop.findViewById(R.id.ivSave).performClick();
		int[] found = shadowOf(crop).getNextStartedActivity().getIntArrayExtra("data");
		int[] expected = { 0, 0, 640, 0, 640, 960, 0, 960 };
		for (int i = 0; i < 8; i++) {
			assertEquals(expected[i], found[i], 3);
		}
	}

	@Test
	public void cropButtonsSwapAreaRotateSetPageSizeAndCancel() throws Exception {
		DetectPDFActivity crop = openCrop(false, TestFiles.picture(640, 960, 100, 150, 540, 800));
		int[] detected = crop.cropView.getPoint();
		int w = crop.previewBitmap.getWidth(), h = crop.previewBitmap.getHeight();
		// The first tap selects the full preview and shows fit_selector; the second restores the
		// detected corners and shows full_selector.
		crop.findViewById(R.id.ivCropSelectorFull).performClick();
		assertArrayEquals(new int[] { 0, 0, w, 0, w, h, 0, h }, crop.cropView.getPoint());
		assertEquals(R.drawable.fit_selector, shadowOf(crop.cropSelectorButton.getDrawable()).getCreatedFromResId());
		crop.findViewById(R.id.ivCropSelectorFull).performClick();
		assertArrayEquals(detected, crop.cropView.getPoint());
		assertEquals(R.drawable.full_selector, shadowOf(crop.cropSelectorButton.getDrawable()).getCreatedFromResId());

		crop.findViewById(R.id.ivRotate).performClick();
		// The rotation is animated; idling the looper for a second lets it reach 90 degrees before
		// the check.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(90F, crop.cropView.getRotation(), 0.01F);
		crop.findViewById(R.id.ivSave).performClick();
		assertEquals(90, MyApplication.rotation);

		TextView label = crop.findViewById(R.id.tvPageSize);
		// Before any choice the label shows A4.
		assertEquals("A4", label.getText().toString());
		label.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((ListView) dialog.findViewById(R.id.pagesize_list)).performItemClick(null, 3, 3);
		assertEquals("A3", label.getText().toString());
		assertEquals(3, MyApplication.pageSizeIndex);
		assertFalse(dialog.isShowing());

		crop.findViewById(R.id.ivCancel).performClick();
		assertTrue(crop.isFinishing());
	}
}
