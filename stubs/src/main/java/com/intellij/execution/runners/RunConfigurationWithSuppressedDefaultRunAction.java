// Stand-in for the host's marker of run configurations without the default run action.
package com.intellij.execution.runners;

public interface RunConfigurationWithSuppressedDefaultRunAction {
}
