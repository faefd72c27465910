/*
 * Sets up a MagicIndicator tab strip backed by a CommonNavigator, either through a chain of
 * initMagicIndicator overloads or through the fluent MagicIndicatorBuilder. Both paths build an
 * adapter that makes one ColorFlipPagerTitleView per title and a line indicator. They then install
 * the navigator on the indicator view and link it to a FragmentContainerHelper, or to the
 * ViewPager when no helper is given. Clicking a title selects that page on the pager, if there is
 * one, and then reports the click to an optional MagicTabListener. A single shared instance is
 * reached through getInstance.
 */
package com.solletia.componentservice.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.ColorRes;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.widgets.tabview.ColorFlipPagerTitleView;
import com.solletia.componentservice.R;
import com.solletia.componentservice.vo.ITabName;

import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Holds no state of its own, so the one shared instance can configure any number of screens; each
 * call works only on the views passed in.
 */
public class MagicIndicatorUtils {

    /**
     * Lazy-holder singleton: the nested class is loaded, and the instance created, on the first
     * getInstance call, and JVM class initialization makes that creation happen once.
     */
    private static class HelperHolder {
        public static final MagicIndicatorUtils helper = new MagicIndicatorUtils();
    }

    public static MagicIndicatorUtils getInstance() {
        return HelperHolder.helper;
    }

    /**
     * Uses service_mainColor for the indicator line and passes no helper or listener, so the
     * indicator is bound straight to viewPager.
     */
    public void initMagicIndicator(final Context context, final ViewPager viewPager, MagicIndicator magicIndicator, final List<String> tabTitle, boolean isAdjust, int textSize){
        initMagicIndicator(context,viewPager,magicIndicator,tabTitle,isAdjust,textSize, R.color.service_mainColor);
    }

    /**
     * Passes null for the helper and listener, so the ten-argument version takes the
     * ViewPagerHelper.bind branch and viewPager must be the pager driving the tabs.
     */
    public void initMagicIndicator(final Context context, final ViewPager viewPager, MagicIndicator magicIndicator, final List<String> tabTitle, boolean isAdjust, int textSize, @ColorRes final int indicatorColor){
        initMagicIndicator(context,viewPager,magicIndicator,tabTitle,isAdjust,textSize,indicatorColor,null,null);
    }

    /**
     * Same defaults as the six-argument version, but with a helper and listener; a non-null helper
     * means the ViewPager is not bound to the indicator's scrolling.
     */
    public void initMagicIndicator(final Context context, final ViewPager viewPager, MagicIndicator magicIndicator, final List<String> tabTitle, boolean isAdjust, int textSize, final FragmentContainerHelper mFragmentContainerHelper, final MagicTabListener mMagicTabListener){
        initMagicIndicator(context,viewPager,magicIndicator,tabTitle,isAdjust,textSize, R.color.service_mainColor,mFragmentContainerHelper,mMagicTabListener);
    }

    /**
     * Supplies service_cl_cccccc as the unselected title color; every shorter overload ends here.
     */
    public void initMagicIndicator(final Context context, final ViewPager viewPager, MagicIndicator magicIndicator, final List<String> tabTitle, boolean isAdjust, int textSize, @ColorRes final int indicatorColor, final FragmentContainerHelper mFragmentContainerHelper, final MagicTabListener mMagicTabListener){
        initMagicIndicator(context,viewPager,magicIndicator,tabTitle,isAdjust,textSize,indicatorColor, R.color.service_cl_cccccc,mFragmentContainerHelper,mMagicTabListener);
    }

    /**
     * Does the real work: builds the navigator and adapter, installs it, then binds. The adapter
     * reads tabTitle whenever it is asked, not at setup, so the list's size is the tab count and
     * the list must stay valid while the indicator lives.
     */
    public void initMagicIndicator(final Context context, final ViewPager viewPager, MagicIndicator magicIndicator, final List<String> tabTitle, boolean isAdjust, int textSize, @ColorRes final int indicatorColor, @ColorRes final int normalColor, final FragmentContainerHelper mFragmentContainerHelper, final MagicTabListener mMagicTabListener){
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdjustMode(isAdjust);
        // Only in non-adjust mode does the indicator view get a left padding of dip2px(5); adjust
        // mode leaves its padding untouched.
        if(!isAdjust)magicIndicator.setPadding(AbDisplayUtil.dip2px(5.0F),0,0,0);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitle.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(tabTitle.get(index));
                simplePagerTitleView.setNormalColor(context.getResources().getColor(normalColor));
                simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.service_cl_333333));
                // A textSize of 0 means unset and falls back to 13: for example, 0 gives 13dp text
                // and 16 gives 16dp.
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize == 0 ? 13 : textSize);
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                simplePagerTitleView.setPadding(AbDisplayUtil.dip2px(15.0F),0,AbDisplayUtil.dip2px(15.0F),0);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The pager switch runs before the listener, so the listener is called
                        // after the page change has been requested; a null pager is allowed and
                        // then only the listener fires.
                        if(viewPager != null)
                            viewPager.setCurrentItem(index);
                        if(mMagicTabListener != null)
                            mMagicTabListener.setMagicListener(v,index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // A wrap-content line, dip2px(2.5) tall with radius dip2px(1), in indicatorColor;
                // the separate start and end interpolators move the line's two edges at different
                // rates during a switch.
                LinePagerIndicator  indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineHeight(AbDisplayUtil.dip2px(context, 2.5f));
                indicator.setRoundRadius(AbDisplayUtil.dip2px(context, 1f));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(context.getResources().getColor(indicatorColor));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        // Exactly one linkage is made: with a helper, the indicator follows the helper and the
        // ViewPager's scrolling is not bound to it; without one, ViewPagerHelper.bind forwards the
        // pager's page events to the indicator.
        if(mFragmentContainerHelper != null) {
            mFragmentContainerHelper.attachMagicIndicator(magicIndicator);
        } else {
            ViewPagerHelper.bind(magicIndicator, viewPager);
        }
    }

    /**
     * Called after a title click with the clicked view and its zero-based index.
     */
    public interface MagicTabListener{
        void setMagicListener(View view,int position);
    }

    /**
     * Returns a new builder on each call; the builder is an inner class, so it keeps a reference
     * to this shared instance.
     */
    public  MagicIndicatorBuilder getMagicIndicatorBuilder(Context context,ViewPager viewPager, MagicIndicator magicIndicator){
        return new MagicIndicatorBuilder(context,viewPager,magicIndicator);
    }

    /**
     * Collects settings through chained setters and applies them only in builder(). Titles come
     * from tabTitle when it is set, otherwise from getTabName of each tabData item. Color fields
     * hold resource ids, and 0 means unset.
     */
    public class MagicIndicatorBuilder<T extends ITabName> {
        List<String> tabTitle;
        /**
         * Title padding values in dp, passed through dip2px when each title view is built; the
         * defaults are 15 left and right and 0 top and bottom.
         */
        int leftPadding = 15;
        int rightPadding = 15;
        int topPadding = 0;
        int bottomPadding = 0;
        int textSize;
        boolean isAdjust;
        /**
         * Indicator line size in dp, 18 wide and 3 tall by default; the corner radius is derived
         * as half the height.
         */
        int indicatorWidth = 18;
        int indicatorHeight = 3;
        /**
         * When false, a title click only notifies the listener and leaves the pager's page
         * unchanged.
         */
        boolean needSwitchItem = true;
        boolean isLvPai;
        boolean isBold;

        /**
         * 指示器颜色
         */
        @ColorRes
        int indicatorColor;
        /**
         * 指示器渐变色
         */
        @ColorRes
        int startColor;
        /**
         * 指示器渐变色
         */
        @ColorRes
        int endColor;
        /**
         * 字体选中色
         */
        @ColorRes
        int selectedColor;
        /**
         * 字体默认色
         */
        @ColorRes
        int normalColor;
        Context context;
        ViewPager viewPager;
        MagicIndicator magicIndicator;
        FragmentContainerHelper fragmentContainerHelper;
        MagicTabListener mMagicTabListener;

        List<T> tabData;

        public MagicIndicatorBuilder(Context context,ViewPager viewPager, MagicIndicator magicIndicator){
            this.context = context;
            this.viewPager = viewPager;
            this.magicIndicator = magicIndicator;
        }

        public MagicIndicatorBuilder needSwitchItem(boolean isSwitch){
            needSwitchItem = isSwitch;
            return this;
        }

        /**
         * Takes precedence over tabData: once this is non-null, tabData is ignored for both the
         * count and the text.
         */
        public MagicIndicatorBuilder setTabTitle(List<String> tabTitle){
            this.tabTitle = tabTitle;
            return this;
        }

        public MagicIndicatorBuilder setTabData(List<T> tabData){
            this.tabData = tabData;
            return this;
        }

        public MagicIndicatorBuilder isAdjust(boolean isAdjust){
            this.isAdjust = isAdjust;
            return this;
        }

        public MagicIndicatorBuilder setTextSize(int textSize){
            this.textSize = textSize;
            return this;
        }

        public MagicIndicatorBuilder setTabTitlePadding(int leftPadding,int topPadding,int rightPadding,int bottomPadding){
            this.leftPadding = leftPadding;
            this.topPadding = topPadding;
            this.rightPadding = rightPadding;
            this.bottomPadding = bottomPadding;
            return this;
        }

        public MagicIndicatorBuilder setIndicatorColor(@ColorRes int color){
            this.indicatorColor = color;
            return this;
        }

        public MagicIndicatorBuilder setStartColor(@ColorRes int startColor){
            this.startColor = startColor;
            return this;
        }

        public MagicIndicatorBuilder setEndColor(@ColorRes int endColor){
            this.endColor = endColor;
            return this;
        }

        public MagicIndicatorBuilder setSelectedColor(@ColorRes int color){
            this.selectedColor = color;
            return this;
        }

        public MagicIndicatorBuilder setNormalColor(@ColorRes int color){
            this.normalColor = color;
            return this;
        }

        public MagicIndicatorBuilder setFragmentContainerHelper(FragmentContainerHelper fragmentContainerHelper){
            this.fragmentContainerHelper = fragmentContainerHelper;
            return this;
        }

        public MagicIndicatorBuilder setMagicTabListener(MagicTabListener listener){
            this.mMagicTabListener = listener;
            return this;
        }

        /**
         * Sets the gradient ends to service_cl_E72414 and service_cl_FD763D whatever the argument
         * is, replacing any earlier setStartColor or setEndColor; call those setters afterwards to
         * override.
         */
        public MagicIndicatorBuilder isLvPai(boolean isLvPai){
            this.isLvPai = isLvPai;
            this.startColor = R.color.service_cl_E72414;
            this.endColor = R.color.service_cl_FD763D;
            return this;
        }

        public MagicIndicatorBuilder isBold(boolean isBold) {
            this.isBold = isBold;
            return this;
        }

        public MagicIndicatorBuilder setIndicatorWidth(int width){
            this.indicatorWidth = width;
            return this;
        }

        public MagicIndicatorBuilder setIndicatorHeight(int height){
            this.indicatorHeight = height;
            return this;
        }

        /**
         * Applies the collected settings, so call it after all setters: a setter called later does
         * not change the navigator already installed. Returns the builder itself.
         */
        public MagicIndicatorBuilder builder(){

            CommonNavigator commonNavigator = new CommonNavigator(context);
            commonNavigator.setAdjustMode(isAdjust);
            if(!isAdjust)magicIndicator.setPadding(AbDisplayUtil.dip2px(5.0F),0,0,0);
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    // Counts tabTitle if it is present, otherwise tabData; one of the two must be
                    // set before the navigator asks for its count.
                    return tabTitle == null ? tabData.size() : tabTitle.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {

                    SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                    if(tabTitle == null){
                        // A null tab name, from either source, is shown as empty text.
                        simplePagerTitleView.setText(tabData.get(index).getTabName() == null ? "":tabData.get(index).getTabName());
                    }else{
                        simplePagerTitleView.setText(tabTitle.get(index) == null ? "":tabTitle.get(index));
                    }
                    // Unset colors fall back to service_cl_cccccc for normal and service_cl_333333
                    // for selected.
                    simplePagerTitleView.setNormalColor(context.getResources().getColor(normalColor == 0 ? R.color.service_cl_cccccc : normalColor));
                    simplePagerTitleView.setSelectedColor(context.getResources().getColor(selectedColor == 0 ? R.color.service_cl_333333 : selectedColor));
                    simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize == 0 ? 13 : textSize);
                    simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(isBold ? Typeface.BOLD : Typeface.NORMAL));
                    // Each side goes through dip2px separately; for example, the defaults give
                    // dip2px(15) left and right and dip2px(0) top and bottom.
                    simplePagerTitleView.setPadding(AbDisplayUtil.dip2px(leftPadding),AbDisplayUtil.dip2px(topPadding),AbDisplayUtil.dip2px(rightPadding),AbDisplayUtil.dip2px(bottomPadding));
                    simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The pager switch needs both needSwitchItem and a non-null pager; the
                            // listener fires either way.
                            if(needSwitchItem && viewPager != null)
                            viewPager.setCurrentItem(index);
                            if(mMagicTabListener != null)
                                mMagicTabListener.setMagicListener(v,index);
                        }
                    });
                    return simplePagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    // A line indicator is made only when either list has two or more entries,
                    // otherwise null is returned. For example, a one-entry tabTitle with a
                    // three-entry tabData still gets an indicator, because the tabData clause is
                    // true.
                    if((tabTitle != null && tabTitle.size() > 1) || (tabData != null && tabData.size() > 1)){
                        com.solletia.component.widgets.tabview.LinePagerIndicator indicator = new com.solletia.component.widgets.tabview.LinePagerIndicator(context);
                        indicator.setMode(2);
                        // The radius is half the height in dp before conversion; for example, the
                        // default height of 3 gives dip2px(1.5).
                        indicator.setYOffset(AbDisplayUtil.dip2px(4.0F));
                        indicator.setLineHeight(AbDisplayUtil.dip2px(indicatorHeight));
                        indicator.setLineWidth(AbDisplayUtil.dip2px(indicatorWidth));
                        indicator.setRoundRadius(AbDisplayUtil.dip2px(indicatorHeight / 2f));
                        indicator.setStartInterpolator(new AccelerateInterpolator());
                        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                        // Each color is applied only when non-zero, so unset fields leave the
                        // indicator's own defaults in place.
                        if(indicatorColor != 0){
                            indicator.setColors(context.getResources().getColor(indicatorColor));
                        }
                        if(startColor != 0){
                            indicator.setStartColor(context.getResources().getColor(startColor));
                        }
                        if(endColor != 0){
                            indicator.setEndColor(context.getResources().getColor(endColor));
                        }
                        return indicator;
                    }else{
                        return null;
                    }
                }
            });
            magicIndicator.setNavigator(commonNavigator);

            // As in initMagicIndicator, a helper replaces the direct ViewPager binding; it is not
            // added to it.
            if(fragmentContainerHelper != null) {
                fragmentContainerHelper.attachMagicIndicator(magicIndicator);
            } else {
                ViewPagerHelper.bind(magicIndicator, viewPager);
            }
            return this;
        }
    }
}
