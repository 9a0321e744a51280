/*
 * Base for named functions that compute a tag value from a map of arguments. Each one declares the
 * argument keys it requires and whether its result is constant.
 */
package com.google.android.gms.tagmanager;

import com.google.android.gms.model.TagModel;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

abstract class Macro {
    private final Set<String> keys;
    private final String name;

    public Macro(String name, String... keys) {
        this.name = name;
        // Duplicate keys collapse into one entry.
        this.keys = new HashSet<>(keys.length);
        for (String key : keys) {
            this.keys.add(key);
        }
    }

    // True when every key this macro needs is in the given set.
    boolean containsKeys(Set<String> keys) {
        return keys.containsAll(this.keys);
    }

    public abstract TagModel.Value evaluate(Map<String, TagModel.Value> map);

    public String getName() {
        return this.name;
    }

    public Set<String> getKeys() {
        // Returns the live set, not a copy.
        return this.keys;
    }

    public abstract boolean isConstant();
}
