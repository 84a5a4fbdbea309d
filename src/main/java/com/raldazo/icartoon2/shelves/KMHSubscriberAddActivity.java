package com.raldazo.icartoon2.shelves;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.raldazo.icartoon.model.BookComicInfoBean;
import com.raldazo.icartoon.ui.shelves.SubscriberAddActivity;
import com.raldazo.icartoon.utils.Utils;

import java.io.Serializable;
import java.util.List;

/**
 * This flavour's page for adding subscribed comics to a book menu. It works as
 * SubscriberAddActivity; its layout adds the add button of the bottom bar.
 */
public class KMHSubscriberAddActivity extends SubscriberAddActivity {

    public TextView mTvAdd;

    /**
     * hasAddComicList holds the comics already in the menu, as for SubscriberAddActivity.
     */
    public static void startActivity(Activity activity, List<BookComicInfoBean> hasAddComicList) {
        Intent intent = new Intent(activity, KMHSubscriberAddActivity.class);
        intent.putExtra(BookComicInfoBean.class.getSimpleName(), (Serializable) hasAddComicList);
        Utils.startActivity(null, activity, intent);
    }
}
