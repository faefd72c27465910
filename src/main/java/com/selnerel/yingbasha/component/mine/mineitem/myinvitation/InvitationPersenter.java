/*
 * Presenter for the invitation screen: it sends two requests and turns their results into
 * InvitationView calls. The view passed in must also be a BaseActivity, since it is cast to one
 * and used as the request context. getInfoTask's ticket response picks the QR or express section,
 * may add the enter section, and maps known error codes to their own empty states. getTelTask's
 * response supplies the phone numbers for the no-ticket state.
 */
package com.selnerel.yingbasha.component.mine.mineitem.myinvitation;

import com.obrirex.hunbasha.activity.BaseActivity;
import com.obrirex.hunbasha.http.GsonHttp;
import com.obrirex.hunbasha.http.HttpBean;
import com.obrirex.hunbasha.http.HttpTask;

import java.util.HashMap;
import java.util.Map;

public class InvitationPersenter {
    private InvitationView view;
    private String HttP_tag="GetTicketInfo";
    private String HttP_tag_tel="GetTicketTelInfo";
    private BaseActivity context;

    public InvitationPersenter(InvitationView view) {
        this.view=view;
        // The cast throws ClassCastException unless the view is a BaseActivity.
        this.context=(BaseActivity) view;
        // context must be set before these calls, because each handler hands it to the GsonHttp
        // constructor.
        gsontelHttp = createTelHttp();
        gsonHttp = createHttp();
     }
    public void getInfoTask() {
        HttpBean httpBean = new HttpBean();
        Map<String, Object> mPostData = new HashMap<>();
        httpBean.setmPostData(mPostData);
        httpBean.setBaseUrl("/ybs/my/expo/ticket");
        httpBean.setHttp_tag(HttP_tag);
        // Uses gsontelHttp, the handler that parses MyInvitationResult.
        new HttpTask(httpBean, gsontelHttp, context,true,false);
    }
    public void getTelTask() {
        HttpBean httpBean = new HttpBean();
        Map<String, Object> mPostData = new HashMap<>();
        httpBean.setmPostData(mPostData);
        httpBean.setBaseUrl("/ybs/my/expo/ticket_tels");
        httpBean.setHttp_tag(HttP_tag_tel);
        // Uses gsonHttp, the handler that parses InvitationTelResult.
        new HttpTask(httpBean, gsonHttp, context);
    }

    private GsonHttp<MyInvitationResult> gsontelHttp;
    private GsonHttp<InvitationTelResult> gsonHttp;

    private GsonHttp<MyInvitationResult> createTelHttp() {
    return new GsonHttp<MyInvitationResult>(context, MyInvitationResult.class) {

        @Override
        protected void doExecuteSuccess(MyInvitationResult reslut) {
            // Only err "hapn.ok" with non-null data updates the view; any other success shows
            // nothing.
            if (reslut!=null&&reslut.getErr().equals("hapn.ok")&&reslut.getData()!=null){
                String qr_path=reslut.getData().getQrcode_ticket_string();
                // A non-empty QR string selects the QR section; otherwise the express section is
                // shown.
                if (qr_path!=null&&!qr_path.equals("")){
                    view.showQRInfo();
                    view.setQRInfo(reslut);
                }else{
                    view.showExpressInfo();
                    view.setExpressInfo(reslut);
                }
                // enter_status "1" adds the enter section on top of either choice.
                if (reslut.getData().getEnter_status().equals("1")) {
                    view.showEnter(reslut);
                }
            }
        }

        @Override
        protected void doExecuteFailed(MyInvitationResult result) {
            // Example: err "expo.u_no_ticket" shows the no-ticket state and "expo.u_expo_close"
            // the not-started state. Anything else, or a null result, shows the generic no-data
            // state.
            if (result != null&&result.getErr().equals("expo.u_no_ticket")) {
                view.showNoTicketInfo();
            }else if (result != null&&result.getErr().equals("expo.u_expo_close")) {
                view.showHbhNoStart();
            } else {
                view.showNoData();
            }
        }

        @Override
        protected void doExecuteBackground(MyInvitationResult reslut) {
        }

        @Override
        protected void doNetFailed() {view.showNetErr();    }
    };
    }

    private GsonHttp<InvitationTelResult> createHttp() {
    return new GsonHttp<InvitationTelResult>(context, InvitationTelResult.class) {

        @Override
        protected void doExecuteSuccess(InvitationTelResult reslut) {
            if (reslut.getData()!=null) {
                view.setNoTicketInfo(reslut);
            }
        }

        @Override
        protected void doExecuteFailed(InvitationTelResult result) {
        }

        @Override
        protected void doExecuteBackground(InvitationTelResult reslut) {
        }

        @Override
        protected void doNetFailed() {
        }
    };
    }
}
