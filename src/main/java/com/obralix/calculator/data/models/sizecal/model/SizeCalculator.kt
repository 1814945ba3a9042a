package com.obralix.calculator.data.models.sizecal.model

/** All size tables, as read from assets/database/size_calculator.json. */
class SizeCalculator(
    var menShirts: ArrayList<SizeDetailData> = ArrayList(),
    var menPants: ArrayList<SizeDetailData> = ArrayList(),
    var menShoes: ArrayList<SizeDetailData> = ArrayList(),
    var menClothings: ArrayList<SizeDetailData> = ArrayList(),
    var womenShoes: ArrayList<SizeDetailData> = ArrayList(),
    var womenClothings: ArrayList<SizeDetailData> = ArrayList(),
    var womenBras: ArrayList<SizeDetailData> = ArrayList(),
    var boyShoes: ArrayList<SizeDetailData> = ArrayList(),
    var girlShoes: ArrayList<SizeDetailData> = ArrayList(),
    var hats: ArrayList<SizeDetailData> = ArrayList(),
    var rings: ArrayList<SizeDetailData> = ArrayList()
)
