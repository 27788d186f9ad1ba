/*
 * Handles the buttons of the corner-detection screen and does nothing while the activity's
 * isProcessing flag is set. Save scales the crop corners back to the original image and starts
 * EffectPDFActivity with the image path, corners and rotation. Rotate turns and rescales the crop
 * view in steps of 90 degrees. The crop selector switches between the detected area and the whole
 * image, and the page-size label opens a dialog whose choice DetectPageSizeItemClickListener
 * handles.
 */
package com.easy.fast.scanner;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.easy.fast.scanner.adapter.PageSizeAdapter;
import com.easy.fast.scanner.model.MyApplication;
import com.micrologicapps.camscanner.R;

class DetectClickListener implements View.OnClickListener {
    final DetectPDFActivity activity;

    DetectClickListener(DetectPDFActivity detectpdfactivity) {
        activity = detectpdfactivity;
    }

    @Override
    @SuppressLint({"InflateParams"})
    public void onClick(View view) {
        if(!activity.isProcessing) {
            switch(view.getId()) {
                case R.id.ivCancel:
                    activity.finish();
                    break;
                case R.id.ivSave:
                    // getPoint gives coordinates at preview scale; with previewScale 0.5, a corner
                    // at 300 becomes 600 in the original image.
                    int[] corners = activity.cropView.getPoint();
                    // Map the selected corners back to the original image scale
                    for(int x = 0; x < corners.length; x++)
                        corners[x] = (int) (corners[x] / activity.previewScale);
                    Intent intent = new Intent(activity.context, EffectPDFActivity.class);
                    intent.putExtra("path", activity.imagePath);
                    intent.putExtra("data", corners);
                    // The Rotate case can leave the field at 360, so the value is reduced modulo
                    // 360 before it is stored in MyApplication.
                    MyApplication.rotation = activity.rotation % 360;
                    activity.startActivity(intent);
                    break;
                case R.id.ivRotate:
                    // Normalizing first keeps the animation's start angle between 0 and 359 and
                    // lets the 0/180 test below work after the field has reached 360.
                    activity.rotation = activity.rotation % 360;
					// Target scale is container width over bitmap height, so a turned image fits
					// the width.
					float f = (float) activity.container.getMeasuredWidth() / activity.previewBitmap.getHeight();
                    // When upright or upside down, the view turns sideways and scales from 1 to f;
                    // otherwise it turns back upright and scales from f to 1. With a container
                    // 1080 pixels wide and a bitmap 1440 pixels tall, f is 0.75.
                    if(activity.rotation == 0 || activity.rotation == 180) {
						ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(activity.cropView, "rotation", new float[] {
                            activity.rotation, activity.rotation + 90
						});
						ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(activity.cropView, "scaleX", new float[] {
                            1.0F, f
						});
						ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(activity.cropView, "scaleY", new float[] {
                            1.0F, f
						});
						AnimatorSet animatorSet = new AnimatorSet();
						animatorSet.play(rotateAnimator).with(scaleXAnimator).with(scaleYAnimator);
						animatorSet.start();
                    } else {
						ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(activity.cropView, "rotation", new float[] {
                            activity.rotation, activity.rotation + 90
						});
						ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(activity.cropView, "scaleX", new float[] {
                            f, 1.0F
						});
						ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(activity.cropView, "scaleY", new float[] {
                            f, 1.0F
						});
						AnimatorSet animatorSet = new AnimatorSet();
						animatorSet.play(rotateAnimator).with(scaleXAnimator).with(scaleYAnimator);
						animatorSet.start();
                    }
                    // The field is updated only after the animations are built, because they start
                    // from the old angle.
                    activity.rotation = activity.rotation + 90;
                    break;
                case R.id.ivCropSelectorFull:
                    // The icon and the selection change together, and fullCrop records which area
                    // the crop view now holds.
                    if(activity.fullCrop) {
                        activity.cropSelectorButton.setImageResource(R.drawable.full_selector);
                        activity.cropView.selectDetectedArea();
                        activity.fullCrop = false;
                    } else {
                        activity.cropSelectorButton.setImageResource(R.drawable.fit_selector);
                        activity.cropView.selectFullArea();
                        activity.fullCrop = true;
                    }
                    break;
                case R.id.tvPageSize:
                    View dialogView = activity.getLayoutInflater().inflate(R.layout.pagesize2, null);
                    // The dialog is stored before the list is wired because
                    // DetectPageSizeItemClickListener dismisses it through this field after a
                    // choice.
                    activity.pageSizeDialog = (new android.app.AlertDialog.Builder(activity.context)).setTitle(activity.getString(R.string.set_pagesize)).setView(dialogView).setNegativeButton(activity.getString(R.string.cancel), null)
							.create();
					activity.pageSizeDialog.show();
					ListView listView = (ListView) dialogView.findViewById(R.id.pagesize_list);
					PageSizeAdapter adapter = new PageSizeAdapter(activity.context, activity.pageSizes);
					listView.setAdapter(adapter);
					listView.setOnItemClickListener(new DetectPageSizeItemClickListener(this, adapter));
                    break;
            }
        }

    }
}
