// 替身：代替 MagicIndicator（net.lucode.hackware.magicindicator，没有仓库提供）。
// 能报告文字所占范围的标题（指示器按文字宽度画线时用）。
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IMeasurablePagerTitleView extends IPagerTitleView {
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
