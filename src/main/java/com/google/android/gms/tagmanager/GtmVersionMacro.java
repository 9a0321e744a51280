/*
 * Macro with no argument keys that always yields the fixed string "4.00". It reports itself
 * constant, since its result never depends on the argument map.
 */
package com.google.android.gms.tagmanager;

import com.google.android.gms.model.FunctionKey;
import com.google.android.gms.model.TagModel;

import java.util.Map;

class GtmVersionMacro extends Macro {
    private static final String GTM_VERSION_KEY = FunctionKey.GTM_VERSION.toString();

    public GtmVersionMacro() {
        super(GTM_VERSION_KEY, new String[0]);
    }

    @Override
    public TagModel.Value evaluate(Map<String, TagModel.Value> rule) {
        return ValueUtils.toValue("4.00");
    }

    @Override
    public boolean isConstant() {
        return true;
    }
}
