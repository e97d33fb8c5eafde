// Stand-in for the host's start: reads every part's descriptor, creates each class registered there and prints one line per registration.
package com.intellij.idea;

public final class Main {
  private Main() {
  }

  public static void main(String[] args) throws Exception {
    HostProject project = HostProject.getDefault();
    for (Registration r : PluginDescriptors.all()) {
      r.instance(project);
      System.out.println(r.describe());
    }
  }
}
