/*
 * Loads properties files from the web application's /WEB-INF/config directory, reading the file
 * from disk on every call, and answers single lookups from config.properties.
 */
package com.evbenix.sped.web.ajax.dwr;

import com.evbenix.sped.web.util.FilePathProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

import org.directwebremoting.ServerContext;
import org.directwebremoting.ServerContextFactory;

public class Util
{
  /**
   * Returns null for an absent key; because nothing is cached, edits to config.properties show up
   * on the next call.
   */
  public static synchronized String getProperty( String property ) throws FileNotFoundException, IOException
  {
    Properties properties = getProperties( "config.properties" );

    return properties.getProperty(  property );
  }

  public static Properties getProperties( String fileName ) throws IOException, FileNotFoundException {

    ServerContext serverContext = ServerContextFactory.get();

    String path = null;
    // Uses the DWR server context when one exists and falls back to FilePathProvider otherwise,
    // for example outside a running DWR servlet.
    if ( serverContext != null )
    	path = serverContext.getServletContext().getRealPath( "/WEB-INF/config/" + fileName );
    else
    	path = FilePathProvider.getInstance().getRealPath( "/WEB-INF/config/" + fileName );
    File configFile = new File( path );

    Properties properties = new Properties();

    FileInputStream input = new FileInputStream( configFile );
    try {
      properties.load( input );
    } finally {
      input.close();
    }

    return ( properties );
  }
}
