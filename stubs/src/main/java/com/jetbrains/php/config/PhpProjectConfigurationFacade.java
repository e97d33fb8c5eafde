// Stand-in for the PHP plug-in's project settings: the project's PHP interpreter and include path, as set.
package com.jetbrains.php.config;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.jetbrains.php.config.interpreters.PhpInterpreter;

public class PhpProjectConfigurationFacade {
  /** The name of the PHP executable. */
  public static final String PHP_EXECUTABLE = "php";
  private static final Key<PhpProjectConfigurationFacade> KEY = Key.create("PhpProjectConfigurationFacade");
  private PhpInterpreter myInterpreter;
  private String[] myIncludePath = new String[0];

  public static PhpProjectConfigurationFacade getInstance(Project project) {
    synchronized (project) {
      PhpProjectConfigurationFacade facade = project.getUserData(KEY);
      if (facade == null) project.putUserData(KEY, facade = new PhpProjectConfigurationFacade());
      return facade;
    }
  }

  public PhpInterpreter getInterpreter() {
    return myInterpreter;
  }

  public void setInterpreter(PhpInterpreter interpreter) {
    myInterpreter = interpreter;
  }

  /** The folders PHP looks for included files in. */
  public String[] getEffectiveIncludePath() {
    return myIncludePath;
  }

  public void setIncludePath(String[] includePath) {
    myIncludePath = includePath;
  }
}
