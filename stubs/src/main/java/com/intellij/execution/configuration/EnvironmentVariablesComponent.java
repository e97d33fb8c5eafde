// Stand-in for the host's environment-variables field and its XML form: an "envs" child with an "env" (name, value) per variable;
// references to the parent environment ($NAME$) put in; the variables and the pass-parent flag are kept by its text field.
package com.intellij.execution.configuration;

import org.jdom.Element;

import java.util.Map;

public class EnvironmentVariablesComponent extends javax.swing.JPanel {
  public static void readExternal(Element element, Map<String, String> envs) {
    Element parent = element.getChild("envs");
    if (parent == null) return;
    for (Element env : (java.util.List<Element>)parent.getChildren("env")) envs.put(env.getAttributeValue("name"), env.getAttributeValue("value"));
  }

  /** Puts the parent environment's value in place of each $NAME$ in the values; names the parent has not stay. */
  public static void inlineParentOccurrences(Map<String, String> envs) {
    for (Map.Entry<String, String> env : envs.entrySet()) {
      String value = env.getValue();
      for (Map.Entry<String, String> parent : System.getenv().entrySet()) {
        if (value != null) value = value.replace("$" + parent.getKey() + "$", parent.getValue());
      }
      env.setValue(value);
    }
  }

  public static void writeExternal(Element element, Map<String, String> envs) {
    Element parent = new Element("envs");
    for (Map.Entry<String, String> env : envs.entrySet()) {
      parent.addContent(new Element("env").setAttribute("name", env.getKey()).setAttribute("value", env.getValue()));
    }
    element.addContent(parent);
  }

  private final javax.swing.JLabel myLabel = new javax.swing.JLabel("Environment variables:");
  private final EnvironmentVariablesTextFieldWithBrowseButton myField = new EnvironmentVariablesTextFieldWithBrowseButton();

  public javax.swing.JLabel getLabel() {
    return myLabel;
  }

  public Map<String, String> getEnvs() {
    return myField.getEnvs();
  }

  public void setEnvs(Map<String, String> envs) {
    myField.setEnvs(envs);
  }

  public boolean isPassParentEnvs() {
    return myField.isPassParentEnvs();
  }

  public void setPassParentEnvs(boolean passParentEnvs) {
    myField.setPassParentEnvs(passParentEnvs);
  }
}
