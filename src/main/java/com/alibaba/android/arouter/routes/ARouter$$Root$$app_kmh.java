package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.f;
import com.alibaba.android.arouter.facade.template.g;

import java.util.Map;

public class ARouter$$Root$$app_kmh implements g {

  @Override
  public void loadInto(Map<String, Class<? extends f>> routes) {
    // Stores the group class, not an instance, so this call adds none of that group's routes.
    routes.put("kmh", ARouter$$Group$$kmh.class);
  }
}
