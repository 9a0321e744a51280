/*
 * Sets PrefranceActivity's exitPending flag before asking it to open the picker, so the flag is
 * already set while the picker is up.
 */
package com.lorraria;

import android.content.DialogInterface;

/**
 * Ok of PrefranceActivity's "Select Default Keyboard" dialog: the next back key leaves, and the
 * input method picker opens.
 */
public class DefaultKeyboardDialogListener implements DialogInterface.OnClickListener {
	PrefranceActivity activity;

	public DefaultKeyboardDialogListener(PrefranceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.exitPending = true;
		activity.openInputMethodPicker();
	}
}
