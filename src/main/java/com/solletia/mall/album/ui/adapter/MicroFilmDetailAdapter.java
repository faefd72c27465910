/*
 * Binds each MicroFilmVo to a custom video view. When the film has a URL, the view is shown, set
 * up to play that URL and registered for micro-film playback, and its thumbnail is loaded from the
 * film's header image with Fresco under the 690 crop rule. When the URL is empty, the view is
 * hidden.
 */
package com.solletia.mall.album.ui.adapter;

import android.content.Context;
import android.view.View;

import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.componentservice.video.CustomVideoView;
import com.solletia.mall.R;
import com.solletia.mall.album.vo.MicroFilmVo;

public class MicroFilmDetailAdapter extends CommonRecyclerViewAdapter<MicroFilmVo> {

    private Context context;

    public MicroFilmDetailAdapter(Context context) {
        super(context, R.layout.mall_item_travel_micro_film);
        this.context = context;
    }

    @Override
    protected void convert(ViewRecycleHolder viewRecycleHolder, MicroFilmVo microFilmVo, int i) {
        CustomVideoView videoView = (CustomVideoView) viewRecycleHolder.getView(R.id.video_view);
        // With an empty film URL the view is not set up at all, so it is hidden to keep a
        // recycled holder from showing what its previous bind left.
        if (!AbStringUtils.isEmpty(microFilmVo.getFilm_url())) {
            videoView.setVisibility(View.VISIBLE);
            videoView.setUp(microFilmVo.getFilm_url(), "", 0);
            videoView.registerMicroFilm();
            // SAVE_PROGRESS is a static field of CustomVideoView. Setting it here turns progress
            // saving off for every instance, not just this row, each time a film item with a URL
            // is bound.
            CustomVideoView.SAVE_PROGRESS = false;
            FrescoLoaderUtils.getInstance().getFrescoBuilder(videoView.thumbImageView)
                    .setUrl(microFilmVo.getFilm_header_img(), ImgCropRuleEnum.RULE_690)
                    .setPlaceHolder(R.color.service_cl_eeeeee)
                    .builder();
        } else {
            videoView.setVisibility(View.GONE);
        }
    }
}
