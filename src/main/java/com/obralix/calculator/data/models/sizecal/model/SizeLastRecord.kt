package com.obralix.calculator.data.models.sizecal.model

import com.obralix.calculator.data.models.sizecal.GenderType
import com.obralix.calculator.data.models.sizecal.ProductType

/** The size screen's last gender, product and selected row. */
class SizeLastRecord {
    var genderType: GenderType = GenderType.MEN
    var productType: ProductType = ProductType.NOTHING
    var currentIndexSelected: Int = 0
}
