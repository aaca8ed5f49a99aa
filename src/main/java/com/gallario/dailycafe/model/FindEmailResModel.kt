/*
 * Response holding nickname, join date, join path code and email, each empty by default.
 */
package com.gallario.dailycafe.model

data class FindEmailResModel(
        var nickname: String = "",
        var joinDate: String = "",
        var joinPathCode: String = "",
        var email: String = ""
) : ResponseNewModel()
