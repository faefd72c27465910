/*
 * A fluent builder that installs a CommonNavigator on a MagicIndicator, with one bold
 * ColorFlipPagerTitleView per string title and, for two or more titles, a fixed-size
 * LinePagerIndicator from the component library. Setters only store values. builder() applies them
 * and then links the indicator to a FragmentContainerHelper if one is set, or else to the
 * ViewPager. A title click selects its page and then notifies an optional MagicTabListener.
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
import com.solletia.component.widgets.tabview.LinePagerIndicator;
import com.solletia.componentservice.R;

import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Stateless; the shared instance only hands out builders.
 */
public class MagicIndicatorUtilsV2 {

    /**
     * Lazy-holder singleton: the instance is created once, on the first getInstance call, through
     * JVM class initialization.
     */
    private static class HelperHolder {
        public static final MagicIndicatorUtilsV2 helper = new MagicIndicatorUtilsV2();
    }

    public static MagicIndicatorUtilsV2 getInstance() {
        return HelperHolder.helper;
    }

    /**
     * Returns a fresh inner-class builder on each call, tied to this shared instance.
     */
    public  MagicIndicatorBuilder getMagicIndicatorBuilder(Context context, ViewPager viewPager, MagicIndicator magicIndicator){
        return new MagicIndicatorBuilder(context,viewPager,magicIndicator);
    }

    /**
     * Called after a title click with the clicked view and its zero-based index.
     */
    public interface MagicTabListener{
        void setMagicListener(View view,int position);
    }

    /**
     * Holds settings until builder() runs; color fields are resource ids where 0 means unset.
     */
    public class MagicIndicatorBuilder {
        /**
         * Must be set before builder(): the adapter reads its size directly, and that size sets
         * both the tab count and whether an indicator is made.
         */
        List<String> tabTitle;

        /**
         * 字体大小(dp)
         */
        int textSize;
        /**
         * 头部子目录是否充满整个viewPager
         */
        boolean isAdjust;
        boolean isLvPai;
        /**
         * 指示器颜色
         */
        @ColorRes int indicatorColor;
        /**
         * 指示器渐变色
         */
        @ColorRes int startColor;
        /**
         * 指示器渐变色
         */
        @ColorRes int endColor;
        /**
         * 字体选中色
         */
        @ColorRes int selectedColor;
        /**
         * 字体默认色
         */
        @ColorRes int normalColor;
        Context context;
        ViewPager viewPager;
        MagicIndicator magicIndicator;
        FragmentContainerHelper fragmentContainerHelper;
        MagicTabListener mMagicTabListener;

        public MagicIndicatorBuilder(Context context,ViewPager viewPager, MagicIndicator magicIndicator){
            this.context = context;
            this.viewPager = viewPager;
            this.magicIndicator = magicIndicator;
        }

        public MagicIndicatorBuilder setTabTitle(List<String> tabTitle){
            this.tabTitle = tabTitle;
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
         * Sets both gradient ends to service_mainColor whatever the argument is, replacing any
         * earlier setStartColor or setEndColor; call those setters afterwards to override.
         */
        public MagicIndicatorBuilder isLvPai(boolean isLvPai){
            this.isLvPai = isLvPai;
            this.startColor = R.color.service_mainColor;
            this.endColor = R.color.service_mainColor;
            return this;
        }

        /**
         * Applies the stored settings once; a setter called afterwards does not affect the
         * installed navigator. Returns the builder itself.
         */
        public MagicIndicatorBuilder builder(){

            CommonNavigator commonNavigator = new CommonNavigator(context);
            commonNavigator.setAdjustMode(isAdjust);
            // Only in non-adjust mode does the indicator view get a left padding of dip2px(5).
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
                    // Unset colors fall back to service_cl_333333 for normal and service_mainColor
                    // for selected.
                    simplePagerTitleView.setNormalColor(context.getResources().getColor(normalColor == 0 ? R.color.service_cl_333333 : normalColor));
                    simplePagerTitleView.setSelectedColor(context.getResources().getColor(selectedColor == 0 ? R.color.service_mainColor : selectedColor));
                    // A textSize of 0 falls back to 13dp; any other value is used as dp directly.
                    simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize == 0 ? 13 : textSize);
                    simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    // Padding is fixed at dip2px(15) left and right and cannot be changed through
                    // this builder.
                    simplePagerTitleView.setPadding(AbDisplayUtil.dip2px(15.0F),0,AbDisplayUtil.dip2px(15.0F),0);
                    simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The page is switched first, then the listener is told; with a null
                            // pager only the listener fires.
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
                    // With one title or none, getIndicator returns null and no line is made.
                    if(tabTitle.size() > 1){
                        LinePagerIndicator indicator = new LinePagerIndicator(context);
                        indicator.setMode(2);
                        // Fixed size: 3dp tall and 18dp wide, with a radius of 1.5dp, which is
                        // half the height.
                        indicator.setLineHeight(AbDisplayUtil.dip2px(context, 3.0F));
                        indicator.setLineWidth(AbDisplayUtil.dip2px(context, 18.0F));
                        indicator.setRoundRadius(AbDisplayUtil.dip2px(context, 1.5f));
                        indicator.setStartInterpolator(new AccelerateInterpolator());
                        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                        // Each color is applied only when non-zero, so unset fields keep the
                        // indicator's own defaults.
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

            // Either the helper drives the indicator or ViewPagerHelper.bind ties it to the
            // pager's page events, never both.
            if(fragmentContainerHelper != null) {
                fragmentContainerHelper.attachMagicIndicator(magicIndicator);
            } else {
                ViewPagerHelper.bind(magicIndicator, viewPager);
            }
            return this;
        }
    }

}
