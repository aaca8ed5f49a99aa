/*
 * Extends ResponseNewModel; errorDetail has no default, so every construction must supply one.
 */
package com.gallario.dailycafe.model

data class FindPasswordResModel(
        var errorDetail: ErrDetail2
) : ResponseNewModel()
