/*
 * Shows one image, given as a Uri under the "image_path" argument, in a zoomable view, and lets
 * the user save a copy to the public DCIM folder. The click handler starts a new background thread
 * to do the save. That thread copies the file, then posts a success or failure toast back to the
 * UI thread. On success it also asks the media scanner to index the copy.
 */
package cn.udesk.saas.sdk.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.udesk.saas.sdk.util.DigestUtils;
import cn.udesk.saas.sdk.view.UdeskZoomImageView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.io.File;

@SuppressLint("NewApi")
public class UdeskZoomImageViewFragment extends UdeskMainFragment implements View.OnClickListener {

	private UdeskZoomImageView zoomImageView;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View zoomImageLayout = inflater.inflate(mResIDLoader.getResLayoutID("udesk_zoom_imageview"), container, false);
		return zoomImageLayout;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		zoomImageView = (UdeskZoomImageView) view.findViewById(mResIDLoader.getResIdID("udesk_zoom_imageview"));
		setImageScaleType();
		// The arguments must carry "image_path". If there are no arguments at all, this line
		// throws.
		zoomImageView.setImageURI((Uri) getArguments().getParcelable("image_path"));
		int save = mResIDLoader.getResIdID("udesk_zoom_save");
		// A resource id of 0 means the layout has no save button, so no listener is set.
		if (save != 0) {
			view.findViewById(save).setOnClickListener(this);
		}
	}

	private void setImageScaleType() {

	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		if (v.getId() == mResIDLoader.getResIdID("udesk_zoom_save")) {
			// The file copy runs off the UI thread, and its results come back through
			// runOnUiThread.
			new Thread() {
				@Override
				public void run() {
					saveImage();
				}
			}.start();

		}
	}

	public void saveImage() {

		if (getArguments() != null) {
			Uri imageUri = getArguments().getParcelable("image_path");
			// Only the Uri's path is used, so the image is read as a local file.
			String currentImagePath = imageUri.getPath();
			File currentImageFile = new File(currentImagePath);
			String imageName = currentImageFile.getName();
			String dirName = Environment.DIRECTORY_DCIM;
			// Strips the name markers, so "abc_thumbnail.jpg" becomes "abc.jpg". replaceAll reads
			// these as regular expressions, but they hold no special characters.
			imageName = imageName.replaceAll("_download", "");
			imageName = imageName.replaceAll("_thumbnail", "");
			imageName = imageName.replaceAll("_upload", "");
			File dirFile = Environment.getExternalStoragePublicDirectory(dirName);
			File imageFile = new File(dirFile, imageName);
			if (DigestUtils.FileCopier.copy(currentImageFile, imageFile)) {
				Activity activity = getActivity();

				if (activity != null) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							try {

								VdsAgent.showToast(Toast.makeText(activity, activity.getString(mResIDLoader
										.getResStringID("udesk_success_save_image")) + dirFile.getAbsolutePath(), Toast.LENGTH_LONG));
							} catch (Exception e) {

							}
						}
					});
					Uri uri = Uri.fromFile(imageFile);
					// The media scan broadcast makes the new file visible to gallery apps.
					activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

				}

			} else {
				Activity activity = getActivity();
				if (activity != null) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							try {

								// Here the string resource id is passed straight to Toast, which
								// resolves it itself.
								VdsAgent.showToast(Toast.makeText(activity, mResIDLoader.getResStringID("udesk_fail_save_image"),Toast.LENGTH_LONG));
							} catch (Exception e) {

							}
						}
					});

				}
			}
		}
	}

}
