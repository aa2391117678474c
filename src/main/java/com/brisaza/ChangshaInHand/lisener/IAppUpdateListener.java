/*
 * Callback the update dialogs invoke when the user confirms updating.
 */
package com.brisaza.ChangshaInHand.lisener;

public interface IAppUpdateListener {

    void requestUpdatePermit();

}
