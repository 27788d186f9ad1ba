/*
 * Runs the capture screen around one camera held in a static field that the activity and its
 * callbacks share. surfaceCreated opens the camera and starts the preview, and surfaceDestroyed
 * and onPause release it. A tap on the preview goes to AutoFocusClickListener, while the shutter
 * asks for autofocus through TakePictureAutoFocusCallback. The JPEG is delivered to
 * PictureTakenCallback. The finish receiver is registered in onCreate and unregistered in
 * onDestroy.
 */
package com.easy.fast.scanner;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;

import com.micrologicapps.camscanner.R;

/**
 * Full-screen camera preview: a tap focuses, the shutter focuses and then shoots.
 */
public class CameraPreviewActivity extends Activity implements SurfaceHolder.Callback, View.OnClickListener {
	/**
	 * Static, so callbacks reach it through the class; it is null whenever no camera is open.
	 */
	static Camera camera;
	Context context = this;
	Camera.PictureCallback rawCallback;
	Camera.PictureCallback jpegCallback = new PictureTakenCallback(this);
	FinishReceiver finishReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_camera);
		SurfaceView preview = (SurfaceView) findViewById(R.id.svPreview);
		preview.getHolder().addCallback(this);
		preview.setOnClickListener(new AutoFocusClickListener(this));
		findViewById(R.id.ivShutter).setOnClickListener(this);
		new Thread(new ClearCacheRunnable(this)).start();
		// SavePhotoHandler broadcasts an intent whose action is "" once a page is saved.
		finishReceiver = new FinishReceiver(this);
		registerReceiver(finishReceiver, new IntentFilter(""));
	}

	@Override
	public void onClick(View v) {
		try {
			if (camera != null) {
				// Focusing comes first, and the callback takes the shot after focus completes.
				camera.autoFocus(new TakePictureAutoFocusCallback(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			camera = Camera.open();
			// Frames come in landscape; the screen is portrait.
			camera.setDisplayOrientation(90);
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		} catch (Exception e) {
			e.printStackTrace();
			// If opening or preview setup throws, the partly set-up camera is released rather than
			// left held.
			releaseCamera();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		releaseCamera();
	}

	void releaseCamera() {
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			// Nulling the field turns a second call into a no-op, e.g. onPause followed by
			// surfaceDestroyed.
			camera = null;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		releaseCamera();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(finishReceiver);
	}
}
