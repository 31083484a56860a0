/*
 * Holds a sort key and a list of ItemTestListBean rows; every row reports the fixed item type 100
 * and span size 2, whatever its fields hold.
 */
package com.valnenex.app.oldman.model.entity;

import com.valnenex.app.oldman.base.baseadapter.entity.MultiItemEntity;

import java.util.List;

public class GoodsTest {

    /**
     * Neither field has an accessor, so only this class or reflection can reach them.
     */
    private String orderBy;
    private List<ItemTestListBean> list;

    public static class ItemTestListBean implements MultiItemEntity {
        public String itemSubscript;
        public String itemSubTitle;
        public String itemTitle;
        public String itemRecommendedLanguage;
        public String imageUrl;
        public String itemBackgroundImageUrl;
        public String clickUrl;

        @Override
        public int getItemType() {
            return 100;
        }

        public int getSpanSize() {
            return 2;
        }
    }



}
