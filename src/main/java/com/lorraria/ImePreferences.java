/*
 * Settings screen that always opens straight to SettingsFragment, with no header list, and refuses
 * any other fragment.
 */
package com.lorraria;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceActivity;

public class ImePreferences extends PreferenceActivity {

    @Override
    public Intent getIntent() {
        // Copies the launch intent and adds extras so that PreferenceActivity shows the fragment
        // directly.
        final Intent modIntent = new Intent(super.getIntent());
        modIntent.putExtra(EXTRA_SHOW_FRAGMENT,
                SettingsFragment.class.getName());
        modIntent.putExtra(EXTRA_NO_HEADERS, true);
        return modIntent;
    }

    @Override
    protected boolean isValidFragment(String fragmentName) {
        // Any other fragment name is rejected.
        return SettingsFragment.class.getName().equals(fragmentName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.settings_name);
    }
}
