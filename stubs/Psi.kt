// A stand-in for the IDE's PSI.
package com.intellij.psi

import com.intellij.lang.Language
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile

class PsiClass(val project: Project, val qualifiedName: String, vararg val annotations: String) {
    var isAnnotationType = false
    val modifiers = mutableSetOf<String>()

    init {
        project.classes += this
    }
}

class PsiFileSystemItem(val virtualFile: VirtualFile) {
    val language = Language(virtualFile.path.substringAfterLast('.'))
}

class PsiManager {
    fun findFile(file: VirtualFile) = if (file.isDirectory) null else PsiFileSystemItem(file)
    fun findDirectory(file: VirtualFile) = if (file.isDirectory) PsiFileSystemItem(file) else null

    companion object {
        /**
         * Creates a new PsiManager per call, unlike the IDE's per-project service.
         */
        fun getInstance(project: Project) = PsiManager()
    }
}
