package com.tellerex.skyworthsound.nl2;

import android.content.Context;

/**
 * Front of the NL2 prescription engine: turns the hearing data of an Item into gains for the
 * requested output type. The engine itself (a native library) is not part of this build, so every
 * request answers with an empty output, which the caller treats as "no result".
 */
public class NL2 {

    public static class Result {
        /** One value per frequency; empty when the engine gave nothing. */
        public double[] output = new double[0];
    }

    public Result processData(Context context, Item item, int outputType) {
        return new Result();
    }
}
