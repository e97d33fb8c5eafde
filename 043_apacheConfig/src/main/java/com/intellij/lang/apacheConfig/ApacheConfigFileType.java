/*
 * Defines the file type for Apache httpd configuration, bound to ApacheConfigLanguage, named
 * "ApacheConfig" and defaulting to the .conf extension; the private constructor leaves FILE_TYPE
 * as its only instance.
 */
package com.intellij.lang.apacheConfig;

import com.intellij.openapi.fileTypes.LanguageFileType;

import org.jetbrains.annotations.NotNull;

/**
 * Apache httpd configuration files in the ApacheConfig language.
 */
public class ApacheConfigFileType extends LanguageFileType {
    public static final ApacheConfigFileType FILE_TYPE = new ApacheConfigFileType();

    private ApacheConfigFileType() {
        super(ApacheConfigLanguage.INSTANCE);
    }

    @NotNull
    @Override
    public String getName() {
        return "ApacheConfig";
    }

    @NotNull
    @Override
    public String getDescription() {
        return "Apache config";
    }

    @NotNull
    @Override
    public String getDefaultExtension() {
        return "conf";
    }
}
