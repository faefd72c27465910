/*
 * Shows one or two related album entries side by side on a goods detail page. Each entry has an
 * image, an optional tag, an optional destination and a video-play icon, and a tap routes to an
 * album detail or a preview screen depending on its type. The entry list reaches the fragment only
 * through newInstance, which stores it in the arguments Bundle. initViews sizes the image views
 * from the screen width. initData then reads the list back, fills the first slot, fills or hides
 * the second, and attaches the click handlers.
 */
package com.solletia.mall.goods.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.componentservice.analysis.ActionAppDataVo;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.base.JHBaseFragment;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.mall.R;
import com.solletia.mall.R2;
import com.solletia.mall.goods.vo.GoodsDetailVo;

import java.io.Serializable;
import java.util.List;

public class GoodsDetailRelativeImageFragment extends JHBaseFragment {
    /**
     * Bundle key shared by newInstance, which writes the list, and initData, which reads it back.
     */
    private static final String ALBUM_LIST = "album_list";

    @BindView(R2.id.sdv_image1)
    SimpleDraweeView mSdvImage1;
    @BindView(R2.id.sdv_image2)
    SimpleDraweeView mSdvImage2;
    @BindView(R2.id.ll_layout)
    LinearLayout mLlLayout;
    @BindView(R2.id.tv_destination1)
    TextView mDestinationTv1;
    @BindView(R2.id.tv_destination2)
    TextView mDestinationTv2;
    @BindView(R2.id.tv_tag1)
    TextView mTagTv1;
    @BindView(R2.id.tv_tag2)
    TextView mTagTv2;
    @BindView(R2.id.iv_play1)
    ImageView mPlayIv1;
    @BindView(R2.id.iv_play2)
    ImageView mPlayIv2;
    @BindView(R2.id.ll_img_root2)
    LinearLayout imgRootLl2;
    @BindView(R2.id.ll_img_root1)
    LinearLayout imgRootLl1;

    /**
     * Pixel size of each image, computed once in initViews and applied to both image views.
     */
    private int width;
    private int height;

    private List<GoodsDetailVo.AlbumVo> mAlbumVoList;

    /**
     * 相关图片集合
     */
    public static GoodsDetailRelativeImageFragment newInstance(List<GoodsDetailVo.AlbumVo> albumList) {
        // The cast to Serializable throws ClassCastException unless the passed list implementation
        // is itself serializable, for example an ArrayList.
        GoodsDetailRelativeImageFragment fragment = new GoodsDetailRelativeImageFragment();
        Bundle       data     = new Bundle();
        data.putSerializable(ALBUM_LIST, (Serializable) albumList);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.mall_fragment_goods_detail_relative_image;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Splits the screen width minus 40dp of margins into two equal columns. For a 1080px
        // screen at density 3, 40dp is 120px, so width = (1080 - 120) / 2 = 480 and height = 480 *
        // 126 / 168 = 360. Multiplying before dividing keeps the integer result exact here.
        width = (AbDisplayUtil.getScreenWidth() - AbDisplayUtil.dip2px(40)) / 2;
        height = width * 126 / 168;
        //设置容器的布局属性
        LinearLayout.LayoutParams layoutParam_root = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mLlLayout.setLayoutParams(layoutParam_root);
        //设置图片大小
        RelativeLayout.LayoutParams layoutParam_img = new RelativeLayout.LayoutParams(width, height);
        mSdvImage1.setLayoutParams(layoutParam_img);
        mSdvImage2.setLayoutParams(layoutParam_img);

        LinearLayout.LayoutParams layoutParam_destination = new LinearLayout.LayoutParams(width,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mDestinationTv1.setLayoutParams(layoutParam_destination);
    }

    @Override
    public void initData() {
        // Unchecked cast back from the Bundle. The code below reads index 0 without a size check,
        // so the list must hold at least one entry.
        mAlbumVoList = (List<GoodsDetailVo.AlbumVo>) getArguments().getSerializable(ALBUM_LIST);

        // The second slot is filled only when a second entry exists; otherwise its whole container
        // is set to GONE.
        if (mAlbumVoList.size() > 1) {
            setImage(mSdvImage2, mAlbumVoList.get(1).getShowImgUrl());
            //标签
            if (!AbStringUtils.isNullOrEmpty(mAlbumVoList.get(1).getTag())) {
                mTagTv2.setText(mAlbumVoList.get(1).getTag());
                mTagTv2.setVisibility(View.VISIBLE);
            } else {
                mTagTv2.setVisibility(View.GONE);
            }
            //目的地
            if (!AbStringUtils.isNullOrEmpty(mAlbumVoList.get(1).getDest())) {
                mDestinationTv2.setText(mAlbumVoList.get(1).getDest());
                mDestinationTv2.setVisibility(View.VISIBLE);
            } else {
                mDestinationTv2.setVisibility(View.GONE);
            }
            //是否有视频
            if (!AbStringUtils.isNullOrEmpty(mAlbumVoList.get(1).getHasVideo())) {
                // Only the exact string "1" shows the play icon; any other non-empty value hides
                // it, the same as a null or empty one.
                mPlayIv2.setVisibility(mAlbumVoList.get(1).getHasVideo().equals("1") ? View.VISIBLE : View.GONE);
            } else {
                mPlayIv2.setVisibility(View.GONE);
            }
        } else {
            imgRootLl2.setVisibility(View.GONE);
        }
        //图片
        setImage(mSdvImage1, mAlbumVoList.get(0).getShowImgUrl());

        //标签
        if (!AbStringUtils.isNullOrEmpty(mAlbumVoList.get(0).getTag())) {
            mTagTv1.setText(mAlbumVoList.get(0).getTag());
            mTagTv1.setVisibility(View.VISIBLE);
        } else {
            mTagTv1.setVisibility(View.GONE);
        }
        //目的地
        if (!AbStringUtils.isNullOrEmpty(mAlbumVoList.get(0).getDest())) {
            mDestinationTv1.setText(mAlbumVoList.get(0).getDest());
            mDestinationTv1.setVisibility(View.VISIBLE);
        } else {
            mDestinationTv1.setVisibility(View.GONE);
        }
        //是否有视频
        if (!AbStringUtils.isNullOrEmpty(mAlbumVoList.get(0).getHasVideo())) {
            mPlayIv1.setVisibility(mAlbumVoList.get(0).getHasVideo().equals("1") ? View.VISIBLE : View.GONE);
        } else {
            mPlayIv1.setVisibility(View.GONE);
        }

        // Taps do nothing when the entry's type is null or empty. Type "1" opens the album detail
        // screen with album_id. Any other value opens the preview screen as a film, with is_image
        // false. In both cases analytics data carrying the album id is attached to the view before
        // navigating.
        AbViewUtils.setOnclickLis(imgRootLl1, (view) -> {
            ActionAppDataVo data = new ActionAppDataVo();
            if (!AbStringUtils.isNullOrEmpty(mAlbumVoList.get(0).getType())) {
                data.setDataId(mAlbumVoList.get(0).getAlbumId() + "");
                if (mAlbumVoList.get(0).getType().equals("1")) {
                    AnalysisUtils.getInstance().setPreAnalysisData(view, "case", "mall_product_case", data);
                    JHRoute.start("/mall/album/AlbumDetailsActivity", "album_id",
                            mAlbumVoList.get(0).getAlbumId() + "");
                } else {
                    AnalysisUtils.getInstance().setPreAnalysisData(view, "micro_film", "mall_product_case", data);
                    ARouter.getInstance().build("/preview/PreviewActivity")
                            .withString("film_detail_id", mAlbumVoList.get(0).getAlbumId() + "")
                            .withBoolean("is_image", false)
                            .navigation();
                }
            }
        });

        // Registered even when there is only one entry. In that case the container was set GONE
        // above, so it receives no taps and the get(1) calls in this handler are not reached.
        AbViewUtils.setOnclickLis(imgRootLl2, (view) -> {
            ActionAppDataVo data = new ActionAppDataVo();
            if (!AbStringUtils.isNullOrEmpty(mAlbumVoList.get(1).getType())) {
                data.setDataId(mAlbumVoList.get(1).getAlbumId() + "");
                if (mAlbumVoList.get(1).getType().equals("1")) {
                    AnalysisUtils.getInstance().setPreAnalysisData(view, "case", "mall_product_case", data);
                    JHRoute.start("/mall/album/AlbumDetailsActivity", "album_id",
                            mAlbumVoList.get(1).getAlbumId() + "");
                } else {
                    AnalysisUtils.getInstance().setPreAnalysisData(view, "micro_film", "mall_product_case", data);
                    ARouter.getInstance().build("/preview/PreviewActivity")
                            .withString("film_detail_id", mAlbumVoList.get(1).getAlbumId() + "")
                            .withBoolean("is_image", false)
                            .navigation();
                }
            }
        });
    }

    /**
     * Loads the URL through the shared Fresco builder with a crop rule, a flat grey placeholder,
     * 4-unit rounded corners and a 1-unit border. The final builder() call applies everything to
     * the given view.
     */
    private void setImage(SimpleDraweeView draweeView, String url) {
        FrescoLoaderUtils.getInstance().getFrescoBuilder(draweeView)
                .setUrl(url, ImgCropRuleEnum.RULE_330)
                .setPlaceHolder(R.color.cl_eeeeee)
                .setCornerRadii(4)
                .setStroke(R.color.service_cl_e9e9e9,1)
                .builder();
    }
}
