package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.List;

public class BaseTicketBean implements Serializable {
    public List<RecordBean> record;
}
