/*
 * Hosts one fragment in which the user enters a prospective merchant's name, phone, shop name,
 * address and remark, can attach a shop photo, and then submits the record. The fragment collects
 * the field values into one OpportunityModel, which it creates when the view is built. A photo
 * taken with the camera or picked from the gallery is written to a timestamped file and uploaded,
 * and the server's reply is stored on the model as the shop picture. Submitting checks the name
 * and phone, then sends the model with the current user's access token; on success the activity
 * returns RESULT_OK and closes. Both network paths show progress through the host activity, so the
 * fragment must be attached to MyOppInfoActivity.
 */
package com.torderel.platform;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.VolleyError;
import com.baidu.location.BDLocation;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.base.ApiClient;
import com.torderel.platform.base.BaseFragment;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.location.LocationManager;
import com.torderel.platform.model.OpportunityModel;
import com.torderel.platform.model.UserModel;
import com.torderel.platform.network.ErrorMessages;
import com.torderel.platform.network.callback.RequestCallback;
import com.torderel.platform.network.callback.UploadCallback;
import com.torderel.platform.ui.ClearTextEditView;
import com.torderel.platform.ui.MaterialInfoEditText;
import com.torderel.platform.ui.NextButton;
import com.torderel.platform.util.AppUtil;
import com.torderel.platform.util.FileUtil;
import com.torderel.platform.util.ToastUtils;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;

import org.json.JSONObject;

@Deprecated
public class MyOppInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_my_opp_info);

        setTitle(R.string.opportunity_info_title);

        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the existing one and adding it again would put a second copy in the
        // container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new OpportunityInfoFragment()).b();
        }
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        // Every menu item, whichever was tapped, closes the screen, because the item is never
        // inspected.
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * The fields hold the bound views, the model being built, and the photo state that the chooser
     * dialog, onActivityResult and the upload callback share.
     */
    public static class OpportunityInfoFragment extends BaseFragment {
        /**
         * This is filled only by result 1002; while it is empty, no service type has been set on
         * the model.
         */
        private String serviceId = "";
        private String serviceName = "";
        private MaterialInfoEditText nameEdit, shopNameEdit, addrEdit, phoneEdit, remarkEdit;
        private ClearTextEditView addrExtraView, remarkExtraView;
        private NextButton nextButton;
        private Button photoButton;
        private ImageView photoView;
        private View rootView;
        /**
         * createPhotoFile sets this together with photoName; after a successful upload it is
         * replaced by the renamed file.
         */
        private File photoFile;
        private OpportunityModel opportunity;
        private String photoName;
        private String uploadFileName;
        private MaterialDialog progressDialog;
        /**
         * This is assigned in onActivityCreated, so it is null until then; submit and uploadPhoto
         * dereference it, and they are reached only from clicks and results once the view exists.
         */
        private MyOppInfoActivity activity;

        @Override
        public View onCreateView(
                LayoutInflater inflater,
                ViewGroup container,
                Bundle savedInstanceState) {
            // bindViews has to run first, because initLocation and bindListeners both use the view
            // fields it assigns.
            rootView = inflater.inflate(R.layout.fragment_my_opp_info, container, false);
            bindViews(rootView);
            initLocation();
            bindListeners();
            return rootView;
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            activity = (MyOppInfoActivity) this.getActivity();
        }

        private void bindViews(View rootView) {
            nameEdit = (MaterialInfoEditText) rootView.findViewById(R.id.met_name);
            shopNameEdit = (MaterialInfoEditText) rootView.findViewById(R.id.met_shop_name);
            addrEdit = (MaterialInfoEditText) rootView.findViewById(R.id.met_addr);
            phoneEdit = (MaterialInfoEditText) rootView.findViewById(R.id.met_phone);
            remarkEdit = (MaterialInfoEditText) rootView.findViewById(R.id.met_remark);
            addrExtraView = (ClearTextEditView) rootView.findViewById(R.id.cet_addr_contin);
            remarkExtraView = (ClearTextEditView) rootView.findViewById(R.id.cet_remark_contin);
            nextButton = (NextButton) rootView.findViewById(R.id.btn_next);
            photoButton = (Button) rootView.findViewById(R.id.btn_photo);
            photoView = (ImageView) rootView.findViewById(R.id.img_upload_photo);

        }

        private void initLocation() {

            // Each new view starts a fresh model, and the values set later by the click, result
            // and upload handlers accumulate on this one instance.
            opportunity = new OpportunityModel();
            remarkEdit.getEditText().setSingleLine(false);
            phoneEdit.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);

            LocationManager.init(IApplication.getApplication());
            BDLocation location = LocationManager.getLocation();
            // The address is prefilled only when both province and city are non-empty; province
            // "P" and city "C" give "P C", otherwise the field stays blank.
            if (AppUtil.isNotEmpty(location.getProvince())
                    && AppUtil.isNotEmpty(location.getCity())) {
                addrEdit.setText(location.getProvince() + " "
                        + location.getCity());
            }
        }

        private void bindListeners() {

            // Only name and phone are watched because those two fields alone decide whether the
            // next button is enabled.
            nameEdit.getEditText().addTextChangedListener(textWatcher);
            phoneEdit.getEditText().addTextChangedListener(textWatcher);
            nextButton.setOnClickListener(nextClickListener);
            photoButton.setOnClickListener(photoClickListener);
        }

        /****
         * TextWatcher
         ****/
        private TextWatcher textWatcher = new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Each edit re-checks both fields, not just the edited one, so the button is enabled
            // only while name and phone are both non-empty.
            public void afterTextChanged(Editable s) {
                if (!AppUtil.isNotEmpty(nameEdit.getText())
                        || !AppUtil.isNotEmpty(phoneEdit.getText())) {

                    nextButton.setViewEnable(false);
                } else {

                    nextButton.setViewEnable(true);
                }
            }
        };

        /****
         * Next button click listener
         ****/
        private View.OnClickListener nextClickListener = new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                String addr = "";
                // The address joins the main field and the extra line with a tab, and stays ""
                // only when both trimmed parts are empty; "A" and "" give "A\t".
                if (AppUtil.isNotEmpty(addrEdit.getText().trim() + addrExtraView.getText().toString().trim())) {
                    addr = addrEdit.getText().trim() + "\t" + addrExtraView.getText().toString().trim();
                }
                nameEdit.clearError();
                phoneEdit.clearError();
                String remark = remarkEdit.getText().trim();
                // Name is checked first, and phone only once the name is present, so one click
                // shows at most one error; an empty phone and a malformed phone get the same
                // mobile-format message.
                if (!AppUtil.isNotEmpty(nameEdit.getText())) {
                    nameEdit.showError(R.string.input_realName);
                } else {
                    nameEdit.clearError();
                    if (AppUtil.isNotEmpty(phoneEdit.getText())) {
                        if (AppUtil.isMobileNumber(phoneEdit.getText())) {
                            phoneEdit.clearError();
                            // Model fields are set only after validation passes, so a rejected
                            // click leaves the model as it was.
                            opportunity.setMchName(nameEdit.getText());
                            opportunity.setPhone(phoneEdit.getText());
                            opportunity.setShopName(shopNameEdit.getText());
                            opportunity.setMerchantAddr(addr);
                            opportunity.setRemark(remark);
                            submit();
                        } else {
                            phoneEdit.showError(R.string.format_error_mobile);
                        }
                    } else {
                        phoneEdit.showError(R.string.format_error_mobile);
                    }
                }
            }
        };

        /****
         * Photo button click listener
         ****/
        private View.OnClickListener photoClickListener = new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);

                new AlertDialog.Builder(getActivity()).
                        setItems(R.array.send_img_item,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    @Instrumented
                                    public void onClick(final DialogInterface dialog,
                                                        final int which) {
                                        VdsAgent.onClick(this, dialog, which);
                                        // A new temp file is created before either choice, so the
                                        // camera and the gallery copy both write into it, and each
                                        // pick gets a new timestamped name.
                                        createPhotoFile();

                                        // Index 0, the first entry of send_img_item, opens the
                                        // camera; any other index opens the gallery picker.
                                        if (which == 0) {

                                            Intent imgIntent =
                                                    new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                            // The camera writes the image straight into photoFile,
                                            // which is why result 1003 reads nothing from the
                                            // returned intent.
                                            imgIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                                                    Uri.fromFile(photoFile));

                                            // Request codes 1003 and 1004 must match the cases
                                            // handled in onActivityResult.
                                            startActivityForResult(imgIntent, 1003);
                                        } else {
                                            Intent intent = new Intent("android.intent.action.PICK",
                                                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                            intent.setType("image/*");
                                            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                                    Uri.fromFile(photoFile));
                                            intent.putExtra("return-data", true);
                                            startActivityForResult(intent, 1004);
                                        }
                                        dialog.dismiss();
                                    }
                                }).create().show();
            }
        };

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // 1002 carries a service choice, 1003 a camera capture and 1004 a gallery pick; any
            // result other than RESULT_OK is ignored.
            switch (requestCode) {
                case 1002:
                    if (resultCode == Activity.RESULT_OK) {
                        serviceId = data.getStringExtra("extraServiceId");
                        if (AppUtil.isNotEmpty(serviceId)) {
                            serviceName = data.getStringExtra("extraServiceName");
                            // serviceId must be a decimal integer string, such as "3" giving 3;
                            // any other text makes Integer.valueOf throw NumberFormatException.
                            opportunity.setServiceType(Integer.valueOf(serviceId));
                        }
                    }
                    break;
                case 1003:
                    if (resultCode == Activity.RESULT_OK) {
                        uploadPhoto(photoFile);
                    }
                    break;
                case 1004:
                    if (resultCode == Activity.RESULT_OK) {
                        Uri uri = data.getData();

                        OutputStream outputStream = null;
                        try {
                            // The picked URI is resolved to a file path through the DATA column,
                            // and the image is decoded, re-encoded as JPEG at quality 100 into
                            // photoFile, and uploaded like a camera capture.
                            String[] proj = {MediaStore.Images.Media.DATA};
                            Cursor cursor = getActivity().getContentResolver().
                                    query(uri, proj, null, null, null);
                            cursor.moveToFirst();
                            String image_path = cursor.getString(cursor.getColumnIndex(proj[0]));
                            cursor.close();

                            Bitmap bm = BitmapFactory.decodeFile(image_path);
                            if (bm == null) {
                                ToastUtils.show(getActivity(), R.string.create_file_fail);
                                // This break leaves the switch from inside the try; the finally
                                // block still runs, and with outputStream still null it closes
                                // nothing.
                                break;
                            }
                            outputStream = new FileOutputStream(photoFile);
                            bm.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);

                            uploadPhoto(photoFile);
                        } catch (IOException e) {
                            ToastUtils.show(getActivity(), R.string.create_file_fail);
                            e.printStackTrace();
                        } finally {
                            // Flushing and closing in finally releases the file handle whether
                            // compression succeeded or threw.
                            try {
                                if (outputStream != null) {
                                    outputStream.flush();
                                    outputStream.close();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
            }
        }

        /**
         * gather information to submit to server
         */
        private void submit() {
            // The progress dialog opened here is dismissed by the callback's onFinish.
            progressDialog = activity.progressDialogBoxShow(getString(R.string.loading_wait), true);
            RequestCallback<JSONObject> callback =
                    new RequestCallback<JSONObject>() {
                        @Override
                        public void onFinish() {
                            activity.progressDialogBoxDismiss();
                        }

                        @Override
                        public void onSuccess(JSONObject result) {
                            super.onSuccess(result);
                            // RESULT_OK tells the launching screen that a record was submitted,
                            // and finishing closes the form.
                            activity.setResult(Activity.RESULT_OK);
                            activity.finish();
                        }

                        @Override
                        public void onLoginTimeout() {
                            // A login timeout is handed to the activity rather than handled here.
                            activity.loginTimeout();
                        }
                    };
            // The user's access token is sent along with the model to authorize the submission.
            UserModel userInfo = IApplication.getApplication().getUserInfo();
            ApiClient.getInstance().submitOpportunity(opportunity, userInfo.getAccessToken(), callback);
        }

        /**
         * create temporary photo file in the local storage
         */
        private void createPhotoFile() {
            String fileName = "latent_merchant_temp";
            // The name is the prefix, an underscore, the current epoch milliseconds and ".jpg"; at
            // 12345 ms it is "latent_merchant_temp_12345.jpg".
            photoName = fileName + "_" + new Date().getTime() + ".jpg";
            try {
                fileName = FileUtil.getImageDir(getActivity()).getAbsolutePath() + "/" + photoName;
                AppUtil.log("777", fileName);
                photoFile = new File(fileName);
                // An existing file with that name is reused, and createNewFile simply returns
                // false if it could not create one.
                if (!photoFile.exists()) {
                    photoFile.createNewFile();
                }
            } catch (IOException e) {
                Logger.e(e, "");
                ToastUtils.show(getActivity(), R.string.error_getdata);
            }
        }

        /**
         * upload with photo to the server
         */
        public void uploadPhoto(File file) {
            // Each outcome of the upload callback dismisses this progress dialog before it reports
            // success or an error.
            activity.progressDialogBoxShow(getString(R.string.loading_upload_photo), true);

        	/* request handle and get the response*/
            UploadCallback<String> callback = new UploadCallback<String>() {
                @Override
                public void publishProgress(int progress) {

                }

                @Override
                public void onSuccess(String result) {
                    activity.progressDialogBoxDismiss();
                    // update (modify) photo
                    ToastUtils.show(activity, R.string.more_companyInfo_success_img);
                    // The server's reply is kept as the shop picture reference and is sent with
                    // the next submit. The local file is renamed after its file name.
                    opportunity.setShopPIC(result);
                    uploadFileName = result;
                    photoFile = FileUtil.renameFile(getActivity(), photoFile,
                            FileUtil.toFileName(uploadFileName));

                    // The button text changes once a photo is uploaded; a further pick uploads
                    // again and overwrites the shop picture on the model.
                    photoButton.setText(R.string.modify_photo);
                }

                @Override
                public void onNetError(VolleyError error) {
                    activity.progressDialogBoxDismiss();
                    // Network failures are turned into a readable message by ErrorMessages before
                    // they are shown.
                    ToastUtils.showMessage(activity, ErrorMessages.getMessage(error, activity));
                }

                @Override
                public void onOtherStatus(String code, String desc) {
                    activity.progressDialogBoxDismiss();
                    // A non-success status code from the server is shown together with its
                    // description.
                    ToastUtils.showFormat(activity, R.string.error_desc_code, desc, code);
                }
            };

            // The upload is named by photoName, the timestamped temp name, even after an earlier
            // upload has renamed photoFile.
            ApiClient.getInstance().uploadImage(photoName, file, callback);
        }
    }
}
