/*
 * Builds the catalog tag shape from a style resource. Acting as a function lets it serve as a lazy
 * initializer, so each view builds the shape once.
 */
package ru.obterel.android.view.component.catalog

import com.google.android.material.shape.ShapeAppearanceModel

import android.content.Context

import ru.obterel.android.R

internal class ShapeAppearanceInitializer(
    private val context: Context
) : () -> ShapeAppearanceModel {
    override fun invoke(): ShapeAppearanceModel {
        return ShapeAppearanceModel
            .builder(context, R.style.ShapeAppearance_Catalog_TagRoot, R.style.ShapeAppearance_Catalog_TagRoot)
            .build()
    }
}
