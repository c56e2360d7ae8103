/*
 * Answers LocatorFactory's environment queries for the DWR web layer: service and bootstrap
 * addresses, system and client image files with their paddings, and log4j loggers. Each value is
 * read from a key in config.properties through Util.getProperty. A FileNotFoundException or
 * IOException from that read is rethrown wrapped in ControllerException. Image paths become disk
 * files through the servlet context of the current DWR request, and getLog4J applies
 * log4j.properties once before returning per-class loggers.
 */
package com.evbenix.sped.web.ajax.dwr;

import com.evbenix.sped.web.controller.ControllerException;
import com.evbenix.sped.web.util.locator.LocatorFactory;

import java.awt.Point;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.directwebremoting.WebContext;
import org.directwebremoting.WebContextFactory;

public class DWRLocator extends LocatorFactory {
    

    /**
     * Used only to report log4j setup failures; it is obtained when the class loads, before
     * getLog4J has applied log4j.properties.
     */
    private static final Logger LOGGER = Logger.getLogger(DWRLocator.class);

    /**
     * Static so the one-time log4j setup is shared by all instances; volatile so a flag set by one
     * thread is visible to other threads.
     */
    private static volatile boolean initLogger = false;;

    @Override
    public String getAddress() throws ControllerException {

        String address = "http://localhost:9090/";

        try {
            address = Util.getProperty("service.host");
        } catch (FileNotFoundException e) {
            throw new ControllerException(e);
        } catch (IOException e) {
            throw new ControllerException(e);
        }
        return address;
    }
    
    @Override
    public String getBootstrapAddress() throws ControllerException {

        String address = "http://localhost:9590/";

        try {
            address = Util.getProperty("service.bootstrap.host");
        } catch (FileNotFoundException e) {
            throw new ControllerException(e);
        } catch (IOException e) {
            throw new ControllerException(e);
        }
        return address;
    }

    @Override
    public File getSystemImage() throws ControllerException 
    {
        String iconPath = null;
        try {
            iconPath = Util.getProperty("systemImage.path");
        } catch (FileNotFoundException e) {

            throw new ControllerException(e);
        } catch (IOException e) {
            throw new ControllerException(e);
        }

        // The configured value is treated as a path inside the web application, so a value such as
        // /img/logo.png resolves to that file under the deployed application directory.
        return new File(getRealPath(iconPath));

    }

    /**
     * Must run inside a DWR call, because WebContextFactory.get() supplies the context bound to
     * the current request thread.
     */
    private static String getRealPath(String path)
    {
        WebContext context = WebContextFactory.get();
        
        return context.getServletContext().getRealPath(path);
    }
    
    @Override
    public File getClientImage()
            throws ControllerException
        {
            String iconPath = null;
            try {
                iconPath = Util.getProperty("clientImage.path");
            } catch (FileNotFoundException e) {

                throw new ControllerException(e);
            } catch (IOException e) {
                throw new ControllerException(e);
            }

            return new File( getRealPath(iconPath) );

        }
    
    @Override
    public Point getClientImagePadding()
            throws ControllerException
        {
            int top = 0,
                left = 0;
            
            try
            {
                // A missing key or non-numeric text makes Integer.parseInt throw
                // NumberFormatException, which is not caught here and so reaches the caller
                // unwrapped.
                top = Integer.parseInt(Util.getProperty("clientImage.padding.top"));
                left = Integer.parseInt(Util.getProperty("clientImage.padding.left"));                
            }
            catch (FileNotFoundException e) {

                throw new ControllerException(e);
            } catch (IOException e) {
                throw new ControllerException(e);
            }

            // x carries the top value and y the left value: top=5 and left=10 give Point(5, 10).
            return new Point( top, left);
        }
    
    @Override
    public Point getSystemImagePadding()
            throws ControllerException
        {
            int top = 0,
                left = 0;
            
            try
            {
                top = Integer.parseInt(Util.getProperty("systemImage.padding.top"));
                left = Integer.parseInt(Util.getProperty("systemImage.padding.left"));                
            }
            catch (FileNotFoundException e) {

                throw new ControllerException(e);
            } catch (IOException e) {
                throw new ControllerException(e);
            }

            // Same layout as the client padding: x is the systemImage top value and y the left
            // value.
            return new Point( top, left);
        }

    @Override
    public synchronized Logger getLog4J(Class<?> clazz) throws ControllerException {

        if (!DWRLocator.initLogger) {
            try {
                WebContext webContext = WebContextFactory.get();

                if (webContext != null) {
                    Properties properties = Util.getProperties("log4j.properties");

                    PropertyConfigurator.configure(properties);
                }

            } catch (FileNotFoundException e) {
                DWRLocator.LOGGER.error(e.getMessage(), e);
            } catch (IOException e) {
                DWRLocator.LOGGER.error(e.getMessage(), e);
            }

            // Set even when there was no web context or the file could not be read, so later calls
            // skip configuration and go straight to Logger.getLogger.
            DWRLocator.initLogger = true;
        }

        return Logger.getLogger(clazz);
    }
}
