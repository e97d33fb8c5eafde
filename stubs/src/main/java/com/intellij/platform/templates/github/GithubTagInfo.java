// Stand-in for the host's GithubTagInfo: plain.
package com.intellij.platform.templates.github;

public class GithubTagInfo {
}
