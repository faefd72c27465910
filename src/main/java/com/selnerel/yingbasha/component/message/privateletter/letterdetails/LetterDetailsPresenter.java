/*
 * Loads and sends the letters of one conversation. doChatListRequst fetches pages of 20 records
 * for to_uid, and after the first page also sends the letter_id of the oldest record held.
 * initDataOnView puts each page at the front of allDatas, which the single ChatRecordAdapter
 * displays. Each pull-to-refresh loads the next older page. A successful send resets the paging
 * state, so the follow-up request reloads from the newest page. initListAdapter must run before
 * any response arrives, because initDataOnView calls notifyDataSetChanged on the adapter.
 */
package com.selnerel.yingbasha.component.message.privateletter.letterdetails;

import android.widget.ListView;

import com.selnerel.yingbasha.component.message.privateletter.letterdetails.vo.CharRecordVo;
import com.selnerel.yingbasha.component.message.privateletter.letterdetails.vo.ChatRecordItemVo;
import com.selnerel.yingbasha.component.message.privateletter.letterdetails.vo.ChatRecordResult;
import com.obrirex.hunbasha.activity.BaseActivity;
import com.obrirex.hunbasha.http.BaseResult;
import com.obrirex.hunbasha.http.GsonHttp;
import com.obrirex.hunbasha.http.HttpBean;
import com.obrirex.hunbasha.http.HttpTask;
import com.obrirex.hunbasha.pulltorefresh.BottomUpdataListener;
import com.obrirex.hunbasha.pulltorefresh.BottomUpdataManager;
import com.obrirex.hunbasha.pulltorefresh.MyPtrFramLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LetterDetailsPresenter {

	private LetterDetailsView view;
	private List<ChatRecordItemVo> allDatas;
	private ChatRecordAdapter adapter;
	private BottomUpdataManager bottomUpdataManager;
	private String to_uid;
	/**
	 * Null until a page has loaded; after that it holds the letter_id of allDatas[0], the oldest
	 * record.
	 */
	private String letter_id = null;

	/**
	 * Counts the non-empty pages loaded so far; while it is 0, the next non-empty response
	 * replaces the list instead of extending it.
	 */
	private int _pn = 0;
	private int _size = 20;

	String CHAT_LSIT_TAG = "chat_list_tag";
	String SEND_MESSAGE_TA = "send_message_tag";
	private BaseActivity mContext;

	public LetterDetailsPresenter(LetterDetailsActivity view, String to_uid) {
		super();
		this.view = view;
		this.mContext = view;
		this.to_uid = to_uid;

		bottomUpdataManager = new BottomUpdataManager();
		allDatas = new ArrayList<>();
	}

	public void initListAdapter() {
		adapter = new ChatRecordAdapter(mContext, allDatas);
		view.showDatasOnList(adapter);
	}

	public void doChatListRequst() {
		GsonHttp callBack = new GsonHttp<ChatRecordResult>(mContext, ChatRecordResult.class) {

			@Override
			protected void doExecuteSuccess(ChatRecordResult result) {
				// Every outcome of the request stops the refresh animation, so the spinner never
				// stays stuck.
				view.goneRefreshAnima();

				if (result != null && result.getData() != null) {
					initDataOnView(result.getData());
				}
			}

			@Override
			protected void doExecuteBackground(ChatRecordResult result) {
			}

			@Override
			protected void doExecuteFailed(ChatRecordResult result) {
				view.goneRefreshAnima();
			}

			@Override
			protected void doNetFailed() {
				view.goneRefreshAnima();
			}

		};

		HttpBean bean = new HttpBean();
		Map<String, Object> params = new HashMap<>();
		params.put("to_uid", to_uid);// 对方用户的id
		// Left out on the first request and after a send, when letter_id has been reset to null.
		if (letter_id != null) {
			params.put("letter_id", letter_id);// 信件最旧一条的id
		}
		params.put("_pn", _pn);
		params.put("_size", _size);
		bean.setmPostData(params);
		bean.setBaseUrl("/ybs/my/message/letter/dialog");
		bean.setHttp_tag(CHAT_LSIT_TAG);

		new HttpTask(bean, callBack, mContext);
	}

	private void initDataOnView(CharRecordVo data) {
		if (data != null) {
			if (data.getList() != null && data.getList().size() > 0) {
				if (_pn == 0) {
					allDatas.clear();
				}
				// For example, the first page of 20 fills the list at indices 0 to 19. A later
				// page of 20 older records goes in at index 0, giving 40 records with the oldest
				// first, and letter_id moves to the new first record.
				allDatas.addAll(0, data.getList());
				letter_id = allDatas.get(0).getLetter_id();
				adapter.notifyDataSetChanged();

				if (_pn == 0) {
					view.showLastMessage(allDatas.size());
				}else{
					// After prepending 20 records, the item that was at the top is now at index
					// 20, so selecting that index keeps the reader's place.
					view.showLastMessage(data.getList().size());
				}
				// The counter advances only on a non-empty page, so an empty response does not
				// skip ahead.
				_pn++;

			}

			// This check runs even when the page was empty. For example, with a total of 35, pages
			// of 20 and 15 bring the list to 35 and pull-to-refresh is turned off.
			if (allDatas.size() == data.getTotal()) {
				// 说明所有的数据都加载完了 关闭刷新
				view.closeListRefresh();
			}
		}
	}

	public void doSendMessageRequst(String content, String toUid) {
		GsonHttp callBack = new GsonHttp<BaseResult>(mContext, BaseResult.class) {

			@Override
			protected void doExecuteSuccess(BaseResult result) {
				// On success the text is cleared, the paging state is reset, and the conversation
				// is reloaded so the new message appears at the end.
				view.clearEditText();
				_pn = 0;
				letter_id = null;
				doChatListRequst();

			}

			@Override
			protected void doExecuteBackground(BaseResult result) {
			}

			@Override
			protected void doExecuteFailed(BaseResult result) {
			}

			@Override
			protected void doNetFailed() {

			}

		};

		HttpBean bean = new HttpBean();
		Map<String, Object> params = new HashMap<>();
		params.put("to_uid", toUid);// 对方用户的id
		params.put("content_ss", content);// 发送的信件内容
		bean.setmPostData(params);
		bean.setPost(true);
		bean.setBaseUrl("/ybs/my/message/letter/_send");
		bean.setHttp_tag(SEND_MESSAGE_TA);

		new HttpTask(bean, callBack, mContext);
	}

	public void addRefreshOnList(ListView lv, MyPtrFramLayout fl) {
		// In this list a pull gesture loads older history rather than newer messages, because
		// doChatListRequst sends the current _pn and letter_id.
		fl.setPtrHandler(new PtrDefaultHandler() {

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				doChatListRequst();
			}
		});

		bottomUpdataManager.setLoadListener(lv,
				new BottomUpdataListener() {

					@Override
					public void showTop(boolean isTop) {
					}

					@Override
					public void onScroll() {
					}

					@Override
					public void loadMore() {

					}

				}
				);
		
		bottomUpdataManager.setLoading(false);
	}

}
