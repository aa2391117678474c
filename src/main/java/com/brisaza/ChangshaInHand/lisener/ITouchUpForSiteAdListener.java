/*
 * Single no-argument callback named onTouchUp, with no other members.
 */
package com.brisaza.ChangshaInHand.lisener;

public interface ITouchUpForSiteAdListener {

    void onTouchUp();

}
