/*
 * Shows one store's detail page: the store id comes in with the launching intent,
 * StoreDetailPrensenter fetches the data, and the presenter calls back into initHead, showDataErr,
 * showNetErr, guanZhu or isCollect to fill or reset the screen. initHead builds the header,
 * coupons, gift list, bottom bar, two matching tab strips (one inside the scroll content, one
 * floating under the title) and one content module per tag. The scroll listener and the tab click
 * handler share the measured module heights in llList and the move flag, so that scrolling
 * highlights the tab of the module in view and tapping a tab scrolls to its module. onCreate must
 * look up the views and create the presenter before listeners are attached, and follow and collect
 * actions go back through the presenter.
 */
package com.selnerel.yingbasha.component.store;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.component.cashdetails.CashDetailActivity;
import com.selnerel.yingbasha.component.comment.CommentListActivity;
import com.selnerel.yingbasha.component.comment.adapter.CommentListItemAdapter;
import com.selnerel.yingbasha.component.goodsdetails.BottomBarView;
import com.selnerel.yingbasha.component.goodsdetails.GoodDetailResult;
import com.selnerel.yingbasha.component.goodsdetails.Prices;
import com.selnerel.yingbasha.component.goodslist.GoodsListActivity;
import com.selnerel.yingbasha.component.goodslist.GoodsListAdapter;
import com.selnerel.yingbasha.component.menu.hometab.adapter.HomeListAdapter;
import com.selnerel.yingbasha.component.menu.hometab.vo.BannerVo;
import com.selnerel.yingbasha.component.message.privateletter.letterdetails.LetterDetailsActivity;
import com.selnerel.yingbasha.component.store.adapter.ActivityItemAdapter;
import com.selnerel.yingbasha.component.store.adapter.StoreCaseAdapter;
import com.selnerel.yingbasha.component.store.dialog.CurrencyDialog;
import com.selnerel.yingbasha.component.store.result.IconVo;
import com.selnerel.yingbasha.component.store.result.NewStoreDetailResult;
import com.selnerel.yingbasha.share.CommonShare;
import com.selnerel.yingbasha.share.ShareContent;
import com.selnerel.yingbasha.utils.LoginUtil;
import com.selnerel.yingbasha.utils.YbsJumpToOther;
import com.obrirex.hunbasha.View.ObservableScrollView;
import com.obrirex.hunbasha.View.UnscrollableGridView;
import com.obrirex.hunbasha.View.UnscrollableListView;
import com.obrirex.hunbasha.activity.BaseActivity;
import com.obrirex.hunbasha.http.HttpUtil;
import com.obrirex.hunbasha.pulltorefresh.BottomUpdataListenerForScrollview;
import com.obrirex.hunbasha.pulltorefresh.BottomUpdataManager;
import com.obrirex.hunbasha.sharepreference.UserInfoPreference;
import com.obrirex.hunbasha.utils.DensityUtil;
import com.obrirex.hunbasha.utils.ParseUtil;

import java.util.ArrayList;
import java.util.List;

public class StoreDetailActivity extends BaseActivity implements StoreDetailView, View.OnClickListener {

    /**
     * Created lazily by initData and reused for every later request, so onResume and onDestroy
     * depend on initData having run in onCreate.
     */
    private StoreDetailPrensenter mStoreDetailPrensenter;
    /**
     * Store id parsed from the "store_id" string extra; it is sent with every request and passed
     * on as a string to the goods list, comment list and bottom bar.
     */
    private int mStore_id;
    private Button mBtn_consult;
    private Button mBtn_follow;
    private Button mBtn_receive;
    /**
     * Coupon id from the last cash data; btn_receive passes it to CashDetailActivity and it stays
     * null when the store has no cash data.
     */
    private String mCoupon_id;
    private NewStoreDetailResult mResult;
    private LinearLayout mLl_store_activity_list;
    /**
     * Store owner's user id, used with mStore_name as the private letter target of the consult
     * button.
     */
    private int mUid;
    private String mStore_name;
    private LinearLayout mLl_cash_coupon;
    private LinearLayout mLl_cash_coupon_all;
    private LinearLayout mLl_goods_activity_case;
    private UnscrollableListView mLv_store_activity;
    private NewStoreDetailResult.DataBean.CashBean mCash;
    /**
     * True only after initHead has shown data and false after either error screen; onResume
     * refreshes only while it is true.
     */
    private boolean isFeeback;
    private TextView mErr_btn;
    private SimpleDraweeView mSdv_store_head;
    private SimpleDraweeView mSdv_store_icon;
    private TextView mTv_store_name;
    private TextView mTv_store_detail_address;
    private ShareContent mShareContent;
    /**
     * Bottom bar buttons from the last response; haveCollect scans it for type "2" to decide
     * whether the collect state applies.
     */
    private List<GoodDetailResult.GoodsInfo.BottomBtn> bottom_btn;
    private CommonShare com_2;
    @BindView(R.id.ll_btn) BottomBarView ll_btn;
    @BindView(R.id.ll_cash_type) LinearLayout ll_cash_type;
    @BindView(R.id.tv_icon) TextView tv_icon;
    @BindView(R.id.tv_totalmoney) TextView tv_totalmoney;
    @BindView(R.id.tv_num) TextView tv_num;
    @BindView(R.id.ll_store_head) LinearLayout mLlStoreHead;
    @BindView(R.id.sv_store) ObservableScrollView mSvStore;
    @BindView(R.id.view_title_line) View mViewTitleLine;
    @BindView(R.id.data_err) RelativeLayout data_err;
    @BindView(R.id.ll_product_case_activity_comment) LinearLayout llProductCaseActivityComment;
    @BindView(R.id.view_store_title_line) View mViewStoreTitleLine;
    @BindView(R.id.ll_title_tag) LinearLayout mLlTitleTag;
    /**
     * Tags of the last response; their order sets the order of both tab strips and of the modules,
     * so tag index i, tab index i and llList index i are taken to refer to the same module.
     */
    private List<NewStoreDetailResult.DataBean.ShowTagsBean> mShow_tags;
    private BottomUpdataManager mBottomUpdataManager;
    /**
     * Tab labels and underline views of the in-page strip ("normal"), kept in pairs at matching
     * positions so setTagState can recolour label i and its line i together.
     */
    private List<TextView> tvtabberList = new ArrayList<TextView>();
    private List<View> vList = new ArrayList<>();
    /**
     * Same pairing for the floating strip under the title ("tab").
     */
    private List<TextView> tvtabberListHide = new ArrayList<TextView>();
    private List<View> vListHide = new ArrayList<>();
    /**
     * Measured pixel heights of the content modules in the order their first layout finished;
     * summed by both the scroll handler and TuWenLintener to find module boundaries.
     */
    private List<Integer> llList = new ArrayList<>();
    /**
     * Cleared by a tab click so the scroll listener stops moving the highlight during the
     * programmatic scroll; set again on the next finger-down in dispatchTouchEvent.
     */
    private boolean move = true;
    private LayoutInflater inflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_detail_layout);
        ButterKnife.bind(this);
        // The id arrives as a string extra and is converted here once.
        mStore_id = ParseUtil.parseInt(getIntent().getStringExtra("store_id"));
        inflater = LayoutInflater.from(this);

        setMyTitle(R.string.store_title);
        setMyTitleColor(R.color.black);
        setRightBtnBroundground(R.drawable.share_black);
        setLeftBtnBroundground(R.drawable.back_black);
        // The title line starts transparent and is only coloured once the scroll handler sees the
        // page scrolled past the address.
        mViewTitleLine.setBackgroundColor(getResources().getColor(R.color.transparent));
        com_2 = new CommonShare(this, R.style.dim_dialog);

        mViewStoreTitleLine.setVisibility(View.GONE);
        data_err.setVisibility(View.GONE);

        // View lookups and the ShareContent instance must exist before initData and addLisener use
        // them.
        initHeadViewId();
        initData();
        // Created before addLisener because addLisener registers the scroll listener through this
        // manager.
        mBottomUpdataManager = new BottomUpdataManager();
        addLisener();

    }


    @Override
    public void onRightBtnClick(View v) {
        super.onRightBtnClick(v);
        // All four share fields must be filled; initHead fills only those the server sent, so a
        // partial share block leaves sharing disabled.
        if (mShareContent.getTitle() == null || mShareContent.getImg_url() == null || mShareContent.getContent() == null || mShareContent.getLink() == null) {
            showToast("非常抱歉，分享失败！");
        } else {
            com_2.setData(mShareContent);
        }
    }

    @Override
    public void addLisener() {

        mBtn_consult.setOnClickListener(this);
        mBtn_follow.setOnClickListener(this);
        mBtn_receive.setOnClickListener(this);
        mBottomUpdataManager.setLoadListener(mSvStore, new BottomUpdataListenerForScrollview() {

            @Override
            public void onScroll(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // 设置标题栏颜色
                if (mTv_store_detail_address.getTop() < y) {
                    setMyTitleBackGround(R.color.white);
                    setMyTitleColor(R.color.black);
                    setLeftBtnBroundground(R.drawable.back_black);
                    setRightBtnBroundground(R.drawable.share_black);
                    mViewTitleLine.setBackgroundColor(getResources().getColor(R.color.linecolor_primary));
                } else {
                    setMyTitleColor(R.color.black);
                    setMyTitleBackGround(R.color.transparent);
                    setRightBtnBroundground(R.drawable.share_black);
                    setLeftBtnBroundground(R.drawable.back_black);
                    mViewTitleLine.setBackgroundColor(getResources().getColor(R.color.transparent));
                }
                // 设置导航tab显示与隐藏
                if (mLl_goods_activity_case.getTop() < (mViewTitleLine.getTop() + y + 5)) {
                    mLlTitleTag.setVisibility(View.VISIBLE);
                    mViewStoreTitleLine.setVisibility(View.VISIBLE);
                } else {
                    mLlTitleTag.setVisibility(View.GONE);
                    mViewStoreTitleLine.setVisibility(View.GONE);
                }

                //点击图文是不监听滚动
                if (!move || llList == null || llList.size() <= 0) return;
                // Boundaries start 48 dp above the module container and each module adds its
                // height; the first tag whose end passes the offset y is highlighted. Example with
                // the container top at 1000 px, 48 dp = 144 px and heights [600, 400]: the
                // boundaries are 856, 1456, 1856, so y = 1300 selects tab 0, y = 1500 selects tab
                // 1, and y at 1856 or more changes nothing.
                int h = mLl_goods_activity_case.getTop() - DensityUtil.dp2px(StoreDetailActivity.this, 48);
                for (int i = 0; i < llList.size(); i++) {
                    h += llList.get(i);
                    if (h > y) {
                        setTagState(i);
                        break;
                    }
                }
            }

            @Override
            public void loadMore() {

            }

            @Override
            public void showTop(boolean isTop) {
            }
        });

        mErr_btn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Retry from the error screen repeats the same first request.
                initData(); 
            }
        });

        // Tapping the gift block or any of its rows opens the same dialog over the whole last
        // response, not over the tapped row.
        mLl_store_activity_list.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
               CurrencyDialog dialog=new CurrencyDialog(mResult,StoreDetailActivity.this, R.style.AlertDialogStyle,"SellerDetailStoreHongDongDialog");
                  dialog.show();
            }
        });


        mLv_store_activity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CurrencyDialog dialog=new CurrencyDialog(mResult,StoreDetailActivity.this, R.style.AlertDialogStyle,"SellerDetailStoreHongDongDialog");
                dialog.show();
            }
    });
    }

    @Override
    public void initData() {
        // The presenter is built once so that repeated retries reuse it.
        if (mStoreDetailPrensenter == null) {
            mStoreDetailPrensenter = new StoreDetailPrensenter(this);
        }
        mStoreDetailPrensenter.requestStoreDetailData(mStore_id, false);
    }

    @Override
    public void showDataErr() {
        // Clearing the flag stops onResume from re-requesting after a failed load.
        isFeeback = false;
        data_err.setVisibility(View.VISIBLE);
        mSvStore.setVisibility(View.GONE);
        ll_btn.setVisibility(View.GONE);

    }

    @Override
    public void showNetErr() {
        isFeeback = false;

        mSvStore.setVisibility(View.GONE);
        ll_btn.setVisibility(View.GONE);
        data_err.setVisibility(View.VISIBLE);

        // The error views belong to the shared error layout; each is null-checked before it is
        // switched to the network variant of image, text, tip and button label.
        TextView base_err_txt = (TextView) findViewById(R.id.base_err_txt);
        TextView base_err_tip = (TextView) findViewById(R.id.base_err_tip);
        ImageView base_err_img = (ImageView) findViewById(R.id.base_err_img);

        if (base_err_img != null) {
            base_err_img.setImageDrawable(getResources().getDrawable(R.drawable.net_err));
        }
        if (base_err_txt != null) {
            base_err_txt.setText(getResources().getString(R.string.net_err_txt));
        }
        if (base_err_tip != null) {
            base_err_tip.setVisibility(View.VISIBLE);
        }
        if (mErr_btn != null) {
            mErr_btn.setText(getResources().getString(R.string.net_err_refresh_btn));
        }
    }

    @Override
    public void initHead(NewStoreDetailResult mResult) {
        // Marks a successful load, which enables the refresh in onResume.
        isFeeback = true;
        this.mResult = mResult;
        NewStoreDetailResult.DataBean data = mResult.getData();

        // Each share field is copied only when present, so a field missing from this response
        // keeps its earlier value.
        if (data.getShare_content() != null) {
            if (data.getShare_content().getImg_url() != null) {
                mShareContent.setImg_url(data.getShare_content().getImg_url());
            }
            if (data.getShare_content().getContent() != null) {
                mShareContent.setContent(data.getShare_content().getContent());
            }
            if (data.getShare_content().getLink() != null) {
                mShareContent.setLink(data.getShare_content().getLink());
            }
            if (data.getShare_content().getTitle() != null) {
                mShareContent.setTitle(data.getShare_content().getTitle());
            }
        }

        data_err.setVisibility(View.GONE);
        mSvStore.setVisibility(View.VISIBLE);
        setMyTitleBackGround(R.color.transparent);
        mUid = data.getUid();
//        头部大图
        List<BannerVo> banner = data.getBanner();
        // Only the first banner image is shown as the header picture; an empty list, null entry or
        // empty url leaves the header image untouched.
        if (banner != null && banner.size() > 0 && banner.get(0) != null && !TextUtils.isEmpty(banner.get(0).getImg_url())) {
            Uri uri = Uri.parse(banner.get(0).getImg_url());
            mSdv_store_head.setImageURI(uri);
        }

        IconVo icon = data.getIcon();
        if (icon == null) {
            tv_icon.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(icon.getText())) {
                tv_icon.setVisibility(View.VISIBLE);
                tv_icon.setText(ParseUtil.parseHtml(icon.getText()));
                if (!TextUtils.isEmpty(icon.getColor())) {
                    ((GradientDrawable) tv_icon.getBackground()).setColor(ParseUtil.parseColor(icon.getColor(), Color.RED));
                }
            } else {
                tv_icon.setVisibility(View.GONE);
            }
        }

        if (!TextUtils.isEmpty(data.getLogo())) {
            Uri uri = Uri.parse(data.getLogo());
            mSdv_store_icon.setImageURI(uri);
        }

        // Only the followed state is applied here; when not followed the button keeps whatever
        // state it already has.
        if (data.isIs_collect()) {
            mBtn_follow.setSelected(true);
            mBtn_follow.setText(getResources().getString(R.string.interest));
            mBtn_follow.setTextColor(getResources().getColor(R.color.white));
        }
        //        店铺名字
        mStore_name = data.getStore_name();
        if (!TextUtils.isEmpty(mStore_name)) {

            mTv_store_name.setVisibility(View.VISIBLE);
            mTv_store_name.setText(mStore_name);
        } else {
            mTv_store_name.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.getAddress())) {
            mTv_store_detail_address.setVisibility(View.VISIBLE);
            mTv_store_detail_address.setText(data.getAddress());
        } else {
            mTv_store_detail_address.setVisibility(View.GONE);
        }
        
//        优惠券
        mCash = data.getCash();
        // The coupon block appears only when there is at least one price, which is what
        // initCashCoupon relies on when it reads prices.get(0).
        if (mCash == null || mCash.getPrices() == null || mCash.getPrices().size() <= 0) {
            mLl_cash_coupon_all.setVisibility(View.GONE);
        } else {
            mLl_cash_coupon_all.setVisibility(View.VISIBLE);
            //          初始化优惠券
            initCashCoupon(mCash);
        }

//        店铺红动
        if (data.getStore_gift() == null || data.getStore_gift().getList() == null || data.getStore_gift().getList().size() <= 0) {
            mLl_store_activity_list.setVisibility(View.GONE);
        } else {
            mLl_store_activity_list.setVisibility(View.VISIBLE);
            ActivityItemAdapter mActivityItemAdapter = new ActivityItemAdapter(this, data.getStore_gift().getList());
            mLv_store_activity.setAdapter(mActivityItemAdapter);
        }

        mLlStoreHead.setVisibility(View.VISIBLE);

        // Built twice from the same tags: "normal" fills the in-page strip and "tab" fills the
        // floating strip and also inflates the content modules, so each module is created once.
        goodsActivitysCases(data,mLl_goods_activity_case,"normal");
//        图文显示
        goodsActivitysCases(data,mLlTitleTag,"tab");

//        底部按钮
        bottom_btn = data.getBottom_btn();
        if(bottom_btn!= null&&bottom_btn.size()>0){
            ll_btn.setVisibility(View.VISIBLE);
            ll_btn.setBottomBtn(bottom_btn);

            // The store id is handed to the bar as text; the second value is left null here.
            ll_btn.setValue(mStore_id+"",null);
            haveCollect(data.isIs_collect());

        }else{
            ll_btn.setVisibility(View.GONE);
        }

        // The bar's collect button toggles by its own current state: collected sends 0 to the
        // presenter, not collected sends 1, the same values the follow button uses.
        ll_btn.setCollectLinsener(new BottomBarView.Type2OnClick() {
            @Override
            public void type2OnClick() {
                if (ll_btn.getCollectState()) {
                    mStoreDetailPrensenter.interestRequest(mStore_id, 0);
                } else {
                    mStoreDetailPrensenter.interestRequest(mStore_id, 1);
                }
            }
        });
    }
    /**
     * Pushes a collected state into the bottom bar, but only when the bar has at least one button
     * of type "2"; with no bottom buttons nothing changes.
     */
    private void haveCollect(boolean b){
        if(bottom_btn!=null){
            for(int j=0;j<bottom_btn.size();j++){
                if("2".equals(bottom_btn.get(j).getType())){
                    ll_btn.setCollectState(b);
                }
            }
        }

    }

    /**商品，案例，活动，评论
     * @param data
     * @param view
     * @param type
     */
    private void goodsActivitysCases(NewStoreDetailResult.DataBean data, LinearLayout view, String type) {
        // When the response has no tags the method does nothing, so the strip keeps its previous
        // children and lists.
        if(data.getShow_tags()!= null ){
            mShow_tags = data.getShow_tags();
            // Removing the strip's old views and clearing the matching lists first keeps list
            // positions equal to view positions when the data is loaded again.
            view.removeAllViews();
            if (type.equals("normal")) {
                tvtabberList.clear();
                vList.clear();
            } else if (type.equals("tab")) {
                tvtabberListHide.clear();
                vListHide.clear();
            }
            for(int i=0;i<mShow_tags.size();i++){
                // Each tag gets one cell; the first starts highlighted (pink text, visible
                // underline) and the rest start grey with a hidden underline, matching
                // setTagState(0).
                View tuWenView = LayoutInflater.from(this).inflate(R.layout.goods_tuwen_item_layout, null);
                TextView tvTabberName = (TextView) tuWenView.findViewById(R.id.tv_tabber_name);
                View tuWenLine = tuWenView.findViewById(R.id.v_tuwen);
                if(i==0) {
                    tvTabberName.setTextColor(getResources().getColor(R.color.pink));
                    tuWenLine.setVisibility(View.VISIBLE);
                }else{
                    tvTabberName.setTextColor(getResources().getColor(R.color.grey_middle));
                    tuWenLine.setVisibility(View.INVISIBLE);
                }
                // A null tag still gets a blank cell in the strip but no label, listener, list
                // entry or module, so from that point list positions run one behind cell
                // positions.
                if(mShow_tags.get(i)!=null){
                    tvTabberName.setText((mShow_tags.get(i)).getTag_name());
                    tvTabberName.setOnClickListener(new TuWenLintener(i));
                    if (type.equals("normal")) {
                        tvtabberList.add(tvTabberName);
                        vList.add(tuWenLine);
                    } else if (type.equals("tab")) {
                        tvtabberListHide.add(tvTabberName);
                        vListHide.add(tuWenLine);
                        initVariousModule(mShow_tags.get(i).getTag(), data);
                    }
                }
                // Width 0 with weight 1 gives every cell an equal share of the strip.
                tuWenView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                view.addView(tuWenView);
            }

        }
    }

    /**
     * Builds one module for a tag key and appends it to the module container: "product" and
     * "example" fill the grid, "activity" and "dp" fill the list, and the other of the two is
     * hidden. Any other key returns before the view is added, so no module and no height entry is
     * created for it. Title, description and "find more" rows are shown only when the server sent
     * them.
     */
    private void initVariousModule(String key, NewStoreDetailResult.DataBean data) {
        String desc = null;
        String total_desc = null;
        String title = null;
        String link = null;

        View view = LayoutInflater.from(this).inflate(R.layout.store_detail_various_module_layout, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_whole_num = (TextView) view.findViewById(R.id.tv_whole_num);
        UnscrollableListView lv_activity_comment = (UnscrollableListView) view.findViewById(R.id.lv_activity_comment);
        UnscrollableGridView gv_comment = (UnscrollableGridView) view.findViewById(R.id.gv_goods_case);
        LinearLayout ll_find_more = (LinearLayout) view.findViewById(R.id.ll_find_more);
        TextView tv_find = (TextView) view.findViewById(R.id.tv_find);

        NewStoreDetailResult.DataBean.ProductBean product;
        NewStoreDetailResult.DataBean.ActivityBean activity;
        NewStoreDetailResult.DataBean.ExampleBean example;
        NewStoreDetailResult.DataBean.DpBean dp;

        // Goods items go into the grid and the list is hidden; there is no link for this key
        // because its click opens the goods list by store id.
        if("product".equals(key)){
            product = data.getProduct();
            lv_activity_comment.setVisibility(View.GONE);

            if (product != null) {

                if (product.getData() == null || product.getData().size() <= 0) {
                    gv_comment.setVisibility(View.GONE);
                } else {
                    gv_comment.setVisibility(View.VISIBLE);
                    GoodsListAdapter mGoodsListAdapter = new GoodsListAdapter(product.getData(), this);
                    gv_comment.setAdapter(mGoodsListAdapter);
                }

                title = product.getTitle();
                desc = product.getDesc();
                total_desc = product.getTotal_desc();
            } else {
                desc = null;
                total_desc = null;
                title = null;
                gv_comment.setVisibility(View.GONE);
            }
        } else if("activity".equals(key)){
            gv_comment.setVisibility(View.GONE);
            activity = data.getActivity();
            if(activity==null){
                desc = null;
                total_desc = null;
                title = null;
                lv_activity_comment.setVisibility(View.GONE);
            }else{
                if (activity.getData() != null && activity.getData().size() > 0) {
                    lv_activity_comment.setVisibility(View.VISIBLE);
                    HomeListAdapter homeAdapter = new HomeListAdapter(activity.getData(), this);
                    lv_activity_comment.setAdapter(homeAdapter);
                } else {
                    lv_activity_comment.setVisibility(View.GONE);
                }

                title = activity.getTitle();
                desc = activity.getDesc();
                total_desc = activity.getTotal_desc();
                link = activity.getLink();
            }

        }else if("example".equals(key)){
            lv_activity_comment.setVisibility(View.GONE);
            example = data.getExample();
            if(example==null){
                desc = null;
                total_desc = null;
                title = null;
                gv_comment.setVisibility(View.GONE);
            }else {
                if (example.getData() != null && example.getData().size() > 0) {
                    gv_comment.setVisibility(View.VISIBLE);
                    StoreCaseAdapter caseAdapter = new StoreCaseAdapter(this, example.getData());
                    gv_comment.setAdapter(caseAdapter);
                } else {
                    gv_comment.setVisibility(View.GONE);
                }

                title = example.getTitle();
                desc = example.getDesc();
                total_desc = example.getTotal_desc();
                link = example.getLink();
            }

        }  else if("dp".equals(key)){
            gv_comment.setVisibility(View.GONE);
            dp = data.getDp();
            if(dp!=null){
                if (dp.getData() != null && dp.getData().size() > 0) {
                    lv_activity_comment.setVisibility(View.VISIBLE);
                    CommentListItemAdapter mCommentItemAdapter = new CommentListItemAdapter(this, dp.getData(), true);
                    lv_activity_comment.setAdapter(mCommentItemAdapter);
                } else {
                    lv_activity_comment.setVisibility(View.GONE);
                }

                title = dp.getTitle();
                desc = dp.getDesc();
                total_desc = dp.getTotal_desc();
            }else{
                desc = null;
                total_desc = null;
                title = null;
                lv_activity_comment.setVisibility(View.GONE);
            }
        } else {
            return;
        }

        // Both the description row and the "find more" row lead to the same destination for this
        // key.
        setViewOnClick(tv_whole_num, key,link);
        setViewOnClick(ll_find_more, key,link);

        if(title!=null){
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }else{
            tv_title.setVisibility(View.GONE);
        }
        if(desc!=null){
            tv_whole_num.setVisibility(View.VISIBLE);
            // The description is rendered as HTML, unlike the title and the "find more" text,
            // which are shown as plain text.
            tv_whole_num.setText(Html.fromHtml(desc));
        }else{
            tv_whole_num.setVisibility(View.GONE);
        }
        if(total_desc!=null){
            ll_find_more.setVisibility(View.VISIBLE);
            tv_find.setText(total_desc);
        }else{
            ll_find_more.setVisibility(View.GONE);
        }

        // The height is only known after layout, so a one-shot listener records it on the first
        // layout pass and removes itself so later layouts do not append again;
        // removeOnGlobalLayoutListener needs API 16, hence the annotation.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public void onGlobalLayout() {
                // 测量view高度
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // 用完remove掉，然后可以测量其他view
                llList.add(view.getHeight());
            }
        });
        llProductCaseActivityComment.addView(view);
    }

    /**
     * Routes a module click by key: the goods list gets "STORE_ID", the comment list gets
     * "store_id" with key "all", activity and example follow their link, and any other key does
     * nothing.
     */
    private void setViewOnClick(View view, final String finalkey, final String finalLink) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("product".equals(finalkey)) {
                    Intent intent = new Intent(StoreDetailActivity.this, GoodsListActivity.class);
                    intent.putExtra("STORE_ID", mStore_id + "");
                    startActivity(intent);
                } else if ("activity".equals(finalkey) || "example".equals(finalkey)) {
                    YbsJumpToOther.jumpToOtherPage(StoreDetailActivity.this, finalLink);
                } else if ("dp".equals(finalkey)) {
                    Intent intent = new Intent(StoreDetailActivity.this, CommentListActivity.class);
                    intent.putExtra("store_id", mStore_id + "");
                    intent.putExtra("key", "all");
                    startActivity(intent);
                }

            }
        });
    }


    /**
     * Fills the coupon block from the cash data and remembers its coupon id. Exchange type "0"
     * lists every price as an amount card; any other type shows only the first price in the
     * compact cash row. Old cards are removed first, so onStart can call this again without
     * duplicates.
     */
    private void initCashCoupon(NewStoreDetailResult.DataBean.CashBean cashBean) {
        mCoupon_id = cashBean.getCoupon_id();
        List<Prices> prices = cashBean.getPrices();
        // The user's stored level decides which card gets the highlighted background.
        String mUlevel = UserInfoPreference.getIntence().getULevel();
        String type = cashBean.getExchange_type();
        mLl_cash_coupon.removeAllViews();
        // Each card is coloured by its level key (new, old, vip, gold); the card whose key equals
        // the user's level gets the level background, the rest the plain coupon background, and an
        // unknown key keeps the layout's defaults.
        if ("0".equals(type))//现金金额
        {
            ll_cash_type.setVisibility(View.GONE);
            mLl_cash_coupon.setVisibility(View.VISIBLE);
            for (int i = 0; i < prices.size(); i++) {

                View view = inflater.inflate(R.layout.goods_detail_cash_item_layout, null);
                TextView tv_fuhao = (TextView) view.findViewById(R.id.tv_fuhao);
                TextView tv_money = (TextView) view.findViewById(R.id.tv_money);
                TextView tv_money_desc = (TextView) view.findViewById(R.id.tv_money_desc);
                LinearLayout ll_bg = (LinearLayout) view.findViewById(R.id.ll_bg);
                tv_money.setText(prices.get(i).getMoney());
                tv_money_desc.setText(prices.get(i).getDesc());

                String key = prices.get(i).getKey();
                if ("new".equals(key))
                {
                    tv_fuhao.setTextColor(ParseUtil.parseColor("#46abfe"));
                    tv_money.setTextColor(ParseUtil.parseColor("#46abfe"));
                    tv_money_desc.setTextColor(ParseUtil.parseColor("#46abfe"));
                    if (!TextUtils.isEmpty(mUlevel) && "new".equals(mUlevel)) {
                        ll_bg.setBackgroundResource(R.drawable.new_ulevel);
                    } else {
                        ll_bg.setBackgroundResource(R.drawable.coupon_back_new);
                    }
                }
                else if ("old".equals(key))//绿色
                {
                    tv_fuhao.setTextColor(ParseUtil.parseColor("#3abec0"));
                    tv_money.setTextColor(ParseUtil.parseColor("#3abec0"));
                    tv_money_desc.setTextColor(ParseUtil.parseColor("#3abec0"));
                    if (!TextUtils.isEmpty(mUlevel) && "old".equals(mUlevel)) {
                        ll_bg.setBackgroundResource(R.drawable.old_ulevel);
                    } else {
                        ll_bg.setBackgroundResource(R.drawable.coupon_back_old);
                    }
                }
                else if ("vip".equals(key))
                {
                    tv_fuhao.setTextColor(ParseUtil.parseColor("#ff6a4d"));
                    tv_money.setTextColor(ParseUtil.parseColor("#ff6a4d"));
                    tv_money_desc.setTextColor(ParseUtil.parseColor("#ff6a4d"));
                    if (!TextUtils.isEmpty(mUlevel) && "vip".equals(mUlevel)) {
                        ll_bg.setBackgroundResource(R.drawable.vip_ulevel);
                    } else {
                        ll_bg.setBackgroundResource(R.drawable.coupon_back_vip);
                    }
                }
                else if ("gold".equals(key))//黄色
                {
                    tv_fuhao.setTextColor(ParseUtil.parseColor("#ffc24d"));
                    tv_money.setTextColor(ParseUtil.parseColor("#ffc24d"));
                    tv_money_desc.setTextColor(ParseUtil.parseColor("#ffc24d"));
                    if (!TextUtils.isEmpty(mUlevel) && "gold".equals(mUlevel)) {
                        ll_bg.setBackgroundResource(R.drawable.gold_ulevel);
                    } else {
                        ll_bg.setBackgroundResource(R.drawable.coupon_back_glod);
                    }
                }
                mLl_cash_coupon.addView(view);
            }
        }else//现金券
        {
            ll_cash_type.setVisibility(View.VISIBLE);
            mLl_cash_coupon.setVisibility(View.GONE);
            // Only the first price is used here; an empty or null description leaves tv_num with
            // its earlier text, while the amount is always overwritten.
            if(prices.get(0).getDesc()!=null&& !"".equals(prices.get(0).getDesc()))
            tv_num.setText(prices.get(0).getDesc());
            tv_totalmoney.setText(prices.get(0).getMoney());
        }
    }


    /**
     * 改变tab状态
     *
     * @param index
     */
    private void setTagState(int index) {
        // Both strips are updated with the same index so they always show the same selection; an
        // index beyond a strip's size leaves all of its tabs grey.
        for (int i = 0; i < tvtabberList.size(); i++) {
            if (index == i) {
                tvtabberList.get(index).setTextColor(getResources().getColor(R.color.pink));
                vList.get(index).setVisibility(View.VISIBLE);
            } else {
                tvtabberList.get(i).setTextColor(getResources().getColor(R.color.grey_middle));
                vList.get(i).setVisibility(View.INVISIBLE);
            }

        }
        for (int i = 0; i < tvtabberListHide.size(); i++) {
            if (index == i) {
                tvtabberListHide.get(index).setTextColor(getResources().getColor(R.color.pink));
                vListHide.get(index).setVisibility(View.VISIBLE);
            } else {
                tvtabberListHide.get(i).setTextColor(getResources().getColor(R.color.grey_middle));
                vListHide.get(i).setVisibility(View.INVISIBLE);
            }

        }
    }
    //    根据tag显示图文 --初始化tag数据
    class TuWenLintener implements View.OnClickListener {
        private int position;

        public TuWenLintener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Stops the scroll listener from re-highlighting while the smooth scroll passes over
            // other modules.
            move = false;
            setTagState(position);
            // Sums the heights of all modules above this one; if fewer heights are recorded than
            // the position, the offset stays 0 and the page scrolls to the first module.
            int h = 0;
            if (llList != null && llList.size() >= position) {
                for (int i = 0; i < position; i++) {
                    h += llList.get(i);
                }
            }
            // Uses the same 48 dp offset as the scroll handler, so the target lands on a boundary
            // that selects this tab. Example with top 1000 px, 48 dp = 144 px, heights [600, 400]
            // and position 1: the target is 1000 + 600 - 144 = 1456, which the handler maps to tab
            // 1.
            mSvStore.smoothScrollTo(0, mLl_goods_activity_case.getTop() + h - DensityUtil.dp2px(StoreDetailActivity.this, 48));

        }
    }

    /**
     * Looks up the views not bound by ButterKnife and creates the share holder once, so initHead
     * always has a ShareContent to write into.
     */
    private void initHeadViewId() {
        if (mShareContent == null) {
            mShareContent = new ShareContent();
        }
        mSdv_store_head = (SimpleDraweeView) findViewById(R.id.sdv_store_head);
        mSdv_store_icon = (SimpleDraweeView) findViewById(R.id.sdv_store_icon);
        mBtn_consult = (Button) findViewById(R.id.btn_consult);
        mBtn_follow = (Button) findViewById(R.id.btn_follow);
        mTv_store_name = (TextView) findViewById(R.id.tv_store_name);
        mTv_store_detail_address = (TextView) findViewById(R.id.tv_store_detail_address);
        mBtn_receive = (Button) findViewById(R.id.btn_receive);
        mErr_btn = (TextView) findViewById(R.id.base_err_btn);
        mLl_store_activity_list = (LinearLayout)findViewById(R.id.ll_activity);
        mLv_store_activity = (UnscrollableListView) findViewById(R.id.lv_store_activity);
        mLl_cash_coupon = (LinearLayout) findViewById(R.id.ll_cash_coupon);
        mLl_cash_coupon_all = (LinearLayout) findViewById(R.id.ll_cash_coupon_all);
        mLl_goods_activity_case = (LinearLayout) findViewById(R.id.ll_goods_activity_case);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens a private letter to the store owner only when the user is logged in.
            case R.id.btn_consult://私信
                if (LoginUtil.isLogin(this)) {
                    startActivity(new Intent(StoreDetailActivity.this, LetterDetailsActivity.class).putExtra("letter_details_to_uid", mUid + "").putExtra("letter_details_to_uname", mStore_name));
                }
                break;
            case R.id.btn_follow://关注
                // Following needs a login; the selected state of the button picks unfollow (0) or
                // follow (1).
                if (!LoginUtil.isLogin(this)) {
                    return;
                }
                if (mBtn_follow.isSelected()) {
                    mStoreDetailPrensenter.interestRequest(mStore_id, 0);
                } else {
                    mStoreDetailPrensenter.interestRequest(mStore_id, 1);
                }
                break;
            case R.id.btn_receive:
                Intent intent = new Intent(StoreDetailActivity.this, CashDetailActivity.class);
                // Passes the coupon id from the last cash data, which is null when no coupon was
                // loaded.
                intent.putExtra("CashId", mCoupon_id);
                startActivity(intent);
                break;
            case R.id.title_bar_right_btn:
                // Same completeness check as onRightBtnClick, for clicks that reach this listener
                // with the title bar's right button id.
                if (mShareContent.getTitle() == null || mShareContent.getImg_url() == null || mShareContent.getContent() == null || mShareContent.getLink() == null) {
                    showToast("非常抱歉，分享失败！");
                } else {
                    com_2.setData(mShareContent);
                }
                break;
        }
    }

    /**
     * Result of a follow or unfollow request: updates the follow button and the bottom bar's
     * collect state together, then confirms with a toast.
     */
    @Override
    public void guanZhu(boolean isSelected) {
        mBtn_follow.setSelected(isSelected);
        if (isSelected) {
            mBtn_follow.setText(getResources().getString(R.string.interest));
            mBtn_follow.setTextColor(getResources().getColor(R.color.white));
            haveCollect(isSelected);
            showToast("关注成功");
        } else {
            mBtn_follow.setText(getResources().getString(R.string.no_interest));
            mBtn_follow.setTextColor(getResources().getColor(R.color.pink));
            haveCollect(isSelected);
            showToast("取消成功");

        }

    }

    /**
     * Re-applies the followed state without a toast, covering both states, and keeps the bottom
     * bar in step.
     */
    @Override
    public void isCollect(NewStoreDetailResult.DataBean data) {
        mBtn_follow.setSelected(data.isIs_collect());
        if (data.isIs_collect()) {
            mBtn_follow.setText(getResources().getString(R.string.interest));
            mBtn_follow.setTextColor(getResources().getColor(R.color.white));
        } else {
            mBtn_follow.setText(getResources().getString(R.string.no_interest));
            mBtn_follow.setTextColor(getResources().getColor(R.color.pink));
        }
        haveCollect(data.isIs_collect());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Rebuilt on every start so the card highlighting follows the user level stored at that
        // moment; on the first start no data has arrived yet and the block stays hidden.
        if (mCash == null || mCash.getPrices() == null || mCash.getPrices().size() <= 0) {
            mLl_cash_coupon_all.setVisibility(View.GONE);
        } else {
            mLl_cash_coupon_all.setVisibility(View.VISIBLE);
            //          初始化优惠券
            initCashCoupon(mCash);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refreshes only after a successful load and when LoginUtil.isOnlyLogin() holds; the
        // request flag here is true, unlike the first load.
        if(isFeeback&&LoginUtil.isOnlyLogin()){
            mStoreDetailPrensenter.requestStoreDetailData(mStore_id, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels both request tags so no detail or follow response reaches this activity after it
        // is destroyed.
        HttpUtil.cancelTag(this.mStoreDetailPrensenter.Store_Detail_Tag);
        HttpUtil.cancelTag(this.mStoreDetailPrensenter.Interest_Tag);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any new finger-down hands control back to the scroll listener after a tab click.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            move = true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
