/*
 * Value class with no fields or methods.
 */
package com.solletia.ybsbbs.vo;

public class PublishImageVo {
}
