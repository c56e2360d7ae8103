/*
 * Client-side JAX-WS contract for the queue service. Each of its nine operations is wrapped in a
 * request bean and a response bean named after it, so a call is marshalled into, for example, a
 * CadastrarFila element and read back from CadastrarFilaResponse. Parameters and results are bound
 * with an empty target namespace, so their elements are unqualified while the wrappers use the
 * queue namespace. Every operation declares PersistenceException_Exception, the checked exception
 * mapped to the service fault. Callers obtain an implementation from FilaWSService.getFilaWSPort.
 */
package com.evbenix.sped.ws.fila;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(
   name = "FilaWS",
   targetNamespace = "http://fila.ws.sped.evbenix.com/"
)
@XmlSeeAlso({ObjectFactory.class})
public interface FilaWS {
   // Takes two String arguments, sent as arg0 and arg1, and returns a list of Fila in an
   // unqualified return element.
   @WebMethod
   @WebResult(
      targetNamespace = ""
   )
   @RequestWrapper(
      localName = "retornarFilasRemotas",
      targetNamespace = "http://fila.ws.sped.evbenix.com/",
      className = "com.evbenix.sped.ws.fila.RetornarFilasRemotas"
   )
   @ResponseWrapper(
      localName = "retornarFilasRemotasResponse",
      targetNamespace = "http://fila.ws.sped.evbenix.com/",
      className = "com.evbenix.sped.ws.fila.RetornarFilasRemotasResponse"
   )
   List<Fila> retornarFilasRemotas(@WebParam(
      name = "arg0",
      targetNamespace = ""
   ) String arg0, @WebParam(
      name = "arg1",
      targetNamespace = ""
   ) String arg1) throws PersistenceException_Exception;

   // Takes a single Integer, sent as arg0, and answers with a list of Fila inside the
   // RetornarFilasDisponiveisResponse wrapper.
   @WebMethod
   @WebResult(
      targetNamespace = ""
   )
   @RequestWrapper(
      localName = "retornarFilasDisponiveis",
      targetNamespace = "http://fila.ws.sped.evbenix.com/",
      className = "com.evbenix.sped.ws.fila.RetornarFilasDisponiveis"
   )
   @ResponseWrapper(
      localName = "retornarFilasDisponiveisResponse",
      targetNamespace = "http://fila.ws.sped.evbenix.com/",
      className = "com.evbenix.sped.ws.fila.RetornarFilasDisponiveisResponse"
   )
   List<Fila> retornarFilasDisponiveis(@WebParam(
      name = "arg0",
      targetNamespace = ""
   ) Integer arg0) throws PersistenceException_Exception;

   // Returns a Long count for the same codigoPerfil, descricao and diretorio parameters that
   // retornarFilas accepts.
   @WebMethod
   @WebResult(
      targetNamespace = ""
   )
   @RequestWrapper(
      localName = "retornarQuantidadeFilas",
      targetNamespace = "http://fila.ws.sped.evbenix.com/",
      className = "com.evbenix.sped.ws.fila.RetornarQuantidadeFilas"
   )
   @ResponseWrapper(
      localName = "retornarQuantidadeFilasResponse",
      targetNamespace = "http://fila.ws.sped.evbenix.com/",
      className = "com.evbenix.sped.ws.fila.RetornarQuantidadeFilasResponse"
   )
   Long retornarQuantidadeFilas(@WebParam(
      name = "codigoPerfil",
      targetNamespace = ""
   ) Integer codigoPerfil, @WebParam(
      name = "descricao",
      targetNamespace = ""
   ) String descricao, @WebParam(
      name = "diretorio",
      targetNamespace = ""
   ) String diretorio) throws PersistenceException_Exception;

   // Takes the same three filters as retornarQuantidadeFilas plus registro and quantidade, all
   // nullable wrapper types, and returns a List of Fila.
   @WebMethod
   @WebResult(
      targetNamespace = ""
   )
   @RequestWrapper(
      localName = "retornarFilas",
      targetNamespace = "http://fila.ws.sped.evbenix.com/",
      className = "com.evbenix.sped.ws.fila.RetornarFilas"
   )
   @ResponseWrapper(
      localName = "retornarFilasResponse",
      targetNamespace = "http://fila.ws.sped.evbenix.com/",
      className = "com.evbenix.sped.ws.fila.RetornarFilasResponse"
   )
   List<Fila> retornarFilas(@WebParam(
      name = "codigoPerfil",
      targetNamespace = ""
   ) Integer codigoPerfil, @WebParam(
      name = "descricao",
      targetNamespace = ""
   ) String descricao, @WebParam(
      name = "diretorio",
      targetNamespace = ""
   ) String diretorio, @WebParam(
      name = "registro",
      targetNamespace = ""
   ) Integer registro, @WebParam(
      name = "quantidade",
      targetNamespace = ""
   ) Integer quantidade) throws PersistenceException_Exception;

   // There is no WebResult because the method is void. The response wrapper is still exchanged, so
   // the call waits for a reply or a fault.
   @WebMethod
   @RequestWrapper(
      localName = "removerFila",
      targetNamespace = "http://fila.ws.sped.evbenix.com/",
      className = "com.evbenix.sped.ws.fila.RemoverFila"
   )
   @ResponseWrapper(
      localName = "removerFilaResponse",
      targetNamespace = "http://fila.ws.sped.evbenix.com/",
      className = "com.evbenix.sped.ws.fila.RemoverFilaResponse"
   )
   void removerFila(@WebParam(
      name = "codigoFila",
      targetNamespace = ""
   ) Integer codigoFila) throws PersistenceException_Exception;

   // The Integer travels inside a DesativaFila wrapper as its arg0 element.
   @WebMethod
   @RequestWrapper(
      localName = "desativaFila",
      targetNamespace = "http://fila.ws.sped.evbenix.com/",
      className = "com.evbenix.sped.ws.fila.DesativaFila"
   )
   @ResponseWrapper(
      localName = "desativaFilaResponse",
      targetNamespace = "http://fila.ws.sped.evbenix.com/",
      className = "com.evbenix.sped.ws.fila.DesativaFilaResponse"
   )
   void desativaFila(@WebParam(
      name = "arg0",
      targetNamespace = ""
   ) Integer arg0) throws PersistenceException_Exception;

   // Sends the whole Fila, including primitive flags that are always written as true or false.
   @WebMethod
   @RequestWrapper(
      localName = "cadastrarFila",
      targetNamespace = "http://fila.ws.sped.evbenix.com/",
      className = "com.evbenix.sped.ws.fila.CadastrarFila"
   )
   @ResponseWrapper(
      localName = "cadastrarFilaResponse",
      targetNamespace = "http://fila.ws.sped.evbenix.com/",
      className = "com.evbenix.sped.ws.fila.CadastrarFilaResponse"
   )
   void cadastrarFila(@WebParam(
      name = "fila",
      targetNamespace = ""
   ) Fila fila) throws PersistenceException_Exception;

   // Same Integer arg0 shape as desativaFila, wrapped in AtivaFila instead.
   @WebMethod
   @RequestWrapper(
      localName = "ativaFila",
      targetNamespace = "http://fila.ws.sped.evbenix.com/",
      className = "com.evbenix.sped.ws.fila.AtivaFila"
   )
   @ResponseWrapper(
      localName = "ativaFilaResponse",
      targetNamespace = "http://fila.ws.sped.evbenix.com/",
      className = "com.evbenix.sped.ws.fila.AtivaFilaResponse"
   )
   void ativaFila(@WebParam(
      name = "arg0",
      targetNamespace = ""
   ) Integer arg0) throws PersistenceException_Exception;

   // Returns one Fila for an Integer arg0, read from the RetornarFilaResponse wrapper.
   @WebMethod
   @WebResult(
      targetNamespace = ""
   )
   @RequestWrapper(
      localName = "retornarFila",
      targetNamespace = "http://fila.ws.sped.evbenix.com/",
      className = "com.evbenix.sped.ws.fila.RetornarFila"
   )
   @ResponseWrapper(
      localName = "retornarFilaResponse",
      targetNamespace = "http://fila.ws.sped.evbenix.com/",
      className = "com.evbenix.sped.ws.fila.RetornarFilaResponse"
   )
   Fila retornarFila(@WebParam(
      name = "arg0",
      targetNamespace = ""
   ) Integer arg0) throws PersistenceException_Exception;
}
