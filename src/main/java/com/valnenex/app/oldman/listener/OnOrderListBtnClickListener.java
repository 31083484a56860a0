/*
 * Button callbacks for one order row: four receive the whole OldOrderInfo, while toConfirmReceive
 * receives only the order id string.
 */
package com.valnenex.app.oldman.listener;

import com.valnenex.app.oldman.model.entity.OldOrderInfo;

public interface OnOrderListBtnClickListener {
    //立即支付
    void toPay(OldOrderInfo oldOrderInfo);
    //取消订单
    void toCancleOrder(OldOrderInfo oldOrderInfo);
    //再次购买
    void toBuyMore(OldOrderInfo oldOrderInfo);
    //查看物流
    void checkLogistics(OldOrderInfo oldOrderInfo);
    //确认收货
    void toConfirmReceive(String orderId);
}
