/*
 * Queries DBSeller for the processing situation of a submitted RPS lot. The three constructors fix
 * document type ALL and the NFS-e product and module, and differ only in whether the operation and
 * service names take defaults. getBody returns a format template and getXmlNsBody returns its
 * namespace.
 */
package com.evbenix.nfse.dbseller.webservice;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.webservice.consultalote.WSRetRecepcao;

/**
 * Classe que implementa a chamada do ws da DBSeller para a consulta do processamento de um lote de nfse.
 */
public class WSRetRecepcaoDBSeller extends WSRetRecepcao {

	public WSRetRecepcaoDBSeller(String url, Emitente emitente) {
		super(url, emitente, EnNFSeDocumentType.ALL, Produto.NFSe, "NfseWSService", "ConsultarSituacaoLoteRps",
				Produto.NFSe.getModuleName());
	}

	public WSRetRecepcaoDBSeller(String url, Emitente emitente, String operationName) {
		super(url, emitente, EnNFSeDocumentType.ALL, Produto.NFSe, "NfseWSService", operationName,
				Produto.NFSe.getModuleName());
	}

	public WSRetRecepcaoDBSeller(String url, Emitente emitente, String operationName, String serviceName) {
		super(url, emitente, EnNFSeDocumentType.ALL, Produto.NFSe, serviceName, operationName,
				Produto.NFSe.getModuleName());
	}

	@Override
	protected String getBody() {
		// The template uses positional specifiers, so it needs at least five format arguments: the
		// third fills Protocolo, the fourth Cnpj and the fifth InscricaoMunicipal, while the first
		// two are not referenced.
		StringBuilder sb = new StringBuilder();
		sb.append("<ConsultarSituacaoLoteRps>");
		sb.append("<ConsultarSituacaoLoteRpsEnvio>");
		sb.append("<Prestador>");
		sb.append("<Cnpj>%4$s</Cnpj>");
		sb.append("<InscricaoMunicipal>%5$s</InscricaoMunicipal>");
		sb.append("</Prestador>");
		sb.append("<Protocolo>%3$s</Protocolo>");
		sb.append("</ConsultarSituacaoLoteRpsEnvio>");
		sb.append("</ConsultarSituacaoLoteRps>");
		return sb.toString();
	}

	@Override
	protected String getXmlNsBody() {
		return "http://www.abrasf.org.br/nfse.xsd";
	}

}
