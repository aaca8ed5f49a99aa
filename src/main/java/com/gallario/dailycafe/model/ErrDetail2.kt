/*
 * Same shape as ErrDetail: one nullable joinPathCode with no default value.
 */
package com.gallario.dailycafe.model

data class ErrDetail2(
        var joinPathCode:String?
)
