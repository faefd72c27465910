/*
 * Shows one community content item. The id comes from the content_id route extra, initData asks
 * ContentDetailPresenter for the detail, and a good reply sets the title and loads the HTML body,
 * rewritten for lazy image loading, into a web fragment from WebviewService. The like and collect
 * bars send the opposite of their icon's selected state, and the result handlers flip icon and
 * label only on code 0. The share bar opens the share route with the share info kept from the last
 * detail reply; bad replies fall back to the empty view helper.
 */
package com.solletia.ybsbbs.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solletia.component.componentlib.router.ComponentManager;
import com.solletia.component.http.HttpResult;
import com.solletia.component.utils.AbJsonParseUtils;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbToast;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.utils.ParseUtil;
import com.solletia.component.widgets.emptyview.AbEmptyViewHelper;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.callback.OnWebClientListener;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.service.WebviewService;
import com.solletia.componentservice.vo.ReportDataVo;
import com.solletia.ybsbbs.R;
import com.solletia.ybsbbs.R2;
import com.solletia.ybsbbs.presenter.ContentDetailPresenter;
import com.solletia.ybsbbs.view.IContentDetailView;
import com.solletia.ybsbbs.vo.ContentDetailVo;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

@Route(path = "/content/detail")
public class ContentDetailActivity extends JHBaseTitleActivity implements IContentDetailView {
    @BindView(R2.id.rl_content)
    RelativeLayout mRlContent;
    @BindView(R2.id.iv_support)
    ImageView mIvSupport;
    @BindView(R2.id.iv_collect)
    ImageView mIvCollect;
    @BindView(R2.id.tv_support)
    TextView mTvSupport;
    @BindView(R2.id.rl_support)
    RelativeLayout mRlSupport;
    @BindView(R2.id.tv_collect)
    TextView mTvCollect;
    @BindView(R2.id.rl_collect)
    RelativeLayout mRlCollect;

    @Autowired(name = "content_id")
    String mContentId;
    @BindView(R2.id.rl_share)
    RelativeLayout mRlShare;
    private ContentDetailPresenter mPresenter;
    private AbEmptyViewHelper mEmptyViewHelper;
    private ContentDetailVo.ShareInfoVo mShareInfoVo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection fills mContentId, so it must precede copying the id into the report data, and
        // businessJson is assigned before super.onCreate is called.
        JHRoute.inject(this);
        ReportDataVo vo = new ReportDataVo();
        vo.setCommunityId(mContentId);
        businessJson = AbJsonParseUtils.getJsonString(vo);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int layoutId() {
        return R.layout.ybsbbs_activity_content_detail;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mPresenter = new ContentDetailPresenter(this, this);
        mEmptyViewHelper = new AbEmptyViewHelper(mRlContent, this);
        // Text and image the helper shows for the empty state over mRlContent.
        mEmptyViewHelper.setEmptyAnErrorViewData("暂无内容", R.drawable.ybsbbs_ic_no_content);

        AbViewUtils.setOnclickLis(mRlSupport, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkLogin()) {
                    // Sends the wanted state (type 1 赞、0 取消, as the collection list sends 0 to
                    // cancel). The icon is flipped in setSupportResult only after the request
                    // succeeds.
                    mPresenter.postSupport(mContentId, !mIvSupport.isSelected());
                }
            }
        });

        AbViewUtils.setOnclickLis(mRlCollect, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkLogin()) {
                    // Same pattern as support: the wanted state is the inverse of the icon,
                    // applied in setCollectResult after success.
                    mPresenter.postCollect(mContentId, !mIvCollect.isSelected());
                }
            }
        });

        AbViewUtils.setOnclickLis(mRlShare, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mShareInfoVo stays null until a detail reply carries share info, so earlier taps
                // do nothing.
                if (mShareInfoVo == null) {
                    return;
                }
                ARouter.getInstance().build("/socialization/ShareActivity")
                        .withString("KEY_IMAGE_URL", mShareInfoVo.getImg_url())
                        .withString("KEY_TITLE", mShareInfoVo.getTitle())
                        .withString("KEY_CONTENT", mShareInfoVo.getDesc())
                        .withString("KEY_WEB_URL", mShareInfoVo.getLink())
                        .navigation();
            }
        });
    }

    @Override
    public void initData() {
        // Uses mPresenter, which initViews creates, so it relies on initViews having run first.
        mPresenter.getContentDetail(mContentId);
    }


    @Override
    public void setContentDetailResult(HttpResult<ContentDetailVo> result) {
        // Every empty case calls endRefresh with all nulls; only setContentDetailError passes a
        // throwable.
        if (result.getCode() != 0 || result.getData() == null) {
            mEmptyViewHelper.endRefresh(null, null, null);
            return;
        }
        ContentDetailVo data = result.getData();
        if (data.getZone_topic() == null) {
            mEmptyViewHelper.endRefresh(null, null, null);
            return;
        }
        // Only title and body depend on info; operation and share are read even without it, so the
        // buttons still show the server state.
        ContentDetailVo.DetailInfoVo infoVo = data.getZone_topic().getInfo();
        if (infoVo != null) {
            mEmptyViewHelper.hideEmptyView();
            // The title passes through AbStringUtils.nullOrString before getTitleStr cuts it to
            // ten characters.
            mTitleBar.setTitle(getTitleStr(AbStringUtils.nullOrString(infoVo.getTitle())));
            loadHtml(infoVo.getContent());
        } else {
            mEmptyViewHelper.endRefresh(null, null, null);
        }

        ContentDetailVo.SupportCollectVo operation = data.getZone_topic().getOperation();
        mShareInfoVo = data.getZone_topic().getShare();
        if (operation != null) {
            // Statuses are parsed as ints and any nonzero value counts as selected, so "1" selects
            // and "0" clears.
            boolean isSupport = ParseUtil.parseInt(operation.getSupport_status()) != 0;
            boolean isCollect = ParseUtil.parseInt(operation.getCollect_status()) != 0;
            // Icon and label start in the same state here because the result handlers toggle each
            // from its own current value.
            mIvSupport.setSelected(isSupport);
            mTvSupport.setSelected(isSupport);

            mIvCollect.setSelected(isCollect);
            mTvCollect.setSelected(isCollect);
        }
    }

    @Override
    public void setContentDetailError(Throwable e) {
        mEmptyViewHelper.endRefresh(null, e, null);
    }

    private void loadHtml(String html) {
        // With no WebviewService registered this does nothing and the body is not shown.
        if (ComponentManager.getInstance().getService(WebviewService.class.getSimpleName()) != null) {
            WebviewService webviewService = (WebviewService) ComponentManager.getInstance().getService(WebviewService.class.getSimpleName());
            Fragment fragment = webviewService.getSubFragment();
            // Links tapped in the page go to CiwHelper.startActivity with their url.
            webviewService.setWebClient(fragment, new OnWebClientListener() {
                @Override
                public void shouldOverrideUrlLoading(String url) {
                    CiwHelper.startActivity(url);
                }
            });
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commit();
            webviewService.loadHtml(fragment, preProcessing(html), false, false);
        }
    }

    // Replaces image sources with a placeholder so lazysizes loads the real images on demand
    private String preProcessing(String html) {
        Document doc = Jsoup.parse(html);
        Elements imgElements = doc.select("img");
        for (Element imgElement : imgElements) {
            String src = imgElement.attr("src");
            imgElement.attr("src", "file:///android_asset/loading.gif");
            imgElement.attr("data-src", src);
            imgElement.attr("data-sizes", "auto");
            imgElement.addClass("lazyload");
        }
        // The lazysizes script is appended at the end of body, after the images it has to find.
        doc.body().append("<script type=\"text/javascript\" src=\"file:///android_asset/lazysizes.min.js\"></script>");
        return doc.html();
    }

    @Override
    public void setSupportResult(HttpResult<Object> result) {
        // A null reply is handled like a nonzero code.
        if (result == null || result.getCode() != 0) {
            return;
        }
        // Toggling keeps icon and label matched as long as they started equal, as
        // setContentDetailResult ensures.
        mIvSupport.setSelected(!mIvSupport.isSelected());
        mTvSupport.setSelected(!mTvSupport.isSelected());
    }

    @Override
    public void setCollectResult(HttpResult<Object> result) {
        if (result == null || result.getCode() != 0) {
            return;
        }
        // The toast is picked from the state before the flip: a selected icon means the item was
        // collected and is now removed.
        if (mIvCollect.isSelected()) {
            AbToast.show("取消收藏成功");
        } else {
            AbToast.show("收藏成功\n可在“我的—收藏—攻略”查看已收藏的内容");
        }
        mIvCollect.setSelected(!mIvCollect.isSelected());
        mTvCollect.setSelected(!mTvCollect.isSelected());
    }

    private String getTitleStr(String title) {
        // Example: a 12-character title keeps its first 10 characters plus "..."; a title of 10 or
        // fewer is returned unchanged.
        return title.length() > 10 ? title.substring(0, 10) + "..." : title;
    }
}
