/*
 * Receives the single result of a payment attempt as a PayResult.
 */
package com.norrorio.socialization.pay.callback;

import com.norrorio.socialization.pay.model.PayResult;

/**
 * 支付回调：每次支付恰好一次 onPayResponse
 */
public abstract class PayListener {

    public abstract void onPayResponse(PayResult result);
}
