/*
 * Builds a share dialog from a layout with six share icons, all wired to one click listener that
 * switches on the tapped view's id. Builder is an inner, non-static class, so creating one needs
 * an existing ShareDialog instance, and create() returns a separate ShareDialog styled with
 * R.style.Dialog and built from the builder's context. isNoLack checks the held share content for
 * a missing body, then link, then title, toasting through the activity and stopping at the first
 * gap.
 */
package com.selnerel.yingbasha.share;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selnerel.yingbasha.R;
import com.obrirex.hunbasha.activity.BaseActivity;

public class ShareDialog  extends Dialog{

    private ShareContent sharecontent;
    /**
     * Set only by the one-argument constructor; the other two constructors leave it null.
     */
    BaseActivity activity;
    public ShareDialog(Context context) {
        super(context);
        // The cast requires the context to be a BaseActivity; any other context throws
        // ClassCastException here.
        activity=(BaseActivity) context;
    }

    public ShareDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ShareDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public class Builder{

        Context context;

        public Builder(Context context){
            this.context = context;
        }

        public ShareDialog create(){

            final LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Built with the two-argument constructor, so this dialog's activity field stays null.
            final ShareDialog dialog = new ShareDialog(context,R.style.Dialog);

            final View view = inflater.inflate(R.layout.dialog_share, null);

            dialog.addContentView(view, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setContentView(view);

            ImageView share_wx=(ImageView)view.findViewById(R.id.share_wx);
            ImageView share_wxcircle=(ImageView)view.findViewById(R.id.share_wxcircle);
            ImageView share_qq=(ImageView)view.findViewById(R.id.share_qq);
            ImageView share_weibo=(ImageView)view.findViewById(R.id.share_weibo);
            ImageView share_qqspace=(ImageView)view.findViewById(R.id.share_qqspace);
            ImageView share_clink=(ImageView)view.findViewById(R.id.share_copylink);

            // One listener instance serves all six icons and tells them apart by view id.
            ButtonListener buttonlistener=new ButtonListener();

            share_wx.setOnClickListener(buttonlistener);
            share_wxcircle.setOnClickListener(buttonlistener);
            share_qq.setOnClickListener(buttonlistener);
            share_weibo.setOnClickListener(buttonlistener);
            share_qqspace.setOnClickListener(buttonlistener);
            share_clink.setOnClickListener(buttonlistener);

            return dialog;
        }
    }

    class ButtonListener implements View.OnClickListener
    {

        @Override
        public void onClick(View view) {
            // Ids not listed in the cases fall through with no action.
            switch (view.getId())    {
                case R.id.share_wx:

                    break;
                case R.id.share_wxcircle:

                    break;
                case R.id.share_qq:

                    break;
                case R.id.share_weibo:

                    break;
                case R.id.share_qqspace:

                    break;
                case R.id.share_copylink:

                    break;
            }
        }
    }

    /**
     * Needs sharecontent to be non-null; returns true only when content, link and title are all
     * non-null, and reports just the first missing one.
     */
    private boolean isNoLack(){
        if(sharecontent.getContent()==null){
            activity.showToast("缺少分享内容");
            return false;
        }else if(sharecontent.getLink()==null){
            activity.showToast("缺少分享链接");
            return false;
        }else if(sharecontent.getTitle()==null){
            activity.showToast("缺少分享标题");
            return false;
        }
        return true;
    }
}
