// Stand-in for the host's TextFieldWithHistory: plain.
package com.intellij.ui;

public class TextFieldWithHistory {
}
