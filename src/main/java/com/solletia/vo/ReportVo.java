/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.solletia.vo;

public class ReportVo {

}
