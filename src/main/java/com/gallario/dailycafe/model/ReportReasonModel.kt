/*
 * Pairs a reason code with its content; neither may be null.
 */
package com.gallario.dailycafe.model

data class ReportReasonModel(var reasonCode:String, var content:String)
