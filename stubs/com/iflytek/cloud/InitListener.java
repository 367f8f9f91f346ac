// Stand-in for the speech SDK's InitListener: told when the recognizer is ready (code 0 = success).
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
