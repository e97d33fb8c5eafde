// Stand-in for the host's Gray: plain.
package com.intellij.ui;

public class Gray {
}
