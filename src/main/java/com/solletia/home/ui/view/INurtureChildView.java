/*
 * Callbacks for a view that receives several request results: recommended reading, baby status,
 * and updates or deletion of pregnancy and baby info. Successes arrive wrapped in HttpResult and
 * errors as a Throwable. Recommended reading is the exception, arriving as a plain list, and
 * pregnancy deletion has no error callback.
 */
package com.solletia.home.ui.view;

import com.solletia.component.http.HttpResult;
import com.solletia.home.vo.RecommendReadVo;
import com.solletia.mine.ui.vo.BabyStatusVo;

import java.util.List;

public interface INurtureChildView {

    void showDialog();

    void setRecommendRead(List<RecommendReadVo> list);
    void setRecommendReadCommon();

    void setBabyStatusResult(HttpResult<BabyStatusVo> result);
    void setBabyStatusError(Throwable e);
    void setBabyStatusCommon();

    void setUpdatePregnantInfo(HttpResult<Object> result);
    void setUpdatePregnantError(Throwable e);

    void setDeletePregnantInfo(HttpResult<Object> result);

    void setUpdateBabyInfoResult(HttpResult<Object> result);
    void setUpdateBabyInfoError(Throwable e);
}
