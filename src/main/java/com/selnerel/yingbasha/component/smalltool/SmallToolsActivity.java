/*
 * Shows the tool menu and starts one tool activity for each of six tiles, choosing it by the id of
 * the clicked view.
 */
package com.selnerel.yingbasha.component.smalltool;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnerel.yingbasha.R;
import com.obrirex.hunbasha.activity.TitleBaseActivity;

public class SmallToolsActivity extends TitleBaseActivity {
          @Override
          protected void onCreate(Bundle savedInstanceState) {
                    super.onCreate(savedInstanceState);
                    setContentView(R.layout.smalltool_layout);
                    // Must come after setContentView, because binding looks up the tile views in
                    // the inflated layout.
                    ButterKnife.bind(this);
                    // The title is set on the inherited title bar after binding; order between
                    // these calls does not affect the tiles.
                    setMyTitle("小工具");
                    setMyTitleColor(R.color.textcolor_primary);
          }

          @OnClick({R.id.smalltool_yuchanqi, R.id.smalltool_xuexing, R.id.smalltool_chengzhang, R.id.smalltool_pailuanqi, R.id.smalltool_dna,
                    R.id.smalltool_shengao,})
          public void onClick(View view) {
                    // Only the six ids in the annotation are wired to this method, and each maps
                    // to exactly one activity started through the inherited goToActivity.
                    switch (view.getId()) {
                              case R.id.smalltool_yuchanqi:
                                        goToActivity(YuchanqiActivity.class);
                                        break;
                              case R.id.smalltool_xuexing:
                                        goToActivity(XuexingActivity.class);
                                        break;
                              case R.id.smalltool_chengzhang:
                                        goToActivity(ChenzhangActivity.class);
                                        break;
                              case R.id.smalltool_pailuanqi:
                                        goToActivity(PailuanqiActivity.class);
                                        break;
                              case R.id.smalltool_dna:
                                        goToActivity(ShennanshengnvActivity.class);
                                        break;
                              case R.id.smalltool_shengao:
                                        goToActivity(ShengaoActivity.class);
                                        break;
                    }
          }
}
