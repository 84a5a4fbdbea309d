package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class CollectonSyncBean implements Serializable {
    public List<SyncBean> user_collect;
    public List<SyncBean> user_read;
}
