/*
 * Drives the "my invitation" screen, which shows a user's expo ticket state as one of six panels.
 * onCreate binds all views, builds placeholder progress steps and reads the stored bind_status
 * flag. If no phone is bound it shows the bind-phone panel; otherwise it starts both
 * InvitationPersenter tasks. The presenter answers through InvitationView: show* methods pick the
 * visible panel, set* methods fill it. The set* callbacks also store phoneList and ticketUrl,
 * which the button handlers read later, so a dialog or ticket link uses whatever the most recent
 * callback stored.
 */
package com.selnerel.yingbasha.component.mine.mineitem.myinvitation;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.component.setting.accountsafe.modifyphone.BindPhoneActivity;
import com.selnerel.yingbasha.component.setting.accountsafe.modifyphone.ModifyPhoneActivity;
import com.selnerel.yingbasha.utils.WindowUtil;
import com.selnerel.yingbasha.utils.YbsJumpToOther;
import com.obrirex.hunbasha.View.UnscrollableListView;
import com.obrirex.hunbasha.activity.TitleBaseActivity;
import com.obrirex.hunbasha.common.ErrType;
import com.obrirex.hunbasha.sharepreference.UserInfoPreference;
import com.obrirex.hunbasha.utils.ParseUtil;
import com.obrirex.hunbasha.utils.PhoneUtils;
import com.obrirex.hunbasha.utils.QrcodeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的邀请函界面
 *
 */
public class MineInvitationActivity extends TitleBaseActivity implements
        InvitationView {

    private LinearLayout no_bind_phone;
    private LinearLayout hbh_no_start;
    private LinearLayout no_tickey_info;
    private LinearLayout express_info;
    private LinearLayout ticket_success;
    private LinearLayout aready_enter;
    private LinearLayout ll_whole;
    private TextView tv_enter_tips;
    private Button btn_bind_phone;
    private TextView tv_et_name;// 快递信息姓名
    private TextView tv_et_level;// 快递信息会员身份
    private TextView tv_et_phone;// 快递信息手机号码
    private UnscrollableListView lv;// 快递信息列表 Express Listview
    private Button btn_et_phone_query;

    private TextView tv_nt_level;// 无邀请函信息 level
    private TextView tv_nt_phone;// 无邀请函信息 phone
    private TextView tv_expo_desc;// 无邀请函信息 展会名称
    private Button btn_nt_suopiao;// 无邀请函信息 立即索票
    private Button btn_nt_phone_quiry;// 无邀请函信息 电话查询


    private Button btn_nt_change_phone;// 无邀请函信息 更换绑定手机号码
    private TextView tv_ts_name;// 索票成功信息 姓名
    private TextView tv_ts_shenfen;// 索票成功信息 会员身份
    private TextView tv_ts_tel;// 索票成功信息 电话
    private TextView tv_ts_rukou;// 索票成功信息 入口
    private TextView tv_ts_bianhao;// 索票成功信息 编号
    private ImageView img_qrcode;// 索票成功信息 二维码

    private LayoutInflater inflater;

    private InvitationPersenter persenter;

    private String HttP_tag = "GetTicketInfo";

    /**
     * Express-mode placeholder steps 2 to 4, built once in expresscreatObj and appended by
     * setExpressInfo when the server sends fewer than four steps.
     */
    private MyInvitationResult.StatusInfo myStaInfo2;
    private MyInvitationResult.StatusInfo myStaInfo3;
    private MyInvitationResult.StatusInfo myStaInfo4;

    private MyInvitationResult.StatusInfo myXianChang1;
    /**
     * On-site pickup placeholder steps 2 and 3, built in xianChangCreadObj and appended by
     * setExpressInfo when the server sends fewer than three steps in pickup mode.
     */
    private MyInvitationResult.StatusInfo myXianChang2;
    private MyInvitationResult.StatusInfo myXianChang3;
    /**
     * Used only as the enclosing instance needed to create the inner StatusInfo placeholders; each
     * create method replaces it.
     */
    private MyInvitationResult myResult;// 我的邀请函Result

    /**
     * Replaced by setExpressInfo or setNoTicketInfo, and read when a phone query dialog opens, so
     * it can be empty before either callback runs.
     */
    private List<String> phoneList = new ArrayList<String>();

    /**
     * Stays "" until setNoTicketInfo stores the server's ticket link; the request-ticket button
     * passes it as is.
     */
    private String ticketUrl = "";

    List<MyInvitationResult.StatusInfo> list = new ArrayList<MyInvitationResult.StatusInfo>();

    private String xianchangqu = "";

    /**
     * Read once in onCreate; a later change in the preference is not picked up, and
     * refreshBtnClick does not re-check it.
     */
    private boolean isBind = false;// 是否绑定手机号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_invitation);
        inflater = LayoutInflater.from(this);
        setMyTitle(R.string.mine_invitation);
        setRightBtnVisible(View.INVISIBLE);

        no_bind_phone = (LinearLayout) findViewById(R.id.no_bind_phone);
        hbh_no_start = (LinearLayout) findViewById(R.id.no_hbh_info);
        no_tickey_info = (LinearLayout) findViewById(R.id.no_tickey_info);
        express_info = (LinearLayout) findViewById(R.id.express_info);
        ticket_success = (LinearLayout) findViewById(R.id.ticket_success);
        aready_enter = (LinearLayout) findViewById(R.id.already_enter);
        ll_whole = (LinearLayout) findViewById(R.id.ll_whole);
        tv_enter_tips = (TextView) findViewById(R.id.tv_enter_tips);
        // OnclickListener---填入真实的手机号码
        btn_bind_phone = (Button) findViewById(R.id.btn_bind_phone);
        // Each button gets its own MyListener instance; the handler branches on the clicked view's
        // id, so one class serves all five buttons.
        btn_bind_phone.setOnClickListener(new MyListener());
        // 给ExpressInfo控件赋值
        tv_et_name = (TextView) findViewById(R.id.tv_et_name);
        tv_et_level = (TextView) findViewById(R.id.tv_et_level);
        tv_et_phone = (TextView) findViewById(R.id.tv_et_phone);
        lv = (UnscrollableListView) findViewById(R.id.lv);
        // OnClickListener---快递信息 电话查询
        btn_et_phone_query = (Button) findViewById(R.id.btn_et_phone_query);
        btn_et_phone_query.setOnClickListener(new MyListener());
        // NoTicket info控件
        tv_nt_level = (TextView) findViewById(R.id.tv_nt_level);
        tv_nt_phone = (TextView) findViewById(R.id.tv_nt_phone);
        tv_expo_desc = (TextView) findViewById(R.id.tv_expo_desc);

        btn_nt_suopiao = (Button) findViewById(R.id.btn_nt_suopiao);
        btn_nt_phone_quiry = (Button) findViewById(R.id.btn_nt_phone_quiry);
        btn_nt_change_phone = (Button) findViewById(R.id.btn_nt_change_phone);

        btn_nt_suopiao.setOnClickListener(new MyListener());
        btn_nt_phone_quiry.setOnClickListener(new MyListener());
        btn_nt_change_phone.setOnClickListener(new MyListener());
        // 给索票成功信息赋值
        tv_ts_name = (TextView) findViewById(R.id.tv_ts_name);
        tv_ts_shenfen = (TextView) findViewById(R.id.tv_ts_shenfen);
        tv_ts_tel = (TextView) findViewById(R.id.tv_ts_tel);
        tv_ts_rukou = (TextView) findViewById(R.id.tv_ts_rukou);
        tv_ts_bianhao = (TextView) findViewById(R.id.tv_ts_bianhao);
        img_qrcode = (ImageView) findViewById(R.id.img_qrcode);

        // 生成模拟数据
        // 物流--复用集合
        expresscreatObj();

        // 现场取--复用集合
        xianChangCreadObj();
        // 判断是否绑定手机号//判断界面状态
        isBind = UserInfoPreference.getIntence().getBoolean("bind_status");
        // The placeholder steps are built just above, before any presenter task starts, because
        // setExpressInfo appends them to the server list and would otherwise add nulls.
        persenter = new InvitationPersenter(this);
        if (isBind) {
            // Both tasks are started together; which panel ends up visible depends on the
            // callbacks the presenter makes.
            persenter.getInfoTask();
            persenter.getTelTask();
        } else {
            showNoBindPhone();
        }

    }

    /**
     * Keeps the invariant that at most one panel is visible: every show* method calls this first
     * and then reveals its own panel. showBaseBodyView runs first so a base error view left by
     * showNoData or showNetErr is replaced by the body.
     */
    private void hideAllLayout() {
        // 调用基类显示主体UI
        showBaseBodyView();
        hbh_no_start.setVisibility(View.GONE);
        no_tickey_info.setVisibility(View.GONE);
        express_info.setVisibility(View.GONE);
        ticket_success.setVisibility(View.GONE);
        no_bind_phone.setVisibility(View.GONE);
        aready_enter.setVisibility(View.GONE);
        ll_whole.setVisibility(View.VISIBLE);
    }

    public void showNoBindPhone() {
        hideAllLayout();
        no_bind_phone.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoTicketInfo() {
        hideAllLayout();
        no_tickey_info.setVisibility(View.VISIBLE);
    }

    @Override
    public void showExpressInfo() {
        hideAllLayout();
        express_info.setVisibility(View.VISIBLE);
    }

    @Override
    public void showQRInfo() {
        hideAllLayout();
        ticket_success.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the express panel and pads the server's step list up to a fixed length with
     * placeholders. In pickup mode ("1") the target is 3 rows: a 1-item list gains myXianChang2
     * and myXianChang3, a 2-item list gains myXianChang3. Otherwise the target is 4: a 2-item list
     * gains myStaInfo3 and myStaInfo4. An empty list, a list already at or above the target, or a
     * null list is passed to the adapter unchanged. The server list object itself is appended to,
     * and the same placeholder instances are reused on every call.
     */
    @Override
    public void setExpressInfo(MyInvitationResult result) {
        this.phoneList = result.getData().getTicket_tel();
        tv_et_name.setText("姓名:" + result.getData().getTicket_name());
        tv_et_level.setText("会员身份:" + result.getData().getUser_level());
        String phone = PhoneUtils.phoneNum(UserInfoPreference.getIntence()
                .getString("phone"));
        tv_et_phone.setText("绑定手机:" + phone);

        xianchangqu = result.getData().getXianchangqu();
        list = result.getData().getStatus();
        // Written constant-first, so a null xianchangqu falls to the express branch instead of
        // throwing.
        if("1".equals(xianchangqu)) {
            if (list != null) {
                if (list.size() == 1) {
                    list.add(myXianChang2);
                    list.add(myXianChang3);
                } else if (list.size() == 2) {
                    list.add(myXianChang3);
                }

            }

        }else {

            if(list != null) {
                if(list.size() == 1) {
                    list.add(myStaInfo2);
                    list.add(myStaInfo3);
                    list.add(myStaInfo4);
                }else if(list.size() == 2) {
                    list.add(myStaInfo3);
                    list.add(myStaInfo4);
                }else if(list.size() == 3) {
                    list.add(myStaInfo4);
                }
            }
        }

        lv.setAdapter(new ExpressAdapter(this, list));
    }

    /**
     * Fills the no-ticket panel. Membership level comes from the stored u_level via getUserLevel,
     * not from the server result. The expo name sits between two grey HTML fragments without a
     * font tag of its own, so it uses the view's default text colour.
     */
    @Override
    public void setNoTicketInfo(InvitationTelResult result) {
        this.phoneList = result.getData().getTicket_tel();
        ticketUrl = result.getData().getTicket_url();
        tv_nt_level.setText("会员身份:"
                + getUserLevel(UserInfoPreference.getIntence().getString(
                "u_level")));

        String pho = PhoneUtils.phoneNum(UserInfoPreference.getIntence().getString("phone"));
        tv_nt_phone.setText("绑定手机:" + pho);

        String name = result.getData().getExpo_name();

        tv_expo_desc.setText(Html
                .fromHtml("<font color='#666666'>抱歉，根据当前绑定手机号码，未查询到您参加</font>" + "【"
                        + name + "】" + "<font color=\"#666666\">的门票信息，建议您:</font>"));

    }

    /**
     * Only fills the success panel; making it visible is left to showQRInfo. Brightness is raised
     * to the maximum, 255, so the code can be scanned. The ticket string is both printed as the
     * number and encoded into a 300x300 QR bitmap, drawn in the colour ParseUtil.parseColor
     * derives from qrcode_color.
     */
    @Override
    public void setQRInfo(MyInvitationResult result) {
        // 提高亮度
        WindowUtil.changeAppBrightness(this, 255);
        tv_ts_name.setText("姓名:" + result.getData().getTicket_name());
        tv_ts_shenfen.setText("会员身份:" + result.getData().getUser_level());
        String phone = PhoneUtils.phoneNum(UserInfoPreference.getIntence()
                .getString("phone"));
        tv_ts_tel.setText("绑定手机:" + phone);
        tv_ts_rukou.setText(ParseUtil
                .parseHtml("<font color='#666666'>请从</font>"
                        + result.getData().getDoor_number()
                        + "<font color=\"#666666\">入场</font>"));
        String qrcodeNumber = result.getData().getQrcode_ticket_string();
        tv_ts_bianhao.setText("编号:" + qrcodeNumber);
        int ColorNumber = ParseUtil.parseColor(result.getData()
                .getQrcode_color());
        Bitmap qrcode = QrcodeUtil.createQRCode(qrcodeNumber, 300, 300,
                ColorNumber);
        img_qrcode.setImageBitmap(qrcode);

    }

    @Override
    public void showHbhNoStart() {
        hideAllLayout();
        hbh_no_start.setVisibility(View.VISIBLE);

    }

    /**
     * Both error callbacks replace the body with the base error view; the base class's refresh
     * button then reaches refreshBtnClick.
     */
    @Override
    public void showNoData() {
        showBaseErrDataView(ErrType.DATA_ERR);

    }

    @Override
    public void showNetErr() {
        showBaseErrDataView(ErrType.NET_ERR);

    }

    /**
     * The tips text is set only when data is present; with null data the view keeps its earlier
     * text.
     */
    @Override
    public void showEnter(MyInvitationResult result) {
        hideAllLayout();
        aready_enter.setVisibility(View.VISIBLE);
        if (result.getData() != null) {
            tv_enter_tips.setText(result.getData().getEnter_tips());
        }
    }

    /**
     * The two phone query cases build the same bottom-sheet dialog listing phoneList.
     */
    class MyListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_bind_phone:// 填入真实的手机号码

                    goToActivity(BindPhoneActivity.class);

                    break;
                case R.id.btn_et_phone_query:// 快递信息 电话查询

                    final AlertDialog alertDialog = new AlertDialog.Builder(MineInvitationActivity.this).create();

                    // The dialog is shown before its window content is replaced, so
                    // call_phone_layout overrides the layout AlertDialog installs while showing.
                    alertDialog.show();
                    Window window = alertDialog.getWindow();
                    window.setContentView(R.layout.call_phone_layout);
                    // 显示在屏幕底部，width占全屏
                    ((ListView) window.findViewById(R.id.lv_call_phone)).setAdapter(new CallPhoneAdapter(phoneList, MineInvitationActivity.this, alertDialog));

                    // Anchors the dialog to the bottom edge, with full screen width and height
                    // fitted to its content.
                    window.setGravity(Gravity.BOTTOM);
                    WindowManager.LayoutParams wl = window.getAttributes();
                    window.setLayout(wl.MATCH_PARENT, wl.WRAP_CONTENT);
                    window.setWindowAnimations(R.style.AnimBottom);

                    break;
                case R.id.btn_nt_suopiao:// 立即索票
                    // If setNoTicketInfo has not run yet, this passes the initial empty string.
                    YbsJumpToOther.jumpToOtherPage(MineInvitationActivity.this, ticketUrl);

                    break;
                case R.id.btn_nt_phone_quiry:// 电话查询

                    final AlertDialog callPhoneAlertDialog = new AlertDialog.Builder(MineInvitationActivity.this).create();
                    callPhoneAlertDialog.show();
                    Window phoneWindow = callPhoneAlertDialog.getWindow();
                    phoneWindow.setContentView(R.layout.call_phone_layout);

                    ((ListView) phoneWindow.findViewById(R.id.lv_call_phone)).setAdapter(new CallPhoneAdapter(phoneList, MineInvitationActivity.this, callPhoneAlertDialog));

                    phoneWindow.setGravity(Gravity.BOTTOM);
                    WindowManager.LayoutParams phoneWl = phoneWindow.getAttributes();
                    phoneWindow.setLayout(phoneWl.MATCH_PARENT, phoneWl.WRAP_CONTENT);
                    phoneWindow.setWindowAnimations(R.style.AnimBottom);

                    break;
                case R.id.btn_nt_change_phone:// 更换绑定的手机号码
                    startActivity(new Intent(MineInvitationActivity.this, ModifyPhoneActivity.class));

                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Repeats the bound-phone start-up path; both tasks run again and their callbacks redraw the
     * panels.
     */
    @Override
    public void refreshBtnClick(View v) {
        persenter.getInfoTask();
        persenter.getTelTask();
    }

    /**
     * 会员身份
     *
     * @param userLevel 会员身份类型
     * @return 具体的会员身份名称
     */
    private String getUserLevel(String userLevel) {
        String result = "";
        if (userLevel != null) {
            if (userLevel.equals("new")) {
                result = getResources().getString(R.string.new_member);
            } else if (userLevel.equals("old")) {
                result = getResources().getString(R.string.old_member);
            } else if (userLevel.equals("vip")) {
                result = "VIP会员";
            } else if (userLevel.equals("gold")) {
                result = getResources().getString(R.string.gold_member);
            }

        }
        return result;
    }

    /**
     * 快递信息item赋假值
     */
    private void expresscreatObj() {
        // Three express placeholders, all with flag "no"; setExpressInfo takes them from the
        // position where the server list ends.
        myResult = new MyInvitationResult();
        // 核实信息
        myStaInfo2 = myResult.new StatusInfo();
        myStaInfo2.setFlag("no");
        myStaInfo2.setTitle("核实信息");
        myStaInfo2
                .setMsg("请您保持登记的手机通畅，并注意接听，我们的工作人员会尽快与您联系，核对索票信息。");
        // 快递信息
        myStaInfo3 = myResult.new StatusInfo();
        myStaInfo3.setFlag("no");
        myStaInfo3.setTitle("快递信息");
        myStaInfo3
                .setMsg("电话确认到场后，展会前三周邀请函将陆续通过快递派发，敬请留意查收");
        // 电子门票
        myStaInfo4 = myResult.new StatusInfo();
        myStaInfo4.setFlag("no");
        myStaInfo4.setTitle("电子门票");
        myStaInfo4
                .setMsg("正在匹配您的入场信息以便生成电子门票，请耐心等候。届时您可凭电子门票直接扫码入场。");
    }

    /**
     * 现场取信息item赋假值
     */
    private void xianChangCreadObj() {
        // Two pickup placeholders with the same title and flag but different messages; this
        // overwrites the myResult set by expresscreatObj, which does not affect the placeholders
        // already built.
        myResult = new MyInvitationResult();
        // 信息核实
        myXianChang2 = myResult.new StatusInfo();
        myXianChang2.setFlag("no");
        myXianChang2.setTitle("信息核实");
        myXianChang2
                .setMsg("请您保持登记的手机通畅，并注意接听，我们的工作人员会尽快与您联系，核对索票信息。");

        // 信息核实
        myXianChang3 = myResult.new StatusInfo();
        myXianChang3.setFlag("no");
        myXianChang3.setTitle("信息核实");
        myXianChang3
                .setMsg("展前2~4天索票的会员，门票来不及快递，请您凭借索票身份证和手机号码到展会现场领取门票。");
    }

}
