package com.valnenex.app.filter;

import android.content.Context;

import com.valnenex.app.MimeType;
import com.valnenex.app.internal.entity.IncapableCause;
import com.valnenex.app.internal.entity.Item;

import java.util.Set;

/**
 * Stand-in for Matisse's Filter: a rule a picked item must pass. filter returns why the item is
 * refused, or null to take it.
 */
public abstract class Filter {

    /**
     * The types this filter looks at; items of other types pass.
     */
    protected abstract Set<MimeType> constraintTypes();

    public abstract IncapableCause filter(Context context, Item item);

    protected boolean needFiltering(Context context, Item item) {
        for (MimeType type : constraintTypes()) {
            if (type.checkType(item.mimeType)) {
                return true;
            }
        }
        return false;
    }
}
