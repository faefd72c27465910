/*
 * Screen callbacks the presenter drives: show methods switch the visible state, and set methods
 * fill it from ticket or phone responses.
 */
package com.selnerel.yingbasha.component.mine.mineitem.myinvitation;

public interface InvitationView {
    void  showQRInfo();
    void  showExpressInfo();
    void  showNoTicketInfo();

    void  setQRInfo(MyInvitationResult result);
    void  setExpressInfo(MyInvitationResult result);
    void  setNoTicketInfo(InvitationTelResult result);

    void  showEnter(MyInvitationResult result);

    void  showNoData();
    void  showHbhNoStart();
    void  showNetErr();

}
