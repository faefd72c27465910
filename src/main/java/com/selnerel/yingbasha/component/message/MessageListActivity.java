/*
 * Shows the message centre screen and routes each of its three rows to its own screen: system
 * notices, likes and private letters. The activity is its own click listener, registered on all
 * three rows in onCreate. Clicks on any other view fall through to the default case and do
 * nothing.
 */
package com.selnerel.yingbasha.component.message;

import android.os.Bundle;
import android.view.View;

import com.obrirex.hunbasha.activity.TitleBaseActivity;
import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.component.message.privateletter.PrivateLetterActivity;
import com.selnerel.yingbasha.component.message.systemnotice.SystemNoticeActivity;
import com.selnerel.yingbasha.component.message.zan.MessageZanActivity;

/**
 * 消息中心：系统通知、赞、私信三个入口
 */
public class MessageListActivity extends TitleBaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        setMyTitle(R.string.message_list_title);
        // setContentView must run before these calls, or findViewById returns null and these calls
        // throw.
        findViewById(R.id.message_notice_layout).setOnClickListener(this);
        findViewById(R.id.message_zan_layout).setOnClickListener(this);
        findViewById(R.id.message_letter_layout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.message_notice_layout:
                goToActivity(SystemNoticeActivity.class);
                break;
            case R.id.message_zan_layout:
                goToActivity(MessageZanActivity.class);
                break;
            case R.id.message_letter_layout:
                goToActivity(PrivateLetterActivity.class);
                break;
            default:
                break;
        }
    }
}
