// Stand-in for the host's ValidationInfo: plain.
package com.intellij.openapi.ui;

public class ValidationInfo {
}
