package com.valnenex.app.oldman.presenter;

import com.valnenex.app.oldman.presenter.view.OldIOrderPayView1;

/**
 * Presenter for paying an existing order: the payment order and the order state after paying.
 */
public class OldOrderPayPresenter1 extends OldOrderPayBasePresenter<OldIOrderPayView1> {

    public OldOrderPayPresenter1(OldIOrderPayView1 view) {
        super(view);
    }

    //获取支付信息
    public void getPayInfo(String uid,String token,String orderId,String payType){
        getPayInfo(uid, token, orderId, payType, message -> mView.toPayOrder(message));
    }

    //查询订单支付状态
    public void checkOrderStaus(String uid,String token,String orderId){
        checkOrderStaus(uid, token, orderId, message -> mView.checkPayOrderStaus(message));
    }
}
