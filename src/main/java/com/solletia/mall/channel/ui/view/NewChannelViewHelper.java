/*
 * Builds the standalone views for the block types of a channel page from ChannelModelVo data: a
 * ranking carousel, a navigation grid, a recommendation grid, a dress pager, a guarantee row and
 * an activity grid. Each add method inflates its layout with no parent, fills in the title and an
 * adapter, and returns the view for the caller to attach. All methods share one inflater created
 * from the context. The inner RecommendAdapter binds ranking items, loads their images, and on
 * click records an analytics event before opening the item's link.
 */
package com.solletia.mall.channel.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.channel.view.UnscrollableGridView;
import com.solletia.component.config.BaseLibConfig;
import com.solletia.component.universalAdapter.ListBasedAdapterWrap;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.mall.R;
import com.solletia.mall.channel.adapter.DressPagerAdapter;
import com.solletia.mall.channel.adapter.NewChannelActivityAdapter;
import com.solletia.mall.channel.adapter.NewChannelNavAdapter;
import com.solletia.mall.channel.adapter.NewChannelRecommendAdapter;
import com.solletia.mall.channel.model.entity.ChannelModelVo;
import com.solletia.mall.channel.model.entity.IRecommend;
import com.norrorio.adapter.UniversalBind;
import com.norrorio.adapter.util.ViewHolderHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewChannelViewHelper {

    private Context mContext;
    private LayoutInflater mInflater;

    public NewChannelViewHelper(Context context) {
        super();
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public View addRanking(ChannelModelVo modelVo) {
        // Inflating with a null parent means the caller decides where the view goes and supplies
        // its layout params.
        View view = mInflater.inflate(R.layout.mall_view_new_channel_ranking, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_ranking);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title_ranking_list);
        // A null or empty title hides the header instead of showing a blank line.
        if (AbStringUtils.isNullOrEmpty(modelVo.getTitle())) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(modelVo.getTitle());
        }
        recyclerView.setPadding(AbDisplayUtil.dip2px(mContext , 14) ,0 ,
                AbDisplayUtil.dip2px(mContext , 14) , 0);
        // Copying into an ArrayList<IRecommend> gives the adapter the element type it declares;
        // later changes to the model's list do not reach it.
        ArrayList<IRecommend> recommendData = new ArrayList<>(modelVo.getList());
        // The horizontal linear layout manager makes a side-scrolling row; the adapter returned by
        // the builder is not kept.
        new UniversalBind.Builder(recyclerView, new RecommendAdapter(recommendData, modelVo.getTitle()))
                .setLinearLayoutManager(RecyclerView.HORIZONTAL)
                .build().getAdapter();
        return view;
    }

    public View addChannelNav(List<ChannelModelVo.ModelVo> modelList, String blockId) {
        UnscrollableGridView gridView = (UnscrollableGridView) mInflater.inflate(R.layout.mall_view_new_channel_nav, null);
        int size = modelList.size();
        // A multiple of 4 is tested first. 8 items give 4 columns, 10 give 5, and 20 give 4. A
        // count matching neither, such as 7, falls back to 5 columns. An empty list counts as a
        // multiple of 4.
        if (size % 4 == 0) {
            gridView.setNumColumns( 4);
            gridView.setHorizontalSpacing(AbDisplayUtil.dip2px( 48));
            gridView.setVerticalSpacing(AbDisplayUtil.dip2px( 16));
        } else  if (size % 5 == 0) {
            gridView.setNumColumns( 5);
            gridView.setHorizontalSpacing(AbDisplayUtil.dip2px( 25));
            gridView.setVerticalSpacing(AbDisplayUtil.dip2px( 16));
        } else { //默认显示5格
            gridView.setNumColumns(5);
            gridView.setHorizontalSpacing(AbDisplayUtil.dip2px(25));
            gridView.setVerticalSpacing(AbDisplayUtil.dip2px(16));
        }
        gridView.setAdapter(new NewChannelNavAdapter(modelList, mContext, blockId));
        return gridView;
    }

    public View addRecommend(ChannelModelVo modelVo) {
        //新频道接口 推荐
        View view = mInflater.inflate(R.layout.mall_view_new_channel_recommend, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title_recommend);

        if (AbStringUtils.isNullOrEmpty(modelVo.getTitle())) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(modelVo.getTitle());
        }
        UnscrollableGridView gridView = (UnscrollableGridView) view.findViewById(R.id.ug_new_channel_recommend);
        // Fewer than 5 items get the small background; 5 or more get the big one.
        if (modelVo.getList().size() < 5) {
            gridView.setBackgroundResource(R.drawable.mall_bg_brand_small);
        } else {
            gridView.setBackgroundResource(R.drawable.mall_bg_brand_big);
        }
        gridView.setAdapter(new NewChannelRecommendAdapter(modelVo.getList(), mContext, modelVo.getTitle()));
        return view;
    }

    public View addDress(ChannelModelVo modelVo) {
        View view = mInflater.inflate(R.layout.mall_view_new_channel_dress, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title_dress);
        LinearLayout llIndicator = (LinearLayout) view.findViewById(R.id.ll_indicator);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewpager_dress);
        if (AbStringUtils.isNullOrEmpty(modelVo.getTitle())) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(modelVo.getTitle());
        }
        final DressPagerAdapter adapter = new DressPagerAdapter(mContext, modelVo.getList(), modelVo.getTitle());
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
        // Pager height by item count: 1 gives 210 dp, 2 gives 390 dp, and any other count,
        // including 0, gives 570 dp.
        if (modelVo.getList().size() == 2) {
            linearParams.height = AbDisplayUtil.dip2px(390);
        } else if (modelVo.getList().size() == 1) {
            linearParams.height = AbDisplayUtil.dip2px(210);
        } else if (modelVo.getList().size() > 2) {
            linearParams.height = AbDisplayUtil.dip2px(570);
        } else {
            linearParams.height = AbDisplayUtil.dip2px(570);
        }
        viewPager.setLayoutParams(linearParams);
        viewPager.setAdapter(adapter);
        // Only exactly 6 items get the indicator, which has two dots with the first one selected.
        if (modelVo.getList().size() == 6) {
            llIndicator.setVisibility(View.VISIBLE);
            llIndicator.addView(indicatorItem(0));
            llIndicator.addView(indicatorItem(AbDisplayUtil.dip2px(6)));
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Positions beyond 1 leave both dots unchanged.
                    if (position == 0) {
                        ((ImageView) llIndicator.getChildAt(0)).setImageResource(R.drawable.mall_icon_selected);
                        ((ImageView) llIndicator.getChildAt(1)).setImageResource(R.drawable.mall_icon_no_selected);
                    } else if (position == 1) {
                        ((ImageView) llIndicator.getChildAt(0)).setImageResource(R.drawable.mall_icon_no_selected);
                        ((ImageView) llIndicator.getChildAt(1)).setImageResource(R.drawable.mall_icon_selected);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        } else {
            llIndicator.setVisibility(View.GONE);
        }
        return view;
    }

    private View indicatorItem(int margin) {
        LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(LinearLayout
                .LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.leftMargin = margin;

        ImageView imageView = new ImageView(mContext);
        // A margin of 0 marks the first dot, so it starts selected; any other margin gives an
        // unselected dot.
        if (margin == 0) {
            imageView.setImageResource(R.drawable.mall_icon_selected);
        } else {
            imageView.setImageResource(R.drawable.mall_icon_no_selected);
        }
        imageView.setLayoutParams(linearLayout);
        return imageView;
    }

    public View addGuarantee(ChannelModelVo modelVo) {
        //保障
        View view = mInflater.inflate(R.layout.mall_view_new_channel_guarantee, null);
        TextView tvGuarateeOne = (TextView) view.findViewById(R.id.tv_guarantee_one);
        TextView tvGuarateeTwo = (TextView) view.findViewById(R.id.tv_guarantee_two);
        TextView tvGuarateeThree = (TextView) view.findViewById(R.id.tv_guarantee_three);

        // A null or empty slogan keeps the layout's default text.
        if (!AbStringUtils.isNullOrEmpty(modelVo.getFirstsg())) {
            tvGuarateeOne.setText(modelVo.getFirstsg());
        }
        if (!AbStringUtils.isNullOrEmpty(modelVo.getSecondsg())) {
            tvGuarateeTwo.setText(modelVo.getSecondsg());
        }
        if (!AbStringUtils.isNullOrEmpty(modelVo.getThrsg())) {
            tvGuarateeThree.setText(modelVo.getThrsg());
        }
        // Measuring with UNSPECIFIED gives each text's natural width even though the view has not
        // been laid out yet.
        int width1 = getTextViewWidth(tvGuarateeOne);
        int width2 = getTextViewWidth(tvGuarateeTwo);
        int width3 = getTextViewWidth(tvGuarateeThree);

        // The space left over goes into two equal gaps, before the second and third texts. For
        // example, 1000 px available and widths of 200, 250 and 150 give (1000 - 600) / 2 = 200 px
        // each, with a floor of 10 dp.
        int margin = (AbDisplayUtil.getDisplayWidth(40) - width1 - width2 - width3) / 2;
        if (margin > AbDisplayUtil.dip2px(10)) {
            setMargin(tvGuarateeTwo, margin);
            setMargin(tvGuarateeThree, margin);
        } else {
            setMargin(tvGuarateeTwo, AbDisplayUtil.dip2px(10));
            setMargin(tvGuarateeThree, AbDisplayUtil.dip2px(10));
        }
        return view;
    }

    public View addActivityModel(List<ChannelModelVo.ModelVo> modelList, String blockId) {
        UnscrollableGridView gridView = (UnscrollableGridView) mInflater.inflate(R.layout.mall_view_new_channel_activity, null);
        gridView.setAdapter(new NewChannelActivityAdapter(mContext, modelList, blockId));
        return gridView;
    }

    private void setMargin(TextView guarteeTv, int margins) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) guarteeTv.getLayoutParams();
        // Only the left margin is set; the top, right and bottom margins become 0.
        layoutParams.setMargins(margins, 0, 0, 0);
        guarteeTv.setLayoutParams(layoutParams);
    }

    private int getTextViewWidth(TextView tv) {
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        tv.measure(w, h);
        return tv.getMeasuredWidth();
    }

    private class RecommendAdapter extends ListBasedAdapterWrap<IRecommend, ViewHolderHelper> {
        private int width;
        private int height;
        private float mScale = 1.50f;
        private String mBlockName;

        public RecommendAdapter(List<IRecommend> data, String blockName) {
            super(data);
            mBlockName = blockName;
            addItemLayout(R.layout.mall_item_new_channnel_recommend);
            // Items take 300/750 of UI_WIDTH, with height at width / 1.5. For example, a UI_WIDTH
            // of 1080 gives 432 × 288.
            width = (int) (BaseLibConfig.UI_WIDTH * 300 / 750f);
            height = (int) (width / mScale);
        }

        @Override
        protected void onBindViewHolder(@NonNull ViewHolderHelper helper, @Nullable final IRecommend data
                , int position) {

            // A null item binds nothing, so the recycled row keeps its previous content.
            if (data == null) {
                return;
            }
            LinearLayout llRoot = helper.getView(R.id.ll_root);
            SimpleDraweeView simpleDraweeView = helper.getView(R.id.sv_recommend);
            // The fixed sizes are applied again on each bind, because recycled rows arrive with
            // whatever params they last had.
            llRoot.getLayoutParams().width = width;

            simpleDraweeView.getLayoutParams().width = width;
            simpleDraweeView.getLayoutParams().height = height;

            // The image is requested at the item's pixel size.
            new FrescoLoaderUtils.FrescoBuilder(simpleDraweeView).setUrl(data.getImageUrl(),
                    simpleDraweeView.getLayoutParams().width, simpleDraweeView.getLayoutParams().height).builder();
            // The debouncing listener drops repeat clicks that arrive before the first click is
            // handled.
            helper.itemView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // The analytics event is recorded with the link, block name and item title
                    // before the link is opened.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("link", data.getCiwLink());
                    map.put("blockName", mBlockName);
                    map.put("itemName", data.getTitle());
                    AnalysisUtils.getInstance().setBuryingPoint(v, "cms", map, data.getPositionId());
                    CiwHelper.startActivity(data.getCiwLink());
                }
            });
        }
    }
}
