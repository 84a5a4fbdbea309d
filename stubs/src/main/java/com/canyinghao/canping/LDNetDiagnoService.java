// Stand-in for canping's LDNetDiagnoService (library not served): only its listener is used.
package com.canyinghao.canping;

public class LDNetDiagnoService {

    public interface LDNetDiagnoListener {
        /** One more line of the running check. */
        void OnNetDiagnoUpdated(String log);

        /** The check ended; ok when the host answered, log holds every line. */
        void OnNetDiagnoFinished(boolean ok, String log);
    }
}
