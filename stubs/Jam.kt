// A stand-in for the IDE's JAM metas.
package com.intellij.jam.reflect

import com.intellij.openapi.project.Project
import com.intellij.patterns.PsiClassPattern
import com.intellij.psi.PsiClass
import com.intellij.semantic.SemKey
import com.intellij.semantic.SemRegistrar

class JamClassMeta<T>(private val create: (PsiClass) -> T) {
    private val key = SemKey<T>()

    fun register(registrar: SemRegistrar, pattern: PsiClassPattern) = registrar.registerSemElementProvider(key, pattern) { listOf(create(it)) }
    fun getJamElements(project: Project) = project.classes.flatMap { project.semService.getSemElements(key, it) }
}
