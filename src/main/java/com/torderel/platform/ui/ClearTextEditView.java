/*
 * Extends EditText with a clear icon on the right that empties the field on tap, a left icon that
 * can change while focused, text reshaping chosen by an integer mode from XML, and an optional
 * checker that runs on focus loss. The override of setCompoundDrawables records the original left
 * and right icons. updateDrawables later re-applies them with recording switched off, so the
 * recorded pair stays fixed while the shown icons follow focus, enabled state and text. Both the
 * text watcher and onFocusChanged call updateDrawables, and onTouchEvent hit-tests against the
 * recorded right icon's bounds. Focus gain stores the text and hides the tip; focus loss pads
 * decimals, validates and reports any change.
 */
package com.torderel.platform.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.torderel.platform.R;
import com.torderel.platform.util.StringUtils;

@SuppressLint("AppCompatCustomView")
public class ClearTextEditView extends EditText {
    /**
     * Called after a tap on the clear icon has emptied this field and relativeEditText.
     */
    public ClearListener clearListener;
    private int tipViewId;
    private InputChecker checker;
    private TextChangeListener textChangeListener;
    /**
     * Neither field has an initializer, so icons recorded while the superclass constructor applies
     * XML drawables are not overwritten afterwards.
     */
    private Drawable rightDrawable, leftDrawable;
    /**
     * Read from cteLeftFocusedDrawable; when it is null, the recorded left icon stays in place
     * during focus.
     */
    private Drawable focusedLeftDrawable = null;
    /**
     * The maximum number of digits after the point in mode 1, also used for padding on focus loss.
     */
    private int decimalDigits = 2;
    private Rect clearIconBounds;
    private Animation shakeAnimation;
    /**
     * 0 by default. Mode 1 limits a decimal number, mode 2 runs the text through
     * StringUtils.formatCardNumber, and mode 3 through StringUtils.formatPhoneNumber. Any other
     * value only updates the icons.
     */
    private int inputType;
    private boolean showTip = false;
    /**
     * During the superclass constructor this still holds Java's default 0, because field
     * initializers run only after super() returns, so the XML icons get recorded.
     */
    private int compoundDrawablesSet = 0;
    /**
     * Text at the last focus gain, compared with the text at focus loss before textChangeListener
     * is told.
     */
    private String lastText;
    /**
     * Only updateDrawables assigns this, and only to 1, when the view is enabled, focused and
     * non-empty; until then setCompoundDrawables drops the right icon.
     */
    private int rightIconVisible = 0;//0 不可见，1可见

    /**
     * Recording stays on after super(), so outside setCompoundDrawables calls keep replacing the
     * recorded icons.
     */
    public ClearTextEditView(Context context) {
        super(context);
        addTextChangedListener(textWatcher);
        shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.shake);
    }

    public ClearTextEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // From here on, setCompoundDrawables stops recording. Icons recorded before this point
        // stay as the originals when updateDrawables later swaps the left icon or hides the right
        // one. The one-argument constructor leaves this at 0, so every call except those from
        // updateDrawables records there.
        compoundDrawablesSet = 1;//自定义的editText，不做setCompoundDrawables的判断
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.iboxEditView);
        inputType = a.getInt(R.styleable.iboxEditView_cteInputMode, 0);
        focusedLeftDrawable = a.getDrawable(R.styleable.iboxEditView_cteLeftFocusedDrawable);
        a.recycle();
        // textWatcher is a field initializer, which has already run when the constructor body
        // starts, so it is not null here.
        addTextChangedListener(textWatcher);
        shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.shake);
    }

    public ClearTextEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        compoundDrawablesSet = 1;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.iboxEditView);
        inputType = a.getInt(R.styleable.iboxEditView_cteInputMode, 0);
        focusedLeftDrawable = a.getDrawable(R.styleable.iboxEditView_cteLeftFocusedDrawable);
        a.recycle();

        addTextChangedListener(textWatcher);
        shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.shake);
    }

    /**
     * Gates showTipMessage; validate overwrites it with its own flag.
     */
    public void setShowTip(boolean showTip) {
        this.showTip = showTip;
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // the drawables are only recorded while compoundDrawablesSet is 0
        if (compoundDrawablesSet == 0) {
            leftDrawable = left;
            rightDrawable = right;
        }
        // The left icon always passes through; the right one appears only once rightIconVisible is
        // 1.
        right = rightIconVisible == 0 ? null : right;//如果右侧的clear图标不可见则设置空
        super.setCompoundDrawables(left, top, right, bottom);
    }

    public void setIboxTypePoint(int decimal) {
        this.decimalDigits = decimal;
    }

    private EditText editText = (EditText) this;

    public interface ClearListener {
        void onClear();
    }

    /**
     * oldText is the text at focus gain; newText is the text at focus loss, after mode 1 padding.
     */
    public interface TextChangeListener {
        void onTextChange(String oldText, String newText);
    }

    private EditText relativeEditText;

    //also cleared when the clear icon of this edit is tapped

    public void setRelativeEditTxt(EditText relativeEditTxt) {
        this.relativeEditText = relativeEditTxt;
    }

    public void setClearListener(ClearListener sl) {
        this.clearListener = sl;
    }

    /**
     * Taps on the clear icon empty this field and relativeEditText, then notify clearListener.
     * This is only checked while enabled and focused, and only when a right icon was recorded and
     * is shown.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // Slot 2 of getCompoundDrawables is the right icon, which is non-null only while
            // updateDrawables shows the clear icon.
            if (isEnabled() && rightDrawable != null && getCompoundDrawables()[2] != null && isFocused()) {
                // updateDrawables sets these bounds through
                // setCompoundDrawablesWithIntrinsicBounds, so the width is the icon's intrinsic
                // width.
                clearIconBounds = rightDrawable.getBounds();
                final int x = (int) event.getX();
                final int y = (int) event.getY();
                // The hit area is the icon width left of the right padding, at any height inside
                // the vertical padding. With width 600, right padding 20 and a 48-pixel icon, x
                // must be 532 to 580. No action is checked, so the first event landing here,
                // usually ACTION_DOWN, clears the text.
                if (x >= getWidth() - getPaddingRight() - clearIconBounds.width() && x <= getWidth() - getPaddingRight() && y >= getPaddingTop() && y <= getHeight() - getPaddingBottom()) {
                    // click rightDrawable

                    this.setText("");
                    if (relativeEditText != null)
                        relativeEditText.setText("");

                    if (clearListener != null)
                        clearListener.onClear();

                    // Rewriting the action makes the superclass handle this event as a cancelled
                    // gesture.
                    event.setAction(MotionEvent.ACTION_CANCEL);
                }
            }
        } catch (Exception e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction,
                                  Rect previouslyFocusedRect) {

        // Read before the superclass call, so the padding below works on the text as it was when
        // focus changed.
        String txt = getText().toString();
        updateDrawables(txt, focused);
        super.onFocusChanged(focused, direction, previouslyFocusedRect);

        try {
            // Mode 1 pads on focus loss: "12" and "12." both become "12.00", and "12.5" becomes
            // "12.50" only when decimalDigits is 2. Each setText runs the watcher again.
            if (inputType == 1 && StringUtils.isNotEmpty(txt)) {
                if (!focused) {
                    int index = txt.indexOf(".");
                    if (index == -1) {
                        setText(txt + ".00");
                    } else if ((txt.length() - index - 1) == 0) {
                        setText(txt + "00");
                    } else if ((txt.length() - index - 1) == 1 && decimalDigits == 2) {
                        setText(txt + "0");
                    }

                    setSelection(getText().toString().length());
                }
            }
        } catch (Exception e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        //focus in
        if (focused) {
            lastText = getText().toString();
            hideTipMessage();
        } else {
            //focus out
            if (!focused) {
                // validate(true) also turns showTip on, so the checker's showTipMessage calls are
                // displayed.
                if (checker != null) validate(true);
                // The comparison happens after padding, so typing "12" into an empty field reports
                // "" to "12.00".
                if (textChangeListener != null && !lastText.equals(getText().toString())) {
                    textChangeListener.onTextChange(lastText, getText().toString());
                }
            }
        }
    }

    public void setOnTextChange(TextChangeListener textChangeListener) {
        this.textChangeListener = textChangeListener;
    }

    /**
     * Picks the icons to show. The left icon is focusedLeftDrawable while enabled and focused (if
     * it is set), otherwise the recorded left icon. The right icon is the recorded clear icon only
     * while enabled, focused and non-empty.
     */
    private void updateDrawables(String nwText, boolean focused) {
        int recording = compoundDrawablesSet;
        try {
            Drawable leftDrawableLocal = leftDrawable;
            Drawable rightDrawableLocal = null;
            if (editText.isEnabled()) {
                if (focused) {
                    if (focusedLeftDrawable != null) {
                        leftDrawableLocal = focusedLeftDrawable;
                    }
                } else {
                    leftDrawableLocal = leftDrawable;
                }

                if (focused && nwText.length() > 0) {
                    rightIconVisible = 1;
                    rightDrawableLocal = rightDrawable;
                }
            }
            // Recording is suspended because the call below goes through setCompoundDrawables and
            // would otherwise overwrite the original icons; finally restores the saved flag even
            // if this throws.
            compoundDrawablesSet = 1;
            setCompoundDrawablesWithIntrinsicBounds(leftDrawableLocal, null, rightDrawableLocal, null);
        } catch (Exception e) {
            com.orhanobut.logger.Logger.e(e, "");
        } finally {
            compoundDrawablesSet = recording;
        }
    }


    private TextWatcher textWatcher = new TextWatcher() {
        private int previousLength;

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            previousLength = s.toString().length();
        }

        @Override
        public void afterTextChanged(Editable s) {
            try {
                // Refreshing icons first makes the clear icon appear with the first character and
                // vanish when the text empties.
                updateDrawables(s.toString(), editText.isFocused());

                int index;
                switch (inputType) {
                    default:
                        break;
                    case 1:

                        String txt = s.toString();

                        if (StringUtils.isNotEmpty(txt)) {
                            index = txt.indexOf(".");

                            // The integer part is capped at 7 digits: digits from index 7 up to
                            // the point, or to the end, are deleted. "123456789.1" becomes
                            // "1234567.1" and "12345678" becomes "1234567".
                            if (index < 0 || index > 7) {
                                if (txt.length() >= 7) {

                                    if (txt.contains(".")) {
                                        editText.getText().delete(7, index);
                                    } else {
                                        editText.getText().delete(7, txt.length());
                                    }

                                }

                            } else {
                                // A leading point gets a zero: ".5" becomes "0.5", with the cursor
                                // after the 5.
                                if (index == 0) {

                                    editText.setText("0" + txt);
                                    editText.setSelection(txt.length() + 1);
                                }

                                // Cuts fraction digits beyond decimalDigits, for example "1.234"
                                // with 2 becomes "1.23". Each delete re-enters this watcher, which
                                // checks again.
                                int cha = (txt.length() - index - 1);
                                if (cha > decimalDigits)
                                    editText.getText().delete((decimalDigits + index + 1), (index + decimalDigits + 2));
                            }
                        }

                        break;
                    case 2:
                        // The cursor is read before setText, which moves it.
                        int selIndex = editText.getSelectionStart();

                        String nwText = s.toString();

                        String fm = StringUtils.formatCardNumber(nwText);

                        if (StringUtils.isNotEmpty(nwText)) {
                            if (!nwText.equals(fm)) {
                                // setText below re-runs beforeTextChanged and overwrites
                                // previousLength, so the length before this edit is copied first.
                                int lenghtOld = previousLength;
                                editText.setText(fm);
                                if (selIndex < fm.length()) {
                                    // The cursor moves only at multiples of 5. It moves right one
                                    // if formatting lengthened the text, left one if formatting
                                    // shortened it, and right one at equal length only when the
                                    // edit added characters.
                                    if (selIndex % 5 == 0 && nwText.length() < fm.length()) {
                                        //character typed
                                        selIndex += 1;
                                    } else if (selIndex > 0 && selIndex % 5 == 0 && nwText.length() > fm.length()) {
                                        //character deleted
                                        selIndex -= 1;
                                    } else {
                                        if (selIndex % 5 == 0 && nwText.length() == fm.length()) {
                                            if (lenghtOld < nwText.length())
                                                selIndex += 1;
                                        }
                                    }

                                    editText.setSelection(selIndex);

                                } else {
                                    // A cursor at or past the end of the formatted text goes to
                                    // the end.
                                    editText.setSelection(getText().toString().length());
                                }

                            }

                        }
                        break;
                    case 3:
                        String text = getText().toString();
                        // Formatting starts only when the text without spaces exceeds 10
                        // characters; the result is then formatted again and the cursor goes to
                        // the end.
                        if (!TextUtils.isEmpty(text) && StringUtils.removeSpaces(text).length() > 10) {
                            String content = StringUtils.formatPhoneNumber(text);
                            if (!text.equals(content)) {
                                editText.setText(StringUtils.formatPhoneNumber(content));
                                editText.setSelection(getText().toString().length());
                            }
                            break;
                        }
                        editText.setSelection(editText.getSelectionStart());
                        break;
                }
            } catch (Exception e) {
                com.orhanobut.logger.Logger.e(e, "");
            }

        }
    };


    @Override
    protected void finalize() throws Throwable {
        rightDrawable = null;
        clearIconBounds = null;
        super.finalize();
    }

    /**
     * tipViewId is a TextView id that showTipMessage and hideTipMessage look up in the hosting
     * Activity.
     */
    public void setChecker(int tipViewId, InputChecker checker) {
        this.tipViewId = tipViewId;
        this.checker = checker;
    }

    /**
     * Stores flag as showTip, then returns the checker's result, or true when there is no checker.
     */
    public boolean validate(boolean flag) {
        this.showTip = flag;
        return this.checker != null ? checker.check(this, flag) : true;
    }


    /**
     * Only while showTip is true, shows strId in the tip view with the shake animation.
     * getContext() must be an Activity, and a missing tip view ends in a logged
     * NullPointerException.
     */
    public void showTipMessage(int strId) {
        try {
            if (!showTip)
                return;
            TextView tv = (TextView) ((Activity) getContext()).findViewById(tipViewId);
            tv.setVisibility(View.VISIBLE);
            tv.setText(strId);
            tv.startAnimation(shakeAnimation);
        } catch (NullPointerException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
    }


    /**
     * Hides and empties the tip view, and returns quietly if the view is not found.
     */
    public void hideTipMessage() {
        try {
            TextView tv = (TextView) ((Activity) getContext()).findViewById(tipViewId);
            if (tv == null)
                return;
            tv.setVisibility(View.GONE);
            tv.setText("");
        } catch (NullPointerException e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
    }

    /**
     * invokingFromClient receives the flag passed to validate, which is true on focus loss.
     */
    public interface InputChecker {
        boolean check(ClearTextEditView tv, boolean invokingFromClient);
    }
}
