package unnamed;

import org.apache.commons.lang3.math.NumberUtils;
import org.apache.commons.lang3.mutable.Mutable;

/**
 * Mutable long that is not thread-safe. Arithmetic wraps on overflow like long; for example,
 * incrementing Long.MAX_VALUE gives Long.MIN_VALUE.
 */
public class MutableLong extends Number implements Comparable<MutableLong>, Mutable<Number> {

    private static final long h = 62986528375L;

    /** The mutable value. */
    private long value;

    /**
     * Constructs a new MutableLong with the default value of zero.
     */
    public MutableLong() {

    }

    /**
     * Constructs a new MutableLong with the specified value.
     *
     * @param value  the initial value to store
     */
    public MutableLong(final long value) {
        this.value = value;
    }

    /**
     * Constructs a new MutableLong with the specified value.
     *
     * @param value  the initial value to store, not null
     * @throws NullPointerException if the object is null
     */
    public MutableLong(final Number value) {
        this.value = value.longValue();
    }

    /**
     * Constructs a new MutableLong parsing the given string.
     *
     * @param value  the string to parse, not null
     * @throws NumberFormatException if the string cannot be parsed into a long
     */
    public MutableLong(final String value) {
        this.value = Long.parseLong(value);
    }

    /**
     * Gets the value as a Long instance.
     *
     * @return the value as a Long, never null
     */
    @Override
    public Long getValue() {
        // Boxed with Long.valueOf, which reuses cached instances only for small values.
        return Long.valueOf(longValue());
    }

    /**
     * Sets the value.
     *
     * @param value  the value to set
     */
    public void setValue(final long value) {
        this.value = value;
    }

    /**
     * Sets the value from any Number instance.
     *
     * @param value  the value to set, not null
     * @throws NullPointerException if the object is null
     */
    @Override
    public void setValue(final Number value) {
        this.value = value.longValue();
    }

    /**
     * Increments the value.
     */
    public void increment() {
        value++;
    }

    /**
     * Decrements the value.
     */
    public void decrement() {
        value--;
    }

    /**
     * Adds a value to the value of this instance.
     *
     * @param operand the value to increment by
     */
    public void add(final long operand) {
        // Overflow wraps silently, so Long.MAX_VALUE + 1 yields Long.MIN_VALUE.
        this.value += operand;
    }

    /**
     * Adds a value to the value of this instance.
     *
     * @param operand the value to increment by, must not be null
     */
    public void add(final Number operand) {
        // The operand is cut to a long first, so adding a Double of 2.9 adds 2.
        this.value += operand.longValue();
    }

    /**
     * Subtracts a value from the value of this instance.
     *
     * @param operand the value to decrement by
     */
    public void subtract(final long operand) {
        // Wraps on overflow just as add does.
        this.value -= operand;
    }

    /**
     * Subtracts a value from the value of this instance.
     *
     * @param operand the value to decrement by, must not be null
     */
    public void subtract(final Number operand) {
        this.value -= operand.longValue();
    }

    /**
     * Increments this instance's value by 1; this method returns the value associated with the instance
     * immediately after the increment operation. This method is not thread safe.
     *
     * @return the value associated with the instance after it is incremented
     */
    public long incrementAndGet() {
        value++;
        return value;
    }

    /**
     * Decrements this instance's value by 1; this method returns the value associated with the instance
     * immediately after the decrement operation. This method is not thread safe.
     *
     * @return the value associated with the instance after it is decremented
     */
    public long decrementAndGet() {
        value--;
        return value;
    }

    /**
     * Increments this instance's value by 1; this method returns the value associated with the instance
     * immediately before the increment operation. This method is not thread safe.
     *
     * @return the value associated with the instance before it is incremented
     */
    public long getAndIncrement() {
        final long last = value;
        value++;
        return last;
    }

    /**
     * Decrements this instance's value by 1; this method returns the value associated with the instance
     * immediately before the decrement operation. This method is not thread safe.
     *
     * @return the value associated with the instance before it is decremented
     */
    public long getAndDecrement() {
        final long last = value;
        value--;
        return last;
    }

    /**
     * Returns the value from before the addition. Fractions are dropped (2.9 adds 2), and a null
     * operand throws NullPointerException.
     */
    public long getAndAdd(final Number operand) {
        final long last = value;
        this.value += operand.longValue();
        return last;
    }

    /**
     * Returns the value of this MutableLong as an long.
     *
     * @return the numeric value represented by this object after conversion to type long.
     */
    @Override
    public long longValue() {
        return value;
    }

    /**
     * Returns the value of this MutableLong as an int.
     *
     * @return the numeric value represented by this object after conversion to type int.
     */
    @Override
    public int intValue() {
        // Keeps only the low 32 bits; for example, 4294967297L gives 1.
        return (int) value;
    }

    /**
     * Returns the value as a double.
     */
    @Override
    public double doubleValue() {
        // Exact only up to 2^53 in magnitude; larger values are rounded.
        return value;
    }

    /**
     * Returns the value of this MutableLong.
     *
     * @return the numeric value represented by this object after conversion to type float.
     */
    @Override
    public float floatValue() {
        // Exact only up to 2^24 in magnitude; for example, 16777217 becomes 16777216.
        return value;
    }

    /**
     * Increments this instance's value by operand; this method returns the value associated with the instance
     * immediately after the addition operation. This method is not thread
     * safe.
     *
     * @param operand the quantity to add, not null
     * @return the value associated with this instance after adding the operand
     */
    public long addAndGet(final Number operand) {
        this.value += operand.longValue();
        return this.value;
    }

    /**
     * Returns the value after the addition. Overflow wraps.
     */
    public long addAndGet(final long operand) {
        this.value += operand;
        return this.value;
    }

    /**
     * Returns the value from before the addition. The stored sum wraps on overflow.
     */
    public long getAndAdd(final long operand) {
        long lst = value;
        this.value = value + operand;
        return lst;
    }

    /**
     * Compares this object to the specified object. The result is {@code true} if and only if the argument is
     * not {@code null} and is a {@code MutableLong} object that contains the same {@code long} value as this
     * object.
     *
     * @param obj  the object to compare with, null returns false
     * @return {@code true} if the objects are the same; {@code false} otherwise.
     */
    @Override
    public boolean equals(final Object obj) {
        // Only another MutableLong can match; a Long holding the same value is not equal.
        return obj instanceof MutableLong && value == ((MutableLong) obj).longValue();
    }

    /**
     * Returns a suitable hash code for this mutable.
     *
     * @return a suitable hash code
     */
    @Override
    public int hashCode() {
        // Same folding as Long.hashCode. The hash follows the value, so mutating an instance held
        // in a hash-based collection leaves it filed under its old hash.
        return (int) (value ^ value >>> 32);
    }

    /**
     * Compares this mutable to another in ascending order.
     *
     * @param other  the other mutable to compare to, not null
     * @return negative if this is less, zero if equal, positive if greater
     */
    @Override
    public int compareTo(final MutableLong other) {
        return NumberUtils.compare(this.value, other.value);
    }

    /**
     * Returns the String value of this mutable.
     *
     * @return the mutable value as a string
     */
    @Override
    public String toString() {
        return String.valueOf(value);
    }

    /**
     * Returns the value as a Long.
     */
    public Long v() {
        // Returns the same value as getValue.
        return Long.valueOf(value);
    }

}
