/*
 * Shows navigation entries as pages of grids in a ViewPager, with a row of dots under it when
 * there is more than one page. getData is the entry point: it copies the list, picks the page
 * size, page count and column count, builds one grid per page and hands the grids to a pager
 * adapter. The dots are rebuilt by initPoint and follow the pager through a page-change listener.
 * Layout heights are scaled from the screen width against a base of 375 units.
 */
package com.solletia.channel.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solletia.R;
import com.solletia.channel.adapter.NavigationGridViewAdapter;
import com.solletia.channel.adapter.NavigationViewPagerAdapter;
import com.solletia.mall.channel.model.entity.DataListVo;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.widgets.pullrefresh.utils.PtrLocalDisplay;

import java.util.ArrayList;
import java.util.List;

/**
 * 用viewpager分页显示导航图标，页数大于1时在下方用小点提示分页
 */

public class NavigationView extends LinearLayout{


    /**
     * One grid view per page, rebuilt on every getData call.
     */
    private List<View> viewPagerList = new ArrayList<>();
    private List<DataListVo> mList = new ArrayList<>();

    private BaseActivity mContext;
    private LayoutInflater mInflater;
    private ViewPager mViewPager;
    private LinearLayout mPoints;
    private int mPageSize = 10;//每页的个数
    /**
     * currentPage is written only by the page-change listener.
     */
    private int currentPage,totalPage; //当前页码和总共页码
    private ImageView[] ivPoints;

    public NavigationView(Context context) {
        super(context);
    }

    public NavigationView(Context context, @Nullable AttributeSet attrs) {
        // Only this constructor inflates the layout and sets mContext, mViewPager and mPoints,
        // which getData and initPoint need. The context must be a BaseActivity, or the cast
        // throws.
        super(context, attrs);
        this.mContext = (BaseActivity) context;
        this.setOrientation(LinearLayout.VERTICAL);
        this.setBackgroundColor(0xFFFFFFFF);

        mInflater = LayoutInflater.from(mContext);
        View layout = mInflater.inflate(R.layout.navigation_view, this);
        mViewPager = (ViewPager) layout.findViewById(R.id.viewPager);
        // Height is the screen width times 184/375 with integer division. For example, a screen
        // 1080 px wide gives 529 px.
        mViewPager.getLayoutParams().height = (AbDisplayUtil.getScreenWidth() * 184 /375);

        mPoints = (LinearLayout) layout.findViewById(R.id.points);
        // A screen 1080 px wide gives 4320 / 375 = 11 px.
        mPoints.getLayoutParams().height = AbDisplayUtil.getScreenWidth() * 4 /375;
    }

    public NavigationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置小点的背景
     * @param selectedIndex
     */
    private void setImageBackground(int selectedIndex) {
        // ivPoints is set by initPoint, so this runs only after a getData call that produced more
        // than one page.
        for(int i=0; i < ivPoints.length; i++) {
            if(i == selectedIndex) {
                ivPoints[i].setBackgroundResource(R.drawable.shape_ff6363_width_4_height_4_oval);
            } else {
                ivPoints[i].setBackgroundResource(R.drawable.shape_eeeeee_width_4_height_4_oval);
            }
        }
    }

    /**
     * 获取和设置数据
     * @param dataListVoList
     */
    public void getData(List<DataListVo> dataListVoList) {
        mList.clear();
        mList.addAll(dataListVoList);
        // Reset on each call so that a previous short list does not shrink the next list's page
        // size.
        mPageSize = 10;
        if(mList.size() < 10) {
            mPageSize = mList.size();
        }
        // Lists of up to four entries get a shorter pager, 90/375 of the screen width, which is
        // 259 px on a screen 1080 px wide.
        if(mList.size() <= 4) {
            mViewPager.getLayoutParams().height = (AbDisplayUtil.getScreenWidth() * 90 /375);
        }
        // 计算有多少页
        totalPage = (int) Math.ceil(mList.size() * 1.0 / mPageSize);
        // totalPage comes from ceil(size / pageSize), so 23 entries give ceil(2.3) = 3 pages. An
        // empty list gives 0.0 / 0 = NaN, which casts to 0 pages and leaves the pager empty.
        if(totalPage > 1) { //当页数大于1 时，显示小点提示分页
            mPoints.setVisibility(View.VISIBLE);
            initPoint();
        }else {
            mPoints.setVisibility(View.GONE);
        }

        viewPagerList.clear();
        for(int i=0;i<totalPage;i++){
            UnscrollableGridView mGridView = (UnscrollableGridView) mContext.getLayoutInflater().inflate(
                    R.layout.navigation_view_gridview_layout, mViewPager, false);
            // The column count follows the size of the whole list, not of the page. Three or six
            // entries give 3 columns, other sizes up to 8 give 4, and larger lists give 5, so 23
            // entries show 5 columns on every page.
            if (mList.size() == 6 || mList.size() == 3) {
                mGridView.setNumColumns(3);
            } else {
                if (mList.size() <= 8) {
                    mGridView.setNumColumns(4);
                } else {
                    mGridView.setNumColumns(5);
                }
            }
            // The flag is read here, so setPadding(true) must be called before getData. The
            // padding values are raw pixels.
            if (setpadding) {
                mGridView.setPadding(0, 20, 0, 10);
            }

            // Every adapter receives the whole list together with its page index and the page
            // size.
            NavigationGridViewAdapter gridApater = new NavigationGridViewAdapter(mList, mContext, i, mPageSize);
            mGridView.setAdapter(gridApater);
            viewPagerList.add(mGridView);
        }

        NavigationViewPagerAdapter mViewPagerAdapter = new NavigationViewPagerAdapter(viewPagerList);
        mViewPager.setAdapter(mViewPagerAdapter);
    }

    private boolean setpadding;
    /**
     * Unlike View.setPadding, this overload only stores a flag for grids built later.
     */
    public void setPadding(boolean b) {
        this.setpadding = b;
    }

    private void initPoint() {
        // 创建点数组
        ivPoints = new ImageView[totalPage];
        // 加点
        mPoints.removeAllViews();
        // Each dot is 4 dp square with 5 px side margins. Only the first starts highlighted,
        // matching the pager's initial page.
        for (int i = 0; i < ivPoints.length; i++) {
            ImageView iv = new ImageView(mContext);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(PtrLocalDisplay.dp2px(4), PtrLocalDisplay.dp2px(4));
            iv.setLayoutParams(layoutParams);
            //设置第一个圆点
            if (i == 0) {
                iv.setBackgroundResource(R.drawable.shape_ff6363_width_4_height_4_oval);
            } else {
                iv.setBackgroundResource(R.drawable.shape_eeeeee_width_4_height_4_oval);
            }
            ivPoints[i] = iv;
            LayoutParams params = new LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            params.leftMargin = 5;
            params.rightMargin = 5;
            // 添加到LinearLayout
            mPoints.addView(ivPoints[i], params);
        }

        // Keeps the dots in step with swipes: the selected page index highlights the dot at the
        // same index.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                setImageBackground(position);
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
        });
    }
}
