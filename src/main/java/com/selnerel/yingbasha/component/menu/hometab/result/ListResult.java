/*
 * Adds nothing to BaseResult, so instances carry only its fields.
 */
package com.selnerel.yingbasha.component.menu.hometab.result;

import com.obrirex.hunbasha.http.BaseResult;
import java.io.Serializable;

public class ListResult extends BaseResult implements Serializable {
}
