/*
 * Publishes a web service object at one context on every IPv4 address of the host. It creates a
 * separate endpoint per address, so one failed bind is logged without stopping the rest. The
 * address set is gathered from all network interfaces on first use and cached in a static field.
 * Later calls reuse that set, so interfaces added afterwards are not seen.
 */
package com.evbenix.bootstrap.ws;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

import javax.xml.ws.Endpoint;

import org.apache.log4j.Logger;

public final class BaseMonitor extends Thread
{
    
    public BaseMonitor(final String p_name)
    {
        super(p_name);
    }
    
    private static Logger logger = Logger.getLogger(BaseMonitor.class);

    private static Set<String> addresses = null;
    
    public static void publish(Object p_object, final String p_context)
    {
        try
        {            
            for (String address : getAvailableAddresses())
            {
                try
                {
                    Endpoint endpoint = Endpoint.create(p_object);
                    endpoint.publish("http://" + address + p_context);
                    logger.info(p_context + " publicado em " + address);
                }
                catch (Exception ex)
                {
                    logger.error("Nao eh possivel publicar " + p_context + " em " + address, ex);
                }
            }
        }
        catch (SocketException ex)
        {
            throw new RuntimeException(ex);
        }
    }
    
    private static Set<String> getAvailableAddresses()
            throws SocketException
    {
        if (addresses == null)
        {
            addresses = new HashSet<String>();
            
            Enumeration objects = NetworkInterface.getNetworkInterfaces();
            while (objects.hasMoreElements())
            {
                NetworkInterface anInterface = (NetworkInterface)objects.nextElement();
                
                Enumeration o2 = anInterface.getInetAddresses();
                while (o2.hasMoreElements())
                {
                    InetAddress anAddress = (InetAddress)o2.nextElement();
                    if (anAddress instanceof Inet4Address)
                    {
                        final String hostAddress = anAddress.getHostAddress();
                        // The set holds upper-cased strings, so the same address found on several
                        // interfaces is kept once. Dotted IPv4 text has no letters, so the case
                        // change leaves it as it was.
                        if (!addresses.contains(hostAddress.toUpperCase()))
                        {
                            addresses.add(hostAddress.toUpperCase());
                        }
                    }
                }
            }
        }
        return addresses;
    }
}
