// Stand-in for the printer maker's SDK (not served by any registry here): the print result.
package com.printf.interfaceCall;

public interface PrintfResultCallBack {
    /**
     * 1 when the job was sent, another code when it was not.
     */
    void printfResult(int resultCode);
}
