// 替身：代替 MagicIndicator（net.lucode.hackware.magicindicator，没有仓库提供）。
// 导航器：MagicIndicator 把 ViewPager 的翻页事件交给它。
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** 被 MagicIndicator.setNavigator 装上时调用。 */
    void onAttachToMagicIndicator();

    /** 被换下时调用。 */
    void onDetachFromMagicIndicator();

    /** 数据变了，重新建立。 */
    void notifyDataSetChanged();
}
