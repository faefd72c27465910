/*
 * Binds a four-column grid of CMS menu icons with titles, in one of two sizing styles chosen when
 * the adapter is built. Each bind resets the cell, icon and title layout params, loads the icon
 * and sets the title. A tap does nothing when the link is empty; a link that starts with "/" goes
 * to an in-app route, and any other link is logged as a "cms" analytics event before it is opened.
 */
package com.solletia.mine.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.R;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.mine.ui.vo.CmsMenuVo;

import java.util.HashMap;

public class MineMenuAdapter extends CommonRecyclerViewAdapter<CmsMenuVo> {

    /**
     * Fixed for the adapter's lifetime; it picks the tighter sizing used for tool menus.
     */
    private boolean mIsToolsMenu;//是否最实用的工具
    private String mBlockName;

    public MineMenuAdapter(Context context, boolean isToolsMenu,String blockName) {
        super(context, R.layout.item_menu_adapter);
        mBlockName=blockName;
        mIsToolsMenu=isToolsMenu;
    }

    @Override
    protected void convert(ViewRecycleHolder viewRecycleHolder, CmsMenuVo vo, int position) {
        // Each cell takes a quarter of the base width; for example, 1040 px gives 260 px per cell,
        // with integer division dropping any remainder.
        int width = AbDisplayUtil.getDisplayWidth(30) / 4;
        LinearLayout.LayoutParams wrapParam = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams title = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        title.gravity= Gravity.CENTER_HORIZONTAL;

        LinearLayout.LayoutParams imageParam;
        // Tools style: 15dp above and below, a 31dp icon and a 3dp gap under it. The other style
        // uses 23dp and 18dp margins, a 34dp icon and a 9dp gap.
        if (mIsToolsMenu){
            wrapParam.setMargins(0, AbDisplayUtil.dip2px(15), 0, AbDisplayUtil.dip2px(15));
            imageParam = new LinearLayout.LayoutParams(AbDisplayUtil.dip2px(31), AbDisplayUtil.dip2px(31));
            imageParam.gravity=Gravity.CENTER_HORIZONTAL;
            title.topMargin=AbDisplayUtil.dip2px(3);
            // Both branches set the title params so a recycled view never keeps the other style's
            // gap.
            viewRecycleHolder.getView(R.id.tv_menu_title).setLayoutParams(title);
        }else {
            wrapParam.setMargins(0, AbDisplayUtil.dip2px(23), 0, AbDisplayUtil.dip2px(18));
            imageParam = new LinearLayout.LayoutParams(AbDisplayUtil.dip2px(34), AbDisplayUtil.dip2px(34));
            imageParam.gravity=Gravity.CENTER_HORIZONTAL;
            title.topMargin=AbDisplayUtil.dip2px(9);
            viewRecycleHolder.getView(R.id.tv_menu_title).setLayoutParams(title);
        }

        viewRecycleHolder.getView(R.id.ll_menu).setLayoutParams(wrapParam);
        viewRecycleHolder.getView(R.id.sdv_menu).setLayoutParams(imageParam);
        FrescoLoaderUtils.getInstance().getFrescoBuilder((SimpleDraweeView) viewRecycleHolder.getView(R.id.sdv_menu))
                .setUrl(vo.getImage(), null).builder();
        viewRecycleHolder.setText(R.id.tv_menu_title, vo.getTitle());
        AbViewUtils.setOnclickLis(viewRecycleHolder.getConvertView(), (v) -> {
            // An empty or null link makes the tap do nothing, with no analytics sent.
            if (AbStringUtils.isNullOrEmpty(vo.getLink())) {
                return;
            }
            // A link that starts with "/" is treated as an in-app route path, passed a needLogin
            // flag of 1, and sends no analytics event.
            if (vo.getLink().startsWith("/")) {
                JHRoute.start(vo.getLink(), "needLogin", 1);
            } else {
                HashMap<String, String> maps = new HashMap<>();
                maps.put("link", vo.getLink());
                maps.put("blockName", mBlockName);
                maps.put("itemName", vo.getTitle());
                AnalysisUtils.getInstance().setBuryingPoint(v, "cms", maps, vo.getPositionId());
                // Needs the context to be a BaseActivity; any other context throws on tap.
                CiwHelper.startActivity((BaseActivity) mContext, vo.getLink());
            }
        });
    }
}
