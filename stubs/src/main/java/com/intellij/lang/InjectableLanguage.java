// Stand-in for the host's InjectableLanguage: plain.
package com.intellij.lang;

public interface InjectableLanguage {
}
