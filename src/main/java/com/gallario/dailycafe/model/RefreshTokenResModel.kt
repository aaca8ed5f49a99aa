/*
 * Response holding access and refresh tokens, both declared non-null.
 */
package com.gallario.dailycafe.model

data class RefreshTokenResModel (
    var accessToken:String,
    var refreshToken:String
): ResponseNewModel()
