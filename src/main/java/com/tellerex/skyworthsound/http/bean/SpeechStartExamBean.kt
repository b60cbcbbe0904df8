/*
 * Describes an exam session returned by the HTTP layer. Gson fills its fields from the JSON keys
 * named in @SerializedName, and Parcelable lets the whole object tree pass between Android
 * components. The exam holds a list of Question, and each Question holds a list of Answers; every
 * level writes its own fields inline into one shared parcel. Reading is strictly positional, so
 * each constructor must read values in exactly the order its writeToParcel writes them.
 */
package com.tellerex.skyworthsound.http.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SpeechStartExamBean(
    @SerializedName("examId")
    val examId: Long,
    @SerializedName("phaseType")
    val phaseType: Int,
    @SerializedName("examStatus")
    val examStatus: Int,
    @SerializedName("totalAmount")
    val totalAmount: Int,
    @SerializedName("examAmount")
    val examAmount: Int,
    @SerializedName("errorAmount")
    val errorAmount: Int,
    @SerializedName("hasPass")
    val hasPass: Int,
    @SerializedName("nextLevel")
    val nextLevel: Int?,
    @SerializedName("createdAt")
    val createdAt: String,
    @SerializedName("questions")
    val questions: List<Question>,
) : Parcelable {

    /**
     * Rebuilds an exam from a parcel made by writeToParcel; the arguments run top to bottom, and
     * that order is what keeps each read matched to its write.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong() ?: 0L,
        parcel.readInt() ?: 0,
        parcel.readInt() ?: 0,
        parcel.readInt() ?: 0,
        parcel.readInt() ?: 0,
        parcel.readInt() ?: 0,
        parcel.readInt() ?: 0,
        // a zero flag marks a missing level, otherwise the value follows
        if (parcel.readInt() == 0) null else parcel.readInt() ?: 0,
        parcel.readString()!!,
        arrayListOf<Question>().apply {
            // The count written before the items tells how many Question records follow; each
            // Question reads its own fields and answers before the next one starts.
            repeat(parcel.readInt()) {
                add(Question(parcel))
            }
        }
    )

    /**
     * Writes fields in constructor order; nextLevel takes one int when null and two otherwise, so
     * a value of 3 becomes 1 then 3.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(examId)
        parcel.writeInt(phaseType)
        parcel.writeInt(examStatus)
        parcel.writeInt(totalAmount)
        parcel.writeInt(examAmount)
        parcel.writeInt(errorAmount)
        parcel.writeInt(hasPass)
        if (nextLevel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(nextLevel)
        }
        parcel.writeString(createdAt)
        // The size goes first so the reader knows how many questions to rebuild; a size of zero
        // writes no items and reads back as an empty list.
        parcel.writeInt(questions.size)
        questions.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SpeechStartExamBean> {
            override fun createFromParcel(parcel: Parcel): SpeechStartExamBean {
                return SpeechStartExamBean(parcel)
            }

            override fun newArray(size: Int): Array<SpeechStartExamBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * One exam question with its answer choices; its parcel layout is the fields in declaration
     * order, then an answer count, then the answers.
     */
    data class Question(
        @SerializedName("logId")
        val logId: Long,
        @SerializedName("questionType")
        val questionType: Int,
        @SerializedName("hasCorrect")
        val hasCorrect: Int,
        @SerializedName("hasAnswered")
        val hasAnswered: Int,
        @SerializedName("topic")
        val topic: String,
        @SerializedName("mediaUrl")
        val mediaUrl: String,
        @SerializedName("answers")
        val answers: List<Answers>,
    ) : Parcelable {

        /**
         * Reads topic and mediaUrl with !!, so a null string at either position throws instead of
         * building a Question.
         */
        constructor(parcel: Parcel) : this(
            parcel.readLong() ?: 0L,
            parcel.readInt() ?: 0,
            parcel.readInt() ?: 0,
            parcel.readInt() ?: 0,
            parcel.readString()!!,
            parcel.readString()!!,
            arrayListOf<Answers>().apply {
                repeat(parcel.readInt()) {
                    add(Answers(parcel))
                }
            }
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(logId)
            parcel.writeInt(questionType)
            parcel.writeInt(hasCorrect)
            parcel.writeInt(hasAnswered)
            parcel.writeString(topic)
            parcel.writeString(mediaUrl)
            parcel.writeInt(answers.size)
            answers.forEach { it.writeToParcel(parcel, flags) }
        }

        override fun describeContents(): Int = 0

        /**
         * Naming the companion CREATOR makes Kotlin emit it as the static CREATOR field that the
         * Parcelable contract requires.
         */
        companion object CREATOR : Parcelable.Creator<Question> {

            override fun createFromParcel(parcel: Parcel): Question {
                return Question(parcel)
            }

            override fun newArray(size: Int): Array<Question?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Answers(
        @SerializedName("answer")
        val answer: String,
        @SerializedName("correct")
        val correct: Boolean,
    ) : Parcelable {

        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readInt() != 0
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(answer)
            // Stores the flag as 1 or 0; the constructor reads back true for any nonzero int.
            parcel.writeInt(if (correct) 1 else 0)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Answers> {
            override fun createFromParcel(parcel: Parcel): Answers {
                return Answers(parcel)
            }

            override fun newArray(size: Int): Array<Answers?> {
                return arrayOfNulls(size)
            }
        }
    }
}
