/*
 * Publishes a web service object on every address the bootstrap should listen on. The address set
 * is computed once and cached in a static field: either the single g2ka.wsHost value or every IPv4
 * address of every network interface. Each address gets its own Endpoint created from the same
 * object, so a failure on one address is logged and the others still publish.
 */
package com.evbenix.bootstrap.ws;

import com.evbenix.bootstrap.Config;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

import javax.xml.ws.Endpoint;

import org.apache.log4j.Logger;

public final class BaseMonitor extends Thread {

	private static Logger logger = Logger.getLogger(BaseMonitor.class);

	/**
	 * Lista contendo todos os endereço ipv4 que o server está alocado
	 */
	private static Set<String> addresses = null;

	/**
	 * Construtor padrão
	 *
	 * @param threadName
	 */
	public BaseMonitor(String threadName) {
		super(threadName);
	}

	/**
	 * Publica a classe de webservice para o determinado path
	 * 
	 * @param ws   objeto do tipo WS
	 * @param path endpoint
	 */
	public static void publish(Object ws, String path) {
		try {
			Set<String> addresses = BaseMonitor.getAvailableAddresses();
			for (String address : addresses) {
				try {
					Endpoint endPoint = Endpoint.create(ws);
					endPoint.publish("http://" + address + path);
					logger.info(path + " publicado em " + address);
				} catch (Exception e) {
					logger.error("Nao eh possivel publicar " + path + " em " + address, e);
				}
			}
		} catch (SocketException e) {
			// A failure to enumerate network interfaces is rethrown unchecked and reaches the
			// caller of publish.
			throw new RuntimeException(e);
		}
	}

	/**
	 * Busca todos os IpV4 do sistema
	 * 
	 * @return
	 * @throws SocketException
	 */
	private static Set<String> getAvailableAddresses() throws SocketException {
		// The first call fixes the set; later changes to wsHost or to the interfaces are not
		// picked up.
		if (addresses == null) {
			addresses = new HashSet<String>();
			// g2ka.wsHost (config/bootstrap.properties), quando definido, limita a publicacao a esse endereco
			String host = Config.getProperty("g2ka.wsHost");
			if (host != null && !host.trim().isEmpty()) {
				// The trimmed host replaces interface discovery entirely.
				addresses.add(host.trim());
				return addresses;
			}
			Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
			while (networkInterfaces.hasMoreElements()) {
				NetworkInterface intf = networkInterfaces.nextElement();
				Enumeration<InetAddress> inetAddresses = intf.getInetAddresses();
				while (inetAddresses.hasMoreElements()) {
					InetAddress address = inetAddresses.nextElement();
					// Only IPv4 addresses are kept, loopback included; the set drops duplicates
					// found on several interfaces.
					if (address instanceof Inet4Address) {
						String hostAddress = address.getHostAddress();
						if (!addresses.contains(hostAddress.toUpperCase())) {
							addresses.add(hostAddress.toUpperCase());
						}
					}
				}
			}
		}
		return addresses;
	}

}
