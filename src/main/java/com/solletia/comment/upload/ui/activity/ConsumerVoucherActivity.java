/*
 * Shows the consumer voucher for one order refund. The screen reads the refund id from its launch
 * intent and asks ConsumerVoucherPresenter for the voucher. On success it fills in a store name, a
 * three-column grid of proof photos and a list of key/value payment rows. Both lists use
 * ListBasedAdapterWrap adapters that are built in initViews and only filled in
 * onGetConsumerVoucherSuccess, so they must exist before that callback runs. The image and text
 * adapters are inner classes that read activity state: the photo list's padding when built, and
 * the context when bound.
 */
package com.solletia.comment.upload.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.comment.R;
import com.solletia.comment.R2;
import com.solletia.comment.upload.model.ConsumerVoucherVo;
import com.solletia.comment.upload.presenter.ConsumerVoucherPresenter;
import com.solletia.comment.upload.view.IConsumerVoucherView;
import com.solletia.component.http.HttpResult;
import com.solletia.component.universalAdapter.ListBasedAdapterWrap;
import com.solletia.component.widgets.pullrefresh.utils.PtrLocalDisplay;
import com.solletia.component.widgets.recycleview.UniversalWrap;
import com.solletia.component.widgets.recycleview.itemdecorator.DividerItemDecoration;
import com.solletia.component.widgets.recycleview.itemdecorator.GridDividerItemDecoration;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.skin.SkinManagerHelper;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.norrorio.adapter.util.ViewHolderHelper;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/comment/ConsumerVoucherActivity")
public class ConsumerVoucherActivity extends JHBaseTitleActivity implements IConsumerVoucherView {
    @Autowired(name = "order_refund_id")
    Long mOrderRefundId;
    @BindView(R2.id.tv_store_name)
    TextView              mTvStoreName;
    @BindView(R2.id.rv_photos)
    RecyclerView          mRvPhotos;
    @BindView(R2.id.rv_texts)
    RecyclerView          mRvTexts;
    @BindView(R2.id.tv_title)
    TextView              mTvTitle;
    private ConsumerVoucherPresenter mConsumerVoucherPresenter;
    private ListBasedAdapterWrap     mImageAdapter;
    private ListBasedAdapterWrap     mTextAdapter;

    @Override
    public int layoutId() {
        return R.layout.comment_activity_consumer_voucher;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        JHRoute.inject(this);
        // Overwrites whatever JHRoute.inject set with the raw intent extra; when the extra is
        // absent the id becomes -1, and that is the value initData then sends.
        mOrderRefundId = getIntent().getLongExtra("order_refund_id",-1);
        mTitleBar.setTitle(R.string.comment_my_uploaded_consumer_certificate);
        initPresenter();
        initRecycler();
    }

    @Override
    public void initData() {
        // Passes this activity as the view, so the result comes back through
        // onGetConsumerVoucherSuccess or onGetConsumerVoucherFailure.
        mConsumerVoucherPresenter.getConsumerVoucher(mOrderRefundId, this);
    }

    private void initPresenter() {
        mConsumerVoucherPresenter = new ConsumerVoucherPresenter();
    }

    private void initRecycler() {
        // The image adapter is created here, after view binding, because its constructor reads the
        // padding of mRvPhotos.
        mImageAdapter = new UniversalWrap.Builder<>().bindAdapter(new ImageAdapter(), mRvPhotos)
                                                     .setGridLayoutManager(3)
                                                     .addItemDecoration(new GridDividerItemDecoration(getCompatDrawable(this, R.drawable.service_div_white_15dp_shape)))
                                                     .setNestedScrollingEnabled(false)
                                                     .build()
                                                     .getAdapter();
        mTextAdapter = new UniversalWrap.Builder<>().bindAdapter(new TextAdapter(), mRvTexts)
                                                    .setLinearLayoutManager()
                                                    .addItemDecoration(new DividerItemDecoration(mContext, R.drawable.service_div_common_shape, false, false))
                                                    .setNestedScrollingEnabled(false)
                                                    .build()
                                                    .getAdapter();
    }

    @Override
    public void onGetConsumerVoucherSuccess(HttpResult<ConsumerVoucherVo> httpResult) {
        // Every following line dereferences data, so a success result is expected to carry a
        // non-null payload.
        ConsumerVoucherVo data = httpResult.getData();

        setText(mTvTitle, getString(R.string.comment_my_uploaded_order_proof));
        // 门店名称
        setText(mTvStoreName, data.getStoreName());
        // 图片
        mImageAdapter.addAll(data.getPics());
        // 其他字段
        List<Text> textList = new ArrayList<>();
        // payType 1 means full payment and any other value, including 0, is shown as a deposit;
        // e.g. payType 2 with frontMoney "50" and totalAmount "200" yields three rows: paid type,
        // deposit ¥50, total ¥200.
        textList.add(new Text("您已支付", data.getPayType() == 1 ? "全款" : "定金"));
        // 全款时不显示定金
        if (!TextUtils.isEmpty(data.getFrontMoney()) && data.getPayType() != 1) {
            textList.add(new Text("定金金额", "¥" + data.getFrontMoney()));
        }
        // The total row is always added; if totalAmount is null, string concatenation shows the
        // text "null" after the currency sign.
        textList.add(new Text("消费总金额", "¥" + data.getTotalAmount()));
        mTextAdapter.addAll(textList);
    }

    @Override
    public void onGetConsumerVoucherFailure(Throwable e) {

    }

    /**
     * Binds each photo URL to a square cell whose side length is fixed once, at construction.
     */
    class ImageAdapter extends ListBasedAdapterWrap<String, ViewHolderHelper> {
        private int mWidth;

        ImageAdapter() {
            super(new ArrayList<String>());
            addItemLayout(R.layout.comment_item_consumer_voucher_image);
            // Cell side = (screen width − 30dp − twice the list's left padding) / 3, truncated to
            // int; e.g. a 1080px screen at 3x density with 15px padding gives (1080 − 90 − 30) / 3
            // = 320px.
            mWidth = (int) ((PtrLocalDisplay.SCREEN_WIDTH_PIXELS - PtrLocalDisplay.dp2px(30) - mRvPhotos.getPaddingLeft() * 2.0) / 3.0);
        }

        @Override
        protected void onBindViewHolder(ViewHolderHelper holder, String item, int position) {
            // Width and height are both set on every bind, so recycled cells keep the same square
            // size.
            holder.itemView.getLayoutParams().width = mWidth;
            holder.itemView.getLayoutParams().height = mWidth;
            SimpleDraweeView svImage = holder.getView(R.id.sv_image);
            FrescoLoaderUtils.getInstance()
                             .getFrescoBuilder(svImage)
                             .setUrl(item, ImgCropRuleEnum.RULE_330)
                             .setPlaceHolder(R.color.service_cl_F5F8FA)
                             .builder();
        }
    }

    /**
     * Renders each Text as a key/value pair; the value colour is the current skin's main colour,
     * looked up again on every bind.
     */
    class TextAdapter extends ListBasedAdapterWrap<Text, ViewHolderHelper> {
        TextAdapter() {
            super(new ArrayList<Text>());
            addItemLayout(R.layout.comment_item_consumer_voucher_text);
        }

        @Override
        protected void onBindViewHolder(ViewHolderHelper holder, Text item, int position) {
            TextView tvKey = holder.getView(R.id.tv_key);
            TextView tvValue = holder.getView(R.id.tv_value);
            setText(tvKey, item.mKey);
            setText(tvValue, item.mValue);
            tvValue.setTextColor(SkinManagerHelper.getInstance().getSkinMainColor(mContext));
        }
    }

    /**
     * Plain holder for one key/value row; its fields are public and read directly by TextAdapter.
     */
    public static class Text {
        public Text(String key, String value) {
            this.mKey = key;
            this.mValue = value;
        }

        public String mKey;
        public String mValue;
    }
}
