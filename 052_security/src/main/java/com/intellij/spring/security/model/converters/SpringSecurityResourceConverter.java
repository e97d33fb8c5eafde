package com.intellij.spring.security.model.converters;

import com.intellij.spring.model.values.converters.resources.ResourceValueConverter;

/**
 * The references of a URL or resource path in a security element: the Spring resource references (the DOM stand-in makes
 * none through @Referencing).
 */
public class SpringSecurityResourceConverter extends ResourceValueConverter {
}
