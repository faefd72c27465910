/*
 * Declares the empty class test, which has no fields or methods.
 */
package com.solletia.veigar.pta.TestReportDetail;

public class test {
}
