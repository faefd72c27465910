/*
 * Gson target for the welfare voucher response: the BaseResult fields plus a data object that
 * holds one page of voucher entries and the total count.
 */
package com.selnerel.yingbasha.component.mine.mineitem.mywelfare;

import com.selnerel.yingbasha.component.mine.mineitem.mycash.vo.MineCashResult;
import com.obrirex.hunbasha.http.BaseResult;

import java.util.List;

/**
 * 福利返回结果
 */
public class WelfareVoucherResult extends BaseResult {
    private WelfareVouchInfo data;

    public WelfareVouchInfo getData() {
        return data;
    }

    public void setData(WelfareVouchInfo data) {
        this.data = data;
    }

    public class WelfareVouchInfo{
        private List<MineCashResult.CashList> list;
        /**
         * Kept as a string; the activity turns it into an int with ParseUtil.parseInt to decide
         * whether more pages remain.
         */
        private String total;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public List<MineCashResult.CashList> getList() {
            return list;
        }

        public void setList(List<MineCashResult.CashList> list) {
            this.list = list;
        }
    }
}
