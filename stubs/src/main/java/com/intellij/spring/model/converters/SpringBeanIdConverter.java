// Stand-in for the Spring plug-in's bean id references: plain (the DOM stand-in makes no references through @Referencing).
package com.intellij.spring.model.converters;

public class SpringBeanIdConverter {
}
