/*
 * Picks which create-session values the http element accepts, based on the Spring Security version
 * found for the element being converted; the base class uses the chosen list both for completion
 * and for resolving typed text.
 */
package com.intellij.spring.security.model.xml.converters;

import com.intellij.spring.security.model.SpringSecurityVersion;
import com.intellij.spring.security.model.xml.Http;
import com.intellij.spring.security.util.SpringSecurityUtil;
import com.intellij.util.xml.ConvertContext;

import java.util.Arrays;
import java.util.List;

public class HttpCreateSessionConverter extends NamedEnumCustomConverter<Http.CreateSession> {
  private static final List<Http.CreateSession> VALUES_PRE_3_1 = Arrays.asList(
    Http.CreateSession.ALWAYS,
    Http.CreateSession.IF_REQUIRED,
    Http.CreateSession.NEVER);

  private static final List<Http.CreateSession> VALUES_3_1 = Arrays.asList(
    Http.CreateSession.ALWAYS,
    Http.CreateSession.IF_REQUIRED,
    Http.CreateSession.NEVER,
    Http.CreateSession.STATELESS);

  protected List<Http.CreateSession> getSuitableValues(ConvertContext context) {
    final SpringSecurityVersion version = SpringSecurityUtil.getVersion(context.getInvocationElement());
    // Only 3.1 and later add STATELESS, so in an older project that constant neither completes nor
    // resolves.
    return version.isAtLeast(SpringSecurityVersion.SpringSecurity_3_1) ? VALUES_3_1 : VALUES_PRE_3_1;
  }
}
