/*
 * Full-screen pager for browsing a list of photos passed in by Intent, in one of two modes. In
 * preview mode the user can pick or unpick the current photo up to maxPickSize and confirm; the
 * chosen URL list goes back as the activity result. Otherwise a delete button posts an EventBean
 * with type 3 and the current index on EventBus, then closes. delete_position tracks the page on
 * screen; the delete, select and confirm handlers all read it.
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
import java.util.List;

import me.relex.photodraweeview.PhotoDraweeView;

import org.greenrobot.eventbus.EventBus;

public class PhotoScanActivity extends BaseActivity {

    private List<PicVo> photo_list;
    /**
     * Image URLs picked so far; may be null when the Intent lacks the extra, in which case the
     * selection handlers do nothing.
     */
    private ArrayList<String> selected_list;
    private MultiTouchViewPager viewPager;
    private View back_btn;
    private TextView indicator_tv;
    private View photo_delete;
    private View photo_select;
    private ImageView photo_select_btn;
    private TextView select_ok_btn;
    /**
     * Overwritten from the Intent in onCreate, falling back to 9.
     */
    private int maxPickSize = 9;
    private boolean isPreview;
    /**
     * Index of the page currently shown, used as the target of delete, select and confirm actions.
     */
    private int delete_position;
    /**
     * Page to open on, taken from the Intent.
     */
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_scan_layout);
        // Unchecked cast: the Intent must carry a Serializable list of PicVo under "photo_list".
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



        // Sets the confirm label and shows either the preview controls or the delete control,
        // depending on isPreview.
        init();

        DraweePagerAdapter pagerAdapter = new DraweePagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.setData(photo_list);
        // The page-change listener is added afterwards, so this jump doesn't reach it;
        // delete_position is therefore seeded by hand, and the indicator and select state update
        // only after the first scroll.
        viewPager.setCurrentItem(index);
        delete_position = index;
        addListener();
    }

    /**
     * Label example: 2 of 9 picked gives "确定(2/9)"; an empty selection shows just "确定".
     */
    private void init() {
        if (selected_list != null) {
            if (selected_list.size() > 0) {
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
        // A back press with repeat count 0 returns the current selection as RESULT_OK; repeats
        // from a held key go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            Intent intent = new Intent();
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
                // 如果按确定还没有选中要选中他
                if (selected_list != null && selected_list.size() == 0) {
                    selected_list.add(photo_list.get(delete_position).getImg_url());
                    photo_select_btn.setSelected(true);
                    select_ok_btn.setText("确定(" + selected_list.size() + "/" + maxPickSize + ")");
                }
                Intent intent = new Intent();
                intent.putStringArrayListExtra("extra_string_array_list", selected_list);
                // Unlike the back paths, confirm sets is_finish, which lets the caller tell a
                // confirm from a plain return.
                intent.putExtra("is_finish", true);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        photo_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 3 marks a delete request; the index names the photo, and the activity
                // finishes without setting a result.
                EventBean bean = new EventBean();
                bean.setType(3);
                bean.setIndex(delete_position);
                EventBus.getDefault().post(bean);
                finish();
            }
        });

        photo_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selected_list == null) {
                    return;
                }
                if (photo_select_btn.isSelected()) {
                    // Removes the first matching URL; the break stops iteration right after the
                    // removal, which would otherwise throw ConcurrentModificationException on the
                    // next step.
                    for( String value : selected_list) {
                        if (value.equals(photo_list.get(delete_position).getImg_url())) {
                            selected_list.remove(value);
                            break;
                        }
                    }
                    photo_select_btn.setSelected(false);
                } else {
                    // Example: with maxPickSize 9 and 9 URLs already chosen, a new pick only shows
                    // a toast.
                    if (maxPickSize == selected_list.size()) {
                        showToast("已选满" + maxPickSize + "张");
                    } else {
                        selected_list.add(photo_list.get(delete_position).getImg_url());
                        photo_select_btn.setSelected(true);
                    }
                }
                // Refreshes the confirm label after either a pick or an unpick.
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
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // ViewPager reports the leftmost visible page here, so mid-drag from page 2 to 3
                // the position stays 2 until the new page takes over; the indicator is 1-based,
                // e.g. position 0 of 5 shows "1/5".
                indicator_tv.setText((position + 1) + "/" + photo_list.size());
                delete_position = position;
                if (selected_list != null) {
                    // The select button reflects whether this page's URL is already in the
                    // selection.
                    boolean result = selected_list.contains(photo_list.get(position).getImg_url());
                    photo_select_btn.setSelected(result);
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
     * Builds one zoomable PhotoDraweeView per page, loading the photo from local storage.
     */
    private class DraweePagerAdapter extends PagerAdapter {

        private List<PicVo> mList;

        public void setData(List<PicVo> list) {
            this.mList = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mList == null ? 0 : mList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final PhotoDraweeView photoDraweeView = new PhotoDraweeView(container.getContext());

            PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
            try {
                controller.setImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri
                        .parse(mList.get(position).getImg_url().startsWith("file://") ? mList
                                .get(position).getImg_url() : "file://"
                                + mList.get(position).getImg_url())).setResizeOptions(new ResizeOptions(1000, 1000))
                        .build());
                controller.setOldController(photoDraweeView.getController());
                // Once the image loads, its real width and height are passed to the zoomable view
                // so scaling matches the bitmap.
                controller.setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        super.onFinalImageSet(id, imageInfo, animatable);
                        if (imageInfo == null) {
                            return;
                        }
                        photoDraweeView.update(imageInfo.getWidth(), imageInfo.getHeight());
                    }
                });
                photoDraweeView.setController(controller.build());
                container.addView(photoDraweeView, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return photoDraweeView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page key is the view itself, as returned by instantiateItem.
            return view == object;
        }
    }

}
