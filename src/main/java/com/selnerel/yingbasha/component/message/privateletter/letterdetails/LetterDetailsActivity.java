/*
 * Shows a private-letter conversation with one other user and lets the user send text to them. It
 * reads the partner's id and name from the launching Intent and hands the id to a presenter, which
 * builds the list adapter and loads the first page. The presenter then drives the screen through
 * the LetterDetailsView callbacks: it fills the list, scrolls it, stops the refresh animation,
 * turns off pull-to-refresh once every record is loaded, and clears the input. A layout-change
 * listener scrolls to the newest message when the layout shrinks, as when the soft keyboard opens.
 */
package com.selnerel.yingbasha.component.message.privateletter.letterdetails;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnerel.yingbasha.R;
import com.obrirex.hunbasha.activity.TitleBaseActivity;
import com.obrirex.hunbasha.pulltorefresh.MyPtrFramLayout;
import com.obrirex.hunbasha.utils.DensityUtil;

public class LetterDetailsActivity extends TitleBaseActivity implements LetterDetailsView, View.OnLayoutChangeListener {


    private LetterDetailsPresenter presenter;
    /**
     * Set only when showDatasOnList gets a non-null adapter; onLayoutChange reads its count and
     * does nothing while it is still null.
     */
    private ChatRecordAdapter mAdapter;
    private String to_uid;

    @BindView(R.id.chat_record_list)
    ListView lv_chatRecordList;
    @BindView(R.id.refresh_layout)
    MyPtrFramLayout fl_refreshLayout;
    @BindView(R.id.edit_content)
    EditText et_editContent;
    @BindView(R.id.send_btn)
    TextView tv_sendBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_letter_details_layout);
        ButterKnife.bind(this);

        // Must run before the presenter is built, because the presenter copies to_uid in its
        // constructor and never reads it again.
        getIntentDatas();

        presenter = new LetterDetailsPresenter(this, to_uid);
        // The refresh handler and the adapter are set up before the first request, so the response
        // lands in a list that is already attached.
        presenter.addRefreshOnList(lv_chatRecordList, fl_refreshLayout);
        presenter.initListAdapter();
        presenter.doChatListRequst();

        // The refresh layout's bottom edge moves when the window resizes for the keyboard, which
        // is why this view is watched.
        fl_refreshLayout.addOnLayoutChangeListener(this);
    }

    @OnClick(R.id.send_btn)
    public void onClick() {
        String content = et_editContent.getText().toString();
        // TextUtils.isEmpty rejects only null or zero-length text, so text made only of spaces is
        // still sent.
        if (TextUtils.isEmpty(content)) {
            showToast("内容不能为空");
        } else {
            // The input is not cleared here; the presenter calls clearEditText only after the send
            // succeeds, so the text survives a failed send.
            presenter.doSendMessageRequst(content, to_uid);
        }
    }

    public void getIntentDatas() {
        Intent intent = this.getIntent();
        // to_uid stays null if the extra is missing; it is then put into the request parameters as
        // null.
        to_uid = intent.getStringExtra("letter_details_to_uid");
        String to_uname = intent.getStringExtra("letter_details_to_uname");

        setMyTitle(to_uname);
    }


    @Override
    public void showDatasOnList(ChatRecordAdapter mAdapter) {
        if (mAdapter != null) {
            this.mAdapter = mAdapter;
            lv_chatRecordList.setAdapter(mAdapter);
        }
    }

    @Override
    public void showLastMessage(int position) {
        lv_chatRecordList.setSelection(position);
    }

    @Override
    public void showRefreshAnima() {
        fl_refreshLayout.autoRefresh();
    }

    @Override
    public void goneRefreshAnima() {
        fl_refreshLayout.refreshComplete();
    }

    @Override
    public void closeListRefresh() {
        fl_refreshLayout.setPullToRefresh(false);
    }

    @Override
    public void clearEditText() {
        et_editContent.setText("");
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        //监视键盘弹出 收缩所调用的方法
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > DensityUtil.dp2px(baseActivity, 50.0F)) {
            //当键盘弹出时候 预留50dp的软件大小

            if (mAdapter != null && mAdapter.getCount() > 0) {
                // If bottom drops from 1800 to 1000 px, the 800 px difference is more than 50dp,
                // so the list jumps to the last index, count - 1.
                lv_chatRecordList.setSelection(mAdapter.getCount() - 1);
            }


        } else if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) <= DensityUtil.dp2px(baseActivity, 50.0F)) {
            //当键盘隐藏的时候
        }
    }
}
