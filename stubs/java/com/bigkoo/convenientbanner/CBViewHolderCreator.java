// Stand-in for ConvenientBanner 1.1.x (com.bigkoo.convenientbanner): only what the app calls,
// written from its callers.
package com.bigkoo.convenientbanner;

/**
 * Makes one page holder (a CBPageAdapter.Holder) for each page of the carousel.
 */
public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
