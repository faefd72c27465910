/*
 * One page of the large-image viewer. newInstance packs the page's URLs, position and display
 * options into the arguments. onCreateView reads them, wraps a SketchImageView in a
 * DragDiootoView, runs the static Diooto hooks and shows the regular-size image. Once the page is
 * both created and visible, bindButtons wires the hosting ImageActivity's shared download and
 * original-image buttons to this page's position. The image view's tag serves as the flag that the
 * original has been loaded, and both buttons check it.
 */
package com.solletia.album.codiooto.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.solletia.album.codiooto.interfaces.IDownBtn;
import com.solletia.album.codiooto.interfaces.IOriginalButton;
import com.solletia.component.widgets.imagepreview.IProgress;
import com.solletia.componentservice.helper.DownLoadHelper;

import me.panpf.sketch.SketchImageView;
import net.moyokoo.diooto.Diooto;
import net.moyokoo.diooto.DragDiootoView;
import net.moyokoo.diooto.config.ContentViewOriginModel;

/**
 * 大图浏览的一页：显示中图，有原图时可点“查看原图”换成原图，可下载到相册；点图片退出浏览
 */
public class ImageFragment extends Fragment {
    private static final String KEY_URL = "url";
    private static final String KEY_ORIGINAL_URL = "original_url";
    private static final String KEY_POSITION = "position";
    private static final String KEY_TYPE = "type";
    private static final String KEY_SHOULD_SHOW_ANIMATION = "shouldShowAnimation";
    private static final String KEY_ORIGIN_MODEL = "model";
    private static final String KEY_IS_ANIM = "isAnim";

    private DragDiootoView mDragDiootoView;
    private SketchImageView mSketchImageView;
    private String mUrl;
    private String mOriginalUrl;
    private int mPosition;
    private OnBackListener mOnBackListener;
    private OnDragListener mOnDragListener;

    public static ImageFragment newInstance(String url, String originalUrl, int position, int type,
                                            boolean shouldShowAnimation, ContentViewOriginModel model, boolean isAnim) {
        ImageFragment fragment = new ImageFragment();
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        args.putString(KEY_ORIGINAL_URL, originalUrl);
        args.putInt(KEY_POSITION, position);
        args.putInt(KEY_TYPE, type);
        args.putBoolean(KEY_SHOULD_SHOW_ANIMATION, shouldShowAnimation);
        args.putParcelable(KEY_ORIGIN_MODEL, model);
        args.putBoolean(KEY_IS_ANIM, isAnim);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Missing arguments fall back to an empty Bundle, which gives null URLs and position 0.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        mUrl = args.getString(KEY_URL);
        mOriginalUrl = args.getString(KEY_ORIGINAL_URL);
        mPosition = args.getInt(KEY_POSITION);

        mDragDiootoView = new DragDiootoView(inflater.getContext());
        mSketchImageView = new SketchImageView(inflater.getContext());
        mDragDiootoView.addView(mSketchImageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mSketchImageView.setOnClickListener(v -> backToMin());
        // The static Diooto hooks are optional. They run before the first displayImage, so they
        // act on the views before any image is shown.
        if (Diooto.onProvideViewListener != null) {
            Diooto.onProvideViewListener.provideView(mDragDiootoView, mPosition);
        }
        if (Diooto.onLoadPhotoBeforeShowBigImageListener != null) {
            Diooto.onLoadPhotoBeforeShowBigImageListener.loadView(mSketchImageView, mPosition);
        }
        mSketchImageView.displayImage(mUrl);
        return mDragDiootoView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility hint can arrive before the view exists. That case is skipped here and
        // handled later by onResume.
        if (isVisibleToUser && getActivity() != null && mDragDiootoView != null) {
            bindButtons();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers a page that is already visible when it resumes, where setUserVisibleHint is not
        // called again.
        if (getUserVisibleHint()) {
            bindButtons();
        }
    }

    /**
     * 当前页：下载按钮存当前显示的图，原图按钮换成原图并显示进度
     */
    private void bindButtons() {
        // The buttons are obtained from ImageActivity, so a page in any other host gets no
        // buttons.
        if (!(getActivity() instanceof ImageActivity)) {
            return;
        }
        final ImageActivity activity = (ImageActivity) getActivity();
        IDownBtn downBtn = activity.getIDownButton();
        if (downBtn != null && downBtn.getView(mPosition) != null) {
            downBtn.setOnClickListener(mPosition, v -> {
                // While a save is already running for this page, further taps are ignored.
                if (downBtn.isDowning(mPosition)) {
                    return;
                }
                downBtn.setDowning(true);
                // Saves the original once this page has switched to it (the tag is set); otherwise
                // it saves the regular-size URL.
                new DownLoadHelper(activity).savePicture(activity, mOriginalUrl != null && mSketchImageView.getTag() != null ? mOriginalUrl : mUrl);
                downBtn.setDowning(false);
            });
        }
        final IOriginalButton originalButton = activity.getIOriginalButton();
        // The original button is offered only when an original URL exists and this page has not
        // yet switched to it.
        if (originalButton != null && mOriginalUrl != null && mSketchImageView.getTag() == null) {
            originalButton.onShow(mPosition, v -> {
                IProgress progress = activity.getIProgress();
                if (progress != null) {
                    progress.onStart(mPosition);
                }
                mSketchImageView.displayImage(mOriginalUrl);
                // Setting the tag records the switch. This hides the button on later binds and
                // makes downloads use the original.
                mSketchImageView.setTag(mOriginalUrl);
                originalButton.onPorogress(mPosition, 100);
                originalButton.onGone(mPosition);
                if (progress != null) {
                    progress.onFinish(mPosition);
                }
            });
        }
    }

    public DragDiootoView getDragDiootoView() {
        return mDragDiootoView;
    }

    /**
     * 退出浏览
     */
    public void backToMin() {
        // Notifies the listener first, then closes through ImageActivity. In any other host only
        // the listener runs.
        if (mOnBackListener != null) {
            mOnBackListener.onBackToMin2();
        }
        if (getActivity() instanceof ImageActivity) {
            ((ImageActivity) getActivity()).finishView();
        }
    }

    public void setOnBackListener(OnBackListener onBackListener) {
        mOnBackListener = onBackListener;
    }

    public void setOnDragListener(OnDragListener onDragListener) {
        mOnDragListener = onDragListener;
    }

    public interface OnBackListener {
        void onBackToMin2();

        void onBackToNormal2();
    }

    public interface OnDragListener {
        void onDragListener();
    }
}
