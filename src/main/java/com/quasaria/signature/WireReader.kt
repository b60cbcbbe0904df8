/*
 * Decodes little-endian values in sequence from a byte array or a ByteBuffer, moving one shared
 * cursor forward after each read. The le* methods read at absolute offsets and leave the cursor
 * alone, while the read* methods call them at the cursor and then advance it. Optional, list and
 * result readers call back into this same reader, so nested values use up bytes in the order they
 * appear. Callers must read fields in exactly the order they were written, because only length
 * prefixes and tag bytes mark where values begin and end.
 */
package com.quasaria.signature

import java.net.URI
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import java.time.Instant
import java.util.UUID

/**
 * Reads little-endian wire-encoded values from a byte array or a [ByteBuffer].
 */
class WireReader private constructor(
    private val array: ByteArray?,
    private val buffer: ByteBuffer?,
) {

    /**
     * Reads the array in place from offset 0 without copying it.
     */
    constructor(array: ByteArray) : this(array = array, buffer = null)

    /**
     * slice() makes index 0 the buffer's current position and gives this reader its own order, so
     * setting little-endian here leaves the caller's buffer position and order untouched.
     */
    constructor(buffer: ByteBuffer) : this(
        array = null,
        buffer = buffer.slice().order(ByteOrder.LITTLE_ENDIAN),
    )

    /**
     * Offset of the next sequential read. It is never checked against the data length, so reading
     * past the end fails in array indexing or buffer get.
     */
    private var pos: Int = 0

    private fun byteAt(index: Int): Byte = if (array != null) {
        array[index]
    } else {
        buffer!!.get(index)
    }

    /**
     * Always returns a new array. In buffer mode it works on a duplicate, so changing position and
     * limit does not disturb the slice that the absolute getters use.
     */
    private fun copyRange(start: Int, len: Int): ByteArray {
        if (array != null) {
            return array.copyOfRange(start, start + len)
        }
        if (len == 0) {
            return ByteArray(0)
        }

        val new = ByteArray(len)
        val duplicate = buffer!!.duplicate().order(ByteOrder.LITTLE_ENDIAN)
        (duplicate as Buffer).position(start)
        (duplicate as Buffer).limit(start + len)
        duplicate.get(new)
        return new
    }

    /**
     * The array path puts the low byte first, so bytes 0x34, 0x12 give 0x1234. The buffer path
     * relies on the little-endian order set in the constructor.
     */
    fun leI16(o: Int): Short {
        array?.let { bytes ->
            val value = (bytes[o].toInt() and 0xFF) or ((bytes[o + 1].toInt() and 0xFF) shl 8)
            return value.toShort()
        }
        return buffer!!.getShort(o)
    }

    /**
     * Masking each byte with 0xFF stops sign extension. Without it, a byte 0xFF would become -1
     * and set every upper bit.
     */
    fun leI32(o: Int): Int {
        array?.let { bytes ->
            return (bytes[o].toInt() and 0xFF) or
                ((bytes[o + 1].toInt() and 0xFF) shl 8) or
                ((bytes[o + 2].toInt() and 0xFF) shl 16) or
                ((bytes[o + 3].toInt() and 0xFF) shl 24)
        }
        return buffer!!.getInt(o)
    }

    /**
     * Each byte becomes a Long before shifting, because an Int shift by 32 or more would wrap
     * around.
     */
    fun leI64(o: Int): Long {
        array?.let { bytes ->
            return (bytes[o].toLong() and 0xFF) or
                ((bytes[o + 1].toLong() and 0xFF) shl 8) or
                ((bytes[o + 2].toLong() and 0xFF) shl 16) or
                ((bytes[o + 3].toLong() and 0xFF) shl 24) or
                ((bytes[o + 4].toLong() and 0xFF) shl 32) or
                ((bytes[o + 5].toLong() and 0xFF) shl 40) or
                ((bytes[o + 6].toLong() and 0xFF) shl 48) or
                ((bytes[o + 7].toLong() and 0xFF) shl 56)
        }
        return buffer!!.getLong(o)
    }

    /**
     * Any nonzero byte counts as true.
     */
    fun readBool(): Boolean {
        val v = byteAt(pos) != 0.toByte()
        pos += 1
        return v
    }

    fun readI8(): Byte {
        val v = byteAt(pos)
        pos += 1
        return v
    }

    fun readU8(): UByte {
        val v = byteAt(pos).toUByte()
        pos += 1
        return v
    }

    fun readI16(): Short {
        val v = leI16(pos)
        pos += 2
        return v
    }

    /**
     * toUShort keeps the same bits, so a stored -1 reads as 65535.
     */
    fun readU16(): UShort {
        val v = leI16(pos).toUShort()
        pos += 2
        return v
    }

    fun readI32(): Int {
        val v = leI32(pos)
        pos += 4
        return v
    }

    fun readU32(): UInt {
        val v = leI32(pos).toUInt()
        pos += 4
        return v
    }

    fun readI64(): Long {
        val v = leI64(pos)
        pos += 8
        return v
    }

    fun readU64(): ULong {
        val v = leI64(pos).toULong()
        pos += 8
        return v
    }

    /**
     * Reinterprets the raw IEEE bits and does no numeric conversion.
     */
    fun readF32(): Float {
        val bits = leI32(pos)
        pos += 4
        return Float.fromBits(bits)
    }

    fun readF64(): Double {
        val bits = leI64(pos)
        pos += 8
        return Double.fromBits(bits)
    }

    /**
     * Reads a 4-byte length prefix followed by that many UTF-8 bytes. The cursor moves past both
     * before decoding, and the array path decodes in place.
     */
    fun readString(): String {
        val len = leI32(pos).toUInt().toInt()
        pos += 4
        if (len == 0) return ""
        val start = pos
        pos += len
        return if (array != null) {
            String(array, start, len, Charsets.UTF_8)
        } else {
            String(copyRange(start, len), Charsets.UTF_8)
        }
    }

    fun readBytes(): ByteArray {
        val len = leI32(pos).toUInt().toInt()
        pos += 4
        if (len == 0) return ByteArray(0)
        val start = pos
        pos += len
        return copyRange(start, len)
    }

    /**
     * Reads 8 bytes of seconds, then 4 bytes of nanos, before validating. A rejected value has
     * still moved the cursor 12 bytes, and ofSeconds folds nanos of a billion or more into the
     * seconds.
     */
    fun readDuration(): Duration {
        val seconds = readI64()
        val nanos = readI32().toLong()
        require(seconds >= 0) { "Duration out of range" }
        require(nanos >= 0) { "Duration nanos out of range" }
        return Duration.ofSeconds(seconds, nanos)
    }

    /**
     * Negative seconds count back from the epoch with the nanos added to the magnitude. For
     * example, -1 and 500000000 give an instant 1.5 seconds before the epoch.
     */
    fun readInstant(): Instant {
        val epochSeconds = readI64()
        val nanos = readI32().toLong()
        require(nanos >= 0) { "Instant nanos out of range" }
        return when {
            epochSeconds >= 0 -> Instant.EPOCH.plus(Duration.ofSeconds(epochSeconds, nanos))
            // Long.MIN_VALUE is rejected because negating it would overflow back to itself.
            epochSeconds == Long.MIN_VALUE -> throw IllegalArgumentException("Instant out of range")
            else -> Instant.EPOCH.minus(Duration.ofSeconds(-epochSeconds, nanos))
        }
    }

    /**
     * The high 64 bits come first, then the low 64.
     */
    fun readUuid(): UUID {
        val high = readI64()
        val low = readI64()
        return UUID(high, low)
    }

    /**
     * The string is read before parsing, so a malformed URI still advances the cursor.
     */
    fun readUri(): URI = URI.create(readString())

    /**
     * Reads one tag byte. 0 means absent, and any other value means a value follows.
     */
    fun <T> readOptional(reader: (WireReader) -> T): T? {
        return if (readU8().toInt() == 0) null else reader(this)
    }

    /**
     * Reads a signed 4-byte count, then runs the element reader count times in order, each
     * advancing the shared cursor.
     */
    fun <T> readList(reader: (WireReader) -> T): List<T> {
        val count = readI32()
        if (count == 0) return emptyList()
        return List(count) { reader(this) }
    }

    fun <T, E> readResult(
        okReader: (WireReader) -> T,
        errReader: (WireReader) -> E,
    ): BoltFFIResult<T, E> {
        // Reads one tag byte. 0 selects Ok and any other value selects Err.
        return if (readU8().toInt() == 0) {
            BoltFFIResult.Ok(okReader(this))
        } else {
            BoltFFIResult.Err(errReader(this))
        }
    }

    /**
     * Moves the cursor over the whole block first, then reads each element at an absolute offset
     * from start. A count of 3 spans start to start+6.
     */
    fun readShortArray(): ShortArray {
        val count = readI32()
        if (count == 0) return ShortArray(0)
        val start = pos
        pos += count * 2
        array?.let { bytes ->
            return ShortArray(count) { index -> leI16(start + index * 2) }
        }
        // Absolute buffer getters use the little-endian order set in the constructor.
        val slice = buffer!!
        return ShortArray(count) { index -> slice.getShort(start + index * 2) }
    }

    fun readIntArray(): IntArray {
        val count = readI32()
        if (count == 0) return IntArray(0)
        val start = pos
        pos += count * 4
        array?.let { bytes ->
            return IntArray(count) { index -> leI32(start + index * 4) }
        }
        val slice = buffer!!
        return IntArray(count) { index -> slice.getInt(start + index * 4) }
    }

    fun readLongArray(): LongArray {
        val count = readI32()
        if (count == 0) return LongArray(0)
        val start = pos
        pos += count * 8
        array?.let { bytes ->
            return LongArray(count) { index -> leI64(start + index * 8) }
        }
        val slice = buffer!!
        return LongArray(count) { index -> slice.getLong(start + index * 8) }
    }

    fun readFloatArray(): FloatArray {
        val count = readI32()
        if (count == 0) return FloatArray(0)
        val start = pos
        pos += count * 4
        array?.let { bytes ->
            return FloatArray(count) { index -> Float.fromBits(leI32(start + index * 4)) }
        }
        val slice = buffer!!
        return FloatArray(count) { index -> slice.getFloat(start + index * 4) }
    }

    fun readDoubleArray(): DoubleArray {
        val count = readI32()
        if (count == 0) return DoubleArray(0)
        val start = pos
        pos += count * 8
        array?.let { bytes ->
            return DoubleArray(count) { index -> Double.fromBits(leI64(start + index * 8)) }
        }
        val slice = buffer!!
        return DoubleArray(count) { index -> slice.getDouble(start + index * 8) }
    }

    /**
     * Each element takes one byte, and any nonzero byte is true.
     */
    fun readBooleanArray(): BooleanArray {
        val count = readI32()
        if (count == 0) return BooleanArray(0)
        val start = pos
        pos += count
        array?.let { bytes ->
            return BooleanArray(count) { index -> bytes[start + index] != 0.toByte() }
        }
        val slice = buffer!!
        return BooleanArray(count) { index -> slice.get(start + index) != 0.toByte() }
    }

    /**
     * Moves the cursor without reading anything and does no bounds check.
     */
    fun skip(count: Int) {
        pos += count
    }

    /**
     * Copies a fixed-size block with no length prefix. The caller supplies the size.
     */
    fun readBlittable(sizeBytes: Int): ByteArray {
        val start = pos
        pos += sizeBytes
        return copyRange(start, sizeBytes)
    }

}
