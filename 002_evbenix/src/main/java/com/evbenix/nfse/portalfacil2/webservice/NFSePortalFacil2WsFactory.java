/*
 * Maps each service role of the NFSe framework to the classes for this provider: status check,
 * lote assembly, lote reception, return reception, document query, return task and synchronizer.
 * Reception is synchronous, so RetornoEnvioLoteRPSSincronoProcessor handles the send reply, and no
 * lote-query client is supplied. Reception and document query both take their schema namespace
 * from getXmlNs.
 */
package com.evbenix.nfse.portalfacil2.webservice;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.portalfacil2.monitor.MontarLoteNFSePortalFacil2Monitor;
import com.evbenix.nfse.portalfacil2.webservice.retorno.RetornoRPSPortalFacil2Task;
import com.evbenix.nfse.portalfacil2.webservice.status.WSStatusServicoNFSePortalFacil2;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.TipoAmbiente;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.sincronizar.SincronizarDocumento;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.consultalote.WSRetRecepcao;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;
import com.evbenix.sped.webservice.status.WSStatusServico;

public class NFSePortalFacil2WsFactory extends NFSeWsFactory {

	/**
	 * Picks the schema namespace by environment. HOMOLOGACAO gives the homologation schema, while
	 * any other environment or a null emitente gives the production one. A non-null emitente needs
	 * a non-null parametro.
	 */
	private static String getXmlNs(Emitente emitente) {
		if (emitente != null && emitente.getParametro().getTipoAmbiente() == TipoAmbiente.HOMOLOGACAO)
			return "http://nfevaladares.portalfacil.com.br/homologacao/schema/nfse_v201.xsd";
		else
			return "http://nfevaladares.portalfacil.com.br/nfseserv/schema/nfse_v201.xsd";
	}

	/**
	 * Status checks reuse the ConsultarLoteRps operation name.
	 */
	@Override
	public WSStatusServico<NFSe> getWsStatusServico(String url, Emitente emitente) {
		return new WSStatusServicoNFSePortalFacil2(url, emitente, "ConsultarLoteRps");
	}

	@Override
	public MontarLoteTask<NFSe> getMontarLoteTask() {
		return new MontarLoteNFSePortalFacil2Monitor();
	}

	/**
	 * Builds the generic reception client for the RecepcionarLoteRpsSincrono operation. The
	 * anonymous subclass only swaps in this emitente's namespace, so emitente has to be final.
	 */
	@Override
	public WSRecepcaoLote getWsRecepcaoLote(String url, final Emitente emitente) {
		return new WSRecepcaoLote(url, emitente, EnNFSeDocumentType.ALL, "Enviar Lote NFSe Portal Facil", "RecepcionarLoteRpsSincrono", Produto.NFSe.getModuleName()) {
			@Override
			protected String getXmlNs() {
				return NFSePortalFacil2WsFactory.getXmlNs(emitente);
			}
		};
	}

	@Override
	public WSRetRecepcao getWsRetRecepcao(String url, Emitente emitente) {
		return new WSRetRecepcaoNFSePortalFacil2(url, emitente);
	}

	/**
	 * Goes with the synchronous reception above: the send reply already carries the outcome, and
	 * this processor passes it on to the return task.
	 */
	@Override
	public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor() {
		return new RetornoEnvioLoteRPSSincronoProcessor();
	}

	/**
	 * Returns null, so this provider offers no lote-query client.
	 */
	@Override
	public WsConsultaLote getWsConsultaLote(String url, Emitente emitente) {
		return null;
	}

	@Override
	public WSConsultaDocumento getWsConsultaDocumento(String url, Emitente emitente) {
		return new WsConsultaDocumentoNFSePortalFacil2(url, emitente, getXmlNs(emitente));
	}

	@Override
	public RetornoTask<NFSe> getRetornoTask(Integer tipoAmbiente, boolean scan) {
		return new RetornoRPSPortalFacil2Task(tipoAmbiente, scan);
	}

	@Override
	public SincronizarDocumento getSincronizador() {
		return new SincronizadorNFSePortalFacil2();
	}

}
