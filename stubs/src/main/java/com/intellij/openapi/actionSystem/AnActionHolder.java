// Stand-in for the host's AnActionHolder: plain.
package com.intellij.openapi.actionSystem;

public class AnActionHolder {
}
