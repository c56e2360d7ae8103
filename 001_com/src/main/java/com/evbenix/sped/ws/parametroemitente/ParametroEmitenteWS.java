/*
 * Declares the operations a client can call on the remote emitter-parameter web service: remove a
 * record by a Long cnpj, register a ParametroEmitente, fetch one record by a Long CNPJ or by an
 * Integer codigo, and fetch a list with no argument. JAX-WS builds a proxy for this interface,
 * obtained from ParametroEmitenteWSService, and each call is marshalled into the request wrapper
 * class named in its annotation, with the reply read from the matching response wrapper.
 * Parameters use an empty target namespace, so they travel as unqualified elements. The wire name
 * comes from WebParam, not from the Java name, so the fetch-by-CNPJ operation sends "CNPJ" while
 * the remove operation sends "cnpj". All five operations declare PersistenceException_Exception.
 */
package com.evbenix.sped.ws.parametroemitente;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * The namespace and name here must match the port type in the server's WSDL. The same namespace
 * string is repeated in every wrapper annotation below, so changing one means changing all of
 * them. XmlSeeAlso adds ObjectFactory, and through it the package's wrapper and data classes, to
 * the JAXB context used to marshal calls.
 */
@WebService(
	targetNamespace = "http://parametroemitente.ws.sped.evbenix.com/",
	name = "ParametroEmitenteWS")
@XmlSeeAlso({ ObjectFactory.class })
public interface ParametroEmitenteWS {


	/**
	 * 
	 * @param cnpj
	 * @throws PersistenceException_Exception
	 */
	@WebMethod
	@RequestWrapper(
		localName = "removerParametro",
		targetNamespace = "http://parametroemitente.ws.sped.evbenix.com/",
		className = "com.evbenix.sped.ws.parametroemitente.RemoverParametro")
	@ResponseWrapper(
		localName = "removerParametroResponse",
		targetNamespace = "http://parametroemitente.ws.sped.evbenix.com/",
		className = "com.evbenix.sped.ws.parametroemitente.RemoverParametroResponse")
	public void removerParametro(
		@WebParam(name = "cnpj",
			targetNamespace = "")
		Long cnpj)
		throws PersistenceException_Exception
	;

	/**
	 * 
	 * @param parametro
	 * @throws PersistenceException_Exception
	 */
	@WebMethod
	@RequestWrapper(
		localName = "cadastrarParametro",
		targetNamespace = "http://parametroemitente.ws.sped.evbenix.com/",
		className = "com.evbenix.sped.ws.parametroemitente.CadastrarParametro")
	@ResponseWrapper(
		localName = "cadastrarParametroResponse",
		targetNamespace = "http://parametroemitente.ws.sped.evbenix.com/",
		className = "com.evbenix.sped.ws.parametroemitente.CadastrarParametroResponse")
	public void cadastrarParametro(
		@WebParam(name = "parametro",
			targetNamespace = "")
		ParametroEmitente parametro)
		throws PersistenceException_Exception
	;

	/**
	 * 
	 * @param cnpj
	 * @return
	 *     returns com.evbenix.sped.ws.parametroemitente.ParametroEmitente
	 * @throws PersistenceException_Exception
	 */
	@WebMethod
	@WebResult(
		targetNamespace = "")
	@RequestWrapper(
		localName = "retornarParametrosDoEmitente",
		targetNamespace = "http://parametroemitente.ws.sped.evbenix.com/",
		className = "com.evbenix.sped.ws.parametroemitente.RetornarParametrosDoEmitente")
	@ResponseWrapper(
		localName = "retornarParametrosDoEmitenteResponse",
		targetNamespace = "http://parametroemitente.ws.sped.evbenix.com/",
		className = "com.evbenix.sped.ws.parametroemitente.RetornarParametrosDoEmitenteResponse")
	public ParametroEmitente retornarParametrosDoEmitente(
		@WebParam(name = "CNPJ",
			targetNamespace = "")
		Long cnpj)
		throws PersistenceException_Exception
	;

	/**
	 * 
	 * @param codigo
	 * @return
	 *     returns com.evbenix.sped.ws.parametroemitente.ParametroEmitente
	 * @throws PersistenceException_Exception
	 */
	@WebMethod
	@WebResult(
		targetNamespace = "")
	@RequestWrapper(
		localName = "retornarParametroEmitente",
		targetNamespace = "http://parametroemitente.ws.sped.evbenix.com/",
		className = "com.evbenix.sped.ws.parametroemitente.RetornarParametroEmitente")
	@ResponseWrapper(
		localName = "retornarParametroEmitenteResponse",
		targetNamespace = "http://parametroemitente.ws.sped.evbenix.com/",
		className = "com.evbenix.sped.ws.parametroemitente.RetornarParametroEmitenteResponse")
	public ParametroEmitente retornarParametroEmitente(
		@WebParam(name = "codigo",
			targetNamespace = "")
		Integer codigo)
		throws PersistenceException_Exception
	;

	/**
	 * 
	 * @return
	 *     returns java.util.List<com.evbenix.sped.ws.parametroemitente.ParametroEmitente>
	 * @throws PersistenceException_Exception
	 */
	@WebMethod
	@WebResult(
		targetNamespace = "")
	@RequestWrapper(
		localName = "retornarParametros",
		targetNamespace = "http://parametroemitente.ws.sped.evbenix.com/",
		className = "com.evbenix.sped.ws.parametroemitente.RetornarParametros")
	@ResponseWrapper(
		localName = "retornarParametrosResponse",
		targetNamespace = "http://parametroemitente.ws.sped.evbenix.com/",
		className = "com.evbenix.sped.ws.parametroemitente.RetornarParametrosResponse")
	public List<ParametroEmitente> retornarParametros()
		throws PersistenceException_Exception
	;

}
