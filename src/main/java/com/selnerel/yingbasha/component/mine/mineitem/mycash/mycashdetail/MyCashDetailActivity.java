/*
 * Shows the detail of one cash coupon, identified by the "cash_code" intent extra. onCreate asks
 * MyCashDetailPersenter to fetch the coupon, and the presenter calls back into setDataOnView to
 * fill the store, amount, status, QR code, rules and contact sections. The rule and contact
 * sections start hidden and collapsed. Each appears only when the data has content for it, and
 * tapping its header shows or hides the body by flipping the header's selected state. Cancelling
 * is a two-step exchange over one presenter call: the bottom button sends mode "tips", the
 * presenter answers with showCancelDialog, and that dialog's confirm button sends mode "confirm".
 */
package com.selnerel.yingbasha.component.mine.mineitem.mycash.mycashdetail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.component.WebViewActivity;
import com.selnerel.yingbasha.component.mine.mineitem.mycash.vo.MineCashDetails;
import com.selnerel.yingbasha.utils.DialogHelp;
import com.selnerel.yingbasha.utils.QRCodeUtils;
import com.selnerel.yingbasha.utils.YbsJumpToOther;
import com.obrirex.hunbasha.activity.TitleBaseActivity;

import java.util.List;

/**
 * 现金券详情
 */
public class MyCashDetailActivity extends TitleBaseActivity implements MyCashDetailView {

    /**
     * The fields below are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.store_logo)      SimpleDraweeView img_store_logo;
    @BindView(R.id.store_name)      TextView tv_store_name;                 //名称
    @BindView(R.id.use_condition)   TextView tv_use_condition;              //使用条件
    @BindView(R.id.ren_min_bi_icon) TextView tv_ren_min_bi_icon;            // 人民币的
    @BindView(R.id.Amount_of_money) TextView tv_Amount_of_money;            //金额
    @BindView(R.id.xu_xian)         TextView tv_dotted_line;                // 虚线
    @BindView(R.id.cash_type)       TextView tv_cash_type;                  //类型
    @BindView(R.id.cash_expiry_date)TextView tv_cash_expiry_date;           //到期日
    @BindView(R.id.cash_expired_icon)ImageView iv_cash_expired_icon;          //过期标志
    @BindView(R.id.cash_used_icon)  ImageView iv_cash_used_icon;            //已使用标志
    @BindView(R.id.cash_qr_code)    SimpleDraweeView sdv_qr_code;           //二维码

    @BindView(R.id.cash_code)       TextView tv_cash_code;                  //券码
    @BindView(R.id.use_rule_btn)     LinearLayout ll_use_rule_btn;          //使用规则按钮
    @BindView(R.id.use_rule_layout) LinearLayout ll_use_rule__layout;       //使用规则内容

    @BindView(R.id.store_contact_method_btn) LinearLayout ll_store_contact_method_btn; //联系方式按钮
    @BindView(R.id.store_address)   TextView tv_store_address;              //门店地址
    @BindView(R.id.store_address_layout)LinearLayout ll_store_address_layout;// 店铺详细地址
    @BindView(R.id.store_phone)     TextView tv_store_phone;                // 店铺电话
    @BindView(R.id.store_phone_layout) LinearLayout ll_store_phone_layout;  // 店铺电话总布局
    @BindView(R.id.store_contact_method_layout) LinearLayout ll_store_contact_method_layout;//联系方式信息

    @BindView(R.id.bottom_btn)      TextView tv_bottom_btn;                 //底部按钮

    @BindView(R.id.rule_content)    LinearLayout ruleContent;

    @BindView(R.id.get_coupon_btn)    TextView getCouponBtn;

    /**
     * Opaque black in ARGB form (alpha 0xff), passed to QRCodeUtils.createQRCode as the colour of
     * the code.
     */
    private static final int BLACK = 0xff000000; //二维码的颜色

    /**
     * Sent with the detail request and with each cancel request, and shown in tv_cash_code.
     */
    private String cash_code;//券码
    private MyCashDetailPersenter persenter;
    /**
     * Records the last cancel mode sent: "tips" from the bottom button, "confirm" from the dialog.
     */
    private String mode;
    /**
     * setDataOnView shows getCouponBtn only when this flag is true and the data has a ticket URL.
     */
    private boolean isWelfare = false;

    /**
     * Missing extras leave cash_code null and isWelfare false.
     */
    protected void getIntentData() {

        Intent intent = getIntent();
        cash_code = intent.getStringExtra("cash_code");
        isWelfare = intent.getBooleanExtra("is_welfare", false);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_cash_detail_layout);
        // Binding must come first, because initViews and setDataOnView both write to bound views.
        ButterKnife.bind(this);
        setMyTitle(R.string.mine_cash);
        getIntentData();
        // The presenter request needs cash_code, so getIntentData must run before this.
        persenter = new MyCashDetailPersenter(this);
        persenter.doCouponDetailRequst(cash_code);
        initViews();
    }

    protected void initViews() {

        tv_dotted_line.setLayerType(View.LAYER_TYPE_SOFTWARE, null);//解决虚线问题

        // The selected state is the expanded flag that onClick flips, so it must start false to
        // match the hidden body.
        ll_store_contact_method_btn.setSelected(false);//收起
        ll_store_contact_method_layout.setVisibility(View.GONE);//不显示联系方式信息

        ll_use_rule_btn.setSelected(false);//收起
        ll_use_rule__layout.setVisibility(View.GONE);//不显示使用规则信息

        // The phone and address rows stay hidden unless setDataOnView finds non-empty values for
        // them.
        ll_store_phone_layout.setVisibility(View.GONE);
        ll_store_address_layout.setVisibility(View.GONE);

        // Both header buttons start hidden, and setDataOnView reveals each one only when rules or
        // contact details exist.
        goneUseRuleBtn();
        goneContactBtn();

    }

    /**
     * Receives clicks from the three views wired in the binding class. The two headers toggle
     * their bodies, and the bottom button starts the cancel exchange.
     */
    @OnClick({R.id.use_rule_btn, R.id.store_contact_method_btn, R.id.bottom_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.use_rule_btn://规则按钮
                // The state is flipped first and then read, so selected true means expanded and
                // the body becomes VISIBLE.
                ll_use_rule_btn.setSelected(!ll_use_rule_btn.isSelected());
                if(ll_use_rule_btn.isSelected()){
                    ll_use_rule__layout.setVisibility(View.VISIBLE);//显示使用规则信息
                }else{
                    ll_use_rule__layout.setVisibility(View.GONE);//不显示使用规则信息
                }
                break;
            case R.id.store_contact_method_btn://联系方式按钮
                ll_store_contact_method_btn.setSelected(!ll_store_contact_method_btn.isSelected());
                if(ll_store_contact_method_btn.isSelected()){
                    ll_store_contact_method_layout.setVisibility(View.VISIBLE);//显示联系方式信息
                }else{
                    ll_store_contact_method_layout.setVisibility(View.GONE);//不显示联系方式信息
                }
                break;
            case  R.id.bottom_btn:
                // The "tips" mode asks the server for cancel hints without cancelling, and the
                // presenter replies by calling showCancelDialog.
                mode="tips";
                persenter.doCancelCashRequst(mode,cash_code);
                break;
        }
    }

    @Override
    public void setDataOnView(final MineCashDetails data) {
        if(data!=null){
            if(data.getTitle()!=null){
                tv_store_name.setText(data.getTitle()); //商家名称和标题用同一个
            }
            // The placeholder is set before loading, so it stays visible when there is no image
            // URL.
            img_store_logo.getHierarchy().setPlaceholderImage(R.drawable.image_default);
            if(data.getImg_url()!=null){
                img_store_logo.setImageURI(Uri.parse(data.getImg_url()));//商家图片
            }

            // Either a phone number or an address is enough to show the contact header, and each
            // row is shown only for its own value.
            if (data.getStore()!=null){
                if(!TextUtils.isEmpty(data.getStore().getTel())){
                    showContactBtn();
                    ll_store_phone_layout.setVisibility(View.VISIBLE);
                    tv_store_phone.setText(data.getStore().getTel());//电话
                }
                if(!TextUtils.isEmpty(data.getStore().getAddress())){
                    showContactBtn();
                    ll_store_address_layout.setVisibility(View.VISIBLE);
                    tv_store_address.setText(data.getStore().getAddress());//门店地址
                }
            }
            if(data.getPrice()!=null){
                tv_Amount_of_money.setText(data.getPrice());//金额
            }
            if(data.getSpecial_note()!=null){
                tv_use_condition.setText(data.getSpecial_note()); //特殊提醒
            }
            if(data.getType_desc()!=null){
                if(data.getType_desc().getTitle()!=null){
                    tv_cash_type.setText(data.getType_desc().getTitle());  //类型
                }
                if(data.getType_desc().getColor()!=null){
                    tv_cash_type.setTextColor(Color.parseColor(data.getType_desc().getColor()));//设置文字颜色
                }
            }
            if(data.getValid_date()!=null){
                tv_cash_expiry_date.setText(data.getValid_date());  //期限
            }
            // Icons and colours are reset first so that each status branch turns on only what
            // applies. Status "1" gives a pink amount and no icons, "2" a gray amount and the used
            // icon, "3" a gray amount and the expired icon, and any other value a gray amount with
            // no icons.
            iv_cash_expired_icon.setVisibility(View.GONE);  //过期标志
            iv_cash_used_icon.setVisibility(View.GONE);   //已使用标志
            tv_Amount_of_money.setTextColor(Color.parseColor("#bbbbbb"));
            tv_ren_min_bi_icon.setTextColor(Color.parseColor("#bbbbbb"));
            if(!TextUtils.isEmpty(data.getStatus())){
                if(data.getStatus().equals("1")){
                    tv_Amount_of_money.setTextColor(getResources().getColor(R.color.pink));
                    tv_ren_min_bi_icon.setTextColor(getResources().getColor(R.color.pink));
                }else if(data.getStatus().equals("2")) {  //已经使用
                    iv_cash_used_icon.setVisibility(View.VISIBLE);   //已使用标志
                }
                if(data.getStatus().equals("3")) { //已经过期
                    iv_cash_expired_icon.setVisibility(View.VISIBLE);  //过期标志
                }
            }
            if(data.getQrcode()!=null){
                // The QR code encodes the server's qrcode string, not cash_code, and the app logo
                // is drawn into its centre.
                Bitmap logBitmap= QRCodeUtils.createQRCode(data.getQrcode(), BLACK);
                Bitmap logo= BitmapFactory.decodeResource(getResources(), R.drawable.ybs_logo);//二维码中间的logo

                sdv_qr_code.setImageBitmap(QRCodeUtils.addLogo(logBitmap,logo));//二维码
            }
            if(cash_code!=null){
                // For example, code "A1" with status notice "X" is shown as "券号：A1 (X)".
                tv_cash_code.setText("券号："+cash_code+" ("+data.getStatus_notice()+")"); // 券码
            }

            // The rules header appears only for a non-empty list, which addRuleOContent renders
            // into ruleContent.
            if(data.getRules() != null && data.getRules().size() > 0) {
                showUseRuleBtn();
                addRuleOContent(data.getRules());
            } else {
                goneUseRuleBtn();
            }
            // The cancel button shows only when status is "1" and for_expo is "1"; any other pair,
            // including nulls, hides it.
            if(data.getStatus()!=null &&data.getStatus().equals("1") &&data.getFor_expo()!=null &&data.getFor_expo().equals("1")){//可用
                tv_bottom_btn.setVisibility(View.VISIBLE);
            }else{//不显示
                tv_bottom_btn.setVisibility(View.GONE);

            }

            // The claim button needs both a ticket URL and the welfare flag. Its click hands the
            // URL to YbsJumpToOther, which chooses the target page.
            if (!TextUtils.isEmpty(data.getTicket_url()) && isWelfare) {
                getCouponBtn.setVisibility(View.VISIBLE);
                getCouponBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        YbsJumpToOther.jumpToOtherPage(MyCashDetailActivity.this, data.getTicket_url());
                    }
                });
            } else {
                getCouponBtn.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Builds one inflated item per rule inside ruleContent. Each item shows the rule name followed
     * by ":", with one child line per content string beneath it.
     */
    private void addRuleOContent(List<MineCashDetails.Rule> rules) {
        if(rules != null) {
            // Clearing first keeps a repeated setDataOnView call from stacking the old rules under
            // the new ones.
            ruleContent.removeAllViews();
            LayoutInflater inflate = LayoutInflater.from(this);

            View itemView;
            TextView name;
            LinearLayout contentLayout;
            for(int i=0; i<rules.size(); i++) {
                itemView = inflate.inflate(R.layout.cash_use_rule_item, null);
                name = (TextView) itemView.findViewById(R.id.tv_name);
                contentLayout = (LinearLayout)itemView.findViewById(R.id.ll_content);
                name.setText(rules.get(i).getName()+":");
                List<String> list = rules.get(i).getContent();
                if(list != null && list.size() > 0) {
                    View childItem;
                    TextView content;
                    for(int j=0; j<list.size(); j++) {
                        childItem  = inflate.inflate(R.layout.cash_rule_content_item, null);
                        content = (TextView)childItem.findViewById(R.id.tv_content);
                        // Each line goes through setTextLinkOpenByWebView, so HTML links in a rule
                        // open inside the app.
                        content.setText(setTextLinkOpenByWebView(this, list.get(j)));
                        content.setMovementMethod(LinkMovementMethod.getInstance());//设置超链接可以点击，否则不会有任何反应
                        contentLayout.addView(childItem);
                    }
                }
                ruleContent.addView(itemView);
            }
        }
    }

    /**
        将html文本中的链接改为在WebViewActivity中打开
    */
    public SpannableStringBuilder setTextLinkOpenByWebView(Context context, String text) {
        // Parses text as HTML and replaces each link span with a ClickableSpan over the same
        // range.
        if(text != null) {
            Spanned html = Html.fromHtml(text);
            // Html.fromHtml normally returns a SpannableStringBuilder. When it does not, control
            // falls through to the end and the raw text is returned with its tags unparsed.
            if(html instanceof SpannableStringBuilder) {
                SpannableStringBuilder  style  = (SpannableStringBuilder)html;
                int textLength = style.length();
                URLSpan[] array = style.getSpans(0, textLength, URLSpan.class);
                if(array != null && array.length != 0) {
                    final int len = array.length;
                    for (int i = 0; i < len; i++) {
                        Object obj = array[i];
                        // Start and end are read before the span is removed, because a removed
                        // span no longer has a position in the text.
                        final int start = style.getSpanStart(obj);
                        final int end = style.getSpanEnd(obj);
                        if (obj instanceof URLSpan) {
                            final String url = ((URLSpan) obj).getURL();
                            // The URLSpan is removed so that the tap goes to the ClickableSpan
                            // below instead of the default URLSpan view intent.
                            style.removeSpan(obj);
                            ClickableSpan clickableSpan = new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    // Opens WebViewActivity and passes the link through the "url"
                                    // extra.
                                    Intent intent = new Intent(MyCashDetailActivity.this, WebViewActivity.class);
                                    intent.putExtra("url", url);
                                    MyCashDetailActivity.this.startActivity(intent);
                                }
                            };
                            // With INCLUSIVE_EXCLUSIVE, text inserted at the start of the range
                            // joins the span and text inserted at the end does not.
                            style.setSpan(clickableSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                    }
                }

                return style;
            }
        }
        // This is reached for null text and for any parsed result that is not a
        // SpannableStringBuilder.
        return new SpannableStringBuilder(text);
    }

    /**
     * These four methods are MyCashDetailView hooks. initViews and setDataOnView call them, and
     * they show or hide only the headers, never the bodies.
     */
    @Override
    public void showUseRuleBtn() {
        ll_use_rule_btn.setVisibility(View.VISIBLE);
    }

    @Override
    public void goneUseRuleBtn() {
        ll_use_rule_btn.setVisibility(View.GONE);
    }

    @Override
    public void showContactBtn() {
        ll_store_contact_method_btn.setVisibility(View.VISIBLE);
    }

    @Override
    public void goneContactBtn() {
        ll_store_contact_method_btn.setVisibility(View.GONE);
    }

    /**
     * Builds the cancel dialog from the presenter's tips reply. The title argument is not passed
     * on, messageWei carries the hint text, and colorInt tints the confirm label.
     */
    @Override
    public void showCancelDialog(String title, String messageWei, int colorInt, final boolean isExpo) {
        DialogHelp.getDialogShowmessag2(this, null, "确定要取消此现金券吗？",
                messageWei, "再想想", getResources().getColor(R.color.light_gray),
                "确定", getResources().getColor(colorInt),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only when isExpo is true does confirm send the "confirm" request and
                        // close the dialog; otherwise the tap does nothing and the dialog stays
                        // open.
                        if (isExpo){
                            mode="confirm";
                            persenter.doCancelCashRequst(mode,cash_code);
                            dialog.dismiss();
                        }
                    }
                });
    }



}
