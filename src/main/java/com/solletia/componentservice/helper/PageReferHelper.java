/*
 * Maps fully qualified Activity and Fragment class names to short page keys, then uses the
 * ActivityManager activity stack to report either the current page's key or a slash-separated path
 * of keys for every tracked activity. The static pageMap table is filled once, when the class is
 * initialized, and both getPageRefer and getPagePath read it. When no key is found, both methods
 * fall back to the activity's simple class name. For a JHBaseTabActivity, the fragment it
 * currently shows is looked up instead of the activity itself, which is why some fragment classes
 * appear as keys.
 */
package com.solletia.componentservice.helper;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.solletia.component.helper.ActivityManager;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.componentservice.application.BaseApplication;
import com.solletia.componentservice.base.JHBaseTabActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stateless apart from the static table; every member is static, so it is used without creating an
 * instance.
 */
public class PageReferHelper {
    /**
     * Keys must equal Class.getName() exactly, including the package, because lookups pass
     * getClass().getName(). The map is public, mutable and non-final, so any code can add or
     * replace entries at runtime, and both lookup methods see the change at once. Several
     * different classes share one value, so a key cannot be turned back into a single class.
     */
    public static Map<String,String> pageMap = new HashMap<>();
    static {
        //相册首页
        pageMap.put("com.solletia.album.PhotoPageActivity", "album_photo_page");
        //选择个人相册
        pageMap.put("com.solletia.album.PhotoPickerActivity", "album_photo_picker");
        //页扫描界面
        pageMap.put("com.solletia.album.PhotoScanActivity", "album_photo_scan");
        //评论有礼分享页
        pageMap.put("com.solletia.comment.award.CommentAwardActivity", "comment_gift");
        //评论列表
        pageMap.put("com.solletia.comment.mylist.view.CommentListActivity", "comment_list");
        //订单评论
        pageMap.put("com.solletia.comment.detail.view.FirstCommentActivity", "comment_first_detail");
        // Has no label of its own, but sits in the comment section next to FirstCommentActivity
        // and gets its own distinct key.
        pageMap.put("com.solletia.comment.detail.view.CommentDetailActivityImpl", "comment_detail");
        //商家评论列表
        pageMap.put("com.solletia.comment.list.view.CommentStoreActivity", "comment_store_list");
        //评价发布页
        pageMap.put("com.solletia.comment.publish.view.CommentPublisthActivity", "comment_post");
        //消费码上传
        pageMap.put("com.solletia.comment.upload.ui.activity.ConsumerVoucherActivity", "consumer_voucher");
        //填写订单信息
        pageMap.put("com.solletia.comment.upload.ui.activity.UploadOrderActivity", "upload_order");
        //商家晒单详情
        pageMap.put("com.solletia.comment.showdetail.ShowCommentDetailActivity", "show_comment_detail");
        //账户登录
        pageMap.put("com.solletia.login.accountlogin.AccountLoginActivity", "account_login");
        //手机登录
        pageMap.put("com.solletia.login.phonelogin.PhoneLoginActivity", "login");
        //找回密码
        pageMap.put("com.solletia.login.back.BackPasswordActivity", "retrieve");
        //绑定手机
        pageMap.put("com.solletia.login.bind.BindPhoneActivity", "bind_phone");
        //目的地列表
        pageMap.put("com.solletia.mall.travel.view.activity.DestinationListActivity", "lp_destination_list");
        //品牌门店列表
        pageMap.put("com.solletia.mall.travel.view.activity.StoreDesListActivity", "lp_store_destination_list");
        // The activity and its list fragment share "my_coupon", so the same key is reported
        // whether the lookup resolves to the activity or to the fragment.
        pageMap.put("com.solletia.mall.coupon.ui.activity.MyCouponActivity", "my_coupon");
        // A fragment key is only reached when the fragment is the current fragment of a
        // JHBaseTabActivity. In any other host, the host activity's name is looked up instead.
        pageMap.put("com.solletia.mall.coupon.ui.fragment.MyCouponListFragment", "my_coupon");
        //优惠券使用说明
        pageMap.put("com.solletia.mall.coupon.ui.activity.CouponDetailActivity", "coupon_detail");
        //门店详情
        pageMap.put("com.solletia.mall.store.commonstore.ui.HotelDetailActivity", "store_detail");
        //门店地址导航
        pageMap.put("com.solletia.mall.store.commonstore.NavigationActivity", "city_map_nav");
        //门店列表
        pageMap.put("com.solletia.mall.store.commonstore.ShopListActivity", "shop_list");
        //商品详情
        pageMap.put("com.solletia.mall.goods.ui.activity.GoodsDetailActivity", "product_detail");
        //案例详情
        pageMap.put("com.solletia.mall.album.ui.activity.AlbumDetailsActivity", "album_detail");
        //案例列表
        pageMap.put("com.solletia.mall.album.ui.activity.AlbumCaseActivity", "album_list");
        //门店详情（新）
        pageMap.put("com.solletia.mall.store.travelstoredetail.ui.activity.NewTravelStoreDetailActivity", "lp_store_detail");
        //目的地详情
        pageMap.put("com.solletia.mall.travel.view.activity.TravelDestinationActivity", "lp_destination_detail");
        //门店列表
        pageMap.put("com.solletia.mall.store.storelist.TravelStoreListActivity", "store_list_online");
        //商品列表
        pageMap.put("com.solletia.mall.goods.ui.activity.NewGoodsListActivity", "lp_product_list");
        //优惠券适用商品列表
        pageMap.put("com.solletia.mall.goods.ui.activity.CouponFitGoodsActivity", "coupon_product_list");
        //领取优惠券列表
        pageMap.put("com.solletia.mall.coupon.ui.fragment.CouponListFragment", "coupon_list");
        // Two different fragment classes map to the same "coupon_list" key, so reports cannot tell
        // them apart.
        pageMap.put("com.solletia.mall.coupon.ui.fragment.CouponSubListFragment", "coupon_list");
        //菜单列表
        pageMap.put("com.solletia.mall.goods.ui.activity.MenuActivity", "menu");
        //厅效果图列表
        pageMap.put("com.solletia.mall.goods.ui.activity.HallListActivity", "hall_list");
        //附近门店列表(地图)
        pageMap.put("com.solletia.mall.store.commonstore.StoresInMapActivity", "store_in_map");
        //相册详情
        pageMap.put("com.solletia.mall.album.ui.activity.TravelAlbumActivity", "lp_album");
        //奏鸣曲
        pageMap.put("com.solletia.mall.album.ui.activity.PreviewActivity", "album_mic_film");
        //摄影馆首页
        pageMap.put("com.solletia.mall.channel.travel.ui.activity.TravelPhotographyActivity", "lp_home");
        //婚博会
        pageMap.put("com.solletia.mall.channel.ui.activity.ChannelHomeActivity", "channel");
        //跳转到我的消息
        pageMap.put("com.solletia.messagecenter.MessageCenterActivity", "my_message_list");
        //消息列表
        pageMap.put("com.solletia.messagecenter.messagelist.MessageListActivity", "my_message_detail");
        //我的收藏
        pageMap.put("com.solletia.collection.ui.MyCollectionListActivity", "my_collection_list");
        //邀请函分类列表
        pageMap.put("com.solletia.mv.api.solletia.ui.activity.MvTemplateListActivity", "invitation_templates_list");
        //邀请函模板预览
        pageMap.put("com.solletia.mv.api.solletia.ui.activity.TemplatePreviewActivity", "invitation_template_preview");
        //邀请函编辑
        pageMap.put("com.solletia.mv.api.solletia.ui.activity.MvEditActivity", "mv_make");
        //选择封面图
        pageMap.put("com.solletia.mv.api.solletia.ui.activity.SelectCoverActivity", "mv_select_cover");
        //邀请函预览
        pageMap.put("com.solletia.mv.api.solletia.ui.activity.MvPreviewActivity", "mv_preview");
        //我的邀请函列表
        pageMap.put("com.solletia.mv.api.solletia.ui.activity.MyInvitationListActivity", "my_intation_list");
        // Maps to its own key, separate from the "my_intation_list" entry just above it.
        pageMap.put("com.solletia.mv.api.solletia.ui.activity.MyMvListActivity", "my_mv_list");
        //确认婚宴信息页
        pageMap.put("com.solletia.mv.my.view.activity.ConfirInfoActivity", "invitation_sure_info");
        //找在地图上的位置
        pageMap.put("com.solletia.mv.my.view.activity.MapMarkerActivity", "invitation_sure_address");
        //搜索地点页
        pageMap.put("com.solletia.mv.my.view.activity.LocationSearchAcitivty", "invitation_search_address");
        //完善宾客信息
        pageMap.put("com.solletia.mv.my.view.activity.GuestsListActivity", "invitation_info");
        //邀请函预览
        pageMap.put("com.solletia.mv.my.view.activity.InvitationPreviewActivity", "invitation_preview");
        //路由:邀请函分享
        pageMap.put("com.solletia.mv.my.view.activity.InvitationShareActivity", "invitation_share");

        //购物车
        pageMap.put("com.solletia.order.ui.activity.ShoppingCartActivity", "order_cart");
        //订单列表
        pageMap.put("com.solletia.order.orderlist.OrderListActivity", "order_list");
        // Shares "order_list" with OrderListActivity, so the list reports one key whether the
        // activity or this fragment is resolved.
        pageMap.put("com.solletia.order.orderlist.list.OrderFragment", "order_list");
        //订单详情
        pageMap.put("com.solletia.order.orderlist.OrderDetailActivity", "order_detail");
        //申请售后
        pageMap.put("com.solletia.order.orderlist.ApplyServiceActivity", "apply_service");
        //订单确认页
        pageMap.put("com.solletia.order.ui.activity.ConfirmOrderActivity", "order_submit");
        //新增收货地址
        pageMap.put("com.solletia.order.ui.activity.AddressListActivity", "order_address");
        //选择优惠券
        pageMap.put("com.solletia.order.ui.activity.ChooseCouponActivity", "order_coupon");
        //编辑宾客信息
        pageMap.put("com.solletia.order.ui.activity.EditUserActivity", "order_user_edit");
        //支付页面
        pageMap.put("com.solletia.order.ui.activity.PayActivity", "order_pay");
        //支付成功页
        pageMap.put("com.solletia.order.ui.activity.PaySuccessActivity", "order_pay_success");
        //订单提交失败
        pageMap.put("com.solletia.order.ui.activity.SubmitFailedActivity", "order_submit_fail");
        //支付失败页
        pageMap.put("com.solletia.order.ui.activity.PayFailedActivity", "order_pay_fail");
        //选择订单种类
        pageMap.put("com.solletia.order.orderlist.OrderChoiceActivity", "order_choice");
        //其他订单列表
        pageMap.put("com.solletia.order.orderlist.other.OtherOrderListActivity", "order_other_list");

        //二维码扫描页
        pageMap.put("com.solletia.qrcode.activity.CaptureActivity", "capture");
        // Shares "capture" with CaptureActivity, giving one key for the scan page in either form.
        pageMap.put("com.solletia.qrcode.activity.CaptureFragment", "capture");

        //分享页
        pageMap.put("com.solletia.socialization.ShareActivity", "share");

        //webview
        pageMap.put("com.solletia.webview.WebviewActivity", "web");

        //==============启动相关页面====================================
        //过度页
        pageMap.put("com.solletia.welcome.LoadingActivity", "loading");
        //广告页
        pageMap.put("com.solletia.welcome.AdvertisingActivity", "ad");
        //选择欢迎页(ybs)
        pageMap.put("com.solletia.welcome.BabyGuideActivity", "guide");
        //选择欢迎页(ybs)妈妈
        pageMap.put("com.solletia.welcome.NurtureChildrenGuideActivity", "status_choose_ybs");
        //首页tab界面
        pageMap.put("com.solletia.main.MainTabActivity", "main_tab");
        //切换城市页
        pageMap.put("com.solletia.home.cityselectlist.CitySelectListActivity", "selected_city");
        //搜索前首页
        pageMap.put("com.solletia.common.search.searchbefore.SearchBeforeActivity", "search");
        //搜索结果页
        pageMap.put("com.solletia.common.search.searchresult.SearchResultActivity", "search_result");

        //==============我的相关界面====================================
        //会员中心页
        pageMap.put("com.solletia.mine.ui.activity.MemberCentreActivity", "member_centre");
        //我的详细资料页
        pageMap.put("com.solletia.mine.ui.activity.MyProfileActivity", "my_profile");
        //修改昵称
        pageMap.put("com.solletia.mine.ui.activity.ModifyNicknameActivity", "modify_nickname");
        //绑定手机号
        pageMap.put("com.solletia.mine.ui.activity.BindPhoneActivity", "bind_phone");
        //设置密码
        pageMap.put("com.solletia.mine.ui.activity.SetPasswordActivity", "set_password");
        //设置页面
        pageMap.put("com.solletia.mine.ui.activity.SettingActivity", "setting");
        //关于结婚
        pageMap.put("com.solletia.mine.ui.activity.AboutUsActivity", "about_us");
        //意见反馈
        pageMap.put("com.solletia.mine.ui.activity.FeedbackActivity", "feedback");
        //我的积分
        pageMap.put("com.solletia.mine.ui.activity.MyIntegralActivity", "my_integral");
        //官方微信
        pageMap.put("com.solletia.mine.ui.activity.OfficialWeChatActivity", "official_wechat");
        //常见问题帮助页
        pageMap.put("com.solletia.mine.ui.activity.HelpActivity", "help");
        //余额界面
        pageMap.put("com.solletia.mine.ui.activity.BalanceActivity", "balance");
        //收支明细
        pageMap.put("com.solletia.mine.ui.activity.IncomeAndExpenditureDetailsActivity", "income_and_expenditure_details");
        //提现页面
        pageMap.put("com.solletia.mine.ui.activity.WithdrawActivity", "withdraw");
        //我的卡包
        pageMap.put("com.solletia.mine.ui.activity.MyCardPackageActivity", "my_card_package");
        //卡包详情
        pageMap.put("com.solletia.mine.ui.activity.CardPackageDetailActivity", "card_package_detail");
        //我的购物津贴
        pageMap.put("com.solletia.mine.ui.activity.MyShoppingAllowanceActivity", "my_shopping_allowance");
        //通用频道
        pageMap.put("com.solletia.channel.ChannelViewActivity","channel");
        //提现成功
        pageMap.put("com.solletia.mine.ui.activity.WithdrawSuccessActivity","withdraw_success");
        // Withdraw failure gets its own key, distinct from "withdraw_success" above and
        // "withdrawing" below.
        pageMap.put("com.solletia.mine.ui.activity.WithdrawFailureActivity","withdraw_failure");
        //提现中
        pageMap.put("com.solletia.mine.ui.activity.WithdrawingActivity","withdrawing");
        //绑定支付宝
        pageMap.put("com.solletia.mine.ui.activity.BindAlipayActivity","bind_alipay");
        //绑定支付宝结果失败页
        pageMap.put("com.solletia.mine.ui.activity.BindAlipayFailureActivity","bind_alipay_failure");
        //绑定支付宝结果成功页
        pageMap.put("com.solletia.mine.ui.activity.BindAlipaySubmitActivity","bind_alipay_submit");
        //绑定支付宝成功后展示
        pageMap.put("com.solletia.mine.ui.activity.AlipayInfoActivity","alipay_info");
        //我的活动
        pageMap.put("com.solletia.mine.ui.activity.MyActivity","my_activity_list");
        //未绑定支付宝账户页
        pageMap.put("com.solletia.mine.ui.activity.NoBindAlipayActivity","no_bind_alipay");
        //收货地址管理页
        pageMap.put("com.solletia.mine.ui.activity.ShippingAddressActivity","shipping_address");
        // Uses a separate key from the address list page above it, so editing and listing are
        // reported as different pages.
        pageMap.put("com.solletia.mine.ui.activity.ShippingAddressEditActivity","shipping_address_edit");
        // Unlabelled, but a class missing here would only be reported under its simple name rather
        // than failing.
        pageMap.put("com.solletia.mine.ui.activity.ScanningResultActivity","scanning_result");
        //不筛选门店列表
        pageMap.put("com.solletia.storelist.nofilterlist.NoFilterStoreListActivity","coupon_store_list");
        // The entries from here on have no labels. Only their key strings show which page they
        // report.
        pageMap.put("com.solletia.home.ui.PlazaActivity","plaza");
        pageMap.put("com.solletia.mine.ui.activity.MyActActivity","my_activity");
        pageMap.put("com.solletia.mine.ui.activity.MyRemarkGiftAcitivity","my_remark_activity");
        pageMap.put("com.solletia.mine.ui.activity.MyWalletActivity","my_wallet");


        //==============YBS相关界面====================================
        pageMap.put("com.solletia.widget.dialog.HomePopuActivity", "msg_dialog");
        // A fragment key for the same kind of tab lookup: it matches only while a
        // JHBaseTabActivity reports this fragment as current.
        pageMap.put("com.solletia.mine.ui.fragment.BabyMineFragment", "mine");
        pageMap.put("com.solletia.common.industrysearch.ui.activity.IndustrySearchActivity", "industry_search");
        // Another tab fragment key. An activity hosting this fragment is reported as
        // "baby_fashion" rather than under its own name.
        pageMap.put("com.solletia.home.ui.fragment.TongShangFragment", "baby_fashion");
        pageMap.put("com.solletia.mine.ui.activity.InventoryActivity", "mother_baby_list");
        pageMap.put("com.solletia.activities.activitieslist.view.ActivitiesListActivity", "activity_list");
        pageMap.put("com.solletia.activities.tryoutcenter.view.TrialCenterActivity", "trycenter_list");
        // Together with the fragment entries above, this lets a tab host report a different key
        // for each tab. For example, a JHBaseTabActivity currently showing HomeFragment yields
        // "home_ybs".
        pageMap.put("com.solletia.home.ui.fragment.HomeFragment", "home_ybs");
        pageMap.put("com.solletia.ybsbbs.ui.UpLoadImageActivity", "upload_image");
        pageMap.put("com.solletia.ybsbbs.ui.UploadExperienceActivity", "upload_experience");
        pageMap.put("com.solletia.veigar.pta.activitydetail.ui.activity.TestActivityDetailActivity", "trial_detail");
        pageMap.put("com.solletia.veigar.pta.myprobation.ui.activity.MyProbationActivity", "my_trial");
        pageMap.put("com.solletia.veigar.pta.submitreport.ui.SubmitReportActivity", "write_trial_report");
        pageMap.put("com.solletia.veigar.pta.TestReportDetail.ui.TestReportDetailActivity", "trial_report_detail");
        pageMap.put("com.solletia.veigar.pta.testchannel.ui.activity.TestRecommendActivity", "trial_activity");
        pageMap.put("com.solletia.veigar.pta.testchannel.ui.activity.TestReportListActivity", "try_activity_report_list");

        // The separate "channel_new" key keeps this channel page distinct from the two "channel"
        // entries above.
        pageMap.put("com.solletia.channel.ui.activity.BabyChannelActivity", "channel_new");
        pageMap.put("com.solletia.channel.ui.activity.MultipleCateGoodsListActivity", "product_lists");
        pageMap.put("com.solletia.channel.ui.activity.CommentChannelActivity", "channel_dp");
        // These five keys only match if the runtime class names contain this exact package string.
        // Otherwise the simple-name fallback applies.
        pageMap.put("com.solletia.mine.ui.activity.mine.ui.activity.UpdateBabyActivity", "baby_information");
        pageMap.put("com.solletia.mine.ui.activity.mine.ui.activity.AddOrUpdatePregnantInfoActivity", "pregnancy_information");
        pageMap.put("com.solletia.mine.ui.activity.mine.ui.activity.PrePregnantActivity", "prepare_pregnancy_information");
        pageMap.put("com.solletia.mine.ui.activity.mine.ui.activity.ChooseBabyStatusActivity", "state_selection");
        pageMap.put("com.solletia.mine.ui.activity.mine.ui.activity.ManageBabyStatusActivity", "state_management");
        pageMap.put("com.solletia.ybsbbs.ui.ContentDetailActivity", "kid_strategy_detail");
        // Last table entry. Once initialization finishes, the table holds exactly what the put
        // calls above inserted, unless other code changes it at runtime.
        pageMap.put("com.solletia.home.ui.fragment.NurtureChildFragment","kidcontent");
    }

    /**
     * 获取当前界面refer
     */
    public static String getPageRefer(){
        // With no tracked activities, the method returns null instead of a name, so callers must
        // handle a null refer.
        if (ActivityManager.create().getCount()>0){
            String pageName = null;
            // Only the top activity is considered. Unlike getPagePath, nothing below it on the
            // stack affects the result.
            Activity activity = ActivityManager.create().getCurrentActivity();
            // For tab hosts, only the fragment key is tried. When the fragment is null or
            // unmapped, the activity's own mapped key is skipped and the simple name is used. For
            // example, MainTabActivity with a null fragment gives "MainTabActivity" here but
            // "main_tab" in getPagePath.
            if (activity instanceof JHBaseTabActivity){
                Fragment fragment = ((JHBaseTabActivity) activity).getCurrentFragment();
                if (fragment != null){
                    // For example, a current HomeFragment resolves to "home_ybs". An unmapped
                    // fragment leaves pageName null.
                    pageName = pageMap.get(fragment.getClass().getName());
                }

            }else {
                // Ordinary activities are looked up by their own class name. For example,
                // LoadingActivity gives "loading".
                pageName = pageMap.get(activity.getClass().getName());
            }
            // Fallback for unmapped classes, and for a tab activity whose current fragment is null
            // or unmapped. It always uses the activity's simple name, never the fragment's. For
            // example, an unmapped com.solletia.foo.BarActivity yields "BarActivity".
            if (pageName == null){
                pageName = activity.getClass().getSimpleName();
            }
            // By this point the result is non-null, because the simple-name fallback has run.
            return pageName;
        }
        // Reached only when ActivityManager reports a count of zero.
        return null;
    }

    /**
     * Builds one string made of the start source followed by one key per activity, in the order
     * getAllActivity returns them. For example, with APP_START_FROM null and LoadingActivity then
     * MainTabActivity showing HomeFragment, it gives "normal/loading/home_ybs".
     */
    public static String getPagePath() {
        // When the activity list fails the non-empty check, the method returns null rather than a
        // path containing only the prefix.
        if (AbPreconditions.checkNotEmptyList(ActivityManager.getAllActivity())) {
            StringBuilder builder = new StringBuilder();
            // The start source always comes first, and it is replaced by "normal" when
            // APP_START_FROM is null, so the path never begins with "null".
            builder.append(BaseApplication.APP_START_FROM == null ? "normal" : BaseApplication.APP_START_FROM).append("/");
            // getAllActivity is called a second time here, so the list that is iterated is the one
            // returned now, not the one checked above.
            for (Activity activity : ActivityManager.getAllActivity()) {
                String pageName;
                if (activity instanceof JHBaseTabActivity) {
                    // Unlike getPageRefer, each tab host contributes exactly one segment, taken
                    // from its current fragment when there is one.
                    Fragment fragment = ((JHBaseTabActivity) activity).getCurrentFragment();
                    // A null fragment falls back to the tab activity's own mapped key first. For
                    // example, MainTabActivity with no fragment gives "main_tab".
                    if (fragment == null) {
                        pageName = pageMap.get(activity.getClass().getName());
                    } else {
                        // An unmapped fragment does not fall back to the activity's mapped key. It
                        // goes straight to the activity's simple name below.
                        pageName = pageMap.get(fragment.getClass().getName());
                    }
                } else {
                    // Non-tab activities are resolved exactly as in getPageRefer.
                    pageName = pageMap.get(activity.getClass().getName());
                }
                // Every activity therefore adds a segment. Java returns an empty simple name for
                // an anonymous class, which would produce an empty segment between two slashes.
                if (pageName == null) {
                    // Always the activity's simple name, even when the missing key belonged to the
                    // fragment.
                    pageName = activity.getClass().getSimpleName();
                }
                // Each segment is followed by a slash, so the builder always ends with one, at the
                // latest after the prefix.
                builder.append(pageName).append("/");
            }
            // Removes that final slash. Because the prefix always appends one, the length is at
            // least one and the deletion index is valid. For example, "normal/loading/" becomes
            // "normal/loading".
            return builder.deleteCharAt(builder.length() - 1).toString();
        }
        // Returned when there are no activities, the same result getPageRefer gives for an empty
        // stack.
        return null;
    }
}
