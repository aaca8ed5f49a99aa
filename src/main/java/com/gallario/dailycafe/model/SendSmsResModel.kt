/*
 * Response model whose only own field is a non-null ErrDetail named errorDetail.
 */
package com.gallario.dailycafe.model

data class SendSmsResModel(
    var errorDetail: ErrDetail

): ResponseNewModel()
