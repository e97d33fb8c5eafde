/*
 * Converts a named security filter reference in a Spring Security XML file to one of the filter
 * constants, choosing the allowed set from the project's Spring Security version. Four fixed lists
 * cover 2.0, then 2.0.4 and 2.0.6, then 3.0, then 3.0.3 onward; getSuitableValues picks one and
 * the inherited fromString searches it. Completion is overridden to offer nothing, so the version
 * lists only decide which typed names resolve.
 */
package com.intellij.spring.security.model.xml.converters;

import com.intellij.spring.security.model.SpringSecurityVersion;
import com.intellij.spring.security.model.xml.NamedSecurityFilter;
import com.intellij.spring.security.util.SpringSecurityUtil;
import com.intellij.util.xml.ConvertContext;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class NamedSecurityFilterConverter extends NamedEnumCustomConverter<NamedSecurityFilter> {
  /**
   * Set for plain 2.0; the same as the 2.0.4 set except that it lacks OPENID_PROCESSING_FILTER.
   */
  private static final List<NamedSecurityFilter> VALUES_2_0_0 = Arrays.asList(
    NamedSecurityFilter.FIRST,
    NamedSecurityFilter.CHANNEL_FILTER,
    NamedSecurityFilter.CONCURRENT_SESSION_FILTER,
    NamedSecurityFilter.SESSION_CONTEXT_INTEGRATION_FILTER,
    NamedSecurityFilter.LOGOUT_FILTER,
    NamedSecurityFilter.X509_FILTER,
    NamedSecurityFilter.PRE_AUTH_FILTER,
    NamedSecurityFilter.CAS_PROCESSING_FILTER,
    NamedSecurityFilter.AUTHENTICATION_PROCESSING_FILTER,
    NamedSecurityFilter.BASIC_PROCESSING_FILTER,
    NamedSecurityFilter.SERVLET_API_SUPPORT_FILTER,
    NamedSecurityFilter.REMEMBER_ME_FILTER,
    NamedSecurityFilter.ANONYMOUS_FILTER,
    NamedSecurityFilter.EXCEPTION_TRANSLATION_FILTER,
    NamedSecurityFilter.NTLM_FILTER,
    NamedSecurityFilter.FILTER_SECURITY_INTERCEPTOR,
    NamedSecurityFilter.SWITCH_USER_FILTER,
    NamedSecurityFilter.LAST);

  /**
   * Used for 2.0.4 and 2.0.6; adds OPENID_PROCESSING_FILTER between the authentication processing
   * and basic processing filters.
   */
  private static final List<NamedSecurityFilter> VALUES_2_0_4 = Arrays.asList(
    NamedSecurityFilter.FIRST,
    NamedSecurityFilter.CHANNEL_FILTER,
    NamedSecurityFilter.CONCURRENT_SESSION_FILTER,
    NamedSecurityFilter.SESSION_CONTEXT_INTEGRATION_FILTER,
    NamedSecurityFilter.LOGOUT_FILTER,
    NamedSecurityFilter.X509_FILTER,
    NamedSecurityFilter.PRE_AUTH_FILTER,
    NamedSecurityFilter.CAS_PROCESSING_FILTER,
    NamedSecurityFilter.AUTHENTICATION_PROCESSING_FILTER,
    NamedSecurityFilter.OPENID_PROCESSING_FILTER,
    NamedSecurityFilter.BASIC_PROCESSING_FILTER,
    NamedSecurityFilter.SERVLET_API_SUPPORT_FILTER,
    NamedSecurityFilter.REMEMBER_ME_FILTER,
    NamedSecurityFilter.ANONYMOUS_FILTER,
    NamedSecurityFilter.EXCEPTION_TRANSLATION_FILTER,
    NamedSecurityFilter.NTLM_FILTER,
    NamedSecurityFilter.FILTER_SECURITY_INTERCEPTOR,
    NamedSecurityFilter.SWITCH_USER_FILTER,
    NamedSecurityFilter.LAST);

  /**
   * Holds the same entries in the same order as VALUES_2_0_4 and is returned only for exactly
   * version 3.0.
   */
  private static final List<NamedSecurityFilter> VALUES_3_0 = Arrays.asList(
    NamedSecurityFilter.FIRST,
    NamedSecurityFilter.CHANNEL_FILTER,
    NamedSecurityFilter.CONCURRENT_SESSION_FILTER,
    NamedSecurityFilter.SESSION_CONTEXT_INTEGRATION_FILTER,
    NamedSecurityFilter.LOGOUT_FILTER,
    NamedSecurityFilter.X509_FILTER,
    NamedSecurityFilter.PRE_AUTH_FILTER,
    NamedSecurityFilter.CAS_PROCESSING_FILTER,
    NamedSecurityFilter.AUTHENTICATION_PROCESSING_FILTER,
    NamedSecurityFilter.OPENID_PROCESSING_FILTER,
    NamedSecurityFilter.BASIC_PROCESSING_FILTER,
    NamedSecurityFilter.SERVLET_API_SUPPORT_FILTER,
    NamedSecurityFilter.REMEMBER_ME_FILTER,
    NamedSecurityFilter.ANONYMOUS_FILTER,
    NamedSecurityFilter.EXCEPTION_TRANSLATION_FILTER,
    NamedSecurityFilter.NTLM_FILTER,
    NamedSecurityFilter.FILTER_SECURITY_INTERCEPTOR,
    NamedSecurityFilter.SWITCH_USER_FILTER,
    NamedSecurityFilter.LAST);

  /**
   * From 3.0.3 several filters go by new constants, for example SECURITY_CONTEXT_FILTER in place
   * of SESSION_CONTEXT_INTEGRATION_FILTER and FORM_LOGIN_FILTER in place of
   * AUTHENTICATION_PROCESSING_FILTER, and SESSION_MANAGEMENT_FILTER takes the slot NTLM_FILTER
   * had, so names written for one set may fail to resolve under the other.
   */
  private static final List<NamedSecurityFilter> VALUES_3_0_3 = Arrays.asList(
    NamedSecurityFilter.FIRST,
    NamedSecurityFilter.CHANNEL_FILTER,
    NamedSecurityFilter.CONCURRENT_SESSION_FILTER,
    NamedSecurityFilter.SECURITY_CONTEXT_FILTER,
    NamedSecurityFilter.LOGOUT_FILTER,
    NamedSecurityFilter.X509_FILTER,
    NamedSecurityFilter.PRE_AUTH_FILTER,
    NamedSecurityFilter.CAS_FILTER,
    NamedSecurityFilter.FORM_LOGIN_FILTER,
    NamedSecurityFilter.OPENID_FILTER,
    NamedSecurityFilter.BASIC_AUTH_FILTER,
    NamedSecurityFilter.SERVLET_API_SUPPORT_FILTER,
    NamedSecurityFilter.REMEMBER_ME_FILTER,
    NamedSecurityFilter.ANONYMOUS_FILTER,
    NamedSecurityFilter.EXCEPTION_TRANSLATION_FILTER,
    NamedSecurityFilter.SESSION_MANAGEMENT_FILTER,
    NamedSecurityFilter.FILTER_SECURITY_INTERCEPTOR,
    NamedSecurityFilter.SWITCH_USER_FILTER,
    NamedSecurityFilter.LAST);

  @NotNull
  public Collection<NamedSecurityFilter> getVariants(final ConvertContext context) {
    // Overrides the base variants with an empty set, so no filter names are proposed in completion
    // even though fromString still resolves against the version's list.
    final Set<NamedSecurityFilter> empty = Collections.emptySet();
    if (empty != null) {
      return empty;
    }
    throw new IllegalStateException();
  }

  protected Collection<NamedSecurityFilter> getSuitableValues(final ConvertContext context) {
    final SpringSecurityVersion version = SpringSecurityUtil.getVersion(context.getInvocationElement());
    // The isAtLeast check comes first so every version from 3.0.3 upward takes the newest list
    // without needing its own case.
    if (version.isAtLeast(SpringSecurityVersion.SpringSecurity_3_0_3)) return VALUES_3_0_3;

    // Example: a project detected as 2.0.6 falls into the shared 2.0.4 case and gets VALUES_2_0_4;
    // any version not named here and not caught above gets the newest list through default.
    switch (version) {
      case SpringSecurity_3_0:
        return VALUES_3_0;
      case SpringSecurity_2_0_4:
      case SpringSecurity_2_0_6:
        return VALUES_2_0_4;
      case SpringSecurity_2_0:
        return VALUES_2_0_0;
      default:
        return VALUES_3_0_3;
    }
  }
}
