/*
 * Lets the user pick which groups the item identified by extraId belongs to, choosing from the
 * groups the server offers or typing new names. Start-up loads the offered groups into allTags,
 * and only after that succeeds loads the groups already assigned into ownTags, so the matching
 * offered tags can be checked. selectedGroupNames mirrors ownTags child by child and groupNames
 * mirrors allTags, and the click and tag-change listeners keep each pair in step. Submitting
 * splits the selection into ids of known groups and names of new ones, sends them according to
 * sourceFrom, and finishes on success.
 */
package com.torderel.platform;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.binding.ActivityChooseGroupBinding;
import com.torderel.platform.model.GroupItemModel;
import com.torderel.platform.model.GroupModel;
import com.torderel.platform.model.SensWordModel;
import com.torderel.platform.network.callback.ApiCallback2;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.ui.TagGroup;
import com.torderel.platform.util.MessageUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class ChooseGroupActivity extends BaseActivity {

    /**
     * Intent extra keys read back in readIntentExtras; both values default to -1 when absent.
     */
    private static final String SOURCE_FROM = "source_from";
    private static final String EXTRA_ID = "extra_id";
    private ActivityChooseGroupBinding binding;
    private MenuItem submitMenuItem;

    /**
     * Selects the API pair used for loading and saving: 0 uses the merchant/member calls, 1 the
     * operator calls, and any other value loads and saves nothing.
     */
    private int sourceFrom;
    /**
     * Id of the item whose groups are queried and submitted; it is passed unchanged to the API.
     */
    private int extraId;
    /**
     * Full models of the offered groups, kept so submitGroups can map a selected name back to its
     * group id.
     */
    private ArrayList<GroupModel> groupModels;

    /**
     * Names shown in ownTags, in the same order as its child views, so index i here is child i
     * there.
     */
    private ArrayList<String> selectedGroupNames = new ArrayList<>();

    /**
     * Names shown in allTags, in the same order as its child views.
     */
    private ArrayList<String> groupNames = new ArrayList<>();

    /**
     * Builds the start intent with both extras; sourceFrom must be 0 or 1 for anything to load.
     */
    public static void nagtive(Context context, int sourceFrom, int extraId) {
        Intent intent = new Intent(context, ChooseGroupActivity.class);
        intent.putExtra(SOURCE_FROM, sourceFrom);
        intent.putExtra(EXTRA_ID, extraId);
        if (!(context instanceof Context)) {
            context.startActivity(intent);
        } else {
            VdsAgent.startActivity((Context) context, intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_choose_group);

        showActionBarWithTitle(getResources().getString(R.string.title_group));

        // Extras must be read first because loadAvailableGroups switches on sourceFrom.
        readIntentExtras();
        loadAvailableGroups();
        bindTagListeners();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {

            sourceFrom = intent.getIntExtra(SOURCE_FROM, -1);
            extraId = intent.getIntExtra(EXTRA_ID, -1);
        }
    }

    private void loadAvailableGroups() {
        progressDialogBoxShow("正在加载数据...", false);
        // Both cases pass 0 as the first argument and reply to groupItemCallback, which then loads
        // the selected groups. Any other sourceFrom only closes the dialog that was just opened.
        switch (sourceFrom) {
            case 0:
                MerchantApiManager.getInstance().queryGroupItemByMembers(0, groupItemCallback);
                break;
            case 1:
                MerchantApiManager.getInstance().queryGroupItem(0, groupItemCallback);

                break;
            default:
                progressDialogBoxDismiss();
                break;

        }
    }

    private void bindTagListeners() {
        // Tapping an offered tag toggles it: if its name is already at index i of
        // selectedGroupNames, it is unchecked and ownTags child i is deleted; otherwise it is
        // checked and appended to ownTags. This handler leaves selectedGroupNames as it is; that
        // list changes only in the ownTags listener below.
        binding.allTags.setOnTagClickListener(view -> {
            // Any change counts as an unsaved edit, which decides whether leaving shows the exit
            // dialog.
            if (submitMenuItem != null) {
                submitMenuItem.setEnabled(true);
            }
            for (int i = 0; i < selectedGroupNames.size(); i++) {
                if (TextUtils.equals(selectedGroupNames.get(i), (CharSequence) view.getTag())) {
                    view.setChecked(false);
                    binding.ownTags.deleteTag((TagGroup.TagView) binding.ownTags.getChildAt(i));
                    return;
                }
            }
            view.setChecked(true);
            binding.ownTags.appendTag((String) view.getTag());
        });

        binding.ownTags.setOnTagChangeListener(new TagGroup.OnTagChangeListener() {
            @Override
            public void onAppend(TagGroup view, String tag) {
                // An empty tag is dropped instead of recorded. The new view sits at index
                // selectedGroupNames.size() because it was appended after the already selected
                // ones.
                if (!TextUtils.isEmpty(tag)) {
                    if (submitMenuItem != null) {
                        submitMenuItem.setEnabled(true);
                    }
                    // A name that matches an offered group is recorded at once and its allTags tag
                    // checked, without the sensitive-word check; only new names go to the server
                    // check.
                    for (int i = 0; i < groupNames.size(); i++) {
                        if (TextUtils.equals(groupNames.get(i), tag)) {
                            selectedGroupNames.add(tag);
                            ((TagGroup.TagView) binding.allTags.getChildAt(i)).setChecked(true);
                            return;
                        }
                    }
                    verifyAndAddTag(tag, view);
                } else {
                    binding.ownTags.removeViewAt(selectedGroupNames.size());
                }
            }

            @Override
            public void onDelete(TagGroup view, String tag) {
                // Unchecks every offered tag with the deleted name, then removes the first
                // matching name from selectedGroupNames; a name not in the list leaves it
                // unchanged.
                for (int i = 0; i < groupNames.size(); i++) {
                    if (TextUtils.equals(groupNames.get(i), tag)) {
                        ((TagGroup.TagView) binding.allTags.getChildAt(i)).setChecked(false);
                    }
                }
                selectedGroupNames.remove(tag);
                if (submitMenuItem != null) {
                    submitMenuItem.setEnabled(true);
                }

            }
        });
    }

    /**
     * The tag is already shown in ownTags when this runs; it is recorded in selectedGroupNames
     * only after the check, and removed from the view again if flagged.
     */
    private void verifyAndAddTag(final String tag, final TagGroup view) {
        progressDialogBoxShow("正在检测分组名称...", false);

        MerchantApiManager.getInstance().checkSensitiveWord(null
                , tag, new ApiCallback2<SensWordModel>() {
            @Override
            public void onSuccess(SensWordModel sensWordModel) {
                handleSensWordResult(sensWordModel);
            }

            private void handleSensWordResult(SensWordModel sensWordModel) {
                progressDialogBoxDismiss();

                // A consensword of "1" marks the name as containing sensitive words; any other
                // value accepts it.
                if (TextUtils.equals(sensWordModel.getConsensword(), "1")) {

                    // Removes the last child of ownTags, which is the tag just appended as long as
                    // nothing else was appended in the meantime.
                    view.removeView(view.getChildAt(binding.ownTags.getTags().length - 1));

                    String rawWord = tag;
                    for (String sensWord : sensWordModel.getSensword()) {
                        // replace treats sensWord as literal text. Example: "abc" with
                        // sensWord "b" becomes "a*c".
                        rawWord = rawWord.replace(sensWord, maskWord(sensWord));
                    }
                    // The masked name is shown in a toast and nothing is added to
                    // selectedGroupNames.
                    MessageUtil.showShortToast(ChooseGroupActivity.this, "\" " + rawWord + "\"含敏感词,请重新输入");

                } else {
                    selectedGroupNames.add(tag);
                }
            }

            @Override
            public void onNetError(VolleyError volleyError) {
                super.onNetError(volleyError);
                progressDialogBoxDismiss();
                selectedGroupNames.add(tag);

            }

            @Override
            public void onOtherStatus(String code, String message) {
                super.onOtherStatus(code, message);
                progressDialogBoxDismiss();
                selectedGroupNames.add(tag);
            }
        });

    }

    /**
     * Returns one '*' per character, so "abc" gives "***"; null or empty gives "".
     */
    private String maskWord(String word) {
        if (TextUtils.isEmpty(word)) {
            return "";
        }
        StringBuilder maskWordBuilder = new StringBuilder();
        for (int i = 0; i < word.length(); i++) {
            maskWordBuilder.append('*');
        }
        return maskWordBuilder.toString();
    }

    /**
     * Loads the groups already assigned to extraId, using the same sourceFrom switch as loading
     * and saving; results go to groupListCallback.
     */
    private void call() {
        progressDialogBoxShow("正在加载数据...", false);
        switch (sourceFrom) {
            case 0:
                MerchantApiManager.getInstance().queryGroupsByMerchant(extraId, groupListCallback);
                break;
            case 1:
                MerchantApiManager.getInstance().queryGroupsByOpr(extraId, groupListCallback);
                break;
            default:
                progressDialogBoxDismiss();
                break;
        }

    }

    private ResponseCallback<ArrayList<GroupModel>> groupListCallback = new ResponseCallback<ArrayList<GroupModel>>() {
        @Override
        public void onSuccess(ArrayList<GroupModel> groupModels) {
            handleGroupList(groupModels);
        }

        private void handleGroupList(ArrayList<GroupModel> groupModels) {
            progressDialogBoxDismiss();

            setupSelectedTags(groupModels);
        }

        @Override
        public void onNetError(VolleyError volleyError) {
            progressDialogBoxDismiss();
            MessageUtil.showShortToast(ChooseGroupActivity.this, R.string.error_network_connection);
        }

        @Override
        public void onOtherStatus(String code, String message) {
            progressDialogBoxDismiss();
            MessageUtil.showShortToast(ChooseGroupActivity.this, message + "[" + code + "]");
        }
    };

    /**
     * A null or empty result leaves ownTags empty. Otherwise the names are added to
     * selectedGroupNames, that list becomes ownTags' content, and each ownTags child gets its name
     * as view tag before the matching offered tags are checked.
     */
    private void setupSelectedTags(ArrayList<GroupModel> groupModels) {
        if (groupModels != null && groupModels.size() > 0) {
            for (GroupModel groupModel : groupModels) {
                selectedGroupNames.add(groupModel.getGroupName());
            }

            binding.ownTags.setTags(selectedGroupNames);

            for (int i = 0; i < selectedGroupNames.size(); i++) {
                binding.ownTags.getChildAt(i).setTag(selectedGroupNames.get(i));
            }

            checkMatchingTags();
        }
    }

    /**
     * A null result or an empty list hides both the offered tags and their tip. Names are appended
     * to groupNames in list order before setTags, so allTags child j shows groupNames.get(j).
     */
    private void showGroupItems(GroupItemModel groupItemModel) {
        if (groupItemModel == null) {
            setTagsVisibility(View.GONE);
        } else {
            groupModels = (ArrayList<GroupModel>) groupItemModel.getList();
            if (groupModels != null && groupModels.size() > 0) {
                setTagsVisibility(View.VISIBLE);
                for (GroupModel groupModel : groupModels) {
                    groupNames.add(groupModel.getGroupName());
                }
                binding.allTags.setTags(groupNames);
            } else {
                setTagsVisibility(View.GONE);
            }
        }
    }

    private ResponseCallback<GroupItemModel> groupItemCallback = new ResponseCallback<GroupItemModel>() {
        @Override
        public void onSuccess(GroupItemModel groupItems) {
            handleGroupItem(groupItems);
        }

        private void handleGroupItem(GroupItemModel groupItems) {
            progressDialogBoxDismiss();
            showGroupItems(groupItems);
            // Selected groups are requested only after the offered ones are shown, since
            // checkMatchingTags looks up allTags children by the indexes of groupNames.
            call();

        }

        @Override
        public void onNetError(VolleyError volleyError) {
            // On failure the offered tags are hidden and call() is never made, so the selected
            // groups are not loaded either.
            progressDialogBoxDismiss();
            setTagsVisibility(View.GONE);
            MessageUtil.showShortToast(ChooseGroupActivity.this, R.string.error_network_connection);
        }

        @Override
        public void onOtherStatus(String code, String message) {
            progressDialogBoxDismiss();
            setTagsVisibility(View.GONE);
            MessageUtil.showShortToast(ChooseGroupActivity.this, message + "[" + code + "]");
        }
    };

    private void setTagsVisibility(int visibility) {
        binding.allTags.setVisibility(visibility);
        binding.allTip.setVisibility(visibility);
    }

    /**
     * Compares every selected tag with every offered tag and checks each offered one whose text
     * matches; it indexes the tag arrays of both TagGroups by the list sizes, so they must hold at
     * least as many entries as selectedGroupNames and groupNames.
     */
    private void checkMatchingTags() {
        for (int i = 0; i < selectedGroupNames.size(); i++) {
            for (int j = 0; j < groupNames.size(); j++) {
                if (TextUtils.equals(binding.ownTags.getTags()[i], binding.allTags.getTags()[j])) {
                    ((TagGroup.TagView) binding.allTags.getChildAt(j)).setChecked(true);
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_tag_editor_activity, menu);

        return true;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        VdsAgent.onOptionsItemSelected(this, item);

        // An enabled submit item means unsaved changes, so leaving asks first; otherwise the
        // activity closes at once.
        if (item.getItemId() == android.R.id.home) {

            if (submitMenuItem.isEnabled()) {
                showExitDialog();
            } else {
                finish();
            }

            handled = true;
            VdsAgent.handleClickResult(new Boolean(true));
        } else if (item.getItemId() == R.id.action_submit) {
            submitGroups();
            handled = true;
            VdsAgent.handleClickResult(new Boolean(true));
        } else {
            VdsAgent.handleClickResult(new Boolean(false));
        }

        return handled;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The submit item is disabled each time the menu is prepared and enabled again by any tag
        // change, which is what marks unsaved edits. Until this runs submitMenuItem is null, which
        // is why the tag listeners check for null.
        submitMenuItem = menu.findItem(R.id.action_submit);
        submitMenuItem.setEnabled(false);

        return true;
    }

    @Override
    public void onBackPressed() {
        if (submitMenuItem.isEnabled()) {
            showExitDialog();
        } else {
            finish();
        }
    }

    private void showExitDialog() {
        android.support.v7.app.AlertDialog dialogBox = new
                android.support.v7.app.AlertDialog.Builder(this)
                .setTitle(R.string.exit_edit)
                .setPositiveButton(R.string.save, new ChooseGroupFirstDialogListener(this))
                .setNegativeButton(R.string.un_save, new ChooseGroupSecondDialogListener(this))
                .create();

        if (!(dialogBox instanceof Dialog)) {
            dialogBox.show();
        } else {
            VdsAgent.showDialog((Dialog) dialogBox);
        }
    }

    /**
     * Each selected name equal to a loaded group's name maps to that group's id; the rest are sent
     * as new names. Example: selection ["A", "New"] with groups A (id 5) and B (id 7) sends ids
     * [5] and names ["New"]. If two groups share a name the later id wins, and with groupModels
     * null every selected name is sent as new. The id order follows the HashMap, not the
     * selection, and the return value is always null.
     */
    private Boolean submitGroups() {
        final HashMap<String, Integer> existingGroups = new HashMap<>();
        ArrayList<String> nonExistingGroups = new ArrayList<>();
        for (String ownedTag : selectedGroupNames) {
            if (groupModels != null) {
                for (GroupModel groupModel : groupModels) {
                    if (TextUtils.equals(groupModel.getGroupName(), ownedTag)) {
                        existingGroups.put(ownedTag, groupModel.getId());
                    }
                }
            }
            if (!existingGroups.containsKey(ownedTag)) {
                nonExistingGroups.add(ownedTag);
            }
        }

        ArrayList<Integer> groups = new ArrayList<>(existingGroups.values());

        // Any other sourceFrom uploads nothing and just closes the dialog.
        progressDialogBoxShow("正在上传数据...", false);
        switch (sourceFrom) {
            case 0:
                MerchantApiManager.getInstance().submitMerchantGroups(extraId, groups, nonExistingGroups, saveCallback);
                break;
            case 1:
                MerchantApiManager.getInstance().submitOprGroups(extraId, groups, nonExistingGroups, saveCallback);
                break;
            default:
                progressDialogBoxDismiss();
                break;
        }
        return null;
    }

    /**
     * Only starts the upload; the activity finishes once saveCallback reports success.
     */
    final void onSaveConfirmed(DialogInterface dialogInterface, int whichButton) {
        submitGroups();
    }

    final void onDiscardConfirmed(DialogInterface dialogInterface, int whichButton) {
        finish();
    }

    private ResponseCallback<String> saveCallback = new ResponseCallback<String>() {
        @Override
        public void onSuccess(String s) {
            handleSave(s);
        }

        // The activity closes only after a successful save; on failure it stays open with the
        // edits kept, so the user can submit again.
        private void handleSave(String s) {
            progressDialogBoxDismiss();
            finish();
        }

        @Override
        public void onNetError(VolleyError volleyError) {
            progressDialogBoxDismiss();
            MessageUtil.showShortToast(ChooseGroupActivity.this, R.string.error_network_connection);
        }

        @Override
        public void onOtherStatus(String code, String message) {
            progressDialogBoxDismiss();
            MessageUtil.showShortToast(ChooseGroupActivity.this, message + "[" + code + "]");
        }
    };

}
