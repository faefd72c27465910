/*
 * Builds tab bar icons from two network images. A background task downloads both and wraps them in
 * a state list. Back on the main thread, the state list becomes the icon's placeholder and the tab
 * title is set.
 */
package com.selnerel.yingbasha;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.AsyncTask;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selnerel.yingbasha.bean.TabbarResult;
import com.obrirex.hunbasha.utils.logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * selector设置相关工具
 */
public class SelectorUtil {


    public static void addSeletorFromNet(final TabbarResult.Data.Tabbar tabbar, final TextView view, final SimpleDraweeView icon) {

        /**
         * 网络图片需异步加载
         */
        new AsyncTask<Void, Void, Drawable>() {
            @Override
            protected Drawable doInBackground(Void... params) {
                StateListDrawable listDrawableImg = new StateListDrawable();

                Drawable normal = loadImageFromNet(tabbar.getImg_url());
                Drawable select = loadImageFromNet(tabbar.getImg_off_url());

                // Order matters because a state list uses the first matching entry. Focused,
                // pressed and selected all map to the getImg_url image, and the empty state set,
                // which matches anything, is added last as the fallback with getImg_off_url.
                listDrawableImg.addState(new int[]{android.R.attr.state_focused}, normal);
                listDrawableImg.addState(new int[]{android.R.attr.state_pressed}, normal);
                listDrawableImg.addState(new int[]{android.R.attr.state_selected}, normal);
                listDrawableImg.addState(new int[]{}, select);

                return listDrawableImg;
            }

            @Override
            protected void onPostExecute(Drawable drawable) {
                super.onPostExecute(drawable);
                icon.getHierarchy().setPlaceholderImage(drawable);
                view.setText(tabbar.getTitle());

            }
        }.execute();

    }

    /**
     * 加载网络资源
     */
    private static Drawable loadImageFromNet(String url) {

        // Returns null when the URL cannot be opened or read. The stream is closed in finally
        // either way, and close errors are only logged.
        Drawable drawable = null;
        InputStream in = null;

        try {
            // 使用这个方法来从服务器加载图片，第一个参数代表网络图片地址，第二个参数可看成一个标示符
            in = new URL(url).openStream();
            drawable = Drawable.createFromStream(in, "netUrl.jpg");
        } catch (IOException e) {
            logger.e(e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    logger.e(e);
                }
            }
        }

        return drawable;
    }

}
