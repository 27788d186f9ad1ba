/*
 * Optionally copies document folders into the app's documents directory, then resolves the
 * launcher activity from the package manager and builds it through its full setup. It drains the
 * main looper so posted work runs, then prints the header text and one line per row of the grid or
 * the list. Each row line concatenates its text views depth-first. A final line gives the size of
 * MainActivity.items.
 */
package com.easy.fast.scanner;

import android.content.Intent;
import android.widget.AdapterView;
import android.widget.TextView;

import com.easy.fast.scanner.util.AppUtils;
import com.micrologicapps.camscanner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

/**
 * Starts the app as a launcher would, with Robolectric as its host, and prints the first screen.
 * -Ddocuments=DIR copies DIR's document folders (page images named by 18 digits) in first.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() throws Exception {
		String documents = System.getProperty("documents");
		if (documents != null) {
			// listFiles returns null when the path is not a directory, so the property must name
			// an existing folder.
			for (File folder : new File(documents).listFiles(File::isDirectory)) {
				new File(AppUtils.documentsDir + folder.getName()).mkdirs();
				for (File page : folder.listFiles()) {
					// Files.copy throws FileAlreadyExistsException if the page is already in the
					// target folder.
					Files.copy(page.toPath(), new File(AppUtils.documentsDir + folder.getName(), page.getName()).toPath());
				}
			}
		}
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The launcher class is loaded by name from the launch intent's component, so the test
		// never names the start screen.
		Class<?> launcher = Class.forName(launch.getComponent().getClassName());
		android.app.Activity activity = Robolectric.buildActivity(launcher.asSubclass(android.app.Activity.class), launch).setup().get();
		ShadowLooper.idleMainLooper();
		System.out.println("== " + ((TextView) activity.findViewById(R.id.tvHeader)).getText());
		// The grid is tried first; the list is the fallback when the layout has no grid.
		AdapterView<?> list = activity.findViewById(R.id.main_grid);
		if (list == null) {
			list = activity.findViewById(R.id.main_list);
		}
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			android.view.View row = list.getAdapter().getView(i, null, list);
			StringBuilder line = new StringBuilder();
			collect(row, line);
			System.out.println(line.toString().trim());
		}
		System.out.println("(" + MainActivity.items.size() + " documents in " + AppUtils.documentsDir + ")");
	}

	private static void collect(android.view.View view, StringBuilder line) {
		if (view instanceof TextView) {
			// Each text is followed by two spaces; the caller trims the trailing ones.
			line.append(((TextView) view).getText()).append("  ");
		} else if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				collect(((android.view.ViewGroup) view).getChildAt(i), line);
			}
		}
	}
}
