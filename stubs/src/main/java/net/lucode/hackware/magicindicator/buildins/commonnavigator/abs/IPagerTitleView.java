// 替身：代替 MagicIndicator（net.lucode.hackware.magicindicator，没有仓库提供）。
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** 离开：leavePercent 从 0 到 1。 */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** 进入：enterPercent 从 0 到 1。 */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
