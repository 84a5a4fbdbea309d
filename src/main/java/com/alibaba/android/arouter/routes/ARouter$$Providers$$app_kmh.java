package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.b.a_2;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.template.e;
import com.raldazo.icartoon2.service.DegradeServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$app_kmh implements e {

  @Override
  public void loadInto(Map<String, a_2> providers) {
    // Keyed by the full interface name rather than a path; the path argument "/kmh/DegradeService"
    // equals the key the kmh group uses for the same class, so changing one needs the other.
    providers.put("com.alibaba.android.arouter.facade.service.DegradeService", a_2.a(RouteType.PROVIDER, DegradeServiceImpl.class, "/kmh/DegradeService", "kmh", null, -1, Integer.MIN_VALUE));
  }
}
