/*
 * Looks up the collection row for a comic whose type is 0 and returns its read_chapter_id, or null
 * when no row matches.
 */
package com.raldazo.icartoon.ui.detail.DetailHelper;

import com.raldazo.icartoon.helper.DBHelper;
import com.raldazo.icartoon.model.db.CollectionBean;
import com.raldazo.icartoon.model.db.CollectionBean_Table;

public class DetailDBHelper {

    public String getLastRead(String comicId) {
        CollectionBean mCollectionbean = DBHelper.getInstance(false, CollectionBean.class)
                .is(false, CollectionBean_Table.comic_id.is(comicId))
                .is(false, CollectionBean_Table.type.is(0))
                .one();
        // A null return means no matching row, so callers must treat null as having no chapter to
        // resume from.
        if (mCollectionbean != null) {
            return mCollectionbean.read_chapter_id;
        }
        return null;
    }

}
