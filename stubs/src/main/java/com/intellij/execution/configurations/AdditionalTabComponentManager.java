// Stand-in for the host's manager of a run tab's additional tabs: the contract only.
package com.intellij.execution.configurations;

public interface AdditionalTabComponentManager {
}
