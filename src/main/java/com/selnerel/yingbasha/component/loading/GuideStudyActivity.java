/*
 * Shows a full-screen guide picture and closes, without a transition animation, at the first tap
 * on it.
 */
package com.selnerel.yingbasha.component.loading;

import android.os.Bundle;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selnerel.yingbasha.MyApplication;
import com.selnerel.yingbasha.R;
import com.obrirex.hunbasha.activity.BaseActivity;
import com.obrirex.hunbasha.image.FImage;

public class GuideStudyActivity extends BaseActivity {

    SimpleDraweeView guide_bg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_study_layout);

        guide_bg = (SimpleDraweeView)findViewById(R.id.guide_bg);

        String assetPath = "res://" + MyApplication.getInstance().getPackageName() + "/" + R.drawable.study_guide;
        FImage.displayImage(guide_bg, assetPath);

        guide_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(0, 0);
            }
        });
    }
}
