package com.jetbrains.localization.validation;

/**
 * A check of .po files; LocaleLanguage keeps the classes of its checks.
 */
public abstract class LocaleAnnotator {
}
