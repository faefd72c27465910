/*
 * Feeds an endlessly looping pager of CMS banner images. The item count comes from the list passed
 * in, with a null list counting as zero. Each page is inflated new, loads its image, and on tap
 * records a "cms" analytics event and then opens the banner link.
 */
package com.solletia.mine.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.demono.adapter.InfinitePagerAdapter;
import com.solletia.R;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.listener.OnMyClickListener;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.mine.ui.vo.CmsMenuVo;

import java.util.HashMap;
import java.util.List;

/**
 * <p>
 * 我的首页无限轮播
 * <p>
 */
public class MineCmsAdAdapter extends InfinitePagerAdapter {

    private List<CmsMenuVo> mList;
    private Context mContext;
    private String mBlockName;

    public MineCmsAdAdapter(Context context, List<CmsMenuVo> list,String blockName) {
        this.mContext = context;
        this.mList=list;
        mBlockName=blockName;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero pages rather than an exception.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public View getItemView(int i, View view, ViewGroup viewGroup) {
        // The recycled view argument is ignored, so a new page is inflated on every call; with no
        // parent given, the root's layout params come from the pager.
        View root = LayoutInflater.from(mContext).inflate(R.layout.item_mine_ad_adapter, null);
        SimpleDraweeView imageView = root.findViewById(R.id.sv_ad);
        CmsMenuVo cmsMenuVo = mList.get(i);
        // A null entry still returns the inflated page, but with no image and no click handling.
        if (cmsMenuVo==null){
            return root;
        }
        FrescoLoaderUtils.getInstance().getFrescoBuilder(imageView)
                .setUrl(cmsMenuVo.getImage(),null).builder();
        imageView.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onCanClick(View v) {
                HashMap<String, String> maps = new HashMap<>();
                maps.put("link", cmsMenuVo.getLink());
                maps.put("blockName", mBlockName);
                maps.put("itemName", cmsMenuVo.getTitle());
                AnalysisUtils.getInstance().setBuryingPoint(v, "cms", maps, cmsMenuVo.getPositionId());
                // Opens the link without an activity argument, so this adapter does not need its
                // context to be a BaseActivity.
                CiwHelper.startActivity(cmsMenuVo.getLink());
            }
        });
        return root;
    }

}
