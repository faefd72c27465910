/*
 * Response wrapper for the ticket phone request. It extends BaseResult with a data object holding
 * the phone numbers, an expo name and a ticket URL, and InvitationPersenter passes the whole
 * result to setNoTicketInfo when data is present.
 */
package com.selnerel.yingbasha.component.mine.mineitem.myinvitation;

import com.obrirex.hunbasha.http.BaseResult;

import java.util.List;

public class InvitationTelResult extends BaseResult {

    private InvitationTelInfo data;

    public InvitationTelInfo getData() {
        return data;
    }

    public void setData(InvitationTelInfo data) {
        this.data = data;
    }

    public class InvitationTelInfo{
        /**
         * Holds the numbers as plain strings, one per entry.
         */
        private  List<String> ticket_tel;
        private String expo_name;
        private String ticket_url;

        public List<String> getTicket_tel() {
            return ticket_tel;
        }

        public void setTicket_tel(List<String> ticket_tel) {
            this.ticket_tel = ticket_tel;
        }

        public String getExpo_name() {
            return expo_name;
        }

        public void setExpo_name(String expo_name) {
            this.expo_name = expo_name;
        }

        public String getTicket_url() {
            return ticket_url;
        }

        public void setTicket_url(String ticket_url) {
            this.ticket_url = ticket_url;
        }
    }
}
