/*
 * Same steps as DefaultKeyboardDialogListener but on SelectThemeActivity: exitPending is set
 * first, then that activity opens the input method picker.
 */
package com.lorraria;

import android.content.DialogInterface;

/**
 * Ok of SelectThemeActivity's "Select Default Keyboard" dialog: the next back key leaves, and the
 * input method picker opens.
 */
public class DefaultKeyboardDialogListener2 implements DialogInterface.OnClickListener {
	SelectThemeActivity activity;

	public DefaultKeyboardDialogListener2(SelectThemeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.exitPending = true;
		activity.openInputMethodPicker();
	}
}
