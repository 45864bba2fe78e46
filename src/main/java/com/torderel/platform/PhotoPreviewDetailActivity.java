/*
 * Shows one material's photos in a swipeable full-screen pager and lets the user replace the
 * current photo by camera, card-scanning OCR or gallery pick, reset it, or download a server copy.
 * Page selection keeps photoIndex and photoName in step with the pager, and those two fields
 * decide which capture route runs and which PhotoModel a result updates. Each capture first
 * prepares photoFile through initPhotoFile. The activity result then writes the image into that
 * file, and onPhotoCaptured stores its path in the model and reloads the page. saveRemark records
 * every touched model in modifiedPhotos, and finish sends those back with any OCR changes made to
 * materialModel.
 */
package com.torderel.platform;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.util.LruCache;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.torderel.platform.account.DeviceInfoManager;
import com.torderel.platform.apply.InstructionActivity;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.model.IdModel;
import com.torderel.platform.model.MaterialModel;
import com.torderel.platform.model.PhotoModel;
import com.torderel.platform.service.IDCardScanService;
import com.torderel.platform.ui.ControllableViewPager;
import com.torderel.platform.util.BitmapUtil;
import com.torderel.platform.util.FileUtil2;
import com.torderel.platform.util.FrescoUtil;
import com.torderel.platform.util.MediaScanHelper;
import com.torderel.platform.util.MessageUtil;
import com.torderel.platform.util.PictureNameMapper;
import com.torderel.platform.util.PreferenceUtil;
import com.torderel.platform.util.StringUtils;
import com.sensetime.bankcard.BankCard;
import com.sensetime.idcard.IDCard;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 照片预览activity
 */
public class PhotoPreviewDetailActivity extends BaseActivity implements ServiceConnection, ViewPager.OnPageChangeListener,
        View.OnClickListener, EasyPermissions.PermissionCallbacks {


    /**
     * Each page's root view gets this prefix plus its position as a tag in instantiateItem, e.g.
     * "img_3" for the fourth page. refreshPageViews and loadPageImage find a live page with
     * findViewWithTag, so the tag format must stay the same in all three places.
     */
    public static final String IMAGE_VIEW_TAG = "img_";

    /**
     * These views are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.tv_page_index)
    TextView mTvPageIndex;
    @BindView(R.id.tv_page_total)
    TextView mTvPageTotal;
    @BindView(R.id.left_view)
    View mLeftView;
    /**
     * mLlControl and mLlControlComplete are never shown together: showControlBar and
     * showCompleteBar swap them, using INVISIBLE so the layout does not jump.
     */
    @BindView(R.id.ll_control)
    LinearLayout mLlControl;
    @BindView(R.id.ll_control_complete)
    LinearLayout mLlControlComplete;
    /**
     * Paging is switched off before a camera, scanner or gallery activity is launched and switched
     * back on in onActivityResult, so photoIndex cannot change while a result is pending.
     */
    @BindView(R.id.viewpager)
    ControllableViewPager mViewpager;
    @BindView(R.id.img_animation)
    ImageView mImgAnimation;
    @BindView(R.id.btn_camera)
    Button mBtnCamera;
    @BindView(R.id.btn_gallery)
    Button mBtnGallery;
    @BindView(R.id.btn_reset)
    Button mBtnReset;
    @BindView(R.id.btn_complete)
    Button mBtnComplete;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;

    /**
     * Comes from the "PhotoModel" intent extra and is changed in place (path, source, remark,
     * retake flag); the changed entries are what finish returns.
     */
    private ArrayList<PhotoModel> photoModels;

    /**
     * Index of the page being shown; starts from the "photo_index" extra (default 0) and is
     * updated in onPageSelected. saveRemark, initPhotoFile, onPhotoCaptured and resetPhoto all act
     * on the model at this index.
     */
    private int photoIndex;//照片在Viewpager中的位置，
    private String extraKey;//当前所属材料
    /**
     * Kept equal to the current model's photo name; isIdCardPhoto and isBankCardPhoto compare it
     * to pick the capture route.
     */
    private String photoName;//照片类型，每个照片都有一个类型id
    /**
     * Target file of the capture in progress, set by initPhotoFile before any camera, scanner or
     * gallery launch and written by the result handlers; while it is null, onPhotoCaptured does
     * nothing.
     */
    private File photoFile;
    private PhotoPagerAdapter pagerAdapter;
    /**
     * Its x value is the target width used when a stored photo is decoded in loadPhotoBitmap.
     */
    private Point screenSize;

    /**
     * Read only by saveFile; it is built once, when the class loads, from the external storage
     * root.
     */
    private static final String downloadDir = Environment.getExternalStorageDirectory() + "/ktb_download_test/";//下载图片
    /**
     * Keys are page positions as strings, e.g. "2", so an entry belongs to a position and not to a
     * file path.
     */
    private LruCache<String, Bitmap> bitmapCache;
    private Rect thumbRect;

    //是否是从立即申请进来,默认不是
    boolean isFastOpen = false;
    /**
     * When true, pages without a decoded photo also show a status icon chosen from the model's
     * status type.
     */
    private boolean isResubmit;
    private MaterialModel materialModel;
    /**
     * Stays "" when the "photo_url" extra is missing, so call never passes null to loadLocalBitmap
     * from here.
     */
    String photoUrl = "";
    Map<String, String> paramMap = new HashMap<>();
    /**
     * Position to model, filled only by saveRemark; a later remark for the same position replaces
     * the earlier entry, so each page appears at most once in the result.
     */
    private SparseArray<PhotoModel> modifiedPhotos = new SparseArray<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_preview_detail);
        // Binding must come before call, because call writes straight into the bound views.
        ButterKnife.bind(this);
        // Reads the extras and builds the pager; everything after it depends on photoModels and
        // photoIndex being set.
        call();
        bindClickListeners();
        showInstructionOnFirstOpen();
    }

    /**
     * call() shows the starting page's title, description and controls itself, because the page
     * listener is attached only after setCurrentItem and so is not told about the first page.
     */
    private void call() {
        readIntentExtras();
        updatePhotoName();
        initBitmapCache();
        screenSize = StringUtils.getScreenSize(this);
        PhotoModel photoModel = photoModels.get(photoIndex);
        setTitle(photoModel.getTitle());
        mTvDesc.setText(photoModel.getDesc());
        updateControls(photoModel);
        // A new adapter creates a new view pool; onDestroy closes whichever adapter is current.
        pagerAdapter = new PhotoPagerAdapter();
        mViewpager.setAdapter(pagerAdapter);
        mViewpager.setCurrentItem(photoIndex);
        mViewpager.setOnPageChangeListener(this);
        // A locally saved copy of the "photo_url" image takes priority and shows the complete bar;
        // otherwise the bar depends on whether the model already has a file path.
        if (StringUtils.loadLocalBitmap(photoUrl) != null) {
            showCompleteBar();
        } else {
            showPageControls(photoModel.getBmpPath());
        }
        // Positions are zero-based in code and one-based on screen: photoIndex 0 of 5 shows "1"
        // and "/5".
        mTvPageIndex.setText(String.valueOf(photoIndex + 1));
        mTvPageTotal.setText("/" + photoModels.size());
    }

    /**
     * Does nothing when the list extra was missing; otherwise takes the name of the model at
     * photoIndex.
     */
    private void updatePhotoName() {
        if (null != photoModels) {

            photoName = photoModels.get(photoIndex).getPhotoName();
        }
    }

    /**
     * Every field read here is used by later setup, so this must run before updatePhotoName and
     * before any use of photoModels.
     */
    private void readIntentExtras() {
        if (null != getIntent().getSerializableExtra("bundle_material_model")) {
            materialModel = (MaterialModel) getIntent().getSerializableExtra("bundle_material_model");

        }
        isFastOpen = getIntent().getBooleanExtra("isFastOpen", false);
        extraKey = getIntent().getStringExtra("extra_key");
        if (null != getIntent().getStringExtra("photo_url")) {
            photoUrl = getIntent().getStringExtra("photo_url");
        }
        isResubmit = getIntent().getBooleanExtra("isResubmit", false);
        photoIndex = getIntent().getIntExtra("photo_index", 0);
        thumbRect = getIntent().getParcelableExtra("rect");
        // The list is read last, but it is needed by every step that follows in call.
        photoModels = getIntent().getParcelableArrayListExtra("PhotoModel");

    }

    /**
     * The gallery button and its spacer are hidden only when the user's take-photo status is "2"
     * and the photo is "PHOTOMERCHATGROUP"; then the camera is the only capture route. Every other
     * combination shows both again, which matters because this runs again on each page change.
     */
    private void updateControls(PhotoModel photoModel) {
        if("2".equals(IApplication.getApplication().getUserInfo().getTakePhoneStatus()) && "PHOTOMERCHATGROUP".equals(photoModel.getPhotoName())){
            mBtnGallery.setVisibility(View.GONE);
            mLeftView.setVisibility(View.GONE);
        }else {
            mBtnGallery.setVisibility(View.VISIBLE);
            mLeftView.setVisibility(View.VISIBLE);
        }
    }

    private void bindClickListeners() {
        mBtnCamera.setOnClickListener(this);
        mBtnGallery.setOnClickListener(this);
        mBtnReset.setOnClickListener(this);
        mBtnComplete.setOnClickListener(this);
    }

    /**
     * The flag is written before the instruction screen starts, so it is shown at most once per
     * preferences store even if the user leaves straight away.
     */
    private void showInstructionOnFirstOpen() {
        SharedPreferences preferences = PreferenceUtil.getPreferences(this);
        if (preferences.getBoolean("is_first_open_photo_detai", true)) {
            preferences.edit().putBoolean("is_first_open_photo_detai", false).apply();
            // Starting the instruction activity is delayed until the first layout pass of this
            // window, so it opens over a screen that has already been laid out.
            getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    startActivity(new Intent(PhotoPreviewDetailActivity.this, InstructionActivity.class)
                            .putExtra("extra_instruction_type", 1));
                    // The listener removes itself after its first run; otherwise every later
                    // layout pass would open the instruction screen again.
                    getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            });
        }
    }

    /**
     * Pages are pooled views: instantiateItem borrows one and fills it, destroyItem clears it and
     * returns it, and recycleViews closes the pool.
     */
    class PhotoPagerAdapter extends PagerAdapter {

        /**
         * While positive, each getItemPosition call uses up one count and reports POSITION_NONE,
         * which makes the pager rebuild that item on the next data change.
         */
        private int refreshCount = 0;
        /**
         * Only one value is shared by all pages: it holds the URL worked out by the most recent
         * instantiateItem, and destroyItem reads this same field.
         */
        String currentUrl = "";
        /**
         * Apache Commons Pool: borrowObject returns an idle view or calls makeObject to inflate a
         * new one, and returnObject keeps the view for reuse.
         */
        org.apache.commons.pool.impl.GenericObjectPool<View> itemViewPool
                = new org.apache.commons.pool.impl.GenericObjectPool<>(new org.apache.commons.pool.BasePoolableObjectFactory<View>() {
            @Override
            public View makeObject() throws Exception {
                return createItemView();
            }

            public View createItemView() throws Exception {
                // Inflated with no parent because the pager adds the view to its container itself
                // in instantiateItem.
                return LayoutInflater.from(PhotoPreviewDetailActivity.this).inflate(R.layout.item_preview_detail, null);
            }
        });

        public PhotoPagerAdapter() {
        }


        /**
         * A cache hit is shown straight away and hides the status icon. A miss starts a
         * LoadPhotoTask, which decodes the model's file off the main thread, caches it under the
         * same key and then updates these two views.
         */
        public void loadBitmap(int index, ImageView imageView, ImageView resubmitIcon) {
            //如果内存缓存中有，就直接拿，不行就提交异步加载
            final Bitmap bitmap = getBitmapFromMemCache(String.valueOf(index));
            if (null != bitmap) {
                imageView.setImageBitmap(bitmap);
                resubmitIcon.setVisibility(View.GONE);

            } else {
                LoadPhotoTask loadPhotoTask = new LoadPhotoTask(index, imageView, resubmitIcon);
                loadPhotoTask.execute(index);
            }

        }


        @Override
        public int getCount() {
            // One page per model, so positions and photoModels indices are the same.
            return photoModels.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page object returned by instantiateItem is the page view itself.
            return view == object;
        }

        /**
         * Fills a pooled view for position i: sets whether the download button shows, sets the
         * control bar if this is the current page, tags and attaches the view, then shows a
         * downloaded copy or starts decoding the model's file.
         */
        @Override
        public Object instantiateItem(final ViewGroup container, final int i) {
            View itemView = null;
            try {
                itemView = itemViewPool.borrowObject();
                final ImageView imageView = (ImageView) itemView.findViewById(R.id.img_photo);
                final ImageView resubmitIcon = (ImageView) itemView.findViewById(R.id.img_status);
                final ImageView downloadImageView = (ImageView) itemView.findViewById(R.id.download_image);
                final ImageView photoWater = (ImageView) itemView.findViewById(R.id.photo_water);
                final ImageView downloadImageProgress = (ImageView) itemView.findViewById(R.id.download_image_progress);
                // A new progress dialog is made for each page created, replacing the shared
                // progressDialog field that the adapter's downloadImage shows.
                createDownloadDialog();

                if (null != materialModel) {
                    // Without a material model, currentUrl keeps the value left by an earlier
                    // page.
                    currentUrl = PhotoPreviewActivity.setImageUrl(i, materialModel);
                }
                // The mapped field name is searched with ';' on both sides. A list ";A;IDCARD;"
                // matches "IDCARD" but not "ID", so only whole entries count.
                String fieldNamemapper = PictureNameMapper.getInstance().mapKey(photoModels.get(i).getPhotoName());
                if (StringUtils.isNotEmpty(materialModel.getFieldStringPinjie()) && materialModel.getFieldStringPinjie().contains(";" + fieldNamemapper + ";")) {
                    if (StringUtils.isNotEmpty(currentUrl) && (null != currentUrl)) {

                        Bitmap localBitmap = StringUtils.loadLocalBitmap(currentUrl);

                        // The download button shows only when there is no downloaded copy for the
                        // URL; the check below hides it again whenever the model already has a
                        // local file.
                        if (localBitmap == null) {
                            downloadImageView.setVisibility(View.VISIBLE);
                        }
                        if (StringUtils.isNotEmpty(photoModels.get(i).getBmpPath())) {
                            downloadImageView.setVisibility(View.GONE);
                        }

                    } else {
                        downloadImageView.setVisibility(View.GONE);
                    }
                } else {
                    downloadImageView.setVisibility(View.GONE);

                    // Only the page the user is on changes the bars. The control bar shows when
                    // the status type is not 2 and there is no local file; anything else shows the
                    // complete bar.
                    if (photoIndex == i) {
                        if (2 != photoModels.get(i).getStatusType() && !StringUtils.isNotEmpty(photoModels.get(i).getBmpPath())) {
                            showControlBar();
                        } else {
                            showCompleteBar();
                        }
                    }


                }
                // This lambda calls the adapter's own downloadImage, which also shows the progress
                // dialog.
                downloadImageView.setOnClickListener(v -> downloadImage(i, downloadImageProgress, imageView, resubmitIcon, downloadImageView, v));
                // The tag is set before the view is attached so findViewWithTag can find the page
                // as soon as it is in the pager.
                itemView.setTag(IMAGE_VIEW_TAG + i);
                container.addView(itemView);

                com.orhanobut.logger.Logger.e("-------加载之前根据url去判断本地有没有-imageUrl--" + currentUrl);
                // A copy downloaded for the URL is preferred over the model's own file; in that
                // case the download button is made invisible and the file is not decoded.
                if (StringUtils.loadLocalBitmap(currentUrl) != null) {
                    com.orhanobut.logger.Logger.e("-------加载之前发现本地已经有了--");
                    downloadImageView.setVisibility(View.INVISIBLE);
                    photoWater.setVisibility(View.VISIBLE);
                    imageView.setImageBitmap(StringUtils.loadLocalBitmap(currentUrl));
                } else {
                    // The image is cleared first so a reused pooled view does not show the
                    // previous page's bitmap while the decode runs.
                    imageView.setImageBitmap(null);
                    com.orhanobut.logger.Logger.e("-------加载之前发现本地真的没有--");
                    loadBitmap(i, imageView, resubmitIcon);


                    photoWater.setVisibility(View.VISIBLE);
                }


            } catch (Exception t) {
                com.orhanobut.logger.Logger.e(t, "");
            }
            com.orhanobut.logger.Logger.e("instantiateItem position=" + i);
            return itemView;
        }


        /**
         * 下载图片触发方法
         */
        final void downloadImage(int position,
                                 final ImageView downloadImageProgress,
                                 final ImageView imageView,
                                 final ImageView resubmitIcon, ImageView downloadImageView, View itemView) {
            // The URL is worked out again from the position rather than taken from currentUrl. On
            // success the bytes are decoded, shown and saved under a name taken from the URL. The
            // page is also recorded with the "resetPhoto" remark so it is returned by finish.
            String imageUrl = PhotoPreviewActivity.setImageUrl(position, materialModel);
            com.orhanobut.logger.Logger.e("-----点击下载按钮----要去下载的图片地址是-------" + imageUrl);
            downloadImageProgress.setVisibility(View.VISIBLE);
            // Uses the dialog made by the latest createDownloadDialog call; both callbacks cancel
            // it.
            progressDialog.show();

            FrescoUtil.fetchImageBytes(imageUrl, PhotoPreviewDetailActivity.this, new FrescoUtil.ImageLoadCallback() {
                @Override
                public void onImageLoaded(byte[] bytes) {
                    final Bitmap currentImageBitmap = StringUtils.decodeBytes(bytes);
                    downloadImageProgress.setVisibility(View.GONE);
                    progressDialog.cancel();
                    imageView.setImageBitmap(currentImageBitmap);
                    com.orhanobut.logger.Logger.e("---下载好的图片url是--" + imageUrl + "----保存图片");

                    // Saving under the URL-derived name is what lets loadLocalBitmap(url) find
                    // this copy later in instantiateItem and onPageSelected.
                    StringUtils.saveBitmap(currentImageBitmap, imageUrl);

                    saveRemark("resetPhoto");
                    showCompleteBar();

                }

                @Override
                public void onImageLoadFailed(byte[] bytes) {
                    Toast.makeText(PhotoPreviewDetailActivity.this, "照片下载失败", Toast.LENGTH_SHORT).show();
                    downloadImageProgress.setVisibility(View.GONE);
                    progressDialog.cancel();
                }
            });

            // These run straight after the fetch starts, before either callback; INVISIBLE keeps
            // the button's space in the layout.
            resubmitIcon.setVisibility(View.GONE);
            downloadImageView.setVisibility(View.INVISIBLE);
        }


        @Override
        public int getItemPosition(Object object) {

            // Returning POSITION_NONE makes the pager destroy and rebuild the item instead of
            // keeping it.
            if (refreshCount > 0) {
                refreshCount--;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        /**
         * Before returning the view to the pool it clears the images, so no bitmap stays
         * referenced. It also resets the download button from currentUrl, shown when the URL is
         * non-empty and gone otherwise.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View itemView = (View) object;
            final ImageView imageView = (ImageView) itemView.findViewById(R.id.img_photo);
            ImageView resubmitIcon = (ImageView) itemView.findViewById(R.id.img_status);
            ImageView downloadImageView = (ImageView) itemView.findViewById(R.id.download_image);
            com.orhanobut.logger.Logger.e("---destroyItem---" + "现在是adapter里面-这个一个url是-------" + currentUrl + "---position------" + position);
            if (StringUtils.isNotEmpty(currentUrl) && (null != currentUrl)) {
                downloadImageView.setVisibility(View.VISIBLE);
            } else {
                com.orhanobut.logger.Logger.e("----destroyItem---地址空的所以按钮隐藏------");
                downloadImageView.setVisibility(View.GONE);
            }
            // Clearing here is why instantiateItem can reuse a pooled view without leftover
            // content.
            imageView.setImageBitmap(null);
            resubmitIcon.setImageDrawable(null);
            container.removeView(itemView);
            try {
                // The view is removed from its container before it is pooled; a view that still
                // has a parent would make the next addView fail.
                itemViewPool.returnObject(itemView);
            } catch (Exception e) {
                Log.e("Exception", "error", e);
            }
            com.orhanobut.logger.Logger.e("destroyItem position=" + position);
        }


        @Override
        public void startUpdate(ViewGroup container) {
            super.startUpdate(container);

        }

        /**
         * Called from onDestroy; closing the pool releases its idle views.
         */
        public void recycleViews() {
            try {
                itemViewPool.close();
            } catch (Exception e) {
                Log.e("Exception", "error", e);
            }
        }


    }

    /**
     * Capacity example: with a 256 MB heap limit, maxMemory is 262144 and cacheSize is 32768.
     */
    private void initBitmapCache() {
        // Get max available VM memory, exceeding this amount will throw an
        // OutOfMemory exception. Stored in kilobytes as LruCache takes an
        // int in its constructor.
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

        // Use 1/8th of the available memory for this memory cache.
        int cacheSize = maxMemory / 8;

        // Entries are weighed by sizeOf and the least recently used ones are evicted when the
        // total goes over the capacity.
        bitmapCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // The size of each entry is measured in bytes.
                return calculateSize(key, bitmap);
            }

            // On API 12 and later getByteCount is used; before that it is row bytes times height.
            // A 1080 by 1920 ARGB_8888 bitmap gives 4320 times 1920, which is 8294400 either way.
            protected int calculateSize(String key, Bitmap bitmap) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                    return bitmap.getByteCount();
                }
                return bitmap.getRowBytes() * bitmap.getHeight();
            }
        };
    }

    /**
     * A key that is already present keeps its first bitmap; a new one is added only after the old
     * entry has been evicted.
     */
    public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        if (getBitmapFromMemCache(key) == null) {
            bitmapCache.put(key, bitmap);
        }
    }

    /**
     * Returns null on a miss, which is how loadBitmap decides to start a background decode.
     */
    public Bitmap getBitmapFromMemCache(String key) {
        return bitmapCache.get(key);
    }

    /**
     * Holds the page position and the two image views taken when the task was created. The decode
     * runs in doInBackground and the result is applied to those views on the main thread in
     * onPostExecute.
     */
    class LoadPhotoTask extends AsyncTask<Integer, Void, Bitmap> {
        int position;
        ImageView imageView;
        ImageView iconImageView;//重新提交的图标

        LoadPhotoTask(int position, ImageView imageView, ImageView resubmitIcon) {
            this.position = position;
            this.imageView = imageView;
            this.iconImageView = resubmitIcon;

        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            showBitmap(bitmap);
        }

        /**
         * Only a non-null bitmap is cached, so a failed decode will be tried again the next time
         * the page is built.
         */
        protected Bitmap loadBitmapInBackground(Integer... position) {
            Bitmap photo = loadPhotoBitmap(photoModels.get(position[0]));

            if (null != photo) {
                String imageKey = String.valueOf(position[0]);
                addBitmapToMemoryCache(imageKey, photo);
            }
            return photo;
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
            return loadBitmapInBackground(params);
        }

        /**
         * A null bitmap shows the model's template drawable. In resubmit mode it also shows the
         * status icon: status 2 uses pic_right2, status 1 uses pic_warning2, and any other status
         * keeps whatever drawable the icon already had.
         */
        protected void showBitmap(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (null != bitmap) {
                imageView.setImageBitmap(bitmap);
                iconImageView.setVisibility(View.GONE);
            } else {
                if (isResubmit) {
                    PhotoModel photo = photoModels.get(position);
                    iconImageView.setVisibility(View.VISIBLE);
                    if (2 == photo.getStatusType()) {
                        iconImageView.setImageDrawable(getResources().getDrawable(R.drawable.pic_right2));
                    } else if (1 == photo.getStatusType()) {
                        iconImageView.setImageDrawable(getResources().getDrawable(R.drawable.pic_warning2));
                    }
                }
                imageView.setImageDrawable(getResources().getDrawable(photoModels.get(position).getTemplatePhotoId()));
            }
        }
    }

    /**
     * An empty path returns null without touching storage; otherwise the file is decoded scaled to
     * the screen width, and the result is logged either way.
     */
    private Bitmap loadPhotoBitmap(PhotoModel photoModel) {
        Bitmap bitmap = null;
        if (StringUtils.isNotEmpty(photoModel.getBmpPath())) {
            bitmap = BitmapUtil.decodeScaled(photoModel.getBmpPath(), null, this, null, screenSize.x, true);
            if (null == bitmap) {
                com.orhanobut.logger.Logger.e("photo is null, " + photoModel.getTitle() + "path=" + photoModel.getBmpPath());
            } else {
                com.orhanobut.logger.Logger.e("photo is not null, " + photoModel.getTitle()
                        + ", path=" + photoModel.getBmpPath()
                        + ", width=" + bitmap.getWidth()
                        + ", height=" + bitmap.getHeight());
            }
        }
        return bitmap;
    }


    /**
     * The front and back ID card names both go to the ID scanner; handleScanResult tells the sides
     * apart from the scan result.
     */
    private boolean isIdCardPhoto() {
        return TextUtils.equals(photoName, "IDCARDPRE") || TextUtils.equals(photoName, "IDCARDBAK");
    }

    private boolean isBankCardPhoto() {
        return TextUtils.equals(photoName, "BUSINESSBANKCARD");
    }


    /**
     * A non-empty local path means a photo is already there, so the complete bar shows; otherwise
     * the capture buttons show.
     */
    private void showPageControls(String path) {
        if (StringUtils.isNotEmpty(path)) {
            showCompleteBar();
        } else {
            showControlBar();
        }
    }

    private void showControlBar() {
        mLlControl.setVisibility(View.VISIBLE);
        mLlControlComplete.setVisibility(View.INVISIBLE);
    }

    private void showCompleteBar() {
        mLlControl.setVisibility(View.INVISIBLE);
        mLlControlComplete.setVisibility(View.VISIBLE);
    }

    /**
     * First, every model's default cache file is checked, e.g. extraKey "m1" and photo "IDCARDPRE"
     * give "/m1_IDCARDPRE.jpg" under pictureCache. A readable zero-length file is one that
     * initPhotoFile created but no capture filled; it is deleted and the model's path cleared.
     */
    private void collectResults() {
        //查询现在所有的图片状态，把空文件全都删除了
        StringBuilder tmpBuilder = new StringBuilder();
        for (PhotoModel model : photoModels) {
            tmpBuilder.append(File.separator).append(extraKey).append('_').append(model.getPhotoName()).append(".jpg");
            try {
                File path = new File(FileUtil2.getStorageDir(this, "pictureCache/").getPath(), tmpBuilder.toString());
                if (path.exists() && path.length() == 0 && path.canRead()) {
                    path.delete();
                    model.setBmpPath("");
                }
            } catch (IOException e) {
                Log.e("Exception", "error", e);
            }
            // The builder is reset for each model; otherwise the names would be joined into one
            // path.
            tmpBuilder.setLength(0);
        }
        //如果图片有变化，把这些发生变化的数据回传

        if (null != modifiedPhotos && modifiedPhotos.size() > 0) {
            for (int index = 0; index < modifiedPhotos.size(); index++) {
                int position = modifiedPhotos.keyAt(index);
                PhotoModel model = modifiedPhotos.get(position);
                if (StringUtils.isNotEmpty(model.getRemark())) {
                    com.orhanobut.logger.Logger.e("position=" + position + ", action=" + model.getRemark());
                } else {
                    com.orhanobut.logger.Logger.e("position=" + position);
                }
            }
            Bundle bundle = new Bundle();
            bundle.putSparseParcelableArray("photo_index", modifiedPhotos);
            Intent intent = new Intent();
            intent.putExtra(Bundle.class.getSimpleName(), bundle);
            intent.putExtra("bundle_material_model", materialModel);
            // The receiver gets a Bundle under the Bundle class's simple name holding the
            // SparseArray under "photo_index", plus the possibly OCR-updated material model.
            setResult(1017, intent);
        }
    }

    /**
     * Asks MediaScanHelper to scan the new photo file after each successful capture.
     */
    @TargetApi(Build.VERSION_CODES.FROYO)
    private void registerFile(File file) {
        MediaScanHelper.getInstance().scanFile(this, file);
    }

    /**
     * collectResults runs before super.finish because a result is only delivered if setResult is
     * called before the activity finishes.
     */
    @Override
    public void finish() {
        collectResults();
        super.finish();
        overridePendingTransition(0, R.anim.scale_down_fade_away);
    }

    /**
     * Closes the adapter's view pool when the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (null != pagerAdapter) {
            pagerAdapter.recycleViews();
        }
        super.onDestroy();
    }

    /**
     * Scan results for 2232 (ID card) and 223 (bank card) go to their handlers whatever the result
     * code. Any RESULT_OK result then reaches the switch, where 1003 and 1004 are the camera and
     * gallery requests.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 身份证识别结果
        if (requestCode == 2232) {
            // Handles the scanner's own result codes, including its default branch.
            handleScanResult(resultCode, data);
        }

        // 银行卡识别结果
        if (requestCode == 223) {
            handleBankCardResult(resultCode, data);
        }
        // When resultCode is RESULT_OK, clearOcrOnCancel runs for every request code except a
        // gallery pick that produced no usable image.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1003:
                    saveCapturedBitmap(data);
                    onPhotoCaptured("1");
                    break;
                case 1004:
                    // saveGalleryImage returns true when nothing usable was picked. Returning here
                    // leaves the OCR data as it is; paging is switched back on first.
                    if (saveGalleryImage(data)) {
                        // Paging is switched back on before the early return, because the usual
                        // re-enable at the end is skipped.
                        mViewpager.setPaging(true);
                        return;
                    }
                    break;
            }
            // 拍照或选择图片后，清除过往识别的信息
            clearOcrOnCancel();

        }
        // Paging was switched off by prepareCapture or startGalleryPick, and this line switches it
        // back on whatever the result was.
        mViewpager.setPaging(true);
    }

    /**
     * Only the current photo's OCR data is touched. A bank card clears the OCR account number; the
     * ID front replaces the whole IdModel; the ID back clears only the validity period. The ID
     * branches do nothing when no IdModel exists yet.
     */
    private void clearOcrOnCancel() {
        IdModel idOcrModel = materialModel.getIdOcrModel();
        if (isBankCardPhoto()) {
            materialModel.setBankAccoutOCR("");
        } else if (TextUtils.equals(photoName, "IDCARDPRE")) {
            if (null != idOcrModel) {
                materialModel.setIdOcrModel(new IdModel());
            }
        } else if (TextUtils.equals(photoName, "IDCARDBAK")) {
            if (null != idOcrModel) {
                idOcrModel.setPeriodValidity("");
                materialModel.setIdOcrModel(idOcrModel);
            }
        }
    }

    /**
     * Result codes 0 and 2 only show a toast; 3 also only shows a toast. Code 1 saves the scanned
     * number and image. Any other code saves a normal capture.
     */
    private void handleBankCardResult(int resultCode, Intent data) {
        switch (resultCode) {
            case 0://扫描取消
                MessageUtil.showShortToast(this, R.string.ocr_scan_cancle);
                break;

            case 3:
                MessageUtil.showShortToast(this, "2131232436" + getPackageName());
                break;

            case 2://相机不可用
                MessageUtil.showShortToast(this, R.string.ocr_camare_not_use);
                break;

            case 1://请获取扫描结果
                // A null result still goes on: it shows a toast, writes null into both number
                // fields and saves whatever image bytes came back.
                BankCard result = data.getParcelableExtra("com.sensetime.card.scanResult");

                if (null == result) {
                    MessageUtil.showShortToast(this, R.string.ocr_bankcard_error);
                }
                // The same scanned number goes into both the OCR field and the bank card number
                // field.
                materialModel.setBankAccoutOCR(null != result ? result.getNumber() : null);
                materialModel.setBankCardNum(null != result ? result.getNumber() : null);
                // 重置统一支付码的填充项
                materialModel.setUnionName("");
                // The unified payment name and number are cleared whenever a new bank card number
                // is scanned.
                materialModel.setUnionNum("");
                saveImageBytes(data.getByteArrayExtra("com.sensetime.card.image"));
                onPhotoCaptured("4");
                break;

            // Treated as a plain photo with source "1"; the toast appears only when no target file
            // was prepared.
            default://保存完整图片
                saveCapturedBitmap(data);
                onPhotoCaptured("1");
                if (null == photoFile) {
                    Toast.makeText(getApplicationContext(), R.string.ocr_bankcard_error, Toast.LENGTH_SHORT).show();
                }
        }
    }


    /**
     * This applies only on the devices where startCamera sets no output URI. The camera then
     * returns its picture in the "data" extra, and it is written into photoFile as WEBP at quality
     * 100. On all other devices the camera has already written the file, so nothing is done.
     */
    private void saveCapturedBitmap(Intent data) {
        //小米机型从返回数据中取出拍摄的图片保存
        if (null != data && isXiaomiDevice()) {
            Bundle extras = data.getExtras();
            Bitmap captureBmp = (Bitmap) extras.get("data");
            FileOutputStream out;
            try {
                out = new FileOutputStream(photoFile);
                // The file keeps its ".jpg" name even though the content written here is WEBP.
                captureBmp.compress(Bitmap.CompressFormat.WEBP, 100, out);
                out.flush();
                out.close();
            } catch (FileNotFoundException e) {
                Log.e("Exception", "error", e);
            } catch (IOException e) {
                Log.e("Exception", "error", e);
            }
        }
    }

    /**
     * Needs an API level above 22 and either a model name containing upper-case "MI" or one equal
     * to "Redmi Pro" ignoring case. "Redmi Pro" has no upper-case "MI", which is why the second
     * test is needed. && binds tighter than ||, so each clause has its own API check.
     */
    private boolean isXiaomiDevice() {
        String model = DeviceInfoManager.getInstance().getDeviceInfo().getModel();
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && model.contains("MI")
                || Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && "Redmi Pro".equalsIgnoreCase(model);
    }


    /**
     * Codes 0, 2 and 3 only show a toast. Code 1 reads the ID card result. Any other code saves
     * the raw capture with source "1".
     */
    private void handleScanResult(int resultCode, Intent data) {

        switch (resultCode) {
            case 0://扫描取消

                Toast.makeText(getApplicationContext(), R.string.ocr_scan_cancle, Toast.LENGTH_SHORT).show();

                break;

            case 3:
                Toast.makeText(getApplicationContext(), R.string.ocr_not_init, Toast.LENGTH_SHORT).show();
                break;

            case 2://相机不可用
                Toast.makeText(getApplicationContext(), R.string.ocr_camare_not_use, Toast.LENGTH_SHORT).show();
                break;

            case 1://请获取扫描结果
                // The IdModel is created here so fillIdOcrModel and the back-side branch never get
                // a null model.
                if (null == materialModel.getIdOcrModel()) {
                    materialModel.setIdOcrModel(new IdModel());
                }
                IDCard idCardResult = data.getParcelableExtra("com.sensetime.card.scanResult");
                if (null == idCardResult) {
                    Toast.makeText(getApplicationContext(), R.string.ocr_idcard_error, Toast.LENGTH_SHORT).show();
                    break;
                }

                if (idCardResult.getSide() == IDCard.Side.FRONT) {//识别的是身份证人像面

                    fillIdOcrModel(idCardResult);

                    // For source 4 the scanned front is accepted only when its OCR name and number
                    // both match the stored contact name and card id. Otherwise a dialog is shown
                    // and no image is saved, but the OCR model keeps the scanned values.
                    if (4 == materialModel.getSource()) {

                        if (TextUtils.equals(materialModel.getIdOcrModel().getName(), materialModel.getMerchantContact())
                                && TextUtils.equals(materialModel.getIdOcrModel().getCardIdOCR(), materialModel.getCardId())) {
                            handleIdCardFront(data, idCardResult);

                        } else {//识别的身份证与持有人信息不一致时
                            new MaterialDialog.Builder(this)
                                    .content(R.string.id_card_is_not_right)
                                    .positiveText(R.string.sure)
                                    .onPositive((dialog, which) -> dialog.cancel()).show();
                        }
                    } else {
                        handleIdCardFront(data, idCardResult);
                    }
                } else if (idCardResult.getSide() == IDCard.Side.BACK) {//识别的是身份证国徽面
                    // The back side changes only the validity period, then saves the image with
                    // source "4".
                    materialModel.getIdOcrModel().setPeriodValidity(idCardResult.getStrValidity());
                    saveImageBytes(data.getByteArrayExtra("com.sensetime.card.image"));
                    onPhotoCaptured("4");
                } else {
                    Toast.makeText(getApplicationContext(), R.string.ocr_idcard_error, Toast.LENGTH_SHORT).show();
                }
                break;

            default://保存原拍摄图
                saveCapturedBitmap(data);
                onPhotoCaptured("1");
                if (null == photoFile) {
                    Toast.makeText(getApplicationContext(), R.string.ocr_idcard_error, Toast.LENGTH_SHORT).show();
                }
        }
    }

    /**
     * 身份证人像面的处理
     *
     * @param data         识别返回的数据
     * @param idCardResult 识别出的身份证信息
     */
    private void handleIdCardFront(Intent data, IDCard idCardResult) {
        // The image is saved and the page updated before applyIdCardInfo, which compares the
        // scanned identity with the stored one before overwriting it.
        saveImageBytes(data.getByteArrayExtra("com.sensetime.card.image"));
        onPhotoCaptured("4");
        applyIdCardInfo(idCardResult);
    }

    /**
     * 新拍照/选取身份证对联系人姓名和身份证号码的填充
     *
     * @param idCardResult 应用接收到的身份证信息
     */
    private void applyIdCardInfo(IDCard idCardResult) {
        //如果新拍照/选取的身份证与已填写的不一致，将申请人手持图置空
        if ((!TextUtils.equals(idCardResult.getStrName(), materialModel.getMerchantContact())
                || !TextUtils.equals(idCardResult.getStrID(), materialModel.getCardId()))
                && !TextUtils.isEmpty(materialModel.getPicPath("frontalPortrait"))) {
            // Runs only when the name or the number differs and a frontal portrait path exists.
            // For example, the same name with a new number still clears the auth score, the
            // portrait and its source.
            materialModel.setAuthScore("");
            materialModel.removePic("frontalPortrait");
            materialModel.setFrontalPortraitSource("");
        }
        // These setters must stay after the comparison above; if they came first the values would
        // always match and the portrait would never be cleared.
        materialModel.setMerchantContact(idCardResult.getStrName());
        materialModel.setCardId(idCardResult.getStrID());
    }

    /**
     * Expects getIdOcrModel to be non-null; handleScanResult creates it before calling this.
     */
    private void fillIdOcrModel(IDCard idCardResult) {
        IdModel idOcrModel = materialModel.getIdOcrModel();
        idOcrModel.setName(idCardResult.getStrName());
        idOcrModel.setCardIdOCR(idCardResult.getStrID());
        idOcrModel.setGender(idCardResult.getStrSex());
        idOcrModel.setBirthDate(idCardResult.getStrDate());
        idOcrModel.setCardIdAdd(idCardResult.getStrAddress());
        materialModel.setIdOcrModel(idOcrModel);
    }

    /**
     * Null bytes leave photoFile as it is, which after initPhotoFile may be an empty file.
     * Otherwise the file is overwritten with the raw bytes.
     */
    private void saveImageBytes(byte[] imgData) {
        FileOutputStream out = null;
        if (null != imgData) {
            try {
                out = new FileOutputStream(photoFile);
                out.write(imgData);
                out.flush();
                out.close();
            } catch (IOException e) {
                Log.e("Exception", "error", e);
            }
        }
    }

    /**
     * On the selected devices no EXTRA_OUTPUT is passed and saveCapturedBitmap saves the returned
     * bitmap instead. Everywhere else the camera writes straight into photoFile.
     */
    private void startCamera() {
        Intent intent;

        intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        //小米机型不设置输出Uri，拍摄结果从返回数据中保存
        if (!isXiaomiDevice()) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.torderel.platform.fileprovider", photoFile));
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            }
        }
        startActivityForResult(intent, 1003);
    }

    /**
     * The order matters: paging stops, the remark is recorded, and the target file is prepared
     * before the picker starts, so the result goes to the right model and file.
     */
    private void startGalleryPick() {
        //保存备注
        mViewpager.setPaging(false);
        saveRemark("selectFromGallery");
        initPhotoFile();
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // The output and return-data extras are passed along, but the result is read in
        // saveGalleryImage from the returned URI.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        intent.putExtra("return-data", true);
        this.startActivityForResult(intent, 1004);
    }


    /**
     * 保存从图库选择的图片
     *
     * @return 没有选中可用的图片时返回 true
     */
    private boolean saveGalleryImage(Intent data) {
        // Stays true when there is no intent or no URI, and becomes false once a URI exists, even
        // if saving later throws.
        boolean noImage = true;
        final boolean hasData = (null != data);
        if (hasData) {
            Uri uri = data.getData();
            if (uri != null) {
                noImage = false;
                FileOutputStream out = null;
                Bitmap bmp = null;

                try {
                    String fileName = "";
                    // The URI is turned into a file path through the MediaStore DATA column; when
                    // the query finds nothing, the URI's own path is used if that file exists.
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(uri,
                            filePathColumn, null, null, null);
                    if (null != cursor && 0 != cursor.getCount()) {
                        cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        fileName = cursor.getString(columnIndex);
                        cursor.close();
                    } else if (new File(uri.getPath()).exists()) {
                        fileName = uri.getPath();
                    }
                    if (!TextUtils.isEmpty(fileName)) {
                        bmp = BitmapFactory.decodeFile(fileName);
                    }
                    // An unreadable or missing file leaves no bitmap. The empty target file is
                    // deleted and true is returned, so onActivityResult keeps the OCR data as it
                    // is.
                    if (null == bmp) {
                        MessageUtil.showShortToast(this, "照片文件不存在，请重新选择");
                        if (null != photoFile && photoFile.exists() && photoFile.length() == 0) {
                            //因为已经存在了，删掉
                            photoFile.delete();
                        }
                        return true;
                    }
                    // The picked image is decoded at full size and written again as JPEG quality
                    // 100 into photoFile, then recorded with source "0".
                    out = new FileOutputStream(photoFile);
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    onPhotoCaptured("0");

                } catch (FileNotFoundException e) {
                    MessageUtil.showShortToast(this, R.string.create_file_fail);
                    Log.e("Exception", "error", e);
                } catch (Exception e) {
                    MessageUtil.showShortToast(this, R.string.create_file_fail);
                    Log.e("Exception", "error", e);
                } finally {
                    if (null != out) {
                        try {
                            out.flush();
                            out.close();
                        } catch (Exception ignore) {
                            ignore.printStackTrace();
                        }
                    }
                }
            }
        }
        return noImage;
    }

    /**
     * Records the "resetPhoto" remark, marks the model for retake, deletes its local file, clears
     * the path, puts the template back on the page and shows the capture buttons.
     */
    private void resetPhoto() {
        saveRemark("resetPhoto");

        PhotoModel photoModel = photoModels.get(photoIndex);
        photoModel.setRetake(true);
        String path = photoModel.getBmpPath();
        // A path of "" gives a File that does not exist, so nothing is deleted.
        if (null != path) {
            File file = new File(path);
            if (null != file && file.exists()) {
                boolean success = file.delete();
                com.orhanobut.logger.Logger.e("resetPhoto delete file=" + file.getAbsolutePath() + ", result=" + success);
            }
        }
        //清空本地照片路径
        photoModel.setBmpPath("");
        refreshPageViews(photoIndex, photoModel.getTemplatePhotoId());
        com.orhanobut.logger.Logger.e("--photoModel.getBmpPath()----------" + photoModel.getBmpPath());
        showControlBar();
    }

    /**
     * Needs the page at this position to be attached, because the views are found by tag. It
     * deletes the downloaded cache copy for the URL so loadLocalBitmap returns null afterwards.
     * Then it sets the download button and status icon the same way instantiateItem does.
     */
    private void refreshPageViews(int position, int emptyPhotoId) {
        View viewGroup = mViewpager.findViewWithTag(IMAGE_VIEW_TAG + position);
        ImageView imageView = (ImageView) viewGroup.findViewById(R.id.img_photo);
        ImageView resubmitIcon = (ImageView) viewGroup.findViewById(R.id.img_status);
        ImageView downloadImageView = (ImageView) viewGroup.findViewById(R.id.download_image);
        ImageView downloadImageProgress = (ImageView) viewGroup.findViewById(R.id.download_image_progress);
        String imageUrl = PhotoPreviewActivity.setImageUrl(position, materialModel);
        String fieldNamemapper = PictureNameMapper.getInstance().mapKey(photoModels.get(position).getPhotoName());

        // The cache file is the picture cache directory plus the name taken from the URL, the same
        // name saveBitmap wrote on download.
        if (StringUtils.loadLocalBitmap(imageUrl) != null) {
            //清空之前下载好的照片缓存

            String saveImagePage = StringUtils.getFileNameFromUrl(imageUrl);
            String saveImagePath = StringUtils.getPictureCacheDir() + "/" + saveImagePage;
            File file = new File(saveImagePath);
            if (null != file && file.exists()) {
                boolean success = file.delete();
                com.orhanobut.logger.Logger.e("resetPhoto delete file=" + file.getAbsolutePath() + ", result=" + success);
            }
        }
        // After a reset the model path is empty, so the download button shows when this field is
        // listed and a URL exists.
        if (StringUtils.isNotEmpty(materialModel.getFieldStringPinjie()) && materialModel.getFieldStringPinjie().contains(";" + fieldNamemapper + ";")) {
            if (StringUtils.isNotEmpty(imageUrl) && (null != imageUrl)) {
                Bitmap localBitmap = StringUtils.loadLocalBitmap(imageUrl);
                if (localBitmap == null) {
                    downloadImageView.setVisibility(View.VISIBLE);
                }
                if (StringUtils.isNotEmpty(photoModels.get(position).getBmpPath())) {
                    downloadImageView.setVisibility(View.GONE);
                }

            } else {
                downloadImageView.setVisibility(View.GONE);
            }
        } else {
            //没有下载按钮
            downloadImageView.setVisibility(View.GONE);
        }
        // This lambda is inside the activity, so it calls the activity's downloadImage, which has
        // no progress dialog.
        downloadImageView.setOnClickListener(v -> downloadImage(position, downloadImageProgress, imageView, resubmitIcon, downloadImageView, v));

        if (isResubmit) {
            PhotoModel photo = photoModels.get(position);
            resubmitIcon.setVisibility(View.VISIBLE);
            if (2 == photo.getStatusType()) {
                resubmitIcon.setImageDrawable(getResources().getDrawable(R.drawable.pic_right2));
            } else if (1 == photo.getStatusType()) {
                resubmitIcon.setImageDrawable(getResources().getDrawable(R.drawable.pic_warning2));
            }
        }
        // The template drawable replaces the old image straight away instead of waiting for a
        // decode.
        imageView.setImageDrawable(getResources().getDrawable(emptyPhotoId));
    }

    /**
     * 下载图片触发方法
     */
    final void downloadImage(int position, final ImageView downloadImageProgress, final ImageView imageView, final ImageView resubmitIcon, ImageView downloadImageView, View itemView) {
        // Same steps as the adapter's downloadImage, but with only the small progress view and no
        // dialog.
        String imageUrl = PhotoPreviewActivity.setImageUrl(position, materialModel);
        com.orhanobut.logger.Logger.e("-----点击下载按钮----要去下载的图片地址是-------" + imageUrl);
        downloadImageProgress.setVisibility(View.VISIBLE);

        FrescoUtil.fetchImageBytes(imageUrl, PhotoPreviewDetailActivity.this, new FrescoUtil.ImageLoadCallback() {
            @Override
            public void onImageLoaded(byte[] bytes) {
                downloadImageProgress.setVisibility(View.GONE);
                final Bitmap currentImageBitmap = StringUtils.decodeBytes(bytes);
                imageView.setImageBitmap(currentImageBitmap);

                StringUtils.saveBitmap(currentImageBitmap, imageUrl);

                saveRemark("resetPhoto");
                showCompleteBar();

            }

            @Override
            public void onImageLoadFailed(byte[] bytes) {
                Toast.makeText(PhotoPreviewDetailActivity.this, "照片下载失败", Toast.LENGTH_SHORT).show();
                downloadImageProgress.setVisibility(View.GONE);
            }
        });

        resubmitIcon.setVisibility(View.GONE);
        downloadImageView.setVisibility(View.INVISIBLE);
    }


    /**
     * Used after a capture. When the page is attached it always starts a fresh decode of the
     * model's file instead of checking the cache first. When the page is not attached, nothing
     * happens.
     */
    private void loadPageImage(int i) {

        View pagerViewGroup = mViewpager.findViewWithTag(IMAGE_VIEW_TAG + i);
        // A page the pager has not created has no tagged view, so it is left alone.
        if (null != pagerViewGroup) {
            final ImageView imageView = (ImageView) pagerViewGroup
                    .findViewById(R.id.img_photo);
            final ImageView resubmitIcon = (ImageView) pagerViewGroup
                    .findViewById(R.id.img_status);
            ImageView downloadImageView = (ImageView) pagerViewGroup.findViewById(R.id.download_image);
            if (StringUtils.isNotEmpty(photoModels.get(i).getBmpPath())) {
                downloadImageView.setVisibility(View.GONE);
            }
            if (isResubmit) {
                PhotoModel photo = photoModels.get(i);
                resubmitIcon.setVisibility(View.VISIBLE);
                if (2 == photo.getStatusType()) {
                    resubmitIcon.setImageDrawable(getResources().getDrawable(R.drawable.pic_right2));
                } else if (1 == photo.getStatusType()) {
                    resubmitIcon.setImageDrawable(getResources().getDrawable(R.drawable.pic_warning2));
                }
            }

            // The status icon set above is hidden again by showBitmap if the decode succeeds.
            LoadPhotoTask loadPhotoTask = new LoadPhotoTask(i, imageView, resubmitIcon);
            loadPhotoTask.execute(i);
        }

    }

    /**
     * 下载图片
     */
    public byte[] getImage(String strUrl) throws Exception {

        // Sends a GET with a 5 second connect timeout and no read timeout. Only a 200 response
        // returns the body; other non-error codes return null.
        URL url = new URL(strUrl);

        HttpURLConnection conn = (HttpURLConnection) url.openConnection();

        conn.setConnectTimeout(5000);

        conn.setRequestMethod("GET");

        // getInputStream throws for error status codes, so those calls end with an exception
        // before the status check.
        InputStream inStream = conn.getInputStream();

        if (conn.getResponseCode() == 200) {

            return readStream(inStream);

        }

        return null;

    }

    // 读取流

    public static byte[] readStream(InputStream inStream) throws Exception {

        // Copies the stream in 1 KB chunks until read returns -1, then closes both streams,
        // including the caller's input stream.
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();

        byte[] buffer = new byte[1024];

        int len = 0;

        while ((len = inStream.read(buffer)) != -1) {

            outStream.write(buffer, 0, len);

        }

        outStream.close();

        inStream.close();

        return outStream.toByteArray();

    }

    // 保存到文件

    public void saveFile(Bitmap bm, String fileName) throws IOException {
        // mkdir creates only the last directory level. Files are JPEG at quality 80, and fileName
        // is appended straight to downloadDir, which already ends with "/".
        File dirFile = new File(downloadDir);
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }

        File myCaptureFile = new File(downloadDir + fileName);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));

        // 采用压缩转档方法
        bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);

        // 调用flush()方法，更新BufferStream
        bos.flush();

        // 结束OutputStream
        bos.close();


    }


    /**
     * Gallery and camera first go through their permission checks; reset works on the current
     * page; complete finishes, which also returns the results.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_gallery:
                selectFromGalleryPermission();
                break;
            case R.id.btn_camera:
                takePhotoPermission();
                break;
            case R.id.btn_reset:
                resetPhoto();
                break;
            case R.id.btn_complete:
                finish();
                break;
        }
    }

    /**
     * The annotation lets EasyPermissions run this method again once request 123 is granted.
     * prepareCapture must run before startCapture because every capture route needs photoFile.
     */
    @AfterPermissionGranted(123)
    private void takePhotoPermission() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            prepareCapture();
            startCapture();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_permission),
                    123, perms);
        }

    }

    /**
     * ID card names open the ID scanner (request 2232), the bank card name opens the bank card
     * scanner (request 223), and anything else opens the system camera (request 1003).
     */
    private void startCapture() {
        if (isIdCardPhoto()) {
            navigateIdCardScan();
        } else if (isBankCardPhoto()) {
            startBankCardScan();
        } else {
            startCamera();
        }
    }

    /**
     * Locks paging, records a "takePhoto" remark for the current page and prepares photoFile.
     */
    private void prepareCapture() {
        mViewpager.setPaging(false);
        saveRemark("takePhoto");
        initPhotoFile();
    }

    /**
     * Passes the photo name and the target file path; the result comes back to handleScanResult.
     */
    private void navigateIdCardScan() {
        MyIDCardActivity.navigateForResult(this, photoName, photoFile.getAbsolutePath(), 2232);
    }

    /**
     * Sets up the bank card scanner to return the card image and write to photoFile; the result
     * goes to handleBankCardResult.
     */
    private void startBankCardScan() {
        Intent intent = new Intent(PhotoPreviewDetailActivity.this, MyBankCardActivity.class);
        intent.putExtra("com.sensetime.card.backDrawable", R.drawable.btn_scan_back);
        intent.putExtra("com.sensetime.card.orientation", 1);
        intent.putExtra("com.sensetime.card.image", true);
        intent.putExtra("com.sensetime.card.scanTips", getString(R.string.ocr_bankcard_scan_tips));
        // The URI is built the same way as in startCamera: a content URI above API 23, a file URI
        // otherwise.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            Uri pictureUri = FileProvider.getUriForFile(this, "com.torderel.platform.fileprovider", photoFile);
            intent.putExtra("extra_photo_path", pictureUri);
        } else {
            intent.putExtra("extra_photo_path", Uri.fromFile(photoFile));
        }
        startActivityForResult(intent, 223);
    }

    /**
     * Request 124 needs only the storage permissions, because no camera is involved.
     */
    @AfterPermissionGranted(124)
    private void selectFromGalleryPermission() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            startGalleryPick();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_permission),
                    124, perms);
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    /**
     * Moves photoIndex and photoName to the new page and refreshes the title, description and
     * gallery button. The complete bar shows when a downloaded copy exists or the status type is
     * 2; otherwise it depends on the model's local path.
     */
    @Override
    public void onPageSelected(int i) {
        com.orhanobut.logger.Logger.e("onPageSelected i=" + i);
        photoIndex = i;

        PhotoModel photoModel1 = photoModels.get(i);
        photoName = photoModel1.getPhotoName();
        setTitle(photoModels.get(i).getTitle());
        mTvDesc.setText(photoModels.get(i).getDesc());
        updateControls(photoModel1);
        Bitmap localBitmap = StringUtils.loadLocalBitmap(PhotoPreviewActivity.setImageUrl(photoIndex, materialModel));
        if ((localBitmap != null) || (2 == photoModel1.getStatusType())) {
            showCompleteBar();
        } else {
            showPageControls(photoModel1.getBmpPath());


        }
        String namemapper = PictureNameMapper.getInstance().mapKey(photoModel1.getPhotoName());
        // Applies only when the field list is non-empty and does not contain this photo's mapped
        // name as a whole entry; outside fast-open, status 2 then shows the complete bar.
        if (StringUtils.isNotEmpty(materialModel.getFieldStringPinjie()) && !materialModel.getFieldStringPinjie().contains(";" + namemapper + ";")) {
            com.orhanobut.logger.Logger.e(i + "-----onPageSelected-----不在修正列表--showRestButton-----");
            if (!isFastOpen) {
                if (2 == photoModel1.getStatusType()) {
                    showCompleteBar();
                }
            }


        }
        // Same one-based display as in call, e.g. position 2 of 4 shows "3" and "/4".
        mTvPageIndex.setText(String.valueOf(photoIndex + 1));
        mTvPageTotal.setText("/" + photoModels.size());
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    /**
     * The binder is cast and the service obtained, but the result is not stored.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Cast the IBinder and get the service instance
        ((IDCardScanService.IDCardScanBinder) service).getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

    /**
     * 新拍照/选取照片成功或取消时,更新界面
     *
     * @param source 图片来源
     */
    private void onPhotoCaptured(String source) {

        // With no target file nothing changes. Otherwise the current model gets the file path and
        // the source code passed in: "0" for gallery, "1" for camera, "4" for scanner. The bar
        // switches to complete, the page is decoded again and the file is scanned.
        if (null != photoFile) {
            PhotoModel photo = photoModels.get(photoIndex);
            photo.setBmpPath(photoFile.getAbsolutePath());
            photo.setPicSource(source);
            showCompleteBar();
            loadPageImage(photoIndex);
            registerFile(photoFile);
        }

    }

    /**
     * Runs inside a lock on the activity. An earlier target that is still empty is deleted, then
     * the current model's existing file is reused. When there is none,
     * "<extraKey>_<photoName>.jpg" is created empty in pictureCache, so every retake of a photo
     * writes to the same name.
     */
    private void initPhotoFile() {
        synchronized (this) {
            // Only a zero-length previous target is deleted; a file that holds a photo stays.
            if (null != photoFile) {
                if (photoFile.exists() && photoFile.length() == 0) {
                    photoFile.delete();
                }
                photoFile = null;
            }
            PhotoModel photoModel = photoModels.get(photoIndex);

            StringBuilder tmpBuilder = new StringBuilder();
            try {

                File saveFile = new File(FileUtil2.getStorageDir(PhotoPreviewDetailActivity.this, "pictureCache/").getPath());
                if (!saveFile.exists()) {
                    saveFile.mkdir();
                }

                // A model path pointing to a file that no longer exists is cleared and the default
                // name is used instead.
                if (StringUtils.isNotEmpty(photoModel.getBmpPath())) {
                    photoFile = new File(photoModel.getBmpPath());
                }

                if (null == photoFile || !photoFile.exists()) {
                    //如果之前并没有上传，那么就没有bitpath，就新生成文件
                    photoModel.setBmpPath("");
                    tmpBuilder.append(File.separator).append(extraKey).append('_').append(photoModel.getPhotoName()).append(".jpg");
                    photoFile = new File(saveFile.getPath(), tmpBuilder.toString());
                    if (!photoFile.exists()) {
                        photoFile.createNewFile();
                    }
                }
                StringUtils.writeLog("777", photoFile.getAbsolutePath());

            } catch (IOException e) {
                Log.e("Exception", "error", e);
            }
            com.orhanobut.logger.Logger.e("initPhotoFile path=" + photoFile.getAbsolutePath());
        }

    }

    /**
     * Tags the current model with the action and puts it in modifiedPhotos under photoIndex, which
     * is how finish knows what to return.
     */
    private void saveRemark(String remarkAction) {
        PhotoModel photoModel = photoModels.get(photoIndex);
        photoModel.setRemark(remarkAction);
        modifiedPhotos.put(photoIndex, photoModel);
    }

    /**
     * The default back handling calls finish, so results are collected here too.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Replaced each time createDownloadDialog runs, which happens for every page the adapter
     * creates.
     */
    ProgressDialog progressDialog;


    /**
     * A cancelable spinner whose button only closes the dialog.
     */
    private void createDownloadDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("正在下载图片");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        progressDialog.setButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                progressDialog.cancel();
            }
        });
    }


    /**
     * The toolbar home button finishes like the complete button, so results are returned the same
     * way.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
