package com.raldazo.icartoon2;

public final class Manifest {

    public static final class permission {
        /**
         * Each value is a full permission name and is compared as a whole string, so it keeps the
         * com.raldazo.icartoon prefix rather than this class's package.
         */
        public static final String C2D_MESSAGE = "com.raldazo.icartoon.permission.C2D_MESSAGE";

        public static final String JPUSH_MESSAGE = "com.raldazo.icartoon.permission.JPUSH_MESSAGE";

        public static final String KW_SDK_BROADCAST = "com.raldazo.icartoon.permission.KW_SDK_BROADCAST";

        public static final String MIPUSH_RECEIVE = "com.raldazo.icartoon.permission.MIPUSH_RECEIVE";

        public static final String PROCESS_PUSH_MSG = "com.raldazo.icartoon.permission.PROCESS_PUSH_MSG";

        public static final String PUSH_PROVIDER = "com.raldazo.icartoon.permission.PUSH_PROVIDER";

        public static final String PUSH_WRITE_PROVIDER = "com.raldazo.icartoon.permission.PUSH_WRITE_PROVIDER";
    }
}
