/*
 * Holds the store-introduction response that Gson fills from the JSON keys named in
 * @SerializedName, and lets the whole object tree pass through an Android Parcel. StoreBean nests
 * six lists and one Store, and Store in turn nests two coordinate pairs. Each class writes its
 * fields in writeToParcel and reads them back in its Parcel constructor in exactly the same order.
 * Nullable numbers, nested objects and lists are written as an int flag (0 for null, 1 for
 * present) followed by the value, and lists also write their size after the flag. StoreBean's
 * constructor calls the nested CREATORs, so the reading recursion mirrors the writing recursion.
 */
package com.tellerex.skyworthsound.http.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 门店介绍Bean类
 */
data class StoreBean(
    @SerializedName("audiologist")
    val audiologist: List<Audiologist?>?,
    @SerializedName("equipment")
    val equipment: List<Equipment?>?,
    @SerializedName("expert")
    val expert: List<Expert?>?,
    @SerializedName("gallery")
    val gallery: List<Gallery>?,
    @SerializedName("product")
    val product: List<Product?>?,
    @SerializedName("service")
    val service: List<Service?>?,
    @SerializedName("store")
    val store: Store?
) : Parcelable {
    // Each list: presence flag, size, then per element a presence flag (except gallery) and its data
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else List(parcel.readInt()) {
            // Kotlin evaluates constructor arguments left to right, and List(n) runs its lambda
            // for indices 0 until n in order, so these reads consume the parcel in the same
            // sequence writeToParcel produced. For example, audiologist = [a, null] was written as
            // ints 1, 2, 1, then a's four strings, then 0; it is read back here as a two-element
            // list whose second entry is null.
            if (parcel.readInt() == 0) null else Audiologist.CREATOR.createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) null else List(parcel.readInt()) {
            // The equipment, expert, product and service lists follow the audiologist pattern. An
            // empty list was written as 1, 0 and comes back empty, while a null list was written
            // as a lone 0 and stays null.
            if (parcel.readInt() == 0) null else Equipment.CREATOR.createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) null else List(parcel.readInt()) {
            if (parcel.readInt() == 0) null else Expert.CREATOR.createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) null else List(parcel.readInt()) {
            // Gallery entries carry no per-element flag because the list's element type is
            // non-null, so writeToParcel emits each Gallery directly after the size. Adding a flag
            // on only one side would shift every later read.
            Gallery.CREATOR.createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) null else List(parcel.readInt()) {
            if (parcel.readInt() == 0) null else Product.CREATOR.createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) null else List(parcel.readInt()) {
            if (parcel.readInt() == 0) null else Service.CREATOR.createFromParcel(parcel)
        },
        if (parcel.readInt() != 0) Store.CREATOR.createFromParcel(parcel) else null
    ) {
    }

    /**
     * Four nullable strings parcelled in declaration order. writeString and readString carry null
     * themselves, so no presence flag is needed.
     */
    data class Audiologist(
        @SerializedName("brief")
        val brief: String?,
        @SerializedName("img")
        val img: String?,
        @SerializedName("name")
        val name: String?,
        @SerializedName("title")
        val title: String?
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(brief)
            parcel.writeString(img)
            parcel.writeString(name)
            parcel.writeString(title)
        }

        /**
         * 0 declares that the parcelled form holds no file descriptors. The fields throughout this
         * tree are only strings, numbers and nested beans.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Named CREATOR so the compiler emits a static CREATOR field, which is where Android looks
         * when it rebuilds a Parcelable. createFromParcel just runs the Parcel constructor.
         */
        companion object CREATOR : Parcelable.Creator<Audiologist> {
            override fun createFromParcel(parcel: Parcel): Audiologist {
                return Audiologist(parcel)
            }

            /**
             * Used when an array of this type is unparcelled; the returned array starts with every
             * slot null.
             */
            override fun newArray(size: Int): Array<Audiologist?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Equipment(
        @SerializedName("brief")
        val brief: String?,
        @SerializedName("headline")
        val headline: String?,
        @SerializedName("img")
        val img: String?,
        @SerializedName("priorityShow")
        val priorityShow: Int?
    ) : Parcelable {
        /**
         * priorityShow needs a flag because writeInt cannot express null. The value 3 is written
         * as 1, 3 and read back as 3, while null is written as a lone 0, and the second readInt is
         * never reached.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() else null
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(brief)
            parcel.writeString(headline)
            parcel.writeString(img)
            // This branch must stay in step with the reader's flag check. Writing the value
            // without the leading 1 would make the reader take the value itself as the flag.
            if (priorityShow == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(priorityShow)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Equipment> {
            override fun createFromParcel(parcel: Parcel): Equipment {
                return Equipment(parcel)
            }

            override fun newArray(size: Int): Array<Equipment?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Same parcel layout as Audiologist: brief, img, name and title, each as a nullable string.
     */
    data class Expert(
        @SerializedName("brief")
        val brief: String?,
        @SerializedName("img")
        val img: String?,
        @SerializedName("name")
        val name: String?,
        @SerializedName("title")
        val title: String?
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(brief)
            parcel.writeString(img)
            parcel.writeString(name)
            parcel.writeString(title)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Expert> {
            override fun createFromParcel(parcel: Parcel): Expert {
                return Expert(parcel)
            }

            override fun newArray(size: Int): Array<Expert?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A headline plus a list of strings. items is declared non-null, unlike most fields here.
     */
    data class Gallery(
        @SerializedName("headline")
        val headline: String?,
        @SerializedName("items")
        val items: List<String>
    ) : Parcelable {
        /**
         * Because items is declared non-null, writeStringList writes a real list and
         * createStringArrayList returns it here. If null came back, the !! would throw
         * NullPointerException and the read would fail.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.createStringArrayList()!!
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(headline)
            // writeStringList writes the size and then each string, the same shape
            // createStringArrayList reads.
            parcel.writeStringList(items)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Gallery> {
            override fun createFromParcel(parcel: Parcel): Gallery {
                return Gallery(parcel)
            }

            override fun newArray(size: Int): Array<Gallery?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Five nullable strings written and read in the order brand, brief, detail, img, model.
     * Reordering only one side would silently swap field values rather than fail.
     */
    data class Product(
        @SerializedName("brand")
        val brand: String?,
        @SerializedName("brief")
        val brief: String?,
        @SerializedName("detail")
        val detail: String?,
        @SerializedName("img")
        val img: String?,
        @SerializedName("model")
        val model: String?
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(brand)
            parcel.writeString(brief)
            parcel.writeString(detail)
            parcel.writeString(img)
            parcel.writeString(model)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Product> {
            override fun createFromParcel(parcel: Parcel): Product {
                return Product(parcel)
            }

            override fun newArray(size: Int): Array<Product?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Shares Equipment's layout: three nullable strings, then the flagged Int priorityShow.
     */
    data class Service(
        @SerializedName("brief")
        val brief: String?,
        @SerializedName("headline")
        val headline: String?,
        @SerializedName("img")
        val img: String?,
        @SerializedName("priorityShow")
        val priorityShow: Int?
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() else null
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(brief)
            parcel.writeString(headline)
            parcel.writeString(img)
            if (priorityShow == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(priorityShow)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Service> {
            override fun createFromParcel(parcel: Parcel): Service {
                return Service(parcel)
            }

            override fun newArray(size: Int): Array<Service?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Holds the store details together with two optional coordinate objects, which are nested
     * Parcelables, and a nullable list of tag strings.
     */
    data class Store(
        @SerializedName("address")
        val address: String?,
        @SerializedName("baiduMap")
        val baiduMap: BaiduMap?,
        @SerializedName("gaodeMap")
        val gaodeMap: GaodeMap?,
        @SerializedName("openTime")
        val openTime: String?,
        @SerializedName("phone")
        val phone: String?,
        @SerializedName("storeName")
        val storeName: String?,
        @SerializedName("storeType")
        val storeType: String?,
        @SerializedName("posterImg")
        val posterImg: String?,
        @SerializedName("tags")
        val tags: List<String>?
    ) : Parcelable {
        /**
         * Reads must follow writeToParcel exactly: address, the BaiduMap flag and body, the
         * GaodeMap flag and body, five strings from openTime to posterImg, then tags. The two flag
         * checks are written differently (== 0 versus != 0), but both treat 0 as absent.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            if (parcel.readInt() == 0) null else BaiduMap.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() != 0) GaodeMap.CREATOR.createFromParcel(parcel) else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.createStringArrayList()
        ) {
        }

        /**
         * The nested maps are written inline through their own writeToParcel, with no class name
         * before them, which is why the constructor reads them back through each CREATOR directly.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(address)
            if (baiduMap == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                baiduMap.writeToParcel(parcel, flags)
            }
            if (gaodeMap == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                gaodeMap.writeToParcel(parcel, flags)
            }
            parcel.writeString(openTime)
            parcel.writeString(phone)
            parcel.writeString(storeName)
            parcel.writeString(storeType)
            parcel.writeString(posterImg)
            // A null tags list is written so that createStringArrayList returns null again,
            // keeping null distinct from an empty list.
            parcel.writeStringList(tags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Store> {
            override fun createFromParcel(parcel: Parcel): Store {
                return Store(parcel)
            }

            override fun newArray(size: Int): Array<Store?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Latitude and longitude as nullable doubles, each preceded by its own flag, so either
         * coordinate can be absent on its own.
         */
        data class BaiduMap(
            @SerializedName("lat")
            val lat: Double?,
            @SerializedName("lng")
            val lng: Double?
        ) : Parcelable {
            /**
             * For lat = 31.2 and lng = null, the parcel holds 1, 31.2, 0. The first readInt sees 1
             * and reads the double; the second sees 0 and yields null without reading further.
             */
            constructor(parcel: Parcel) : this(
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() != 0) parcel.readDouble() else null
            ) {
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                if (lat == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeDouble(lat)
                }
                if (lng == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeDouble(lng)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<BaiduMap> {
                override fun createFromParcel(parcel: Parcel): BaiduMap {
                    return BaiduMap(parcel)
                }

                override fun newArray(size: Int): Array<BaiduMap?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Same two-flag coordinate layout as BaiduMap, but a separate type with its own CREATOR.
         * Store writes and reads it in the slot right after BaiduMap.
         */
        data class GaodeMap(
            @SerializedName("lat")
            val lat: Double?,
            @SerializedName("lng")
            val lng: Double?
        ) : Parcelable {
            constructor(parcel: Parcel) : this(
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() != 0) parcel.readDouble() else null
            ) {
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                if (lat == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeDouble(lat)
                }
                if (lng == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeDouble(lng)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<GaodeMap> {
                override fun createFromParcel(parcel: Parcel): GaodeMap {
                    return GaodeMap(parcel)
                }

                override fun newArray(size: Int): Array<GaodeMap?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * The order here, audiologist through store, is the order the parcel constructor reads.
     * Inserting or moving a field needs the same change on both sides, or every following value is
     * misread.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list writes only 0 with no size, and the reader mirrors this by skipping
        // List(...) entirely when it sees 0.
        if (audiologist == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(audiologist.size)
            for (item in audiologist) {
                if (item == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    item.writeToParcel(parcel, flags)
                }
            }
        }
        if (equipment == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(equipment.size)
            for (item in equipment) {
                if (item == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    item.writeToParcel(parcel, flags)
                }
            }
        }
        if (expert == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(expert.size)
            for (item in expert) {
                if (item == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    item.writeToParcel(parcel, flags)
                }
            }
        }
        if (gallery == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(gallery.size)
            // Each Gallery is written back to back with no flag, which matches the reader's
            // unconditional Gallery.CREATOR call.
            for (item in gallery) {
                item.writeToParcel(parcel, flags)
            }
        }
        if (product == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(product.size)
            for (item in product) {
                if (item == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    item.writeToParcel(parcel, flags)
                }
            }
        }
        if (service == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(service.size)
            for (item in service) {
                if (item == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    item.writeToParcel(parcel, flags)
                }
            }
        }
        // Store comes last. Its 1 flag is followed by the full Store layout, including its own two
        // map flags.
        if (store == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            store.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Entry point the framework uses to rebuild a StoreBean from a Parcel. It delegates to the
     * Parcel constructor, which in turn drives every nested CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<StoreBean> {
        override fun createFromParcel(parcel: Parcel): StoreBean {
            return StoreBean(parcel)
        }

        override fun newArray(size: Int): Array<StoreBean?> {
            return arrayOfNulls(size)
        }
    }
}
