/*
 * Holds one album's display data with its cover image or video and its store; Lombok @Data
 * generates the accessors, equals, hashCode and toString.
 */
package com.solletia.mall.goods.vo;

import java.util.List;

import lombok.Data;

@Data
public class HallAlbumVo {

	/**
	 * Primitive fields here and in the nested classes default to zero when unset, not null.
	 */
	private long albumId;

	private String albumName;

	private String albumDesc;

	private int picCount;

	private List<String> showAlbumAttrs;

	private String showImgUrl;

	private AlbumVideoVo showVideo;

	private StoreVo store;

	@Data
	public static class StoreVo {
		private int dpCnt;
		private float score;
		private long storeId;
		private String storeLogo;
		private String storeName;
		private String storeIndustryDesc;
	}

	@Data
	public static class AlbumVideoVo {
		private String coverId;
		private String videoId;
	}
}
