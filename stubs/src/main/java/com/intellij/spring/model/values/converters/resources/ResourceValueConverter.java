// Stand-in for the Spring plug-in's resource path references of a value: plain (the DOM stand-in makes no references through @Referencing).
package com.intellij.spring.model.values.converters.resources;

public class ResourceValueConverter {
}
