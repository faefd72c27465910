/*
 * Result type that adds to BaseResult a list of CityVo entries in data, which is null until set.
 */
package com.obrirex.hunbasha.sharepreference;

import com.obrirex.hunbasha.http.BaseResult;

import java.util.ArrayList;

public class CityResult extends BaseResult {

	private ArrayList<CityVo> data;

	public ArrayList<CityVo> getData() {
		return data;
	}

	public void setData(ArrayList<CityVo> data) {
		this.data = data;
	}

}
