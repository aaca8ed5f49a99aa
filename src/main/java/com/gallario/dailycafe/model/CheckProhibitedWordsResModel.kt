/*
 * Response extending ResponseNewModel whose prohibitedWords string defaults to empty, never null.
 */
package com.gallario.dailycafe.model

data class CheckProhibitedWordsResModel (
    var prohibitedWords: String = ""
): ResponseNewModel()
