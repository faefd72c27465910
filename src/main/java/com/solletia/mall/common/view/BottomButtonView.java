/*
 * Builds the bottom action bar for store, goods and package detail pages: it inflates one layout
 * and wires up a collect toggle, a store link and up to two consult buttons driven by a DemandVo.
 * It can also add an optional message entry that opens an IM team chat. For that entry,
 * getStoreAccId fetches the store's accid, teamId and invitation text, and start then schedules
 * the handler to reveal a tip after a delay. Clicking the entry or the tip goes straight to the
 * chat when NIM is logged in and a teamId is known; otherwise it first calls getTeamId and/or
 * getUserAccId, which logs into NIM. The fields are shared between getBottomButtonView and the
 * network callbacks, so getBottomButtonView must run first; stop cancels the pending tip.
 */
package com.solletia.mall.common.view;

import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.base.RequestDialogInterface;
import com.solletia.component.componentlib.router.ComponentManager;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.componentservice.analysis.ActionAppDataVo;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.service.IMService;
import com.solletia.componentservice.userinfo.UserInfoPreference;
import com.solletia.componentservice.vo.UserAccIdVo;
import com.solletia.mall.R;
import com.solletia.mall.api.ApiManager;
import com.solletia.mall.common.vo.AccIdVo;
import com.solletia.mall.common.vo.CollectionResultVo;
import com.solletia.mall.common.vo.DemandVo;
import com.solletia.mall.goods.ui.view.BgRectangleView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps per-view state in instance fields that each getBottomButtonView call overwrites, so one
 * instance serves one inflated bar.
 */
public class BottomButtonView {
    /**
     * Created with the no-argument Handler constructor, so it delivers on the looper of the thread
     * that constructs this object; its only job is to reveal the tip that start schedules.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 100 is the only message code handled, and start is its only sender.
            if (msg.what == 100) {
                mMessageTipLl.setVisibility(View.VISIBLE);
            }
        }
    };
    /**
     * Assigned only when the message entry is requested; the handler, both click listeners and the
     * IM login success callback all touch it.
     */
    private LinearLayout mMessageTipLl;
    /**
     * Stays null until a getStoreAccId response arrives, and is sent as storeAccId when getTeamId
     * is called.
     */
    private String mStoreAccId;
    /**
     * Flipped only after the server answers "ok" in postCollection, so the icon always matches the
     * last confirmed state.
     */
    private boolean mIsFollowStatus;//是否已经收藏
    private BaseActivity mActivity;
    /**
     * Container that receives the customer-service view from initCustomService at index 0.
     */
    private LinearLayout mRootLl;
    private String mStoreId;
    /**
     * Set to 4, 5 or 6 for page codes 2, 3 and 9 and passed to the IM service; for any other page
     * code it keeps its previous value (0 initially).
     */
    private int mPosition;
    /**
     * Filled from the getStoreAccId response; while it is empty, a click on the message entry
     * resolves it through getTeamId instead.
     */
    private String teamId;

    /**
     * Convenience overload that builds the bar without the message entry or customer-service view.
     */
    public View getBottomButtonView(BaseActivity activity, int pageCode, long itemId, long storeId, long connectId,
                                    boolean isFollowStatus, boolean isShowCollect, String tipText, DemandVo demandInterface) {
        return getBottomButtonView(activity, pageCode, itemId, storeId, connectId, isFollowStatus, isShowCollect,
                tipText, demandInterface, false, null);
    }

    /**
     * Returns the inflated bar with every listener attached; the collect, store and consult
     * handlers capture the arguments, while the message handlers read fields that are filled in
     * later by network callbacks.
     */
    public View getBottomButtonView(BaseActivity activity, int pageCode, long itemId, long storeId, long connectId,
                                    boolean isFollowStatus, boolean isShowCollect, String tipText,
                                    DemandVo demandInterface, boolean isShowMessage, String msg) {
        mActivity = activity;
        // Inflated with a null parent, so the caller must attach the returned view itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.mall_layout_goods_detail_bottom_button, null);
        TextView tipTv = AbViewUtils.findView(view, R.id.tip_tv);
        View lineView = AbViewUtils.findView(view, R.id.line_buy);
        //收藏
        RelativeLayout collectRl = AbViewUtils.findView(view, R.id.rl_collect);
        ImageView collectIv = AbViewUtils.findView(view, R.id.iv_collect);
        TextView collectTv = AbViewUtils.findView(view, R.id.tv_collect_text);
        //店铺
        RelativeLayout storeRl = AbViewUtils.findView(view, R.id.rl_store);
        //立即预约
        TextView consultTv1 = AbViewUtils.findView(view, R.id.tv_consult1);
        TextView consultTv2 = AbViewUtils.findView(view, R.id.tv_consult2);
        LinearLayout consultLl = AbViewUtils.findView(view, R.id.ll_consult);

        // The message views are looked up only on this path, so mRootLl and mMessageTipLl stay
        // null when isShowMessage is false.
        if (isShowMessage) {
            //消息
            mRootLl = AbViewUtils.findView(view, R.id.ll_root);
            mMessageTipLl = AbViewUtils.findView(view, R.id.ll_message_tip);
            TextView welcomeTv = AbViewUtils.findView(view, R.id.tv_welcome_msg);
            RelativeLayout messageRl = AbViewUtils.findView(view, R.id.rl_message);

            // Page code 2 passes the store id as itemId, while codes 3 and 9 use storeId; the
            // invitationType sent is 0, 1 or 2 respectively, and any other code sends no request.
            if (pageCode == 2) {
                //店铺
                mPosition = 4;
                mStoreId = itemId + "";
                getStoreAccId(itemId + "", 0, mMessageTipLl, welcomeTv, messageRl);
            } else if (pageCode == 3) {
                mPosition = 5;
                mStoreId = storeId + "";
                //商品
                getStoreAccId(storeId + "", 1, mMessageTipLl, welcomeTv, messageRl);
            } else if (pageCode == 9) {
                mPosition = 6;
                mStoreId = storeId + "";
                //套系详情
                getStoreAccId(storeId + "", 2, mMessageTipLl, welcomeTv, messageRl);
            }
            // Runs synchronously right after mPosition is chosen above, so the IM service gets the
            // position for this page, not a value from a later response.
            initCustomService(activity, connectId);

            // Four cases: logged in with a teamId opens the chat; logged in without one asks
            // getTeamId to navigate; logged out with a teamId logs in through getUserAccId; logged
            // out without one calls getTeamId with true so it logs in afterwards. The tip is
            // hidden on every click.
            AbViewUtils.setOnclickLis(messageRl, v -> {
                Log.e("<<<", "teamId========" + teamId);
                if (NIMClient.getStatus().equals(StatusCode.LOGINED)) {
                    if (!AbStringUtils.isNullOrEmpty(teamId)) {
                        ARouter.getInstance().build("/im/chat_room").withString("team_id", teamId).navigation();
                    } else {
                        getTeamId(activity, mStoreId, mStoreAccId, false);
                    }
                } else {
                    if (!AbStringUtils.isNullOrEmpty(teamId)) {
                        getUserAccId(activity, teamId);
                    } else {
                        getTeamId(activity, mStoreId, mStoreAccId, true);
                    }
                }
                mMessageTipLl.setVisibility(View.GONE);
            });

            // Tapping the tip follows exactly the same four-way decision as the message button.
            AbViewUtils.setOnclickLis(mMessageTipLl, v -> {

                if (NIMClient.getStatus().equals(StatusCode.LOGINED)) {
                    if (!AbStringUtils.isNullOrEmpty(teamId)) {
                        ARouter.getInstance().build("/im/chat_room").withString("team_id", teamId).navigation();
                    } else {
                        getTeamId(activity, mStoreId, mStoreAccId, false);
                    }
                } else {
                    if (!AbStringUtils.isNullOrEmpty(teamId)) {
                        getUserAccId(activity, teamId);
                    } else {
                        getTeamId(activity, mStoreId, mStoreAccId, true);
                    }
                }
                mMessageTipLl.setVisibility(View.GONE);
            });
        }

        // The initial icon and label come from the caller; after this only postCollection changes
        // them.
        mIsFollowStatus = isFollowStatus;
        if (!mIsFollowStatus) {
            collectIv.setImageResource(R.drawable.service_icon_collect);
            collectTv.setText(activity.getResources().getText(R.string.mall_goods_collect));
        } else {
            collectIv.setImageResource(R.drawable.service_icon_collect_true);
            collectTv.setText(activity.getResources().getText(R.string.mall_goods_collect_true));
        }
        if (!isShowCollect) {
            collectRl.setVisibility(View.GONE);
        }
        // On a store page the store shortcut is hidden.
        if (pageCode == 2) {
            storeRl.setVisibility(View.GONE);
        }

        // When a tip text is present it takes the place of the divider line, and the two are never
        // shown together.
        if (!AbStringUtils.isNull(tipText)) {
            tipTv.setVisibility(View.VISIBLE);
            tipTv.setText(tipText);
            lineView.setVisibility(View.GONE);
        } else {
            tipTv.setVisibility(View.GONE);
            lineView.setVisibility(View.VISIBLE);
        }

        //收藏
        AbViewUtils.setOnclickLis(collectRl, view1 -> {
            //埋点
            Map<String, String> hashMap = getCommonMap(pageCode, itemId, "");
            // Collect taps are logged for analytics before the login check, so they are recorded
            // even when the user is sent to login.
            AnalysisUtils.getInstance().setBuryingPoint(view1, "collect", hashMap);

            // Logged-out users are sent to the login screen and no collection request is made.
            if (!UserInfoPreference.getInstance().isLogin()) {
                JHRoute.start("/login/guideAndLoginActivity");
            } else {
                // The mode comes from the current field rather than the isFollowStatus argument,
                // so repeated taps alternate: 0 cancels and 1 collects.
                if (mIsFollowStatus) {
                    //收藏   取消收藏   0取消收藏   1收藏
                    postCollection(activity, pageCode, itemId, 0, collectIv, collectTv);
                } else {
                    postCollection(activity, pageCode, itemId, 1, collectIv, collectTv);
                }
            }
        });

        AbViewUtils.setOnclickLis(storeRl, v -> {
            AnalysisUtils.getInstance().setPreAnalysisData(v, "store", null,
                    new ActionAppDataVo(storeId + "", null));
            // The two routes take store_id in different types: a long extra for the first and a
            // string for the hotel route.
            if (connectId == 2071) {
                ARouter.getInstance().build("/mall/travelstoredetail/TravelStoreDetailActivity")
                        .withLong("store_id", storeId)
                        .navigation();
            } else {
                JHRoute.start("/mall/store/HotelDetailActivity", "store_id", storeId + "");
            }

        });
        AbViewUtils.setOnclickLis(consultTv1, v -> {
            // The first consult button needs at least one demand entry and always uses index 0.
            if (demandInterface == null || demandInterface.getDemand().getIndex().size() <= 0) {
                return;
            }
            //埋点
            Map<String, String> hashMap = getCommonMap(pageCode, itemId, storeId + "");
            hashMap.put("link", demandInterface.getDemand().getIndex().get(0).getLink());
            hashMap.put("itemName", consultTv1.getText() + "");
            AnalysisUtils.getInstance().setBuryingPoint(v, "consult", hashMap);

            CiwHelper.startActivity(activity, demandInterface.getDemand().getIndex().get(0).getLink());
        });

        AbViewUtils.setOnclickLis(consultTv2, v -> {
            // The second button uses index 1 and needs at least two entries.
            if (demandInterface == null || demandInterface.getDemand().getIndex().size() <= 1) {
                return;
            }
            //埋点
            Map<String, String> hashMap = getCommonMap(pageCode, itemId, storeId + "");
            hashMap.put("link", demandInterface.getDemand().getIndex().get(1).getLink());
            hashMap.put("itemName", consultTv2.getText() + "");
            AnalysisUtils.getInstance().setBuryingPoint(v, "consult", hashMap);

            CiwHelper.startActivity(activity, demandInterface.getDemand().getIndex().get(1).getLink());
        });

        //按钮是否显示
        if (demandInterface == null || demandInterface.getDemand() == null
                || !AbPreconditions.checkNotEmptyList(demandInterface.getDemand().getIndex())) {
            // With no demand entries the whole consult row is hidden, and neither button can be
            // tapped.
            consultLl.setVisibility(View.GONE);
        } else {
            consultLl.setVisibility(View.VISIBLE);
            //两个按钮和一个按钮的情况
            if (demandInterface.getDemand().getIndex().size() == 2) {
                // Exactly two entries split the row, and the two eight-value corner arrays given
                // to the background helper mirror each other.
                consultTv1.setVisibility(View.VISIBLE);
                consultTv2.setVisibility(View.VISIBLE);

                consultTv1.setBackground(BgRectangleView.getInstance().getGradientCornerBg(activity, new float[]{20, 20,
                                0, 0, 0, 0, 20, 20},
                        GradientDrawable.Orientation.RIGHT_LEFT,
                        new int[]{activity.getResources().getColor(R.color.service_cl_1e3994),
                                activity.getResources().getColor(R.color.service_cl_001970)}));
                consultTv1.setTextColor(activity.getResources().getColor(R.color.white));
                consultTv1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
                consultTv1.setText(AbStringUtils.nullOrString(demandInterface.getDemand().getIndex().get(0).getName()));

                consultTv2.setBackground(BgRectangleView.getInstance().getGradientCornerBg(activity, new float[]{0, 0, 20, 20,
                                20, 20, 0, 0},
                        GradientDrawable.Orientation.RIGHT_LEFT,
                        new int[]{activity.getResources().getColor(R.color.service_cl_ff5542),
                                activity.getResources().getColor(R.color.service_cl_FF3B50)}));
                consultTv2.setTextColor(activity.getResources().getColor(R.color.white));
                consultTv2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
                consultTv2.setText(AbStringUtils.nullOrString(demandInterface.getDemand().getIndex().get(1).getName()));
            } else {
                // Any other non-empty count (one, or three or more) shows only the first entry
                // with a single radius of 20; any entries after the first are ignored.
                consultTv1.setVisibility(View.VISIBLE);
                consultTv2.setVisibility(View.GONE);

                consultTv1.setBackground(BgRectangleView.getInstance().getGradientCornerBg(activity, 20,
                        GradientDrawable.Orientation.RIGHT_LEFT,
                        new int[]{activity.getResources().getColor(R.color.service_cl_ff5542),
                                activity.getResources().getColor(R.color.service_cl_FF3B50)}));
                consultTv1.setTextColor(activity.getResources().getColor(R.color.white));
                consultTv1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
                consultTv1.setText(AbStringUtils.nullOrString(demandInterface.getDemand().getIndex().get(0).getName()));
            }
        }
        return view;
    }

    /**
     * Builds the analytics parameters. For example, pageCode 3, itemId 42 and storeId "7" give
     * {goodsId=42, storeId=7}. Page code 2 stores itemId under storeId and ignores the storeId
     * argument, and other codes return an empty map. The collect click passes "", so storeId is
     * left out there.
     */
    private Map<String, String> getCommonMap(int pageCode, long itemId, String storeId) {
        Map<String, String> hashMap = new HashMap<>();
        if (pageCode == 2) {
            hashMap.put("storeId", itemId + "");
        } else if (pageCode == 3) {
            hashMap.put("goodsId", itemId + "");
            if (!AbStringUtils.isNullOrEmpty(storeId)) {
                hashMap.put("storeId", storeId);
            }
        } else if (pageCode == 9) {
            hashMap.put("albumId", itemId + "");
            if (!AbStringUtils.isNullOrEmpty(storeId)) {
                hashMap.put("storeId", storeId);
            }
        }

        return hashMap;
    }

    /**
     * Sends a one-element id array with item_type set to pageCode and mode 0 or 1, bound to the
     * activity lifecycle.
     */
    private void postCollection(BaseActivity activity, int pageCode, long itemId, int mode, ImageView collectIv,
                                TextView collectTv) {
        Long[] itemIds = {itemId};

        HashMap<String, Object> map = new HashMap<>();
        map.put("item_type", pageCode);
        map.put("mode", mode);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().postCollection(itemIds, map), activity.bindToLifecycle()
                , new NetSubscriber<CollectionResultVo>() {
                    @Override
                    public void onNext(HttpResult<CollectionResultVo> result) {
                        // Only an "ok" status toggles the icon, label and field; any other status
                        // leaves the UI as it was.
                        if (result.getData().getStatus().equals("ok")) {
                            if (mIsFollowStatus) {
                                //取消了收藏
                                collectIv.setImageResource(R.drawable.service_icon_collect);
                                collectTv.setText(activity.getResources().getText(R.string.mall_goods_collect));
                                mIsFollowStatus = false;
                            } else {
                                collectIv.setImageResource(R.drawable.service_icon_collect_true);
                                collectTv.setText(activity.getResources().getText(R.string.mall_goods_collect_true));
                                mIsFollowStatus = true;
                            }
                        }
                    }
                });
    }


    //获取店铺的accid和消息通知
    public void getStoreAccId(String storeId, int invitationType, LinearLayout messageTipLl, TextView welcomeMsgTv, RelativeLayout messageRl) {
        // Asks for the store's IM account, team and invitation settings, with invitationType
        // identifying the page kind (0 store, 1 goods, 2 package).
        HashMap<String, Object> map = new HashMap<>();
        map.put("storeId", storeId);
        map.put("invitationType", invitationType);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getAccId(map), mActivity.bindToLifecycleDestroy(),
                new NetSubscriber<AccIdVo>() {
                    @Override
                    public void onNext(HttpResult<AccIdVo> result) {
                        // A missing body hides both the message button and its tip, so the chat
                        // cannot be opened from this bar.
                        if (result == null || result.getData() == null) {
                            messageTipLl.setVisibility(View.GONE);
                            messageRl.setVisibility(View.GONE);
                            return;
                        }
                        mStoreAccId = result.getData().getAccid();
                        // The delayed tip is scheduled only when a default invitation message
                        // exists; without one the handler never shows it.
                        if (!AbStringUtils.isNullOrEmpty(result.getData().getDefaultInvitationMsg())) {
                            start(result.getData().getInvitationTime());
                            welcomeMsgTv.setText(AbStringUtils.nullOrString(result.getData().getDefaultInvitationMsg()));
                        }
                        messageRl.setVisibility(View.VISIBLE);
                        // The teamId may come back empty; a later click then falls back to
                        // getTeamId.
                        teamId = result.getData().getTeamId();
                        Log.e("<<<", "teamId=" + teamId);
                    }
                });
    }

    /**
     * The delay is in seconds, converted to milliseconds; for example, invitationTime 5 posts
     * message 100 after 5000 ms.
     */
    public void start(int invitationTime) {
        if (mHandler != null) {
            Message message = mHandler.obtainMessage();
            message.what = 100;
            mHandler.sendMessageDelayed(message, invitationTime * 1000);
        }
    }

    /**
     * Removes any pending tip and drops the handler, so any later start call does nothing and the
     * tip can no longer appear.
     */
    public void stop() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    //获取teamId
    public void getTeamId(BaseActivity activity, String storeId, String storeAccId, boolean isLogin) {
        // The request dialog is passed to doOnSubscribe and is dismissed in commonCall; isLogin
        // true means NIM still needs a login, which is how both click handlers call it when the
        // status is not LOGINED.
        RequestDialogInterface requestDialog = activity.getRequestDialog();

        HashMap<String, Object> map = new HashMap<>();
        map.put("storeId", storeId);
        map.put("storeAccId", storeAccId);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getTeamId(map)
                        .doOnSubscribe(requestDialog)
                , activity.getLifecycleDestroy()
                , new NetSubscriber<String>() {
                    @Override
                    public void onNext(HttpResult<String> result) {
                        // An empty or missing team id ends the flow silently, with no navigation
                        // and no login.
                        if (result != null && !AbStringUtils.isNullOrEmpty(result.getData())) {
                            if (isLogin) {
                                getUserAccId(activity, result.getData());
                            } else {
                                ARouter.getInstance().build("/im/chat_room").withString("team_id", result.getData())
                                        .navigation();
                            }
                        }
                    }

                    @Override
                    public void commonCall(Throwable throwable) {
                        super.commonCall(throwable);
                        activity.dismissRequestDialog();
                    }
                });
    }

    /**
     * Posts an empty map to get the user's IM accid and token, then logs into NIM; only a
     * successful login opens the chat for the teamId argument, which shadows the field of the same
     * name.
     */
    private void getUserAccId(BaseActivity activity, String teamId) {
        RequestDialogInterface requestDialog = activity.getRequestDialog();
        HashMap map = new HashMap();
        AbRxJavaUtils.toSubscribe(com.solletia.componentservice.api.ApiManager.getInstance().addAndGetAccId(map)
                        .doOnSubscribe(requestDialog)
                , activity.bindToLifecycleDestroy()
                , new NetSubscriber<UserAccIdVo>() {
                    @Override
                    public void onNext(HttpResult<UserAccIdVo> result) {
                        // Both accid and token must be non-empty, otherwise no login is attempted.
                        if (result.getData() != null && !AbStringUtils.isNullOrEmpty(result.getData().getAccid())
                                && !AbStringUtils.isNullOrEmpty(result.getData().getToken())) {
                            String account = result.getData().getAccid();
                            String token = result.getData().getToken();
                            // 登录
                            LoginInfo loginInfo = new LoginInfo(account, token);
                            RequestCallback<LoginInfo> callback =
                                    new RequestCallback<LoginInfo>() {
                                        @Override
                                        public void onSuccess(LoginInfo param) {
                                            // The credentials are saved only after NIM accepts
                                            // them, so a failed login leaves the stored IM data
                                            // untouched.
                                            UserInfoPreference.getInstance().saveIMData(account, token);
                                            // This callback is reached only from the message
                                            // entry, so mMessageTipLl was assigned when the entry
                                            // was built.
                                            mMessageTipLl.setVisibility(View.GONE);
                                            ARouter.getInstance().build("/im/chat_room")
                                                    .withString("team_id", teamId)
                                                    .navigation();
                                        }

                                        @Override
                                        public void onFailed(int code) {
                                            // Login failures and exceptions are only logged, so
                                            // the user stays on the page without feedback.
                                            Log.e("<<<", "onFailed===" + code);
                                        }

                                        @Override
                                        public void onException(Throwable exception) {
                                            Log.e("<<<", "onException");
                                        }
                                    };
                            NIMClient.getService(AuthService.class).login(loginInfo)
                                    .setCallback(callback);
                        }
                    }

                    @Override
                    public void commonCall(Throwable throwable) {
                        super.commonCall(throwable);
                        activity.dismissRequestDialog();
                    }
                });
    }


    /**
     * When no IM service is registered nothing is added; otherwise its view goes first in mRootLl,
     * right-aligned with a 10 dp bottom margin. The cast to LinearLayout.LayoutParams relies on
     * mRootLl being a LinearLayout that sets those params in addView.
     */
    private void initCustomService(BaseActivity activity, long connectId) {
        IMService imService =
                (IMService) ComponentManager.getInstance().getService(IMService.class.getSimpleName());
        if (imService != null) {
            View customerView = imService.getCustomerServiceView(activity, connectId, mPosition);
            mRootLl.addView(customerView, 0);
            LinearLayout.LayoutParams lp =
                    (LinearLayout.LayoutParams) customerView.getLayoutParams();
            lp.gravity = Gravity.RIGHT;
            lp.bottomMargin = AbDisplayUtil.dip2px(10);
            customerView.setLayoutParams(lp);
        }
    }
}
