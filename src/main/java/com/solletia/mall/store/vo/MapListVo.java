/*
 * Empty class with no fields or methods; it holds nothing.
 */
package com.solletia.mall.store.vo;

public class MapListVo {

}
