/*
 * Shows one image of the preview pager. newInstance stores the url, position and animation flags
 * as arguments, and onCreateView reads them back and finds the drag container and the zoomable
 * photo view. onViewCreated loads the image through Fresco and reports start, finish or failure
 * for this position to the activity's progress indicator. A single tap, or a downward drag past
 * the threshold, calls backToMin, which notifies the back listener and finishes the hosting
 * ImagePreviewActivity. A shorter drag snaps back and notifies the listener instead. The fade-in
 * runs only for a page the activity still marks as needing it.
 */
package com.solletia.mall.album.ui.fragment;

import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.solletia.component.widgets.imagepreview.IProgress;
import com.solletia.mall.R;
import com.solletia.mall.album.ui.activity.ImagePreviewActivity;

import me.relex.photodraweeview.PhotoDraweeView;
import net.moyokoo.diooto.DragDiootoView;
import net.moyokoo.diooto.config.ContentViewOriginModel;

/**
 * 图片预览的一页：大图可双击缩放；单击或向下拖出一段距离后关闭预览，拖动中隐藏上下栏，拖得不够则复原
 */
public class ImagePreviewFragment extends Fragment {

    /**
     * backToMin calls onBackToMin2 before the activity is finished; a released drag that stays
     * under the threshold calls onBackToNormal2.
     */
    public interface OnBackListener {
        /**
         * 开始关闭（缩回原位）
         */
        void onBackToMin2();

        /**
         * 拖动后复原
         */
        void onBackToNormal2();
    }

    /**
     * Fired once per drag gesture, on its first qualifying downward move.
     */
    public interface OnDragListener {
        void onDragListener();
    }

    private static final String KEY_URL = "url";
    private static final String KEY_POSITION = "position";
    private static final String KEY_TYPE = "type";
    private static final String KEY_SHOULD_SHOW_ANIMATION = "should_show_animation";
    private static final String KEY_ORIGIN_MODEL = "origin_model";
    private static final String KEY_IS_ANIM = "is_anim";

    private String mUrl;
    private int mPosition;
    private boolean mShouldShowAnimation;
    private boolean mIsAnim;
    /**
     * Wraps the photo; the drag translation and the fade-in are applied here, so the whole page
     * moves, not only the image.
     */
    private DragDiootoView mDragDiootoView;
    private PhotoDraweeView mPhotoView;
    private OnBackListener mOnBackListener;
    private OnDragListener mOnDragListener;

    /**
     * All data travels in the arguments Bundle, which the framework keeps when it recreates the
     * fragment.
     */
    public static ImagePreviewFragment newInstance(String url, int position, int type, boolean shouldShowAnimation,
                                                   ContentViewOriginModel contentViewOriginModel, boolean isAnim) {
        ImagePreviewFragment fragment = new ImagePreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, url);
        bundle.putInt(KEY_POSITION, position);
        bundle.putInt(KEY_TYPE, type);
        bundle.putBoolean(KEY_SHOULD_SHOW_ANIMATION, shouldShowAnimation);
        bundle.putParcelable(KEY_ORIGIN_MODEL, contentViewOriginModel);
        bundle.putBoolean(KEY_IS_ANIM, isAnim);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setOnBackListener(OnBackListener onBackListener) {
        mOnBackListener = onBackListener;
    }

    public void setOnDragListener(OnDragListener onDragListener) {
        mOnDragListener = onDragListener;
    }

    public DragDiootoView getDragDiootoView() {
        return mDragDiootoView;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Assumes arguments are present, which holds when the fragment is built through
        // newInstance.
        Bundle bundle = getArguments();
        mUrl = bundle.getString(KEY_URL);
        mPosition = bundle.getInt(KEY_POSITION);
        mShouldShowAnimation = bundle.getBoolean(KEY_SHOULD_SHOW_ANIMATION);
        mIsAnim = bundle.getBoolean(KEY_IS_ANIM);
        // Inflated with attachToRoot false, because the fragment manager adds the returned view
        // itself.
        View view = inflater.inflate(R.layout.mall_fragment_image_preview, container, false);
        mDragDiootoView = view.findViewById(R.id.drag_diooto_view);
        mPhotoView = view.findViewById(R.id.photo_view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires the host to be ImagePreviewActivity; any other host makes this cast throw.
        ImagePreviewActivity activity = (ImagePreviewActivity) getActivity();
        IProgress progress = activity.getIProgress();
        if (progress != null) {
            // The loading layout is registered under this page's position, and the same key is
            // used for onStart here and for onFinish and onFailed in the load callbacks.
            progress.attach(mPosition, (FrameLayout) view.findViewById(R.id.loading_layout));
            progress.onStart(mPosition);
        }
        // setOldController lets Fresco reuse the controller already on the view instead of
        // starting from scratch.
        mPhotoView.setController(Fresco.newDraweeControllerBuilder()
                .setUri(mUrl)
                .setOldController(mPhotoView.getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        if (imageInfo != null) {
                            // Gives the zoom view the decoded image's real width and height, so
                            // its scaling fits the image's aspect ratio.
                            mPhotoView.update(imageInfo.getWidth(), imageInfo.getHeight());
                        }
                        // The activity is looked up again rather than reusing progress from above,
                        // because the load can finish after the fragment is detached. In that case
                        // getActivity returns null and the instanceof check yields no progress.
                        IProgress p = getProgress();
                        if (p != null) {
                            p.onFinish(mPosition);
                        }
                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        IProgress p = getProgress();
                        if (p != null) {
                            p.onFailed(mPosition);
                        }
                    }
                })
                .build());
        // 点开的那一张淡入显示，只在第一次进入时
        if (mShouldShowAnimation && mIsAnim && activity.isNeedAnimationForClickPosition(mPosition)) {
            activity.refreshNeedAnimationForClickPosition();
            // Alpha goes from 0 to 1 over 200 ms on the drag container, so the whole page fades
            // in.
            mDragDiootoView.setAlpha(0f);
            mDragDiootoView.animate().alpha(1f).setDuration(200).start();
        }
        // The touch listener returns false except when it ends a drag, so a plain tap still
        // reaches the click listener.
        mPhotoView.setOnClickListener(v -> backToMin());
        mPhotoView.setOnTouchListener(new DragTouchListener());
    }

    private IProgress getProgress() {
        return getActivity() instanceof ImagePreviewActivity ? ((ImagePreviewActivity) getActivity()).getIProgress() : null;
    }

    /**
     * 关闭预览
     */
    public void backToMin() {
        if (mOnBackListener != null) {
            mOnBackListener.onBackToMin2();
        }
        if (getActivity() instanceof ImagePreviewActivity) {
            ((ImagePreviewActivity) getActivity()).finishView();
        }
    }

    /**
     * 未放大时向下拖动：页面跟手下移；松手时拖过屏幕高度的 1/6 就关闭，否则复原
     */
    private class DragTouchListener implements View.OnTouchListener {
        /**
         * Raw screen Y of the down event. getRawY keeps the delta stable while the container under
         * the finger is being translated.
         */
        private float mDownY;
        /**
         * True from the first qualifying move until release; it gates the drag-listener call and
         * the release handling.
         */
        private boolean mDragging;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownY = event.getRawY();
                    mDragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dy = event.getRawY() - mDownY;
                    // Only a single-finger move on an unzoomed image (scale at most 1) that goes
                    // downward drags. An upward or multi-finger move leaves the translation where
                    // it last was.
                    if (event.getPointerCount() == 1 && mPhotoView.getScale() <= 1f && dy > 0) {
                        if (!mDragging && mOnDragListener != null) {
                            mOnDragListener.onDragListener();
                        }
                        mDragging = true;
                        mDragDiootoView.setTranslationY(dy);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (mDragging) {
                        mDragging = false;
                        // Example: on a 1920 px tall screen the threshold is 320 px. Releasing at
                        // a translation of 400 px closes the preview; releasing at 200 px resets
                        // it to 0.
                        if (mDragDiootoView.getTranslationY() > v.getResources().getDisplayMetrics().heightPixels / 6f) {
                            backToMin();
                        } else {
                            mDragDiootoView.setTranslationY(0);
                            if (mOnBackListener != null) {
                                mOnBackListener.onBackToNormal2();
                            }
                        }
                        // Consuming the release keeps it from also counting as a tap, which would
                        // call backToMin a second time.
                        return true;
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    }
}
