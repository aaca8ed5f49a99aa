/*
 * Holds one emoticon's number, image URL and brief; only the URL and brief accept null.
 */
package com.gallario.dailycafe.model

data class EmoticonModel(var emoticonNo: String = "",
                         var emoticonImageUrl: String? = "",
                         var emoticonBrief: String? = "")
