/*
 * Default methods let any implementing class send tracking data by delegating to the AnalysisUtils
 * shared instance, so implementers need no fields or setup of their own. Most pass their arguments
 * straight through; one builds an ActionAppDataVo first.
 */
package com.solletia.componentservice.analysis;

import android.view.View;

import java.util.Map;

public interface ITracker {
    default void setPreAnalysisData(View tag, String eventCategory) {
        AnalysisUtils.getInstance().setPreAnalysisData(tag, eventCategory);
    }

    default void setPreAnalysisData(View tag, String eventCategory, String eventAction) {
        AnalysisUtils.getInstance().setPreAnalysisData(tag, eventCategory, eventAction);
    }

    /**
     * dataType is stored in the link field of the new ActionAppDataVo, which AnalysisUtils then
     * serializes to JSON.
     */
    default void setPreAnalysisData(View tag, String eventCategory, String eventAction, String dataId, String dataType) {
        ActionAppDataVo actionAppDataVo = new ActionAppDataVo();
        actionAppDataVo.setDataId(dataId);
        actionAppDataVo.setLink(dataType);
        AnalysisUtils.getInstance().setPreAnalysisData(tag, eventCategory, eventAction, actionAppDataVo);
    }


    default void setBuryingPoint(View view, String category) {
        AnalysisUtils.getInstance().setBuryingPoint(view, category);
    }

    default void setBuryingPoint(View view, String category, Map<String, String> actionParm) {
        AnalysisUtils.getInstance().setBuryingPoint(view, category, actionParm);
    }

    /**
     * The second argument reaches AnalysisUtils as the event label, not the action.
     */
    default void setDirectBuryingPoint(String category, String eventAction) {
        AnalysisUtils.getInstance().setDirectBuryingPoint(category, eventAction);
    }

    /**
     * The four-argument overload swaps its action and label positions, so after this call
     * eventLabel ends up as the label and eventAction as the action.
     */
    default void setDirectBuryingPoint(String category, String eventLabel, String eventAction) {
        AnalysisUtils.getInstance().setDirectBuryingPoint(category, null, eventLabel, eventAction);
    }
}
