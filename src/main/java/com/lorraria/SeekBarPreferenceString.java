/*
 * Stores a seek bar's float value as a string preference, reading back only the leading number of
 * that string. The XML default and persisted values both go through parseValue, so "12.5px" yields
 * 12.5. Cancelling the dialog reverts the value; confirming commits it and saves getValueString()
 * when persistence is on.
 */
package com.lorraria;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SeekBarPreferenceString extends BaseSeekBarPreference {
	
	private static Pattern numberPattern = Pattern.compile("(\\d+\\.?\\d*).*");// our number
																	// matching
	
    public SeekBarPreferenceString(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }
    /**
     * The value must start with a digit: "3." gives 3.0, while "-2" or "abc" fail to match and
     * give 0.
     */
    private float parseValue(String valueString) {
		Matcher matcher = numberPattern.matcher(valueString);
		if (matcher.matches()) {
			return Float.valueOf(matcher.group(1));
		} else {
			return 0;
		}
	}

	@Override
	protected Float readDefaultValue(TypedArray a, int index) {
		String valueString = a.getString(index);
		return parseValue(valueString);
	}

	@Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) 
    { 
        if (restoreValue) {
    	    // When nothing is stored yet, "0.0" is read and parsed to 0.
    	    String defaultValueString = "0.0"; 
    	        String persistedString = getPersistedString(defaultValueString);
    	        setValue(parseValue(persistedString));
    	    }
    	    else {
    	        setValue((Float) defaultValue);
    	    }

    	    commitValue();
    }
    @Override
     protected void onDialogClosed(boolean positiveResult) {
	    if (!positiveResult) {
    		revertValue();
    		return;
    	}

    	// With persistence off, the new value is neither committed nor saved, but listeners are
    	// still notified.
    	if (shouldPersist()) {
    	    commitValue();
    	    persistString(getValueString());
    	}
    	 
    	notifyChanged();

    }
}
