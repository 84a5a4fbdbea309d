// Stand-in for canadapter's much.MuchItemBean (library not served): one row of a CanRVMuchAdapter;
// layoutId is the row's layout and view type.
package com.canyinghao.canadapter.much;

import java.io.Serializable;

public class MuchItemBean implements Serializable {
    public int layoutId;
}
