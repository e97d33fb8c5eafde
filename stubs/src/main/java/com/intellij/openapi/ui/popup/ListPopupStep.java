// Stand-in for the host's step of a list popup.
package com.intellij.openapi.ui.popup;

public interface ListPopupStep<T> extends PopupStep<T> {
}
