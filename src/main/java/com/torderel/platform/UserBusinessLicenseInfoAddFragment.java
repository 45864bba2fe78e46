/*
 * Collects a company name, a licence number and a camera photo of the licence, then submits them
 * in two network steps. Taking the photo goes through the camera permission check, then
 * openCamera, which points the camera at a fixed cache file, then onActivityResult, which shows a
 * preview and sets hasLicenseImage. commit first uploads that file to get an image URL, then sends
 * the URL with the two text fields; a file that was already uploaded is not sent again.
 * updateCommitState, driven by the shared text watcher and by the photo result, enables the commit
 * button only when all three inputs are valid. On success, an audit fragment in the under-audit
 * state is added to the host container.
 */
package com.torderel.platform;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.base.AppConfig;
import com.torderel.platform.base.BaseFragment;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.model.UserBusinessLicenseModel;
import com.torderel.platform.network.NetworkErrorHelper;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.network.callback.UploadCallback;
import com.torderel.platform.ui.ClearTextEditView;
import com.torderel.platform.ui.TipsEditText;
import com.torderel.platform.util.BitmapUtil;
import com.torderel.platform.util.FileUtil2;
import com.torderel.platform.util.MessageUtil;
import com.torderel.platform.util.StringUtils;

import java.io.File;
import java.io.IOException;

import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class UserBusinessLicenseInfoAddFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.iv_business_license)
    ImageView mBusinessLicenseIv;
    @BindView(R.id.et_company_name)
    ClearTextEditView mCompanyNameEt;
    @BindView(R.id.tet_business_licence)
    TipsEditText mBusinessLicenceTet;
    @BindView(R.id.btn_commit)
    Button mCommitBtn;

    /**
     * Set only after a photo comes back successfully, and it stays true for the life of the
     * fragment. It is one of the three conditions for enabling commit.
     */
    boolean hasLicenseImage;

    /**
     * EasyPermissions reports back with this request code, and the AfterPermissionGranted
     * annotation uses it to run the request method again once all permissions are granted.
     */
    private static final int RC_CAMERA = 123;

    /**
     * Fixed target file for the camera, set by createImageFile. lastUploadedFile records which
     * file the current imageUrl belongs to, and imageUrl holds the URL returned by the upload.
     */
    private File imageFile;
    private File lastUploadedFile;
    private String imageUrl;

    private Unbinder unbinder;

    /**
     * All three must hold: a trimmed non-empty company name, a licence number that passes
     * StringUtils.isBusinessLicenceNo, and a captured photo. For example, a valid name and number
     * with no photo leaves the button disabled.
     */
    private void updateCommitState() {
        String companyName = VdsAgent.trackEditTextSilent(mCompanyNameEt).toString().trim();
        mCommitBtn.setEnabled(!TextUtils.isEmpty(companyName)
                && StringUtils.isBusinessLicenceNo(mBusinessLicenceTet.getTrimText())
                && hasLicenseImage);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_user_business_license_info_add, container, false);

        unbinder = ButterKnife.bind(this, rootView);
        getActivity().setTitle(R.string.title_add_user_business_license_info);
        initViews();
        return rootView;
    }

    private void initViews() {
        mBusinessLicenseIv.setOnClickListener(this);
        mCommitBtn.setOnClickListener(this);

        mBusinessLicenceTet.setChecker(licenceChecker);
        mBusinessLicenceTet.validate(true);

        // Limits typed characters to AppConfig.BUSINESS_LICENCE_CHARS. The visible-password input
        // type asks the keyboard for plain characters without word suggestions.
        mBusinessLicenceTet.getEditText().setKeyListener(new NumberKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                return AppConfig.BUSINESS_LICENCE_CHARS;
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
            }
        });
        // Caps the licence number at 18 characters; whether the number is valid is decided by
        // licenceChecker and StringUtils.
        mBusinessLicenceTet.getEditText().setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(18)
                });
        // Both fields share one watcher, so every edit re-checks the commit button.
        mBusinessLicenceTet.addTextWatcher(textWatcher);

        mCompanyNameEt.addTextChangedListener(textWatcher);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so they are not used after the view is gone. They are bound
        // again on the next onCreateView.
        unbinder.unbind();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_business_license:
                requestCameraPermission();
                break;
            case R.id.btn_commit:
                commit();
                break;
        }
    }

    /**
     * Empty input counts as valid and shows no tip, so an untouched field is not flagged. A
     * non-empty value that fails the format check shows the format error and returns false.
     */
    private TipsEditText.EditChecker licenceChecker = new TipsEditText.EditChecker() {
        @Override
        public boolean check(TipsEditText editText, boolean focusChanged) {
            String licence = editText.getTrimText();
            if (TextUtils.isEmpty(licence)) {
                editText.clearTips();
                return true;
            }
            if (StringUtils.isBusinessLicenceNo(licence)) {
                editText.clearTips();
                return true;
            } else {
                editText.showTips(R.string.format_error_business_licence);
                return false;
            }
        }
    };

    /**
     * Opens the camera when camera and storage permissions are all held; otherwise it asks for
     * them. Once the user grants all of them, EasyPermissions calls this method again through the
     * annotation, and the first branch is taken.
     */
    @AfterPermissionGranted(RC_CAMERA)
    private void requestCameraPermission() {
        if (EasyPermissions.hasPermissions(getActivity(), permissions)) {
            openCamera();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_permission), RC_CAMERA, permissions);
        }
    }

    String permissions[] = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * The progress dialog shown here is dismissed only by an error callback or by the submit
     * success callback, so every path must end in one of them.
     */
    private void commit() {
        ((UserBusinessLicenseInfoAddActivity) getActivity()).progressDialogBoxShow(getString(R.string.loading), true);
        // Skips the upload when the current file is the one whose URL is already in imageUrl, for
        // example when an earlier submit failed after a successful upload.
        if (lastUploadedFile != null && lastUploadedFile.equals(imageFile)) {
            submitCompanyInfo();
        } else {
            uploadLicenseImage();
        }
    }

    private void uploadLicenseImage() {
        UploadCallback callback = new UploadCallback() {

            @Override
            public void onSuccess(Object response) {
                onImageUploaded((String) response);
            }

            // The URL is stored before submitting because submitCompanyInfo reads imageUrl.
            // lastUploadedFile is then set so a retry goes straight to the submit step.
            public void onImageUploaded(String imageUrl) {
                UserBusinessLicenseInfoAddFragment.this.imageUrl = imageUrl;
                submitCompanyInfo();
                lastUploadedFile = imageFile;
            }

            @Override
            public void onNetError(VolleyError error) {
                dismissProgress();
                MessageUtil.showShortToast(getActivity(), NetworkErrorHelper.getErrorMessage(error, getActivity()));
            }

            @Override
            public void onOtherStatus(String status, String msg) {
                dismissProgress();
                MessageUtil.showShortToast(getActivity(), msg + "[" + status + "]");
            }

            @Override
            public void publishProgress(int progress) {
            }
        };

        // The upload is sent under a fixed file name, and onSuccess receives the image URL as a
        // String.
        MerchantApiManager.getInstance().uploadNamedImage("user_business_license.jpg", imageFile, callback);
    }

    /**
     * Casts the host to UserBusinessLicenseInfoAddActivity, so this fragment expects to be hosted
     * there.
     */
    private void dismissProgress() {
        ((UserBusinessLicenseInfoAddActivity) getActivity()).progressDialogBoxDismiss();
    }

    private void submitCompanyInfo() {
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onNetError(VolleyError error) {
                dismissProgress();
                MessageUtil.showShortToast(getActivity(), NetworkErrorHelper.getErrorMessage(error, getActivity()));
            }

            @Override
            public void onOtherStatus(String status, String msg) {
                // Submit failures other than network errors are shown in a dialog that stays until
                // confirmed, while upload failures only show a toast.
                dismissProgress();
                new MaterialDialog.Builder(getActivity())
                        .content(msg + "[" + status + "]").positiveText(R.string.confirm).show();
            }

            @Override
            public void onSuccess(Object response) {
                onCommitSuccess((JSONObject) response);
            }

            // Builds a local model with audit status 2, which the audit fragment shows as under
            // audit. The fragment is added above this form in the same container rather than
            // replacing it.
            public void onCommitSuccess(JSONObject response) {
                dismissProgress();
                FragmentManager fm = getActivity().getSupportFragmentManager();

                UserBusinessLicenseModel model = new UserBusinessLicenseModel();
                model.setLicNoAuditingStatus(2);

                UserBusinessLicenseInfoAuditFragment fragment = UserBusinessLicenseInfoAuditFragment.newInstance(model);
                fm.beginTransaction().add(R.id.fl_fragment_container, fragment).commit();
            }
        };

        // The access token is sent as the user code, together with the uploaded URL and the
        // trimmed form fields.
        String userCode = IApplication.getApplication().getUserInfo().getAccessToken();
        MerchantApiManager.getInstance().submitBusinessLicense(userCode, imageUrl, VdsAgent.trackEditTextSilent(mCompanyNameEt).toString().trim(), mBusinessLicenceTet.getTrimText(), callback);
    }


    /**
     * Returns without doing anything when no camera app can handle the intent or the file cannot
     * be prepared. startActivityForResult uses request code 1, which onActivityResult checks.
     */
    private void openCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) == null) {
            return;
        }

        File photoFile = null;
        try {
            photoFile = createImageFile();
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        if (photoFile != null) {
            // The camera writes the full-size image to this file, so the data of the result intent
            // is never read.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            startActivityForResult(takePictureIntent, 1);
        }
    }

    /**
     * Only builds the path of a fixed file in the pictureCache storage folder and records it in
     * imageFile; the camera app writes the file itself.
     */
    private File createImageFile() throws IOException {
        File cacheDir = new File(FileUtil2.getStorageDir(getActivity(), "pictureCache/").getPath());
        File imageFile = new File(cacheDir, "user_business_license.jpg");
        this.imageFile = imageFile;
        return imageFile;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed capture changes nothing, so hasLicenseImage and the preview keep
        // their previous state.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    showCapturedImage();
                    break;
            }
        }
    }

    /**
     * Decodes the saved file scaled against the screen width rather than loading the full camera
     * image, then marks the photo as present and re-checks the button.
     */
    private void showCapturedImage() {
        Bitmap bitmap = BitmapUtil.decodeScaled(imageFile.getAbsolutePath(), null, getActivity(), null,
                StringUtils.getScreenSize((Context) getActivity()).x, true);
        mBusinessLicenseIv.setImageBitmap(bitmap);
        hasLicenseImage = true;
        updateCommitState();
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Only the after-change hook does work, and it runs for edits in either field.
        @Override
        public void afterTextChanged(Editable s) {
            updateCommitState();
        }
    };
}
