package com.obralix.calculator.ui.convert.shoesize

import android.app.Application
import com.google.gson.Gson
import com.obralix.calculator.data.models.sizecal.ProductType
import com.obralix.calculator.data.models.sizecal.model.SizeCalculator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SizeTableTest {

    @Test
    fun menShoesUs9RowAcrossCountries() {
        val app = RuntimeEnvironment.getApplication()
        val json = app.assets.open("database/size_calculator.json").bufferedReader().use { it.readText() }
        val sizes = Gson().fromJson(json, SizeCalculator::class.java)
        val viewModel = SizeCalculatorViewModel(app)
        val menShoes = viewModel.getMenSizeData(sizes, ProductType.SHOES)
        val row = menShoes.first { it.name == "US" }.value.indexOf("9")
        val cells = viewModel.buildSizeTable(menShoes)[row].map { it.data }
        assertEquals(listOf("US", "UK", "EU", "JP", "(cm)"), viewModel.buildHeaderList(menShoes).map { it.data })
        assertEquals(listOf("9", "8", "42.5", "27", "27"), cells)
    }
}
