/*
 * Exposes stop, start and update of the child process as web operations that delegate to the
 * shared Main instance. Update errors are printed, while start's IOException goes back to the
 * caller.
 */
package com.evbenix.bootstrap.ws;

import com.evbenix.bootstrap.Main;

import java.io.IOException;

import javax.jws.WebMethod;
import javax.jws.WebService;

@WebService
public class BootstrapWS
{
   @WebMethod
   public void pararSistema()
   {
       Main.getInstance().stop();
   }
    
   @WebMethod
   public void iniciarSistema()
           throws IOException
   {
	   Main.getInstance().start();
   }
   
   @WebMethod
   public void atualizar()
   {
	   try
	   {
		   Main.getInstance().update();
	   }
	   catch (Exception ex)
	   {
		   ex.printStackTrace();
	   }
   }
}
