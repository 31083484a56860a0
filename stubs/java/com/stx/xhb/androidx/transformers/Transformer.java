// Stand-in for XBanner's page transformers: the page change effects a banner can be given.
package com.stx.xhb.androidx.transformers;

public enum Transformer {
    /** The pager's own slide. */
    Default,
    /** The leaving page fades out while the next fades in. */
    Alpha
}
