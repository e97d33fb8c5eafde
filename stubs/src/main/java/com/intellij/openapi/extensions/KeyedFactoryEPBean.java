// Stand-in for the host's KeyedFactoryEPBean: plain.
package com.intellij.openapi.extensions;

public class KeyedFactoryEPBean {
}
