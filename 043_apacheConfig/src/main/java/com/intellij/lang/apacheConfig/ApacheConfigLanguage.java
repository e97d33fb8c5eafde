package com.intellij.lang.apacheConfig;

import com.intellij.lang.Language;

/**
 * The language of Apache httpd configuration files (httpd.conf, .htaccess).
 */
public class ApacheConfigLanguage extends Language {
    public static final ApacheConfigLanguage INSTANCE = new ApacheConfigLanguage();

    private ApacheConfigLanguage() {
        super("ApacheConfig");
    }
}
