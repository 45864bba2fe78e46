/*
 * Opens from show() with a title, a hint, the current value and identifiers passed as extras, and
 * displays them in a label and an edit field. The save menu item sends the trimmed text with the
 * stored id and type values to the server. It closes the screen on success, and shows a toast on a
 * network error or another status code. The extras are read in onCreate before the views are
 * filled.
 */
package com.torderel.platform;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.network.NetworkErrorHelper;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.util.MessageUtil;

import org.feezu.liuli.timeselector.utils.TextUtil;

/**
 * Edits a target value and submits it.
 */
public class SetTeamAimActivity extends BaseActivity {

  /**
   * Intent extra keys shared by show(), which writes them, and call(), which reads them.
   */
  public static final String KEY_TARGET_TYPE = "targetType";
  public static final String KEY_ID = "oprId";
  public static final String KEY_TYPE = "type";
  public static final String KEY_CONTENT = "content";
  public static final String KEY_HINT = "hint";
  public static final String KEY_TITLE = "title";
  public static final String KEY_TITLE_MAIN = "main_title";


  /**
   * A target type of 0, meaning no target type was given, makes submit return without sending
   * anything.
   */
  public final static int TYPE_DEFAULT = 0;
  public final static int TYPE_MYTEAM = 1;
  public final static int TYPE_TARGET_ORDER = 1;
  public final static int TYPE_TARGET_MERCH = 2;
  public final static int TYPE_MY_PAR = 3;
  @BindView(R.id.tv_aim_name)
  TextView mTvAimName;
  @BindView(R.id.et_aim)
  EditText mEtAim;

  private String oprId;
  private int type;
  private int targetType;
  private String content;
  private String hint;
  private String title;
  String mainTitle;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_set_team_aim);

    ButterKnife.bind(this);
    call();
    initViews();
  }

  /**
   * KEY_TARGET_TYPE is put twice, and the second put replaces the first, so the caller's
   * targetType is what gets stored; with targetType 2 the extra reads 2.
   */
  public static void show(Context context, String content, String mainTitle, String title, String hint, String id, int type, int targetType) {
    Intent intent = new Intent(context, SetTeamAimActivity.class);
    intent.putExtra(KEY_TARGET_TYPE, TYPE_TARGET_ORDER);
    intent.putExtra(KEY_TITLE_MAIN, mainTitle);
    intent.putExtra(KEY_TITLE, title);
    intent.putExtra(KEY_HINT, hint);
    intent.putExtra(KEY_CONTENT, content);
    intent.putExtra(KEY_ID, id);
    intent.putExtra(KEY_TYPE, type);
    intent.putExtra(KEY_TARGET_TYPE, targetType);
    context.startActivity(intent);
  }
  /**
   * Missing int extras read as TYPE_DEFAULT (0), and missing strings read as null. This must run
   * before initViews, which displays the fields set here.
   */
  private void call() {
    Intent intent = getIntent();
    targetType = intent.getIntExtra(KEY_TARGET_TYPE, TYPE_DEFAULT);
    mainTitle = intent.getStringExtra(KEY_TITLE_MAIN);
    title = intent.getStringExtra(KEY_TITLE);
    hint = intent.getStringExtra(KEY_HINT);
    content = intent.getStringExtra(KEY_CONTENT);
    oprId = intent.getStringExtra(KEY_ID);
    type = intent.getIntExtra(KEY_TYPE, TYPE_DEFAULT);
  }

  private void initViews() {
    setTitle(mainTitle);
    mTvAimName.setText(title);
    mEtAim.setHint(hint);
    mEtAim.setText(content);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.action_menu, menu);
    MenuItem item = menu.findItem(R.id.menu_next) ;
    if(item!=null){
      item.setTitle(R.string.save);
    }
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean result;
    switch (item.getItemId()) {
      case R.id.menu_next:
        submit();
        result = true;
        break;
      default:
        result = super.onOptionsItemSelected(item);
        break;
    }
    return result;
  }

  private void submit() {
    // Input of only spaces trims to an empty string. An empty value or a default target type
    // returns silently, with no message and no dialog.
    String aimContent = mEtAim.getText().toString().trim();
    if (TextUtil.isEmpty(aimContent)||targetType == TYPE_DEFAULT) {
      return;
    }
    progressDialogBoxShow(getString(R.string.uploading), true);
    // Every callback closes the progress dialog first, so it is dismissed on success, on a network
    // error and on another status code alike.
    MerchantApiManager.getInstance().submitOprAmount(oprId, type, targetType, aimContent, new ResponseCallback() {
      @Override
      public void onSuccess(Object response) {
        progressDialogBoxDismiss();
        // The screen finishes without setting a result, so the caller learns of the change only
        // through its own reload.
        finish();
      }

      @Override
      public void onNetError(VolleyError error) {
        progressDialogBoxDismiss();
        MessageUtil.showShortToast(SetTeamAimActivity.this, NetworkErrorHelper.getErrorMessage(error,mContext));
      }

      @Override
      public void onOtherStatus(String statusCode, String message) {
        progressDialogBoxDismiss();
        MessageUtil.showShortToast(mContext, message + "[" + statusCode + "]");
      }
    });
  }
}
