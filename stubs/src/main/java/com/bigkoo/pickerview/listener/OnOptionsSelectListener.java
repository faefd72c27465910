// 替身：代替 Android-PickerView（com.bigkoo.pickerview / com.contrarywind，没有仓库提供）。
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
