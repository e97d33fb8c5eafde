// Stand-in for the host's collector of application-wide usage statistics, gathered per open project: the stand-in host sends no statistics anywhere.
package com.intellij.internal.statistic;

public abstract class AbstractApplicationUsagesCollector extends AbstractProjectsUsagesCollector {
}
