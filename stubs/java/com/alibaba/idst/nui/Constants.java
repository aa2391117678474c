// Stand-in for the Alibaba Cloud speech SDK's constants (see NativeNui): only the values used here.
package com.alibaba.idst.nui;

public class Constants {
    public enum NuiEvent { EVENT_ASR_PARTIAL_RESULT, EVENT_ASR_RESULT, EVENT_ASR_ERROR }

    public enum AudioState { STATE_OPEN, STATE_PAUSE, STATE_CLOSE }

    public enum VadMode { TYPE_P2T }

    public enum LogLevel { LOG_LEVEL_ERROR }

    public static class NuiResultCode {
        public static final int SUCCESS = 0;
        public static final int ERROR = -1;
    }
}
