// 替身：代替 MagicIndicator（net.lucode.hackware.magicindicator，没有仓库提供）。
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** 各标题的位置，布局完成后给出。 */
    void onPositionDataProvide(List<PositionData> dataList);
}
