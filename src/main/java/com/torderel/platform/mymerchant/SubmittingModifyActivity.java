/*
 * Uploads a merchant's modified application. Each photo file is sent in turn, its returned URL is
 * written into the MaterialModel from the intent, and the material itself is submitted only after
 * the last photo. uploadPictures drops photo keys the model does not need. uploadNext and
 * uploadPicture then walk one shared iterator, and each success advances the progress bar before
 * starting the next upload. Any failure opens a failure or error screen and finishes the activity,
 * which ends the chain; success deletes the cached photo files and opens the success screen.
 */
package com.torderel.platform.mymerchant;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.torderel.platform.BaseActivity;
import com.torderel.platform.ErrorDataActivity;
import com.torderel.platform.R;
import com.torderel.platform.SubmitResultSuccessActivity;
import com.torderel.platform.apply.SubmitFailResultActivity;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.photo.ResubmitPhotoCache;
import com.torderel.platform.model.MaterialModel;
import com.torderel.platform.network.NetworkErrorHelper;
import com.torderel.platform.network.callback.ModelCallback;
import com.torderel.platform.network.callback.UploadCallback;
import com.torderel.platform.util.FileUtil2;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public class SubmittingModifyActivity extends BaseActivity {
	private ProgressBar progressBar;
	private TextView statusText;
	private Button backButton;
	private TextView progressText;

	/**
	 * Read from the intent and shared by every step. Each uploaded URL is written into it, and it
	 * is set to null after a successful submission.
	 */
	private MaterialModel materialModel;
	private BaseActivity.OnLoginListener loginTimeoutCallback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_submitting);
		// call() only binds views, so it must run before initData, whose upload steps write to
		// those views.
		call();
		initData();
	}

	private void call() {
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		statusText = (TextView) findViewById(R.id.status);
		backButton = (Button) findViewById(R.id.back_to_home);
		progressText = (TextView) findViewById(R.id.progress_tv);
	}

	private void initData() {
		backButton.setVisibility(View.GONE);

		materialModel = (MaterialModel) getIntent().getSerializableExtra(
				"bundle_material_model");
		uploadPictures();

	}

	/**
	 * Percent added per uploaded photo; photos fill at most 90 and the material step jumps to 100.
	 * For example, 4 photos give (int)(0.25 * 90) = 22 each, so the bar reads 22, 44, 66, 88 and
	 * then 100.
	 */
	int progressStep;
	int progress = 0;

	private void uploadPictures() {
		// With no photos the material is submitted at once. This emptiness check runs before the
		// pruning below.
		if (materialModel.mPicHash == null
				|| materialModel.mPicHash.size() == 0) {
			uploadMaterial();
		} else {
			// Drops keys this model does not submit. A single-certificate model skips the two
			// separate certificate photos, and level "1" also skips the licence and shop photos,
			// so these are neither uploaded nor checked on disk.
			if (1 ==materialModel.getIsOneCertificate()){
				materialModel.removePic("ORGANIZATIONSTRUCTCODE");
				materialModel.removePic("TAXREGISTRATIONCERTIFICATE");
			}
			if (TextUtils.equals("1", materialModel.getLevel())) {
				materialModel.removePic("BUSINESSLICENSE");
				materialModel.removePic("ORGANIZATIONSTRUCTCODE");
				materialModel
						.removePic("TAXREGISTRATIONCERTIFICATE");
				materialModel.removePic("OPENPERMITLICENCE");
				materialModel.removePic("ATDOORPHOTO");
				materialModel.removePic("STOREPHOTO");

				materialModel.removePic("GOODSPHOTO");
				materialModel.removePic("PHOTOCASHER");
			}
			Logger.e("----商户资料上传-先从图片开始-----"
					+ materialModel.mPicHash.toString());
			// The iterator is taken after pruning, so removed keys are never visited. If pruning
			// empties the map, the division gives infinity, but the empty iterator sends
			// uploadNext straight to uploadMaterial and the step is never added.
			Iterator<String> iterator = materialModel.mPicHash.keySet()
					.iterator();
			// pictures share 90% of the progress bar
			progressStep = (int) (1.0F / materialModel.mPicHash.keySet().size() * 90.0F);
			uploadNext(iterator);
		}
	}

	/**
	 * One step of the upload chain: take the next key, show its name, check its file and start its
	 * upload. uploadPicture's success callback calls back in here, so photos go up one after
	 * another. When no keys remain, the material is submitted.
	 */
	private void uploadNext(final Iterator<String> iterator) {
		if (iterator.hasNext()) {
			final String key = iterator.next();
			Logger.e("-------图片上传-现在上传的key是-------" + key);
			// Stays null for keys the switch does not list, so the status line and any
			// missing-file message then format the name as "null".
			String picName = null;
			// TODO should optimize
			switch (key) {
			case "IDCARDPRE":
				picName = getString(R.string.photo_idcard_pre);
				break;
			case "IDCARDBAK":
				picName = getString(R.string.idcard_back_photo);
				break;
			case "IDCARDHAND":
				picName = getString(R.string.idcard_onhand);
				break;
			case "BUSINESSBANKCARD":
				picName = getString(R.string.bankcard_photo);
				break;
			case "GROUPPHOTO":
				picName = getString(R.string.photo_group);
				break;
			case "GROUPPHOTO2":
				picName = getString(R.string.photo_group_2);
				break;
			case "GROUPPHOTO3":
				picName = getString(R.string.photo_group_3);
				break;
			case "PHOTOMERCHATGROUP":
				picName = getString(R.string.photo_merchantgroup);
				break;
			case "BUSINESSLICENSE":
				picName = getString(R.string.business_license_photo);
				break;
			case "ORGANIZATIONSTRUCTCODE":
				picName = getString(R.string.org_struct_certificate_photo);
				break;
			case "TAXREGISTRATIONCERTIFICATE":
				picName = getString(R.string.tax_register_license_photo);
				break;
			case "OPENPERMITLICENCE":
				picName = getString(R.string.open_permit_license_photo);
				break;
			case "RENTAL":
				picName = getString(R.string.rental_photo);
				break;
			case "ATDOORPHOTO":
				picName = getString(R.string.shop_door_photo);
				break;
			case "STOREPHOTO":
				picName = getString(R.string.shop_wholeview_photo);
				break;
			case "PHOTOCASHER":
				picName = getString(R.string.pos_photo);
				break;
			case "GOODSPHOTO":
				picName = getString(R.string.product_photo);
				break;
			case "picture8":
				picName = getString(R.string.extended_photo8);
				break;
			case "picture9":
				picName = getString(R.string.extended_photo9);
				break;
			case "frontalPortrait":
				picName = getString(R.string.front_portrait_photo);
				break;
			}

			statusText.setText(getString(R.string.uploading_which_image,
					picName));

			// Stops the chain once the activity is finishing, so no further upload starts.
			if (isFinishing()) {
				return;
			}

			// A missing file aborts the whole submission with a message naming the photo; it is
			// not skipped.
			File file = new File(materialModel.getPicPath(key));
			if (!file.exists()) {
				SubmitFailResultActivity.show(SubmittingModifyActivity.this,
						materialModel, getString(R.string.photo_does_not_exist,
								picName));
				finish();
			} else {
				uploadPicture(key, file, iterator);
			}
		} else {
			uploadMaterial();
		}
	}

	private void uploadPicture(final String key, File file,
			final Iterator<String> iterator) {
		UploadCallback callback = new UploadCallback() {
			@Override
			public void onSuccess(Object obj) {
				// The upload result is taken as the image URL, and each key has its own setter on
				// the model.
				String url = (String) obj;
				switch (key) {
				case "IDCARDPRE":
					materialModel.setIdcardPosUrl(url);
					break;
				case "IDCARDBAK":
					materialModel.setIdcardNegUrl(url);
					break;
				case "IDCARDHAND":
					materialModel.setIdcardOnHandUrl(url);
					break;
				case "BUSINESSBANKCARD":
					materialModel.setBankCardUrl(url);
					break;
				case "GROUPPHOTO":
					materialModel.setGroupPhotoUrl_1(url);
					// For this and some other keys, a successful upload also removes the key from
					// ResubmitPhotoCache using the model's clear-photo list.
					ResubmitPhotoCache.removeResubmitPhoto(
							"GROUPPHOTO",
							materialModel.getClearPhotoList());
					break;
				case "GROUPPHOTO2":
					materialModel.setGroupPhotoUrl_2(url);
					ResubmitPhotoCache.removeResubmitPhoto(
							"GROUPPHOTO2",
							materialModel.getClearPhotoList());
					break;
				case "GROUPPHOTO3":
					materialModel.setGroupPhotoUrl_3(url);
					ResubmitPhotoCache.removeResubmitPhoto(
							"GROUPPHOTO3",
							materialModel.getClearPhotoList());
					break;
				case "PHOTOMERCHATGROUP":
					materialModel.setMerchantGroupPhotoUrl(url);
					ResubmitPhotoCache.removeResubmitPhoto(
							"PHOTOMERCHATGROUP",
							materialModel.getClearPhotoList());
					break;
				case "BUSINESSLICENSE":
					materialModel.setBusinessLicenseUrl(url);
					break;
				case "ORGANIZATIONSTRUCTCODE":
					materialModel.setOrganizationStructCodeUrl(url);
					ResubmitPhotoCache.removeResubmitPhoto(
							"ORGANIZATIONSTRUCTCODE",
							materialModel.getClearPhotoList());
					break;
				case "TAXREGISTRATIONCERTIFICATE":
					materialModel.setTaxRegistrationNumUrl(url);
					ResubmitPhotoCache.removeResubmitPhoto(
							"TAXREGISTRATIONCERTIFICATE",
							materialModel.getClearPhotoList());
					break;
				case "OPENPERMITLICENCE":
					materialModel.setOpenPermitLicenceUrl(url);
					ResubmitPhotoCache.removeResubmitPhoto(
							"OPENPERMITLICENCE",
							materialModel.getClearPhotoList());
					break;
				case "RENTAL":
					materialModel.setRentAgreementUrl(url);
					ResubmitPhotoCache.removeResubmitPhoto(
							"RENTAL",
							materialModel.getClearPhotoList());
					break;
				case "ATDOORPHOTO":
					materialModel.setShopDoorUrl(url);
					break;
				case "STOREPHOTO":
					materialModel.setShopWholeViewUrl(url);
					break;
				case "PHOTOCASHER":
					materialModel.setPosUrl(url);
					break;
				case "GOODSPHOTO":
					materialModel.setProductUrl(url);
					break;
				case "picture8":
					materialModel.setPicture8(url);
					break;
				case "picture9":
					materialModel.setPicture9(url);
					break;
				case "frontalPortrait":
					materialModel.setFrontalPortrait(url);
					break;
				}
				// Advances by the fixed per-photo step, not by bytes sent; publishProgress is left
				// empty.
				progress = progress + progressStep;
				progressBar.setProgress(progress);
				progressText.setText(progress + "%");

				uploadNext(iterator);
			}

			@Override
			public void publishProgress(int progress) {

			}

			// A network or status error on any photo stops the chain. The failure screen receives
			// the model, including URLs already set, and this activity finishes.
			@Override
			public void onNetError(VolleyError e) {
				String desc = NetworkErrorHelper.getErrorMessage(e,
						SubmittingModifyActivity.this);
				SubmitFailResultActivity.show(SubmittingModifyActivity.this,
						materialModel, desc);
				finish();
			}

			@Override
			public void onOtherStatus(String code, String desc) {
				String errorText = getString(R.string.error_desc_code, desc,
						code);
				SubmitFailResultActivity.show(SubmittingModifyActivity.this,
						materialModel, errorText);
				finish();
			}
		};
		MerchantApiManager.getInstance().uploadNamedImage(key, file, callback);
	}

	/**
	 * Final step: show the material status, set the bar to 100 and submit the model with all
	 * collected URLs.
	 */
	private void uploadMaterial() {
		statusText.setText(getString(R.string.uploading_which_image,
				getString(R.string.text_material)));

		progressBar.setProgress(100);
		progressText.setText("100%");

		if (isFinishing()) {
			return;
		}
		ModelCallback<String> callback = new ModelCallback<String>() {
			@Override
			public void onLoginTimeout() {
				// After re-login only the material submission is retried. Photos already uploaded
				// keep their URLs on the model and are not sent again.
				loginTimeoutCallback = new BaseActivity.OnLoginListener() {
					@Override
					public void onLogin() {
						uploadMaterial();
					}
				};
				loginTimeout(loginTimeoutCallback);
			}

			@Override
			public void onFinish() {
			}

			@Override
			public void onSuccess(String model) {
				progressBar.setProgress(100);
				// deleteFile reads the model's mobile number, so it must run before the model is
				// cleared. This activity is not finished here.
				deleteFile();
				materialModel = null;

				SubmittingModifyActivity activity = SubmittingModifyActivity.this;
				Intent intent = new Intent(SubmittingModifyActivity.this,
						SubmitResultSuccessActivity.class).putExtra(
						"extraIsFromModify", true);
				if (!(activity instanceof Context)) {
					activity.startActivity(intent);
				} else {
					VdsAgent.startActivity((Context) activity, intent);
				}
			}

			@Override
			public void onNetError(VolleyError e) {
				String desc = NetworkErrorHelper.getErrorMessage(e,
						SubmittingModifyActivity.this);
				SubmitFailResultActivity.show(SubmittingModifyActivity.this,
						materialModel, desc);
				finish();
			}

			// Unlike a network error, a status error opens the error screen with "[code]desc" and
			// does not pass the model on.
			@Override
			public void onOtherStatus(String code, String desc) {
				ErrorDataActivity.show(SubmittingModifyActivity.this, "["
						+ code + "]" + desc, true);
				finish();
			}
		};
		MerchantApiManager.getInstance()
				.submitMaterialApplication(materialModel, callback);
	}

	/**
	 * Deletes cached photos named "<mobile>_<KEY>.jpg" in the pictureCache/ storage directory, one
	 * per listed key. It does nothing once the model is null, and keys not in this list, such as
	 * picture8, are not deleted.
	 */
	public void deleteFile() {
		if (null != materialModel) {
			ArrayList<String> fileNames = new ArrayList<String>() {
				{
					add("IDCARDPRE");
					add("IDCARDBAK");
					add("IDCARDHAND");
					add("BUSINESSBANKCARD");
					add("BUSINESSLICENSE");
					add("ORGANIZATIONSTRUCTCODE");
					add("TAXREGISTRATIONCERTIFICATE");
					add("OPENPERMITLICENCE");
					add("RENTAL");
					add("GROUPPHOTO");
					add("GROUPPHOTO2");
					add("GROUPPHOTO3");
					add("PHOTOMERCHATGROUP");
					add("ATDOORPHOTO");
					add("PHOTOCASHER");
					add("STOREPHOTO");
					add("GOODSPHOTO");
				}
			};

			String fileName = materialModel.getMobile();
			StringBuilder stringBuilder = new StringBuilder();
			for (int i = 0; i < fileNames.size(); i++) {
				stringBuilder.append(File.separator).append(fileName)
						.append("_").append(fileNames.get(i)).append(".jpg");
				try {
					File file = new File(FileUtil2.getStorageDir(
							SubmittingModifyActivity.this, "pictureCache/")
							.getPath(), stringBuilder.toString());
					if (file.exists()) {
						file.delete();
					}
				} catch (IOException ex) {
					Log.e("Exception", "error", ex);
				}
				// Empties the builder for the next name; without this, each path would carry all
				// the earlier names.
				stringBuilder.setLength(0);
			}

		}
	}

}
