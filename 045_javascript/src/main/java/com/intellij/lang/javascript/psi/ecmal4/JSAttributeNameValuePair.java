/*
 * Declares a name-value pair element that exposes its name and its simple value, plus a shared
 * empty array of them.
 */
package com.intellij.lang.javascript.psi.ecmal4;

import com.intellij.lang.javascript.psi.JSElement;

public interface JSAttributeNameValuePair extends JSElement {
  JSAttributeNameValuePair[] EMPTY_ARRAY = new JSAttributeNameValuePair[0];

  String getName();

  String getSimpleValue();
}
