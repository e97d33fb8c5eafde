// Stand-in for the host's work run under a progress indicator.
package com.intellij.openapi.progress;

public interface Progressive {
  void run(ProgressIndicator indicator);
}
