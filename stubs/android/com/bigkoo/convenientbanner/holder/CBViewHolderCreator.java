/*
 * Stand-in for the ConvenientBanner library's holder factory (com.bigkoo.convenientbanner), which
 * no Maven registry serves: the banner asks it for one Holder per page.
 */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
