package com.privavan.app.core.domain;

/**
 * 错误码
 *
 *
 */
public class ErrorCode {
}
