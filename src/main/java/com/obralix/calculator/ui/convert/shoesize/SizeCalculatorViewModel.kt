/*
 * Supplies the size-conversion table. It picks a list of size columns from a SizeCalculator by
 * wearer group and product type, then turns that list into column headers and rows of cells. Each
 * SizeDetailData is one column: its name is the header and its values run down the rows, so a
 * header and its cells share the column index as their id. Separately, loadCountryIcons maps
 * header keys to a flag icon and a display label and publishes the map through sizeLiveData. The
 * map is built once per ViewModel and reused on later calls.
 */
package com.obralix.calculator.ui.convert.shoesize

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.obralix.calculator.R
import com.obralix.calculator.data.models.sizecal.ProductType
import com.obralix.calculator.data.models.sizecal.model.SizeCalculator
import com.obralix.calculator.data.models.sizecal.model.SizeDetailData
import table.Cell
import table.ColumnHeader

/**
 * Every label string in loadCountryIcons is resolved through the Application held in app.
 */
class SizeCalculatorViewModel(private val app: Application) : AndroidViewModel(app) {

    /**
     * Emits the key-to-icon map each time loadCountryIcons runs; observers receive the same map
     * instance every time.
     */
    val sizeLiveData = MutableLiveData<HashMap<String, SizeCountryIconName>>()
    val iconResIds = HashMap<String, Int>()

    /**
     * Filled on the first loadCountryIcons call; its emptiness is the only guard against
     * rebuilding it.
     */
    private var countryIcons = hashMapOf<String, SizeCountryIconName>()

    /**
     * Transposes column data into rows: row x holds the x-th value of every column, left to right.
     * Example: columns US [7, 8] and EU [40, 41] give rows [7, 40] and [8, 41].
     */
    fun buildSizeTable(data: ArrayList<SizeDetailData>): List<List<Cell>> {
        val arrayList = ArrayList<List<Cell>>()
        // The row count comes from the first column, so an empty list throws here. Every other
        // column needs at least this many values, or value[x] goes out of range.
        val numRows = data.first().value.size
        for (x in 0..<numRows) {
            val list = ArrayList<Cell>()
            for ((rowIndex, item) in data.withIndex()) {
                var text = item.value[x]
                // Drops everything from the first opening parenthesis on, so "42 (wide)" shows as
                // "42 " with its trailing space kept.
                if (text.contains("(") || text.contains(")")) {
                    text = text.substring(0, text.indexOf("("))
                }
                // The cell id is the column index, matching the ids that buildHeaderList gives the
                // headers.
                list.add(Cell(rowIndex.toString(), text))
            }
            arrayList.add(list)
        }
        return arrayList
    }

    /**
     * Makes one header per column, in the same order as buildSizeTable, with the column name as
     * text and its index as id.
     */
    fun buildHeaderList(data: ArrayList<SizeDetailData>): List<ColumnHeader> {
        val list = ArrayList<ColumnHeader>()
        data.forEachIndexed { i, item ->
            list.add(ColumnHeader(i.toString(), item.name))
        }
        return list
    }

    /**
     * Picks the men's column set for a product type; a null calculator yields an empty list, which
     * buildSizeTable cannot take.
     */
    fun getMenSizeData(
        mSizeCalculator: SizeCalculator?,
        productType: ProductType
    ): ArrayList<SizeDetailData> {
        if (null != mSizeCalculator) {
            // Any type not listed, BRA included, falls back to men's clothing rather than an empty
            // list.
            return when (productType) {
                ProductType.SHIRT -> {
                    mSizeCalculator.menShirts
                }

                ProductType.PANTS -> {
                    mSizeCalculator.menPants
                }

                ProductType.SHOES -> {
                    mSizeCalculator.menShoes
                }

                ProductType.CLOTHING -> {
                    mSizeCalculator.menClothings
                }

                ProductType.RING -> {
                    mSizeCalculator.rings
                }

                // The hat and ring lists are the same ones getWomenSizeData returns for these
                // types.
                ProductType.HAT -> mSizeCalculator.hats
                else -> mSizeCalculator.menClothings
            }
        }
        return arrayListOf()
    }

    /**
     * Boys have shoe sizes only; every other product type returns an empty list, as a null
     * calculator does.
     */
    fun getBoySizeData(
        mSizeCalculator: SizeCalculator?,
        productType: ProductType
    ): ArrayList<SizeDetailData> {
        if (null != mSizeCalculator) {
            return when (productType) {
                ProductType.SHOES -> mSizeCalculator.boyShoes
                else -> {
                    ArrayList()
                }
            }
        }
        return ArrayList()
    }

    /**
     * Same rule as for boys: only SHOES returns data.
     */
    fun getGirlSizeData(
        mSizeCalculator: SizeCalculator?,
        productType: ProductType
    ): ArrayList<SizeDetailData> {
        if (null != mSizeCalculator) {
            when (productType) {
                ProductType.SHOES -> return mSizeCalculator.girlShoes
                else -> {
                    return ArrayList()
                }
            }
        }
        return ArrayList()
    }

    /**
     * The women's lookup adds BRA, shares the hat and ring lists with getMenSizeData, and falls
     * back to women's clothing for other types.
     */
    fun getWomenSizeData(
        mSizeCalculator: SizeCalculator?,
        productType: ProductType
    ): ArrayList<SizeDetailData> {
        if (null != mSizeCalculator) {
            when (productType) {
                ProductType.BRA -> return mSizeCalculator.womenBras
                ProductType.CLOTHING -> return mSizeCalculator.womenClothings
                ProductType.SHOES -> return mSizeCalculator.womenShoes
                ProductType.HAT -> return mSizeCalculator.hats
                ProductType.RING -> return mSizeCalculator.rings
                else -> {
                    return mSizeCalculator.womenClothings
                }
            }
        }
        return ArrayList()
    }

    /**
     * Builds the map on first use, then publishes it. Keys are unit markers in parentheses, single
     * region codes, slash-joined region groups, or measurement names.
     */
    fun loadCountryIcons() {
        if (countryIcons.isEmpty()) {
            // Unit keys keep their parentheses, so a lookup must use the marker as written, e.g.
            // "(cm)", not "cm".
            countryIcons["(size)"] =
                SizeCountryIconName(R.drawable.ic_flag_size, app.getString(R.string.size))
            countryIcons["(inch)"] =
                SizeCountryIconName(R.drawable.ic_flag_in, app.getString(R.string.inches))
            countryIcons["(age)"] =
                SizeCountryIconName(R.drawable.ic_flag_age, app.getString(R.string.age))
            countryIcons["(cm)"] =
                SizeCountryIconName(R.drawable.ic_flag_cm, app.getString(R.string.centimeter))
            countryIcons["US"] =
                SizeCountryIconName(R.drawable.ic_flag_us, app.getString(R.string.util_size_us))
            countryIcons["UK"] =
                SizeCountryIconName(R.drawable.ic_flag_uk, app.getString(R.string.util_size_uk))
            countryIcons["DE"] =
                SizeCountryIconName(R.drawable.ic_flag_de, app.getString(R.string.util_size_de))
            countryIcons["FR"] =
                SizeCountryIconName(R.drawable.ic_flag_fr, app.getString(R.string.util_size_fr))
            countryIcons["IT"] =
                SizeCountryIconName(R.drawable.ic_flag_it, app.getString(R.string.util_size_it))
            countryIcons["EU"] =
                SizeCountryIconName(R.drawable.ic_flag_eu, app.getString(R.string.util_size_eu))
            countryIcons["JP"] =
                SizeCountryIconName(R.drawable.ic_flag_jp, app.getString(R.string.util_size_jp))
            countryIcons["RU"] =
                SizeCountryIconName(R.drawable.ic_flag_ru, app.getString(R.string.util_size_ru))
            countryIcons["KR"] =
                SizeCountryIconName(R.drawable.ic_flag_kr, app.getString(R.string.util_size_kr))
            countryIcons["IN"] =
                SizeCountryIconName(R.drawable.ic_flag_in2, app.getString(R.string.util_size_in))
            countryIcons["MX"] =
                SizeCountryIconName(R.drawable.ic_flag_mx, app.getString(R.string.util_size_mx))
            // A slash-joined key gets one flag and a label that joins each region's name in key
            // order, separated by ", ".
            countryIcons["UK/IN"] = SizeCountryIconName(
                R.drawable.ic_flag_uk, app.getString(R.string.util_size_uk)
                        + ", " + app.getString(R.string.util_size_in)
            )
            countryIcons["AU"] =
                SizeCountryIconName(R.drawable.ic_flag_au, app.getString(R.string.util_size_au))
            countryIcons["CN"] =
                SizeCountryIconName(R.drawable.ic_flag_cn, app.getString(R.string.util_size_cn))
            countryIcons["EU/CN/JP/HK/KR"] = SizeCountryIconName(
                R.drawable.ic_flag_eu,
                app.getString(R.string.util_size_eu) + ", " +
                        app.getString(R.string.util_size_cn) + ", " +
                        app.getString(R.string.util_size_jp) + ", " +
                        app.getString(R.string.util_size_hk) + ", " +
                        app.getString(R.string.util_size_kr)
            )
            countryIcons["IT/ES/NL/CH"] = SizeCountryIconName(
                R.drawable.ic_flag_chn,
                app.getString(R.string.util_size_it) + ", " +
                        app.getString(R.string.util_size_es) + ", " +
                        app.getString(R.string.util_size_nl) + ", " +
                        app.getString(R.string.util_size_ch)
            )
            countryIcons["FR/ES/BE"] =
                SizeCountryIconName(
                    R.drawable.ic_flag_fr2, app.getString(R.string.util_size_fr)
                            + ", " + app.getString(R.string.util_size_es)
                            + ", " + app.getString(R.string.util_size_be)
                )
            countryIcons["US/UK"] =
                SizeCountryIconName(
                    R.drawable.ic_flag_us, app.getString(R.string.util_size_us)
                            + ", " + app.getString(R.string.util_size_uk)
                )
            countryIcons["EU/RU"] =
                SizeCountryIconName(
                    R.drawable.ic_flag_eu, app.getString(R.string.util_size_eu)
                            + ", " + app.getString(R.string.util_size_ru)
                )
            countryIcons["US/CA/MX"] = SizeCountryIconName(
                R.drawable.ic_flag_ca, app.getString(R.string.util_size_us)
                        + ", " + app.getString(R.string.util_size_ca)
                        + ", " + app.getString(R.string.util_size_mx)
            )
            countryIcons["UK/AU"] =
                SizeCountryIconName(
                    R.drawable.ic_flag_au, app.getString(R.string.util_size_uk)
                            + ", " + app.getString(R.string.util_size_au)
                )
            countryIcons["CN/JP/KR"] =
                SizeCountryIconName(
                    R.drawable.ic_flag_cn, app.getString(R.string.util_size_cn)
                            + ", " + app.getString(R.string.util_size_jp)
                            + ", " + app.getString(R.string.util_size_kr)
                )

            // The inch and millimetre variants map to the same icon and label, so the label does
            // not show the unit.
            countryIcons["Diameter (in)"] = SizeCountryIconName(
                R.drawable.ic_diameter, app.getString(R.string.util_size_diameter)
            )
            countryIcons["Diameter (mm)"] = SizeCountryIconName(
                R.drawable.ic_diameter, app.getString(R.string.util_size_diameter)
            )
            countryIcons["Circumference (in)"] = SizeCountryIconName(
                R.drawable.ic_circumference, app.getString(R.string.util_size_circumference)
            )
            countryIcons["Circumference (mm)"] = SizeCountryIconName(
                R.drawable.ic_circumference, app.getString(R.string.util_size_circumference)
            )
        }

        // This runs even when the map was already filled, so every call notifies observers again;
        // setting value must happen on the main thread.
        sizeLiveData.value = countryIcons
    }
}
