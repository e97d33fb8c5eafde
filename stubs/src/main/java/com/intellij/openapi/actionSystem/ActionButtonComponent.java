// Stand-in for the host's ActionButtonComponent: plain.
package com.intellij.openapi.actionSystem;

public class ActionButtonComponent {
}
