/*
 * Root index for the app_kmh module: it records that routes in group "kmh" are defined by
 * ARouter$$Group$$kmh, whose loadInto fills them in.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app_kmh implements IRouteRoot {

  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("kmh", ARouter$$Group$$kmh.class);
  }
}
