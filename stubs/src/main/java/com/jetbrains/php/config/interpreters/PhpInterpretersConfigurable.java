// Stand-in for the PHP plug-in's interpreters settings page: plain (nothing is shown or changed).
package com.jetbrains.php.config.interpreters;

import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.project.Project;

public class PhpInterpretersConfigurable implements Configurable {
  public PhpInterpretersConfigurable(Project project, PhpInterpreterComboBox comboBox, String selectedName) {
  }
}
