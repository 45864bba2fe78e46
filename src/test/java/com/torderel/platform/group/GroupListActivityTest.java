package com.torderel.platform.group;

import static com.torderel.platform.TeamSteps.*;
import static com.torderel.testing.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.torderel.platform.ChooseGroupActivity;
import com.torderel.platform.R;
import com.torderel.testing.AppBase;

import org.junit.Before;
import org.junit.Test;

/** Groups — create, add and remove members, rename, dismiss; assign a customer to groups. */
public class GroupListActivityTest extends AppBase {

    @Before
    public void signIn() {
        loginFromStart("13800000002");
    }

    @Test
    public void partnerGroupCreateAddRenameRemoveDismiss() {
        start(GroupListActivity.class, new Intent().putExtra("group_type", 2));
        assertTrue(onScreen("核心成员"));
        click("add_group");
        CreatGroupNameActivity name = waitFor(CreatGroupNameActivity.class, 5000);
        type("请输入分组名称", "重点服务商");
        waitMs(600);
        shadowOf(name).clickMenuItem(R.id.menu_next);

        PartnerMemberEditActivity edit = waitFor(PartnerMemberEditActivity.class, 8000);
        assertNotNull(edit);
        assertTrue(onScreen("陈晨"));
        click("陈晨");
        shadowOf(edit).clickMenuItem(R.id.menu_next);
        PartnerGroupInfoActivity info = waitFor(PartnerGroupInfoActivity.class, 8000);
        assertNotNull(info);
        assertTrue(onScreen("陈晨"));

        shadowOf(info).clickMenuItem(R.id.menu_next);
        click("change_group_name");
        CreatGroupNameActivity rename = waitFor(CreatGroupNameActivity.class, 5000);
        type("请输入分组名称", "重点伙伴");
        waitMs(600);
        shadowOf(rename).clickMenuItem(R.id.menu_next);
        assertSame(info, waitFor(PartnerGroupInfoActivity.class, 5000));
        assertEquals("重点伙伴", info.getSupportActionBar().getTitle().toString());

        shadowOf(info).clickMenuItem(R.id.menu_next);
        click("delete_member");
        PartnerMemberEditActivity remove = waitFor(PartnerMemberEditActivity.class, 5000);
        assertTrue(onScreen("陈晨"));
        click("陈晨");
        shadowOf(remove).clickMenuItem(R.id.menu_next);
        assertSame(info, waitFor(PartnerGroupInfoActivity.class, 8000));
        assertTrue(waitUntil(() -> info.findViewById(R.id.rl_no_mumber).isShown(), 5000));

        shadowOf(info).clickMenuItem(R.id.menu_next);
        click("delete_group");
        click("解散");
        assertTrue(waitUntil(info::isFinishing, 5000));
    }

    @Test
    public void customerGroupWithASensitiveWordIsRefusedAndANewOneAssigned() {
        start(com.torderel.platform.CustomerInfoActivity.class, new Intent().putExtra("merchant_id", "3001"));
        assertTrue(onScreen("餐饮客户"));
        click("tv_group");
        ChooseGroupActivity choose = waitFor(ChooseGroupActivity.class, 5000);
        assertNotNull(choose);
        assertTrue(onScreen("餐饮客户"));
        // the customer's own groups come after the list of all: they rebuild the input field
        assertTrue(waitUntil(() -> ((ViewGroup) choose.findViewById(R.id.tg_own)).getChildCount() > 1, 5000));
        type("新建分组", "赌博群");
        enter("赌博群");
        assertTrue(waitForText("含敏感词", 5000));
        assertFalse(screenTexts().contains("赌博群"));

        type("新建分组", "熟客");
        enter("熟客");
        assertTrue(waitUntil(() -> !screenTexts().contains("正在检测分组名称"), 5000));
        shadowOf(choose).clickMenuItem(R.id.action_submit);
        assertNotNull(waitFor(com.torderel.platform.CustomerInfoActivity.class, 8000));
        assertTrue(onScreen("熟客"));
    }

}
