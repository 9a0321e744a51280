/*
 * Callback that receives one boolean result.
 */
package com.google.android.gms.tagmanager;

interface Listener {
    void onResult(boolean value);
}
