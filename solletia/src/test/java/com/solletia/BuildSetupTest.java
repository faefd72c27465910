/*
 * Inflates the launch layout through the aapt-generated R ids and checks that one id resolves to
 * an ImageView.
 */
package com.solletia;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** 构建检查：aapt 生成的 R 与 resources.ap_ 能让启动页布局在 Robolectric 下按 id 找到视图。 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuildSetupTest {
    @Test
    public void loadingLayoutInflatesWithAaptIds() {
        // Inflates with a null parent, so only the id lookup is checked here, not layout params.
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.loading_activity, null);
        assertTrue(root.findViewById(R.id.ll_loading) instanceof ImageView);
    }
}
