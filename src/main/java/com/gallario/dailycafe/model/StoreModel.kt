/*
 * Holds one store's brand and store titles, image references and numbers as mutable,
 * data-class-compared fields.
 */
package com.gallario.dailycafe.model

/**
 * All fields default to empty strings, so StoreModel() needs no arguments; the last four also
 * accept null.
 */
data class StoreModel(var brandTitle: String = "",
                      var storeTitle: String = "",
                      var storeImageUri: String? = "",
                      var storeImageUrl: String? = "",
                      var storeNo: String? = "",
                      var brandNo:String? = "")
