/*
 * Connects SearchResultActivity's fields and click handling to its layout. The constructor finds
 * each required view by id, fails if one is missing or of the wrong type, and assigns it to the
 * activity field. Clicks on the search box, clear icon and cancel text are routed to onClick
 * through debouncing listeners. The three view fields keep those views so that unbind can detach
 * their listeners. unbind clears every binding once and throws if it is called again.
 */
package com.solletia.common.search.searchresult;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solletia.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  private View view2131296517;

  private View view2131296721;

  private View view2131297811;

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    // Uses the window's decor view as the root for lookups, so the activity's content must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    this.target = target;

    View view;
    target.mTabSearch = Utils.findRequiredViewAsType(source, R.id.tab_search, "field 'mTabSearch'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // One lookup of the search box serves both its field binding and its click wiring.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'mSearchEt' and method 'onClick'");
    target.mSearchEt = Utils.castView(view, R.id.et_search, "field 'mSearchEt'", EditText.class);
    view2131296517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clean, "field 'mCleanIv' and method 'onClick'");
    target.mCleanIv = Utils.castView(view, R.id.iv_clean, "field 'mCleanIv'", ImageView.class);
    view2131296721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view2131297811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail the check above.
    this.target = null;

    target.mTabSearch = null;
    target.mViewPager = null;
    target.mSearchEt = null;
    target.mCleanIv = null;

    view2131296517.setOnClickListener(null);
    view2131296517 = null;
    view2131296721.setOnClickListener(null);
    view2131296721 = null;
    view2131297811.setOnClickListener(null);
    view2131297811 = null;
  }
}
