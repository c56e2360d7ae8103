/*
 * Declares the SOAP contract that a JAX-WS client uses against a remote service for Prefeitura and
 * FornecedorXsd records: saving, deleting, counting, listing, lookups by id or IBGE code, boolean
 * flag queries, and fetching schema text or binary content. Each method is a document/literal
 * wrapped operation. Its request and response travel inside the wrapper classes named in its
 * annotations, so those class names, local names and the namespace must match the server's WSDL.
 * Parameter element names come from @WebParam with an empty namespace, which makes them
 * unqualified child elements; the Java parameter names never reach the wire. No method declares a
 * checked exception, so server faults and transport errors reach callers as runtime exceptions
 * from the JAX-WS proxy.
 */
package com.evbenix.sped.ws.prefeitura;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * Interface do serviço web de fornecedores XSD e prefeituras.
 */
@WebService(targetNamespace="http://prefeitura.ws.sped.evbenix.com/", name = "FornecedorXsdPrefeituraWS")
@XmlSeeAlso({ObjectFactory.class})
public interface FornecedorXsdPrefeituraWS {

	// Sends one Prefeitura inside the salvarPrefeitura wrapper. The operation is not marked
	// one-way, so the void call still waits for an empty salvarPrefeituraResponse.
	@WebMethod
	@RequestWrapper(localName = "salvarPrefeitura", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.SalvarPrefeitura")
	@ResponseWrapper(localName = "salvarPrefeituraResponse", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.SalvarPrefeituraResponse")
	public void salvarPrefeitura(
			@WebParam(name = "prefeitura", targetNamespace = "") Prefeitura prefeitura);

	// The list goes on the wire as repeated idsPrefeitura elements, not under the Java name
	// prefeituras. An empty list sends no elements at all.
	@WebMethod
	@RequestWrapper(localName = "excluirPrefeitura", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.ExcluirPrefeitura")
	@ResponseWrapper(localName = "excluirPrefeituraResponse", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.ExcluirPrefeituraResponse")
	public void excluirPrefeitura(
			@WebParam(name = "idsPrefeitura", targetNamespace = "") List<Integer> prefeituras);

	// Selects a municipality by two keys together, the supplier id and the IBGE municipality code.
	// Both are boxed Integer, so either may be null.
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "retornaDetalhesPrefeitura", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.RetornaDetalhesPrefeitura")
	@ResponseWrapper(localName = "retornaDetalhesPrefeituraResponse", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.RetornaDetalhesPrefeituraResponse")
	public Prefeitura retornaDetalhesPrefeitura(
			@WebParam(name = "idFornecedorXsd", targetNamespace = "") Integer idFornecedorXsd,
			@WebParam(name = "codigoMunicipioIBGE", targetNamespace = "") Integer codigoMunicipioIBGE);

	// Returns a count for the same four arguments, in the same order, as retornaListaPrefeituras.
	// The element name fornecedoreXsdId is a wire name and must keep that exact spelling.
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "retornaQuantidadePrefeituras", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.RetornaQuantidadePrefeituras")
	@ResponseWrapper(localName = "retornaQuantidadePrefeiturasResponse", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.RetornaQuantidadePrefeiturasResponse")
	public Integer retornaQuantidadePrefeituras(
			@WebParam(name = "fornecedoreXsdId", targetNamespace = "") Integer fornecedoreXsdId,
			@WebParam(name = "nomePrefeitura", targetNamespace = "") String nomePrefeitura,
			@WebParam(name = "primeiroRegistro", targetNamespace = "") Integer primeiroRegistro,
			@WebParam(name = "limite", targetNamespace = "") Integer limite);

	// Unlike retornaDetalhesPrefeitura, no supplier id is sent, so the IBGE code alone selects the
	// Prefeitura.
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "retornaPrefeituraByCodigoIBGE", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.RetornaPrefeituraByCodigoIBGE")
	@ResponseWrapper(localName = "retornaPrefeituraByCodigoIBGEResponse", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.RetornaPrefeituraByCodigoIBGEResponse")
	public Prefeitura retornaPrefeituraByCodigoIBGE(
			@WebParam(name = "codigoIBGE", targetNamespace = "") Integer codigoIBGE);

	// Takes the same arguments in the same order as retornaQuantidadePrefeituras, so one set of
	// filter values can feed both calls. With no name given in @WebResult, the list is carried in
	// the default return element.
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "retornaListaPrefeituras", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.RetornaListaPrefeituras")
	@ResponseWrapper(localName = "retornaListaPrefeiturasResponse", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.RetornaListaPrefeiturasResponse")
	public List<Prefeitura> retornaListaPrefeituras(
			@WebParam(name = "fornecedoreXsdId", targetNamespace = "") Integer fornecedoreXsdId,
			@WebParam(name = "nomePrefeitura", targetNamespace = "") String nomePrefeitura,
			@WebParam(name = "primeiroRegistro", targetNamespace = "") Integer primeiroRegistro,
			@WebParam(name = "limite", targetNamespace = "") Integer limite);

	// Takes no arguments, so the request wrapper is an empty returnListFornecedoreXsd element.
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "returnListFornecedoreXsd", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.ReturnListFornecedoreXsd")
	@ResponseWrapper(localName = "returnListFornecedoreXsdResponse", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.ReturnListFornecedoreXsdResponse")
	public List<FornecedorXsd> returnListFornecedoreXsd();

	// First of three possuiAmbiente queries, each keyed by the IBGE code alone. The primitive
	// boolean return means the caller never receives null, unlike the boxed Integer results.
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "possuiAmbienteHomologacao", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.PossuiAmbienteHomologacao")
	@ResponseWrapper(localName = "possuiAmbienteHomologacaoResponse", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.PossuiAmbienteHomologacaoResponse")
	public boolean possuiAmbienteHomologacao(
			@WebParam(name = "codigoIBGE", targetNamespace = "") Integer codigoIBGE);

	// Same shape as possuiAmbienteHomologacao, differing only in the operation and wrapper names.
	// Another query of this kind would follow this pattern with its own pair of wrapper classes.
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "possuiAmbienteProducao", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.PossuiAmbienteProducao")
	@ResponseWrapper(localName = "possuiAmbienteProducaoResponse", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.PossuiAmbienteProducaoResponse")
	public boolean possuiAmbienteProducao(
			@WebParam(name = "codigoIBGE", targetNamespace = "") Integer codigoIBGE);

	// Third possuiAmbiente query. Its wrapper names follow the same naming convention as the other
	// two: the operation name, plus a Response suffix for the reply.
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "possuiAmbienteSimulacao", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.PossuiAmbienteSimulacao")
	@ResponseWrapper(localName = "possuiAmbienteSimulacaoResponse", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.PossuiAmbienteSimulacaoResponse")
	public boolean possuiAmbienteSimulacao(
			@WebParam(name = "codigoIBGE", targetNamespace = "") Integer codigoIBGE);

	// Only the IBGE code is sent. The spelling of the method name, including Jah, is part of both
	// the operation name and the wrapper names and must stay as it is.
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "validaMunicipioJahCadastradaParaOutroFornecedor", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.ValidaMunicipioJahCadastradaParaOutroFornecedor")
	@ResponseWrapper(localName = "validaMunicipioJahCadastradaParaOutroFornecedorResponse", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.ValidaMunicipioJahCadastradaParaOutroFornecedorResponse")
	public boolean validaMunicipioJahCadastradaParaOutroFornecedor(
			@WebParam(name = "codigoIBGE", targetNamespace = "") Integer codigoIBGE);

	// Takes no arguments and returns a primitive boolean, so the request wrapper carries no child
	// elements.
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "isPublish", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.IsPublish")
	@ResponseWrapper(localName = "isPublishResponse", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.IsPublishResponse")
	public boolean isPublish();

	// Counterpart of salvarPrefeitura for suppliers: one FornecedorXsd goes in and an empty
	// response wrapper comes back. Errors reach the caller only as exceptions.
	@WebMethod
	@RequestWrapper(localName = "salvarFornecedorXsd", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.SalvarFornecedorXsd")
	@ResponseWrapper(localName = "salvarFornecedorXsdResponse", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.SalvarFornecedorXsdResponse")
	public void salvarFornecedorXsd(
			@WebParam(name = "fornecedorXsd", targetNamespace = "") FornecedorXsd fornecedorXsd);

	// The wrapper GetSchemaMunicipio declares codigoMunicipio with minOccurs="0", so a null code
	// goes out as an absent element. The result comes back as a single String, not bytes.
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "getSchemaMunicipio", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.GetSchemaMunicipio")
	@ResponseWrapper(localName = "getSchemaMunicipioResponse", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.GetSchemaMunicipioResponse")
	public String getSchemaMunicipio(
			@WebParam(name = "codigoMunicipio", targetNamespace = "") Integer codigoMunicipio);

	// Counts suppliers that match a FornecedorXsdFilter, the same filter type
	// getFornecedorXsdByFilter takes, but with no primeiroRegistro or limite arguments.
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "retornarQuantidadeFornecedorXsd", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.RetornarQuantidadeFornecedorXsd")
	@ResponseWrapper(localName = "retornarQuantidadeFornecedorXsdResponse", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.RetornarQuantidadeFornecedorXsdResponse")
	public Integer retornarQuantidadeFornecedorXsd(
			@WebParam(name = "fornecedorXsdFilter", targetNamespace = "") FornecedorXsdFilter fornecedorXsdFilter);
	
	// The three parameters map in order onto the fornecedorXsdFilter, primeiroRegistro and limite
	// elements of GetFornecedorXsdByFilter, whose propOrder fixes that sequence. All three are
	// optional there. The list arrives as the repeated return elements of
	// GetFornecedorXsdByFilterResponse.
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "getFornecedorXsdByFilter", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.GetFornecedorXsdByFilter")
	@ResponseWrapper(localName = "getFornecedorXsdByFilterResponse", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.GetFornecedorXsdByFilterResponse")
	public List<FornecedorXsd> getFornecedorXsdByFilter(
			@WebParam(name = "fornecedorXsdFilter", targetNamespace = "") FornecedorXsdFilter fornecedorXsdFilter,
			@WebParam(name = "primeiroRegistro", targetNamespace = "") Integer primeiroRegistro,
			@WebParam(name = "limite", targetNamespace = "") Integer limite);

	// Sends one optional idFornecedorXsd inside GetSuggestionTimeOut. The answer is a String
	// rather than a number type.
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "getSuggestionTimeOut", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.GetSuggestionTimeOut")
	@ResponseWrapper(localName = "getSuggestionTimeOutResponse", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.GetSuggestionTimeOutResponse")
	public String getSuggestionTimeOut(@WebParam(name = "idFornecedorXsd", targetNamespace = "") Integer idFornecedorXsd);
	
	// Fetches a single FornecedorXsd by id, returning the same type that salvarFornecedorXsd
	// sends.
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "retornarDetalhesFornecedorXsd", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.RetornarDetalhesFornecedorXsd")
	@ResponseWrapper(localName = "retornarDetalhesFornecedorXsdResponse", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.RetornarDetalhesFornecedorXsdResponse")
	public FornecedorXsd retornarDetalhesFornecedorXsd(@WebParam(name = "idFornecedorXsd", targetNamespace = "") Integer idFornecedorXsd);

	// Same request shape as getSuggestionTimeOut, with one optional idFornecedorXsd, here inside
	// GetSuggestionSoapVersion. The answer is also a String.
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "getSuggestionSoapVersion", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.GetSuggestionSoapVersion")
	@ResponseWrapper(localName = "getSuggestionSoapVersionResponse", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.GetSuggestionSoapVersionResponse")
	public String getSuggestionSoapVersion(@WebParam(name = "idFornecedorXsd", targetNamespace = "") Integer idFornecedorXsd);

	// Keyed by the IBGE code like the possuiAmbiente queries, and likewise returns a primitive
	// boolean.
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "isPadraoOffLine", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.IsPadraoOffLine")
	@ResponseWrapper(localName = "isPadraoOffLineResponse", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.IsPadraoOffLineResponse")
	public boolean isPadraoOffLine(@WebParam(name = "codigoIBGE", targetNamespace = "") Integer codigoIBGE);

	// Sends the list as repeated forncedorXsdIDs elements, spelled exactly as shown. The bytes
	// come back in GetMapsContentResponse, which holds them as a JAXBElement over base64Binary;
	// the method hands the caller a plain byte array.
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "getMapsContent", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.GetMapsContent")
	@ResponseWrapper(localName = "getMapsContentResponse", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.prefeitura.GetMapsContentResponse")
	public byte[] getMapsContent(@WebParam(name = "forncedorXsdIDs", targetNamespace = "") List<Integer> forncedorXsdIDs);
}
