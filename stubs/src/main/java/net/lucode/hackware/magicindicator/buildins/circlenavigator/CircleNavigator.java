// 替身：代替 MagicIndicator（net.lucode.hackware.magicindicator，没有仓库提供）。
// 应用只用到它的点击回调接口（应用自己的圆点导航器用它）。
package net.lucode.hackware.magicindicator.buildins.circlenavigator;

public class CircleNavigator {
    public interface OnCircleClickListener {
        void onClick(int index);
    }

    /**
     * The library's CircleNavigator is a circle-drawing View.
     */
    private CircleNavigator() {
    }
}
