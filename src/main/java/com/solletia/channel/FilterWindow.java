/*
 * A popup that stacks panel views in one content layout and shows one of them at a time by index.
 * setPopViews replaces the panels, adding a zero-size placeholder for each null entry so positions
 * still match the list, and makes a tap on the root dismiss the popup. showPopView then makes the
 * panel at the given index visible.
 */
package com.solletia.channel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.solletia.R;
import com.solletia.component.base.BasePopupWindow;

import java.util.List;

public class FilterWindow extends BasePopupWindow{

  @BindView(R.id.rl_root)
  RelativeLayout mRlRoot;
  @BindView(R.id.rl_content)
  RelativeLayout mRlContent;

  /**
   * -1 means no panel has been chosen, so the first showPopView after setPopViews always applies.
   */
  private int mPosition = -1;
  public FilterWindow(int width, int height, Context context) {
    super(width, height, context);
  }

  @Override
  public int getLayoutId() {
    return R.layout.window_filter;
  }

  public void setPopViews(List<View> views){
    mRlContent.removeAllViews();
    mPosition = -1;
    mRlRoot.setOnClickListener((view)-> {
      FilterWindow.this.dismiss();
    });

    for(View view : views){
      if(view == null){
        view = new View(mContext);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(0,0);
        view.setLayoutParams(params);
        mRlContent.addView(view);
      } else {
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        mRlContent.addView(view);
      }
    }
  }

  public void setTopPadding(int top){
    mRlRoot.setPadding(0, top, 0, 0);
  }

  public void showPopView(int position){
    // Asking for the same position again does nothing. setPopViews resets this, so new views
    // are always sorted out on the next call.
    if(mPosition == position){
      return;
    }
    mPosition = position;

    int childCount = mRlContent.getChildCount();
    if(childCount == 0){
      return;
    }
    for(int i = 0; i < childCount; i++){
      View childAt = mRlContent.getChildAt(i);
      if(childAt != null){
        if(i == position){
          childAt.setVisibility(View.VISIBLE);
        } else {
          // INVISIBLE keeps hidden panels in the layout, unlike GONE. An index outside the range
          // hides every panel.
          childAt.setVisibility(View.INVISIBLE);
        }
      }
    }
  }

}
