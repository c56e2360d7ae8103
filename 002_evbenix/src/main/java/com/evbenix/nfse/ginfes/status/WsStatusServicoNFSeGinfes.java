/*
 * Queries the Ginfes RPS batch situation service to report whether the NFS-e service answers.
 * consultar builds a ConsultarSituacaoLoteRpsEnvio body from the issuer and parses it into a DOM.
 * It then signs the root with the issuer's DocumentSignature and sends the signed text through the
 * inherited call with a version 3 header. A non-null reply becomes a fixed status map; a null
 * reply gives null.
 */
package com.evbenix.nfse.ginfes.status;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.signature.DocumentSignatureFactory;
import com.evbenix.sped.signature.exception.SignatureException;
import com.evbenix.sped.webservice.status.WSStatusServico;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

public class WsStatusServicoNFSeGinfes extends WSStatusServico<NFSe> {

	/**
	 * Issuer kept from the constructor; getBody reads its CNPJ, municipality code and state
	 * registration from here.
	 */
	private final Emitente emitente;

	/**
	 * Construtor da classe
	 * 
	 * @param url
	 *            URL do serviço.
	 * @param emitente
	 *            Emitente da nota.
	 */
	public WsStatusServicoNFSeGinfes(String url, Emitente emitente) {
		// Registers the Ginfes service name and the ConsultarSituacaoLoteRpsV3 operation with the
		// base status client.
		super(url, emitente, EnNFSeDocumentType.STATUS_SERVICO, Produto.NFSe.getModuleName(), "ServiceGinfesImplService", "ConsultarSituacaoLoteRpsV3");

		this.emitente = emitente;
	}

	/**
	 * Gera o Body para o service
	 */
	protected String getBody(String versao, int tipoAmbiente, byte uf) {
		StringBuffer body = new StringBuffer();
		// Left-pads the CNPJ to 14 digits, e.g. 191 becomes 00000000000191. The versao,
		// tipoAmbiente and uf arguments are not read by this method.
		DecimalFormat dfCnpj = new DecimalFormat("00000000000000");

		body.append("<p:ConsultarSituacaoLoteRpsEnvio xmlns:p=\"http://www.ginfes.com.br/servico_consultar_situacao_lote_rps_envio_v03.xsd\" xmlns:p1=\"http://www.ginfes.com.br/tipos_v03.xsd\">");
		body.append("<p:Prestador>");
		body.append("<p1:Cnpj>").append(dfCnpj.format(emitente.getCnpj())).append("</p1:Cnpj>");
		body.append("<p1:InscricaoMunicipal>").append(Util.retornarInscricaoMunicipalFormatada(emitente.getCodigoMunicipio(), emitente.getInscricaoEstadual())).append("</p1:InscricaoMunicipal>");
		body.append("</p:Prestador>");
		body.append("<p:Protocolo>27542</p:Protocolo>");
		body.append("</p:ConsultarSituacaoLoteRpsEnvio>");

		return body.toString();
	}
	
	public Map<String, Object> consultar(final Emitente emitente) throws Exception {
		// The body comes only from the constructor's issuer, while signing and the call below use
		// the emitente argument.
		String body =  this.getBody(null, 2, (byte) 1);

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
	    Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(body.getBytes()));

		IEmitenteProvider provider = new IEmitenteProvider() {

			@Override
			public Emitente getEmitente() {
				return emitente;
			}
		};

		DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature(provider.getEmitente());

		try {
			// Writes the signed XML into baos; a SignatureException is rethrown as ParseException.
			documentSignature.assinarRaiz(provider, document, baos);
		} catch (SignatureException e) {
			throw new ParseException(e);
		}
		
		String bytesBodyAssinado = new String(baos.toByteArray());
		
		String call = this.call(emitente, "<ns2:cabecalho versao=\"3\" xmlns:ns2=\"http://www.ginfes.com.br/cabecalho_v03.xsd\"><versaoDados>3</versaoDados></ns2:cabecalho>", bytesBodyAssinado, "ConsultarSituacaoLoteRpsV3", Produto.NFSe.getModuleName(), false, MessageType.STATUS_SERVICO, "");
		// The reply's content is not inspected: any non-null text yields cStat 107, the fixed
		// message and tMed 1.
		if (call != null) {
			Map<String, Object> result = new HashMap<>();
			result.put("cStat", "107");
			result.put("xMotivo", "Serviço em operação");
			result.put("tMed", "1");
			return result;
		}
		
		return null;
	}
}
