/*
 * Shows sample images for the document photos a merchant must supply, as a swipeable pager with a
 * row of thumbnails kept in step with it. The "custom_type" extra picks one of three photo sets.
 * initTemplates loads that set as position-matched lists of models, large image ids and
 * descriptions, then builds the pager; setupFromIntent ties each thumbnail view to its model.
 * currentIndex is the shared cursor: a thumbnail click moves the pager, and a page change updates
 * currentIndex, the title, the description and the thumbnail states, and scrolls the strip. An
 * instruction screen opens only on the first launch.
 */
package com.torderel.platform.apply;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.BaseStuffActivity;
import com.torderel.platform.R;
import com.torderel.platform.adapter.ImagePagerAdapter;
import com.torderel.platform.model.TakePhotoModel;
import com.torderel.platform.ui.MagicTextView;
import com.torderel.platform.ui.ThumbImageView;
import com.torderel.platform.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 选择模板
 * 
 */
@Deprecated
public class TakePhotoTempletActivity extends BaseStuffActivity implements View.OnClickListener {
    /**
     * photoModels, photoResIds and photoDescriptions are read by the same index. Position i
     * describes one photo, and that position is also its pager page.
     */
    private ArrayList<TakePhotoModel> photoModels;
    private List<Integer> photoResIds;
    private List<String> photoDescriptions;

    private MagicTextView titleText;
    private TextView descText;
    /**
     * thumbLayout holds the ThumbImageView children that become thumbnails; thumbScrollView is the
     * scrolling container that onPageChanged moves.
     */
    private LinearLayout thumbLayout;
    private ViewPager viewPager;
    private TextView backView;

    /**
     * Display size in pixels, read once in call(). screenWidth decides where the current thumbnail
     * is scrolled to.
     */
    private int screenHeight;
    private int screenWidth;
    private HorizontalScrollView thumbScrollView;
    /**
     * Index of the photo being shown. It starts from the "current" extra, follows page selection,
     * and must be below photoModels.size() whenever updateHeader runs.
     */
    private int currentIndex;
    /**
     * android.resource URIs built by setupPager, one per pager page.
     */
    private List<String> photoPaths;
    private ImagePagerAdapter photoAdapter;
    /**
     * photoKeys and templateDrawables form the lookup table for findPicture: key j maps to column
     * j of row 0 (small images) or row 1 (large images).
     */
    private String[] photoKeys;
    private int[][] templateDrawables;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_takephoto_templet);
        // Views must be bound first, because setupFromIntent fills the thumbnails and the pager,
        // and updateHeader reads the lists those steps built.
        call();
        setupFromIntent();
        updateHeader();
        showInstructionOnFirstLaunch();
    }

    @Override
    protected void onResume() {
        // Resets the back button's background on every resume, not only on creation.
        backView.setBackgroundColor(getResources().getColor(R.color.btn_common_normal));
        super.onResume();
    }

    /**
     * Binds the views and reads the display metrics. It must run before any step that touches
     * these fields.
     */
    private void call() {
        hideActionBar();
        viewPager = (ViewPager)this.findViewById(R.id.vp_preview);
        backView = (TextView)this.findViewById(R.id.tv_back);
        backView.setOnClickListener(this);
        thumbLayout = (LinearLayout)this.findViewById(R.id.list_image);
        titleText = (MagicTextView)this.findViewById(R.id.tv_title_name);
        thumbScrollView = (HorizontalScrollView)this.findViewById(R.id.hsv_photo_list);
        descText = (TextView)this.findViewById(R.id.tv_photo_desc);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;
    }

    private void setupFromIntent() {
        Intent intent = getIntent();
        // custom_type selects the photo set, and only 1001, 1002 and 1003 fill the lists. A value
        // of 0 skips all setup, so photoModels stays null and updateHeader returns at once.
        int type = intent.getExtras().getInt("custom_type");
        currentIndex = intent.getExtras().getInt("current");
        if (type != 0) {
            initTemplates(type);
            // Only the first photoResIds.size() thumbnail children are wired. Each one is made
            // visible, gets this activity as its click listener, and is linked both ways with its
            // model: the model keeps the view, the view's tag holds the model, and the model
            // stores its position so a click can find its page.
            for (int i = 0; i < thumbLayout.getChildCount(); i++) {
                ThumbImageView imageView = (ThumbImageView)thumbLayout.getChildAt(i);
                if (i < photoResIds.size()) {
                    imageView.setOnClickListener(this);
                    photoModels.get(i).setImageView(imageView);
                    imageView.setTag(photoModels.get(i));
                    photoModels.get(i).setPosition(i);
                    bindPicture(i);
                    imageView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Puts the small template image for model k on its thumbnail, looked up through findPicture in
     * row 0.
     */
    private void bindPicture(int k) {
        com.orhanobut.logger.Logger.e("iiiiiiii=" + k);
        String model = photoModels.get(k).getPhotoName();
        photoModels.get(k).setImageBitmapResource(findPicture(model, 0));
    }

    /**
     * The flag is written false before the instruction opens, so it appears at most once even if
     * the user leaves it early.
     */
    private void showInstructionOnFirstLaunch() {
        SharedPreferences prefs = PreferenceUtil.getPreferences(this);
        if (prefs.getBoolean("is_first_show_template", true)) {
            prefs.edit().putBoolean("is_first_show_template", false).commit();
            // The launch waits for the window's first global layout. The listener then removes
            // itself so that later layouts do not open the screen again.
            getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @SuppressWarnings("deprecation")
                @Override
                public void onGlobalLayout() {
                    TakePhotoTempletActivity activity = TakePhotoTempletActivity.this;
                    Intent intent = new Intent(TakePhotoTempletActivity.this, InstructionActivity.class).putExtra("extra_instruction_type", 1);
                    // An Activity is always a Context, so the VdsAgent call is the branch that
                    // starts the instruction screen.
                    if (!(activity instanceof Context)) {
                        activity.startActivity(intent);
                    } else {
                        VdsAgent.startActivity((Context) activity, intent);
                    }
                    getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            });
        }
    }

    /**
     * Searches photoKeys linearly for name, then reads that column of the chosen row. Example:
     * "PHOTOMERCHATGROUP" is key 13, so row 0 gives templatesmall_7. A name not in the keys leaves
     * j at photoKeys.length (17), which yields column 17, templatesmall_12. initTemplates must
     * have run first, and a null name throws NullPointerException.
     */
    public int findPicture(String name, int templateType) {
        int j = 0;
        for (j = 0; j < photoKeys.length; j++) {
            if (name.equals(photoKeys[j])) {
                break;
            }
        }
        return templateDrawables[templateType][j];
    }

    private void initTemplates(int types) {
        // Row 0 holds small thumbnails and row 1 large images. Columns 0 to 16 follow the order of
        // photoKeys, and both rows have 19 entries, so column 17 exists for a name that is not
        // found.
        templateDrawables = new int[][] {
                new int[] { R.drawable.templatesmall_2, R.drawable.templatesmall_3, R.drawable.templatesmall_1, R.drawable.templatesmall_4,
                        R.drawable.templatesmall_5, R.drawable.templatesmall_org_struct_code, R.drawable.templatesmall_tax_register_num, R.drawable.templatesmall_open_permit,
                        R.drawable.templatesmall_6, R.drawable.templatesmall_8, R.drawable.templatesmall_10, R.drawable.templatesmall_11, R.drawable.templatesmall_9,
                        R.drawable.templatesmall_7, R.drawable.templatesmall_1, R.drawable.templatesmall_agent_protocol, R.drawable.templatesmall_12,
                        R.drawable.templatesmall_12, R.drawable.templatesmall_12 },
                new int[] { R.drawable.templatebig_2, R.drawable.templatebig_3, R.drawable.templatebig_1, R.drawable.templatebig_4, R.drawable.templatebig_5,
                        R.drawable.templatebig_org_struct_code, R.drawable.templatebig_tax_register_certificate, R.drawable.templatebig_open_permit, R.drawable.templatebig_6,
                        R.drawable.templatebig_8, R.drawable.templatebig_10, R.drawable.templatebig_11, R.drawable.templatebig_9, R.drawable.templatebig_7,
                        R.drawable.templatebig_1, R.drawable.templatebig_agent_protocol, R.drawable.templatebig_12, R.drawable.templatebig_12, R.drawable.templatebig_12 } };
        photoKeys = new String[] { "IDCARDPRE", "IDCARDBAK", "IDCARDHAND", "BUSINESSBANKCARD", "BUSINESSLICENSE",
                "ORGANIZATIONSTRUCTCODE", "TAXREGISTRATIONCERTIFICATE", "OPENPERMITLICENCE", "RENTAL", "ATDOORPHOTO",
                "STOREPHOTO", "GOODSPHOTO", "PHOTOCASHER", "PHOTOMERCHATGROUP", "GROUPPHOTO", "GROUPPHOTO2",
                "GROUPPHOTO3" };
        // Each case fills the three lists in the same photo order. Any other type leaves them
        // null, so setupPager builds nothing.
        switch (types) {
        case 1001: {
            // Double-brace initialisation: each list is an anonymous ArrayList subclass whose
            // initializer calls add(). It is an inner class of this activity, which is why
            // getString can be called inside it.
            photoModels = new ArrayList<TakePhotoModel>() {
                {
                    add(new TakePhotoModel("IDCARDPRE", getString(R.string.photo_yidcard_pre)));
                    add(new TakePhotoModel("IDCARDBAK", getString(R.string.photo_yidcard_bak)));
                    add(new TakePhotoModel("IDCARDHAND", getString(R.string.photo_yidcard_hand)));
                }
            };

            photoResIds = new ArrayList<Integer>() {
                {
                    add(R.drawable.templatebig_2);
                    add(R.drawable.templatebig_3);
                    add(R.drawable.templatebig_1);
                }
            };

            photoDescriptions = new ArrayList<String>() {
                {
                    add(getString(R.string.photo_idcard_pre_desc_p));
                    add(getString(R.string.photo_idcard_bak_desc_p));
                    add(getString(R.string.photo_idcard_hand_desc_p));
                }
            };
            break;
        }
        // Eight photos; the last three all use templatebig_12 as their large image.
        case 1002: {

            photoModels = new ArrayList<TakePhotoModel>() {
                {
                    add(new TakePhotoModel("IDCARDPRE", getString(R.string.photo_idcard_pre)));
                    add(new TakePhotoModel("IDCARDBAK", getString(R.string.photo_idcard_bak)));
                    add(new TakePhotoModel("IDCARDHAND", getString(R.string.photo_idcard_hand)));
                    add(new TakePhotoModel("BUSINESSBANKCARD", getString(R.string.photo_bank_card)));
                    add(new TakePhotoModel("PHOTOMERCHATGROUP", getString(R.string.photo_merchantgroup)));
                    add(new TakePhotoModel("GROUPPHOTO", getString(R.string.photo_group)));
                    add(new TakePhotoModel("GROUPPHOTO2", getString(R.string.photo_group_2)));
                    add(new TakePhotoModel("GROUPPHOTO3", getString(R.string.photo_group_3)));
                }
            };
            photoResIds = new ArrayList<Integer>() {
                {
                    add(R.drawable.templatebig_2);
                    add(R.drawable.templatebig_3);
                    add(R.drawable.templatebig_1);
                    add(R.drawable.templatebig_4);
                    add(R.drawable.templatebig_7);
                    add(R.drawable.templatebig_12);
                    add(R.drawable.templatebig_12);
                    add(R.drawable.templatebig_12);
                }
            };

            photoDescriptions = new ArrayList<String>() {
                {
                    add(getString(R.string.photo_idcard_pre_desc_p));
                    add(getString(R.string.photo_idcard_bak_desc_p));
                    add(getString(R.string.photo_idcard_hand_desc_p));
                    add(getString(R.string.photo_bank_card_desc_p));
                    add(getString(R.string.photo_merchantgroup));
                    add(getString(R.string.photo_group_desc_p_1));
                    add(getString(R.string.photo_group_desc_p_2));
                    add(getString(R.string.photo_group_desc_p_3));
                }
            };
            break;
        }
        // This set has seventeen models but nineteen image ids and descriptions. setupPager pages
        // only the smaller count, 17, so the last two ids and descriptions are never shown.
        case 1003: {
            photoModels = new ArrayList<TakePhotoModel>() {
                {
                    add(new TakePhotoModel("IDCARDPRE", getString(R.string.photo_idcard_pre)));
                    add(new TakePhotoModel("IDCARDBAK", getString(R.string.photo_idcard_bak)));
                    add(new TakePhotoModel("IDCARDHAND", getString(R.string.photo_idcard_hand)));
                    add(new TakePhotoModel("BUSINESSBANKCARD", getString(R.string.photo_bank_card)));
                    add(new TakePhotoModel("BUSINESSLICENSE", getString(R.string.photo_license)));
                    add(new TakePhotoModel("ORGANIZATIONSTRUCTCODE", getString(R.string.photo_organization_struct_code)));
                    add(new TakePhotoModel("TAXREGISTRATIONCERTIFICATE", getString(R.string.photo_tax_registration_certificate)));
                    add(new TakePhotoModel("OPENPERMITLICENCE", getString(R.string.photo_open_permit_licence)));
                    add(new TakePhotoModel("RENTAL", getString(R.string.photo_rental)));
                    add(new TakePhotoModel("ATDOORPHOTO", getString(R.string.photo_door)));
                    add(new TakePhotoModel("STOREPHOTO", getString(R.string.photo_store)));
                    add(new TakePhotoModel("GOODSPHOTO", getString(R.string.photo_goods)));
                    add(new TakePhotoModel("PHOTOCASHER", getString(R.string.photo_casher)));
                    add(new TakePhotoModel("PHOTOMERCHATGROUP", getString(R.string.photo_merchantgroup)));
                    add(new TakePhotoModel("GROUPPHOTO", getString(R.string.photo_group)));
                    add(new TakePhotoModel("GROUPPHOTO2", getString(R.string.photo_group_2)));
                    add(new TakePhotoModel("GROUPPHOTO3", getString(R.string.photo_group_3)));

                }
            };

            photoResIds = new ArrayList<Integer>() {
                {
                    add(R.drawable.templatebig_2);
                    add(R.drawable.templatebig_3);
                    add(R.drawable.templatebig_1);
                    add(R.drawable.templatebig_4);
                    add(R.drawable.templatebig_5);
                    add(R.drawable.templatebig_org_struct_code);
                    add(R.drawable.templatebig_tax_register_certificate);
                    add(R.drawable.templatebig_open_permit);
                    add(R.drawable.templatebig_6);
                    add(R.drawable.templatebig_8);
                    add(R.drawable.templatebig_10);
                    add(R.drawable.templatebig_11);
                    add(R.drawable.templatebig_9);
                    add(R.drawable.templatebig_7);
                    add(R.drawable.templatebig_1);
                    add(R.drawable.templatebig_agent_protocol);
                    add(R.drawable.templatebig_12);
                    add(R.drawable.templatebig_12);
                    add(R.drawable.templatebig_12);

                }
            };

            photoDescriptions = new ArrayList<String>() {
                {
                    add(getString(R.string.photo_idcard_pre_desc_m));
                    add(getString(R.string.photo_idcard_bak_desc_m));
                    add(getString(R.string.photo_idcard_hand_desc_m));
                    add(getString(R.string.photo_bank_card_desc_m));
                    add(getString(R.string.photo_license_desc_m));
                    add(getString(R.string.photo_org_struct_code_desc_m));
                    add(getString(R.string.photo_tax_register_desc_m));
                    add(getString(R.string.photo_open_permit_desc_m));
                    add(getString(R.string.photo_rental_desc_m));
                    add(getString(R.string.photo_door_desc_m));
                    add(getString(R.string.photo_store_desc_m));
                    add(getString(R.string.photo_goods_desc_m));
                    add(getString(R.string.photo_casher_desc_m));
                    add(getString(R.string.photo_merchantgroup_desc_m));
                    add(getString(R.string.photo_agent_card_id_desc_m));
                    add(getString(R.string.photo_agent_protocol_desc_m));
                    add(getString(R.string.photo_merchant_desc_m));
                    add(getString(R.string.photo_merchant_desc_m));
                    add(getString(R.string.photo_merchant_desc_m));
                }
            };
            break;
        }
        default:
            break;
        }
        // Runs for every type, but setupPager only builds the pager when photoResIds was filled.
        setupPager();
    }

    private void setupPager() {
        if (photoResIds != null) {
            // One buffer is reused for all URIs. setLength(0) clears it after each one so that
            // paths don't run together.
            StringBuffer tmpPath = new StringBuffer();
            photoPaths = new LinkedList<String>();
            // The page count is min(photoResIds.size(), photoModels.size()), which is 3, 8 or 17
            // for the three types.
            for (int j = 0; j < Math.min(photoResIds.size(), photoModels.size()); j++) {
                tmpPath.append(ContentResolver.SCHEME_ANDROID_RESOURCE).append("://");
                tmpPath.append(this.getPackageName());
                tmpPath.append('/').append(photoResIds.get(j));
                com.orhanobut.logger.Logger.e(" path---" + tmpPath.toString());
                photoPaths.add(tmpPath.toString());
                tmpPath.setLength(0);
            }
            photoAdapter = new ImagePagerAdapter(this, photoPaths);
            viewPager.setAdapter(photoAdapter);
            // Only page selection is handled; it routes to onPageChanged, which keeps the header
            // and thumbnails in sync with the pager.
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    onPageChanged(position);
                }
            });
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // tv_back closes the screen. Every other view registered here is a thumbnail whose tag is
        // its TakePhotoModel, so moving the pager to that model's position lets onPageSelected do
        // the rest.
        switch (v.getId()) {
        case R.id.tv_back:
            finish();
            break;

        default:
            TakePhotoModel m = (TakePhotoModel)v.getTag();
            viewPager.setCurrentItem(m.getPosition());
            break;
        }
    }

    /**
     * Centres the current thumbnail by scrolling the strip so that its left edge sits at
     * mid-screen. Example: a left edge of 1500 on a 1080-pixel-wide screen scrolls to 960. For the
     * first thumbnail the result is negative, and HorizontalScrollView clamps it to 0.
     */
    private void onPageChanged(int index) {
        currentIndex = index;
        updateHeader();
        TakePhotoModel currentPicModel = photoModels.get(currentIndex);
        int xLeftF = currentPicModel.getImageView().getLeft();
        if (index > 0) {
            thumbScrollView.scrollTo(xLeftF - screenWidth / 2, 0);
        } else {
            thumbScrollView.scrollTo(xLeftF - screenWidth / 2, 0);
        }
    }

    private void updateHeader() {
        // A null photoModels means no photo set was loaded (type 0 or unknown), so there is
        // nothing to show.
        if (photoModels == null) {
            return;
        }
        titleText.setText(photoModels.get(currentIndex).getTitleName());
        descText.setText(photoDescriptions.get(currentIndex));
        // Moves the pager to currentIndex when called from onCreate; when called from
        // onPageChanged, the pager is already there.
        viewPager.setCurrentItem(currentIndex);
        updateThumbStates();
    }

    /**
     * Every thumbnail is set enabled and selected, then the current one is disabled, so the
     * disabled state marks the photo on display. This relies on each model's image view having
     * been set in setupFromIntent.
     */
    private void updateThumbStates() {
        for (int i = 0; i < photoModels.size(); i++) {
            photoModels.get(i).getImageView().setEnabled(true);
            photoModels.get(i).getImageView().setSelected(true);
            if (i == currentIndex) {
                photoModels.get(i).getImageView().setEnabled(false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Swaps in an empty layout and drops the view references before the base class tears down,
        // with garbage-collection requests before and after.
        setContentView(R.layout.nulllayout);
        System.gc();
        thumbLayout = null;
        viewPager = null;
        thumbScrollView = null;
        System.gc();
        super.onDestroy();
    }
}
