/*
 * Holds gift items in lists with a count kept apart from the list's size.
 */
package com.solletia.vo;

import java.util.List;

import lombok.Data;

@Data
public class MyRemarkGiftListVo {

  private List<MyRemarkGiftItemVo> lists;
  private int total;
}
