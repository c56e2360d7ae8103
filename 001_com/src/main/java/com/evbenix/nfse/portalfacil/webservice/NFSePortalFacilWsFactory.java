/*
 * Supplies the Portal Facil versions of the NFS-e service objects: status check, lot assembly,
 * synchronous lot submission, lot query, lot-return processing and document query. The schema
 * namespace comes from the static getXmlNs, and most of the returned objects use it. Lot assembly
 * counts the RPS entries, signs the lot, then validates it against an XSD whose name depends on
 * the environment before handing it on.
 */
package com.evbenix.nfse.portalfacil.webservice;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.MontarLoteNFSeMonitor;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.TipoAmbiente;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.signature.DocumentSignatureFactory;
import com.evbenix.sped.signature.exception.SignatureException;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.consultalote.WSRetRecepcao;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;
import com.evbenix.sped.webservice.status.WSStatusServico;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class NFSePortalFacilWsFactory extends NFSeWsFactory{
	
	/**
	 * A null emitente falls through to the production namespace; only an issuer set to HOMOLOGACAO
	 * gets the homologation one.
	 */
	private static String getXmlNs(final Emitente emitente){
		if(emitente != null
				&& TipoAmbiente.HOMOLOGACAO.equals(emitente.getParametro().getTipoAmbiente())){
			return "http://nfe.ipatinga.mg.gov.br/homologacao/schema/nfse_v01.xsd";
		}
		return "http://nfe.ipatinga.mg.gov.br/nfseserv/schema/nfse_v01.xsd";
	}

	@Override
	public WSStatusServico<NFSe> getWsStatusServico(String wsUrl, final Emitente emitente) {
		// The status check is done by calling the ConsultarNfsePorRps operation.
		return new WsStatusServicoNFSe(wsUrl, emitente, "ConsultarNfsePorRps") {
			protected String getXmlNs() {
				return NFSePortalFacilWsFactory.getXmlNs(emitente);
			}
		};
	}

	@Override
	public MontarLoteTask<NFSe> getMontarLoteTask() {
		return new MontarLoteNFSeMonitor(){
			@Override
			protected Document concluirMontagemLote(Document loteDocument, final Emitente emitente) {
				// The count written below is the number of Rps elements anywhere in the document;
				// e.g. three Rps entries set QuantidadeRps to "3".
				final NodeList rpss = loteDocument.getElementsByTagName("Rps");
				final int qtdRPs = rpss.getLength();
				// Requires a QuantidadeRps element to exist; otherwise item(0) is null and this
				// line throws.
				loteDocument.getElementsByTagName("QuantidadeRps").item(0).setTextContent(String.valueOf(qtdRPs));
	            final ByteArrayOutputStream baos = new ByteArrayOutputStream();
	            final IEmitenteProvider provider = new IEmitenteProvider(){
					@Override
					public Emitente getEmitente() {
						return emitente;
					}
	            };
	            final DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature(provider.getEmitente());
	            try {
	            	// Signs the LoteRps element; the serialized signed XML is written to baos, and
	            	// the returned document replaces the unsigned one.
	            	loteDocument = documentSignature.assinarDocumento(provider, loteDocument, baos, "LoteRps");
	            } catch (SignatureException e) {
	            	// Signature errors are rethrown as ParseException so the lot-assembly caller
	            	// sees a parse failure.
	            	throw new ParseException(e);
	            }
				final String xml = new String(baos.toByteArray());
				final StringBuffer sb = new StringBuffer();
				String arquivoXsd = "servico_enviar_lote_rps_envio";
				if(TipoAmbiente.HOMOLOGACAO.equals(emitente.getParametro().getTipoAmbiente())){
					// In homologation the schema file becomes
					// "Homologacao_servico_enviar_lote_rps_envio".
					arquivoXsd = "Homologacao_" + arquivoXsd;
				}
				// Validates the signed bytes, not the in-memory document; schema errors collected
				// in sb go into the exception message.
				if(!XMLParser.parse(emitente.getParametro(), arquivoXsd, new ByteArrayInputStream(xml.getBytes()), sb)){
					throw new IllegalStateException("Lote em nao conformidade com o padrao XSD: " + sb.toString());
				}
				return loteDocument;
			}
			@Override
			protected String getXmlNs(Emitente emitente) {
				return NFSePortalFacilWsFactory.getXmlNs(emitente);
			}
		};
	}

	@Override
	public WSRecepcaoLote getWsRecepcaoLote(String wsUrl, final Emitente emitente) {
		// Lots are sent through the synchronous RecepcionarLoteRpsSincrono operation, so the reply
		// comes back in the same call.
		return new WSRecepcaoLote(wsUrl, emitente, EnNFSeDocumentType.ALL, "Enviar Lote NFSe Portal Facil", "RecepcionarLoteRpsSincrono", Produto.NFSe.getModuleName()){
			protected String getXmlNs() {
				return NFSePortalFacilWsFactory.getXmlNs(emitente);
			}
		};
	}

	@Override
	public WSRetRecepcao getWsRetRecepcao(String wsUrl, Emitente emitente) {
		return new WSRetRecepcaoNFSePortalFacil(wsUrl, emitente);
	}

	public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor() {
		// Returns the processor that marks the synchronous reply with a fixed situation before the
		// generic return task handles it.
		return new RetornoEnvioLoteRPSSincronoProcessor();
	}

	@Override
	public WsConsultaLote getWsConsultaLote(String wsUrl, Emitente emitente) {
		return null;
	}

	@Override
	public WSConsultaDocumento getWsConsultaDocumento(String wsUrl, Emitente emitente) {
		// The namespace is computed once here and stored in the query object, so a later change of
		// environment does not affect an instance already created.
		return new WsConsultaDocumentoNFSePortalFacil(wsUrl, emitente, getXmlNs(emitente));
	}

}
