// Stand-in for the host's Balloon: plain.
package com.intellij.openapi.ui.popup;

public class Balloon {
}
