/* Stand-in for the MSA SDK's identifier holder: Ϳ is the device's OAID, empty as the host has no MSA service. */
package com.bun.lib;

public class u37f {
    public static String Ϳ = "";
}
