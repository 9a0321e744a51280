/*
 * Number predicate for the greater-equals key. It holds when compareWith is zero or positive, so
 * equal numbers pass: 5 against 5 is true, unlike in the strict greater-than predicate.
 */
package com.google.android.gms.tagmanager;

import com.google.android.gms.model.FunctionKey;
import com.google.android.gms.model.TagModel;

import java.util.Map;

class GreaterEqualsPredicate extends NumberPredicate {
    private static final String GREATER_EQUALS_KEY = FunctionKey.GREATER_EQUALS.toString();

    public GreaterEqualsPredicate() {
        super(GREATER_EQUALS_KEY);
    }

    @Override
    protected boolean evaluateNumbers(NumberValue dimension, NumberValue comparable, Map<String, TagModel.Value> rules) {
        return dimension.compareWith(comparable) >= 0;
    }
}
