/*
 * Bundles an ad bean, a free-read bean, a free-read rule bean and a map of IntelligentPayBean
 * keyed by pay type. It answers whether an ad-driven pay option can be shown and which one. Every
 * check first needs advBean, advFreeReadBean and the map to be non-null, then looks only at keys
 * 14 and 15.
 */
package com.raldazo.icartoon.model;

import com.raldazo.icartoon.model.db.IntelligentPayBean;

import java.io.Serializable;
import java.util.Map;

public class AdvShowIPayBean implements Serializable {
    public Map<Integer, IntelligentPayBean> validIPayBeanMap;
    public SdkTypeBean advBean;
    public FreeReadBean advFreeReadBean;
    public FreeReadRuleBean buyFRRConfigBean;
    public boolean isHasAutoAdvShow;

    /**
     * 是否显示的有可用智能购买
     * @return
     */
    public boolean isAbleShowIPayAdv() {
        if (advBean != null && advFreeReadBean != null && validIPayBeanMap != null
                && (validIPayBeanMap.containsKey(14) ||
                validIPayBeanMap.containsKey(15))) {
            return true;
        }
        return false;
    }

    /**
     * 是否有有可用的自动接口1接口
     * @return
     */
    public boolean isAbleAutoBuyShowIPayAdv() {
        // Narrower than isAbleShowIPayAdv: only key 15 counts, so a map that holds only 14 gives
        // false.
        if (advBean != null && advFreeReadBean != null && validIPayBeanMap != null
                && validIPayBeanMap.containsKey(15)) {
            return true;
        }
        return false;
    }

    public IntelligentPayBean getIntelligentPayBean(int payType){
        // Returns null when the map is null or has no entry for payType.
        if (validIPayBeanMap != null && validIPayBeanMap.containsKey(payType)) {
            return validIPayBeanMap.get(payType);
        }
        return null;
    }

    /**
     * 最多只会返回一个
     * @return
     */
    public int getShowIPayAdvCodeId(){
        // When both keys are present, 15 is checked first and wins; with neither key, or with any
        // of the three fields null, the result is 0.
        if (advBean != null && advFreeReadBean != null && validIPayBeanMap != null ) {
            if (validIPayBeanMap.containsKey(15)) {
                return 15;
            } else if (validIPayBeanMap.containsKey(14)) {
                return 14;
            }
        }
        return 0;
    }
}
