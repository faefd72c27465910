package com.obrirex.hunbasha.View;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.obrirex.hunbasha.R;

public class MyToast extends Toast {
    private static Toast result;
    private static TextView textView;
    private static View view;

    public MyToast(Context context) {
        super(context);
    }

    /**
     * Returns null for null text, so callers must check before show(). Each call builds a new
     * centered toast; nothing is kept after the call returns.
     */
    public static Toast makeText(Context context, CharSequence text, int duration) {
        if (text == null) {
            return null;
        }
        Toast result = new Toast(context);
        View view = View.inflate(context, R.layout.my_toast_layout, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_content);
        textView.setText(text);
        result.setView(view);
        result.setDuration(duration);
        textView.setText(text);

        result.setGravity(Gravity.CENTER, 0, 0);
        return result;
    }

}
