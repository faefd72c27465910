// 替身：代替 Diooto 图片查看器（net.moyokoo.diooto，没有仓库提供）。
// 链式调用收集图片地址、起始位置和被点的 View 的位置，start() 把它们定成 DiootoConfig 并登记回调。
// 查看页面由应用自己打开（每个调用方都在 start() 之后把 getConfig() 交给相册服务的查看页面，
// 相册服务不在时什么也不打开），所以 start() 本身不开新页面。
package net.moyokoo.diooto;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import me.panpf.sketch.SketchImageView;
import net.moyokoo.diooto.config.ContentViewOriginModel;
import net.moyokoo.diooto.config.DiootoConfig;

import java.util.ArrayList;
import java.util.List;

public class Diooto {
    public interface OnLoadPhotoBeforeShowBigImageListener {
        void loadView(SketchImageView sketchImageView, int position);
    }

    public interface OnFinishListener {
        void finish(DragDiootoView dragDiootoView);
    }

    public interface OnProvideViewListener {
        void provideView(DragDiootoView dragDiootoView, int position);
    }

    public interface OnShowToMaxFinishListener {
        void onShowToMax(DragDiootoView dragDiootoView, SketchImageView sketchImageView, View progressView);
    }

    public static OnLoadPhotoBeforeShowBigImageListener onLoadPhotoBeforeShowBigImageListener;
    public static OnFinishListener onFinishListener;
    public static OnProvideViewListener onProvideViewListener;
    public static OnShowToMaxFinishListener onShowToMaxFinishListener;

    private final Context context;
    private final DiootoConfig diootoConfig = new DiootoConfig();
    private View[] views;
    private RecyclerView recyclerView;
    private int imageId;
    private OnLoadPhotoBeforeShowBigImageListener loadListener;

    public Diooto(Context context) {
        this.context = context;
    }

    public Diooto urls(String imageUrl) {
        diootoConfig.setImageUrls(new String[]{imageUrl});
        return this;
    }

    public Diooto urls(String[] imageUrls) {
        diootoConfig.setImageUrls(imageUrls);
        return this;
    }

    public Diooto type(int type) {
        diootoConfig.setType(type);
        return this;
    }

    public Diooto immersive(boolean immersive) {
        diootoConfig.setImmersive(immersive);
        return this;
    }

    public Diooto isAnim(boolean isAnim) {
        diootoConfig.setAnim(isAnim);
        return this;
    }

    public Diooto position(int position) {
        return position(position, 0, 0);
    }

    /** headerSize：RecyclerView 里图片前的非图片行数（按 views(RecyclerView, id) 找 View 时跳过）；footerSize 不影响查找。 */
    public Diooto position(int position, int headerSize, int footerSize) {
        diootoConfig.setPosition(position);
        diootoConfig.setHeaderSize(headerSize);
        return this;
    }

    public Diooto views(View view) {
        return views(new View[]{view});
    }

    public Diooto views(View[] views) {
        this.views = views;
        this.recyclerView = null;
        return this;
    }

    /** 同一个 View 用作 count 张图的起点。 */
    public Diooto views(int count, View view) {
        View[] same = new View[count];
        for (int i = 0; i < count; i++) {
            same[i] = view;
        }
        return views(same);
    }

    /** 每张图的起点是 RecyclerView 第 i（加上 headerSize）行里 id 为 imageId 的 View。 */
    public Diooto views(RecyclerView recyclerView, int imageId) {
        this.recyclerView = recyclerView;
        this.imageId = imageId;
        this.views = null;
        return this;
    }

    public Diooto loadPhotoBeforeShowBigImage(OnLoadPhotoBeforeShowBigImageListener listener) {
        this.loadListener = listener;
        return this;
    }

    public DiootoConfig getConfig() {
        return diootoConfig;
    }

    public Diooto start() {
        int count = diootoConfig.getImageUrls() == null ? 0 : diootoConfig.getImageUrls().length;
        List<ContentViewOriginModel> models = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            models.add(origin(viewAt(i)));
        }
        diootoConfig.setContentViewOriginModels(models);
        onLoadPhotoBeforeShowBigImageListener = loadListener;
        return this;
    }

    private View viewAt(int i) {
        if (views != null) {
            return i < views.length ? views[i] : null;
        }
        if (recyclerView != null && recyclerView.getLayoutManager() != null) {
            View item = recyclerView.getLayoutManager().findViewByPosition(i + diootoConfig.getHeaderSize());
            return item == null ? null : item.findViewById(imageId);
        }
        return null;
    }

    private static ContentViewOriginModel origin(View view) {
        ContentViewOriginModel model = new ContentViewOriginModel();
        if (view != null) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            model.left = location[0];
            model.top = location[1];
            model.width = view.getWidth();
            model.height = view.getHeight();
        }
        return model;
    }
}
