package com.intellij.javaee.oss.jboss.version;

/**
 * What a class does differently for one JBoss version handler; JBossContributionsProvider picks it by the handler's id.
 */
public interface JBossVersionContribution {
}
