package com.torderel.platform;

import static com.torderel.platform.TeamSteps.*;
import static com.torderel.testing.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.torderel.platform.model.TeamMemberModel;
import com.torderel.testing.AppBase;

import org.junit.Before;
import org.junit.Test;

/** Team info — targets and progress, set a target, change name and slogan; a member's detail. */
public class TeamActivityTest extends AppBase {

    @Before
    public void signIn() {
        loginFromStart("13800000002");
    }

    @Test
    public void teamCardSetTargetAndChangeNameAndSlogan() {
        TeamActivity team = start(TeamActivity.class, null);
        assertTrue(onScreen("李娜的飞鹰团队"));
        assertTrue(screenTexts().contains("携手共进"));

        click("rl_merchant_aim");
        SetTeamAimActivity aim = waitFor(SetTeamAimActivity.class, 5000);
        assertNotNull(aim);
        type("et_aim", "25");
        shadowOf(aim).clickMenuItem(R.id.menu_next);
        assertSame(team, waitFor(TeamActivity.class, 5000));
        assertTrue(onScreen("25个"));

        click("tv_team_info_name");
        ChangeTeamInfoActivity change = waitFor(ChangeTeamInfoActivity.class, 5000);
        assertNotNull(change);
        type("请输入团队名称", "飞鹰 团队");
        shadowOf(change).clickMenuItem(R.id.menu_next);
        assertEquals(change.getString(R.string.name_is_no_right), toast());
        type("请输入团队名称", "飞鹰二队");
        type("请输入团队口号", "一起赢");
        shadowOf(change).clickMenuItem(R.id.menu_next);
        assertSame(team, waitFor(TeamActivity.class, 5000));
        assertTrue(onScreen("飞鹰二队"));
    }

    @Test
    public void memberDetailShowsTheMembersTrack() {
        TeamMemberModel m = new TeamMemberModel();
        org.robolectric.util.ReflectionHelpers.setField(m, "markerterId", "1006");
        start(TeamMemberInfoActivity.class, new Intent().putExtra(TeamMemberInfoActivity.TEAMMEMBERINFO_EXTRA, m));
        assertTrue(onScreen("刘洋"));
        assertTrue(onScreen("13800000006"));
    }

}
