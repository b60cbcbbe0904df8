/*
 * Serializes values into a growable direct ByteBuffer in little-endian order, tracking the write
 * offset in pos rather than in the buffer's own position. Every write first calls ensureCapacity,
 * then stores with absolute puts or through a duplicated view, then advances pos, so bytes [0,
 * pos) are always the encoded output. Strings, byte arrays and lists are prefixed with a 32-bit
 * count. reset prepares a reused writer, and asDirectBuffer or toByteArray expose the result once
 * writing ends.
 */
package com.quasaria.signature

import java.net.URI
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import java.time.Instant
import java.util.UUID
import kotlin.text.Charsets

/**
 * The buffer grows on demand, so initialCapacity is only a starting size.
 */
class WireWriter(initialCapacity: Int = 256) {
    private var buffer: ByteBuffer = ByteBuffer.allocateDirect(initialCapacity).order(ByteOrder.LITTLE_ENDIAN)
    /**
     * Number of bytes written so far and offset of the next write; the buffer's own position is
     * not used for this.
     */
    private var pos: Int = 0

    /**
     * Drops earlier output by setting pos to 0, keeping the current buffer unless it is smaller
     * than requiredCapacity; buffers never shrink here.
     */
    internal fun reset(requiredCapacity: Int) {
        if (buffer.capacity() < requiredCapacity) {
            buffer = ByteBuffer.allocateDirect(requiredCapacity).order(ByteOrder.LITTLE_ENDIAN)
        }
        pos = 0
    }

    /**
     * Returns exactly the written bytes sharing memory with the writer, so later writes or a reset
     * change what it shows; the order is set again because slice returns a big-endian buffer.
     */
    internal fun asDirectBuffer(): ByteBuffer =
        buffer.duplicate().order(ByteOrder.LITTLE_ENDIAN).apply {
            limit(pos)
            position(0)
        }.slice().order(ByteOrder.LITTLE_ENDIAN)

    /**
     * Copies bytes [0, pos) into a new array unaffected by later writes, reading through a
     * duplicate so the shared buffer's position is untouched.
     */
    internal fun toByteArray(): ByteArray {
        val copy = ByteArray(pos)
        val source = buffer.duplicate()
        source.position(0)
        source.get(copy, 0, pos)
        return copy
    }

    /**
     * Grows to the larger of double the capacity and pos + needed, copying the written prefix
     * across; e.g. capacity 256, pos 250, needed 10 gives max(512, 260) = 512.
     */
    private fun ensureCapacity(needed: Int) {
        val required = pos + needed
        if (required <= buffer.capacity()) return
        val newBuffer = ByteBuffer.allocateDirect(maxOf(buffer.capacity() * 2, required)).order(ByteOrder.LITTLE_ENDIAN)
        val old = buffer.duplicate().order(ByteOrder.LITTLE_ENDIAN)
        old.limit(pos)
        old.position(0)
        newBuffer.put(old)
        buffer = newBuffer
    }

    /**
     * Hands the callback the live buffer and start offset; it must write with absolute puts inside
     * [offset, offset + byteCount), since pos advances by byteCount whatever it wrote.
     */
    internal fun writeRawBytes(byteCount: Int, writer: (ByteBuffer, Int) -> Unit) {
        ensureCapacity(byteCount)
        val offset = pos
        writer(buffer, offset)
        pos = offset + byteCount
    }

    fun writeBool(v: Boolean) {
        ensureCapacity(1)
        buffer.put(pos, if (v) 1.toByte() else 0.toByte())
        pos += 1
    }

    /**
     * Writes count zero bytes through a duplicate so the main buffer's position stays unchanged.
     */
    fun writePadding(count: Int) {
        ensureCapacity(count)
        val view = buffer.duplicate().order(ByteOrder.LITTLE_ENDIAN)
        view.position(pos)
        repeat(count) {
            view.put(0.toByte())
        }
        pos += count
    }

    fun writeI8(v: Byte) {
        ensureCapacity(1)
        buffer.put(pos, v)
        pos += 1
    }

    fun writeU8(v: UByte) {
        ensureCapacity(1)
        buffer.put(pos, v.toByte())
        pos += 1
    }

    fun writeI16(v: Short) {
        ensureCapacity(2)
        buffer.putShort(pos, v)
        pos += 2
    }

    /**
     * Stores the same bits as a signed value, e.g. 65535u becomes -1 and is written as FF FF.
     */
    fun writeU16(v: UShort) {
        writeI16(v.toShort())
    }

    fun writeI32(v: Int) {
        ensureCapacity(4)
        buffer.putInt(pos, v)
        pos += 4
    }

    fun writeU32(v: UInt) {
        writeI32(v.toInt())
    }

    fun writeI64(v: Long) {
        ensureCapacity(8)
        buffer.putLong(pos, v)
        pos += 8
    }

    fun writeU64(v: ULong) {
        writeI64(v.toLong())
    }

    /**
     * Raw bit conversion keeps NaN payloads as given instead of collapsing them to one NaN.
     */
    fun writeF32(v: Float) {
        writeI32(java.lang.Float.floatToRawIntBits(v))
    }

    fun writeF64(v: Double) {
        writeI64(java.lang.Double.doubleToRawLongBits(v))
    }

    /**
     * Encoded as 8-byte seconds followed by 4-byte nanoseconds, 12 bytes in all; negative
     * durations are rejected.
     */
    fun writeDuration(v: Duration) {
        require(v.seconds >= 0) { "Invalid duration, must be non-negative" }
        require(v.nano >= 0) { "Invalid duration nanos" }

        writeI64(v.seconds)
        writeI32(v.nano)
    }

    /**
     * Uses sign and magnitude: the negated duration supplies seconds and nanos and only the
     * seconds carry the sign, e.g. 1.5 s before the epoch writes -1 then 500000000.
     */
    fun writeInstant(v: Instant) {
        var duration = Duration.between(Instant.EPOCH, v)

        val secsPart: Long = if (duration.isNegative) {
            duration = duration.negated()
            -1L
        } else {
            1L
        }

        require(duration.nano >= 0) { "Invalid instant nanos" }

        writeI64(secsPart * duration.seconds)
        writeI32(duration.nano)
    }

    /**
     * Writes the high 64 bits then the low 64 bits, each little-endian, 16 bytes in total.
     */
    fun writeUuid(v: UUID) {
        writeI64(v.mostSignificantBits)
        writeI64(v.leastSignificantBits)
    }

    fun writeUri(v: URI) {
        val str = v.toString()
        writeString(str)
    }

    /**
     * The prefix counts UTF-8 bytes, not characters: "é" writes a prefix of 2 followed by two
     * bytes.
     */
    fun writeString(v: String) {
        val bytes = v.toByteArray(Charsets.UTF_8)
        writeU32(bytes.size.toUInt())
        ensureCapacity(bytes.size)
        val view = buffer.duplicate().order(ByteOrder.LITTLE_ENDIAN)
        view.position(pos)
        view.put(bytes)
        pos += bytes.size
    }

    fun writeBytes(v: ByteArray) {
        writeU32(v.size.toUInt())
        ensureCapacity(v.size)
        val view = buffer.duplicate().order(ByteOrder.LITTLE_ENDIAN)
        view.position(pos)
        view.put(v)
        pos += v.size
    }

    /**
     * Writes the count, then bulk-copies through an int view of a slice bounded to byteSize; the
     * slice needs its order set again or values would be stored big-endian. Three ints take 4 + 12
     * = 16 bytes.
     */
    fun writePrimitiveList(v: IntArray) {
        writeU32(v.size.toUInt())
        val byteSize = v.size * 4
        ensureCapacity(byteSize)
        val startPos = pos
        val view = buffer.duplicate().order(ByteOrder.LITTLE_ENDIAN)
        view.position(startPos)
        view.limit(startPos + byteSize)
        val intBuffer = view.slice().order(ByteOrder.LITTLE_ENDIAN).asIntBuffer()
        intBuffer.put(v)
        pos = startPos + byteSize
    }

    /**
     * Same layout as the IntArray overload with 8-byte elements.
     */
    fun writePrimitiveList(v: LongArray) {
        writeU32(v.size.toUInt())
        val byteSize = v.size * 8
        ensureCapacity(byteSize)
        val startPos = pos
        val view = buffer.duplicate().order(ByteOrder.LITTLE_ENDIAN)
        view.position(startPos)
        view.limit(startPos + byteSize)
        val longBuffer = view.slice().order(ByteOrder.LITTLE_ENDIAN).asLongBuffer()
        longBuffer.put(v)
        pos = startPos + byteSize
    }

    fun writePrimitiveList(v: FloatArray) {
        writeU32(v.size.toUInt())
        val byteSize = v.size * 4
        ensureCapacity(byteSize)
        val startPos = pos
        val view = buffer.duplicate().order(ByteOrder.LITTLE_ENDIAN)
        view.position(startPos)
        view.limit(startPos + byteSize)
        val floatBuffer = view.slice().order(ByteOrder.LITTLE_ENDIAN).asFloatBuffer()
        floatBuffer.put(v)
        pos = startPos + byteSize
    }

    fun writePrimitiveList(v: DoubleArray) {
        writeU32(v.size.toUInt())
        val byteSize = v.size * 8
        ensureCapacity(byteSize)
        val startPos = pos
        val view = buffer.duplicate().order(ByteOrder.LITTLE_ENDIAN)
        view.position(startPos)
        view.limit(startPos + byteSize)
        val doubleBuffer = view.slice().order(ByteOrder.LITTLE_ENDIAN).asDoubleBuffer()
        doubleBuffer.put(v)
        pos = startPos + byteSize
    }

    fun writePrimitiveList(v: ShortArray) {
        writeU32(v.size.toUInt())
        val byteSize = v.size * 2
        ensureCapacity(byteSize)
        val startPos = pos
        val view = buffer.duplicate().order(ByteOrder.LITTLE_ENDIAN)
        view.position(startPos)
        view.limit(startPos + byteSize)
        val shortBuffer = view.slice().order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
        shortBuffer.put(v)
        pos = startPos + byteSize
    }

    fun writePrimitiveList(v: ByteArray) {
        writeU32(v.size.toUInt())
        ensureCapacity(v.size)
        val view = buffer.duplicate().order(ByteOrder.LITTLE_ENDIAN)
        view.position(pos)
        view.put(v)
        pos += v.size
    }

    /**
     * Each boolean takes one byte, 1 or 0, so n values take 4 + n bytes.
     */
    fun writePrimitiveList(v: BooleanArray) {
        writeU32(v.size.toUInt())
        for (x in v) {
            writeBool(x)
        }
    }

    /**
     * Produces the same bytes as the IntArray overload, writing boxed elements one at a time.
     */
    fun writeIntList(v: List<Int>) {
        writeU32(v.size.toUInt())
        for (x in v) {
            writeI32(x)
        }
    }

    fun writeLongList(v: List<Long>) {
        writeU32(v.size.toUInt())
        for (x in v) {
            writeI64(x)
        }
    }

    /**
     * Dispatches on the runtime type of v; T only names the type in the error, so a null or
     * unsupported value throws IllegalArgumentException.
     */
    inline fun <reified T> writeBlittable(v: T) {
        when (v) {
            is Byte -> writeI8(v)
            is Short -> writeI16(v)
            is Int -> writeI32(v)
            is Long -> writeI64(v)
            is Float -> writeF32(v)
            is Double -> writeF64(v)
            is Boolean -> writeBool(v)
            else -> throw IllegalArgumentException("Cannot write blittable: ${T::class}")
        }
    }

    /**
     * Each element is dispatched on its own runtime type, so the prefix counts elements, not
     * bytes; an unsupported element throws after earlier elements are already written.
     */
    inline fun <reified T> writeBlittableList(v: List<T>) {
        writeU32(v.size.toUInt())
        for (x in v) {
            when (x) {
                is Byte -> writeI8(x)
                is Short -> writeI16(x)
                is Int -> writeI32(x)
                is Long -> writeI64(x)
                is Float -> writeF32(x)
                is Double -> writeF64(x)
                is Boolean -> writeBool(x)
                else -> throw IllegalArgumentException("Cannot write blittable: ${T::class}")
            }
        }
    }
}
