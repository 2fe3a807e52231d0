/*
 * Covers the ranking screen, the invite screen and the share popup they open, plus sharing from a
 * web page through the JavaScript bridge. The four-row popup reaches WeChat at row 0, QQ at row 2
 * and QZone at row 3. A share is recorded on the server only after a success answer: a QQ or QZone
 * result with ret 0 passed back to the sharing activity, or a WeChat response with errCode 0
 * handed to WXEntryActivity.
 */
package com.privavan.me;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.privavan.MainApplication;
import com.privavan.R;
import com.privavan.app.core.engine.engine.ServiceGenerator;
import com.privavan.app.util.LoginLocalDataSource;
import com.privavan.index.IndexActivity;
import com.privavan.index.api.IndexService;
import com.privavan.index.ui.InviteActivity;
import com.privavan.index.ui.RankActivity;
import com.privavan.web.js.MainJavaScriptInterface;
import com.privavan.web.ui.MainWebViewActivity;
import com.privavan.web.util.LinkUtil;
import com.privavan.wxapi.WXEntryActivity;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** E5-E7: ranking, invite and the share sheet. */
public class RankShareTest extends MeTestSupport {

    @Test
    public void rankingShowsThreeListsWithOwnRankAndChange() {
        // IndexActivity is set up before the screen under test, as in every test of this class.
        Robolectric.buildActivity(IndexActivity.class).setup();
        // Signing in through the API gives the user 5 credit and a ranking entry before the
        // ranking loads.
        ServiceGenerator.createService(IndexService.class).sign(me.id).blockingFirst();
        RankActivity rank = Robolectric.buildActivity(RankActivity.class).setup().get();
        TabLayout tabs = rank.findViewById(R.id.rank_tab);
        // Tab order is day, month, week, so tab 2 shows the week text, for example 较上一周排名前进 50 位.
        String[] periods = {"日", "月", "周"};
        for (int i = 0; i < 3; i++) {
            tabs.getTabAt(i).select();
            String change = "较上一" + periods[i] + "排名前进 50 位";
            idleUntil(() -> change.equals(text(rank, R.id.rank_me_change)));
        }
        assertEquals("第1位", text(rank, R.id.rank_me_place));
        assertEquals("5", text(rank, R.id.rank_me_credit));
        // Fragment index 2 is the week list, and it holds only this user's row.
        RecyclerView week = rank.getSupportFragmentManager().getFragments().get(2).getView()
                .findViewById(R.id.rank_list_recycler);
        assertEquals(1, week.getAdapter().getItemCount());

        click(rank, R.id.rank_medal_btn);
        assertEquals("/myMedal/" + me.id, opened());
        // Storage permission is granted before each share button is tapped in this class.
        shadowOf(MainApplication.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(rank, R.id.rank_share_btn);
        assertEquals(4, popupList(R.id.popup_share_recycler).getAdapter().getItemCount());
        // Opening the sheet saves RANK as the share type, and that type is what a successful share
        // records.
        assertEquals("RANK", LoginLocalDataSource.getShareType());
        // QQ answers cancel: nothing is recorded; QZone answers OK: the RANK share is
        clickRow(popupList(R.id.popup_share_recycler), 2);
        // A cancelled QQ result records nothing and posts no success event.
        shadowOf(rank).receiveResult(shadowOf(rank).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertFalse(events.contains("share_response_success"));
        click(rank, R.id.rank_share_btn);
        clickRow(popupList(R.id.popup_share_recycler), 3);
        // A ret of 0 in the response counts as success, so the RANK share reaches the server.
        shadowOf(rank).receiveResult(shadowOf(rank).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra(Tencent.KEY_RESPONSE, "{\"ret\":0}"));
        idleUntil(() -> me.shares.containsKey("RANK"));
    }

    @Test
    public void inviteSharedToWeChatIsRecordedByTheServer() {
        Robolectric.buildActivity(IndexActivity.class).setup();
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class).setup().get();
        idleUntil(() -> text(invite, R.id.textView).contains(" 50积分 "));
        shadowOf(MainApplication.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(invite, R.id.invite_btn);
        clickRow(popupList(R.id.popup_share_recycler), 0);
        // Choosing WeChat records nothing yet; the record waits for the SDK's response.
        assertTrue(me.shares.isEmpty());
        // WeChat answers the share through the SDK's callback
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        // errCode 0 is the success code, so the invite share is recorded.
        resp.errCode = 0;
        // Only create is run, which is enough to call onResp directly.
        Robolectric.buildActivity(WXEntryActivity.class).create().get().onResp(resp);
        idleUntil(() -> me.shares.containsKey("INVITE"));
    }

    @Test
    public void inviteToQqAndAPageToQzoneAreSharedAndRecordedWhenQqAnswersOk() {
        Robolectric.buildActivity(IndexActivity.class).setup();
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class).setup().get();
        shadowOf(MainApplication.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(invite, R.id.invite_btn);
        clickRow(popupList(R.id.popup_share_recycler), 2);
        Intent qq = shadowOf(invite).getNextStartedActivity();
        assertEquals("星河学堂", qq.getStringExtra(QQShare.SHARE_TO_QQ_TITLE));
        assertEquals("想要提高数学成绩？那就试试示例学堂！", qq.getStringExtra(QQShare.SHARE_TO_QQ_SUMMARY));
        // The target link is the register page for this user's id.
        assertEquals(LinkUtil.getDetailLink("/register/%s", me.id), qq.getStringExtra(QQShare.SHARE_TO_QQ_TARGET_URL));
        shadowOf(invite).receiveResult(qq, Activity.RESULT_OK, new Intent().putExtra(Tencent.KEY_RESPONSE, "{\"ret\":0}"));
        idleUntil(() -> me.shares.containsKey("INVITE"));

        MainWebViewActivity.start(MainApplication.getInstance(), LinkUtil.getModuleLink("/studyAnalyze"));
        // The started intent carries the page's url, so the web activity is built from it.
        MainWebViewActivity page = Robolectric.buildActivity(MainWebViewActivity.class, nextStarted()).setup().get();
        // The bridge opens the share popup with a title, a page path and a share type; the QZone
        // summary is that title, and the target link is the path followed by the user's id.
        new MainJavaScriptInterface(page).gotoShare("我的学情分析", "/studyAnalyzeShare", "ANALYSIS");
        clickRow(popupList(R.id.popup_share_recycler), 3);
        Intent qzone = shadowOf(page).getNextStartedActivity();
        assertEquals("我的学情分析", qzone.getStringExtra(QQShare.SHARE_TO_QQ_SUMMARY));
        assertEquals(LinkUtil.getModuleLink("/studyAnalyzeShare/" + me.id), qzone.getStringExtra(QQShare.SHARE_TO_QQ_TARGET_URL));
        shadowOf(page).receiveResult(qzone, Activity.RESULT_OK, new Intent().putExtra(Tencent.KEY_RESPONSE, "{\"ret\":0}"));
        idleUntil(() -> me.shares.containsKey("ANALYSIS"));
    }
}
