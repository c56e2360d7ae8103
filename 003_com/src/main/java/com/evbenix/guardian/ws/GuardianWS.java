/*
 * Declares the remote SOAP operations that a client calls through the proxy returned by
 * GuardianWSService: three read calls and two update calls. For each method, the JAX-WS runtime
 * packs the arguments into the class named in its RequestWrapper annotation and reads the result
 * from the class named in its ResponseWrapper annotation. Renaming or moving those wrapper classes
 * therefore breaks the call, even though no Java code refers to them. Parameters and results use
 * an empty namespace, so their elements are unqualified inside the wrappers.
 */
package com.evbenix.guardian.ws;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "http://ws.guardian.evbenix.com/", name = "GuardianWS")
public interface GuardianWS {

	/**
	 * The result is read from IsPublishResponse, whose return element is a required primitive
	 * boolean, so it cannot come back as null.
	 */
	@WebMethod
	@RequestWrapper(localName = "isPublish", targetNamespace = "http://ws.guardian.evbenix.com/", className = "com.evbenix.guardian.ws.IsPublish")
	@ResponseWrapper(localName = "isPublishResponse", targetNamespace = "http://ws.guardian.evbenix.com/", className = "com.evbenix.guardian.ws.IsPublishResponse")
	@WebResult(targetNamespace = "")
	public boolean isPublish();

	/**
	 * The list is filled from the repeated return elements of
	 * RetornarListaControleReplicacaoResponse, which may occur any number of times, including
	 * zero.
	 */
	@WebMethod
	@RequestWrapper(localName = "retornarListaControleReplicacao", targetNamespace = "http://ws.guardian.evbenix.com/", className = "com.evbenix.guardian.ws.RetornarListaControleReplicacao")
	@ResponseWrapper(localName = "retornarListaControleReplicacaoResponse", targetNamespace = "http://ws.guardian.evbenix.com/", className = "com.evbenix.guardian.ws.RetornarListaControleReplicacaoResponse")
	@WebResult(targetNamespace = "")
	public List<EntidadeReplicacao> retornarListaControleReplicacao();

	/**
	 * Arguments are bound by position to elements arg0, arg1 and arg2, so their order here fixes
	 * their order on the wire.
	 */
	@WebMethod
	@RequestWrapper(localName = "alterarControleReplicacao", targetNamespace = "http://ws.guardian.evbenix.com/", className = "com.evbenix.guardian.ws.AlterarControleReplicacao")
	@ResponseWrapper(localName = "alterarControleReplicacaoResponse", targetNamespace = "http://ws.guardian.evbenix.com/", className = "com.evbenix.guardian.ws.AlterarControleReplicacaoResponse")
	public void alterarControleReplicacao(
			@WebParam(name = "arg0", targetNamespace = "") java.lang.String arg0,
			@WebParam(name = "arg1", targetNamespace = "") java.lang.Integer arg1,
			@WebParam(name = "arg2", targetNamespace = "") java.lang.Boolean arg2);

	/**
	 * The return element may be absent (minOccurs 0), so callers must handle a null result.
	 */
	@WebMethod
	@RequestWrapper(localName = "retornarParametroReplicacao", targetNamespace = "http://ws.guardian.evbenix.com/", className = "com.evbenix.guardian.ws.RetornarParametroReplicacao")
	@ResponseWrapper(localName = "retornarParametroReplicacaoResponse", targetNamespace = "http://ws.guardian.evbenix.com/", className = "com.evbenix.guardian.ws.RetornarParametroReplicacaoResponse")
	@WebResult(targetNamespace = "")
	public ParametroReplicacao retornarParametroReplicacao();

	/**
	 * The response wrapper has no content, so success shows only as the absence of a fault.
	 */
	@WebMethod
	@RequestWrapper(localName = "cadastrarParametroReplicacao", targetNamespace = "http://ws.guardian.evbenix.com/", className = "com.evbenix.guardian.ws.CadastrarParametroReplicacao")
	@ResponseWrapper(localName = "cadastrarParametroReplicacaoResponse", targetNamespace = "http://ws.guardian.evbenix.com/", className = "com.evbenix.guardian.ws.CadastrarParametroReplicacaoResponse")
	public void cadastrarParametroReplicacao(
			@WebParam(name = "arg0", targetNamespace = "") com.evbenix.guardian.ws.ParametroReplicacao arg0);
}
