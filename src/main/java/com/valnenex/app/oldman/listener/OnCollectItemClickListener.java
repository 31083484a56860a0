/*
 * One callback gets a goods id string; the other gets a position and a collection type id.
 */
package com.valnenex.app.oldman.listener;

public interface OnCollectItemClickListener {
    void onBuyClick(String mallGoodsId);

    void onDelClick(int position, String collectionTypeId);
}
