/*
 * Serializable holder for the inviter's user id and name, plus a flag for whether the user is new.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;

public class BIndGroupBean implements Serializable {

    public InviterBean inviter;
    public boolean isnewuser;

    public static class InviterBean implements Serializable{

        public String user_id;
        public String user_name;

    }
}
