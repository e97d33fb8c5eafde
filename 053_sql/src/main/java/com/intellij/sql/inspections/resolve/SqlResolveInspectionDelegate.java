/*
 * Supplies resolve-inspection quick fixes through an application service that other code may
 * register. When no service is registered, getInstance falls back to a built-in default. That
 * default offers no introspection fix, and its only quick fixes are the qualify fixes that the
 * visitor adds for the element.
 */
package com.intellij.sql.inspections.resolve;

import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.database.model.ObjectKind;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.database.util.ObjectPath;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.util.Pair;
import com.intellij.psi.PsiElement;
import com.intellij.util.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@ApiStatus.Internal
public abstract class SqlResolveInspectionDelegate {
	/**
	 * Fallback used only when the application has no registered implementation of this service.
	 */
	private static final SqlResolveInspectionDelegate DEFAULT_INSTANCE = new SqlResolveInspectionDelegate() {
		@Override
		public @Nullable LocalQuickFix getIntrospectionFix(@NotNull List<Pair<DbDataSourceElement, ObjectPath>> candidates,
			@NotNull ObjectKind kind) {
			return null;
		}

		@Override
		public @NotNull List<LocalQuickFix> getQuickFixes(@NotNull PsiElement element,
			@Nullable PsiElement parent,
			@NotNull ObjectKind expectedType,
			@NotNull SqlResolveAnnotationVisitor visitor) {
			// A fresh mutable list is needed because addQualifyFixes appends into the list it is
			// given.
			List<LocalQuickFix> result = new ArrayList<>();
			visitor.addQualifyFixes(element, result);
			return result;
		}
	};

	static @NotNull SqlResolveInspectionDelegate getInstance() {
		// getService returns null when nothing is registered, and notNull then substitutes the
		// default, so callers never receive null.
		return ObjectUtils.notNull(ApplicationManager.getApplication().getService(SqlResolveInspectionDelegate.class), DEFAULT_INSTANCE);
	}

	/**
	 * Each candidate pairs a data source element with an object path. A null result means no
	 * introspection fix is offered for the given kind.
	 */
	public abstract @Nullable LocalQuickFix getIntrospectionFix(@NotNull List<Pair<DbDataSourceElement, ObjectPath>> candidates, @NotNull ObjectKind kind);

	public abstract @NotNull List<LocalQuickFix> getQuickFixes(@NotNull PsiElement element,
			@Nullable PsiElement parent,
			@NotNull ObjectKind expectedType,
			@NotNull SqlResolveAnnotationVisitor visitor);
}
