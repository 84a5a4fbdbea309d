/*
 * Holds one task record as plain public fields with no logic of its own; as a DBFlow BaseModel it
 * can be saved through the library, and as a Serializable it can be written with Java
 * serialization.
 */
package com.raldazo.icartoon.model.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

public class TaskUserBean extends BaseModel implements Serializable {
    public static final String NAME = "TaskUserBean";

    public long id;

    public int Tid;
    public String CRtimes;
    public int Ttimes;
    public int Rid;
    public int Tgold;
    public String Tname;
    public int Rtimes;
    public boolean Rprize;
    public int Tcoin;
    public int Ctimes;
    public int RUid;
    public int VIPdays;
    public int Tlevel;
    public int Ttimelength;
    public int Texp;
    public int Topreate;
    public int Ttype;
    public String Tcomicid;
    public int flag;
    public int Tstatus;
}
