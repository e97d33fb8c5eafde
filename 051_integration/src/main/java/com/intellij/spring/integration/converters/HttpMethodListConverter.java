/*
 * Converts between an HTTP method list attribute and HttpMethod values.
 */
package com.intellij.spring.integration.converters;

import com.intellij.spring.integration.model.xml.http.HttpMethod;
import com.intellij.util.xml.ConvertContext;
import com.intellij.util.xml.Converter;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * A list of HTTP methods separated by commas; null where one is no HTTP method.
 */
public class HttpMethodListConverter extends Converter<List<HttpMethod>> {
  public List<HttpMethod> fromString(final String s, final ConvertContext context) {
    // A missing attribute gives null, not an empty list.
    if (s == null) return null;
    final List<HttpMethod> result = new ArrayList<>();
    for (String name : s.split(",")) {
      try {
        // Trimming lets spaces follow commas: "GET, POST" gives [GET, POST].
        result.add(HttpMethod.valueOf(name.trim()));
      }
      catch (IllegalArgumentException e) {
        // One rejected name voids the whole list; an empty string also gives null, because it
        // splits into one empty name.
        return null;
      }
    }
    return result;
  }

  public String toString(final List<HttpMethod> methods, final ConvertContext context) {
    // Joins with commas and no spaces, so "GET, POST" is written back as "GET,POST".
    return methods == null ? null : methods.stream().map(HttpMethod::name).collect(Collectors.joining(","));
  }
}
