/*
 * Publishes a JAX-WS endpoint object at a given path on every local address. The address set comes
 * either from the single host in the WS_HOST config entry or from each IPv4 address on the
 * machine's network interfaces. It is built once and cached in a static field, so every later
 * publish call reuses it. If publishing fails on any address, the code logs an error banner and
 * ends the JVM with status 5.
 */
package com.evbenix.sped.ws;

import com.evbenix.cache.ConfigCache;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

public final class BaseMonitor extends Thread {

	private static Logger LOGGER = Logger.getLogger(BaseMonitor.class);
	
    private static Set<String> addresses = null;
    
    public BaseMonitor(String threadName) {
        super(threadName);
    }

    public static void publish(Object ws, String path) {
        try {
			
            Set<String> addresses = getAvailableAddresses();

			//Itera no IPs
            for (String address : addresses) {
				//publica no ip
				try{
					
					javax.xml.ws.Endpoint endPoint = javax.xml.ws.Endpoint.create(ws);
					
					endPoint.publish("http://" + address + path);
					LOGGER.info(path + " publicado em " + address);
				}catch(Exception e){					
					LOGGER.error("********************************************************************************************************************");
					LOGGER.error(" ATENÇÃO!! NÃO FOI POSSIVEL PUBLICAR " + path + " EM " + address + ". VERIFIQUE SE NÃO HÁ OUTRO SISTEMA EXECUTANDO! ");
					LOGGER.error("********************************************************************************************************************");
					LOGGER.error(e, e.getCause());
					// One failed address stops the whole process, so the service never stays up
					// with only some of its endpoints published.
					Runtime.getRuntime().exit(5);
				}
            }

        } catch (SocketException e1) {
            // Interface enumeration errors are rethrown unchecked, so callers of publish need not
            // declare SocketException.
            throw new RuntimeException(e1);
        }
    }

    public static Set<String> getAvailableAddresses() throws SocketException {

        // The set is filled only on the first call, and later calls return the same cached set.
        // Changes to WS_HOST or to the interfaces after that point are not seen.
        if (BaseMonitor.addresses == null) {
            BaseMonitor.addresses = new HashSet<String>();

            // WS_HOST (NG_CONFIGURATION), when set, limits publishing to that one address.
            final String host = ConfigCache.INSTANCE.getString("WS_HOST");
            if (host != null && !host.trim().isEmpty()) {
                BaseMonitor.addresses.add(host.trim());
                // Returning here skips the interface scan, so the configured host is the only
                // address.
                return BaseMonitor.addresses;
            }

            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();

            while (networkInterfaces.hasMoreElements()) {
                NetworkInterface intf = networkInterfaces.nextElement();

                Enumeration<InetAddress> inetAddresses = intf.getInetAddresses();

                while (inetAddresses.hasMoreElements()) {
                    InetAddress address = inetAddresses.nextElement();

                    if (address instanceof Inet4Address) {
						//Tem que criar um endpoint para cada host
                        String hostAddress = address.getHostAddress();

                        if (!BaseMonitor.addresses.contains(hostAddress.toUpperCase())) {
                            BaseMonitor.addresses.add(hostAddress.toUpperCase());
                        }
                    }
                }
            }
        }

        return BaseMonitor.addresses;
    }

}
