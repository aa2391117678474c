/*
 * Single no-argument callback named onStartLongClick, with no other members.
 */
package com.brisaza.ChangshaInHand.lisener;

public interface ILDMImageViewLongClickListener {

    void onStartLongClick();

}
