/*
 * Represents a variable declared in a template comment, as a fake renameable PSI element that sits
 * under that comment and navigates to it. It collects type names through addType and nested
 * variables through addSubVariable. Its FreeMarker type is built from those names and cached until
 * the PSI next changes. Type names are parsed as Java types: a ".static" suffix marks static
 * access, and non-static subtypes of TemplateNodeModel become the node type. With no scope file
 * and no file=" in the comment text, the variable counts as global.
 */
package com.intellij.freemarker.psi.variables;

import com.intellij.freemarker.FreeMarkerBundle;
import com.intellij.freemarker.psi.FtlNodeType;
import com.intellij.freemarker.psi.FtlPsiUtil;
import com.intellij.freemarker.psi.FtlType;
import com.intellij.freemarker.psi.files.FtlFile;
import com.intellij.freemarker.psi.files.FtlFileType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Factory;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiType;
import com.intellij.psi.impl.RenameableFakePsiElement;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.search.SearchScope;
import com.intellij.psi.util.CachedValueProvider;
import com.intellij.psi.util.CachedValuesManager;
import com.intellij.psi.util.PsiModificationTracker;
import com.intellij.util.IncorrectOperationException;
import com.intellij.util.PlatformIcons;
import com.intellij.util.SmartList;
import com.intellij.util.containers.ContainerUtil;

import gnu.trove.THashMap;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FtlImplicitVariable extends RenameableFakePsiElement implements FtlHashVariable, FtlDataModelVariable {
    private final PsiComment myComment;
    private final String myName;
    private final FtlFile myScopeFile;
    /**
     * Type names in the order they were added, duplicates included; each one is resolved in
     * calcType.
     */
    private final List<String> myTypes = new SmartList<String>();
    /**
     * Child variables keyed by name, at most one per name.
     */
    private final Map<String, FtlImplicitVariable> mySubVariables = new THashMap<String, FtlImplicitVariable>();
    @NonNls
    public static final String STATIC_MARKER = ".static";

    public FtlImplicitVariable(PsiComment comment, @NotNull String name, FtlFile scopeFile) {
        // The fake element belongs to the file that contains the comment.
        super(comment.getContainingFile());
        myComment = comment;
        myName = name;
        myScopeFile = scopeFile;
    }

    @NotNull
    @Override
    public String getName() {
        return myName;
    }

    @NotNull
    @Override
    public PsiElement getNavigationElement() {
        return myComment;
    }

    /**
     * The comment, not the file, is reported as the parent.
     */
    @Override
    public PsiElement getParent() {
        return myComment;
    }

    public String getTypeName() {
        return FreeMarkerBundle.message("type.name.variable");
    }

    @Override
    public Collection<FtlImplicitVariable> getSubVariables() {
        return mySubVariables.values();
    }

    public FtlImplicitVariable addSubVariable(final String name) {
        // A repeated name returns the existing child; a new child shares this variable's comment
        // and scope file.
        return ContainerUtil.getOrCreate(mySubVariables, name, new Factory<FtlImplicitVariable>() {
            @Override
            public FtlImplicitVariable create() {
                return new FtlImplicitVariable(myComment, name, myScopeFile);
            }
        });
    }

    @NotNull
    @Override
    public SearchScope getUseScope() {
        // The cast assumes the inherited use scope is global; it is then narrowed to FreeMarker
        // files only.
        GlobalSearchScope superScope = (GlobalSearchScope) super.getUseScope();
        return GlobalSearchScope.getScopeRestrictedByFileTypes(superScope, FtlFileType.INSTANCE);
    }

    public void addType(String type) {
        myTypes.add(type);
    }

    @NotNull
    @Override
    public FtlType getType() {
        // Cached per element and computed again once the global PSI modification count changes.
        FtlType ftlType = CachedValuesManager.getManager(getProject()).getCachedValue(this, new CachedValueProvider<FtlType>() {
            @Nullable
            @Override
            public Result<FtlType> compute() {
                return Result.create(calcType(), PsiModificationTracker.MODIFICATION_COUNT);
            }
        });
        return ftlType;
    }

    private FtlType calcType() {
        // The hash type over the sub-variables is always included, and it comes last when Java
        // types exist.
        FtlHashType map = new FtlHashType(this);
        List<FtlType> subTypes = new SmartList<FtlType>();
        for (String type : myTypes) {
            // Names that cannot be parsed give null and are skipped.
            ContainerUtil.addIfNotNull(getDeclaredType(type, getProject()), subTypes);
        }

        // For example, ["java.util.Date"] gives Composite(Date, hash); with no parsable names, the
        // hash type is used alone.
        if (subTypes.size() > 0) {
            subTypes.add(map);
            return new FtlCompositeType(subTypes.toArray(new FtlType[subTypes.size()]));
        } else {
            return map;
        }
    }


    @Nullable
    public static FtlType getDeclaredType(String type, Project project) {
        if (type == null) return null;

        boolean isStatic = false;
        // For example, "com.x.Util.static" becomes "com.x.Util" with isStatic set.
        if (type.endsWith(STATIC_MARKER)) {
            isStatic = true;
            type = type.substring(0, type.length() - STATIC_MARKER.length());
        }
        try {
            JavaPsiFacade facade = JavaPsiFacade.getInstance(project);
            // Text that is not a valid type makes the factory throw IncorrectOperationException,
            // which is caught below and yields null.
            final PsiType psiType = facade.getElementFactory().createTypeFromText(type, null);

            // Static access never maps to the node type, even for node-model classes.
            if (!isStatic && FtlPsiUtil.isAssignableToClass(psiType, "freemarker.template.TemplateNodeModel")) {
                return FtlNodeType.INSTANCE;
            } else {
                return new FtlPsiType(psiType, isStatic);
            }
        } catch (IncorrectOperationException e) {
            return null;
        }
    }

    @Nullable
    public static PsiType getPsiType(String type, Project project) {
        // The same parse as getDeclaredType, but without the static suffix or the node-type
        // mapping.
        if (type == null) return null;

        try {
            JavaPsiFacade facade = JavaPsiFacade.getInstance(project);
            return facade.getElementFactory().createTypeFromText(type, null);
        } catch (IncorrectOperationException e) {
            return null;
        }
    }

    public Icon getIcon() {
        return PlatformIcons.VARIABLE_ICON;
    }

    public boolean isGlobal() {
        // A file="..." attribute in the comment keeps the variable from being global even without
        // a scope file.
        return myScopeFile == null && !myComment.getText().contains("file=\"");
    }

    public boolean isForFile(@NotNull FtlFile file) {
        //noinspection ConstantConditions
        return file.isEquivalentTo(myScopeFile);
    }
}
