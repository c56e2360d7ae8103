/*
 * Lazily loads one properties file from a relative path on the first lookup and answers every
 * later lookup from that cached set. Load errors are only logged, so lookups then come from
 * whatever was loaded. reset drops the cache so the next getProperty reloads the file.
 */
package com.evbenix.bootstrap;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

import org.apache.log4j.Logger;

public class Config
{
    private static final Logger LOGGER = 
            Logger.getLogger(Config.class);

    public static final String PROPERTIES_NAME = 
            "config/bootstrap.properties";
    
    /**
     * Null until the first getProperty call, then shared by all callers.
     */
    private static Properties PROPS = null;
    
    private Config()
    {
    }
    
    public synchronized static String getProperty(final String p_nome)
    {
        try
        {
            if(PROPS == null)
            {
                PROPS = new Properties();
                FileInputStream in = null;
                in = new FileInputStream(PROPERTIES_NAME);
                PROPS.load(in);
            }
        }
        catch (FileNotFoundException e)
        {
            LOGGER.error(e.getMessage(), e);
        }
        catch (IOException e)
        {
            LOGGER.error(e.getMessage(), e);
        }
        
        return PROPS.getProperty(p_nome);
    }
    
    public static void reset()
    {
    	PROPS = null;
    }
}
