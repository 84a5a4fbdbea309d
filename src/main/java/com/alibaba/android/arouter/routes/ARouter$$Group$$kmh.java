package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.b.a_2;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.template.f;
import com.raldazo.icartoon2.KMHMainActivity;
import com.raldazo.icartoon2.KMHRankNewUpActivity;
import com.raldazo.icartoon2.KMHSelectSexActivity;
import com.raldazo.icartoon2.detail.KMHDetailActivity;
import com.raldazo.icartoon2.mine.KMHMySignActivity;
import com.raldazo.icartoon2.mine.KMHReadingSettingActivity;
import com.raldazo.icartoon2.service.DegradeServiceImpl;
import com.raldazo.icartoon2.shelves.KMHSearchAddActivity;

import java.util.Map;

/**
 * Every key here starts with "/kmh/" and every entry passes "kmh" as its group string, matching
 * the "kmh" key this class is stored under; moving a path to another prefix means changing both.
 */
public class ARouter$$Group$$kmh implements f {

  @Override
  public void loadInto(Map<String, a_2> map) {
    // Map.put replaces an earlier value, so a path listed twice keeps only its last entry.
    map.put("/kmh/DegradeService", a_2.a(RouteType.PROVIDER, DegradeServiceImpl.class, "/kmh/degradeservice", "kmh", null, -1, Integer.MIN_VALUE));
    map.put("/kmh/KMHDetailActivity", a_2.a(RouteType.ACTIVITY, KMHDetailActivity.class, "/kmh/kmhdetailactivity", "kmh", null, -1, Integer.MIN_VALUE));
    map.put("/kmh/KMHMySignActivity", a_2.a(RouteType.ACTIVITY, KMHMySignActivity.class, "/kmh/kmhmysignactivity", "kmh", null, -1, Integer.MIN_VALUE));
    // The key says KMHRankNewActivity but the target is KMHRankNewUpActivity; callers must use the
    // key, not the class name.
    map.put("/kmh/KMHRankNewActivity", a_2.a(RouteType.ACTIVITY, KMHRankNewUpActivity.class, "/kmh/kmhranknewactivity", "kmh", null, -1, Integer.MIN_VALUE));
    map.put("/kmh/KMHSearchAddActivity", a_2.a(RouteType.ACTIVITY, KMHSearchAddActivity.class, "/kmh/kmhsearchaddactivity", "kmh", null, -1, Integer.MIN_VALUE));
    map.put("/kmh/KMHSelectSexActivity", a_2.a(RouteType.ACTIVITY, KMHSelectSexActivity.class, "/kmh/kmhselectsexactivity", "kmh", null, -1, Integer.MIN_VALUE));
    map.put("/kmh/MainActivity", a_2.a(RouteType.ACTIVITY, KMHMainActivity.class, "/kmh/mainactivity", "kmh", null, -1, Integer.MIN_VALUE));
    map.put("/kmh/ReadingSettingActivity", a_2.a(RouteType.ACTIVITY, KMHReadingSettingActivity.class, "/kmh/readingsettingactivity", "kmh", null, -1, Integer.MIN_VALUE));
  }
}
