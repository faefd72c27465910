/*
 * A dialog that picks a content builder from a type string and hands it the stored result object
 * and the dialog itself, so the builder can inflate into the dialog's content container and
 * dismiss it. The four-argument constructor also sets a window animation, offsets the window
 * downward and lets outside taps close it. The two-argument constructor never sets result, so
 * builders receive null from it.
 */
package com.selnerel.yingbasha.component.store.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.component.goodsdetails.SetGoodsHuoDongDialogView;

/**
 *  type 判断调用dialog 类型
 *  result 调用dialog结果集
 */
public class CurrencyDialog extends Dialog {
    private LayoutInflater layoutInflater;
    private Object result;
    private ListView lv;
    private TextView tv_cancel;
    private LinearLayout ll_content_dialog;
    private String type;

    public CurrencyDialog(Object result, Context context, int themeResId, String type) {
        super(context, themeResId);
        this.context = context;
        this.type = type;
        this.result = result;
        layoutInflater = LayoutInflater.from(context);
        Window dialogWindow = this.getWindow();
        dialogWindow.setWindowAnimations(R.style.mystyle);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        lp.x = 0; // 新位置X坐标
        // With x at 0 and y set to the full display height, the window is offset downward by a
        // whole screen height.
        lp.y = m.getDefaultDisplay().getHeight(); // 新位置Y坐标
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }

    Context context;

    public CurrencyDialog(Context context, String type) {
        super(context);
        this.context = context;
        this.type = type;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_custom_dialog);
        // Called after setContentView so the dialog spans the full width and is only as tall as
        // its content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Content is chosen by exact match of type; for any other value, including null, nothing
        // is added to this container.
        ll_content_dialog = (LinearLayout) findViewById(R.id.ll_content_dialog);
        /**
         * 判断弹窗位置渲染数据的类型
         */
        if ("SellerDetailStoreHongDongDialog".equals(type)) {
            new SetStoreHongDongDialogView(context, this).leadView(result, ll_content_dialog);
        } else if ("GoodDetailActivity".equals(type)) {
            //活动弹窗
            new SetGoodsHuoDongDialogView(context, this).leadView(result, ll_content_dialog);
        }
    }
}
