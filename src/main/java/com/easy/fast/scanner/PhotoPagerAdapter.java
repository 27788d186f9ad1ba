/*
 * Pager adapter over EditPDFActivity's static list of page image paths, with one zoomable page
 * view per path. Each view is inflated, tagged with its path, added to the pager and filled
 * asynchronously through the shared ImageLoader with PhotoLoadListener. The view itself is the key
 * object, so isViewFromObject is an identity check and destroyItem removes that same view.
 */
package com.easy.fast.scanner;

import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.easy.fast.scanner.util.AppUtils;
import com.micrologicapps.camscanner.R;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

class PhotoPagerAdapter extends PagerAdapter {
	final EditPDFActivity activity;
    PhotoPagerAdapter(EditPDFActivity editpdfactivity) {
        activity = editpdfactivity;
    }

    @Override
    public void destroyItem(View view, int i, Object obj) {
       ((ViewPager)view).removeView((View)obj);
    }

    @Override
    public int getCount() {
        return EditPDFActivity.imagePaths.size();
    }

    @Override
    public Object instantiateItem(View view, int i) {
        View page = null;
        try {
            page = LayoutInflater.from(activity.context).inflate(R.layout.photo, null);
            page.setTag(EditPDFActivity.imagePaths.get(i));
            ((ViewPager)view).addView(page);
            ImageViewTouch imageviewtouch = (ImageViewTouch)page.findViewById(R.id.photo);
            imageviewtouch.setDisplayType(ImageViewTouchBase.DisplayType.FIT_IF_BIGGER);
            ImageLoader.getInstance().displayImage((new StringBuilder("file://")).append((String)EditPDFActivity.imagePaths.get(i)).toString(), imageviewtouch, AppUtils.imageOptions, new PhotoLoadListener(this));
            imageviewtouch.setBackgroundColor(Color.rgb(192, 192, 192));
        }
        catch(Exception exception) {
            // After a failure the method still returns page, which is null if inflation itself
            // failed.
            exception.printStackTrace();
        }
        return page;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
