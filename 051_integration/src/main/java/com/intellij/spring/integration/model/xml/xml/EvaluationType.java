package com.intellij.spring.integration.model.xml.xml;

/**
 * What an XPath transformer's expression evaluates to.
 */
public enum EvaluationType {
  STRING_RESULT, BOOLEAN_RESULT, NUMBER_RESULT, NODE_RESULT, NODE_LIST_RESULT
}
