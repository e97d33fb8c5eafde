// Stand-in for the host's conversion processor of a settings part.
package com.intellij.conversion;

public abstract class ConversionProcessor<Settings> {
  public abstract boolean isConversionNeeded(Settings settings);

  public abstract void process(Settings settings);
}
