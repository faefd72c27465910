/*
 * Shows the details of one activity sign-up. initViews sets up the empty view, the card margin and
 * the section helper. initData reads the activity id and type from the intent extras and asks
 * MyDetailActivityPresenter for the detail, which answers through success or onError. A successful
 * result fills the header card and appends body sections built by MyDetailActivityHelper. A
 * missing result or an error shows the empty view in the container.
 */
package com.solletia.mine.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.R;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.http.HttpResult;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.widgets.emptyview.AbEmptyViewHelper;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.mine.model.MyActivityDetailVo;
import com.solletia.mine.presenter.MyDetailActivityPresenter;
import com.solletia.mine.ui.MyDetailActivityHelper;
import com.solletia.mine.ui.view.IMyDetailActivityView;

/**
 * des:报名详情
 */
@Route(path = "/app/mine/myDetailActivity")
public class MyDetailActivity extends JHBaseTitleActivity implements IMyDetailActivityView {
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.siv_image)
    SimpleDraweeView mSivImage;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_date)
    TextView mTvData;
    @BindView(R.id.ll_body)
    LinearLayout mLlBody;
    @BindView(R.id.tv_info)
    TextView mTvInfo;
    @BindView(R.id.card_view)
    CardView mCardView;
    @BindView(R.id.rl_content)
    RelativeLayout mRlContent;
    /**
     * Defaults to 0 when not supplied, and initData overwrites it from the intent extras.
     */
    @Autowired(name = "KEY_ACTIVITY_ID")
    Long mID = 0L;
    @Autowired(name = "KEY_TYPE")
    String mType;
    private AbEmptyViewHelper abEmptyViewHelper;
    private MyDetailActivityHelper mHelper;

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Injects the route fields before the rest of the setup.
        JHRoute.inject(this);
        abEmptyViewHelper = new AbEmptyViewHelper(llContainer, this);
        abEmptyViewHelper.setEmptyAnErrorViewData(getString(R.string.default_my_activity_detail),
               R.drawable.ic_my_activity);
        // The cast requires the card view's layout params to be LinearLayout params, that is, its
        // parent must be a LinearLayout. The card gets a 10dp top margin, converted to pixels for
        // the current screen density.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mCardView.getLayoutParams();
        layoutParams.setMargins(0, AbDisplayUtil.dip2px(10.0F), 0, 0);
        mCardView.setLayoutParams(layoutParams);
        mHelper = new MyDetailActivityHelper(mContext);
    }

    @Override
    public void initData() {
        mTitleBar.setTitle("报名详情");
        // Reads the extras again directly, replacing any values set by injection. getLong yields 0
        // when the key is absent.
        mID = getIntent().getExtras().getLong("KEY_ACTIVITY_ID");
        mType = getIntent().getExtras().getString("KEY_TYPE");
        MyDetailActivityPresenter activityPresenter = new MyDetailActivityPresenter(this);
        // The presenter reports back through success or onError on this view.
        activityPresenter.getActivityDetail(mID, mType, true);
    }

    private void initMyActivityDetailResult(HttpResult<MyActivityDetailVo> myActivityDetailVoHttpResult) {
        if (myActivityDetailVoHttpResult == null || myActivityDetailVoHttpResult.getData() == null) {
            abEmptyViewHelper.getBaseEmptyView().showEmptyView(llContainer, null);
            return;
        }
        final MyActivityDetailVo.ActivityVo activityInfo = myActivityDetailVoHttpResult.getData().getActivity_info();
        // Body sections are added before the activity_info check, so they appear even when
        // activity_info is null and the header stays unfilled.
        addChildView(myActivityDetailVoHttpResult);
        if (activityInfo != null) {
            FrescoLoaderUtils.getInstance().getFrescoBuilder(mSivImage)
                    .setUrl(activityInfo.getPic_url(), ImgCropRuleEnum.RULE_180)
                    .setPlaceHolder(R.color.service_cl_eeeeee)
                    .setCornerRadii(4)
                    .builder();

            // INVISIBLE hides the title but keeps its space in the layout.
            mTvTitle.setVisibility(isEmpty(activityInfo.getTitle()) ? View.INVISIBLE : View.VISIBLE);
            mTvTitle.setText(AbStringUtils.nullOrString(activityInfo.getTitle()));
            // The date row is hidden only when both times are empty. If just one is missing, it
            // shows as "?": a null end time gives the start time and "?" in the activity_date
            // format.
            if (isEmpty(activityInfo.getAct_starttime()) && isEmpty(activityInfo.getAct_endtime())) {
                mTvData.setVisibility(View.INVISIBLE);
            } else {
                mTvData.setVisibility(View.VISIBLE);
                mTvData.setText(String.format(mContext.getResources().getString(R.string.activity_date), activityInfo.getAct_starttime() == null ? "?" : activityInfo.getAct_starttime(), activityInfo.getAct_endtime() == null ? "?" : activityInfo.getAct_endtime()));
            }
            // Tapping the content area opens the activity's detail URL through CiwHelper.
            mRlContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CiwHelper.startActivity(mContext, activityInfo.getDetail_url());
                }
            });
        }

    }

    /**
     * Appends to mLlBody without clearing it, so each call adds another set of sections. The order
     * of the addView calls is the on-screen order: info first, then friend invitations, check-in
     * and check-out records, and prize. Each of the last three appears only when present.
     */
    private void addChildView(HttpResult<MyActivityDetailVo> httpResult) {
        mLlBody.addView(mHelper.getInfoView(httpResult.getData()));//信息
        if (!isEmpty(httpResult.getData().getFriendInvitationList())) {
            mLlBody.addView(mHelper.getMyFriendView(httpResult.getData().getFriendInvitationList()));//邀请好友
        }
        if (!isEmpty(httpResult.getData().getSweepCodeRecordList())) {
            mLlBody.addView(mHelper.getInAndOutDetail(httpResult.getData().getSweepCodeRecordList()));//签到签出详情
        }
        if (httpResult.getData().getGiftDetailDto() != null) {
            mLlBody.addView(mHelper.getMyPrizeView(httpResult.getData().getGiftDetailDto()));//奖品
        }
    }

    @Override
    public int layoutId() {
        return R.layout.activity_my_detail;
    }

    @Override
    public void success(HttpResult<MyActivityDetailVo> myActivityDetailVoHttpResult) {
        initMyActivityDetailResult(myActivityDetailVoHttpResult);
    }

    @Override
    public void onError() {
        // Shows the same empty view as a null result.
        abEmptyViewHelper.getBaseEmptyView().showEmptyView(llContainer, null);
    }
}
