/*
 * Shows a swipeable, zoomable pager over a list of image URI strings from the intent, opening at a
 * requested index, and a long press offers to save an image. onCreate runs four steps in order:
 * read the extras, inflate the layout and find views, attach listeners, then install the adapter
 * and select the starting page. Each page builds its own Fresco controller, whose listener resizes
 * the zoomable view once the real image dimensions are known. The string list is shared by the
 * adapter, the page listener and the indicator, which reads "current/total" and is hidden for
 * fewer than two images.
 */
package com.selnerel.yingbasha.component.imagebrowse;

import android.app.Dialog;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.imagepipeline.image.ImageInfo;
import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.utils.DialogHelp;
import com.selnerel.yingbasha.utils.ImageUtils;
import com.selnerel.yingbasha.widget.MultiTouchViewPager;
import com.obrirex.hunbasha.View.MyToast;
import com.obrirex.hunbasha.activity.BaseActivity;
import com.obrirex.hunbasha.utils.DirUtils;

import java.util.ArrayList;

import me.relex.photodraweeview.PhotoDraweeView;

/**
 * 图片浏览Activity(缩放)
 */
public class NewImageBrowseActivity extends BaseActivity {
    private MultiTouchViewPager mPhotoViewPager;//自定义ViewPager
    private ImageView iv_back;
    private int mPage;//当前显示大图页面位置
    /**
     * Replaced by the intent's "image_list" extra, which may be null. In that case the adapter
     * shows no pages.
     */
    private ArrayList<String> imageList = new ArrayList<>();
    private TextView image_indicator;//viewpage当前位置(页面指示器)

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getIntentData();
        findViews();
        addListeners();
        initViews();
    }

    protected void getIntentData() {
        // Defaults to 0, the first page, when no "position" extra is passed.
        mPage = getIntent().getIntExtra("position", 0);
        imageList = getIntent().getStringArrayListExtra("image_list");

    }

    protected void findViews() {
        // The layout is inflated here, so findViews must run before addListeners and initViews
        // touch any view.
        setContentView(R.layout.image_browse_layout);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        mPhotoViewPager = (MultiTouchViewPager) findViewById(R.id.vp_image);
        image_indicator = (TextView) findViewById(R.id.image_indicator);
    }

    protected void addListeners() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        /**viewpage当前位置(页面指示器)监听*/
        mPhotoViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                image_indicator.setText((position + 1) + "/" + imageList.size());
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * 大图页面pager
     */
    protected void initViews() {
        mPhotoViewPager.setAdapter(new ImageViewPager());
        // ViewPager clamps an out-of-range start index to the nearest valid page.
        mPhotoViewPager.setCurrentItem(mPage);

        if (imageList == null || imageList.size() < 2) {
            image_indicator.setVisibility(View.GONE);
        } else {
            image_indicator.setVisibility(View.VISIBLE);
            /**展示当前所在页面位置指示器*/
            image_indicator.setText((mPage + 1) + "/" + imageList.size());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * pager设置Adapter
     */
    private class ImageViewPager extends PagerAdapter {

        @Override
        public int getCount() {
            return imageList == null ? 0 : imageList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final PhotoDraweeView draweeView = new PhotoDraweeView(container.getContext());
            // The placeholder shows, fitted and centred, until the download completes.
            draweeView.getHierarchy().setPlaceholderImage(R.drawable.image_defult, ScalingUtils.ScaleType.FIT_CENTER);

            PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
            controller.setUri(Uri.parse(imageList.get(position)));
            // Handing over the view's current controller lets the builder reuse it where it can.
            controller.setOldController(draweeView.getController());
            controller.setControllerListener(new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                    super.onFinalImageSet(id, imageInfo, anim);
                    // Without image info there are no dimensions to pass, so the zoom view is left
                    // as it is.
                    if (imageInfo == null) {
                        return;
                    }
                    // Gives the zoomable view the real pixel size, for example 1080x1920, so its
                    // scaling matches the image.
                    draweeView.update(imageInfo.getWidth(), imageInfo.getHeight());
                }
            });
            draweeView.setController(controller.build());

            try {
                // Pages are asked to fill the pager. If adding with those parameters throws, the
                // view is added again with the container's default parameters.
                container.addView(draweeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } catch (Exception e) {
                e.printStackTrace();
                container.addView(draweeView);
            }

            draweeView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A long press opens a confirmation dialog. Only its OK button starts the
                    // save, which writes into the directory given by
                    // DirUtils.getCacheUserAvatarPath() and reports the result through
                    // ImageSavedListener as a toast.
                    DialogHelp.showSaveImageDialog(baseActivity, new DialogHelp.OnOkBtnClickListener() {
                        @Override
                        public void onClick(Dialog dialog) {
                            // position is captured as final, so the callback saves the image of
                            // the page that was long-pressed, not whichever page is current at
                            // that moment.
                            ImageUtils.saveImageFromDataSource(NewImageBrowseActivity.this, imageList.get(position), DirUtils.getInstance().getCacheUserAvatarPath(), new ImageSavedListener() {
                                @Override
                                public void onAucceed(String path) {
                                    MyToast.makeText(baseActivity, "保存成功", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onFailure() {
                                    MyToast.makeText(baseActivity, "保存失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
            return draweeView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the exact view returned by instantiateItem, which isViewFromObject matches
            // by identity.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }
}
