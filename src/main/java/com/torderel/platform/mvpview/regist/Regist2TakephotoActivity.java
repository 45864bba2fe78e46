/*
 * Runs one photo step of registration as the passive view of RegisterPhotoPresenter. Taps on the
 * thumbnail, the delete icon and the full-size preview, the action-bar item and camera results all
 * go to the presenter. The presenter calls back the PhotoUploadView setters to fill the thumbnail,
 * preview, tip text, delete icon and sample image. Views are bound and the presenter is built in
 * onCreate, loadArguments runs in every onStart, and detach runs in onDestroy. Taking a photo
 * first needs camera and storage permissions through EasyPermissions, and images arrive either as
 * bitmaps or as paths appended to AppConfig.IMAGE_BASE_URL.
 */
package com.torderel.platform.mvpview.regist;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.R;
import com.torderel.platform.base.AppConfig;
import com.torderel.platform.identity.PhotoUploadContract;
import com.torderel.platform.mvpview.MvpBaseActivity;
import com.torderel.platform.regist.presenter.RegisterPhotoPresenter;
import com.torderel.platform.util.BitmapUtil;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 注册拍照p2
 */
public class Regist2TakephotoActivity extends MvpBaseActivity implements View.OnClickListener, PhotoUploadContract.PhotoUploadView {

    public static final int TAKEPHOTO_STATE_PRE = 0;
    public static final int TAKEPHOTO_STATE_NAT = 1;
    public static final int TAKEPHOTO_STATE_HAND = 2;
    public static final int TAKEPHOTO_STATE_BANK = 3;
    /**
     * Filled by ButterKnife.bind in onCreate through Regist2TakephotoActivity_ViewBinding and set
     * back to null by its unbind, which is why the setters below check for null.
     */
    @BindView(R.id.tv_test)
    TextView tvTest;
    @BindView(R.id.iv_camera)
    SimpleDraweeView ivCamera;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.iv_sample)
    ImageView ivSample;
    @BindView(R.id.iv_big_picture)
    SimpleDraweeView ivBigPicture;
    /**
     * Built in onCreate with this activity passed for both constructor arguments; onStart,
     * onDestroy and the click handlers call it without a null check, so it must exist before any
     * of them run.
     */
    private RegisterPhotoPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_r2_takephoto);
        // Binding has to come before the listener calls below, since the view fields stay null
        // until bind fills them.
        ButterKnife.bind(this);
        ivCamera.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        ivBigPicture.setOnClickListener(this);

        getIntent();
        // Created after binding, so any setter the presenter calls already finds the views in
        // place.
        presenter = new RegisterPhotoPresenter(this, this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs again each time the screen comes back into view, so loadArguments is called
        // on every return, not only once after onCreate.
        presenter.loadArguments();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.action_menu, menu);

        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs each time the menu is prepared and retitles the first item of action_menu with
        // complete_nospace; the menu must hold at least one item, or getItem(0) throws.
        menu.getItem(0).setTitle(getString(R.string.complete_nospace));
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // VdsAgent is told of the selection before any handling, and of the final result at the
        // end.
        VdsAgent.onOptionsItemSelected(this, item);

        switch (item.getItemId()) {
            case R.id.menu_next://处理下一步按钮
                // With no break here, control falls into default, so after finishWithResult the
                // item still reaches super.onOptionsItemSelected like any other.
                presenter.finishWithResult();
            default:
                break;
        }

        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_camera://拍照
                // The camera view does two jobs: with no image yet it starts the permission check
                // that leads to takePhoto, and once an image exists a tap opens the full-size
                // preview instead.
                if (!presenter.hasImage()) {
                    takePhotoPermission();
                } else {
                    presenter.showBigImage(true);
                }
                break;
            case R.id.iv_delete://清空照片
                presenter.clearImage();
                break;
            case R.id.iv_big_picture:
                // Tapping the full-size preview closes it, the reverse of the camera tap above.
                presenter.showBigImage(false);
                break;
        }
    }

    /**
     * Code 123 links this method to the request made below: when the user grants every permission
     * in that request, EasyPermissions calls this method again and it then reaches takePhoto.
     */
    @AfterPermissionGranted(123)
    private void takePhotoPermission() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // All three permissions must be held; if any one is missing, the system request is shown
        // with string_permission_denied as the explanation, and no photo is taken now.
        if (EasyPermissions.hasPermissions(this, perms)) {
            presenter.takePhoto();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.string_permission_denied), 123, perms);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (presenter != null) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void setCameraImage(Bitmap bitmap) {
        // A null bitmap goes straight to the view to clear the thumbnail; a real one first gets
        // its corners rounded with radius 20 by BitmapUtil.roundCorners.
        if (bitmap == null) {
            ivCamera.setImageBitmap(bitmap);
        } else {
            bitmap = BitmapUtil.roundCorners(bitmap, 20);
            if (ivCamera != null) {
                ivCamera.setImageBitmap(bitmap);
            }
        }
    }

    @Override
    public void setCameraImage(String url) {
        if (ivCamera != null) {
            // The path is appended as is: for "a/b.jpg" the view loads IMAGE_BASE_URL followed
            // directly by "a/b.jpg", with no separator added, so one side must carry the slash.
            url = AppConfig.IMAGE_BASE_URL + url;
            ivCamera.setImageURI(url);
        }
    }

    @Override
    public void setBigImage(Bitmap bitmap) {
        if (ivBigPicture != null) {
            ivBigPicture.setImageBitmap(bitmap);
        }
    }

    @Override
    public void setBigImage(String url) {
        if (ivBigPicture != null) {
            // Same base-URL prefixing as setCameraImage(String), here for the full-size preview.
            url = AppConfig.IMAGE_BASE_URL + url;
            ivBigPicture.setImageURI(url);
        }
    }

    @Override
    public void setTipInfo(String str) {
        if (tvTest != null) {
            tvTest.setText(str);
        }
    }

    @Override
    public void setDeleteShow(boolean show) {
        if (ivDelete != null) {
            // GONE rather than INVISIBLE, so a hidden delete icon takes no layout space.
            ivDelete.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }


    @Override
    public void setBigImageShow(boolean show) {
        if (ivBigPicture != null) {
            Animation animation;
            if (show) {
                animation = AnimationUtils.loadAnimation(this, R.anim.scale_takephoto_in);
            } else {
                animation = AnimationUtils.loadAnimation(this, R.anim.scale_takephoto_out);
            }
            // The scale-in or scale-out animation is attached before the visibility change, so it
            // plays as the preview appears or disappears.
            ivBigPicture.setAnimation(animation);
            ivBigPicture.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }


    @Override
    public void setSampleImage(Bitmap bitmap) {
        if (ivSample != null) {
            ivSample.setImageBitmap(bitmap);
        }
    }
    
    @Override
    protected void onDestroy() {
        presenter.detach();
        super.onDestroy();
    }
}
