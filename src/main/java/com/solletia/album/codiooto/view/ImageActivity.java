/*
 * Full-screen image viewer that builds one ImageFragment per content-view origin model from a
 * DiootoConfig passed in the intent and pages through them in a NoScrollViewPager. Each page
 * change updates the title counter, the description text and which per-page download button sits
 * in the download bar. Fragments report back and drag states through listeners that hide or
 * restore the top and bottom bars. initData depends on initView having bound the views, and
 * finishView clears the static Diooto listeners before closing.
 */
package com.solletia.album.codiooto.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solletia.album.R;
import com.solletia.album.codiooto.interfaces.DownBtnImp;
import com.solletia.album.codiooto.interfaces.IDownBtn;
import com.solletia.album.codiooto.interfaces.IOriginalButton;
import com.solletia.album.codiooto.interfaces.OrigialButtonImp;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.widgets.imagepreview.DefaultPercentProgress;
import com.solletia.component.widgets.imagepreview.IIndicator;
import com.solletia.component.widgets.imagepreview.IProgress;
import com.solletia.component.widgets.imagepreview.NoScrollViewPager;
import com.solletia.componentservice.helper.DownLoadHelper;
import com.norrorio.lib.statusbar.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

import net.moyokoo.diooto.Diooto;
import net.moyokoo.diooto.config.ContentViewOriginModel;
import net.moyokoo.diooto.config.DiootoConfig;

public class ImageActivity extends AppCompatActivity {
    FrameLayout mIndicatorLayout;
    DiootoConfig mDiootoConfig;
    private RelativeLayout mTopBar;
    private RelativeLayout mBottomBar;
    private TextView mTvTitle;
    private LinearLayout mLlDownLayout;
    private ImageView mIvCancel;
    private TextView mTvDesc;
    private String[] mImageUrls;
    private NoScrollViewPager mViewPager;
    private ArrayList<String> mDescList;
    List<ContentViewOriginModel> mContentViewOriginModels;
    /**
     * One-shot flag: stays true until refreshNeedAnimationForClickPosition clears it, and is never
     * set back for this activity.
     */
    boolean mIsNeedAnimationForClickPosition = true;
    List<ImageFragment> mFragmentList;
    private IProgress mIProgress;
    private IIndicator mIIndicator;
    private IOriginalButton mIOriginalButton;
    private IDownBtn mIDownBtn;
    private LinearLayout mLlOriginalBtnHodler;
    private ArrayList<String> mOriginalUrls;
    /**
     * Index of the selected page, set from the config position and then by onPageSelected;
     * updateTitle and updateDesc both read it.
     */
    private int mCurrentItem;
    private DownLoadHelper mDownLoadHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(getWindow(), getResources().getColor(R.color.cl_000000));
        setContentView(R.layout.activity_image);
        // The order matters: initData uses the views bound here, and initListener needs the pager
        // to already have its adapter.
        initView();
        initData();
        initListener();
    }

    private void initView() {
        mViewPager = (NoScrollViewPager) findViewById(R.id.viewPager);
        mTopBar = (RelativeLayout) findViewById(R.id.top_bar);
        mBottomBar = (RelativeLayout) findViewById(R.id.bottom_bar);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvDesc = (TextView) findViewById(R.id.tv_desc);
        mLlDownLayout = (LinearLayout) findViewById(R.id.ll_download);
        mIvCancel = (ImageView) findViewById(R.id.iv_cancel);
        mIndicatorLayout = (FrameLayout) findViewById(R.id.indicatorLayout);
        mLlOriginalBtnHodler = (LinearLayout) findViewById(R.id.ll_original_btn_placeholder);
    }

    private void initData() {
        mIProgress = new DefaultPercentProgress();
        mDiootoConfig = getIntent().getParcelableExtra("config");

        mDescList = getIntent().getStringArrayListExtra("EXTRA_DESC_LIST");
        mOriginalUrls = getIntent().getStringArrayListExtra("EXTRA_ORIGIN_URLS");
        mImageUrls = mDiootoConfig.getImageUrls();
        mContentViewOriginModels = mDiootoConfig.getContentViewOriginModels();
        mFragmentList = new ArrayList<>();

        // Original images are enabled only when the original URL list is non-empty and the same
        // length as the image URLs: 3 and 3 gives true, 3 and 2 gives false.
        boolean hasOrigial = false;
        if (mOriginalUrls == null) {
            hasOrigial = false;
        } else {
            hasOrigial = mOriginalUrls.size() > 0 && mOriginalUrls.size() == mImageUrls.length;
        }
        if (hasOrigial) {//如果有原图组装好 并且给定与image个数相同
            mIOriginalButton = new OrigialButtonImp();
        }
        mIDownBtn = new DownBtnImp();


        // The page count comes from the origin models, not from the URL arrays, so a page past the
        // end of mImageUrls gets an empty URL.
        for (int i = 0; i < mContentViewOriginModels.size(); i++) {
            mIDownBtn.attach(i, mLlDownLayout);
            if (hasOrigial) {
                mIOriginalButton.attach(i, mLlOriginalBtnHodler);
            }
            String midImageUrl = "";
            String oriralImageUrl = null;
            if (mImageUrls.length > i && !TextUtils.isEmpty(mImageUrls[i])) {
                midImageUrl = mImageUrls[i];
            }
            if (mOriginalUrls != null && mOriginalUrls.size() > i && !TextUtils.isEmpty(mOriginalUrls.get(i))) {
                oriralImageUrl = mOriginalUrls.get(i);
            }
            // Even when an original URL exists at this index, it is dropped unless the whole list
            // passed the length check above.
            if (!hasOrigial) {
                oriralImageUrl = null;
            }
            // The boolean is true for a single page, or only for the page at the config position;
            // with 5 pages and position 2, only fragment 2 gets true.
            ImageFragment fragment = ImageFragment.newInstance(
                    midImageUrl, oriralImageUrl, i,
                    mDiootoConfig.getType(),
                    mContentViewOriginModels.size() == 1 ||
                            mDiootoConfig.getPosition() == i,
                    mContentViewOriginModels.get(i),
                    mDiootoConfig.isAmin());
            mFragmentList.add(fragment);
            fragment.setOnBackListener(new ImageFragment.OnBackListener() {
                @Override
                public void onBackToMin2() {
                    // Back to minimum hides the bars, and back to normal restores them.
                    hiddenView(true);
                }

                @Override
                public void onBackToNormal2() {
                    hiddenView(false);

                }
            });
            fragment.setOnDragListener(new ImageFragment.OnDragListener() {
                @Override
                public void onDragListener() {
                    hiddenView(true);
                }
            });

        }

        // The adapter hands out the fragments built above instead of creating new ones, so getItem
        // and getCount follow mFragmentList.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mFragmentList.size();
            }
        });
        mCurrentItem = mDiootoConfig.getPosition();
        mViewPager.setCurrentItem(mCurrentItem);

        // The indicator is attached only when one exists and there is more than one page.
        if (mIIndicator != null && mContentViewOriginModels.size() != 1) {
            mIIndicator.attach(mIndicatorLayout);
            mIIndicator.onShow(mViewPager);
        }
        mDownLoadHelper = new DownLoadHelper(this);


        updateTitle();
        updateDesc();
        // The download bar's button is swapped to the starting page here, because onPageSelected
        // does not fire for the initial setCurrentItem.
        checkDownLoadVisiable(mCurrentItem);


    }

    private void initListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mCurrentItem = position;
                updateTitle();
                updateDesc();
                checkDownLoadVisiable(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mIvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishView();
            }
        });
    }


    /**
     * 隐藏view
     *
     * @param isHidden true == 隐藏
     */
    public void hiddenView(boolean isHidden) {
        // Hiding sets the description GONE, but showing goes through updateDesc, so the
        // description returns only if the current page has text.
        if (isHidden) {
            mTopBar.setVisibility(View.GONE);
            mBottomBar.setVisibility(View.GONE);
            mTvDesc.setVisibility(View.GONE);

        } else {
            mTopBar.setVisibility(View.VISIBLE);
            mBottomBar.setVisibility(View.VISIBLE);
            updateDesc();
        }

    }


    public boolean isNeedAnimationForClickPosition(int position) {
        // True only for the page the viewer was opened on, and only until
        // refreshNeedAnimationForClickPosition has been called.
        return mIsNeedAnimationForClickPosition && mDiootoConfig.getPosition() == position;
    }


    public void refreshNeedAnimationForClickPosition() {
        mIsNeedAnimationForClickPosition = false;
    }

    public void finishView() {
        if (Diooto.onFinishListener != null) {
            // The current fragment's drag view is handed to the finish listener before the static
            // listeners are nulled just below.
            Diooto.onFinishListener.finish(mFragmentList.get(mViewPager.getCurrentItem()).getDragDiootoView());
        }
        // These listeners live in static fields, so they would otherwise keep their references
        // after this activity finishes.
        Diooto.onLoadPhotoBeforeShowBigImageListener = null;
        Diooto.onShowToMaxFinishListener = null;
        Diooto.onProvideViewListener = null;
        Diooto.onFinishListener = null;
        mIIndicator = null;
        mIProgress = null;
        mIOriginalButton = null;
        finish();
        // Zero resources turn off the default activity close animation.
        overridePendingTransition(0, 0);
    }

    /**
     * 更新title,如：1/9
     */
    private void updateTitle() {
        // The page index is zero-based, so 1 is added. The total is the page count, which can
        // exceed the image URL count.
        mTvTitle.setText(getString(R.string.__picker_preview_title, mCurrentItem + 1, mFragmentList.size()));
    }

    /**
     * Shows the current page's description; the view becomes INVISIBLE, keeping its layout space,
     * when the list fails the non-empty check, is shorter than the page index, or has an empty
     * entry there.
     */
    private void updateDesc() {
        if (AbPreconditions.checkNotEmptyList(mDescList)) {
            int size = mDescList.size();
            if (size > mCurrentItem) {
                String descString = mDescList.get(mCurrentItem);
                if (TextUtils.isEmpty(descString)) {
                    mTvDesc.setVisibility(View.INVISIBLE);
                } else {
                    mTvDesc.setVisibility(View.VISIBLE);
                    mTvDesc.setText(descString);
                }
            } else {
                mTvDesc.setVisibility(View.INVISIBLE);
            }
        } else {
            mTvDesc.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Delegates to checkView, which swaps the download bar's child to this page's button; the null
     * check guards against the helper not being created.
     */
    public void checkDownLoadVisiable(int position) {
        if (mIDownBtn != null) {
            mIDownBtn.checkView(position);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is consumed, and the current fragment's backToMin runs instead of the
            // default finish.
            mFragmentList.get(mViewPager.getCurrentItem()).backToMin();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public IProgress getIProgress() {
        return mIProgress;
    }

    public IIndicator getIIndicator() {
        return mIIndicator;
    }

    public IOriginalButton getIOriginalButton() {
        // Null when the original URLs failed the length check in initData, or after finishView.
        return mIOriginalButton;
    }

    public IDownBtn getIDownButton() {
        return mIDownBtn;
    }
}
