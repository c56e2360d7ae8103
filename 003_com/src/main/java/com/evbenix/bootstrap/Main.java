/*
 * Launches and supervises a child JVM. main adds a shutdown hook, configures logging, publishes
 * the control web service, applies pending updates, then starts the child and blocks until it
 * exits. start builds the java command from config values and echoes the child's output through
 * background threads. The child Process is held in a field that stop and getProcess read, so start
 * must run before them.
 */
package com.evbenix.bootstrap;

import com.evbenix.bootstrap.update.Updater;
import com.evbenix.bootstrap.ws.BaseMonitor;
import com.evbenix.bootstrap.ws.BootstrapWS;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

public class Main
{
    /**
     * Created on the first getInstance call and shared by main, the shutdown hook and the web
     * service.
     */
    private static Main MAIN = null;

    private Process sistema;
    
    private static final Logger LOGGER = Logger.getLogger(Main.class);    
    
    private Main()
    {
    }
    
    public static Main getInstance()
    {
        if (MAIN == null)
        {
            MAIN = new Main();
        }
        
        return MAIN;
    }
    
    public Process getProcess()
    {
        return sistema;
    }
    
    public void update() throws Exception
    {
        Updater.update(false);
    }

    public static void main(String[] p_args)
    {
        Runtime.getRuntime().addShutdownHook(new Thread()
        {
            public void run()
            {
                Main.getInstance().stop();
            }
        });

        PropertyConfigurator.configure(Config.getProperty("g2ka.bootstrap.loggerProperties"));

        
        // Example: a port value of 8080 gives the context ":8080/g2ka/bootstrap", which publish
        // appends after each host address. With no value the context begins at the path and the
        // URL carries no port.
        String port = Config.getProperty("g2ka.wsPort");
        if (port != null)
        {
            port = ":" + port;
        }
        else
        {
            port = "";
        }
        
        BaseMonitor.publish(new BootstrapWS(), port + "/g2ka/bootstrap");
        
        // Order matters here. update copies pending files into place before start launches the
        // child that uses them, and waitFor keeps main alive until the child exits.
        try
        {
            getInstance().update();
            
            getInstance().start();
            
            getInstance().getProcess().waitFor();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

	public Process start()
            throws IOException
    {
       // The extra command is not kept or awaited. A failure to run it is logged and the launch
       // goes on.
       String comandoExtra = Config.getProperty("custom.extra.command");
       
       if(comandoExtra != null && !comandoExtra.trim().equals(""))
       {
           LOGGER.debug("Executando comando: " + comandoExtra);
           try
           {
               Runtime.getRuntime().exec(comandoExtra);
           }
           catch (Exception ex)
           {
               LOGGER.error(ex.getMessage(), ex);
           }
       }
        String Xmx = Config.getProperty("g2ka.Xmx");
        String Xms = Config.getProperty("g2ka.Xms");
        String Xss = Config.getProperty("g2ka.Xss");
        String mainclass = Config.getProperty("g2ka.mainclass");
		String loggerProperties = Config.getProperty("g2ka.process.loggerProperties");	
		
        // Example: with Xmx set to 512m and Xms and Xss empty, the command is "java -Xmx512m -cp
        // ... <mainclass> <loggerProperties>". Each memory flag is added only when its value is
        // non-empty.
        StringBuilder builder = new StringBuilder();
        if (mainclass != null && !mainclass.equals(""))
        {
	        builder.append("java ");
	
	        if (Xmx != null && !Xmx.equals(""))
	        {
	            builder.append("-Xmx").append(Xmx).append(" ");
	        }
	
	        if (Xms != null && !Xms.equals(""))
	        {
	            builder.append("-Xms").append(Xms).append(" ");
	        }
	
	        if (Xss != null && !Xss.equals(""))
	        {
	            builder.append("-Xss").append(Xss).append(" ");
	        }
	
	        // The classpath takes every jar in bin plus the config folder and the working
	        // directory, joined with semicolons. The logger properties path is passed as the
	        // child's only argument.
	        builder.append("-cp \"bin\\*;config;.\" ").append(mainclass).append(" ").append(loggerProperties);
        }
	
		sistema = Runtime.getRuntime().exec(builder.toString());	
        copy(sistema.getInputStream(), System.out);
        copy(sistema.getErrorStream(), System.err);
        
        return sistema;
    }
	
    public void stop()
    {
        sistema.destroy();
    }

    private void copy(InputStream p_in, OutputStream p_out)
            throws IOException
    {
        new Sysout(p_in, p_out).start();
    }
    
    /**
     * Copies one stream to another byte by byte until end of stream. An IOException ends the
     * thread by being rethrown unchecked.
     */
    private class Sysout
            extends Thread
    {
        private final InputStream in;
        
        private final OutputStream out;
        
        public Sysout(final InputStream p_in, final OutputStream p_out)
        {
            in = p_in;
            out = p_out;
        }
        
        public void run()
        {
            try
            {
                while (true)
                {
                    final int c = in.read();
                    if (c == -1)
                    {
                        break;
                    }
                    
                    out.write((char)c);
                }
            }
            catch (final IOException ex)
            {
                throw new RuntimeException(ex);
            }
        }
    }
}
