/*
 * Holds one emoticon category's number, two image URLs and brief text, all defaulting to empty
 * strings.
 */
package com.gallario.dailycafe.model

data class EmoticonCategoryModel(var emoticonCategoryNo: String = "",
                                 var emoticonCategoryImageUrl: String = "",
                                 var emoticonCategoryImageUrlOn: String = "",
                                 var emoticonCategoryBrief: String = ""
)
