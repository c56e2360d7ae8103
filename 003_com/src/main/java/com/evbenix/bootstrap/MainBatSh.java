/*
 * Command-line entry that configures logging and applies pending updates with the server flag set.
 * It starts no process and prints any error.
 */
package com.evbenix.bootstrap;

import com.evbenix.bootstrap.update.Updater;

import org.apache.log4j.PropertyConfigurator;

public class MainBatSh
{
	public static void main(String[] args)
    {
        try
		{			
        	PropertyConfigurator.configure(Config.getProperty("g2ka.bootstrap.loggerProperties"));
			Updater.update(true);      
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
    }    
}
