/*
 * Shows a list of image URLs as square, rounded thumbnails in an AbsListView and opens a
 * full-screen viewer on tap. The constructor supplies the URL list and the list view.
 * setCensorList supplies URLs whose thumbnails get a sensitive-image overlay. On click, the URL
 * array, the tapped position and the list view's child views go into a Diooto config, which is
 * handed to the AlbumService registered with ComponentManager.
 */
package com.solletia.comment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.comment.R;
import com.solletia.component.componentlib.router.ComponentManager;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.service.AlbumService;
import com.solletia.componentservice.utils.FrescoLoaderUtils;

import java.util.ArrayList;
import java.util.List;

import net.moyokoo.diooto.Diooto;

public class ImageAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Holds the caller's list by reference; a null list makes getCount report 0 items.
     */
    private ArrayList<String> mList;
    private AbsListView mListView;
    private List<String> mImgCensorList;

    public ImageAdapter(ArrayList<String> list, Context context, AbsListView listView) {
        this.mContext = context;
        this.mList = list;
        this.mListView = listView;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Captured by the click lambda as the viewer's starting position.
        final int position = i;
        /** //普通的Item View */
        SimpleDraweeView draweeView = new SimpleDraweeView(mContext);
        // Width and height come from the same expression, so every thumbnail is square.
        int widthReal = AbDisplayUtil.getDisplayWidth(52) / 3;
        int heightReal = AbDisplayUtil.getDisplayWidth(52) / 3;
        draweeView.setLayoutParams(new ViewGroup.LayoutParams(widthReal, heightReal));
        FrescoLoaderUtils.getInstance().getFrescoBuilder(draweeView)
                .setUrl(mList.get(i), ImgCropRuleEnum.RULE_330)
                .setCornerRadii(8)
                .setPlaceHolder(R.color.service_cl_eeeeee).builder();
        // Matching is by exact URL string through contains.
        if (mImgCensorList != null && mImgCensorList.contains(mList.get(i))) {
            draweeView.getHierarchy().setOverlayImage(mContext.getResources().getDrawable(R.drawable.comment_sensitive_img_sign));
        }

        AbViewUtils.setOnclickLis(draweeView, v -> {
            if (!AbPreconditions.checkNotEmptyList(mList)) return;
            View[] views = new View[mList.size()];
            //先填充完当前可视范围内的全部view
            for (int j = 0; j < mList.size(); j++) {
                views[j] = mListView.getChildAt(j);
            }
            Diooto diooto = new Diooto(mContext)
                    .urls(mList.toArray(new String[mList.size()]))
                    .immersive(true)
                    .position(position)
                    .isAnim(true)
                    .views(views)
                    .start();
            ComponentManager instance = ComponentManager.getInstance();
            // The service is looked up by its simple class name; when none is registered, the
            // viewer activity is not started from here.
            if (instance.getService(AlbumService.class.getSimpleName()) != null) {
                ((AlbumService) instance.getService(AlbumService.class.getSimpleName())).startNormalImageActivity(mContext, diooto.getConfig());
            }
        });
        return draweeView;
    }

    /**
     * Only views built after this call see the new list, since the adapter does not refresh itself
     * here.
     */
    public void setCensorList(List<String> list) {
        this.mImgCensorList = list;
    }
}
