package com.raldazo.icartoon.model;

import java.io.Serializable;

public class AuToExcTaskResultBean implements Serializable {
    public ExcTaskResultBean excTaskResultBean;
    public boolean isUpdateSuccess;
}
