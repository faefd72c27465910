/*
 * Builds the Mine tab. A header switches between a logged-in profile (avatar, name, member grade
 * and QR code button) and a login prompt. Below it, each server-supplied group gets one titled
 * grid, with badges. The grid layout is drawn first from cache when the view is created, then
 * fetched again on every resume. Badge data is fetched only when the user is logged in and is
 * cleared otherwise. Both responses land in the fields layoutList and cornerDatas, and showLayout
 * redraws everything from those two fields each time either one changes.
 */
package com.selnerel.yingbasha.component.menu.minetab;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrirex.hunbasha.fragment.BaseFragment;
import com.obrirex.hunbasha.http.GsonHttp;
import com.obrirex.hunbasha.http.HttpBean;
import com.obrirex.hunbasha.http.HttpTask;
import com.obrirex.hunbasha.image.FImage;
import com.obrirex.hunbasha.sharepreference.UserInfoPreference;
import com.obrirex.hunbasha.View.UnscrollableGridView;
import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.api.Api;
import com.selnerel.yingbasha.component.menu.minetab.adapter.MineGridAdapter;
import com.selnerel.yingbasha.component.menu.minetab.result.MineLayoutDataResult;
import com.selnerel.yingbasha.component.menu.minetab.result.MineLayoutResult;
import com.selnerel.yingbasha.component.menu.minetab.vo.LayoutItmDataVo;
import com.selnerel.yingbasha.component.menu.minetab.vo.MineLayoutVo;
import com.selnerel.yingbasha.component.message.MessageListActivity;
import com.selnerel.yingbasha.component.mine.login_regist.login.LoginActivity;
import com.selnerel.yingbasha.component.setting.SettingActivity;
import com.selnerel.yingbasha.component.setting.personaldata.PersonalDataActivity;
import com.selnerel.yingbasha.sharepreference.CacheDataHelper;
import com.selnerel.yingbasha.utils.LoginUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 我的：头部显示登录状态（头像、昵称、会员等级），下面是服务端下发的宫格分组（带角标）
 */
public class MineFragment extends BaseFragment {

    /**
     * These view fields are read by initUserInfo and showLayout. initUserInfo uses them without
     * null checks, so they must be bound before onResume runs.
     */
    ImageView iv_titleBarLeftBtn;
    ImageView iv_titleBarRightBtn;
    ImageView myQrCode;
    SimpleDraweeView sdv_loginedHeadImg;
    TextView tv_userName;
    TextView tv_rememberGrade;
    RelativeLayout rl_loginedLayout;
    SimpleDraweeView sdv_noLoginHeadImg;
    RelativeLayout rl_noLoginLayout;
    LinearLayout ll_listParentLayout;

    private Unbinder unbinder;
    private LayoutInflater mInflater;
    /**
     * Holds the current grid groups, taken from the cache or from the latest layout response; it
     * stays null until one of them arrives.
     */
    private List<MineLayoutVo> layoutList;
    /**
     * Holds the badge entries from the message request; it is set to null when the user is logged
     * out so that the grids show no badges.
     */
    private List<LayoutItmDataVo> cornerDatas;

    /**
     * These HTTP tags are set on each request's HttpBean, one tag per request kind.
     */
    private String MINE_LAYOUT_TAG = "mine_layout_tag";
    private String MINE_MESSAGE_TAG = "mine_message_tag";

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        // With a null root, the layout's own root LayoutParams are not applied at inflate time.
        View view = inflater.inflate(R.layout.fragment_mine, null);
        unbinder = ButterKnife.bind(this, view);
        // Draws the cached layout at once so the grid is not empty while the network request runs;
        // mInflater must be set before this call because showLayout uses it.
        loadLocalLayout();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        initUserInfo();
        doRequestLayout();
        // When logged out, badges are dropped and the grid is redrawn right away, so counts from
        // an earlier session do not linger. When logged in, the badge response does the redraw
        // instead.
        if (LoginUtil.isOnlyLogin()) {
            doRequestMessage();
        } else {
            cornerDatas = null;
            showLayout();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Setting unbinder to null stops a repeated onDestroyView from unbinding twice, which
            // would throw.
            unbinder = null;
        }
    }

    /**
     * Dispatches taps by view id. The message list and the QR code dialog open only when
     * LoginUtil.isLogin returns true, settings opens unconditionally, and unknown ids are ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_left_btn:
                //消息
                if (LoginUtil.isLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), MessageListActivity.class));
                }
                break;
            case R.id.title_bar_right_btn:
                //设置
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.my_qr_code:
                //我的二维码
                if (LoginUtil.isLogin(getActivity())) {
                    new MineMyQRCodeDialog(getActivity()).show();
                }
                break;
            case R.id.logined_head_img:
                startActivity(new Intent(getActivity(), PersonalDataActivity.class));
                break;
            case R.id.no_login_layout:
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 头部：已登录显示头像、昵称、会员等级，未登录显示“登录/注册”
     */
    private void initUserInfo() {
        // Uses the same LoginUtil.isOnlyLogin test as onResume, so the header and the badge
        // request agree on the login state.
        if (LoginUtil.isOnlyLogin()) {
            UserInfoPreference pref = UserInfoPreference.getIntence();
            rl_loginedLayout.setVisibility(View.VISIBLE);
            rl_noLoginLayout.setVisibility(View.GONE);
            myQrCode.setVisibility(View.VISIBLE);
            FImage.displayImage(sdv_loginedHeadImg, pref.getString("origin"), R.drawable.woman_head);
            tv_userName.setText(pref.getString("uname"));
            // An unknown or missing level gives null, which hides the grade label instead of
            // showing an empty one.
            String grade = getGradeText(pref.getULevel());
            if (TextUtils.isEmpty(grade)) {
                tv_rememberGrade.setVisibility(View.GONE);
            } else {
                tv_rememberGrade.setVisibility(View.VISIBLE);
                tv_rememberGrade.setText(grade);
            }
        } else {
            rl_loginedLayout.setVisibility(View.GONE);
            rl_noLoginLayout.setVisibility(View.VISIBLE);
            myQrCode.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the stored level to a label, with one label each for "new", "vip", "gold" and "old";
     * for example, "gold" gives 金卡会员. Calling equals on the literal means a null level returns
     * null without throwing.
     */
    private String getGradeText(String level) {
        if ("new".equals(level)) {
            return "新会员";
        } else if ("vip".equals(level)) {
            return "vip会员";
        } else if ("gold".equals(level)) {
            return "金卡会员";
        } else if ("old".equals(level)) {
            return "老会员";
        }
        return null;
    }

    /**
     * 先用缓存的布局
     */
    private void loadLocalLayout() {
        Map<String, Object> map = CacheDataHelper.getMineLayoutCache();
        // A null map means nothing is cached yet, and layoutList is left as it is.
        if (map == null) {
            return;
        }
        // Each map value must be a MineLayoutResult or the cast throws. When there are several
        // entries, the last one iterated wins.
        for (Iterator<String> it = map.keySet().iterator(); it.hasNext(); ) {
            MineLayoutResult result = (MineLayoutResult) map.get(it.next());
            layoutList = result.getData();
        }
        showLayout();
    }

    /**
     * 每组宫格一个 GridView，加到列表容器中
     */
    private void showLayout() {
        // Network callbacks also end up here, so a null container just returns instead of
        // throwing.
        if (ll_listParentLayout == null) {
            return;
        }
        // Every call rebuilds from scratch, so the several redraws per resume never stack
        // duplicate groups.
        ll_listParentLayout.removeAllViews();
        if (layoutList == null) {
            return;
        }
        for (MineLayoutVo vo : layoutList) {
            // Null groups and groups without items are skipped, so no empty title or empty grid
            // appears.
            if (vo == null || vo.getData() == null || vo.getData().size() == 0) {
                continue;
            }
            View group = mInflater.inflate(R.layout.mine_grid_group_layout, ll_listParentLayout, false);
            TextView title = (TextView) group.findViewById(R.id.mine_group_title);
            if (TextUtils.isEmpty(vo.getTitle())) {
                title.setVisibility(View.GONE);
            } else {
                title.setText(vo.getTitle());
            }
            UnscrollableGridView gridView = (UnscrollableGridView) group.findViewById(R.id.mine_group_grid);
            // Every grid gets the whole cornerDatas list, which may be null.
            gridView.setAdapter(new MineGridAdapter(getActivity(), vo, cornerDatas));
            ll_listParentLayout.addView(group);
        }
    }

    private void doRequestLayout() {
        GsonHttp<MineLayoutResult> layoutHttp = new GsonHttp<MineLayoutResult>(getActivity(), MineLayoutResult.class, false) {
            @Override
            protected void doExecuteBackgroundJson(String json) {
                // super runs first, and then the raw JSON is handed to CacheDataHelper; the parsed
                // result arrives separately in doExecuteSuccess.
                super.doExecuteBackgroundJson(json);
                CacheDataHelper.setMineLayoutCache(json);
            }

            @Override
            protected void doExecuteSuccess(MineLayoutResult result) {
                // A response without data keeps the cached or previous layout on screen rather
                // than clearing it.
                if (result.getData() != null) {
                    layoutList = result.getData();
                    showLayout();
                }
            }

            // Failures are ignored, so whatever layout was already drawn stays.
            @Override
            protected void doExecuteFailed(MineLayoutResult result) {
            }

            @Override
            protected void doExecuteBackground(MineLayoutResult result) {
            }

            @Override
            protected void doNetFailed() {
            }
        };
        HttpBean httpBean = new HttpBean();
        httpBean.setBaseUrl(Api.YBS_MY_HOME_LAYOUT);
        // This tag marks the request as the layout request, kept separate from the badge request.
        httpBean.setHttp_tag(MINE_LAYOUT_TAG);
        new HttpTask<MineLayoutResult>(httpBean, layoutHttp, getActivity());
    }

    private void doRequestMessage() {
        GsonHttp<MineLayoutDataResult> messageHttp = new GsonHttp<MineLayoutDataResult>(getActivity(), MineLayoutDataResult.class, false) {
            @Override
            protected void doExecuteBackgroundJson(String json) {
                super.doExecuteBackgroundJson(json);
                // Badge JSON is saved the same way, through
                // CacheDataHelper.setMineLayoutMessageCache.
                CacheDataHelper.setMineLayoutMessageCache(json);
            }

            @Override
            protected void doExecuteSuccess(MineLayoutDataResult result) {
                // Assigned even when the data is null, which clears all badges; the redraw reuses
                // the current layoutList.
                cornerDatas = result.getData();
                showLayout();
            }

            @Override
            protected void doExecuteFailed(MineLayoutDataResult result) {
            }

            @Override
            protected void doExecuteBackground(MineLayoutDataResult result) {
            }

            @Override
            protected void doNetFailed() {
            }
        };
        HttpBean httpBean = new HttpBean();
        httpBean.setBaseUrl(Api.YBS_MY_HOME_MESSAGE);
        httpBean.setHttp_tag(MINE_MESSAGE_TAG);
        new HttpTask<MineLayoutDataResult>(httpBean, messageHttp, getActivity());
    }
}
