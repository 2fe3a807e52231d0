/*
 * Walks the network interfaces and their addresses and returns the first non-loopback IPv4 address
 * as text.
 */
package com.privavan.app.util;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The device's IPv4 address, sent with a third-party login.
 */
public class IpUtil {

    public static String getIPAddress(Context context) {
        try {
            for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(intf.getInetAddresses())) {
                    // IPv6 and loopback addresses are skipped, so the first match in interface
                    // order wins.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // no address found
        }
        // Callers get an empty string, never null, when nothing matched or the lookup threw.
        return "";
    }
}
