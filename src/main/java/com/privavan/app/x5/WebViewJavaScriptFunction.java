/*
 * Single-method callback that receives one tag string per call.
 */
package com.privavan.app.x5;

//自定义JS函数的接口
public interface WebViewJavaScriptFunction {

    void onJsFunctionCalled(String tag);
}
