/*
 * Shows a list of local photos in a swipeable, zoomable pager and lets the user either toggle
 * which ones are picked or remove the one on screen. onCreate reads the photo list, the picked
 * path list, the preview flag, the start index and the pick limit from the launching intent. It
 * then calls init() to set button text and visibility, and addListener() to wire the controls. The
 * page listener keeps delete_position pointing at the visible photo, and the select, confirm and
 * delete handlers all act on that position. Back and confirm return the picked paths under
 * "extra_string_array_list", and confirm also sets "is_finish"; delete posts an event bus message
 * instead of a result.
 */
package com.selnerel.yingbasha.component.album;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.bean.EventBean;
import com.selnerel.yingbasha.component.addormodifyphoto.vo.PicVo;
import com.selnerel.yingbasha.widget.MultiTouchViewPager;
import com.obrirex.hunbasha.activity.BaseActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.relex.photodraweeview.PhotoDraweeView;

import org.greenrobot.eventbus.EventBus;

/**
 * 图片浏览
 */

public class PhotoScanActivity2 extends BaseActivity {
    /**
     * Photos shown one per page; a page position indexes straight into this list.
     */
    private List<PicVo> photo_list;
    /**
     * Image paths currently picked, handed in by the caller and handed back on exit; when null,
     * the pick handlers do nothing and the counter text stays as laid out.
     */
    private ArrayList<String> selected_list;
    private MultiTouchViewPager viewPager;
    /**
     * True when opened to pick photos, which shows the select toggle and confirm button; false
     * when opened to manage existing photos, which shows delete.
     */
    private boolean isPreview;

    private int index;
    /**
     * Upper bound on the size of selected_list; onCreate replaces it with the "max_pick_size"
     * extra, which also defaults to 9.
     */
    private int maxPickSize = 9;
    /**
     * Index of the page on screen; the delete, select and confirm handlers all read it.
     */
    private int delete_position;
    private TextView indicator_tv, select_ok_btn;
    private View back_btn, photo_delete, photo_select;
    private ImageView photo_select_btn;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_scan_layout2);
        // Read as a serialized extra and cast unchecked to a list of PicVo.
        photo_list = (List<PicVo>) getIntent().getSerializableExtra("photo_list");
        selected_list = getIntent().getStringArrayListExtra("photo_select_list");

        isPreview = getIntent().getBooleanExtra("is_preview_tag", false);
        index = getIntent().getIntExtra("index", 0);
        maxPickSize = getIntent().getIntExtra("max_pick_size", 9);

        indicator_tv = (TextView) findViewById(R.id.indicator_tv);
        back_btn = findViewById(R.id.back_btn);
        photo_delete = findViewById(R.id.photo_delete);
        photo_select = findViewById(R.id.photo_select);
        photo_select_btn = (ImageView) findViewById(R.id.photo_select_btn);
        select_ok_btn = (TextView) findViewById(R.id.select_ok_btn);
        viewPager = (MultiTouchViewPager) findViewById(R.id.photo_scan_page);
        // init() needs the views found above and the extras already read.
        init();
        DraweePagerAdapter draweePagerAdapter = new DraweePagerAdapter();
        viewPager.setAdapter(draweePagerAdapter);
        // The data is set after the adapter is attached, so notifyDataSetChanged in setData makes
        // the pager build its pages; setCurrentItem then jumps to the requested photo.
        draweePagerAdapter.setData(photo_list);
        viewPager.setCurrentItem(index);

        // Seeded here because the page listener only updates it once the pager scrolls; without
        // this the handlers would act on photo 0.
        delete_position = index;
        addListener();
    }

    private void init() {
        if (selected_list != null) {
            if (selected_list.size() > 0) {
                // The counter shows the picked count over the limit, e.g. 2 picked with a limit of
                // 9 reads 确定(2/9).
                select_ok_btn.setText("确定(" + selected_list.size() + "/" + maxPickSize + ")");
            } else {
                select_ok_btn.setText("确定");
            }

        }
        if (isPreview) {
            photo_delete.setVisibility(View.GONE);
            photo_select.setVisibility(View.VISIBLE);
            select_ok_btn.setVisibility(View.VISIBLE);
        } else {
            photo_delete.setVisibility(View.VISIBLE);
            photo_select.setVisibility(View.GONE);
            select_ok_btn.setVisibility(View.GONE);
        }


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 handles only the first press, so holding the key does not finish
        // twice; returning true keeps the default back handling from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            Intent intent = new Intent();
            // Returns the possibly edited pick list so the caller can bring its own selection in
            // line.
            intent.putStringArrayListExtra("extra_string_array_list", selected_list);
            setResult(Activity.RESULT_OK, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void addListener() {
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putStringArrayListExtra("extra_string_array_list", selected_list);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        select_ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 未选中任何图片时直接选中当前position上的图
                if (selected_list != null) {
                    // With nothing picked, confirming picks the photo on screen, so the returned
                    // list is not empty whenever selected_list exists.
                    if (selected_list.size() == 0) {
                        selected_list.add(photo_list.get(delete_position).getImg_url());

                        photo_select_btn.setSelected(true);
                        select_ok_btn.setText("确定(" + selected_list.size() + "/" + maxPickSize + ")");
                    }
                }

                Intent intent = new Intent();
                intent.putStringArrayListExtra("extra_string_array_list", selected_list);
                // Tells the caller the user confirmed rather than just went back, so it can close
                // as well.
                intent.putExtra("is_finish", true);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        photo_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 选中物品的删除事件--删除后直接返回上一个界面
                // 发射事件删除
                EventBean eventBean = new EventBean();
                // Type 3 with the page index tells subscribers which photo to remove; no activity
                // result is set on this path.
                eventBean.setType(3);
                eventBean.setIndex(delete_position);
                EventBus.getDefault().post(eventBean);
                finish();
            }
        });

        // 选择按钮事件
        photo_select_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 判断是否已存在于 selected_list
                if (selected_list == null) {
                    return;
                }
                // The toggle's selected state mirrors whether the current photo's path is in
                // selected_list; the page listener keeps the two in step.
                if (photo_select_btn.isSelected()) {
                    Iterator<String> iterator = selected_list.iterator();
                    while (iterator.hasNext()) {
                        String string = iterator.next();
                        if (string.equals(photo_list.get(delete_position).getImg_url())) {
                            // The loop breaks right after removing, so the iterator is never
                            // advanced over the changed list, and only the first matching path is
                            // dropped.
                            selected_list.remove(string);
                            break;
                        }
                    }
                    photo_select_btn.setSelected(false);
                } else {
                    // 已选满时只提示
                    if (maxPickSize == selected_list.size()) {
                        showToast("已选满" + maxPickSize +"张");
                    } else {
                        selected_list.add(photo_list.get(delete_position).getImg_url());

                        photo_select_btn.setSelected(true);
                    }
                }
                // Refreshes the counter after either branch, in the same format init() uses.
                if (selected_list != null) {
                    if (selected_list.size() > 0) {
                        select_ok_btn.setText("确定(" + selected_list.size() + "/" + maxPickSize + ")");
                    } else {
                        select_ok_btn.setText("确定");
                    }

                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // The indicator, delete_position and toggle are updated on every scroll callback
            // rather than in onPageSelected; position is 0-based, so the first page reads 1/N.
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // 修改标识
                indicator_tv.setText((position + 1) + "/" + photo_list.size());
                delete_position = position;
                if (selected_list != null) {
                    // Re-derives the toggle from the list, because one toggle view serves every
                    // page.
                    boolean isContains = selected_list.contains(photo_list.get(position).getImg_url());
                    photo_select_btn.setSelected(isContains);
                }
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
     * Builds one zoomable view per page on demand; the pager adds and removes these views from its
     * container.
     */
    private class DraweePagerAdapter extends PagerAdapter {

        private List<PicVo> mList;

        public void setData(List<PicVo> data) {
            this.mList = data;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mList == null ? 0 : mList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity check is
            // enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Drops a page view once the pager no longer keeps it.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final PhotoDraweeView photoDraweeView = new PhotoDraweeView(container.getContext());
            PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
            try {
                controller.setImageRequest(ImageRequestBuilder
                        .newBuilderWithSource(Uri.parse(mList.get(position).getImg_url().startsWith("file://") ? mList.get(position).getImg_url() : "file://" + mList.get(position).getImg_url()))
                        .setResizeOptions(new ResizeOptions(1000, 1000))
                        .build());
                controller.setOldController(photoDraweeView.getController());
                controller.setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                        super.onFinalImageSet(id, imageInfo, anim);
                        // Once the image is decoded, its real size is passed to the view so zoom
                        // and fit are computed for it; a null info has nothing to apply.
                        if (imageInfo == null) {
                            return;
                        }
                        photoDraweeView.update(imageInfo.getWidth(), imageInfo.getHeight());
                    }
                });
                photoDraweeView.setController(controller.build());
                container.addView(photoDraweeView, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
            } catch (Exception e) {
                // Any failure while building the request is logged, and the view is still returned
                // so the pager gets a key either way.
                e.printStackTrace();
            }
            return photoDraweeView;
        }
    }
}
