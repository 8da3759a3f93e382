// A stand-in for the IDE's languages.
package com.intellij.lang

open class Language(vararg val ids: String) {
    fun matchesLanguage(language: Language) = language.ids.any(ids::contains)

    companion object {
        fun findInstance(type: Class<out Language>) = type.newInstance()
    }
}
