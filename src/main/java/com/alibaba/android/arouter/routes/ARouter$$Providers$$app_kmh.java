/*
 * Maps the degrade service interface name to DegradeServiceImpl, so the router can find that
 * provider by type rather than by path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.raldazo.icartoon2.service.DegradeServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$app_kmh implements IProviderGroup {

  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // This path keeps its original case, unlike the lowercased path in the group table's entry for
    // the same class.
    providers.put("com.alibaba.android.arouter.facade.service.DegradeService", RouteMeta.build(RouteType.PROVIDER, DegradeServiceImpl.class, "/kmh/DegradeService", "kmh", null, -1, Integer.MIN_VALUE));
  }
}
