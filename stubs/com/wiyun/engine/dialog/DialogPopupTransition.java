package com.wiyun.engine.dialog;

/** Stand-in for the WiEngine native engine: how a dialog pops up; nothing is drawn here. */
public class DialogPopupTransition {

	public static DialogPopupTransition make() {
		return new DialogPopupTransition();
	}
}
