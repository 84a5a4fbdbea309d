package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.b.a_2;
import com.alibaba.android.arouter.facade.template.e;

import java.util.Map;

public class ARouter$$Providers$$app implements e {

  /**
   * Adds nothing, so the passed map is left as it was.
   */
  @Override
  public void loadInto(Map<String, a_2> providers) {
  }
}
