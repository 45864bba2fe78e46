package com.torderel.platform.tclive.ui;

import static com.torderel.testing.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.android.volley.VolleyError;

import com.torderel.platform.R;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.model.UserModel;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.testing.AppBase;

import org.junit.Test;

public class LiveLessonsTest extends AppBase {

    /** Signs a seed user in through the app's login call (systemType "1" = 2.0). */
    static void signIn(String mobile) {
        final UserModel[] user = new UserModel[1];
        MerchantApiManager.getInstance().loginSystem(mobile, "a123456", "1", new ResponseCallback<UserModel>() {
            @Override public void onSuccess(UserModel model) {
                IApplication.getApplication().setUserInfo(model);
                user[0] = model;
            }
            @Override public void onOtherStatus(String errorNo, String errorInfo) { }
            @Override public void onNetError(VolleyError error) { }
        });
        assertTrue("login " + mobile, waitUntil(() -> user[0] != null, 15000));
    }

    private static int rowWith(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void watchPlannedLiveWithIntroductionAndChat() throws Exception {
        signIn("13800000006");
        start(LiveListActivity.class, null);
        ListView lives = (ListView) find("live_list");
        assertTrue(waitUntil(() -> rowWith(lives, "如何快速拓展商户") >= 0, 10000));
        int row = rowWith(lives, "如何快速拓展商户");
        assertTrue(texts(lives.getChildAt(row)).contains("预告"));
        lives.performItemClick(lives.getChildAt(row), row, row);
        LiveMainRoomActivity room = waitFor(LiveMainRoomActivity.class, 5000);
        assertNotNull(room);
        // the audience waits for the planned start; the introduction tells what the live is about
        assertTrue(waitForText("分享拓展经验", 5000));
        assertTrue(screenTexts(), waitUntil(() -> room.findViewById(R.id.ll_audience_not_start_chat).isShown(), 5000));
        assertTrue(screenTexts().contains("2030-01-01 20:00"));
        // joining the room's group posts the viewer's own join message into the chat
        click("交流");
        assertTrue(screenTexts(), waitForText("刘洋进入了房间", 5000));
        type("说点什么吧", "大家好");
        click("bt_chat_send");
        assertTrue(toast(), toast().contains("主播尚未开启群聊"));
        click("iv_back");
        assertTrue(waitUntil(room::isFinishing, 5000));
    }

    @Test
    public void previousLivesListedAndDeleted() throws Exception {
        signIn("13800000002");
        PreviousLiveActivity previous = start(PreviousLiveActivity.class, null);
        ListView lives = (ListView) find("live_list");
        assertTrue(waitUntil(() -> rowWith(lives, "产品功能讲解") >= 0, 10000));
        shadowOf(previous).clickMenuItem(R.id.menu_settings);
        click(lives.getChildAt(rowWith(lives, "产品功能讲解")));
        click("ll_confirm");
        assertTrue(dialogText(), dialogText().contains("确认删除选中的往期直播吗"));
        click(previous.getString(R.string.confirm));
        assertTrue(waitUntil(() -> lives.getAdapter().getCount() == 0, 10000));
    }
}
