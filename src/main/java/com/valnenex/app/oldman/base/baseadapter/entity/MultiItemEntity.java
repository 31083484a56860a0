/*
 * Lets an item report its row type as an int.
 */
package com.valnenex.app.oldman.base.baseadapter.entity;

public interface MultiItemEntity {

    int getItemType();
}
