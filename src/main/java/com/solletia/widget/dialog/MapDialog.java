/*
 * Bottom sheet with two map choices and a cancel row. The caller supplies the click actions for
 * the two map rows, and cancel dismisses the dialog.
 */
package com.solletia.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solletia.R;
import com.solletia.component.base.BaseDialog;

public class MapDialog extends BaseDialog {
  private TextView mGaodeTv, mBaiduTv;

  public MapDialog(Context context) {
    super(context,R.style.service_comment_bottom_dialog2);
  }

  @Override
  public void initViews() {
    // The fields are filled here, so goToGaode and goToBaidu work only after initViews has run;
    // before that they hit a null field.
    mGaodeTv = (TextView) findViewById(R.id.tv_gaode);
    mBaiduTv = (TextView) findViewById(R.id.tv_baidu);
    TextView mCancelTv = (TextView) findViewById(R.id.tv_cancel);

    mCancelTv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        MapDialog.this.dismiss();
      }
    });

  }

  @Override
  protected void setWindowParam() {
    // Full width, wrapped height, pinned to the bottom edge.
    setWindowParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,Gravity.BOTTOM);
  }

  /**
   * Replaces any earlier listener on the row, since a view keeps only one click listener.
   */
  public void goToGaode(View.OnClickListener listener){
    mGaodeTv.setOnClickListener(listener);
  }

  public void goToBaidu(View.OnClickListener listener){
    mBaiduTv.setOnClickListener(listener);
  }

  @Override
  public int layoutId() {
    return R.layout.dialog_map;
  }
}
