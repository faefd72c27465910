/*
 * Shows the detail of one voucher from the user's card package. initViews injects the routed
 * voucher id and looks up an optional QR code service. initData then asks VoucherPresenter for the
 * detail, passing this activity as the IPointCouponDetailView. onGetPointCouponDetailSuccess fills
 * the header, QR code, store list and usage records, and voucher status 2 switches several views
 * to their used look. The two section rows fold their content open and shut on click, and
 * BottomMenuAdapter lays the usage timestamps out in two columns.
 */
package com.solletia.mine.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.R;
import com.solletia.component.componentlib.router.ComponentManager;
import com.solletia.component.http.HttpResult;
import com.solletia.component.universalAdapter.ListBasedAdapterWrap;
import com.solletia.component.utils.AbDateTimeUtils;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.CollectionUtils;
import com.solletia.component.utils.ViewUtils;
import com.solletia.component.widgets.recycleview.UniversalWrap;
import com.solletia.component.widgets.recycleview.itemdecorator.GridDividerItemDecoration;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.service.QrCodeService;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.mine.model.PointCouponDetailVo;
import com.solletia.mine.presenter.VoucherPresenter;
import com.solletia.mine.ui.view.IPointCouponDetailView;
import com.norrorio.adapter.util.ViewHolderHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 卡包详情
 */
@Route(path = "/app/mine/CardPackageDetailActivity")
public class CardPackageDetailActivity extends JHBaseTitleActivity implements IPointCouponDetailView {

    /**
     * Filled from the route extras by JHRoute.inject in initViews and sent to the presenter by
     * initData; it holds 0 until injection runs.
     */
    @Autowired(name = "KEY_USER_VOUCHER_ID")
    long mUserVoucherId;

    @BindView(R.id.cl_card_detail_top)
    ConstraintLayout mClCardDetailTop;
    @BindView(R.id.iv_bg_top)
    ImageView mIvBgTop;
    @BindView(R.id.iv_header)
    SimpleDraweeView mIvHeader;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.iv_qr_code)
    ImageView mIvQrCode;
    @BindView(R.id.tv_used)
    TextView mTvUsed;
    @BindView(R.id.tv_coupon_num)
    TextView mTvCouponNum;
    @BindView(R.id.tv_coupon_date)
    TextView mTvCouponDate;
    @BindView(R.id.ll_available_address_wrap)
    LinearLayout mLlAvailableAddressWrap;
    @BindView(R.id.tv_available_address_title)
    TextView mTvAvailableAddressTitle;
    @BindView(R.id.rl_available_address)
    RelativeLayout mRlAvailableAddress;
    @BindView(R.id.tv_available_address)
    TextView mTvAvailableAddress;
    @BindView(R.id.ll_expenses_record_wrap)
    LinearLayout mLlExpensesRecordWrap;
    @BindView(R.id.tv_expenses_record_title)
    TextView mTvExpensesRecordTitle;
    @BindView(R.id.rl_expenses_record)
    RelativeLayout mRlExpensesRecord;
    @BindView(R.id.rv_expenses_record)
    RecyclerView mRvExpensesRecord;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    @BindView(R.id.iv_bottom_line)
    ImageView mIvBottomLine;
    /**
     * Created on the first handleBottomMenu call and reused for every later result.
     */
    private BottomMenuAdapter mDataAdapter;
    private VoucherPresenter mVoucherPresenter;
    /**
     * Null when ComponentManager has no service under QrCodeService's simple name; the success
     * callback then leaves the QR view as laid out.
     */
    private QrCodeService mQrCodeService;

    @Override
    public int layoutId() {
        return R.layout.activity_card_package_detail;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Fills mUserVoucherId from the launching intent; initData reads it, so the voucher id is
        // only correct once this has run.
        JHRoute.inject(this);
        // The service is found by a plain string key and cast only after the null check, so a
        // missing component leaves the field null instead of failing.
        Object object = ComponentManager.getInstance().getService(QrCodeService.class.getSimpleName());
        if (object != null) {
            mQrCodeService = (QrCodeService) object;
        }
        mVoucherPresenter = new VoucherPresenter();
        mTitleBar.setTitle(R.string.service_details_detail);
    }

    @Override
    public void initData() {
        // Starts the detail request with this activity handed in as the view that receives the
        // outcome.
        mVoucherPresenter.getVoucherDetail(mUserVoucherId, this);
    }

    @OnClick({R.id.rl_available_address, R.id.rl_expenses_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_available_address://可用门店
                // A hidden store text becomes VISIBLE and a visible one becomes GONE, so the space
                // collapses rather than staying blank; the row's selected flag flips on every
                // click.
                mRlAvailableAddress.setSelected(!mRlAvailableAddress.isSelected());
                if (!ViewUtils.isVisible(mTvAvailableAddress)) {
                    mTvAvailableAddress.setVisibility(View.VISIBLE);
                } else {
                    mTvAvailableAddress.setVisibility(View.GONE);
                }

                break;
            case R.id.rl_expenses_record://消费记录
                // Same fold pattern for the usage record grid.
                mRlExpensesRecord.setSelected(!mRlExpensesRecord.isSelected());
                if (!ViewUtils.isVisible(mRvExpensesRecord)) {
                    mRvExpensesRecord.setVisibility(View.VISIBLE);
                } else {
                    mRvExpensesRecord.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onGetPointCouponDetailSuccess(HttpResult<PointCouponDetailVo> result) {
        // A null result or a null payload returns at once, leaving every view as laid out and
        // showing no error.
        if (result == null || result.getData() == null) {
            return;
        }
        PointCouponDetailVo pointCouponDetailVo = result.getData();
        // setSelected on the next line switches this drawable's state between the used and
        // not-used looks without swapping resources.
        mIvBgTop.setImageResource(R.drawable.bg_card_package_detail_top_selector);
        mIvBgTop.setSelected(pointCouponDetailVo.getVoucherStatus() == 2);//券状态 2：已核销
        // Loads the logo into the header as a round image, with white as the placeholder.
        FrescoLoaderUtils.getInstance()
                .getFrescoBuilder(mIvHeader).setUrl(pointCouponDetailVo.getLogo(), null).setRoundImage(true).setPlaceHolder(R.color.white).builder();
        setText(mTvDesc, pointCouponDetailVo.getProductTitle());
        String cardDate = AbDateTimeUtils.getStringByFormat(pointCouponDetailVo.getVoucherBeginTime(), "yyyy.MM.dd") + "-" + AbDateTimeUtils.getStringByFormat(pointCouponDetailVo.getVoucherEndTime(), "yyyy.MM.dd");
        setText(mTvDate, pointCouponDetailVo.getStoreName());
        // Status 2 shows the used label and dims the QR code to half opacity. Any other status
        // hides the label and keeps full opacity.
        mTvUsed.setVisibility(pointCouponDetailVo.getVoucherStatus() == 2 ? View.VISIBLE : View.GONE);//券状态 2：已核销
        mIvQrCode.setAlpha(pointCouponDetailVo.getVoucherStatus() == 2 ? 0.5f : 1.0f);
        // Built from the voucher's user code at 300 by 300. When there is no service or the bitmap
        // is null, the QR view keeps its previous image.
        Bitmap qrcodeBitmap = mQrCodeService == null ? null : mQrCodeService.getQrcodeBitmap(pointCouponDetailVo.getUserVoucherCode(), 300, 300, null);
        if (qrcodeBitmap != null) {
            mIvQrCode.setImageBitmap(qrcodeBitmap);
        }
        setText(mTvAvailableAddress, pointCouponDetailVo.getStoreBranchList());
        handleBottomMenu(pointCouponDetailVo.getVoucherRecordList());
        setText(mTvCouponNum, getString(R.string.ticket_number_num, pointCouponDetailVo.getUserVoucherNumber()));
        // Product type 1 hides the validity line. Any other type shows it, with the end time
        // formatted as yyyy.MM.dd.
        if (pointCouponDetailVo.getProductType() == 1) {
            mTvCouponDate.setVisibility(View.GONE);
        } else {
            mTvCouponDate.setVisibility(View.VISIBLE);
            setText(mTvCouponDate, getString(R.string.valid_until_date, AbDateTimeUtils.getStringByFormat(pointCouponDetailVo.getVoucherEndTime(), "yyyy.MM.dd")));
        }
        mIvBottomLine.setImageResource(R.drawable.bg_card_package_bottom_line_selector);
        mIvBottomLine.setSelected(pointCouponDetailVo.getVoucherStatus() == 2);//券状态 2：已核销

    }

    private void handleBottomMenu(List<Long> voucherRecordList) {
        // The grid adapter is built once, when the first result arrives: two columns and a divider
        // drawable. Nested scrolling is turned off so the list scrolls with the outer ScrollView.
        if (mRvExpensesRecord.getAdapter() == null) {
            mDataAdapter = (BottomMenuAdapter) new UniversalWrap.Builder<>()
                    .bindAdapter(new BottomMenuAdapter(), mRvExpensesRecord)
                    .setGridLayoutManager(2)
                    .addItemDecoration(new GridDividerItemDecoration(ContextCompat.getDrawable(mContext, R.drawable.service_div_common_shape)))
                    .setNestedScrollingEnabled(false)
                    .build().getAdapter();
        }
        // A null or empty list returns before clear, so records shown from an earlier result
        // remain on screen.
        if (CollectionUtils.isEmpty(voucherRecordList)) {
            return;
        }
        // Otherwise the list is replaced as a whole rather than appended to.
        mDataAdapter.clear();
        mDataAdapter.addAll(voucherRecordList);
    }

    @Override
    public void onGetPointCouponDetailFailure(Throwable e) {

    }

    /**
     * Binds each usage timestamp as one cell of the two-column grid. Alignment alternates so the
     * records read as a left and a right column.
     */
    public class BottomMenuAdapter extends ListBasedAdapterWrap<Long, ViewHolderHelper> {

        /**
         * Paddings are converted from dp with AbDisplayUtil.dip2px once per adapter instance,
         * using the activity's mContext.
         */
        int left = AbDisplayUtil.dip2px(mContext, 15);
        int top = AbDisplayUtil.dip2px(mContext, 5);
        int right = AbDisplayUtil.dip2px(mContext, 38);

        BottomMenuAdapter() {
            // Starts with an empty list; rows arrive through clear and addAll in handleBottomMenu.
            super(new ArrayList<Long>());
            addItemLayout(R.layout.item_card_package_record);
        }

        @Override
        protected void onBindViewHolder(ViewHolderHelper viewHolderHelper, Long bottomMenuVo, int position) {
            // A null entry returns early, so the cell keeps whatever text it was last bound with.
            if (bottomMenuVo == null) { return; }
            TextView textView = (TextView) viewHolderHelper.getView(R.id.tv_record);
            // The Long timestamp is formatted as yyyy.MM.dd HH:mm by AbDateTimeUtils.
            textView.setText(AbDateTimeUtils.getStringByFormat(bottomMenuVo, "yyyy.MM.dd HH:mm"));
            // Even positions fall in the left column and odd positions in the right. For example,
            // position 3 gives 3 % 2 = 1, so the cell is right-aligned and the left inset moves to
            // the right side.
            if (position % 2 == 0) {
                textView.setPadding(left, top, 0, top);
                textView.setGravity(Gravity.LEFT);
            } else {
                textView.setPadding(0, top, left, top);
                textView.setGravity(Gravity.RIGHT);
            }

        }
    }
}
