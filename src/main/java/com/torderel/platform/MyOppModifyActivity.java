/*
 * Edits an opportunity record passed in as a parcelable intent extra: its name, phone, shop name
 * and tab-split address fill the form, and its remarks are sorted newest first and shown in row
 * views reused through a pool. Deleting a remark, reloading remarks after the add-remark screen
 * returns, and submitting the form each call ApiClient with the current user's access token,
 * behind a progress dialog. For a shop photo, createImageFile prepares a target file before the
 * camera or gallery opens; onActivityResult then fills that file and uploads it, and the returned
 * URL is stored on the record. Submitting validates name and phone, writes the fields back into
 * the same model and finishes with RESULT_OK on success.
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
import android.text.Layout;
import android.text.Selection;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.base.ApiClient;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.model.OpRemarkModel;
import com.torderel.platform.model.OpportunityModel;
import com.torderel.platform.model.UserModel;
import com.torderel.platform.network.ErrorMessages;
import com.torderel.platform.network.callback.RequestCallback;
import com.torderel.platform.network.callback.UploadCallback;
import com.torderel.platform.util.AppUtil;
import com.torderel.platform.util.FileUtil;
import com.torderel.platform.util.ToastUtils;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import org.apache.commons.pool.BasePoolableObjectFactory;
import org.apache.commons.pool.impl.SoftReferenceObjectPool;
import org.json.JSONObject;

/**
 * 我的商机-编辑
 */
@Deprecated
public class MyOppModifyActivity extends BaseStuffActivity implements
        View.OnClickListener {

    /**
     * Holds remark row views for reuse: clearRemarkViews returns every displayed row before
     * showRemarks borrows rows again, and onDestroy empties the pool. Idle rows are held by soft
     * references, so the garbage collector may reclaim them, and borrowObject then builds a fresh
     * row through makeObject.
     */
    private SoftReferenceObjectPool<RelativeLayout> remarkViewPool = new SoftReferenceObjectPool<RelativeLayout>(
            new BasePoolableObjectFactory<RelativeLayout>() {
                @Override
                public RelativeLayout makeObject() throws Exception {
                    return createRemarkView();
                }

                // Inflates item_remark with no parent and stores the delete button, remark text
                // and date views in a RemarkViewHolder set as the view's tag, so showRemarks can
                // fill a borrowed row without looking the views up again.
                public RelativeLayout createRemarkView() throws Exception {
                    MyOppFollowActivity.RemarkViewHolder holder = new MyOppFollowActivity.RemarkViewHolder();
                    RelativeLayout convertView = (RelativeLayout) LayoutInflater
                            .from(MyOppModifyActivity.this).inflate(
                                    R.layout.item_remark, null);
                    holder.actionBtn = (ImageButton) convertView
                            .findViewById(R.id.item_ibtn_del);
                    holder.remarkTv = (TextView) convertView
                            .findViewById(R.id.item_tv_remark);
                    holder.dateTv = (TextView) convertView
                            .findViewById(R.id.item_tv_date);
                    convertView.setTag(holder);
                    return convertView;
                }
            });

    /**
     * The record being edited; initData sets it once, and submit, loadRemarks, deleteRemark and
     * the upload callback all write into this same instance.
     */
    private OpportunityModel opportunity;
    private EditText nameEdit, phoneEdit, shopNameEdit, addressEdit,
            addressDetailEdit;
    private TextView addRemarkView, nameErrorView, phoneErrorView;
    private LinearLayout remarksContainer;
    private Button mapButton, photoButton;
    private Animation shakeAnimation;
    /**
     * Name and file of the current shop photo. createImageFile sets both before the camera or
     * gallery opens, onSaveInstanceState keeps them across recreation, and the upload sends
     * photoFileName as the upload name.
     */
    private String photoFileName;
    private File photoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_opp_modify);
        setTitle(R.string.title_activity_my_opp_modify);

        // Restored before anything else so that a camera or gallery result delivered to a
        // recreated activity still finds its target file in photoFile.
        if (savedInstanceState != null) {
            photoFileName = savedInstanceState.getString("photoFileName");
            String photoPath = savedInstanceState.getString("photoFilePath");
            if (photoPath != null) {
                photoFile = new File(photoPath);
            }
        }

        // initData writes into the views found by initViews, so this order must hold; listeners
        // are bound last, once the model is in place.
        initViews();
        initData();
        bindListeners();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoFileName", photoFileName);
        if (photoFile != null) {
            outState.putString("photoFilePath", photoFile.getAbsolutePath());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Rows still shown are handed back before the pool itself is cleared.
        clearRemarkViews();
        remarkViewPool.clear();
        AppUtil.hideSoftInput(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled: 1001 (add remark) and the two photo request codes
        // set in showPhotoPicker. Any other request code is ignored here.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 1001) {
                // The add-remark screen returns no data, so the remarks are reloaded.
                loadRemarks();
                // Tells the caller that the record changed, even though this screen stays open.
                setResult(RESULT_OK);
            } else if (requestCode == 1003) {
                // The camera wrote its picture straight into photoFile through EXTRA_OUTPUT, so
                // the file is uploaded as it is.
                uploadImage(photoFile);
            } else if (requestCode == 1004) {
                OutputStream outputStream = null;
                try {
                    // The picked URI is resolved to a file path through the MediaStore DATA
                    // column, decoded, then written into photoFile as JPEG at quality 100, so
                    // camera and gallery both upload the same file.
                    Uri locationUri = data.getData();
                    String[] filePathColumn = { MediaStore.Images.Media.DATA };
                    Cursor cursor = getContentResolver().query(locationUri,
                            filePathColumn, null, null, null);
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    String picturePath = cursor.getString(columnIndex);
                    cursor.close();

                    // A null bitmap means the path could not be decoded; a toast is shown, nothing
                    // is uploaded, and the finally block finds outputStream still null.
                    Bitmap bm = BitmapFactory.decodeFile(picturePath);
                    if (bm == null) {
                        ToastUtils.show(this, R.string.create_file_fail);
                        return;
                    }
                    // Overwrites the empty file that createImageFile made for this pick.
                    outputStream = new FileOutputStream(photoFile);
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);

                    uploadImage(photoFile);
                } catch (IOException e) {
                    ToastUtils.show(this, R.string.create_file_fail);
                    e.printStackTrace();
                } finally {
                    // Flush and close failures are only logged; the user sees nothing for them.
                    if (outputStream != null) {
                        try {
                            outputStream.flush();
                            outputStream.close();
                        } catch (Exception e) {
                            Logger.e(e, "");
                        }
                    }
                }
            }
        }
    }

    private void initViews() {
        nameEdit = (EditText) findViewById(R.id.et_name);
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        shopNameEdit = (EditText) findViewById(R.id.et_shop_name);
        addressEdit = (EditText) findViewById(R.id.et_addr);
        addressDetailEdit = (EditText) findViewById(R.id.et_addr_con);
        addRemarkView = (TextView) findViewById(R.id.tv_add_remark);
        mapButton = (Button) findViewById(R.id.btn_map);
        photoButton = (Button) findViewById(R.id.btn_photo);
        remarksContainer = (LinearLayout) findViewById(R.id.ll_remarks);
        nameErrorView = (TextView) findViewById(R.id.tips_name);
        phoneErrorView = (TextView) findViewById(R.id.tips_phone);
    }

    private void initData() {
        // A missing extra gives a blank model, so the form still opens with empty fields.
        opportunity = (OpportunityModel) getIntent().getParcelableExtra("opportunitymodel");
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);

        if (opportunity == null) {
            opportunity = new OpportunityModel();
        }

        nameEdit.setText(opportunity.getMchName());
        phoneEdit.setText(opportunity.getPhone());
        shopNameEdit.setText(opportunity.getShopName());
        // 若 merchantAddr 含有 \t 分隔，拆分为地址和详细地址
        addressEdit.setText(opportunity.getMerchantAddr());
        String addr = opportunity.getMerchantAddr();
        // A tab separates address from detail. "Main St\tUnit 5" splits to ["Main St", "Unit 5"];
        // "\tUnit 5" gives an empty address and detail "Unit 5"; "Main St\t" splits to ["Main St"]
        // because split drops trailing empty parts, so the detail stays cleared. Parts after the
        // second are joined onto the detail with no separator, and a value made only of tabs
        // splits to an empty array, leaving both fields empty.
        if (AppUtil.isNotEmpty(addr) && addr.contains("\t")) {
            addressEdit.setText("");
            addressDetailEdit.setText("");
            String[] addrs = addr.split("\t");
            if (addrs != null && addrs.length > 0) {
                addressEdit.setText(AppUtil.isNotEmpty(addrs[0]) ? addrs[0] : "");
                if (addrs.length > 1) {
                    String detail = "";
                    for (int i = 1; i < addrs.length; i++) {
                        detail += addrs[i];
                    }
                    detail = AppUtil.isNotEmpty(detail) ? detail : "";
                    addressDetailEdit.setText(detail);
                }
            }
        } else {
            // Without a tab, the whole value goes to the address field and the detail field is
            // left as the layout set it.
            addressEdit.setText(opportunity.getMerchantAddr());
        }
        showRemarks();
    }

    private void bindListeners() {
        mapButton.setOnClickListener(this);
        photoButton.setOnClickListener(this);
        addRemarkView.setOnClickListener(this);
    }

    /**
     * Returns the zero-based layout line that holds the selection start, or -1 when the text has
     * no selection. The line comes from the EditText's Layout, so the view must already have been
     * laid out.
     */
    public int getCurrentCursorLine(EditText editText) {
        int selectionStart = Selection.getSelectionStart(editText.getText());
        Layout layout = editText.getLayout();
        if (!(selectionStart == -1)) {
            return layout.getLineForOffset(selectionStart);
        }
        return -1;
    }

    private void showRemarks() {
        // With no model or no remark list, nothing is redrawn and any rows already shown stay in
        // place.
        if (opportunity == null || opportunity.getArrayListOpRemark() == null) {
            return;
        }
        // The model's own list is sorted in place, so the newest-first order stays in opportunity.
        ArrayList<OpRemarkModel> items = opportunity.getArrayListOpRemark();
        // 先按时间排序
        Collections.sort(items, new Comparator<OpRemarkModel>() {
            @Override
            public int compare(OpRemarkModel mRemark1, OpRemarkModel mRemark2) {
                return compareRemarks(mRemark1, mRemark2);
            }

            // Parses both createTime strings as yyyy-MM-dd HH:mm:ss and compares the second to the
            // first, so a 10:00 remark sorts ahead of a 09:00 one on the same day. If either
            // string fails to parse, the pair counts as equal (0).
            public int compareRemarks(OpRemarkModel opRemark1,
                    OpRemarkModel opRemark2) {
                int result = 0;
                SimpleDateFormat formatter = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss");
                try {
                    Date crateDate1 = formatter.parse(opRemark1
                            .getCreateTime());
                    Date crateDate2 = formatter.parse(opRemark2
                            .getCreateTime());
                    result = crateDate2.compareTo(crateDate1);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return result;
            }
        });

        // Every current row goes back to the pool before new rows are borrowed, so a row is never
        // placed in the container twice.
        clearRemarkViews();
        for (int i = 0; i < items.size(); i++) {
            try {
                // Borrows an idle row or builds a new one; if this fails, only this remark is
                // skipped and the loop goes on.
                RelativeLayout rl = remarkViewPool.borrowObject();
                MyOppFollowActivity.RemarkViewHolder holder = (MyOppFollowActivity.RemarkViewHolder) rl.getTag();

                // Final so the delete listener captures it, which makes each row's button delete
                // its own remark.
                final OpRemarkModel remark = items.get(i);
                holder.actionBtn.setVisibility(View.VISIBLE);
                holder.actionBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        new AlertDialog.Builder(MyOppModifyActivity.this)
                                .setMessage(getString(R.string.confirm_delete_remark))
                                .setPositiveButton(getString(R.string.delete),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            @Instrumented
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int which) {
                                                VdsAgent.onClick(this, dialog, which);
                                                // The remark is deleted only from the positive
                                                // button; the negative button just closes the
                                                // dialog.
                                                deleteRemark(remark);
                                            }
                                        })
                                .setNegativeButton(getString(R.string.cancel),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            @Instrumented
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int which) {
                                                VdsAgent.onClick(this, dialog, which);
                                            }
                                        }).create().show();
                    }
                });
                holder.remarkTv.setText(remark.getRemark());
                holder.dateTv.setText(remark.getCreateTime());

                remarksContainer.addView(rl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hands each child of remarksContainer back to the pool, logs the pool's active and idle
     * counts, then removes every child in one call. The count is read once, and no child is
     * removed until the loop ends, so the indexes stay valid throughout.
     */
    private void clearRemarkViews() {
        int viewCount = remarksContainer.getChildCount();
        if (viewCount > 0) {
            for (int i = 0; i < viewCount; i++) {
                try {
                    remarkViewPool
                            .returnObject((RelativeLayout) remarksContainer
                                    .getChildAt(i));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Logger.e("itemPool NumActive:"+ remarkViewPool
                    .getNumActive());
            Logger.e("itemPool NumIdle:"+remarkViewPool
                    .getNumIdle());
            remarksContainer.removeViews(0, viewCount);
        }
    }

    /**
     * Hides the soft keyboard as the screen closes; onDestroy does the same.
     */
    @Override
    public void finish() {
        super.finish();
        AppUtil.hideSoftInput(this);
    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.action_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Relabels the shared action menu's next item with the over string; selecting that item runs
	 * submit.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		MenuItem item = menu.findItem(R.id.menu_next);
		item.setTitle(R.string.over);
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	@Instrumented
	public boolean onOptionsItemSelected(MenuItem item) {
		VdsAgent.onOptionsItemSelected(this, item);
		switch (item.getItemId()) {
		case R.id.menu_next:
			submit();
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}
    
    /**
     * Sends a delete request for the remark's id. On success the remark is removed from the local
     * list by equality, the list is redrawn, and RESULT_OK is set so the caller reloads; onFinish
     * dismisses the dialog in every outcome.
     */
    private void deleteRemark(final OpRemarkModel remark) {
        progressDialogBoxShow(getString(R.string.load_waiting), true);

        RequestCallback callback = new RequestCallback() {
            @Override
            public void onLoginTimeout() {
                loginTimeout();
            }

            @Override
            public void onSuccess(Object result) {
                // The result is cast to JSONObject, and handleDeleteSuccess runs RequestCallback's
                // own onSuccess before making the local changes.
                handleDeleteSuccess((JSONObject) result);
            }

            @Override
            public void onFinish() {
                progressDialogBoxDismiss();
            }

            public void handleDeleteSuccess(JSONObject result) {
                super.onSuccess(result);
                ToastUtils.show(MyOppModifyActivity.this,
                        R.string.delete_remark_success);
                // 删除remark
                opportunity.getArrayListOpRemark().remove(remark);
                showRemarks();
                setResult(RESULT_OK);
            }
        };
        // Reads the signed-in user from the application object to get the access token.
        UserModel user = IApplication.getApplication().getUserInfo();
        ApiClient.getInstance().deleteOpRemark(remark.getId(), user.getAccessToken(),
                callback);
    }

    /**
     * Reloads the record and takes only its remarks, so the fields being edited and an uploaded
     * shop picture stay as they are.
     */
    private void loadRemarks() {
        progressDialogBoxShow(getString(R.string.load_waiting), true);

        RequestCallback callback = new RequestCallback() {
            @Override
            public void onLoginTimeout() {
                loginTimeout();
            }

            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                // Only the remark list is copied from the fetched model; the rest of the response
                // is not used.
                opportunity.setArrayListOpRemark(((OpportunityModel) result).getArrayListOpRemark());
                showRemarks();
            }

            @Override
            public void onFinish() {
                progressDialogBoxDismiss();
            }
        };
        UserModel user = IApplication.getApplication().getUserInfo();
        // getOpportunity takes the id as a string.
        ApiClient.getInstance().getOpportunity(opportunity.getId() + "", user.getAccessToken(),
                callback);
    }

    /**
     * Checks the name first and then the phone, stopping at the first failure with that field's
     * tip shaken into view; the phone must be non-empty and pass AppUtil.isMobilePhone. Valid
     * input is written into opportunity before the request, so it stays on the model even if the
     * request fails.
     */
    private void submit() {
        // Both tips are hidden first so that a tip from an earlier attempt does not linger.
        nameErrorView.setVisibility(View.GONE);
        phoneErrorView.setVisibility(View.GONE);

        // 商户名称校验
        if (!AppUtil.isNotEmpty(nameEdit.getText().toString())) {
            nameErrorView.setVisibility(View.VISIBLE);
            nameErrorView.startAnimation(shakeAnimation);
            return;
        } else {
            nameErrorView.setVisibility(View.GONE);
        }

        // 联系电话校验
        if (!AppUtil.isNotEmpty(phoneEdit.getText().toString())
                || !AppUtil.isMobilePhone(phoneEdit.getText().toString())) {
            phoneErrorView.setVisibility(View.VISIBLE);
            phoneErrorView.startAnimation(shakeAnimation);
            return;
        } else {
            phoneErrorView.setVisibility(View.GONE);
        }

        opportunity.setMchName(nameEdit.getText().toString());
        opportunity.setPhone(phoneEdit.getText().toString());
        opportunity.setShopName(shopNameEdit.getText().toString());

        // 联系地址分割符 \t
        String addr = "";
        // Joins both trimmed parts with a tab, the reverse of the split in initData: " Main St "
        // and "Unit 5" give "Main St\tUnit 5", a detail alone gives "\tUnit 5", and two empty
        // fields give an empty string.
        if (AppUtil.isNotEmpty(addressEdit.getText().toString().trim()
                + addressDetailEdit.getText().toString().trim())) {
            addr = addressEdit.getText().toString().trim() + "\t"
                    + addressDetailEdit.getText().toString().trim();
        }
        opportunity.setMerchantAddr(addr);

        progressDialogBoxShow(getString(R.string.load_waiting), true);
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                handleSubmitSuccess((JSONObject) result);
            }

            @Override
            public void onLoginTimeout() {
                loginTimeout();
            }

            @Override
            public void onFinish() {
                progressDialogBoxDismiss();
            }

            // Runs RequestCallback's own onSuccess, then returns RESULT_OK and closes the screen.
            public void handleSubmitSuccess(JSONObject result) {
                super.onSuccess(result);
                setResult(RESULT_OK);
                finish();
            }
        };
        UserModel user = IApplication.getApplication().getUserInfo();
        ApiClient
                .getInstance()
                .modifyOpportunity(opportunity,
                        user.getAccessToken(), callback);
    }

    /**
     * Builds a new name from the current millisecond count in the image cache directory and
     * creates the empty file if it is missing, so each pick gets its own file.
     */
    private void createImageFile() {
        photoFileName = "latent_merchant_temp_" + new Date().getTime() + ".jpg";
        try {
            String path = FileUtil.getImageCacheDir(this).getAbsolutePath()
                    + "/" + photoFileName;
            AppUtil.chmod("777", path);
            photoFile = new File(path);
            if (!photoFile.exists()) {
                photoFile.createNewFile();
            }
        } catch (IOException e) {
            // The failure is logged and shown as a toast, and the picker flow carries on.
            Logger.e(e, "");
            ToastUtils.show(this, R.string.error_getdata);
        }
    }

    /**
     * Item 0 of send_img_item opens the camera with request code 1003; any other item opens the
     * gallery with 1004. Both pass photoFile as EXTRA_OUTPUT, and createImageFile runs first so
     * the file is ready for either result.
     */
    private void showPhotoPicker() {
        new AlertDialog.Builder(this)
        .setItems(R.array.send_img_item,
                new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(
                            DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        createImageFile();
                        if (which == 0) {
                            Intent intent = new Intent(
                                    MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra(
                                    MediaStore.EXTRA_OUTPUT,
                                    Uri.fromFile(photoFile));
                                startActivityForResult(
                                        intent,
                                        1003);
                        } else {
                            Intent intent = new Intent(
                                    Intent.ACTION_PICK,
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            intent.setType("image/*");
                            intent.putExtra(
                                    MediaStore.EXTRA_OUTPUT,
                                    Uri.fromFile(photoFile));
                            intent.putExtra("return-data", true);
                            startActivityForResult(
                                    intent,
                                    1004);
                        }
                        dialog.dismiss();
                    }
                }).create().show();
    }

    /**
     * The add-remark view opens MyOppAddRemarkActivity with request code 1001, and
     * onActivityResult answers that code by reloading remarks; the photo button opens the picker.
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v == addRemarkView) {
            Intent addRemarkIntent = new Intent(this,
                    MyOppAddRemarkActivity.class);
            // The record id is passed under the extra key memberId.
            addRemarkIntent.putExtra("memberId",
                    opportunity.getId());
            startActivityForResult(addRemarkIntent,
                    1001);
            
        } else if (v == photoButton) {
            showPhotoPicker();
        }
    }

    /**
     * 上传图片
     */
    public void uploadImage(File file) {

        // Upload progress is ignored. The dialog is dismissed on a network error, on a non-success
        // status (the toast shows the error and its code), and on success.
        progressDialogBoxShow(getString(R.string.loading_upload_photo),
                true);
        UploadCallback callback = new UploadCallback() {
            @Override
            public void publishProgress(int value) {
            }

            @Override
            public void onNetError(VolleyError volleyError) {
                progressDialogBoxDismiss();
                ToastUtils.show(
                        MyOppModifyActivity.this,
                        ErrorMessages.getMessage(
                                volleyError,
                                MyOppModifyActivity.this));
            }

            @Override
            public void onSuccess(Object result) {
                handleUploaded((String) result);
            }

            @Override
            public void onOtherStatus(String returnCode,
                    String returnError) {
                progressDialogBoxDismiss();
                ToastUtils.showFormat(
                        MyOppModifyActivity.this,
                        R.string.error_desc_code,
                        returnError, returnCode);
            }

            // Stores the returned URL on the model, so a later submit sends it, then renames the
            // local file to the name taken from the URL and points photoFile at the renamed file.
            public void handleUploaded(String url) {
                progressDialogBoxDismiss();
                opportunity.setShopPIC(url);

                // 重命名
                photoFile = FileUtil.renameFile(MyOppModifyActivity.this,
                        photoFile, FileUtil.getFileNameFromUrl(url));

                ToastUtils.show(MyOppModifyActivity.this,
                        R.string.more_companyInfo_success_img);
            }
        };
        ApiClient.getInstance().uploadImage(photoFileName, file, callback);
    }

}
