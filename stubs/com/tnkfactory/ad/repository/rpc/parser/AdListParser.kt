package com.tnkfactory.ad.repository.rpc.parser

import com.tnkfactory.ad.off.data.AdListVo
import com.tnkfactory.ad.off.data.PlacementPubInfo
import com.tnkfactory.framework.vo.ValueObject

/** Stand-in for the TNK ad SDK's parser of a placement answer: its publisher set-up and its ads. */
object AdListParser {
    fun parsePlacementPubInfo(vo: ValueObject): PlacementPubInfo = PlacementPubInfo(
        (vo["ad_type"] as? Int) ?: 0, vo["title"] as? String, vo["more_text"] as? String, vo["cust_data"] as? String,
        vo["ctype_surl"] as? String, vo["pnt_unit"] as? String, vo["plcmt_id"] as? String,
    )

    /** The ads under "list". */
    fun parseAdListItem(vo: ValueObject): List<AdListVo> = (vo["list"] as? List<*>).orEmpty().filterIsInstance<ValueObject>().map {
        AdListVo((it["app_id"] as? Number)?.toLong() ?: 0, it["app_nm"] as? String ?: "", (it["prd_price"] as? Number)?.toLong() ?: 0)
    }
}
