package com.intellij.spring.integration.model.xml.groovy;

import java.util.List;

/**
 * A Groovy script inside an endpoint: inline text, or a script file, with variables.
 */
public interface Script extends SpringIntegrationGroovyDomElement {
  List<Variable> getVariables();
}
