// Stand-in for canadapter's much.MuchBean (library not served): one group of a CanRVMuchAdapter.
package com.canyinghao.canadapter.much;

import java.io.Serializable;
import java.util.List;

public class MuchBean<T extends MuchItemBean> implements Serializable {
    public List<T> list;
}
