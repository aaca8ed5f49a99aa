/*
 * Pairs an image URL and URI string on a ResponseModel<Void>; equality compares only these two
 * fields.
 */
package com.gallario.dailycafe.model

data class FileUploadModel(var imageUrl: String = "", var imageUri: String = ""): ResponseModel<Void>()
