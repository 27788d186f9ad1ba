package com.easy.fast.scanner;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;

// SKELETON: completed by the capture issue.
public class CameraPreviewActivity extends Activity {
	static Camera camera;
	Context context = this;
	Camera.PictureCallback rawCallback;
	Camera.PictureCallback jpegCallback = new PictureTakenCallback(this);
}
