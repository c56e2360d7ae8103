/*
 * Publishes a service object as a JAX-WS HTTP endpoint once for each IPv4 address found on the
 * host's network interfaces. The first call to getAvailableAddresses gathers the address set and
 * keeps it in a static field, so later publish calls reuse it. If publishing fails on any address,
 * the code logs a banner and stops the whole process.
 */
package com.evbenix.sped.ws;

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
	 * Null until the first lookup; after that, every caller gets back the same set.
	 */
	private static Set<String> addresses = null;
	
	public BaseMonitor(String name) {
		super(name);
	}

	public static void publish(Object serviceImpl, String path) {

		try {
			for (String address : getAvailableAddresses()) {
				try {

					Endpoint
					.create(serviceImpl)
					.publish("http://" + address + path);

					logger.info(path + " publicado em " + address);

				} catch (Exception e) {

					String msgErro = "********************************************************************************************************************";
					logger.error(msgErro);
					logger
					.error(" ATENÇÃO!! NÃO FOI POSSIVEL PUBLICAR "
							+ path + " EM " + address
							+ ". VERIFIQUE SE NÃO HÁ OUTRO SISTEMA EXECUTANDO! ");
					logger.error(msgErro);

					logger.error(e, e.getCause());
					// Exit status 5 ends the process here, so no later address and no later
					// service is published.
					Runtime.getRuntime().exit(5);
				}
			}
		} catch (SocketException e1) {
			// Only the address lookup can raise this, since the inner catch takes every exception
			// from publishing; it is wrapped so callers need not declare it.
			throw new RuntimeException(e1);
		}

	}

	public static Set<String> getAvailableAddresses() throws SocketException {
		
		if (addresses == null) {
			
			addresses = new HashSet<String>();
			
			Enumeration<NetworkInterface> ifaces = NetworkInterface.getNetworkInterfaces();
			while (ifaces.hasMoreElements()) {
				
				NetworkInterface iface = ifaces.nextElement();
				Enumeration<InetAddress> inetAddresses = iface.getInetAddresses();
				
				while (inetAddresses.hasMoreElements()) {
					
					InetAddress inetAddress = inetAddresses.nextElement();
					// IPv6 addresses are skipped, so each endpoint URL is built from dotted IPv4
					// text.
					if (inetAddress instanceof Inet4Address) {
						
						String address = inetAddress.getHostAddress();
						if (!addresses.contains(address.toUpperCase())) {
							addresses.add(address.toUpperCase());
						}
					}
				}
			}			
		}
		
		return addresses;
	}
}
