/*
 * Defines LESS as a singleton language whose base language is CSS, with ";" terminating
 * declarations and a syntax that is not indentation based.
 */
package org.jetbrains.plugins.less;

import com.intellij.lang.Language;
import com.intellij.lang.css.CSSLanguage;
import com.intellij.lang.css.CssLanguageProperties;

public class LESSLanguage extends Language implements CssLanguageProperties {
    public static final LESSLanguage INSTANCE = new LESSLanguage();
    private LESSLanguage() {
        super(CSSLanguage.INSTANCE, "LESS", "text/less");
    }

    public String getDeclarationsTerminator() {
        return ";";
    }

    public boolean isIndentBased() {
        return false;
    }
}
