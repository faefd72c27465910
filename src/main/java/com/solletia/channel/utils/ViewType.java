/*
 * Integer constants naming list item layouts, numbered 1 to 20 with no gaps or duplicates, so each
 * can serve as a distinct RecyclerView view type; interface fields are implicitly public static
 * final.
 */
package com.solletia.channel.utils;

public interface ViewType {
    int typeBanner = 1;
    int typeAd = 2;
    int typeFourPerRow = 3;
    int typeFourPerRowWithShadow = 4;
    int typeSlide = 5;
    int typeThreePerRowWithLongMask = 6;
    int typeThreePerRowLong = 7;
    int typeThreePerRowWithShadow = 8;
    int typeTwoPerRow = 9;
    int typeTwoLong = 10;
    int typeTwoMask = 11;
    int typeSingleOne = 12;
    int typeNav = 13;
    int typeCutDown = 14;
    int typeSticky = 15;
    int typeGoods = 16;
    int typeStores = 17;
    int typeTitle = 18;
    int typeSpace = 19;
    int typeEnd = 20;
}
