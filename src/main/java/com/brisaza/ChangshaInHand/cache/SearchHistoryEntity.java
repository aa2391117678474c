package com.brisaza.ChangshaInHand.cache;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 搜索历史记录，表 SEARCH_HISTORY_ENTITY（由 SearchHistoryEntityDao 读写）
 */
@Entity
public class SearchHistoryEntity {

    @Id(autoincrement = true)
    private Long id;

    private String title;

    public SearchHistoryEntity(String title) {
        this.title = title;
    }

    @Generated(hash = 1203532012)
    public SearchHistoryEntity(Long id, String title) {
        this.id = id;
        this.title = title;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
