// Stand-in for the host's FilePropertyPusher: plain.
package com.intellij.openapi.roots.impl;

public interface FilePropertyPusher<T> {
}
