/*
 * Represents classes that carry Feign client or Feign-enabling annotations as JAM models, each
 * kind with its own JamClassMeta. Client models are collected project-wide through a meta's
 * getJamElements. An enabling model finds its clients by calling a lookup function with its
 * class's project. That lookup defaults to FeignClient's and is FeignClient2's in
 * EnableFeignClients2.
 */
package com.intellij.spring.boot.mvc.model.feign

import com.intellij.jam.reflect.JamClassMeta
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiClass
import com.intellij.semantic.SemKey

open class FeignClient(val psiClass: PsiClass) {
    companion object {
        val META = JamClassMeta(::FeignClient)
        /**
         * Returns only models made through META, not those under FeignClient2's META_SB2.
         */
        fun getClients(project: Project) = META.getJamElements(project)
    }
}

class FeignClient2(psiClass: PsiClass) : FeignClient(psiClass) {
    companion object {
        val META_SB2 = JamClassMeta(::FeignClient2)
        fun getClients(project: Project) = META_SB2.getJamElements(project)
    }
}

open class CustomKeys<T> {
    /**
     * Each companion extending CustomKeys creates its own three keys, so the two custom models
     * share none.
     */
    val META_KEY = SemKey<Any>()
    val JAM_KEY = SemKey<T>()
    val JAM_ANNO_META_KEY = SemKey<Any>()
}

class CustomFeignClient(val annotation: String, psiClass: PsiClass, val feignAnnotation: String, val meta: JamClassMeta<*>) : FeignClient(psiClass) {
    companion object : CustomKeys<CustomFeignClient>()
}

open class EnableFeignClients(val psiClass: PsiClass, private val clientsOf: (Project) -> List<FeignClient> = { FeignClient.getClients(it) }) {
    fun getClients() = clientsOf(psiClass.project)

    companion object {
        val META = JamClassMeta(::EnableFeignClients)
    }
}

class EnableFeignClients2(psiClass: PsiClass) : EnableFeignClients(psiClass, { FeignClient2.getClients(it) }) {
    companion object {
        val META_SB2 = JamClassMeta(::EnableFeignClients2)
    }
}

/**
 * Unlike the other enabling models, this one has no default lookup, so callers must pass one in.
 */
class CustomEnableFeignClients(val annotation: String, psiClass: PsiClass, val enableAnnotation: String, clientsOf: (Project) -> List<FeignClient>) :
    EnableFeignClients(psiClass, clientsOf) {
    companion object : CustomKeys<CustomEnableFeignClients>()
}
