/*
 * Strict number predicate for the greater-than key. It holds only for a positive compareWith
 * result, so equal numbers fail: 5 against 5 is false.
 */
package com.google.android.gms.tagmanager;

import com.google.android.gms.model.FunctionKey;
import com.google.android.gms.model.TagModel;

import java.util.Map;

class GreaterThanPredicate extends NumberPredicate {
    private static final String GREATER_THAN_KEY = FunctionKey.GREATER_THAN.toString();

    public GreaterThanPredicate() {
        super(GREATER_THAN_KEY);
    }

    @Override
    protected boolean evaluateNumbers(NumberValue dimension, NumberValue comparable, Map<String, TagModel.Value> rules) {
        return dimension.compareWith(comparable) > 0;
    }
}
