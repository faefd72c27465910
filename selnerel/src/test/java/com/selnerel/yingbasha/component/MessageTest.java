/*
 * Exercises the message centre for a logged-in user. In system notices, opening a notice moves it
 * from the unread tab to the read tab, and mark-all-read moves the rest; the test then opens the
 * list of received likes. In private letters, a conversation opens with its first message, and a
 * sent letter must appear in the same dialog. Text checks wait for their text, because tab
 * contents may arrive after each switch.
 */
package com.selnerel.yingbasha.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.YbsTestBase;
import com.selnerel.yingbasha.component.message.MessageListActivity;
import com.selnerel.yingbasha.component.message.privateletter.PrivateLetterActivity;
import com.selnerel.yingbasha.component.message.privateletter.letterdetails.LetterDetailsActivity;
import com.selnerel.yingbasha.component.message.systemnotice.SystemNoticeActivity;
import com.selnerel.yingbasha.component.message.systemnotice.noticedetails.NoticeDetailsActivity;
import com.selnerel.yingbasha.component.message.zan.MessageZanActivity;

import org.junit.Test;

/**
 * 我的消息：系统通知（未读/已读两栏，打开详情后移到已读，全部已读）、收到的赞、私信（会话列表 → 对话，发一封信）。
 */
public class MessageTest extends YbsTestBase {

    @Test
    public void noticesAndLikes() throws Exception {
        login();
        MessageListActivity messages = openLink("ybs://my/message/home/", MessageListActivity.class);
        clickText(messages, "系统通知");
        SystemNoticeActivity notices = driver.followTo(SystemNoticeActivity.class, 10000);
        // 还没读过通知：“已读”一栏是空的，显示无数据
        clickText(notices, "已读");
        waitText(notices, "暂无数据");
        clickText(notices, "未读");
        clickText(notices, "您报名的亲子手工课将于周六开始。");
        NoticeDetailsActivity notice = driver.followTo(NoticeDetailsActivity.class, 10000);
        // The detail page receives the notice id through this extra; the notice clicked here has
        // id 2.
        assertEquals("2", notice.getIntent().getStringExtra("notice_details_notice_id"));
        notice.onBackPressed();
        // 看过的通知离开“未读”，出现在“已读”
        driver.followTo(SystemNoticeActivity.class, 10000);
        String read = "您报名的亲子手工课将于周六开始。", unread = "感谢注册，新人现金券已备好。";
        // Waits for the opened notice to leave the unread tab before checking that the other
        // notice is still listed there.
        driver.until(() -> !texts(notices).contains(read), 10000);
        waitText(notices, unread);
        clickText(notices, "已读");
        waitText(notices, read);
        // Until mark-all-read, the read tab holds only the notice that was opened.
        assertFalse(texts(notices).contains(unread));
        // 右上角“全部已读”：没看过的那条也到“已读”里
        clickText(notices, "全部已读");
        waitText(notices, unread);

        // Going back from notices returns to the message list, where the likes entry is opened.
        notices.onBackPressed();
        clickText(driver.followTo(MessageListActivity.class, 10000), "收到的赞");
        waitText(driver.followTo(MessageZanActivity.class, 10000), "赞了你的活动照片");
    }

    @Test
    public void privateLetters() throws Exception {
        login();
        PrivateLetterActivity letters = openLink("ybs://my/message/letter/lists/", PrivateLetterActivity.class);
        clickText(letters, "你好，请问推车好用吗？");
        LetterDetailsActivity dialog = driver.followTo(LetterDetailsActivity.class, 10000);
        waitText(dialog, "你好，请问推车好用吗？");
        type(dialog, R.id.edit_content, "挺好用的，推荐");
        click(dialog, R.id.send_btn);
        waitText(dialog, "挺好用的，推荐");
    }
}
