// 替身：代替 Android-PickerView（com.bigkoo.pickerview / com.contrarywind，没有仓库提供）。
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
