/*
 * Macro that yields the data layer's current event name, or the default value when there is none.
 * It declares no argument keys and reports itself as not constant, since the event is read from
 * the data layer on each call.
 */
package com.google.android.gms.tagmanager;

import com.google.android.gms.model.FunctionKey;
import com.google.android.gms.model.TagModel;

import java.util.Map;

class EventMacro extends Macro {
    private static final String EVENT_KEY = FunctionKey.EVENT.toString();
    private final DataLayer dataLayer;

    public EventMacro(DataLayer dataLayer) {
        super(EVENT_KEY, new String[0]);
        this.dataLayer = dataLayer;
    }

    @Override
    public TagModel.Value evaluate(Map<String, TagModel.Value> rule) {
        String event = this.dataLayer.getCurrentEvent();
        return event == null ? ValueUtils.defaultValue() : ValueUtils.toValue(event);
    }

    @Override
    public boolean isConstant() {
        return false;
    }
}
