/*
 * Binds the shared confirm-page requests to OldIOrderConfirmView: each public method forwards its
 * arguments to the base overload, with a callback that passes the "result" text to the matching
 * view method.
 */
package com.valnenex.app.oldman.presenter;

import com.valnenex.app.oldman.presenter.view.OldIOrderConfirmView;

/**
 * Presenter for the order confirm page: the user's points, the freight and submitting the order.
 */
public class OldOrderConfirmPresenter extends OldOrderConfirmBasePresenter<OldIOrderConfirmView> {

    public OldOrderConfirmPresenter(OldIOrderConfirmView view) {
        super(view);
    }

    //获取用户积分
    public void getUserIntegral(String uid,String token){
        // The extra Action1 argument selects the protected base overload, not this method; mView
        // is read when the reply arrives, not when the call is made.
        getUserIntegral(uid, token, message -> mView.showUserIntegralData(message));
    }

    //获取运费
    public void getShipFee(String uid,String token,String addressId,String goodsId,int number){
        getShipFee(uid, token, addressId, goodsId, number, message -> mView.showShipFee(message));
    }

    //提交订单
    public void submitOrder(String uid,String token,String addressId,String goodsId,int number,String znguardType){
        submitOrder(uid, token, addressId, goodsId, number, znguardType, message -> mView.submitNewOrder(message));
    }
}
