/*
 * LatinIME holds one static instance of this, so every reader sees the same flag.
 */
package com.lorraria;

/**
 * Which layout the keyboard shows: the default one, or with useExtension the extra emoji row.
 */
public class ExtensionState {
	public boolean useExtension;
}
