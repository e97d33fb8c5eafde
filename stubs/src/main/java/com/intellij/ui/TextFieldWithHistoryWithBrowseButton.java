// Stand-in for the host's TextFieldWithHistoryWithBrowseButton: plain.
package com.intellij.ui;

public class TextFieldWithHistoryWithBrowseButton {
}
