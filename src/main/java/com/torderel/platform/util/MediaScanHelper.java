/*
 * Adds each given file to the media store in two ways: through a shared MediaScannerConnection and
 * through an ACTION_MEDIA_SCANNER_SCAN_FILE broadcast. Paths are queued in pendingPaths, and the
 * connection scans them once onMediaScannerConnected reports it is ready.
 */
package com.torderel.platform.util;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class MediaScanHelper implements MediaScannerConnection.MediaScannerConnectionClient {

	private List<String> pendingPaths = new LinkedList<>();
	private MediaScannerConnection scanner;
	private static MediaScanHelper instance;
	private boolean connected = false;
	private Context context;

	private MediaScanHelper() {

	}

	public static MediaScanHelper getInstance() {
		if (instance == null) {
			instance = new MediaScanHelper();
		}
		return instance;
	}

	public void scanFile(Context context, File file) {

		if (context == null || file == null) {
			return;
		}

		pendingPaths.add(file.getAbsolutePath());
		// The context is stored only after this check. A second call before the connection is
		// ready, with the same context, goes to scanPendingFiles, which does nothing yet, so the
		// path waits for onMediaScannerConnected.
		if (!connected && !context.equals(this.context)) {
			scanner = new MediaScannerConnection(context, this);
			scanner.connect();
		} else {
			scanPendingFiles();
		}
		this.context = context;
		Uri contentUri = Uri.fromFile(file);
		context.sendBroadcast(new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri));
	}

	private void scanPendingFiles() {
		if (connected) {
			for (String path : pendingPaths) {
				scanner.scanFile(path, null);
				Logger.e("扫描" + path);
			}
		}
	}

	@Override
	public void onMediaScannerConnected() {
		connected = true;
		scanPendingFiles();
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {
		Logger.e("ExternalStorageScanned " + path + ":");
		Logger.e("ExternalStorage-> uri=" + uri);
	}

}
