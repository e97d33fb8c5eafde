// Stand-in for the host's ListPopupStep: plain.
package com.intellij.openapi.ui.popup;

public class ListPopupStep<T> {
}
