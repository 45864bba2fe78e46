/*
 * Collects a bank card number, finds the issuing bank by matching the number's prefix against a
 * card-bin list, and hands back the number with the bank's name, code and logo. onCreate reads the
 * prefilled number, wires the listeners, then loads the bins and matches any prefilled number. As
 * the user types, the text watcher caps the length and re-runs the match, which writes bankName,
 * bankCode, bankLogo and bankLogoId; submitResult later reads those fields. OK returns a BankModel
 * as the result; cancel and back only close the screen.
 */
package com.torderel.platform;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.material.BankHelper;
import com.torderel.platform.material.CardBinHelper2;
import com.torderel.platform.model.BankModel;
import com.torderel.platform.model.CardBinModel;
import com.torderel.platform.ui.FormatWatcher;
import com.torderel.platform.ui.RefitEditText;
import com.torderel.platform.util.MessageUtil;
import com.torderel.platform.util.StringUtils;
import com.orhanobut.logger.Logger;

import java.util.List;

/**
 * 输入银行卡号，同时支持展示bankname & bankCode.<br>
 */
public class CardNumActivity extends BaseStuffActivity implements View.OnClickListener {
  public static final String SPACE_STR = " ";
  private static final CharSequence EMPTY_TEXT = "";

  @BindView(R.id.edittext)
  RefitEditText mBankcardNumEt;

  @BindView(R.id.cancel)
  Button mCancelBtn;
  @BindView(R.id.ok)
  Button mOkBtn;

  private String initialCardNum;
  private String bankName;
  private String bankCode;
  private Drawable bankLogo;
  private int bankLogoId;
  private List<CardBinModel> cardBins;

  private FormatWatcher formatWatcher;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_card_num_v2);
    ButterKnife.bind(this);

    // Must run before loadCardBins, which reads initialCardNum.
    call();

    initTitleAndHint();

    initListeners();

    // Kept after initListeners: matchBank uses formatWatcher, and setText here fires textWatcher,
    // so both must already exist.
    loadCardBins();
  }

  private void call() {
    initialCardNum = getIntent().getStringExtra("extraBankCardNum");
  }

  private void initTitleAndHint() {
    setTitle(R.string.bankcardnum);
    mBankcardNumEt.setHint(R.string.input_cardnum_simple);
  }

  /**
   * Closes on back but returns false, so the key event is not consumed and still reaches normal
   * handling.
   */
  private View.OnKeyListener keyListener = new View.OnKeyListener() {

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
      if (keyCode == KeyEvent.KEYCODE_BACK) {
        closeActivity();
      }
      return false;
    }
  };

  private void initListeners() {
    mBankcardNumEt.setOnKeyListener(keyListener);
    mBankcardNumEt.setInputType(InputType.TYPE_CLASS_NUMBER);
    mBankcardNumEt.addTextChangedListener(textWatcher);

    formatWatcher = new FormatWatcher(this, mBankcardNumEt, R.id.tips);
    // The checker shows a toast and returns EMPTY or WRONG_FORMAT when the text fails, and OK
    // otherwise.
    formatWatcher.setChecker(new FormatWatcher.FormatChecker() {

      @Override
      public Enum check(View view) {
        String etText = formatWatcher.getText();
        CheckResult rs;
        if (TextUtils.isEmpty(etText)) {
          MessageUtil.showShortToast(CardNumActivity.this, R.string.bankcardnum_cannot_be_null);
          rs = CheckResult.EMPTY;
        } else if (!StringUtils.isBankCardNum(etText)) {
          MessageUtil.showShortToast(CardNumActivity.this, R.string.format_error_bankcardnum);
          rs = CheckResult.WRONG_FORMAT;
        } else {
          rs = CheckResult.OK;
        }
        return rs;
      }
    });
    mOkBtn.setOnClickListener(this);
    mCancelBtn.setOnClickListener(this);
  }

  private void loadCardBins() {
    CardBinHelper2 mCardBinHelper2 = CardBinHelper2.getInstance();

    // A current cached bin file is preferred; otherwise the list from BankHelper is used.
    if (mCardBinHelper2.isCachedUpToDate("card_18.json", "card_18.json")) {
      cardBins = mCardBinHelper2.readCardBinList("card_18.json");
    } else {
      cardBins = BankHelper.loadRegCardBins();
    }

    if (!TextUtils.isEmpty(initialCardNum)) {
      mBankcardNumEt.setText(initialCardNum);
      mBankcardNumEt.setSelection(initialCardNum.length());
      // Called directly as well as through the watcher, so even a prefilled number shorter than
      // three digits gets a tip.
      matchBank(initialCardNum);
    }
  }

  /**
   * Spaces are removed first, and the first bin with any matching prefix wins, so list order
   * decides ties. For example, "6222 0212" becomes "62220212", which matches a bin listing
   * "622202". With a null or empty bin list the method returns early, and the bank fields keep
   * their earlier values.
   */
  private void matchBank(String etText) {
    etText = StringUtils.removeSpaces(etText);
    if (cardBins == null || cardBins.size() == 0) {
      return;
    }

    boolean found = false;
    for (CardBinModel bin : cardBins) {

      boolean match = false;

      for (String binNum : bin.getBinNums()) {
        if (etText.startsWith(binNum)) {
          match = true;
          break;
        }
      }

      if (match) {
        found = true;
        formatWatcher.setTip(bin.getBankName());
        bankName = bin.getBankName();
        bankCode = bin.getBankCode();

        // getIdentifier returns 0 when no drawable named bankcard_<code> exists, which selects the
        // default logo below.
        int resId = getResources().getIdentifier("bankcard_" + bankCode, "drawable", getPackageName());

        if (resId == 0) {//如果没有找到对应bank的logo
          bankLogo = getResources().getDrawable(R.drawable.bank_logo_default);
          bankLogoId = R.drawable.bank_logo_default;
        } else {
          bankLogo = getResources().getDrawable(resId);
          bankLogoId = resId;
        }

        formatWatcher.getTipView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
        formatWatcher.getTipView().setCompoundDrawablesWithIntrinsicBounds(bankLogo, null, null, null);
        break;
      }
    }
    // Without a match, the bank fields are reset so that a submit cannot carry a stale bank, and a
    // smaller "not supported" tip is shown.
    if (!found) {
      bankName = null;
      bankCode = null;
      bankLogo = null;
      bankLogoId = 0;
      formatWatcher.getTipView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
      formatWatcher.setTip(getString(R.string.bank_not_surpported, EMPTY_TEXT));
    }
  }

  private TextWatcher textWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      // Clears the tip when one character at index 6 is deleted or when the replacement text is
      // six characters long.
      if ((start == 6 && count == 1 && after == 0) || (after == 6)) {
        formatWatcher.clearTip();
      }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      RefitEditText et = mBankcardNumEt;
      Editable edt = VdsAgent.trackEditTextSilent(et);
      // Text over 37 characters, spaces included, is cut to 37, and the caret is clamped to the
      // new end. For example, a caret at 38 moves to 37. The nested setText re-enters this
      // watcher, but the length is then 37, so it does not recurse again.
      if (edt.length() > 37) {
        int selection = Selection.getSelectionEnd(edt);
        et.setText(edt.toString().substring(0, 37));
        edt = VdsAgent.trackEditTextSilent(et);
        Selection.setSelection(edt, selection > edt.length() ? edt.length() : selection);
      }
    }

    @Override
    public void afterTextChanged(Editable s) {
      String etText = StringUtils.removeSpaces(s.toString());
      // Matching starts at three digits after spaces are removed, so "62 2" matches as "622",
      // while shorter input only clears the tip.
      if (etText.length() >= 3) {
        matchBank(etText);
      } else {
        formatWatcher.clearTip();
      }
    }
  };

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      closeActivity();
      // Returns false after closing, so the back key is not reported as handled.
      return false;
    }
    return super.onKeyDown(keyCode, event);
  }

  private void closeActivity() {
    Logger.e("--格式正确准备关闭---");
    // The keyboard is hidden only when a focused view with a window token exists, which avoids
    // calling the input manager with a null token.
    if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
      InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
    Logger.e("--ruanjianpoa---");

    finish();
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    VdsAgent.onClick(this, view);
    switch (view.getId()) {
      case R.id.cancel:
        closeActivity();
        break;

      case R.id.ok:
        submitResult();
        break;
    }
  }

  private void submitResult() {
    String etText = formatWatcher.getText();
    // Validation is repeated here; on failure a toast appears and the screen stays open.
    if (!StringUtils.isBankCardNum(etText)) {
      MessageUtil.showShortToast(CardNumActivity.this, R.string.format_error_bankcardnum);
    } else {
      BankModel result = new BankModel();
      result.setBankCardNum(etText);
      // The bank fields are null, and bankLogoId is 0, when the last match found no bank.
      result.bankLogoId = bankLogoId;
      result.bankName = bankName;
      result.bankCode = bankCode;

      setResult(RESULT_OK,
          new Intent().putExtra("extraBankModel", result));

      closeActivity();
    }
  }
}
