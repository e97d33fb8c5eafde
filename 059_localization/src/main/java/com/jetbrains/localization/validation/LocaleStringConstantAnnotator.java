package com.jetbrains.localization.validation;

/**
 * The check of the quoted string constants of a .po file.
 */
public class LocaleStringConstantAnnotator extends LocaleAnnotator {
}
