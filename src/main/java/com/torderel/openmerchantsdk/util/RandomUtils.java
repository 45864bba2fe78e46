/*
 * Makes random strings, integers, longs, booleans and rounded doubles. Strings come from UUIDs
 * with their dashes removed. Every number comes from one shared SecureRandom, and all the double
 * overloads call the three-argument form, which scales and rounds.
 */
package com.torderel.openmerchantsdk.util;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.UUID;

/**
 * 随机数生成类，采用SecureRandom
 */
public class RandomUtils {
    /**
     * Created once and shared by every numeric method.
     */
    private static SecureRandom sRandom = new SecureRandom();

    /**
     * Private constructor; the class is used only through its static methods.
     */
    private RandomUtils() {
    }

    /**
     * uuid生成字符串
     *
     * @return uuid生成的32位字符串
     */
    public static String getString() {
        return getString(-1);
    }

    /**
     * uuid生成字符串
     *
     * @param size
     *            字符串需求长度 不大于0则代表不限制
     * @return uuid生成的长度为size的字符串
     */
    public static String getString(int size) {
        // A UUID string without its four dashes is 32 hex characters.
        String result = UUID.randomUUID().toString().replace("-", "");

        // A size of 0 or less returns all 32 characters, a size up to 32 truncates, and a larger
        // size recurses: size 40 takes 32 and appends getString(8).
        if (size > 0) {
            if (size <= result.length()) {
                result = result.substring(0, size);
            } else {
                int interval = size - result.length();
                result += getString(interval);
            }
        }
        return result;
    }

    /**
     * @return 随机int类型整数
     */
    public static int getInt() {
        return sRandom.nextInt();
    }

    /**
     * @param boundary
     *            0到该边界的int类型整数
     *
     * @return 随机int类型整数 0到该边界
     */
    public static int getInt(int boundary) {
        // Returns 0 up to but not including boundary; a boundary of 0 or less throws
        // IllegalArgumentException.
        return sRandom.nextInt(boundary);
    }

    /**
     * @return 0.00-1.00之间的double类型数
     */
    public static double getDouble() {
        return getDouble(2);
    }

    /**
     * @return 0-1之间的double类型数
     */
    public static double getDouble(int scale) {
        return getDouble(0, 1, scale);
    }

    /**
     * @return 根据指定上下限获取的double数据,保留2位小数点
     */
    public static double getDouble(double min, double max) {
        return getDouble(min, max, 2);
    }

    /**
     * @return 根据指定上下限以及小数点位数获取的double数据
     */
    public static double getDouble(double min, double max, int scale) {
        // Scales nextDouble into the range from min to max: min 1, max 3 and a draw of 0.4567 give
        // 1.9134, which rounds to 1.91 at scale 2. Half-up rounding can give max itself, as 2.996
        // rounds to 3.0.
        double randomDouble = min + (max - min) * (sRandom.nextDouble());
        BigDecimal big = new BigDecimal(randomDouble);
        big = big.setScale(scale, BigDecimal.ROUND_HALF_UP);
        return big.doubleValue();
    }

    public static long getLong() {
        return sRandom.nextLong();
    }

    public static boolean getBoolean() {
        return sRandom.nextBoolean();
    }

}
