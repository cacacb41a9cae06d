/*
 * Turns a response object into ImageBounds by reading only the array stored under the object's
 * first key and mapping each element to a Bound. A null object, or one with no keys, yields the
 * default ImageBounds().
 */
package com.lantalio.ai.network

import c.d.d.i_2
import c.d.d.j_2
import c.d.d.k_2
import c.d.d.l_2
import c.d.d.o_2

import com.lantalio.ai.data.Bound
import com.lantalio.ai.data.ImageBounds

import java.lang.reflect.Type

class ImageBoundsResponseDeserializer : k_2<ImageBounds> {
    override fun deserialize(json: l_2?, type: Type?, context: j_2?): ImageBounds {
        val jsonObject = json?.h()
        val propertyNamesList = jsonObject?.B()
        return if (!propertyNamesList.isNullOrEmpty()) {
            // Keys after the first are ignored, so the result depends on which key the key
            // collection yields first.
            val firstKey = propertyNamesList.elementAt(0)
            // The !! cannot fail here, because a non-empty key list implies jsonObject was
            // non-null.
            val collectionOfBounds: l_2 = jsonObject!!.z(firstKey)
            val list: Iterable<l_2> = collectionOfBounds.f()
            val boundsList = arrayListOf<Bound>()
            list.forEach { item ->
                val bound: o_2 = item.h()
                val center: i_2 = bound.z("center").f()
                val b1: i_2 = bound.z("b1").f()
                val b0: i_2 = bound.z("b0").f()
                // offers, label, gender and the three coordinate arrays are read without safe
                // calls, while catalog alone gets an empty-string fallback.
                val offers: String = bound.z("offers").j()
                val label: String = bound.z("label").j()
                val gender: String = bound.z("gender").j()
                val catalog: String = bound.z("catalog")?.j() ?: ""
                boundsList.add(
                    Bound(
                        id = offers,
                        label = label,
                        gender = gender,
                        center = arrayOf(
                            center.y(0).c(),
                            center.y(1).c()
                        ),
                        catalog = catalog,
                        b1 = arrayOf(
                            b1.y(0).c(),
                            b1.y(1).c()
                        ),
                        b0 = arrayOf(
                            b0.y(0).c(),
                            b0.y(1).c()
                        )
                    )
                )
            }
            ImageBounds(bounds = boundsList.toTypedArray())
        } else ImageBounds()
    }
}
