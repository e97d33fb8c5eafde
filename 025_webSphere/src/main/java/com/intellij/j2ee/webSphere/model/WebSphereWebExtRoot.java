/*
 * Marker interface that adds no members to WebSphereCommonRoot.
 */
package com.intellij.j2ee.webSphere.model;

public interface WebSphereWebExtRoot extends WebSphereCommonRoot {
}
