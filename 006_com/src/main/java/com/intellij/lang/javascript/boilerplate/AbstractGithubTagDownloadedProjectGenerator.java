package com.intellij.lang.javascript.boilerplate;

public class AbstractGithubTagDownloadedProjectGenerator {
}
