/*
 * Collects a bank card number beside a photo of the card and returns it, with its matched bank, as
 * a BankModel. onCreate runs a fixed order: read extras, find views, prepare the image, attach
 * listeners and the FormatWatcher, then load the BIN and bank lists. matchBank does nothing until
 * both lists exist. Typing feeds the TextWatcher, which caps the length and shows the bank matched
 * from the first digits as tips. The menu's confirm item validates the number, sets the result and
 * closes; back, home and cancel close without setting a result.
 */
package com.torderel.platform.apply;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.BaseActivity;
import com.torderel.platform.R;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.material.BankHelper;
import com.torderel.platform.material.CardBinHelper2;
import com.torderel.platform.model.BankModel;
import com.torderel.platform.model.CardBinModel;
import com.torderel.platform.network.callback.ApiCallback;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.ui.FormatWatcher;
import com.torderel.platform.ui.RefitEditText;
import com.torderel.platform.ui.TouchImageViewNew;
import com.torderel.platform.util.BitmapUtil;
import com.torderel.platform.util.MessageUtil;
import com.torderel.platform.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CardNumActivity2 extends BaseActivity implements View.OnClickListener {

    public static final String SPACE_STR = " ";

    private static final CharSequence emptyText = "";

    private LinearLayout linearLayout;

    /**
     * 取消按钮
     */
    private Button cancelButton;

    /**
     * 旋转图片的按钮
     */
    private ImageView rotateButton;
    private RefitEditText cardNumEdit;
    /**
     * Wraps cardNumEdit and the tips view and is created in setupListeners; the text watcher and
     * matchBank both use it, so the text must not change before then.
     */
    private FormatWatcher formatWatcher;
    /**
     * Bank fields from the last matchBank, with bankLogoId 0 meaning none; they stay null when no
     * supported bank matched and go into the returned BankModel as they are.
     */
    public  String bankName;
    private String bankCode;
    private Drawable bankLogo;
    private int bankLogoId;
    /**
     * 启动该activity的父Activity
     */
    private String fromActivity = null;
    private ScrollView scrollView;
    private Bitmap cardImage;                       // 传来的银行卡照片原始图
    private String extraImagePath;                    // 传过来的照片
    private String presetCardNum;
    private RelativeLayout imageRelative;
    private TouchImageViewNew touchImageView;
    /**
     * Passed to the bank-list query; null when the extras lack it.
     */
    private String level;
    /**
     * 需要旋转的角度
     */
    private int rotation = 0;

    /**
     * BIN prefixes per bank, read from the cached card.json when that is current and otherwise
     * from BankHelper.loadCardBins.
     */
    private List<CardBinModel> cardBinList;
    private ArrayList<BankModel> bankList;  // 从服务器读取的bank list
    /**
     * Closes on back but returns false, leaving the event unconsumed for other handlers.
     */
    private View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                closeAndFinish();
            }
            return false;
        }
    };
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            EditText editText = cardNumEdit;
            Editable editable = VdsAgent.trackEditTextSilent(editText);
            // 设置edittext最大长度
            int MAXLEN = 19 + 18;
            // Example: a 38-character paste is cut to its first 37 characters. The setText below
            // fires this watcher again, but the shorter text stops it from cutting twice.
            if (editable.length() > MAXLEN) {
                // 如果输入的卡号长度大于MAXLEN,则将其截短.
                int selEndIndex = Selection.getSelectionEnd(editable);
                String str = editable.toString();
                // 截取新字符串
                String newStr = str.substring(0, MAXLEN);
                // setText replaces the content and moves the cursor, so the old end position was
                // saved first and is restored below.
                editText.setText(newStr);
                editable = VdsAgent.trackEditTextSilent(editText);

                // 新字符串的长度
                int newLen = editable.length();
                // 旧光标位置超过字符串长度
                if (selEndIndex > newLen) {
                    // A cursor past the cut, e.g. at 38, moves to the new end, 37.
                    selEndIndex = editable.length();
                }
                // 设置新光标所在的位置
                Selection.setSelection(editable, selEndIndex);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
            // Clears the tips when the character at index 6 is deleted alone, or when a change
            // inserts exactly 6 characters; afterTextChanged shows them again if a bank still
            // matches.
            if ((start == 6 && count == 1 && after == 0) || (after == 6)) {
                formatWatcher.clearTips();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            String refinedText = StringUtils.removeSpaces(s.toString());
            // Matching starts at 3 characters after removeSpaces; e.g. "62" clears the tips while
            // "622" is matched.
            if (refinedText.length() >= 3) {
                matchBank(refinedText);
            } else {
                formatWatcher.clearTips();
            }
        }
    };
    /**
     * Handles the bank list fetched from the server when loadBankList found no cached list.
     */
    ResponseCallback bankListCallback = new ApiCallback() {
        @Override
        public void onSuccess(Object object) {
            super.onSuccess(object);
            // An empty or null list leaves bankList empty, so matchBank keeps returning early.
            ArrayList<BankModel> bankArrayList = (ArrayList<BankModel>) object;
            if (bankArrayList != null && bankArrayList.size() > 0) {
                bankList = bankArrayList; // save for future use
                // Cached under the same names loadBankList reads, so a later visit skips the
                // request.
                BankHelper.saveBanks(CardNumActivity2.this, bankList, "BankList", "cacheBankList");
                // The preset number is filled only now because matchBank needs the bank list;
                // setText also runs the text watcher.
                if (!TextUtils.isEmpty(presetCardNum)) {
                    cardNumEdit.setText(presetCardNum);
                    cardNumEdit.setSelection(presetCardNum.length());
                    matchBank(presetCardNum);
                }

                StringUtils.setupSoftInput(cardNumEdit);
            }
        }

        @Override
        public void onLoginTimeout() {
            CardNumActivity2.this.loginTimeout();
        }

        @Override
        public void onFinish() {
            // Dismisses the dialog shown in loadBankList.
            CardNumActivity2.this.progressDialogBoxDismiss();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_num_v2);
        // Extras are read first because setupViews and loadBankList use them.
        call();
        bindViews();
        setupViews();
        // setupListeners must come before loadCardBins, since the preset text set while loading
        // relies on formatWatcher.
        setupListeners();
        loadCardBins();
        // SystemClock.currentThreadTimeMillis is this thread's CPU time, not wall-clock time.
        com.orhanobut.logger.Logger.d("进入银行卡号页面时间---" + SystemClock.currentThreadTimeMillis());
    }

    private void call() {
        // get all the extras
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            level = bundle.getString("level");
            fromActivity = bundle.getString("fromActivity");
            extraImagePath = bundle.getString("extraImage");
            presetCardNum = bundle.getString("extraBankCardNum");
        }
    }

    private void bindViews() {
        linearLayout = (LinearLayout) findViewById(R.id.linear_layout);
        cancelButton = (Button) findViewById(R.id.cancel);
        rotateButton = (ImageView) findViewById(R.id.rotate_imageview);

        scrollView = (ScrollView) findViewById(R.id.scrollview_one);
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.setHorizontalScrollBarEnabled(false);
        imageRelative = (RelativeLayout) findViewById(R.id.image_relative);
        touchImageView = (TouchImageViewNew) findViewById(R.id.image);

        cardNumEdit = (RefitEditText) findViewById(R.id.edittext);
    }

    private void setupViews() {
        setTitle(R.string.bankcardnum);
        linearLayout.setVisibility(View.GONE);
        // Only the MerchantAccountInfoActivity caller has the rotate button and photo made
        // visible; other callers keep the layout's default visibility.
        if (StringUtils.isNotEmpty(fromActivity)
                && "MerchantAccountInfoActivity".equals(fromActivity)) {
            rotateButton.setVisibility(View.VISIBLE);
            touchImageView.setVisibility(View.VISIBLE);
        }

        // getMetrics overwrites dm with the current display's metrics, so widthPixels is the
        // screen width passed for decoding the photo.
        DisplayMetrics dm = this.getApplicationContext().getResources().getDisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        // Without a photo path, a bundled default image is decoded instead.
        if (StringUtils.isNotEmpty(extraImagePath)) {
            // use the one be transferred
            cardImage =
                    BitmapUtil.decodeScaled(extraImagePath, null, this, null, screenWidth, true);
        } else {
            // the default one
            cardImage = BitmapFactory.decodeResource(this.getResources(),
                            R.drawable.input_banckcard_default);
        }
        cardNumEdit.setHint(R.string.input_cardnum_simple);
    }

    private void setupListeners() {
        cancelButton.setOnClickListener(this);
        rotateButton.setOnClickListener(this);
        cardNumEdit.setOnKeyListener(keyListener);
        // Numeric input brings up a number keyboard; the TextWatcher then caps the length and
        // matches banks.
        cardNumEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        cardNumEdit.addTextChangedListener(textWatcher);

        formatWatcher = new FormatWatcher(this, cardNumEdit, R.id.tips);
        // Returns EMPTY for no text and WRONGFORMAT when checkBankCardNum rejects it, each with a
        // toast; otherwise it returns OK.
        formatWatcher.setFormatChecker(new FormatWatcher.FormatChecker() {
            @Override
            public Enum check(View v) {
                String text = formatWatcher.getText();
                IApplication.CheckResult result = IApplication.CheckResult.OK;
                if (!TextUtils.isEmpty(text)) {
                    //信息格式错误
                    if (!StringUtils.checkBankCardNum(text)) {
                        MessageUtil.showShortToast(CardNumActivity2.this, R.string.format_error_bankcardnum);
                        result = IApplication.CheckResult.WRONGFORMAT;
                    }
                } else {
                    MessageUtil.showShortToast(CardNumActivity2.this, R.string.bankcardnum_cannot_be_null);
                    result = IApplication.CheckResult.EMPTY;
                }
                return result;
            }
        });

        StringUtils.setupSoftInput(cardNumEdit);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    private void loadCardBins() {
        // The photo is shown before the lists load, whichever source they come from.
        touchImageView.setImageBitmap(cardImage);
        CardBinHelper2 cardBinHelper2 = CardBinHelper2.getInstance();
        if (cardBinHelper2.isCachedUpToDate("card.json",
                "card.json")) {
            cardBinList = cardBinHelper2.readCardBinList("card.json");
        } else {
            cardBinList = BankHelper.loadCardBins();
        }
        loadBankList();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Relabels the action menu's next item to OK; selecting it runs submitCardNum.
        menu.findItem(R.id.menu_next).setTitle(R.string.ok);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean value;
        // Each branch passes its result to VdsAgent.handleClickResult, so the agent sees the same
        // value this method returns.
        VdsAgent.onOptionsItemSelected(this, item);
        switch (item.getItemId()) {
            case R.id.menu_next:
                submitCardNum();
                value = true;
                VdsAgent.handleClickResult(new Boolean(true));
                break;
            case android.R.id.home:
                closeAndFinish();
                value = true;
                VdsAgent.handleClickResult(new Boolean(true));
                break;
            default:
                value = super.onOptionsItemSelected(item);
                VdsAgent.handleClickResult(new Boolean(value));
        }

        return value;
    }

    /**
     * Load bank list content from server or cache.
     */
    private void loadBankList() {
        // Tries the cache written by bankListCallback first; only a missing or empty cache
        // triggers the request with the user's access token and level.
        bankList = BankHelper.loadBanks(this, "BankList",
                "cacheBankList");
        if (bankList == null || bankList.size() <= 0) {
            progressDialogBoxShow(getString(R.string.loading), true);
            MerchantApiManager.getInstance().queryBanksByLevel(IApplication.getApplication().getUserInfo().getAccessToken(), level, bankListCallback);
        } else {
            // With cached banks the preset number is matched right away; on the request path
            // bankListCallback does this instead.
            if (!TextUtils.isEmpty(presetCardNum)) {
                cardNumEdit.setText(presetCardNum);
                cardNumEdit.setSelection(presetCardNum.length());
                matchBank(presetCardNum);
            }
        }
    }

    /**
     * Every BIN model is checked with no early exit, so when several match, the last one decides
     * the tips. The bank fields, logo and tips are cleared before matching, so an unsupported
     * match or no match leaves bankName, bankCode and bankLogoId empty.
     */
    private void matchBank(String cardNum) {
        // Returns before clearing anything, so earlier tips stay while either list is missing.
        if (cardBinList == null || cardBinList.size() == 0) {
            return;
        }

        if (bankList == null || bankList.size() == 0) {
            return;
        }

        bankName = null;
        bankCode = null;
        bankLogo = null;
        bankLogoId = 0;
        formatWatcher.clearTips();

        // match card based on the card list
        for (CardBinModel cardBinModel : cardBinList) {
            // Picks this model at the first BIN code that starts the number; e.g. number
            // "123456..." with codes ["120", "123"] matches on "123".
            CardBinModel tmpCardBinModel = null;
            for (String binCode : cardBinModel.getBinNums()) {
                if (cardNum.startsWith(binCode)) {
                    tmpCardBinModel = cardBinModel;
                    break;
                }
            }
            if (tmpCardBinModel != null) {
                // verify if the bank is already in the bank list
                boolean contained = false;
                for (BankModel bankModel : bankList) {
                    // A bank counts as supported when the bank list holds an entry with the same
                    // code; the name shown still comes from the BIN model.
                    if (bankModel.getBankCode().equals(cardBinModel.getBankCode())) {
                        // yes in list
                        contained = true;
                        break;
                    }
                }
                if (contained) {
                    // supported
                    bankName = cardBinModel.getBankName();
                    bankCode = cardBinModel.getBankCode();
                    formatWatcher.setTips(bankName);
                    // Looks up a drawable named bankcard_ plus the code, e.g. code "xyz" gives
                    // bankcard_xyz, and falls back to the default logo when none exists.
                    int id = getResources().getIdentifier("bankcard_" + bankCode, "drawable", getPackageName());
                    // set logo
                    //id如果获取不到，返回0
                    if (id == 0) {
                        bankLogo = getResources().getDrawable(R.drawable.bank_logo_default);
                        bankLogoId = R.drawable.bank_logo_default;
                    } else {
                        bankLogo = getResources().getDrawable(id);
                        bankLogoId = id;
                    }
                    // 26sp for the bank name, 16sp for the not-supported message.
                    formatWatcher.getTipsView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
                    formatWatcher.getTipsView().setCompoundDrawablesWithIntrinsicBounds(bankLogo, null, null, null);
                } else {
                    // not supported
                    formatWatcher.getTipsView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    // An unsupported bank shows the not-supported message but leaves bankName and
                    // bankCode null.
                    formatWatcher.setTips(getString(R.string.bank_not_surpported, cardBinModel.getBankName()));
                }
            }
        }
    }

    private void submitCardNum() {
        // Validates the watcher's text, not the raw field; the bank fields come from the last
        // matchBank and may be null when nothing supported matched.
        String cardNum = formatWatcher.getText();
        if (StringUtils.checkBankCardNum(cardNum)) {
            // parse suc.
            BankModel bankModel = new BankModel();
            bankModel.setBankCardNum(cardNum);
            bankModel.bankLogoId = bankLogoId;
            bankModel.bankName = bankName;
            bankModel.bankCode = bankCode;
            // The model goes back under extraBankModel for the caller's onActivityResult.
            setResult(RESULT_OK, new Intent().putExtra("extraBankModel",
                    bankModel));
            closeAndFinish();
        } else {
            MessageUtil.showShortToast(this, R.string.format_error_bankcardnum);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes through closeAndFinish, which hides the keyboard first, and returns false
        // without calling super, so super's back handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeAndFinish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Routes the rotate and cancel views registered in setupListeners; other ids are ignored.
        switch (v.getId()) {
            case R.id.rotate_imageview:
                rotateImage();
                break;
            case R.id.cancel:
                closeAndFinish();
                break;
            default:
                break;
        }
    }

    private void closeAndFinish() {
        //关闭软键盘
        View v = getCurrentFocus();
        // Hiding the keyboard needs a focused view with a window token; without one the screen
        // just finishes.
        if (v != null && v.getWindowToken() != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        finish();
    }

    /**
     * 照片旋转处理
     */
    private void rotateImage() {
        // Hides the keyboard, then rotates the original cardImage by the running total: the first
        // tap gives 90 degrees and the fourth 360, which looks upright, since each tap starts from
        // the unrotated bitmap, not the last result.
        StringUtils.hideSoftInput(cardNumEdit);
        int imageWidth = cardImage.getWidth();
        int imageHeight = cardImage.getHeight();
        rotation = rotation + 90;
        Matrix matrix = new Matrix();
        matrix.postScale(imageWidth, imageHeight);
        matrix.setRotate(rotation);
        Bitmap rotateBitmap =
                Bitmap.createBitmap(cardImage, 0, 0, imageWidth, imageHeight, matrix, true);
        // The rotated copy replaces the displayed image; cardImage itself is never changed after
        // setupViews.
        BitmapDrawable drawable = new BitmapDrawable(rotateBitmap);
        touchImageView.setImageDrawable(drawable);
    }
}
