// Stand-in for the jalbetix SDK's com.jalbetix.connection.spp.BitConverter: the same little-endian
// conversions as com.jalbetix.ota.util.BitConverter (one class, reached under both names).
package com.jalbetix.connection.spp;

public class BitConverter extends com.jalbetix.ota.util.BitConverter {
}
