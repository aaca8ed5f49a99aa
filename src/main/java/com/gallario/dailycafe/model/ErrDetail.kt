/*
 * Carries one nullable joinPathCode, which has no default and must be passed at construction.
 */
package com.gallario.dailycafe.model

data class ErrDetail(
        var joinPathCode:String?
)
