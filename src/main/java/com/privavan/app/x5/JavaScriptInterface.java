package com.privavan.app.x5;

import java.lang.annotation.Documented;

/**
 * 给JavaScript调用的方法，都要加上这个注解
 */
@Documented
public @interface JavaScriptInterface {

}
