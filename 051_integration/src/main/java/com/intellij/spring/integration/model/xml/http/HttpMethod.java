package com.intellij.spring.integration.model.xml.http;

/**
 * An HTTP request method.
 */
public enum HttpMethod {
  GET, HEAD, POST, PUT, PATCH, DELETE, OPTIONS, TRACE
}
