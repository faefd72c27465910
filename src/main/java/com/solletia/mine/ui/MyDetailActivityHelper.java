/*
 * Builds the separate sections of a sign-up detail screen as standalone views for a caller to add
 * to its own layout. Every public method inflates the same section layout with a title, then fills
 * its body. Sign-up info goes through a converter-driven adapter, invited friends and check-in
 * records through nested RecyclerViews, and the prize through an inflated card. The helper keeps
 * only the context, and each call returns a fresh section.
 */
package com.solletia.mine.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norrorio.adapter.converter.UniversalConverterFactory;
import com.solletia.R;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.mine.model.MyActivityDetailVo;
import com.solletia.mine.ui.adapter.InAndOutDetailAdapter;
import com.solletia.mine.ui.adapter.MyFriendAdapter;
import com.solletia.mine.ui.adapter.SignUpInfoAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 报名详情页各区块的视图：报名信息、邀请好友、签到签出记录、奖品
 */
public class MyDetailActivityHelper {

    private Context mContext;

    public MyDetailActivityHelper(Context context) {
        mContext = context;
    }

    /**
     * 报名信息：姓名、手机号及报名时填写的各项
     */
    public View getInfoView(MyActivityDetailVo detailVo) {
        View section = createSection(R.string.sign_up_info);
        List<MyActivityDetailVo.SignUpInfo> infoList = new ArrayList<>();
        // Name and phone are always the first two rows, ahead of the items from the response, e.g.
        // three sign-up items yield five rows.
        infoList.add(createInfo(mContext.getString(R.string.name), detailVo.getName()));
        infoList.add(createInfo(mContext.getString(R.string.cellphone_number), detailVo.getPhone()));
        // A null sign-up list leaves only the two fixed rows.
        if (detailVo.getSignup_info() != null) {
            infoList.addAll(detailVo.getSignup_info());
        }
        UniversalConverterFactory.createGeneric(new SignUpInfoAdapter(infoList), getBody(section));
        return section;
    }

    /**
     * 邀请的好友
     */
    public View getMyFriendView(List<MyActivityDetailVo.FriendInvitationList> list) {
        View section = createSection(R.string.my_invited_friends);
        MyFriendAdapter adapter = new MyFriendAdapter(mContext);
        // The list is attached before its data is supplied, so replaceAll then fills an adapter
        // that is already attached.
        getBody(section).addView(createList(adapter));
        adapter.replaceAll(list);
        return section;
    }

    /**
     * 签到签出记录
     */
    public View getInAndOutDetail(List<MyActivityDetailVo.SweepCodeRecordList> list) {
        View section = createSection(R.string.in_and_out_detail);
        InAndOutDetailAdapter adapter = new InAndOutDetailAdapter(mContext);
        getBody(section).addView(createList(adapter));
        adapter.replaceAll(list);
        return section;
    }

    /**
     * 我的奖品
     */
    public View getMyPrizeView(MyActivityDetailVo.GiftDetailDto giftDetailDto) {
        View section = createSection(R.string.my_prize);
        // Inflated with the body as parent but not attached to it, so layout params come from the
        // body; the card is added explicitly further down.
        View prizeView = LayoutInflater.from(mContext).inflate(R.layout.view_my_detail_prize, getBody(section), false);
        SimpleDraweeView sdvGift = prizeView.findViewById(R.id.sdv_gift);
        // Loads the gift image under the 180 crop rule and shows a placeholder color until the
        // image arrives.
        FrescoLoaderUtils.getInstance().getFrescoBuilder(sdvGift)
                .setUrl(giftDetailDto.getGiftImg(), ImgCropRuleEnum.RULE_180)
                .setPlaceHolder(R.color.service_cl_eeeeee)
                .builder();
        ((TextView) prizeView.findViewById(R.id.tv_stage_name)).setText(AbStringUtils.nullOrString(giftDetailDto.getStageName()));
        ((TextView) prizeView.findViewById(R.id.tv_gift_name)).setText(AbStringUtils.nullOrString(giftDetailDto.getGiftName()));
        getBody(section).addView(prizeView);
        return section;
    }

    private MyActivityDetailVo.SignUpInfo createInfo(String title, String value) {
        // Wraps a fixed label and value in the same type the response's sign-up items use, so all
        // rows share one adapter.
        MyActivityDetailVo.SignUpInfo info = new MyActivityDetailVo.SignUpInfo();
        info.setTitle(title);
        info.setValue(value);
        return info;
    }

    private View createSection(int titleRes) {
        // Inflated with no parent, so the root gets no layout params from a container; the next
        // line sets a match-parent width and a wrap-content height explicitly.
        View section = LayoutInflater.from(mContext).inflate(R.layout.view_my_detail_section, null, false);
        section.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        ((TextView) section.findViewById(R.id.tv_section_title)).setText(titleRes);
        return section;
    }

    private LinearLayout getBody(View section) {
        // Every section's content goes into this LinearLayout below the title.
        return section.findViewById(R.id.ll_section_body);
    }

    private RecyclerView createList(RecyclerView.Adapter adapter) {
        RecyclerView recyclerView = new RecyclerView(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Nested scrolling is disabled so the inner list does not handle scroll gestures apart
        // from its surrounding page.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }
}
