// Stand-in for canadapter's much.MuchItemBean (library not served): one row of a CanRVMuchAdapter;
// layoutId is the row's layout and view type; spanSize (when above 0) its width in grid spans.
package com.canyinghao.canadapter.much;

import java.io.Serializable;

public class MuchItemBean implements Serializable {
    public int layoutId;
    public int spanSize;
}
