/*
 * Test that accepts or rejects one string value.
 */
package com.google.android.gms.tagmanager;

interface StringFilter {
    boolean accept(String value);
}
