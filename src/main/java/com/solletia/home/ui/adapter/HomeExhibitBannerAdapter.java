/*
 * Supplies the pages of an endlessly looping image banner. Each page is a newly inflated layout
 * whose picture is sized from the display width and loaded through Fresco from the item's image
 * URL. A tap on the picture records a "cms" analytics event and then opens the item's link. The
 * item list and block name given to the constructor are kept for the adapter's lifetime and read
 * each time a page is built.
 */
package com.solletia.home.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.demono.adapter.InfinitePagerAdapter;
import com.solletia.R;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.listener.OnMyClickListener;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.home.vo.HomeModuleItemVo;

import java.util.HashMap;
import java.util.List;

public class HomeExhibitBannerAdapter extends InfinitePagerAdapter {

    private Context mContext;
    private List<HomeModuleItemVo> mList;
    private String mBlockName;

    public HomeExhibitBannerAdapter(Context context, List<HomeModuleItemVo> list, String blockName) {
        this.mContext = context;
        this.mList = list;
        this.mBlockName = blockName;
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero items rather than failing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup container) {

        // A new view is inflated on every call; convertView is not used, so nothing carries over
        // from an earlier page.
        View view = View.inflate(mContext, R.layout.item_exhibit_banner, null);
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.sdv_banner);

        // Size traced: if getDisplayWidth(44) returned 1036, 1036 / 2.7613635 ≈ 375.2, cast down
        // to 375; the height is then 375 * 88 / 121 ≈ 272.7, cast to 272, which keeps an 88:121
        // height-to-width ratio.
        int width = (int) (AbDisplayUtil.getDisplayWidth(44) / 2.7613635f);
        int height = (int) (width * 88f / 121f);

        simpleDraweeView.getLayoutParams().width = width;
        simpleDraweeView.getLayoutParams().height = height;

        HomeModuleItemVo data = mList.get(position);
        // A null item still yields a page, but with no image request and no click handler.
        if (data != null) {
            FrescoLoaderUtils.getInstance().getFrescoBuilder(simpleDraweeView)
                    .setUrl(data.getImgUrl(), null)
                    .builder();
            simpleDraweeView.setOnClickListener(new OnMyClickListener() {
                @Override
                public void onCanClick(View v) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("link", data.getLink());
                    map.put("blockName", mBlockName);
                    map.put("itemName", data.getTitle());
                    AnalysisUtils.getInstance().setBuryingPoint(v, "cms", map, data.getPositionId());
                    CiwHelper.startActivity(data.getLink());
                }
            });
        }
        // The tag records which item index this page shows.
        view.setTag(position);
        return view;
    }
}
