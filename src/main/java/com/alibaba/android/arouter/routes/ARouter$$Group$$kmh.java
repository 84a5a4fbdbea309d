/*
 * Registers the "kmh" route group: when loadInto is called with the router's path map, it adds one
 * RouteMeta per route, keyed by the exact path string callers navigate with. Seven entries point
 * at activity classes and one at a provider implementation, all tagged with group "kmh".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.raldazo.icartoon2.KMHMainActivity;
import com.raldazo.icartoon2.KMHRankNewUpActivity;
import com.raldazo.icartoon2.KMHSelectSexActivity;
import com.raldazo.icartoon2.detail.KMHDetailActivity;
import com.raldazo.icartoon2.mine.KMHMySignActivity;
import com.raldazo.icartoon2.mine.KMHReadingSettingActivity;
import com.raldazo.icartoon2.service.DegradeServiceImpl;
import com.raldazo.icartoon2.shelves.KMHSearchAddActivity;

import java.util.Map;

public class ARouter$$Group$$kmh implements IRouteGroup {

  @Override
  public void loadInto(Map<String, RouteMeta> map) {
    // The degrade service is also listed in the provider table under its interface name, so it can
    // be found by type as well as by this path; here it is typed PROVIDER rather than ACTIVITY.
    map.put("/kmh/DegradeService", RouteMeta.build(RouteType.PROVIDER, DegradeServiceImpl.class, "/kmh/degradeservice", "kmh", null, -1, Integer.MIN_VALUE));
    map.put("/kmh/KMHDetailActivity", RouteMeta.build(RouteType.ACTIVITY, KMHDetailActivity.class, "/kmh/kmhdetailactivity", "kmh", null, -1, Integer.MIN_VALUE));
    map.put("/kmh/KMHMySignActivity", RouteMeta.build(RouteType.ACTIVITY, KMHMySignActivity.class, "/kmh/kmhmysignactivity", "kmh", null, -1, Integer.MIN_VALUE));
    // Keys need not match the class name: this path opens KMHRankNewUpActivity, and
    // "/kmh/MainActivity" below opens KMHMainActivity.
    map.put("/kmh/KMHRankNewActivity", RouteMeta.build(RouteType.ACTIVITY, KMHRankNewUpActivity.class, "/kmh/kmhranknewactivity", "kmh", null, -1, Integer.MIN_VALUE));
    map.put("/kmh/KMHSearchAddActivity", RouteMeta.build(RouteType.ACTIVITY, KMHSearchAddActivity.class, "/kmh/kmhsearchaddactivity", "kmh", null, -1, Integer.MIN_VALUE));
    map.put("/kmh/KMHSelectSexActivity", RouteMeta.build(RouteType.ACTIVITY, KMHSelectSexActivity.class, "/kmh/kmhselectsexactivity", "kmh", null, -1, Integer.MIN_VALUE));
    map.put("/kmh/MainActivity", RouteMeta.build(RouteType.ACTIVITY, KMHMainActivity.class, "/kmh/mainactivity", "kmh", null, -1, Integer.MIN_VALUE));
    map.put("/kmh/ReadingSettingActivity", RouteMeta.build(RouteType.ACTIVITY, KMHReadingSettingActivity.class, "/kmh/readingsettingactivity", "kmh", null, -1, Integer.MIN_VALUE));
  }
}
