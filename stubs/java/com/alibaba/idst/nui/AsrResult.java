// Stand-in for the Alibaba Cloud speech SDK's ASR result (see NativeNui): the result JSON text.
package com.alibaba.idst.nui;

public class AsrResult {
    public boolean finish;
    public String asrResult;
}
