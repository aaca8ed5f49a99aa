/*
 * Holds one gallery bucket's id, display name, item count and content URI; count starts at zero.
 */
package com.gallario.dailycafe.model

data class GalleryCursorModel(
        var bucketId: String? = null,
        var displayName: String? = null,
        var count: Int = 0,
        var contentUri: String? = null
) {}
