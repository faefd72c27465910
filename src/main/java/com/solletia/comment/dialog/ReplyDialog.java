/*
 * Shows a full-width bottom input dialog with a send button, and raises the soft keyboard while it
 * is open. create() runs in the constructor, which runs initViews, so mEditText is set before show
 * or dismiss use it. A send click with non-empty text is forwarded to the listener given to
 * setOnSendListenner, and that listener must be set before such a click.
 */
package com.solletia.comment.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.solletia.comment.R;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.base.dialog.JHBaseDialog;
import com.solletia.componentservice.skin.SkinManagerHelper;

public class ReplyDialog extends JHBaseDialog {
    private EditText       mEditText;
    private OnSendListenner mOnSendListenner;


    public ReplyDialog(Context context) {
        super(context, R.style.no_dim_dialog);
        // 构造时即建好视图：调用方在 show 之前就要用到绑定的控件
        create();
    }

    @Override
    public int layoutId() {
        return R.layout.comment_dialog_reply;
    }

    @Override
    public void initViews() {

        mEditText = (EditText) findViewById(R.id.edit_view);
        final TextView sendBtn = (TextView) findViewById(R.id.send_btn);
        // The send button's text takes the current skin's main color.
        sendBtn.setTextColor(SkinManagerHelper.getInstance().getSkinMainColor(mContext));
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics event is recorded before the empty check, so empty taps are
                // counted too.
                AnalysisUtils.getInstance().setPreAnalysisData(sendBtn,"com_message_send");
                // Only zero-length text is ignored; whitespace-only text is still sent.
                if(mEditText.getText().toString().length()==0){
                    return;
                }
                // The dialog is neither dismissed nor cleared here; the caller decides what
                // happens after a send.
                mOnSendListenner.onSend(mEditText.getText().toString());
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Asks the window to show the keyboard once it is visible, then also requests it directly
        // for the edit text.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        InputMethodManager  imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditText, 0);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
    @Override
    public void dismiss() {
        // The keyboard is hidden before super.dismiss, while the edit text is still attached and
        // its window token is still valid.
        InputMethodManager  imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        super.dismiss();
    }
    @Override
    protected void setWindowParam() {
        setWindowParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    }


    public void setOnSendListenner(OnSendListenner onSendListenner){
        this.mOnSendListenner = onSendListenner;
    }

    public interface OnSendListenner{
        void onSend(String comment);
    }
}
