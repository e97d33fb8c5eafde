/*
 * Makes the IDE treat some Apache directive arguments as regular expressions. For each injection
 * host it gets, it finds the enclosing directive. From the directive name and the argument's
 * position it decides whether the host is a pattern. If so, inject registers the host's whole text
 * as RegExpLanguage, with no prefix or suffix.
 */
package com.intellij.lang.apacheConfig.rewriting;

import com.intellij.lang.apacheConfig.psi.ACArgument;
import com.intellij.lang.apacheConfig.psi.ACDirectiveBase;
import com.intellij.lang.apacheConfig.psi.ACPsiUtils;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.InjectedLanguagePlaces;
import com.intellij.psi.LanguageInjector;
import com.intellij.psi.PsiLanguageInjectionHost;

import java.util.List;

import org.intellij.lang.regexp.RegExpLanguage;
import org.jetbrains.annotations.NotNull;

public class RegexLanguageInjector implements LanguageInjector {
    public void getLanguagesToInject(@NotNull PsiLanguageInjectionHost host, @NotNull InjectedLanguagePlaces injectionPlacesRegistrar) {
        final ACDirectiveBase directiveBase = ACPsiUtils.getDirectiveBase(host);

        // Hosts that are not arguments, or that have no enclosing directive, get no injection.
        if ((host instanceof ACArgument) && directiveBase != null) {
            final String name = directiveBase.getName();
            final List<ACArgument> arguments = directiveBase.getArguments();


            if ("RewriteRule".equals(name)) {
                // The == check compares identity, so the host must be the very PSI object held at
                // that argument position.
                if (arguments.get(0) == host) {
                    inject(host, injectionPlacesRegistrar);
                }
            } else if ("FilesMatch".equals(name)) {
                // Every argument of FilesMatch is treated as a pattern.
                inject(host, injectionPlacesRegistrar);
            } else if ("Files".equals(name)) {
                // Files takes a pattern only in the form "Files ~ pattern": exactly two arguments,
                // "~" first, and the host second.
                if (arguments.size() == 2 && arguments.get(1) == host
                        && arguments.get(0).getText().equals("~")) {
                    inject(host, injectionPlacesRegistrar);
                }
            } else if ("BrowserMatch".equals(name) || "BrowserMatchNoCase".equals(name)) {
                if (arguments.get(0) == host) {
                    inject(host, injectionPlacesRegistrar);
                }
            } else if ("RedirectMatch".equals(name)) {
                // && binds tighter than ||. With three arguments the second is the pattern, as in
                // "RedirectMatch 301 ^/old /new". With two arguments the first is, as in
                // "RedirectMatch ^/old /new".
                if (arguments.size() == 3 && arguments.get(1) == host || arguments.size() == 2 && arguments.get(0) == host) {
                    inject(host, injectionPlacesRegistrar);
                }
            } else if ("SetEnvIf".equals(name) || "SetEnvIfNoCase".equals(name)) {
                // The first argument names the attribute being tested, and the second is the
                // pattern matched against it.
                if (arguments.size() >= 2 && arguments.get(1) == host) {
                    inject(host, injectionPlacesRegistrar);
                }
            }
        }
    }

    private static void inject(PsiLanguageInjectionHost host, InjectedLanguagePlaces injectionPlacesRegistrar) {
        // The range runs from 0 to the host's length, so the whole argument text is handed to the
        // regex parser, with null prefix and suffix.
        injectionPlacesRegistrar.addPlace(RegExpLanguage.INSTANCE, new TextRange(0, host.getTextLength()), null, null);
    }
}
