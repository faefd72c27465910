/*
 * Declares an empty public class named test in the coupon package.
 */
package com.solletia.mall.coupon;

public class test {}
