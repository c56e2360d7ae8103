/*
 * JAXB bean for the fault sent when the start operation throws an IOException. It carries only the
 * exception message, mapped by field access, with a getter and setter for that field.
 */
package com.evbenix.bootstrap.ws.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "IOException", namespace = "http://ws.bootstrap.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IOException", namespace = "http://ws.bootstrap.evbenix.com/")
public class IOExceptionBean
{
   private String message;
   
   public String getMessage()
   {
      return message;
   }
   
   public void setMessage(String p_message)
   {
      this.message = p_message;
   }
}
