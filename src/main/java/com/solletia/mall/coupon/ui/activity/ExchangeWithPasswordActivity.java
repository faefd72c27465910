/*
 * Lets the user type a redeem code, submit it, and then see a dialog that matches what the server
 * says was granted. When data is set up, it fetches rule text from the server and shows the two
 * rule views only when non-empty text arrives. It also listens to edits of the input so that the
 * exchange button is enabled and the hint hidden only while the field holds text. The latest text
 * is kept in mInputStr, which the exchange click sends as the redeemCode parameter. The result
 * handler then clears the field and picks a coupon, ticket or cash dialog by redeem type.
 */
package com.solletia.mall.coupon.ui.activity;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbDrawableUtil;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.mall.R;
import com.solletia.mall.R2;
import com.solletia.mall.api.ApiManager;
import com.solletia.mall.coupon.ui.dialog.ExchangeCouponSuccessDialog;
import com.solletia.mall.coupon.ui.dialog.ExchangeMoneySuccessDialog;
import com.solletia.mall.coupon.ui.dialog.ExchangeTicketSuccessDialog;
import com.solletia.mall.coupon.vo.ExchangeResultVo;

import java.util.HashMap;

import rx.Subscriber;

@Route(path = "/mall/exchange_coupon")
public class ExchangeWithPasswordActivity extends JHBaseTitleActivity {
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.et_input)
    EditText mEtInput;
    @BindView(R2.id.tv_exchange)
    TextView mTvExchange;
    @BindView(R2.id.tv_label_rule)
    TextView mTvLabelRule;
    @BindView(R2.id.tv_rule)
    TextView mTvRule;
    @BindView(R2.id.rl_input)
    RelativeLayout mRlInput;
    @BindView(R2.id.tv_hint)
    TextView mTvHint;

    /**
     * Latest text of the input field, written on each text-change event and read by the exchange
     * click; it stays null until the first event arrives.
     */
    private String mInputStr;

    @Override
    public int layoutId() {
        return R.layout.mall_activity_exchange_with_password;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mTitleBar.setTitle("兑换密令");
        // Rounded rectangle with a one-unit grey stroke, used as the border of the input row.
        GradientDrawable bg=new AbDrawableUtil(mContext)
                .setShape(GradientDrawable.RECTANGLE)
                .setCornerRadii(8)
                .setStroke(1, R.color.service_cl_cccccc)
                .build();
        mRlInput.setBackground(bg);
        // Tapping anywhere in the input row makes the field focusable again and toggles the soft
        // keyboard, so the whole row acts as one touch target for typing.
        mRlInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEtInput.setFocusable(true);
                mEtInput.setFocusableInTouchMode(true);
                InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
    }

    @Override
    public void initData() {
        // Requests the rule text; its result only changes the rule views and has no effect on the
        // input or button state set up below.
        getExchangeRule();

        //输入框
        AbRxJavaUtils.setEditTextChangeLis(mEtInput,0, new Subscriber<TextViewTextChangeEvent>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            // Each change refreshes the stored text and the view state. For an empty string, such
            // as after a successful exchange clears the field, the hint shows, the button is
            // disabled and the text is left-aligned. Any non-empty text hides the hint, enables
            // the button and centres the text.
            @Override
            public void onNext(TextViewTextChangeEvent textViewTextChangeEvent) {
                mInputStr = textViewTextChangeEvent.text().toString();

                if(AbStringUtils.isNullOrEmpty(mInputStr)){
                    mTvHint.setVisibility(View.VISIBLE);
                    mTvExchange.setEnabled(false);
                    mEtInput.setGravity(Gravity.LEFT);
                }else {
                    mTvHint.setVisibility(View.GONE);
                    mTvExchange.setEnabled(true);
                    mEtInput.setGravity(Gravity.CENTER);
                }
            }
        });
    }

    @OnClick({R2.id.tv_exchange})
    public void onViewClicked(View view) {
        // Records an analytics event for the clicked view before sending the currently stored text
        // as the code.
        AnalysisUtils.getInstance().setBuryingPoint(view,"coupon_redeem_now");
        exchangeWithKey(mInputStr);
    }

    //兑换密令规则
    private void getExchangeRule() {
        final HashMap<String, Object> params = new HashMap<>();
        // The rule is looked up by one fixed key, so the same server-side rule text is requested
        // on every visit.
        params.put("rule_key", "global_rule_key");

        // The request is bound to this activity's lifecycle and shows the request dialog while it
        // is in flight.
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getExchangeRule(params)
                .doOnSubscribe(this), this.bindToLifecycle(),
                new NetSubscriber<String>(getRequestDialog()) {
                    @Override
                    public void onNext(HttpResult<String> mHttpResult) {
                        // A null result and blank data are treated alike: both hide the rule label
                        // and body instead of showing an empty section.
                        if (mHttpResult != null && !AbStringUtils.isNullOrEmpty(mHttpResult.getData())) {
                            mTvLabelRule.setVisibility(View.VISIBLE);
                            mTvRule.setVisibility(View.VISIBLE);
                            mTvRule.setText(mHttpResult.getData());
                        }else{
                            mTvLabelRule.setVisibility(View.GONE);
                            mTvRule.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // After the base error handling, a failed request hides the rule views in
                        // the same way as empty data.
                        mTvLabelRule.setVisibility(View.GONE);
                        mTvRule.setVisibility(View.GONE);
                    }
                });
    }

    //兑换
    private void exchangeWithKey(String redeemCode) {
        final HashMap<String, Object> map = new HashMap<>();
        // The code is sent exactly as typed, with no trimming, under the redeemCode key.
        map.put("redeemCode", redeemCode);

        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().exchangeWithKey(map)
                .doOnSubscribe(this), this.bindToLifecycle(),
                new NetSubscriber<ExchangeResultVo>(getRequestDialog()) {
                    @Override
                    public void onNext(HttpResult<ExchangeResultVo> mHttpResult) {
                            // On a result, the field is cleared, which through the text listener
                            // disables the button again. The dialog is chosen by redeem type: 1
                            // shows the coupon list with its size in the message, 2 shows the
                            // ticket's city, place, time and link, and 3 shows the subsidy amount.
                            // Any other type shows no dialog.
                            if (mHttpResult != null) {
                                mEtInput.setText("");
                                if(mHttpResult.getData().getRedeemType() == 1){ //优惠券
                                    new ExchangeCouponSuccessDialog(mContext,"已获得"+mHttpResult.getData().getMarketingCouponList().size()+"张专享券",mHttpResult.getData().getMarketingCouponList()).show();
                                }else if(mHttpResult.getData().getRedeemType() == 2){ //展会门票
                                    ExchangeResultVo.ExpoTicketVo mExpoTicketVo = mHttpResult.getData().getExpoTicket();
                                    new ExchangeTicketSuccessDialog(mContext,"已获得中国婚博会展会门票1份","中国婚博会",mExpoTicketVo.getCityName(),mExpoTicketVo.getExpoPlace(),mExpoTicketVo.getExpoTime(),mExpoTicketVo.getExpoUrl()).show();
                                }else if(mHttpResult.getData().getRedeemType() == 3){ //领现金补贴
                                    new ExchangeMoneySuccessDialog(mContext,mHttpResult.getData().getMarketingSubsidy().getActivityShowMoney()).show();
                                }
                            }
                    }

                });
    }
}
