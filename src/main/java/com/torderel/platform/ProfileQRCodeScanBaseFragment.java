/*
 * Reads a code from the live camera or from a gallery image, then hands the text back to the
 * hosting activity and closes it. Both paths meet in handleScanResult, where subclasses may
 * intercept the text or rewrite it through two protected hooks before it is returned under
 * "bundle_scan_result" with RESULT_OK. The camera view is bound in onCreateView, resumed and
 * paused with the fragment, and unbound in onDestroyView. The gallery path asks for storage
 * permission, picks an image, resolves its file path, downsamples it and decodes its pixels,
 * showing an error dialog when any step fails.
 */
package com.torderel.platform;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.base.BaseFragment;
import com.torderel.platform.util.FileUtil2;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CompoundBarcodeView;
import com.orhanobut.logger.Logger;

import java.util.Hashtable;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class ProfileQRCodeScanBaseFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks {
    /**
     * Used only as the logger tag for scan results.
     */
    private static final String TAG = AccountQRCodeScanFragment.class.getSimpleName();
    private Unbinder unbinder;
    /**
     * Filled by ButterKnife in onCreateView and nulled in onDestroyView, so it is usable only
     * between those two callbacks.
     */
    @BindView(R.id.barcode_scanner)
    CompoundBarcodeView mBarcodeScanner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // The "menu_visible" flag defaults to true, so the album menu appears when the flag is
            // missing or there are no arguments; only an explicit false hides it.
            if (args.getBoolean("menu_visible", true)) {
                setHasOptionsMenu(true);
            } else {
                setHasOptionsMenu(false);
            }
        } else {
            setHasOptionsMenu(true);
        }

        getActivity().setTitle(R.string.scan);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_qr_code_scan, container, false);
        unbinder = ButterKnife.bind(this, view);

        mBarcodeScanner.setStatusText(getString(R.string.tip_take_qr_code_into_the_frame));

        // 获取二维码信息
        mBarcodeScanner.decodeContinuous(new BarcodeCallback() {
            @Override
            public void possibleResultPoints(List<ResultPoint> resultPoints) {

            }

            @Override
            public void barcodeResult(BarcodeResult result) {
                // Empty decodes are ignored and scanning goes on. Pausing first stops more
                // callbacks from arriving while the result is handled and the activity finishes.
                if (!TextUtils.isEmpty(result.getText())) {
                    mBarcodeScanner.pause();

                    Logger.t(TAG).d("get barcode result :" + result.getText());
                    handleScanResult(result.getText());
                }
            }
        });

        return view;
    }

    /**
     * When intercepted, the activity finishes with no result set, so the caller gets the default
     * RESULT_CANCELED. Otherwise the converted text goes back with RESULT_OK.
     */
    private void handleScanResult(String resultStr) {
        if (interceptResult(resultStr)) {
            getActivity().finish();
        } else {
            String result = convertResult(resultStr);

            Intent intent = new Intent();
            intent.putExtra("bundle_scan_result", result);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    /**
     * Subclass hook to rewrite the scanned text before it is returned; the base returns it
     * unchanged.
     */
    protected String convertResult(String result) {
        return result;
    }

    /**
     * Subclass hook to consume the text itself; returning true closes the activity without a
     * result.
     */
    protected boolean interceptResult(String result) {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Camera decoding runs only while the fragment is resumed; onPause stops it again.
        mBarcodeScanner.resume();
    }

    @Override
    public void onPause() {
        super.onPause();

        mBarcodeScanner.pause();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.action_menu, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The shared action menu's next item is relabelled as the album entry; the null check
        // covers menus that lack that item.
        MenuItem item = menu.findItem(R.id.menu_next);
        if (item != null) {
            item.setTitle(R.string.album);
        }
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                VdsAgent.handleClickResult(new Boolean(true));
                return true;

            case R.id.menu_next:
                // The next item starts the gallery flow instead of moving forward.
                decodeQRCodeFromGalleryPermission();
                VdsAgent.handleClickResult(new Boolean(true));
                return true;

            default:
                boolean handled = super.onOptionsItemSelected(item);
                VdsAgent.handleClickResult(new Boolean(handled));
                return handled;
        }
    }

    /**
     * Request code 125 links this annotation to the request below: once the user grants the
     * permission, the library calls this method again, and it then reaches pickImageFromGallery.
     */
    @AfterPermissionGranted(125)
    private void decodeQRCodeFromGalleryPermission() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            pickImageFromGallery();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_permission),
                    125, perms);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denial only shows a short toast, and the camera scanner stays open.
        Toast toast = Toast.makeText(getActivity(), R.string.string_permission_denied, Toast.LENGTH_SHORT);
        if (!(toast instanceof Toast)) {
            toast.show();
        } else {
            VdsAgent.showToast((Toast) toast);
        }
    }

    private void pickImageFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // The pick intent is switched to GET_CONTENT for any image type, so the returned URI may
        // come from any content provider. Request code 1 routes the answer to onActivityResult.
        intent.setAction(Intent.ACTION_GET_CONTENT);

        intent = Intent.createChooser(intent, getString(R.string.choose_qr_code));
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks are dropped without a message, and so are results for every other
        // request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    decodeQRCodeFromIntent(data);
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }

    private void decodeQRCodeFromIntent(Intent data) {
        if (data != null) {
            // Fallback sample size used when the computed one is below 1.
            int size = 1;
            Uri uri = data.getData();
            if (uri != null) {
                String path = getImagePath(uri);

                // A null path means neither the media DATA column nor FileUtil2 produced a file,
                // so nothing can be decoded.
                if (path == null) {
                    showErrorDialog();
                    return;
                }

                // Get the dimensions of the bitmap
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The first pass reads only the dimensions without allocating pixels, which
                // supplies outHeight for the sample size.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                options.inJustDecodeBounds = false;

                // Decode the bitmap with inSampleSize set
                int inSampleSize = (int) (options.outHeight / (float) 200);
                options.inSampleSize = inSampleSize <= 0 ? size : inSampleSize;
                Bitmap bitmap = BitmapFactory.decodeFile(path, options);

                // decodeFile returns null when the file cannot be read as an image.
                if (bitmap == null) {
                    showErrorDialog();
                } else {
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    // Packed ARGB pixels are copied row by row with a stride equal to the width,
                    // the layout RGBLuminanceSource reads.
                    int[] pixels = new int[width * height];
                    bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                    // The pixels now live in the array, so the bitmap is recycled before the
                    // slower decode.
                    bitmap.recycle();
                    decodeQRCodeFromPixels(width, height, pixels);
                }
            }
        }
    }

    /**
     * Converts the pixels to luminance, binarizes them with HybridBinarizer and lets
     * MultiFormatReader try its formats, with UTF-8 given as the character set hint.
     */
    private void decodeQRCodeFromPixels(int w, int h, int[] pixels) {
        MultiFormatReader reader = new MultiFormatReader();
        Result result = null;
        Hashtable<DecodeHintType, String> hintMap = new Hashtable<DecodeHintType, String>();
        hintMap.put(DecodeHintType.CHARACTER_SET, "utf-8");

        RGBLuminanceSource source = new RGBLuminanceSource(w, h, pixels);
        BinaryBitmap bitmap1 = new BinaryBitmap(new com.google.zxing.common.HybridBinarizer(source));

        try {
            result = reader.decode(bitmap1, hintMap);
        } catch (NotFoundException e) {
            Log.e("Exception", "error", e);
        }

        if (result == null || TextUtils.isEmpty(result.getText())) {
            showErrorDialog();
        } else {
            // A successful decode takes the same route as a camera scan.
            handleScanResult(result.getText());

            Logger.t(TAG).d("get barcode result :" + result.getText());
        }
    }

    /**
     * Reads the DATA column for the URI. If the cursor has no row or the value is null, it falls
     * back to FileUtil2. A null cursor skips that fallback and returns null.
     */
    private String getImagePath(Uri uri) {
        String path = null;
        String[] projection = new String[]{MediaStore.Images.Media.DATA};

        Cursor cursor = getActivity().getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                path = cursor.getString(columnIndex);
            }
            cursor.close();
            if (path == null) {
                path = FileUtil2.getPathFromUri(getActivity().getApplicationContext(), uri);
            }
        }
        return path;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound scanner field; a recreated view gets a fresh binding in onCreateView.
        unbinder.unbind();
    }

    /**
     * The dialog only dismisses itself, so the user stays on the scanner and can pick another
     * image.
     */
    private void showErrorDialog() {
        new MaterialDialog.Builder(getActivity())
                .content(R.string.error_qr_code_image)
                .positiveText(R.string.known)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }
}
