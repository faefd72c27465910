/*
 * Shows one shopping list's detail page: a header with image, title, subtitle, view count, HTML
 * content and QR codes, above a ListView of recommended lists. onCreate reads the inventory_id
 * extra, builds the header and an empty adapter, wires the listeners, then asks
 * ShoppingListDetailPresenter to fetch the data. The presenter answers through
 * ShoppingListDetailView by calling bindDataOnLayout, showErrpager or showNetFailedPage. A scroll
 * listener fades the title bar from transparent with white icons to opaque white with dark icons
 * as the header scrolls up. Share content from the response is kept in a field and handed to
 * CommonShare when the share icon is tapped.
 */
package com.selnerel.yingbasha.component.shoppinglist;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.component.imagebrowse.NewImageBrowseActivity;
import com.selnerel.yingbasha.component.menu.hometab.motherinfantlist.RecommendListAdapter;
import com.selnerel.yingbasha.share.CommonShare;
import com.selnerel.yingbasha.share.ShareContent;
import com.selnerel.yingbasha.utils.YbsJumpToOther;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.obrirex.hunbasha.View.UnscrollableGridView;
import com.obrirex.hunbasha.activity.BaseActivity;
import com.obrirex.hunbasha.common.Constants;

import java.util.ArrayList;

public class ShoppingListDetailActivity extends BaseActivity implements ShoppingListDetailView {

    @BindView(R.id.back_icon)
    ImageView backIcon;
    @BindView(R.id.title_bar_text)
    TextView titleBarText;
    @BindView(R.id.share_icon)
    ImageView shareIcon;
    @BindView(R.id.title_bar_layout)
    LinearLayout titleBarLayout;
    @BindView(R.id.list)
    ListView list;

    @BindView(R.id.view_title_line)
    View viewTitleLine;
    private ShoppingListDetailPresenter presenter;
    private SimpleDraweeView topImage;
    private TextView titleText;
    private TextView subtitleText;
    private LinearLayout viewNumLayout;
    private TextView browseNum;
    private LinearLayout listTitleLayout;
    private WebView headerWeb;
    private UnscrollableGridView qrCodeList;
    private View onlyOneQrCodeLayout;
    private SimpleDraweeView onlyQrImage;
    private TextView onlyQrText;
    /**
     * Taken from the launching intent and reused unchanged by every refresh; it is null if the
     * extra is absent.
     */
    private String inventory_id;
    private CommonShare commonShare;
    /**
     * Holds the share payload from the last response that carried one. It stays null until then,
     * and while null the share icon does nothing.
     */
    private ShareContent mShareContent;
    /**
     * Starts with no data and is replaced by bindDataOnLayout when the response has
     * recommendations.
     */
    private RecommendListAdapter listAdapter;
    /**
     * Scroll distance at which the title bar becomes fully opaque, set to 400/750 of
     * Constants.DISPLAY_WIDTH. A width of 1080 gives 1080*400/750 = 576, with a half-way point of
     * 288. It is computed once, when the activity is created.
     */
    int height = Constants.DISPLAY_WIDTH * 400 / 750;
    @BindView(R.id.base_err_img)
    ImageView baseErrImg;
    @BindView(R.id.base_err_txt)
    TextView baseErrTxt;
    @BindView(R.id.base_err_tip)
    TextView baseErrTip;
    @BindView(R.id.base_err_btn)
    TextView baseErrBtn;
    @BindView(R.id.err_layout)
    View errLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shoppinglist_detail_layout);
        // Fills the @BindView fields, so it must come after setContentView and before anything
        // below touches them.
        ButterKnife.bind(this);
        inventory_id = getIntent().getStringExtra("inventory_id");
        // Adds the header to the ListView before initViews sets any adapter, which is the order
        // older ListView versions require for addHeaderView.
        initHeaderAndFootView();
        initViews();
        addListener();
        presenter = new ShoppingListDetailPresenter(this);
        presenter.qustDatas(inventory_id);
        commonShare = new CommonShare(this, R.style.dim_dialog);
    }

    private void initViews() {
        // Set with no data so that the ListView, and with it the header, is in place before the
        // response arrives.
        listAdapter = new RecommendListAdapter(this, null);
        list.setAdapter(listAdapter);
    }


    private void initHeaderAndFootView() {
        // The header views are found by hand, not by ButterKnife, because they live in a
        // separately inflated layout rather than in the activity's content view.
        View headerView = LayoutInflater.from(this).inflate(R.layout.headview_of_shopping_list_detail_list_layout, null);
        topImage = (SimpleDraweeView) headerView.findViewById(R.id.top_image);
        titleText = (TextView) headerView.findViewById(R.id.title_text);
        subtitleText = (TextView) headerView.findViewById(R.id.subtitle_text);
        viewNumLayout = (LinearLayout) headerView.findViewById(R.id.view_num_layout);
        browseNum = (TextView) headerView.findViewById(R.id.browse_num);
        listTitleLayout = (LinearLayout) headerView.findViewById(R.id.list_title_layout);
        headerWeb = (WebView) headerView.findViewById(R.id.header_web);
        qrCodeList = (UnscrollableGridView) headerView.findViewById(R.id.qr_code_list);
        onlyOneQrCodeLayout = headerView.findViewById(R.id.only_on_qr_layout);
        // The single-QR image and caption are looked up inside their own container, so the generic
        // ids image and text resolve to that container's children.
        onlyQrImage = (SimpleDraweeView) onlyOneQrCodeLayout.findViewById(R.id.image);
        onlyQrText = (TextView) onlyOneQrCodeLayout.findViewById(R.id.text);

        list.addHeaderView(headerView);
    }

    private void addListener() {
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the first successful response, or when that response had no share block,
                // tapping share does nothing.
                if (mShareContent != null) {
                    commonShare.setData(mShareContent);
                }
            }
        });
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The fade runs only while the header is the first visible row. Once the header
                // scrolls out, the bar keeps its last state.
                if (firstVisibleItem == 0) {
                    int scrolldistance = 0;
                    //注意不要用getChildAt(firstVisibleItem)
                    View itemView = view.getChildAt(0);
                    if (itemView != null) {
                        // getChildAt counts from the first visible child, so index 0 is the header
                        // here, and the absolute value of its negative top is how far it has
                        // scrolled. The distance stays 0 if no child has been laid out yet.
                        scrolldistance = Math.abs(itemView.getTop());
                    }

                    // Past the full height the bar is opaque white. The icons keep whatever alpha
                    // and image the middle band last gave them.
                    if (scrolldistance > height) {
                        titleBarLayout.setBackgroundResource(R.color.white);
                        titleBarText.setTextColor(Color.argb(255, 51, 51, 51));
                        viewTitleLine.setBackgroundColor(Color.argb(255, 208, 208, 208));
                    } else if (scrolldistance < height / 2) {
                        float alpha = 1 - scrolldistance * 1.0f / (height / 2);
                        float titleAlpha = 0f;
                        backIcon.setAlpha(alpha);
                        backIcon.setImageResource(R.drawable.back_white);

                        shareIcon.setAlpha(alpha);
                        shareIcon.setImageResource(R.drawable.share_icon);

                        // This drawable background replaces any colour the other branches set, so
                        // scrolling back down restores it.
                        titleBarLayout.setBackgroundResource(R.drawable.shape_gr_title_bg);
                        titleBarText.setTextColor(Color.argb((int) titleAlpha, 51, 51, 51));
                        viewTitleLine.setBackgroundColor(Color.argb((int) titleAlpha, 208, 208, 208));
                    } else {
                        // Second half, which includes exactly height/2: the dark icons fade back
                        // in while the bar, title and divider gain opacity together. With height
                        // 400 and distance 300, alpha = 1 - 100/200 = 0.5 and titleAlpha = 255 *
                        // (1.5 - 1) = 127.5, cast to 127. At distance 200 both are 0, so the swap
                        // from white to dark icons happens while they are invisible.
                        float alpha = 1 - (height - scrolldistance) * 1.0f / (height / 2);
                        float titleAlpha = 255 * ((scrolldistance * 1.0f / (height / 2)) - 1);
                        backIcon.setAlpha(alpha);
                        backIcon.setImageResource(R.drawable.back_black);

                        shareIcon.setAlpha(alpha);
                        shareIcon.setImageResource(R.drawable.share_black);

                        titleBarLayout.setBackgroundColor(Color.argb((int) titleAlpha, 255, 255, 255));
                        titleBarText.setTextColor(Color.argb((int) titleAlpha, 51, 51, 51));
                        viewTitleLine.setBackgroundColor(Color.argb((int) titleAlpha, 208, 208, 208));
                    }
                }

            }
        });

    }


    @Override
    public void bindDataOnLayout(final InventorDetailBean data) {
        // A null bean changes nothing, and the presenter only calls this with non-null data.
        if (data != null) {
            // Clears any error page left by an earlier failed request, for example after the
            // refresh button is pressed.
            errLayout.setVisibility(View.GONE);
            list.setVisibility(View.VISIBLE);

            if (data.getImg_url() != null) {
                topImage.setImageURI(Uri.parse(data.getImg_url()));
            }
            if (!TextUtils.isEmpty(data.getTitle())) {
                titleText.setVisibility(View.VISIBLE);
                // The title and subtitle are treated as HTML markup.
                titleText.setText(Html.fromHtml(data.getTitle()));
            } else {
                titleText.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(data.getSubtitle())) {
                subtitleText.setVisibility(View.VISIBLE);
                subtitleText.setText(Html.fromHtml(data.getSubtitle()));
            } else {
                subtitleText.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(data.getView_num())) {
                viewNumLayout.setVisibility(View.VISIBLE);
                // The view count arrives as a string and is shown with a fixed suffix appended.
                browseNum.setText(data.getView_num() + "人浏览");
            } else {
                viewNumLayout.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(data.getContent())) {
                headerWeb.setVisibility(View.VISIBLE);
                headerWeb.setWebChromeClient(new WebChromeClient());
                headerWeb.getSettings().setBlockNetworkImage(false);
                WebSettings mWebSettings = headerWeb.getSettings();

                mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                // The HTML is rendered from the string with an empty base URL.
                // setBlockNetworkImage(false) above lets its remote images load.
                headerWeb.loadDataWithBaseURL("", data.getContent(), "text/html", "UTF-8", null);

                // Every link the page tries to open is sent to YbsJumpToOther, and returning true
                // stops the web view from navigating itself.
                headerWeb.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        YbsJumpToOther.jumpToOtherPage(ShoppingListDetailActivity.this, url);
                        return true;
                    }
                });
            } else {
                headerWeb.setVisibility(View.GONE);
            }
            // Exactly one QR code uses the dedicated single layout, and two or more use the grid.
            // With none, both containers are left as they are.
            if (data.getQr_code() != null && data.getQr_code().size() > 0) {
                if (data.getQr_code().size() == 1) {
                    onlyOneQrCodeLayout.setVisibility(View.VISIBLE);
                    final InventorDetailBean.QrCodeBean qrCodeBean = data.getQr_code().get(0);
                    // The tap listener is attached only when there is an image URL to open.
                    if (qrCodeBean.getImg_url() != null) {
                        onlyQrImage.setImageURI(Uri.parse(qrCodeBean.getImg_url()));
                        onlyQrImage.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                gotoImageBrowseActivity(data.getQr_code().get(0).getImg_url());
                            }
                        });
                    }
                    if (!TextUtils.isEmpty(qrCodeBean.getName())) {
                        onlyQrText.setVisibility(View.VISIBLE);
                        onlyQrText.setText(qrCodeBean.getName());
                    } else {
                        onlyQrText.setVisibility(View.GONE);
                    }
                } else {
                    qrCodeList.setVisibility(View.VISIBLE);
                    QrCodeListAdapter qrCodeListAdapter = new QrCodeListAdapter(this, data.getQr_code());
                    qrCodeList.setAdapter(qrCodeListAdapter);
                    qrCodeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The grid position indexes straight into the QR list, which is the
                            // same list given to QrCodeListAdapter.
                            gotoImageBrowseActivity(data.getQr_code().get(position).getImg_url());
                        }
                    });
                }
            }
            if (data.getGuess_inventories() != null && data.getGuess_inventories().size() > 0) {
                // A new adapter replaces the empty one. The header stays because it belongs to the
                // ListView, not to the adapter.
                listAdapter = new RecommendListAdapter(this, data.getGuess_inventories());
                list.setAdapter(listAdapter);
                listTitleLayout.setVisibility(View.VISIBLE);
            } else {
                listTitleLayout.setVisibility(View.GONE);
            }
            // A response without share data keeps the previous share content.
            if (data.getShare() != null) {
                mShareContent = data.getShare();
            }

        }
    }

    /**
     * Opens the image viewer with a one-element URL list under the key image_list.
     */
    private void gotoImageBrowseActivity(String url) {
        Intent intent = new Intent(this, NewImageBrowseActivity.class);
        ArrayList<String> imgUrls = new ArrayList<>(); //存放需要浏览图片的url
        imgUrls.add(url);
        intent.putStringArrayListExtra("image_list", imgUrls);
        startActivity(intent);
    }

    /**
     * Shown when the server answered but the request failed. It hides the whole list, header
     * included.
     */
    @Override
    public void showErrpager() {
        errLayout.setVisibility(View.VISIBLE);
        list.setVisibility(View.GONE);
        showDataErrView();

    }

    /**
     * Shown when the request could not complete over the network.
     */
    @Override
    public void showNetFailedPage() {
        errLayout.setVisibility(View.VISIBLE);
        list.setVisibility(View.GONE);
        showNetErrView();

    }

    /**
     * 刷新按钮
     *
     * @param view
     */
    public void refreshBtnClick(View view) {
        // Re-sends the same request with the id from the intent. The outcome again lands in one of
        // the three view callbacks.
        presenter.qustDatas(inventory_id);
    }

    /**
     * 显示网络异常布局
     */
    private void showNetErrView() {
        TextView tvBaseErrTxt = (TextView) findViewById(R.id.base_err_txt);
        TextView tvBaseErrTip = (TextView) findViewById(R.id.base_err_tip);
        ImageView imageErrImg = (ImageView) findViewById(R.id.base_err_img);
        TextView tvBaseErrBtn = (TextView) findViewById(R.id.base_err_btn);

        // Network errors show the tip line and the network refresh label. showDataErrView differs
        // only in hiding the tip and using the data-error image and strings.
        if (imageErrImg != null) {
            imageErrImg.setImageResource(R.drawable.net_err);
        }
        if (tvBaseErrTxt != null) {
            tvBaseErrTxt.setText(getResources().getString(R.string.net_err_txt));
        }
        if (tvBaseErrTip != null) {
            tvBaseErrTip.setVisibility(View.VISIBLE);
        }
        if (tvBaseErrBtn != null) {
            tvBaseErrBtn.setText(getResources().getString(R.string.net_err_refresh_btn));
        }
    }

    /**
     * 显示数据异常布局
     */
    private void showDataErrView() {
        TextView tvBaseErrTxt = (TextView) findViewById(R.id.base_err_txt);
        TextView tvBaseErrTip = (TextView) findViewById(R.id.base_err_tip);
        ImageView imageErrImg = (ImageView) findViewById(R.id.base_err_img);
        TextView tvBaseErrBtn = (TextView) findViewById(R.id.base_err_btn);

        if (imageErrImg != null) {
            imageErrImg.setImageResource(R.drawable.data_err);
        }
        if (tvBaseErrTxt != null) {
            tvBaseErrTxt.setText(getResources().getString(R.string.data_err_txt));
        }
        if (tvBaseErrTip != null) {
            tvBaseErrTip.setVisibility(View.GONE);
        }
        if (tvBaseErrBtn != null) {
            tvBaseErrBtn.setText(getResources().getString(R.string.data_err_refresh_btn));
        }
    }

}
