// Stand-in for the host's FormBuilder: plain.
package com.intellij.util.ui;

public class FormBuilder {
}
