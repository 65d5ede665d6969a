@file:JvmName("SbuItemPrices")

package app.abtest

import com.module.horoscope.sbu.SbuItem

/** The items mapped one by one (to their sku, say) and joined with commas, for the page's report. */
fun List<SbuItem>.mapToPrices(mapper: PriceMapper<Any?, Any?>): String =
    joinToString(",") { mapper.invoke(it).toString() }
