/*
 * Mutable category record whose isSelected flag defaults to false when the constructor omits it.
 */
package com.gallario.dailycafe.model

data class Category (
    var categorySeq: Int,
    var categoryName: String,
    var sortNo: Int,
    var isSelected: Boolean = false
)
