// Stand-in for the Alibaba Cloud speech SDK's wake-word result (see NativeNui); never filled here.
package com.alibaba.idst.nui;

public class KwsResult {
}
