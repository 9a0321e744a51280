/*
 * Contract for finding a resolved macro by name, with a readiness check.
 */
package com.google.android.gms.tagmanager;

interface MacroLookup {
    boolean isReady();

    ResolvedMacro resolve(String name);

    ResolvedMacro resolveOrDefault(String name);
}
