/*
 * Shows a dialog pinned to the bottom that lists related goods. The constructor only stores the
 * category id and the list. initViews builds a linear list around a GoodsListNewAdapter tagged
 * with that category, and show fills the adapter once the dialog is displayed.
 */
package com.solletia.mall.album.ui.dialog;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.componentservice.base.dialog.JHBaseDialog;
import com.solletia.mall.R;
import com.solletia.mall.goods.ui.adapter.GoodsListNewAdapter;
import com.solletia.mall.goods.vo.GoodsListItemVo;

import java.util.List;

public class RelatedSetsDialog extends JHBaseDialog {

    private GoodsListNewAdapter adapter;
    private List<GoodsListItemVo> datas;
    private long mCateId;

    public RelatedSetsDialog(Context context, long cateId, List<GoodsListItemVo> datas) {
        super(context);
        this.datas = datas;
        mCateId = cateId;
    }

    @Override
    public int layoutId() {
        return R.layout.mall_dialog_related_sets;
    }

    @Override
    public void initViews() {
        RecyclerView rvDialogList = (RecyclerView) findViewById(R.id.rv_dialog_list);
        adapter = new GoodsListNewAdapter(mContext, true, 7, false);
        adapter.setIndustryType(mCateId);
        new RecyclerBuild(rvDialogList).setLinerLayout(true).bindAdapter(adapter, false);
    }

    @Override
    protected void setWindowParam() {
        setWindowParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    }

    @Override
    public void show() {
        super.show();
        // The adapter is created in initViews, so this line relies on initViews having run by the
        // time super.show() returns. Each call replaces the whole list with the one given to the
        // constructor.
        adapter.replaceAll(datas);
    }
}
