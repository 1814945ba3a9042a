/*
 * Collects an object's declared properties as AdPlace values and writes each property name into
 * that shared instance's name field.
 */
package com.obralix.ads.utils

import com.obralix.ads.models.AdPlace
import kotlin.reflect.KProperty1
import kotlin.reflect.full.declaredMemberProperties

internal object AdPlaceUtils {

    fun <T : Any> convertObjectToList(t: T): List<AdPlace> {
        val kPropertyOfList = t::class.declaredMemberProperties
        return kPropertyOfList.map {
            // Throws ClassCastException when a property holds any type other than AdPlace.
            val adPlace: AdPlace = (it as KProperty1<Any, *>).get(t) as AdPlace
            adPlace.name = it.name
            adPlace
        }
    }
}
