// Stand-in for the host's toolbar button component: a marker.
package com.intellij.openapi.actionSystem;

public interface ActionButtonComponent {
}
