// A stand-in for the IDE's file reference helper.
package com.intellij.psi.impl.source.resolve.reference.impl.providers

import com.intellij.openapi.module.Module
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiFileSystemItem

abstract class FileReferenceHelper {
    abstract fun getContexts(project: Project, file: VirtualFile): Collection<PsiFileSystemItem>
    abstract fun getRoots(module: Module, hostFile: VirtualFile): Collection<PsiFileSystemItem>
    abstract fun isMine(project: Project, file: VirtualFile): Boolean
}
