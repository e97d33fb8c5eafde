/*
 * Supplies FreeMarker's built-in special variables, whose names start with a dot, for one template
 * file, each as a light variable bound to that file. Most are typed as a Java String, a node, a
 * date or a template of the same file. .vars, .globals and .data_model get special types whose
 * declaration processing walks up the PSI tree from the place of use. A new list is built on every
 * call.
 */
package com.intellij.freemarker.psi.variables;

import com.intellij.freemarker.psi.FtlDateType;
import com.intellij.freemarker.psi.FtlNodeType;
import com.intellij.freemarker.psi.directives.FtlAssignmentType;
import com.intellij.freemarker.psi.files.FtlFile;
import com.intellij.freemarker.psi.files.FtlGlobalVariableProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiType;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.psi.scope.util.PsiScopesUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class FtlDefaultGlobalVariablesProvider extends FtlGlobalVariableProvider {
    @Override
    @NotNull
    public List<? extends FtlVariable> getGlobalVariables(FtlFile file) {
        // String is resolved in the file's own resolve scope and shared by the six string-valued
        // variables below.
        FtlPsiType stringType = FtlPsiType.wrap(PsiType.getJavaLangString(file.getManager(), file.getResolveScope()));
        ArrayList<FtlVariable> result = new ArrayList<FtlVariable>();

        // The caller's processor walks up unchanged from the place of use, so .vars sees whatever
        // declarations are visible there.
        result.add(new FtlLightVariable(".vars", file, new FtlSpecialVariableType() {
            @Override
            public boolean processDeclarations(@NotNull PsiScopeProcessor processor, @NotNull PsiElement place, ResolveState state) {
                return PsiScopesUtil.treeWalkUp(processor, place, null, state);
            }
        }));

        // .namespace and .main are both typed as a template of this same file.
        result.add(new FtlLightVariable(".namespace", file, new FtlTemplateType(file)));
        result.add(new FtlLightVariable(".main", file, new FtlTemplateType(file)));

        // .globals only admits GLOBAL assignments, while .data_model admits ASSIGN ones.
        result.add(new FtlLightVariable(".globals", file, getVariableHolderType(FtlAssignmentType.GLOBAL)));
        result.add(new FtlLightVariable(".data_model", file, getVariableHolderType(FtlAssignmentType.ASSIGN)));
        result.add(new FtlLightVariable(".node", file, FtlNodeType.INSTANCE));
        result.add(new FtlLightVariable(".now", file, FtlDateType.INSTANCE));
        result.add(new FtlLightVariable(".current_node", file, FtlNodeType.INSTANCE));

        result.add(new FtlLightVariable(".locale", file, stringType));
        result.add(new FtlLightVariable(".lang", file, stringType));
        result.add(new FtlLightVariable(".output_encoding", file, stringType));
        result.add(new FtlLightVariable(".template_name", file, stringType));
        result.add(new FtlLightVariable(".url_escaping_charset", file, stringType));
        result.add(new FtlLightVariable(".version", file, stringType));

        return result;
    }

    private static FtlSpecialVariableType getVariableHolderType(final FtlAssignmentType assignmentType) {
        // Each call builds a new type bound to one assignment kind.
        return new FtlSpecialVariableType() {
            @Override
            public boolean processDeclarations(@NotNull PsiScopeProcessor processor, @NotNull PsiElement place, ResolveState state) {
                GlobalVariablesProcessor globalVariablesProcessor = new GlobalVariablesProcessor(processor);
                // The caller's processor is wrapped in a GlobalVariablesProcessor, and the state
                // is marked to allow the given assignment kind before the walk up from the place
                // of use.
                return PsiScopesUtil.treeWalkUp(globalVariablesProcessor, place, null, FtlAssignmentType.allowAssignments(state, assignmentType));
            }
        };
    }
}
