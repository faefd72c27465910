/*
 * Two error categories that separate bad returned data from a network failure.
 */
package com.obrirex.hunbasha.common;

/**
 * 错误类型：数据错误 / 网络错误
 */
public enum ErrType {
    DATA_ERR, NET_ERR
}
