/*
 * Callback that receives one DocumentNewsBean through onLoadHotNews.
 */
package com.brisaza.ChangshaInHand.lisener;

import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;

public interface INewsHotListener {

    void onLoadHotNews(DocumentNewsBean news);
}
