/*
 * Fills the router's path map for the "main" route group with nine activity routes.
 * RouteMeta.build takes the route type, the target class, a lowercased copy of the path, the group
 * name, and the same trailing null, -1 and Integer.MIN_VALUE on every entry. loadInto only adds to
 * the map it is given, and Map.put replaces existing keys, so calling it twice still leaves the
 * same nine entries.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.raldazo.icartoon.ui.MainActivity;
import com.raldazo.icartoon.ui.classification.NewComicClassActivity;
import com.raldazo.icartoon.ui.detail.DetailActivity;
import com.raldazo.icartoon.ui.main.RankNewUpActivity;
import com.raldazo.icartoon.ui.mine.CiyuanCardActivity;
import com.raldazo.icartoon.ui.mine.GiftPackageActivity;
import com.raldazo.icartoon.ui.mine.OtherBookActivity;
import com.raldazo.icartoon.ui.mine.StoreCardActivity;
import com.raldazo.icartoon.ui.shelves.MySubscriberActivity;

import java.util.Map;

public class ARouter$$Group$$main implements IRouteGroup {

  @Override
  public void loadInto(Map<String, RouteMeta> map) {
    map.put("/main/CiyuanCardActivity", RouteMeta.build(RouteType.ACTIVITY, CiyuanCardActivity.class, "/main/ciyuancardactivity", "main", null, -1, Integer.MIN_VALUE));
    // The key says ComicClassActivity, but the destination is NewComicClassActivity, so navigating
    // to this path opens NewComicClassActivity.
    map.put("/main/ComicClassActivity", RouteMeta.build(RouteType.ACTIVITY, NewComicClassActivity.class, "/main/comicclassactivity", "main", null, -1, Integer.MIN_VALUE));
    map.put("/main/DetailActivity", RouteMeta.build(RouteType.ACTIVITY, DetailActivity.class, "/main/detailactivity", "main", null, -1, Integer.MIN_VALUE));
    map.put("/main/GiftPackageActivity", RouteMeta.build(RouteType.ACTIVITY, GiftPackageActivity.class, "/main/giftpackageactivity", "main", null, -1, Integer.MIN_VALUE));
    map.put("/main/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/main/mainactivity", "main", null, -1, Integer.MIN_VALUE));
    map.put("/main/MySubscriberActivity", RouteMeta.build(RouteType.ACTIVITY, MySubscriberActivity.class, "/main/mysubscriberactivity", "main", null, -1, Integer.MIN_VALUE));
    map.put("/main/OtherBookActivity", RouteMeta.build(RouteType.ACTIVITY, OtherBookActivity.class, "/main/otherbookactivity", "main", null, -1, Integer.MIN_VALUE));
    // "/main/RankNewActivity" likewise opens RankNewUpActivity. Lookups match the mixed-case key
    // exactly, while the third argument holds the lowercased form.
    map.put("/main/RankNewActivity", RouteMeta.build(RouteType.ACTIVITY, RankNewUpActivity.class, "/main/ranknewactivity", "main", null, -1, Integer.MIN_VALUE));
    map.put("/main/StoreCardActivity", RouteMeta.build(RouteType.ACTIVITY, StoreCardActivity.class, "/main/storecardactivity", "main", null, -1, Integer.MIN_VALUE));
  }
}
