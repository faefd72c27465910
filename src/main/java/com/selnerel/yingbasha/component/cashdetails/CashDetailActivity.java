/*
 * Shows the detail page for the coupon whose id arrives as the "CashId" intent extra. Each time
 * the screen resumes, it asks CashDetailPersenter to fetch the coupon, and the presenter answers
 * through the CashDetailView callbacks showData, showDataError or showNetError. showData fills
 * every section from one CashDetailResult: header, rule tags, branch and comment rows, tab strip,
 * rule list, product grid, price cards and the bottom exchange bar. The two inner listener classes
 * handle tab, branch, comment and apply clicks using fields that initView and showData saved
 * earlier.
 */
package com.selnerel.yingbasha.component.cashdetails;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.component.WebViewActivity;
import com.selnerel.yingbasha.component.comment.CommentListActivity;
import com.selnerel.yingbasha.component.goodsdetails.GoodDetailResult;
import com.selnerel.yingbasha.component.goodsdetails.Prices;
import com.selnerel.yingbasha.component.goodslist.GoodsListAdapter;
import com.selnerel.yingbasha.component.goodslist.GoodsListResult;
import com.selnerel.yingbasha.component.store.storeList.BranchStoreListActivity;
import com.selnerel.yingbasha.utils.LoginUtil;
import com.obrirex.hunbasha.View.UnscrollableGridView;
import com.obrirex.hunbasha.activity.TitleBaseActivity;
import com.obrirex.hunbasha.common.ErrType;
import com.obrirex.hunbasha.utils.ParseUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CashDetailActivity extends TitleBaseActivity implements CashDetailView {
    private LinearLayout ll_only_one, ll_two, ll_two_content, ll_cash_time, ll_branch, ll_comment;
    private LinearLayout ll_member, ll_gudingjine, ll_cash_lab, ll_rule, activity_cash_detail, ll_cash_bg;
    private ScrollView sv;
    private SimpleDraweeView sdv;
    private ImageView img_special;
    private View v_only_one, v_two_tab, v_place, v_branch;
    private LayoutInflater inflater;
    private TextView tv_storename, tv_storeaddress, tv_store_tel, tv_gudingmoney, tv_dp_count;
    private TextView tv_gudingdesc, tv_dianping, tv_cash_tab;
    private UnscrollableGridView ungv;
    /**
     * Set by showData and read by showCash, which builds one price card per entry.
     */
    List<Prices> priceList;
    /**
     * Parallel to vList: index i holds the title of tab i and vList index i holds its underline,
     * so MyListener can address both by its saved position.
     */
    private List<TextView> tvList = new ArrayList<TextView>();
    private List<View> vList = new ArrayList<View>();
    private LinearLayout ll_login;
    private TextView tv_no_login_desc, tv_exchange_num, tv_exchange_money, tv_apply;
    /**
     * Both are copied from the result before setBottomValues runs, because that method and
     * getUlevelString read the fields rather than the result.
     */
    private String u_level;
    private String exchangeType;
    /**
     * Stays at its previous value, initially "", when the level code is null or not one of the
     * four known codes.
     */
    private String ulevelString = "";
    private String cashId = "";
    private String storeId = "";
    private List<GoodsListResult.DataList> products;

    private CashDetailPersenter persenter;
    private List<CashDetailResult.CashDetailResultInfo.SubStore> branchList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_detail);
        // initView looks views up in the layout set just above, so it must run after
        // setContentView; the fetch itself waits for onResume.
        initView();

    }

    @Override
    public void showData(CashDetailResult cashInfoResult) {
        // Swaps the base loading or error view back to the body before filling it.
        showBaseBodyView();
        activity_cash_detail.setVisibility(View.VISIBLE);

        // Kept for JumpListener, which passes it on to the branch store list screen.
        branchList = cashInfoResult.getData().getSub_stores();
        if ("1".equals(cashInfoResult.getData().getSpecial_icon())) {
            img_special.setVisibility(View.VISIBLE);
        } else {
            img_special.setVisibility(View.GONE);
        }
        GoodDetailResult.GoodsInfo.StoreCard store = cashInfoResult.getData().getStore();
        // Without a store, storeId keeps its earlier value, "" on the first load, and the comment
        // list is opened with that.
        if (store != null) {
            storeId = store.getStore_id();
        }
        String img_url = cashInfoResult.getData().getImg_url();
        if (img_url != null && !"".equals(img_url)) {
            Uri uri = Uri.parse(img_url);
            sdv.setImageURI(uri);
        }
        showOrHideView(tv_storename, cashInfoResult.getData().getTitle());
        if (store != null) {
            showOrHideView(tv_storeaddress, store.getAddress());
            showOrHideView(tv_store_tel, store.getTel());
            // The store logo is used only when the coupon has no image of its own; for example, a
            // null img_url with logo "a.png" shows a.png.
            if (img_url == null || img_url.equals("")) {
                String logo = store.getLogo();
                if (logo != null) {
                    Uri uri = Uri.parse(logo);
                    sdv.setImageURI(uri);
                }
            }
        }

        // Only the first two inner lists are used: list 0 fills ll_cash_lab and list 1 fills
        // ll_cash_time. When rule_tags is null or empty, both containers keep whatever they showed
        // before.
        List<List<String>> rule_tags = cashInfoResult.getData().getRule_tags();
        if (rule_tags != null && rule_tags.size() > 0) {
            // Cleared before inflating so that a reload on resume does not append a second copy of
            // the tags.
            ll_cash_time.removeAllViews();
            ll_cash_lab.removeAllViews();
            List<String> list = rule_tags.get(0);
            for (int i = 0; i < list.size(); i++) {
                View labView = inflater.inflate(R.layout.cash_detail_rule_item_layout, null);
                TextView tv = (TextView) labView.findViewById(R.id.tv);
                tv.setText("\u00b7 " + list.get(i));
                ll_cash_lab.addView(labView);
            }
            if (rule_tags.size() > 1) {
                ll_cash_time.setVisibility(View.VISIBLE);
                List<String> list2 = rule_tags.get(1);
                for (int i = 0; i < list2.size(); i++) {
                    View timeView = inflater.inflate(R.layout.cash_detail_rule_item_layout, null);
                    TextView tv = (TextView) timeView.findViewById(R.id.tv);
                    tv.setText("\u00b7 " + list2.get(i));
                    ll_cash_time.addView(timeView);
                }
            } else {
                ll_cash_time.setVisibility(View.GONE);
            }
        }
        // The branch row shows whenever sub_stores is non-null, even for an empty list.
        if (cashInfoResult.getData().getSub_stores() == null) {
            ll_branch.setVisibility(View.GONE);
            v_place.setVisibility(View.GONE);
            v_branch.setVisibility(View.GONE);
        } else {
            v_place.setVisibility(View.VISIBLE);
            ll_branch.setVisibility(View.VISIBLE);
            v_branch.setVisibility(View.VISIBLE);
        }
        // The grid gets an adapter as soon as products exist, before the tab logic below decides
        // whether the grid is visible.
        products = cashInfoResult.getData().getProducts();
        if (products != null) {
            ungv.setAdapter(new GoodsListAdapter(products, this));
        }
        List<GoodDetailResult.GoodsInfo.Tabbar> tab_bar = cashInfoResult.getData().getTab_bar();
        if (tab_bar != null && tab_bar.size() > 0) {
            // One tab is shown as a plain header whose type picks the rule list or the grid. Two
            // or more become equal-width clickable tabs. No tabs hides the single-tab header.
            if (tab_bar.size() == 1) {
                ll_only_one.setVisibility(View.VISIBLE);
                tv_cash_tab.setVisibility(View.VISIBLE);
                v_only_one.setVisibility(View.VISIBLE);
                ll_two.setVisibility(View.GONE);
                tv_cash_tab.setText(tab_bar.get(0).getTitle());
                //“1”代表使用规则，其他代表商品列表
                if ("1".equals(tab_bar.get(0).getType())) {
                    ll_rule.setVisibility(View.VISIBLE);
                    ungv.setVisibility(View.GONE);
                } else {
                    ll_rule.setVisibility(View.GONE);
                    ungv.setVisibility(View.VISIBLE);
                    ungv.setAdapter(new GoodsListAdapter(products, this));
                }
            } else {
                ll_only_one.setVisibility(View.GONE);
                v_only_one.setVisibility(View.GONE);
                ll_two.setVisibility(View.VISIBLE);
                v_two_tab.setVisibility(View.VISIBLE);
                // Both lists are emptied together so that the positions captured by MyListener
                // match the tabs rebuilt below.
                tvList.clear();
                vList.clear();
                ll_two_content.removeAllViews();
                for (int i = 0; i < tab_bar.size(); i++) {
                    View twoView = inflater.inflate(R.layout.cash_detail_tab_item_layout, null);

                    final TextView tv = (TextView) twoView.findViewById(R.id.tv);
                    // Each listener captures the tab's type and its index i, which later index
                    // tvList and vList.
                    tv.setOnClickListener(new MyListener(tab_bar.get(i).getType(), i));
                    View vRedLine = twoView.findViewById(R.id.v_red_line);
                    tv.setText(tab_bar.get(i).getTitle());


                    // A width of 0 with weight 1 lets the weights share out all of the row's width
                    // instead of only the space left over.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.weight = 1;
                    twoView.setLayoutParams(layoutParams);//各标签平分宽度
                    tvList.add(tv);
                    vList.add(vRedLine);
                    // The first tab starts out selected: red text with its underline shown. The
                    // others are gray with no underline.
                    if (i == 0) {
                        tv.setTextColor(getResources().getColor(R.color.red));
                        vRedLine.setVisibility(View.VISIBLE);
                    } else {
                        tv.setTextColor(getResources().getColor(R.color.light_gray));
                        vRedLine.setVisibility(View.GONE);
                    }
                    ll_two_content.addView(twoView);
                }
            }
        } else {
            tv_cash_tab.setVisibility(View.GONE);
            v_only_one.setVisibility(View.GONE);
        }
        // Each rule becomes a name row followed by one row per content string. Content is parsed
        // as HTML, and its links are rewired by setTextLinkOpenByWebView.
        List<CashDetailResult.CashDetailResultInfo.Rules> rules = cashInfoResult.getData().getRules();
        if (rules != null) {
            ll_rule.removeAllViews();
            for (int i = 0; i < rules.size(); i++) {
                View ruleView = inflater.inflate(R.layout.cash_use_rule_item, null);
                TextView tv_name = (TextView) ruleView.findViewById(R.id.tv_name);
                LinearLayout ll_content = (LinearLayout) ruleView.findViewById(R.id.ll_content);
                tv_name.setText(rules.get(i).getName() + ":");
                List<String> ll_content_list = rules.get(i).getContent();
                for (int k = 0; k < ll_content_list.size(); k++) {
                    View contentView = inflater.inflate(R.layout.cash_rule_content_item, null);
                    TextView tv_content = (TextView) contentView.findViewById(R.id.tv_content);
                    tv_content.setText(setTextLinkOpenByWebView(this, rules.get(i)
                            .getContent().get(k)));
                    // LinkMovementMethod is what delivers taps to the ClickableSpans; without it
                    // the links would not respond.
                    tv_content.setMovementMethod(LinkMovementMethod.getInstance());
                    ll_content.addView(contentView);
                }
                ll_rule.addView(ruleView);
            }
        }
        exchangeType = cashInfoResult.getData().getExchange_type();
        u_level = cashInfoResult.getData().getUlevel();
        // Must follow the two assignments above.
        setBottomValues(cashInfoResult);
        if (cashInfoResult.getData().getDp_info() != null) {
            ll_comment.setVisibility(View.VISIBLE);
            // Puts a fixed label in front of the average score; the comment count goes in as text
            // without formatting.
            tv_dianping.setText("\u597D\u8BC4\u5EA6\uFF1A" + cashInfoResult.getData().getDp_info().getScore_avg());
            tv_dp_count.setText(cashInfoResult.getData().getDp_info().getDp_count());
        } else {
            ll_comment.setVisibility(View.GONE);
        }
        priceList = cashInfoResult.getData().getPrices();
        // With exchange type "1", only the first price is shown, in the fixed-amount block. Any
        // other type builds one card per price; for example, three prices with type "2" give three
        // cards.
        if (priceList != null && priceList.size() > 0) {
            //代金券  1固定  其他等级价格
            if ("1".equals(exchangeType)) {
                ll_gudingjine.setVisibility(View.VISIBLE);
                ll_cash_bg.setVisibility(View.GONE);
                tv_gudingmoney.setText(priceList.get(0).getMoney());
                tv_gudingdesc.setText(priceList.get(0).getDesc());
            } else {
                ll_gudingjine.setVisibility(View.GONE);
                ll_cash_bg.setVisibility(View.VISIBLE);
                showCash(cashInfoResult);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from another screen reloads the whole page with fresh
        // data.
        persenter.getInfoTask(cashId);
    }

    @Override
    public void showDataError() {
        showBaseErrDataView(ErrType.DATA_ERR);
    }

    @Override
    public void showNetError() {
        showBaseErrDataView(ErrType.NET_ERR);
    }

    @Override
    public void refreshBtnClick(View v) {
        super.refreshBtnClick(v);
        // Lets the base error view's retry button repeat the same request.
        persenter.getInfoTask(cashId);
    }

    private void showCash(CashDetailResult cashInfoResult) {
        // Emptied first so that repeated loads replace the cards instead of adding to them.
        ll_member.removeAllViews();
        if (cashInfoResult.getData() != null) {
            // Iterates the priceList field set in showData, not the result passed in, so showData
            // must assign it first.
            for (int i = 0; i < priceList.size(); i++) {
                View memberView = inflater.inflate(R.layout.cash_detail_cash_item_layout, null);
                TextView tv_fuhao = (TextView) memberView.findViewById(R.id.tv_fuhao);
                TextView tv_money = (TextView) memberView.findViewById(R.id.tv_money);
                TextView tv_money_desc = (TextView) memberView.findViewById(R.id.tv_money_desc);
                LinearLayout ll_bg = (LinearLayout) memberView.findViewById(R.id.ll_bg);
                tv_money.setText(priceList.get(i).getMoney());
                tv_money_desc.setText(priceList.get(i).getDesc());
                // Text colors are fixed here and do not come from the data.
                tv_fuhao.setTextColor(ParseUtil.parseColor("#fffeff"));
                tv_money.setTextColor(ParseUtil.parseColor("#fffeff"));
                tv_money_desc.setTextColor(ParseUtil.parseColor("#feccce"));

                ll_bg.setBackgroundResource(R.drawable.member_frame);
                ll_member.addView(memberView);
            }
        }

    }

    /**
     * Maps the four level codes new, old, vip and gold to display labels stored in ulevelString;
     * null or any other code leaves the field untouched.
     */
    private void getUlevelString(String u_level) {
        if (u_level != null) {
            if ("new".equals(u_level)) {
                ulevelString = "\u65B0\u4F1A\u5458";
            } else if ("old".equals(u_level)) {
                ulevelString = "\u8001\u4F1A\u5458";
            } else if ("vip".equals(u_level)) {
                ulevelString = "VIP\u4F1A\u5458";
            } else if ("gold".equals(u_level)) {
                ulevelString = "\u91D1\u5361\u4F1A\u5458";
            }
        }
    }

    private void setBottomValues(CashDetailResult cashInfoResult) {
        // Type "0" depends on login: a logged-in user sees the exchange money and a parenthesised
        // level label, anyone else only sees the not-logged-in prompt. Types "1" and "2" always
        // show the bar. Any other value leaves the bar as it was.
        if ("0".equals(exchangeType)) {//等级价格
            if (LoginUtil.isOnlyLogin()) {
                ll_login.setVisibility(View.VISIBLE);
                tv_no_login_desc.setVisibility(View.GONE);

                tv_exchange_num.setVisibility(View.VISIBLE);
                tv_exchange_money.setText(cashInfoResult.getData().getExchange_money());
                getUlevelString(u_level);
                tv_exchange_num.setText("(\u60A8\u662F" + ulevelString + ")");
            } else {
                ll_login.setVisibility(View.GONE);
                tv_no_login_desc.setVisibility(View.VISIBLE);
            }
        } else if ("1".equals(exchangeType)) {//“1”： 固定兑换价
            ll_login.setVisibility(View.VISIBLE);
            tv_no_login_desc.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the count's space in the layout while hiding it,
            // even though its text is still set.
            tv_exchange_num.setVisibility(View.INVISIBLE);
            tv_exchange_num.setText(cashInfoResult.getData().getExchange_num());
            tv_exchange_money.setText(cashInfoResult.getData().getExchange_money());
        } else if ("2".equals(exchangeType)) {//“2”： 等级兑换价
            ll_login.setVisibility(View.VISIBLE);
            tv_no_login_desc.setVisibility(View.GONE);
            tv_exchange_num.setVisibility(View.VISIBLE);
            tv_exchange_num.setText(cashInfoResult.getData().getExchange_num());
            tv_exchange_money.setText(cashInfoResult.getData().getExchange_money());

        }
    }


    private void showOrHideView(TextView v, String str) {
        // Null and empty strings both hide the view, so blank fields leave no empty gap.
        if (str == null || "".equals(str)) {
            v.setVisibility(View.GONE);
        } else {
            v.setVisibility(View.VISIBLE);
            v.setText(str);
        }

    }

    /**
     * Parses the HTML, then copies it so that each URLSpan can be replaced by a ClickableSpan
     * covering the same range with the same flags. The new span opens WebViewActivity with the
     * link as the "url" extra.
     */
    private void interceptHyperLink(TextView v, String content) {
        Spanned spanned = Html.fromHtml(content);
        SpannableStringBuilder ssb = new SpannableStringBuilder(spanned);
        int len = spanned.length();

        URLSpan[] spans = ssb.getSpans(0, len, URLSpan.class);
        for (URLSpan span : spans) {
            int start = ssb.getSpanStart(span);
            int end = ssb.getSpanEnd(span);
            int flags = ssb.getSpanFlags(span);
            final String link = span.getURL();
            ClickableSpan myURLSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(CashDetailActivity.this, WebViewActivity.class);
                    intent.putExtra("url", link);
                    startActivity(intent);
                }
            };
            ssb.setSpan(myURLSpan, start, end, flags);
            ssb.removeSpan(span);
        }
        v.setLinksClickable(true);
        v.setMovementMethod(LinkMovementMethod.getInstance());
        v.setText(spanned);
    }

    /**
     * Turns HTML content into text whose links open inside WebViewActivity instead of an outside
     * browser. For example, an anchor "here" pointing to x becomes the clickable word "here",
     * which starts WebViewActivity with url x. Text without links is returned as parsed. If the
     * parse result is not a SpannableStringBuilder, the raw content string is returned with its
     * markup intact.
     */
    public SpannableStringBuilder setTextLinkOpenByWebView(Context context, String content) {
        if (content != null) {
            Spanned spanned = Html.fromHtml(content);
            if (spanned instanceof SpannableStringBuilder) {
                SpannableStringBuilder spannableStringBuilder = (SpannableStringBuilder) spanned;
                URLSpan[] spans = spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), URLSpan.class);
                if (spans == null || spans.length == 0) {
                    return spannableStringBuilder;
                } else {
                    // replace URL spans so links open inside the app's WebView
                    for (URLSpan span : spans) {
                        // The range is read before removeSpan, because a span's start and end are
                        // -1 once it is detached.
                        int start = spannableStringBuilder.getSpanStart(span);
                        int end = spannableStringBuilder.getSpanEnd(span);
                        if (span instanceof URLSpan) {
                            final String url = span.getURL();
                            spannableStringBuilder.removeSpan(span);
                            spannableStringBuilder.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    Intent intent = new Intent(CashDetailActivity.this, WebViewActivity.class);
                                    intent.putExtra("url", url);
                                    startActivity(intent);
                                }
                            }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                    }
                    return spannableStringBuilder;
                }
            } else {
                return new SpannableStringBuilder(content);
            }
        } else {
            return new SpannableStringBuilder(content);
        }
    }

    private void initView() {
        setMyTitle("\u73B0\u91D1\u5238\u8BE6\u60C5");
        // The id read here is what onResume, the retry button and the apply click all send; a
        // missing extra gives null.
        cashId = getIntent().getStringExtra("CashId");
        inflater = LayoutInflater.from(this);
        v_place = findViewById(R.id.v_place);
        v_only_one = findViewById(R.id.v_only_one);
        v_two_tab = findViewById(R.id.v_two_tab);
        v_branch = findViewById(R.id.v_branch);
        sdv = (SimpleDraweeView) findViewById(R.id.sdv);
        tv_storename = (TextView) findViewById(R.id.tv_storename);
        tv_storeaddress = (TextView) findViewById(R.id.tv_storeaddress);
        tv_store_tel = (TextView) findViewById(R.id.tv_store_tel);
        tv_gudingmoney = (TextView) findViewById(R.id.tv_gudingmoney);
        tv_gudingdesc = (TextView) findViewById(R.id.tv_gudingdesc);
        tv_dianping = (TextView) findViewById(R.id.tv_dianping);
        tv_dp_count = (TextView) findViewById(R.id.tv_dp_count);
        tv_cash_tab = (TextView) findViewById(R.id.tv_cash_tab);
        ll_cash_lab = (LinearLayout) findViewById(R.id.ll_cash_lab);
        ll_cash_bg = (LinearLayout) findViewById(R.id.ll_cash_bg);
        ll_member = (LinearLayout) findViewById(R.id.ll_member);
        ll_gudingjine = (LinearLayout) findViewById(R.id.ll_gudingjine);
        ll_cash_time = (LinearLayout) findViewById(R.id.ll_cash_time);
        ll_branch = (LinearLayout) findViewById(R.id.ll_branch);
        // One JumpListener class serves the branch, comment and apply views, telling them apart by
        // view id.
        ll_branch.setOnClickListener(new JumpListener());

        ll_only_one = (LinearLayout) findViewById(R.id.ll_only_one);
        ll_rule = (LinearLayout) findViewById(R.id.ll_rule);
        ll_two = (LinearLayout) findViewById(R.id.ll_two);
        ll_two_content = (LinearLayout) findViewById(R.id.ll_two_content);
        ll_comment = (LinearLayout) findViewById(R.id.ll_comment);
        activity_cash_detail = (LinearLayout) findViewById(R.id.activity_cash_detail);

        ll_comment.setOnClickListener(new JumpListener());
        sv = (ScrollView) findViewById(R.id.sv);
        img_special = (ImageView) findViewById(R.id.img_special);

        //底部
        ll_login = (LinearLayout) findViewById(R.id.ll_login);
        tv_no_login_desc = (TextView) findViewById(R.id.tv_no_login_desc);
        tv_exchange_num = (TextView) findViewById(R.id.tv_exchange_num);
        tv_exchange_money = (TextView) findViewById(R.id.tv_exchange_money);
        tv_apply = (TextView) findViewById(R.id.tv_apply);
        tv_apply.setOnClickListener(new JumpListener());
        ungv = (UnscrollableGridView) findViewById(R.id.ungv);
        // Created last; the presenter keeps this activity both as its view and as its BaseActivity
        // context.
        persenter = new CashDetailPersenter(this);
    }

    /**
     * Handles a tab tap: it grays every title and hides every underline, then highlights the entry
     * at its own position. The tab's type then picks the rule list ("1") or the product grid.
     */
    class MyListener implements View.OnClickListener {
        private String type;
        private int position;

        public MyListener(String type, int position) {
            this.type = type;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            for (int i = 0; i < tvList.size(); i++) {//tvList、vList都已经保存了 这个activity中的所有tv和v
                tvList.get(i).setTextColor(getResources().getColor(R.color.light_gray));
            }
            tvList.get(position).setTextColor(getResources().getColor(R.color.red));
            for (int i = 0; i < vList.size(); i++) {
                vList.get(i).setVisibility(View.GONE);
            }
            vList.get(position).setVisibility(View.VISIBLE);
            //“1”代表使用规则，其他代表商品列表
            if ("1".equals(type)) {
                ll_rule.setVisibility(View.VISIBLE);
                ungv.setVisibility(View.GONE);
            } else {
                ll_rule.setVisibility(View.GONE);
                ungv.setVisibility(View.VISIBLE);
                // A new adapter is built from the current products on every tap of a product tab.
                ungv.setAdapter(new GoodsListAdapter(products, CashDetailActivity.this));
            }
        }
    }

    /**
     * The apply tap runs OrderCheck for this coupon. The comment tap opens the comment list for
     * storeId with key "all". The branch tap sends branchList, cast to Serializable, to the branch
     * store list screen.
     */
    class JumpListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_apply:
                    new OrderCheck(CashDetailActivity.this).checkCashTask(cashId, null);
                    break;
                case R.id.ll_comment:
                    Intent intent3 = new Intent(CashDetailActivity.this, CommentListActivity.class);
                    intent3.putExtra("store_id", storeId);
                    intent3.putExtra("key", "all");
                    startActivity(intent3);
                    break;
                case R.id.ll_branch:
                    Intent intent2 = new Intent(CashDetailActivity.this, BranchStoreListActivity.class);
                    intent2.putExtra("list", (Serializable) branchList);
                    startActivity(intent2);
                    break;
            }
        }
    }
}
