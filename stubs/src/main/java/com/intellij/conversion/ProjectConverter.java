// Stand-in for the host's project converter: the processor of the run configurations (none by default).
package com.intellij.conversion;

public abstract class ProjectConverter {
  public ConversionProcessor<RunManagerSettings> createRunConfigurationsConverter() {
    return null;
  }
}
